// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.model.datasetoption;

public class AxisChartDataSetOption extends IDataSetOption {
}
