// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

/** The generated shapes of this chart type, kept for drawing. */
public class HeatMapPlotObject {
    private PlotSeries heatMapSeries;

    public PlotSeries getHeatMapSeries() { return heatMapSeries; }
    public void setHeatMapSeries(PlotSeries series) { heatMapSeries = series; }
}
