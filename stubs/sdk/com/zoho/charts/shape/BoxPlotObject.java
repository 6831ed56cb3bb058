// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

import com.zoho.charts.shape.custom.WhiskerShape;

import java.util.List;

/** Holds the generated box plot shapes (the stand-in chart draws bar charts only). */
public class BoxPlotObject {
    public PlotSeries boxPlotSeries;
    public List<LineShape> medianShapes;
    public List<WhiskerShape> whiskersShapes;
    public List<TextShape> componentLabelShapes;

    public void setBoxPlotSeries(PlotSeries series) { boxPlotSeries = series; }
    public void setMedianShapes(List<LineShape> shapes) { medianShapes = shapes; }
    public void setWhiskersShapes(List<WhiskerShape> shapes) { whiskersShapes = shapes; }
    public void setComponentLabelShapes(List<TextShape> shapes) { componentLabelShapes = shapes; }
}
