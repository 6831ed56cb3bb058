// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape.Renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.shape.IShape;

/** Draws a shape in place of the shape's own drawing. */
public interface IShapeRenderer {
    void render(IShape shape, Canvas canvas, Paint paint);
}
