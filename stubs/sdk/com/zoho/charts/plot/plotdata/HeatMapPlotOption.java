// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.plotdata;

/** fBarSize: cell size in data units; sizeIndex: objectData index of a cell size, -1 for full cells. */
public class HeatMapPlotOption extends IPlotOptions {
    public double fBarSize = 1.0;
    public int sizeIndex = -1;
    public boolean truncateLongDataLabels;
}
