// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.plotdata;

public class BarRangePlotOption extends BarPlotOptions {
    public enum ShowType { OVERLAY }

    public float fBarSpace = 0.2f;
}
