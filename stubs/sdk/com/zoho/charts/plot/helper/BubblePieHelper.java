// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.helper;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class BubblePieHelper {
    private BubblePieHelper() {
    }

    /** One bubble: its place, its size and its slices (entry to slice value). */
    public static class BubblePieParam {
        public double x, y, size;
        public int yAxisIndex;
        public LinkedHashMap<Entry, Double> pieValues = new LinkedHashMap<>();
    }

    /**
     * Groups the visible entries of the visible sets that share x, y and axis into one bubble.
     * A bubble's size is the sum of its entries' sizes (NaN when none has one).
     */
    public static ArrayList<BubblePieParam> groupBubblePieLayout(List<DataSet> dataSets, int sizeIndex, int pieValueIndex) {
        LinkedHashMap<String, BubblePieParam> bubbles = new LinkedHashMap<>();
        for (DataSet set : dataSets) {
            if (!set.isVisible()) continue;
            for (Entry entry : set.getValues()) {
                if (!entry.isVisible) continue;
                String key = entry.getX() + "/" + entry.getY() + "/" + set.getAxisIndex();
                BubblePieParam param = bubbles.get(key);
                if (param == null) {
                    param = new BubblePieParam();
                    param.x = entry.getX();
                    param.y = entry.getY();
                    param.yAxisIndex = set.getAxisIndex();
                    param.size = Double.NaN;
                    bubbles.put(key, param);
                }
                double size = number(entry, sizeIndex);
                if (!Double.isNaN(size)) param.size = Double.isNaN(param.size) ? size : param.size + size;
                param.pieValues.put(entry, number(entry, pieValueIndex));
            }
        }
        return new ArrayList<>(bubbles.values());
    }

    private static double number(Entry entry, int index) {
        Object value = index >= 0 && index < entry.objectData.size() ? entry.objectData.get(index) : null;
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
    }
}
