// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** A marker centred on x, y; drawn as a circle of the marker width. */
public class MarkerShape extends AbstractShape {
    public enum MarkerType { CUSTOM }

    private float x, y, width, height, rotation;

    public MarkerShape(float x, float y, float width, float height, float rotation) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public float getX() { return x; }
    public float getY() { return y; }

    @Override
    public RectF getBound() { return new RectF(x - width / 2f, y - height / 2f, x + width / 2f, y + height / 2f); }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        canvas.save();
        canvas.rotate(rotation, x, y);
        canvas.drawOval(getBound(), paint);
        canvas.restore();
    }
}
