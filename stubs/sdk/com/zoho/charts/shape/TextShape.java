// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Utils;

/**
 * A text whose box has its top at y and, by align, its left edge, centre or right edge at x. The
 * text is turned by rotationAngle about the box centre; the box is that of the turned text.
 */
public class TextShape extends AbstractShape {
    private String text = "";
    private float x, y;
    private float textSize = 12f;
    private Typeface typeface = Typeface.DEFAULT;
    private Paint.Align align = Paint.Align.LEFT;
    private float rotationAngle;

    public void setText(String text) { this.text = text == null ? "" : text; }
    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public void setTextSize(float textSize) { this.textSize = textSize; }
    public void setTypeface(Typeface typeface) { this.typeface = typeface; }
    public void setAlign(Paint.Align align) { this.align = align; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }

    private Paint measuringPaint() {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        return paint;
    }

    private FSize boxSize(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        FSize size = FSize.getInstance(0, 0);
        Utils.getSizeOfRotatedRectangleByDegrees(paint.measureText(text), metrics.descent - metrics.ascent, rotationAngle, size);
        return size;
    }

    @Override
    public RectF getBound() {
        FSize size = boxSize(measuringPaint());
        float left = align == Paint.Align.CENTER ? x - size.width / 2f : align == Paint.Align.RIGHT ? x - size.width : x;
        return new RectF(left, y, left + size.width, y + size.height);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        RectF bound = getBound();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.save();
        canvas.rotate(rotationAngle, bound.centerX(), bound.centerY());
        canvas.drawText(text, bound.centerX(), bound.centerY() - (metrics.ascent + metrics.descent) / 2f, paint);
        canvas.restore();
    }
}
