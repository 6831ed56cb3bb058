// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.plotdata;

public class ScatterPlotOption extends IPlotOptions {
    public float maximumShapeSizeInPixel = 40f;
}
