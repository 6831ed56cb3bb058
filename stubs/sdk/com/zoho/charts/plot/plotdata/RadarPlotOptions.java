// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.plotdata;

public class RadarPlotOptions extends IPlotOptions {
}
