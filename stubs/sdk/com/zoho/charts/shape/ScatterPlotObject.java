// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

/** The generated shapes of this chart type, kept for drawing. */
public class ScatterPlotObject {
    private PlotSeries scatterSeries;

    public PlotSeries getScatterSeries() { return scatterSeries; }
    public void setScatterSeries(PlotSeries series) { scatterSeries = series; }
}
