// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.model.datasetoption;

import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.shape.MarkerShape;

/** Size and type of the markers of a data set or of the legend forms. */
public class MarkerProperties {
    private FSize size;
    private MarkerShape.MarkerType type;

    public FSize getSize() { return size; }
    public void setSize(FSize size) { this.size = size; }
    public void setType(MarkerShape.MarkerType type) { this.type = type; }
}
