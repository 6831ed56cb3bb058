// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

/** The generated shapes of this chart type, kept for drawing. */
public class LineAreaPlotObject {
    private PlotSeries lineSeries;

    public PlotSeries getLineSeries() { return lineSeries; }
    public void setLineSeries(PlotSeries series) { lineSeries = series; }
}
