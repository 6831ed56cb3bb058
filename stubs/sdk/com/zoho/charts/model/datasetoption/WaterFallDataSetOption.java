// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.model.datasetoption;

/** -1 leaves the data set colour. */
public class WaterFallDataSetOption extends BarDataSetOption {
    public int cascadeCategoriesColor = -1;
    public int risingCategoriesColor = -1;
    public int fallingCategoriesColor = -1;
}
