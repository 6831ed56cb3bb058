// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zoho.charts.shape.Renderer.IShapeRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Style, data and sub-shapes common to every shape. draw hands the shape to its renderer when one
 * is set, otherwise the shape draws itself and then its sub-shapes.
 */
public abstract class AbstractShape implements IShape {
    private int color = Color.BLACK;
    private int alpha = 255;
    private float strokeWidth = 1f;
    private Paint.Style style = Paint.Style.FILL;
    private boolean antiAlias = true;
    private boolean enabled = true;
    private ShapeGradient gradient;
    private IShapeRenderer renderer;
    private Object data;
    private String label;
    private List<IShape> subShapes;

    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getAlpha() { return alpha; }
    public void setAlpha(int alpha) { this.alpha = alpha; }
    public float getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(float strokeWidth) { this.strokeWidth = strokeWidth; }
    public Paint.Style getStyle() { return style; }
    public void setStyle(Paint.Style style) { this.style = style; }
    public boolean isAntiAlias() { return antiAlias; }
    public boolean isEnabled() { return enabled; }
    public ShapeGradient getGradient() { return gradient; }
    public void setGradient(ShapeGradient gradient) { this.gradient = gradient; }
    public void setRenderer(IShapeRenderer renderer) { this.renderer = renderer; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public List<IShape> getSubShapes() { return subShapes; }
    public void setSubShapes(List<IShape> subShapes) { this.subShapes = subShapes; }

    public void addSubShape(IShape shape) {
        if (subShapes == null) subShapes = new ArrayList<>();
        subShapes.add(shape);
    }

    public abstract RectF getBound();

    /** Draws the shape itself with a paint already set up from its style. */
    protected abstract void drawShape(Canvas canvas, Paint paint);

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (renderer != null) {
            renderer.render(this, canvas, paint);
            return;
        }
        if (!enabled) return;
        paint.reset();
        paint.setAntiAlias(antiAlias);
        paint.setColor(color);
        paint.setAlpha(alpha);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        if (gradient != null) paint.setShader(gradient.applyGradient(getBound(), color));
        drawShape(canvas, paint);
        if (subShapes != null) for (IShape shape : subShapes) shape.draw(canvas, paint);
    }
}
