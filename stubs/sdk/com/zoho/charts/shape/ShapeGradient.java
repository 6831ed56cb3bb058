// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

/** A top-to-bottom fade of the shape colour to transparent. */
public class ShapeGradient {
    public Shader applyGradient(RectF bound, int color) {
        return new LinearGradient(bound.left, bound.top, bound.left, bound.bottom, color, color & 0x00FFFFFF, Shader.TileMode.CLAMP);
    }
}
