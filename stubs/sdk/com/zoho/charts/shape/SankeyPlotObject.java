// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

import java.util.List;

/** Holds the generated sankey shapes (the stand-in chart draws bar charts only). */
public class SankeyPlotObject {
    public PlotSeries sankeyPlotSeries;
    public List<TextShape> nodeLabelShapes;
    public List<BarShape> nodeShapes;

    public void setSankeyPlotSeries(PlotSeries series) { sankeyPlotSeries = series; }
    public void setNodeLabelShapes(List<TextShape> shapes) { nodeLabelShapes = shapes; }
    public void setNodeShapes(List<BarShape> shapes) { nodeShapes = shapes; }
}
