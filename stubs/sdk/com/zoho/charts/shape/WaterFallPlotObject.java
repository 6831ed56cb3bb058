// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

/** The generated shapes of this chart type, kept for drawing. */
public class WaterFallPlotObject {
    private PlotSeries waterFallSeries;

    public PlotSeries getWaterFallSeries() { return waterFallSeries; }
    public void setWaterFallSeries(PlotSeries series) { waterFallSeries = series; }
}
