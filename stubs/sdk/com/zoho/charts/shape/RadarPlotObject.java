// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

/** The generated shapes of this chart type, kept for drawing. */
public class RadarPlotObject {
    private PlotSeries radarPlotSeries;

    public PlotSeries getRadarPlotSeries() { return radarPlotSeries; }
    public void setRadarPlotSeries(PlotSeries series) { radarPlotSeries = series; }
}
