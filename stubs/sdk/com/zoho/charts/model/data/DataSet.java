// Stand-in for the charts SDK, written from its callers: one series of entries and its style.
package com.zoho.charts.model.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.zoho.charts.model.datasetoption.IDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
    public enum Rounding { UP, DOWN }

    public ZChart.ChartType chartType;
    private final List<Entry> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private int axisIndex;
    private boolean visible = true;
    private boolean drawValues;
    private float valueTextSize = 10f;
    private Typeface valueTypeface = Typeface.DEFAULT;
    private int valueTextColor = Color.BLACK;
    private IDataSetOption dataSetOption;
    private ValueFormatter valueFormatter;
    private final MPPointF valueOffset = new MPPointF(0, 0);

    public DataSet(List<Entry> values, String label, ZChart.ChartType chartType) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
        this.chartType = chartType;
        colors.add(Color.GRAY);
    }

    public List<Entry> getValues() { return values; }
    public String getLabel() { return label; }
    public int getEntryCount() { return values.size(); }

    public Entry getEntryForIndex(int index) {
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }

    /** The index-th visible entry. */
    public Entry getEnabledEntryForIndex(int index) {
        int i = 0;
        for (Entry e : values) {
            if (!e.isVisible) continue;
            if (i++ == index) return e;
        }
        return null;
    }

    /** Position of the entry among the visible entries, or -1. */
    public int getEnabledEntryIndex(Entry entry) {
        int i = 0;
        for (Entry e : values) {
            if (!e.isVisible) continue;
            if (e == entry) return i;
            i++;
        }
        return -1;
    }

    public int getVisibleEntryCount() {
        int count = 0;
        for (Entry e : values) if (e.isVisible) count++;
        return count;
    }

    /**
     * The visible entry nearest to xValue on the given side: DOWN gives the last entry at or below
     * it, UP the first at or above it; with none on that side, the nearest on the other side.
     * closestToY is not used (one entry per x).
     */
    public Entry getEntryForXValue(double xValue, double closestToY, Rounding rounding) {
        Entry below = null, above = null;
        for (Entry e : values) {
            if (!e.isVisible || Double.isNaN(e.getX())) continue;
            if (e.getX() <= xValue && (below == null || e.getX() > below.getX())) below = e;
            if (e.getX() >= xValue && (above == null || e.getX() < above.getX())) above = e;
        }
        if (rounding == Rounding.DOWN) return below != null ? below : above;
        return above != null ? above : below;
    }

    public double getYMax() {
        double max = -Double.MAX_VALUE;
        for (Entry e : values) if (e.isVisible && !Double.isNaN(e.getY())) max = Math.max(max, e.getY());
        return max;
    }

    public double getYMin() {
        double min = Double.MAX_VALUE;
        for (Entry e : values) if (e.isVisible && !Double.isNaN(e.getY())) min = Math.min(min, e.getY());
        return min;
    }

    public boolean isVisible() { return visible; }
    public boolean isNotEmptyAndVisible() { return visible && getVisibleEntryCount() > 0; }
    public boolean isEmptyOrHidden() { return !isNotEmptyAndVisible(); }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }
    public int getColor() { return colors.get(0); }
    public int getColor(int index) { return colors.get(Math.abs(index) % colors.size()); }

    public int getAxisIndex() { return axisIndex; }
    public void setAxisIndex(int axisIndex) { this.axisIndex = axisIndex; }

    public void setDrawValues(boolean drawValues) { this.drawValues = drawValues; }
    public boolean isDrawValuesEnabled() { return drawValues; }

    public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public Typeface getValueTypeface() { return valueTypeface; }
    public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }
    public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public MPPointF getValueOffset() { return valueOffset; }

    public IDataSetOption getDataSetOption() { return dataSetOption; }
    public void setDataSetOption(IDataSetOption option) { dataSetOption = option; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
}
