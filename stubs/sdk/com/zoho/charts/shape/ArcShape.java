// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A pie slice around center: it ends at absoluteAngle and spans sliceAngle, both turned by
 * startAngle (degrees, clockwise from the right). With the inner arc enabled it is a ring slice.
 */
public class ArcShape extends AbstractShape {
    private PointF center = new PointF();
    private float radius, innerArcRadius, absoluteAngle, sliceAngle, startAngle, sliceSpace;
    private boolean innerArcEnabled;
    private double value;

    public PointF getCenter() { return center; }
    public void setCenter(PointF center) { this.center = center; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public void setInnerArcRadius(float radius) { innerArcRadius = radius; }
    public void setInnerArcEnabled(boolean enabled) { innerArcEnabled = enabled; }
    public float getAbsoluteAngle() { return absoluteAngle; }
    public void setAbsoluteAngle(float angle) { absoluteAngle = angle; }
    public float getSliceAngle() { return sliceAngle; }
    public void setSliceAngle(float angle) { sliceAngle = angle; }
    public float getStartAngle() { return startAngle; }
    public void setStartAngle(float angle) { startAngle = angle; }
    public void setSliceSpace(float space) { sliceSpace = space; }
    public void setValue(double value) { this.value = value; }

    @Override
    public RectF getBound() {
        return new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        float from = startAngle + absoluteAngle - sliceAngle + sliceSpace / 2f;
        float sweep = Math.max(0, sliceAngle - sliceSpace);
        Path path = new Path();
        path.arcTo(getBound(), from, sweep);
        if (innerArcEnabled && innerArcRadius > 0) {
            RectF inner = new RectF(center.x - innerArcRadius, center.y - innerArcRadius, center.x + innerArcRadius, center.y + innerArcRadius);
            path.arcTo(inner, from + sweep, -sweep);
        } else {
            path.lineTo(center.x, center.y);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
