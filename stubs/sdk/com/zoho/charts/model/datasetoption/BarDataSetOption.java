// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.model.datasetoption;

public class BarDataSetOption extends AxisChartDataSetOption {
    private int[] levelMarkerColors = new int[0];
    private final MarkerProperties targetMarkerProperties = new MarkerProperties();

    public int[] getLevelMarkerColors() { return levelMarkerColors; }
    public MarkerProperties getTargetMarkerProperties() { return targetMarkerProperties; }
}
