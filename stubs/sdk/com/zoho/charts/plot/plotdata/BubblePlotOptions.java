// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.plotdata;

/** sizeIndex: objectData index of each entry's bubble size. */
public class BubblePlotOptions extends IPlotOptions {
    public int sizeIndex;
    public float minimumShapeSizeInPixel = 10f;
    public float maximumShapeSizeInPixel = 60f;
    public boolean showLongDataLabels;
}
