// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.plotdata;

/** sizeIndex and pieValIndex: objectData indices of each entry's bubble size and slice value. */
public class BubblePiePlotOption extends IPlotOptions {
    public int sizeIndex;
    public int pieValIndex = 1;
    public float minimumShapeSizeInPixel = 20f;
    public float maximumShapeSizeInPixel = 80f;
    public float innerRadiusPercent;
    public float mRotationAngle = 270f;
    public float mMaxAngle = 360f;
    public boolean showLongDataLabels;
}
