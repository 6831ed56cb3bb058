// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.charts;

import android.content.Context;
import android.view.View;

/** A chart view. Its data labels are all drawn (SHOW_ALL) unless aligned apart (ALIGN). */
public abstract class SingleChart extends View {
    public enum DataLabelRenderingMode { SHOW_ALL, ALIGN }

    private DataLabelRenderingMode dataLabelRenderingMode = DataLabelRenderingMode.SHOW_ALL;

    protected SingleChart(Context context) {
        super(context);
    }

    public DataLabelRenderingMode getDataLabelRenderingMode() { return dataLabelRenderingMode; }
}
