// Stand-in for the charts SDK, written from its callers: the data sets of a chart.
package com.zoho.charts.model.data;

import com.zoho.charts.plot.charts.ZChart;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends DataSet, E extends Entry> {
    private final List<T> dataSets;
    private final List<String> xUniqueStrings = new ArrayList<>();

    public ChartData(List<T> dataSets) {
        this.dataSets = new ArrayList<>();
        for (T set : dataSets) if (set != null) this.dataSets.add(set);
    }

    public List<T> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }
    public T getDataSetByIndex(int index) { return dataSets.get(index); }

    public List<T> getDataSetByType(ZChart.ChartType type) {
        List<T> list = new ArrayList<>();
        for (T set : dataSets) if (set.chartType == type) list.add(set);
        return list;
    }

    public T getDataSetForEntry(Entry entry) {
        for (T set : dataSets) if (set.getValues().contains(entry)) return set;
        return null;
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets) set.setValueTextSize(size);
    }

    /** Smallest visible y of the visible sets on that axis, or 0 with none. */
    public double getYMin(int axisIndex) {
        double min = Double.MAX_VALUE;
        for (T set : dataSets) if (set.isVisible() && set.getAxisIndex() == axisIndex) min = Math.min(min, set.getYMin());
        return min == Double.MAX_VALUE ? 0 : min;
    }

    /** The category labels in order of first appearance over all data sets. */
    public List<String> getXUniqueStrings() { return xUniqueStrings; }

    /** Collects the category labels in order of first appearance and places each entry at its label's index. */
    public void calculateDefaultCategoryOrderFromData() {
        xUniqueStrings.clear();
        for (T set : dataSets)
            for (Entry e : set.getValues())
                if (!xUniqueStrings.contains(e.getxString())) xUniqueStrings.add(e.getxString());
        notifyDataChanged();
    }

    /** Puts every entry back at its label's category index. */
    public void notifyDataChanged() {
        for (T set : dataSets)
            for (Entry e : set.getValues()) {
                int index = xUniqueStrings.indexOf(e.getxString());
                e.setX(index < 0 ? Double.NaN : index);
            }
    }
}
