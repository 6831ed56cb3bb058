// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { RIGHT }

    private final AxisDependency dependency;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() { return dependency; }
}
