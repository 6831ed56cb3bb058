// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape.Renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;

/** Draws a bar with its own radius on each corner: top left, top right, bottom left, bottom right. */
public class EachCornerRoundedBarRenderer implements IShapeRenderer {
    private final float[] radii;

    public EachCornerRoundedBarRenderer(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
    }

    /** The x and y radius of each corner, clockwise from the top left, as Path.addRoundRect takes them. */
    EachCornerRoundedBarRenderer(float[] radii) {
        this.radii = radii;
    }

    @Override
    public void render(IShape shape, Canvas canvas, Paint paint) {
        BarShape bar = (BarShape) shape;
        if (!bar.isEnabled()) return;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(bar.getColor());
        paint.setAlpha(bar.getAlpha());
        paint.setStyle(bar.getStyle());
        Path path = new Path();
        path.addRoundRect(bar.getBound(), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        if (bar.getSubShapes() != null) for (IShape sub : bar.getSubShapes()) sub.draw(canvas, paint);
    }
}
