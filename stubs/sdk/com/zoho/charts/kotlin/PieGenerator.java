// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.kotlin;

import kotlin.jvm.functions.Function1;

/**
 * Splits the angle between the start and end angle (functions of all the data) into slices in
 * proportion to each datum's value. Negative and NaN values get an empty slice.
 */
public class PieGenerator<T> {
    private Function1<T, Double> value;
    private Function1<T[], Double> startAngle;
    private Function1<T[], Double> endAngle;

    public void setValue(Function1<T, Double> value) { this.value = value; }
    public void setStartAngle(Function1<T[], Double> startAngle) { this.startAngle = startAngle; }
    public void setEndAngle(Function1<T[], Double> endAngle) { this.endAngle = endAngle; }

    public ArcParams[] render(T[] data) {
        double[] values = new double[data.length];
        double total = 0;
        for (int i = 0; i < data.length; i++) {
            Double v = value.invoke(data[i]);
            values[i] = v == null || v.isNaN() || v < 0 ? 0 : v;
            total += values[i];
        }
        double start = startAngle.invoke(data);
        double span = endAngle.invoke(data) - start;
        ArcParams[] arcs = new ArcParams[data.length];
        for (int i = 0; i < data.length; i++) {
            double sweep = total == 0 ? 0 : span * values[i] / total;
            arcs[i] = new ArcParams(data[i], values[i], start, start + sweep);
            start += sweep;
        }
        return arcs;
    }
}
