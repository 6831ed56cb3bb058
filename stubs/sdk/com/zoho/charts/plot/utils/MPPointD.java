// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.utils;

/** A point in data units. */
public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointD getInstance(double x, double y) { return new MPPointD(x, y); }
}
