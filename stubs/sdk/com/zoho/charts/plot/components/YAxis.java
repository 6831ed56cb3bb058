// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.components;

public class YAxis extends AxisBase {
    /** The side of the plotting area the axis is drawn on. */
    public enum AxisDependency { RIGHT }
}
