// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.ShapeGenerator;

import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.shape.MarkerShape;

public final class MarkerShapeCreator {
    private MarkerShapeCreator() {
    }

    /** A marker of the properties' size (none: 0) centred on x, y and turned by angle. */
    public static MarkerShape createMarker(MarkerProperties properties, float x, float y, float angle) {
        FSize size = properties.getSize() != null ? properties.getSize() : FSize.getInstance(0, 0);
        return new MarkerShape(x, y, size.width, size.height, angle);
    }
}
