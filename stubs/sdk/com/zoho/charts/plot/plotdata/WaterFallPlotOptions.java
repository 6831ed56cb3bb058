// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;

/** cascadeCategoriesDataIndex: objectData index of the cascade flag, -1 for none. */
public class WaterFallPlotOptions extends BarPlotOptions {
    public int cascadeCategoriesDataIndex = -1;
    public boolean isConnectorLineEnabled = true;
    public boolean isZeroLineEnabled;
    public int connectorLineColor = Color.GRAY;
    public float connectorLineStrokeWidth = 1f;
}
