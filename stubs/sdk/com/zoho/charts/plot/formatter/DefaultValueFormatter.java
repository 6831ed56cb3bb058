// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.formatter;

import com.zoho.charts.model.data.Entry;

/** Formats numbers with the given SI format, other values as text. */
public class DefaultValueFormatter extends ValueFormatter {
    private final SIUnitFormat format;

    public DefaultValueFormatter(SIUnitFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(Entry entry, Object value) {
        return value instanceof Number ? format.format(((Number) value).doubleValue()) : super.getFormattedValue(entry, value);
    }
}
