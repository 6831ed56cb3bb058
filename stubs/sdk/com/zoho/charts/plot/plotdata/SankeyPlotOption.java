// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.plotdata;

public class SankeyPlotOption extends IPlotOptions {
    public float nodeWidthInterpolateStartPercent = 0.3f;
    public float nodeWidthInterpolateEndPercent = 0.7f;
    public float minNodeWidthInPx = 5f;
    public float maxNodeWidthInPx = 30f;
    public int nodeOpacity = 255;
    public int linkOpacity = 128;
    public float linkPaddingInDp;
}
