// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/** A rectangle at x, y (top left) of width and height in pixels. */
public class BarShape extends AbstractShape {
    private float x, y, width, height;
    private double value;
    private int strokeColor;
    private int strokeAlpha = 255;
    private List<BarShape> levelMarkerShapes;

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; }
    public float getHeight() { return height; }
    public void setHeight(float height) { this.height = height; }
    public void setValue(double value) { this.value = value; }
    public int getStrokeColor() { return strokeColor; }
    public int getStrokeAlpha() { return strokeAlpha; }
    public List<BarShape> getLevelMarkerShapes() { return levelMarkerShapes; }
    public void setLevelMarkerShapes(List<BarShape> shapes) { levelMarkerShapes = shapes; }
    public float centerX() { return x + width / 2f; }
    public float centerY() { return y + height / 2f; }

    @Override
    public RectF getBound() { return new RectF(x, y, x + width, y + height); }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        if (levelMarkerShapes != null) {
            for (BarShape band : levelMarkerShapes) band.draw(canvas, new Paint());
        }
        canvas.drawRect(getBound(), paint);
    }
}
