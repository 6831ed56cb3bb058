// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.utils;

public final class InterpolatorInstanciator {
    private InterpolatorInstanciator() {
    }

    public static <T extends Number> Interpolator<T> getInterpolator(T min, T max) {
        return new Interpolator<>(min, max);
    }
}
