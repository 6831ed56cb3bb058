// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.utils;

import android.graphics.RectF;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps data labels apart. Per entry it remembers a label's place (offset from its point) or that
 * the label is skipped, until the data changes (clear). Per frame it keeps the boxes of the labels
 * placed so far (startFrame forgets them).
 */
public final class ScreenPxMapper {
    private static final Map<DataSet, Map<Entry, Point>> OFFSETS = new WeakHashMap<>();
    private static final Map<DataSet, Set<Entry>> SKIPPED = new WeakHashMap<>();
    private static final List<RectF> PLACED = new ArrayList<>();

    private ScreenPxMapper() {
    }

    public static void clear() {
        OFFSETS.clear();
        SKIPPED.clear();
        PLACED.clear();
    }

    public static void startFrame() {
        PLACED.clear();
    }

    public static boolean isLabelSkippedForData(DataSet dataSet, Entry entry) {
        Set<Entry> skipped = SKIPPED.get(dataSet);
        return skipped != null && skipped.contains(entry);
    }

    public static void skipLabelForData(DataSet dataSet, Entry entry) {
        Set<Entry> skipped = SKIPPED.get(dataSet);
        if (skipped == null) SKIPPED.put(dataSet, skipped = new HashSet<>());
        skipped.add(entry);
    }

    public static Point getLabelOffsetForData(DataSet dataSet, Entry entry) {
        Map<Entry, Point> offsets = OFFSETS.get(dataSet);
        return offsets == null ? null : offsets.get(entry);
    }

    public static void setLabelOffsetForData(DataSet dataSet, Entry entry, Point offset) {
        Map<Entry, Point> offsets = OFFSETS.get(dataSet);
        if (offsets == null) OFFSETS.put(dataSet, offsets = new HashMap<>());
        offsets.put(entry, offset);
    }

    /** The shape, its box now taken, or null when the box overlaps a label placed before. */
    public static TextShape checkIfOverlap(TextShape shape) {
        RectF bound = shape.getBound();
        for (RectF placed : PLACED) if (RectF.intersects(placed, bound)) return null;
        PLACED.add(bound);
        return shape;
    }

    private static boolean inside(RectF space, RectF bound) {
        return bound.left >= space.left && bound.right <= space.right && bound.top >= space.top && bound.bottom <= space.bottom;
    }

    /**
     * Moves a bar label by its own height, up to maxSteps times (upwards, or downwards when the bar
     * grows towards larger pixels), until it lies in space over no other label. With align the
     * label only stays where it is. Null when no such place is found.
     */
    public static TextShape stepAndPositionForBar(TextShape shape, RectF space, int maxSteps, boolean towardsLargerPixels, boolean align) {
        float step = shape.getBound().height() * (towardsLargerPixels ? 1 : -1);
        int steps = align || step == 0 ? 0 : maxSteps;
        for (int i = 0; ; i++) {
            RectF bound = shape.getBound();
            // once past the edge it moves towards, no later step comes back inside
            if (step < 0 ? bound.top < space.top : bound.bottom > space.bottom) return null;
            if (inside(space, bound) && checkIfOverlap(shape) != null) return shape;
            if (i >= steps) return null;
            shape.setY(shape.getY() + step);
        }
    }

    /**
     * Tries a point label where it is and then maxSteps more times one label height higher; then
     * (without align) below the marker. Null when no place inside space is free.
     */
    public static TextShape stepAndPositionForPointCharts(TextShape shape, RectF space, FSize markerSize, float yOffset, int maxSteps, boolean align) {
        float start = shape.getY();
        float height = shape.getBound().height();
        for (int i = 0; i <= maxSteps; i++) {
            shape.setY(start - i * height);
            if (inside(space, shape.getBound()) && checkIfOverlap(shape) != null) return shape;
        }
        if (!align) {
            shape.setY(start + height + markerSize.height + 2 * yOffset);
            if (inside(space, shape.getBound()) && checkIfOverlap(shape) != null) return shape;
        }
        shape.setY(start);
        return null;
    }
}
