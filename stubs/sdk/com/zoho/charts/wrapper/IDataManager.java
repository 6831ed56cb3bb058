// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.wrapper;

import com.zoho.charts.plot.charts.ZChart;

/** Prepares the shapes of one chart type for its chart. */
public interface IDataManager {
    ZChart getChart();
}
