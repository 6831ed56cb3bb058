// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

/** The generated shapes of this chart type, kept for drawing. */
public class BubblePlotObject {
    private PlotSeries bubbleSeries;

    public PlotSeries getBubbleSeries() { return bubbleSeries; }
    public void setBubbleSeries(PlotSeries series) { bubbleSeries = series; }
}
