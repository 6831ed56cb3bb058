// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.formatter;

/** Axis labels with the given SI format. */
public class DefaultAxisValueFormatter extends DefaultValueFormatter {
    public DefaultAxisValueFormatter(SIUnitFormat format) {
        super(format);
    }
}
