// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;

/** The median and whisker values are read from objectData at the given indices (-1: none). */
public class BoxPlotOptions extends BarRangePlotOption {
    public boolean isMedianEnabled = true;
    public int medianDataIndex = -1;
    public int medianColor = Color.BLACK;
    public float medianStrokeWidth = 2f;
    public boolean drawMedianValueEnabled;
    public boolean isWhiskersEnabled = true;
    public int minWhiskersDataIndex = -1;
    public int maxWhiskersDataIndex = -1;
    public ShowType whiskerShowOn;
    public float whiskersBandWidth = 0.5f;
    public int whiskersColor = Color.BLACK;
    public float whiskersStrokeWidth = 2f;
    public boolean drawWhiskersValueEnabled;
}
