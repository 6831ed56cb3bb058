// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

/** Holds the generated shapes of this chart type (the stand-in chart draws bar charts only). */
public class BubblePlotObject {
    private PlotSeries bubbleSeries;

    public void setBubbleSeries(PlotSeries series) { bubbleSeries = series; }
}
