// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.utils;

/** A point in pixels. Instances are plain objects; recycling only forgets them. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance() { return new MPPointF(); }
    public static MPPointF getInstance(float x, float y) { return new MPPointF(x, y); }
    public static void recycleInstance(MPPointF point) {
    }
}
