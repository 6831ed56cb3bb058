// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.model.datasetoption;

public class ScatterDataSetOption extends AxisChartDataSetOption {
    private final MarkerProperties shapeProperties = new MarkerProperties();

    public MarkerProperties getShapeProperties() { return shapeProperties; }
}
