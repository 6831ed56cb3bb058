// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.model.datasetoption;

import android.graphics.PathEffect;

public class LineDatasetOption extends AxisChartDataSetOption {
    public enum Mode { LINEAR, STEPPED, MONOTONE }

    public Mode mode = Mode.LINEAR;
    public PathEffect pathEffect;
    public float lineWidth = 2f;
    private boolean drawShape = true;
    private final MarkerProperties shapeProperties = new MarkerProperties();

    public MarkerProperties getShapeProperties() { return shapeProperties; }
    public boolean isDrawShapeEnabled() { return drawShape; }
}
