// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

/** The generated shapes of this chart type, kept for drawing. */
public class BarPlotObject {
    private PlotSeries barSeries;

    public PlotSeries getBarSeries() { return barSeries; }
    public void setBarSeries(PlotSeries series) { barSeries = series; }
}
