// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IShape {
    void draw(Canvas canvas, Paint paint);
}
