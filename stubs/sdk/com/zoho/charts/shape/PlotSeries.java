// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

import java.util.ArrayList;
import java.util.List;

/** The shapes of one chart type, and the shapes drawn over them (labels, markers). */
public class PlotSeries {
    private List<IShape> shapeList = new ArrayList<>();
    private List<IShape> subShapes = new ArrayList<>();

    public List<IShape> getShapeList() { return shapeList; }
    public void setShapeList(List<? extends IShape> shapes) { shapeList = new ArrayList<IShape>(shapes); }
    public List<IShape> getSubShapes() { return subShapes; }
    public void setSubShapes(List<? extends IShape> shapes) { subShapes = new ArrayList<IShape>(shapes); }
}
