// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape.Renderer;

/** Draws a bar with the same rounding on all four corners. */
public class RoundedBarShapeRenderer extends EachCornerRoundedBarRenderer {
    public RoundedBarShapeRenderer(float radiusX, float radiusY) {
        super(new float[]{radiusX, radiusY, radiusX, radiusY, radiusX, radiusY, radiusX, radiusY});
    }
}
