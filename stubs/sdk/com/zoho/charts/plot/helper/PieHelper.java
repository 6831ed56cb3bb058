// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.helper;

import com.zoho.charts.shape.ArcShape;

public final class PieHelper {
    private PieHelper() {
    }

    /** The angle through the middle of the slice, turned by its start angle, in 0..360. */
    public static float getMidAngle(ArcShape arc) {
        float angle = arc.getStartAngle() + arc.getAbsoluteAngle() - arc.getSliceAngle() / 2f;
        return ((angle % 360f) + 360f) % 360f;
    }
}
