// Stand-in for the charts SDK, written from its callers: one data point.
package com.zoho.charts.model.data;

import java.util.ArrayList;

/**
 * A category label (xString) with its value. The x position is the index of the label among the
 * chart's categories; ChartData.calculateDefaultCategoryOrderFromData assigns it.
 */
public class Entry {
    public boolean isVisible = true;
    /** Extra values per entry (sizes, marker values), read by index by the plot options. */
    public ArrayList<Object> objectData = new ArrayList<>();
    private final String xString;
    private String yString;
    private double x = Double.NaN;
    private final double y;
    private double y0 = Double.NaN;

    public Entry(String xString, double y) {
        this.xString = xString;
        this.y = y;
    }

    /** A point at a numeric x (the view models' elapsed session seconds), labelled by that number. */
    public Entry(float x, double y) {
        this(String.valueOf(x), y);
    }

    public String getxString() { return xString; }
    public String getyString() { return yString; }
    public double getX() { return x; }
    void setX(double x) { this.x = x; }
    public double getY() { return y; }
    public double getY0() { return y0; }
}
