// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class LineShape extends AbstractShape {
    private float startX, startY, endX, endY;

    public float getStartX() { return startX; }
    public void setStartX(float startX) { this.startX = startX; }
    public float getStartY() { return startY; }
    public void setStartY(float startY) { this.startY = startY; }
    public float getEndX() { return endX; }
    public void setEndX(float endX) { this.endX = endX; }
    public float getEndY() { return endY; }
    public void setEndY(float endY) { this.endY = endY; }

    @Override
    public RectF getBound() {
        return new RectF(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY));
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(startX, startY, endX, endY, paint);
    }
}
