// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Collection;

public final class Utils {
    private static final Rect BOUNDS = new Rect();

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Writes the pixel pair to out, swapped for rotated charts, whose value axis runs across. */
    public static void getXYPixelForChart(boolean isRotated, MPPointF out, float x, float y) {
        out.x = isRotated ? y : x;
        out.y = isRotated ? x : y;
    }

    /** The point at distance radius from center along angle (degrees, clockwise from the right). */
    public static void getPosition(MPPointF center, float radius, float angle, MPPointF out) {
        double radians = Math.toRadians(angle);
        out.x = (float) (center.x + radius * Math.cos(radians));
        out.y = (float) (center.y + radius * Math.sin(radians));
    }

    /** Element index of each array, in iteration order. */
    public static double[] collectionToDoubleArray(Collection<double[]> values, int index) {
        double[] out = new double[values.size()];
        int i = 0;
        for (double[] value : values) out[i++] = value[index];
        return out;
    }

    /** Elements from (inclusive) to (exclusive). */
    public static double[] getSubArray(double[] values, int from, int to) {
        double[] out = new double[Math.max(0, to - from)];
        System.arraycopy(values, from, out, 0, out.length);
        return out;
    }

    public static void calcTextSize(Paint paint, String text, FSize out) {
        paint.getTextBounds(text, 0, text.length(), BOUNDS);
        out.width = paint.measureText(text);
        out.height = BOUNDS.height();
    }

    public static int calcTextHeight(Paint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), BOUNDS);
        return BOUNDS.height();
    }

    /** Size of the box around a width x height rectangle turned by degrees. */
    public static void getSizeOfRotatedRectangleByDegrees(float width, float height, float degrees, FSize out) {
        double radians = Math.toRadians(degrees);
        double cos = Math.abs(Math.cos(radians));
        double sin = Math.abs(Math.sin(radians));
        out.width = (float) (width * cos + height * sin);
        out.height = (float) (width * sin + height * cos);
    }
}
