// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Short numbers with SI prefixes: 1500 gives "1.5k", 2000000 gives "2M". */
public class SIUnitFormat {
    private static final String[] PREFIXES = {"", "k", "M", "G", "T"};
    private final DecimalFormat decimal = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));

    public String format(double value) {
        int prefix = 0;
        double scaled = value;
        while (Math.abs(scaled) >= 1000 && prefix < PREFIXES.length - 1) {
            scaled /= 1000;
            prefix++;
        }
        return decimal.format(scaled) + PREFIXES[prefix];
    }
}
