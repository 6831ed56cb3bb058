// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.RectF;

import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

/** Builds text shapes placed by an anchor: anchor (0.5, 1) puts the bottom centre of the text box on the point. */
public class TextShapeGenerator {

    /** Text styled from paint, turned by angle, cut to maxWidth pixels unless that is NaN. */
    public static TextShape generateShapeForTextAt(String text, float x, float y, MPPointF anchor, float angle, float maxWidth, Paint paint) {
        if (!Float.isNaN(maxWidth) && maxWidth >= 0 && paint.measureText(text) > maxWidth) {
            text = text.substring(0, paint.breakText(text, true, maxWidth, null));
        }
        TextShape shape = new TextShape();
        shape.setText(text);
        shape.setColor(paint.getColor());
        shape.setTypeface(paint.getTypeface());
        shape.setTextSize(paint.getTextSize());
        shape.setAlign(Paint.Align.LEFT);
        shape.setRotationAngle(angle);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        FSize size = FSize.getInstance(0, 0);
        Utils.getSizeOfRotatedRectangleByDegrees(paint.measureText(text), metrics.descent - metrics.ascent, angle, size);
        shape.setX(x - anchor.x * size.width);
        shape.setY(y - anchor.y * size.height);
        return shape;
    }

    /** As generateShapeForTextAt, then moved back inside the content area where it sticks out. */
    public static TextShape generateDataLabelsWithinViewPort(String text, float x, float y, MPPointF anchor, float angle, float textWidth, Paint paint, ViewPortHandler viewPortHandler, boolean isRotated) {
        TextShape shape = generateShapeForTextAt(text, x, y, anchor, angle, Float.NaN, paint);
        RectF content = viewPortHandler.getContentRect();
        RectF bound = shape.getBound();
        if (bound.right > content.right) shape.setX(shape.getX() - (bound.right - content.right));
        if (bound.left < content.left) shape.setX(shape.getX() + (content.left - bound.left));
        if (bound.bottom > content.bottom) shape.setY(shape.getY() - (bound.bottom - content.bottom));
        if (bound.top < content.top) shape.setY(shape.getY() + (content.top - bound.top));
        return shape;
    }

    /**
     * One label per text around center: label i at distance radii[i] + offsetY and angle
     * angles[i] (degrees), moved offsetX sideways, anchored at its bottom centre.
     */
    public static List<TextShape> generateTextShape(ArrayList<String> texts, float[] radii, float offsetX, float[] angles, float offsetY, MPPointF center, float angle, float maxWidth, Paint paint) {
        List<TextShape> shapes = new ArrayList<>(texts.size());
        MPPointF anchor = MPPointF.getInstance(0.5f, 1f);
        MPPointF position = MPPointF.getInstance();
        for (int i = 0; i < texts.size() && i < radii.length && i < angles.length; i++) {
            Utils.getPosition(center, radii[i] + offsetY, angles[i], position);
            shapes.add(generateShapeForTextAt(texts.get(i), position.x + offsetX, position.y, anchor, angle, maxWidth, paint));
        }
        return shapes;
    }
}
