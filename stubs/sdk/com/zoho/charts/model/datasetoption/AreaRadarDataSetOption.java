// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.model.datasetoption;

/** areaFillColor -1 fills with the data set colour. */
public class AreaRadarDataSetOption extends LineDatasetOption {
    public boolean drawFilled = true;
    public int areaFillColor = -1;
    public int areaFillAlpha = 100;
}
