// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.components;

/** How colour values map to colours; LINEAR: along a numeric range. */
public class ColorAxis {
    public enum Type { LINEAR }

    private Type legendType = Type.LINEAR;

    public Type getLegendType() { return legendType; }
}
