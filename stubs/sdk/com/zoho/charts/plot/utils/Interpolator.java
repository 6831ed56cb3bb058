// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.utils;

/** Maps a value between min and max to a fraction 0..1 and back. */
public class Interpolator<T extends Number> {
    private final T min;
    private final T max;

    Interpolator(T min, T max) {
        this.min = min;
        this.max = max;
    }

    /** 0 when min equals max. */
    public double getPercentage(double value) {
        double range = max.doubleValue() - min.doubleValue();
        return range == 0 ? 0 : (value - min.doubleValue()) / range;
    }

    @SuppressWarnings("unchecked")
    public T interpolate(double percentage) {
        double value = min.doubleValue() + percentage * (max.doubleValue() - min.doubleValue());
        if (min instanceof Float) return (T) Float.valueOf((float) value);
        return (T) Double.valueOf(value);
    }
}
