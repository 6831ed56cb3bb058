// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

/** The generated shapes of this chart type, kept for drawing. */
public class BubblePiePlotObject {
    private PlotSeries bubblePieSeries;

    public PlotSeries getBubblePieSeries() { return bubblePieSeries; }
    public void setBubblePieSeries(PlotSeries series) { bubblePieSeries = series; }
}
