// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

import com.zoho.charts.shape.custom.WhiskerShape;

import java.util.List;

/** The generated box plot shapes, kept for drawing. */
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
