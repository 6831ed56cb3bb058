// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A path kept as a list of steps, so that callers can read the steps back. Curve steps take the
 * end point first, then the control points.
 */
public class DataPathShape extends AbstractShape {
    public abstract static class PathObject {
        public float x, y;

        abstract void addTo(Path path);
    }

    public static class MovePathObject extends PathObject {
        void addTo(Path path) { path.moveTo(x, y); }
    }

    public static class LinePathObject extends PathObject {
        void addTo(Path path) { path.lineTo(x, y); }
    }

    public static class QuadPathObject extends PathObject {
        public float controlX, controlY;

        void addTo(Path path) { path.quadTo(controlX, controlY, x, y); }
    }

    public static class CubicPathObject extends PathObject {
        public float controlX1, controlY1, controlX2, controlY2;

        void addTo(Path path) { path.cubicTo(controlX1, controlY1, controlX2, controlY2, x, y); }
    }

    public static class ClosePathObject extends PathObject {
        void addTo(Path path) { path.close(); }
    }

    public final List<PathObject> listOfPath = new ArrayList<>();
    private PathEffect pathEffect;

    public List<PathObject> getListOfPath() { return listOfPath; }
    public void setPathEffect(PathEffect pathEffect) { this.pathEffect = pathEffect; }

    private void add(PathObject step, float x, float y) {
        step.x = x;
        step.y = y;
        listOfPath.add(step);
    }

    public void moveTo(float x, float y) { add(new MovePathObject(), x, y); }
    public void lineTo(float x, float y) { add(new LinePathObject(), x, y); }

    public void quadTo(float x, float y, float controlX, float controlY) {
        QuadPathObject step = new QuadPathObject();
        step.controlX = controlX;
        step.controlY = controlY;
        add(step, x, y);
    }

    public void cubicTo(float x, float y, float controlX1, float controlY1, float controlX2, float controlY2) {
        CubicPathObject step = new CubicPathObject();
        step.controlX1 = controlX1;
        step.controlY1 = controlY1;
        step.controlX2 = controlX2;
        step.controlY2 = controlY2;
        add(step, x, y);
    }

    public void close() { listOfPath.add(new ClosePathObject()); }

    private Path toPath() {
        Path path = new Path();
        for (PathObject step : listOfPath) step.addTo(path);
        return path;
    }

    @Override
    public RectF getBound() {
        RectF bound = new RectF();
        toPath().computeBounds(bound, true);
        return bound;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        paint.setPathEffect(pathEffect);
        canvas.drawPath(toPath(), paint);
    }
}
