// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.kotlin;

/** One slice worked out by PieGenerator: its angles in degrees, its value and its datum. */
public class ArcParams {
    private final Object data;
    private final double value;
    private final double startAngle;
    private final double endAngle;

    public ArcParams(Object data, double value, double startAngle, double endAngle) {
        this.data = data;
        this.value = value;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
    }

    public Object getData() { return data; }
    public double getValue() { return value; }
    public double getStartAngle() { return startAngle; }
    public double getEndAngle() { return endAngle; }
}
