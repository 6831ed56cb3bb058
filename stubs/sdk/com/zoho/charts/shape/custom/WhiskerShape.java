// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.shape.LineShape;

/** A whisker line with a stem from its middle to the connect point (the box edge). */
public class WhiskerShape extends LineShape {
    private float connectToX, connectToY;

    public void setConnectToX(float x) { connectToX = x; }
    public void setConnectToY(float y) { connectToY = y; }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        super.drawShape(canvas, paint);
        canvas.drawLine((getStartX() + getEndX()) / 2f, (getStartY() + getEndY()) / 2f, connectToX, connectToY, paint);
    }
}
