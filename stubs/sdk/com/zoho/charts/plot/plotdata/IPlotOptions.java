// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.plotdata;

import com.zoho.charts.shape.ShapeGradient;

/** Options common to every chart type. colourIndex: the objectData index of an entry's colour value. */
public class IPlotOptions {
    public ShapeGradient gradient;
    public boolean isStack;
    public int colourIndex = -1;
}
