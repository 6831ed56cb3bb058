// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.formatter;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.components.AxisBase;

/** Turns values into label text; numbers lose a trailing ".0". */
public class ValueFormatter {
    /** entry may be null when the value is not one entry's (a sum, a node name). */
    public String getFormattedValue(Entry entry, Object value) {
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (number == Math.rint(number) && !Double.isInfinite(number)) return String.valueOf((long) number);
        }
        return String.valueOf(value);
    }

    public String getAxisLabel(double value, AxisBase axis) {
        return getFormattedValue(null, value);
    }
}
