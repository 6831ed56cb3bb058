// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.utils;

import android.graphics.RectF;

/** The plotting area inside the chart view, and the horizontal zoom. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float scaleX = 1f;

    public RectF getContentRect() { return contentRect; }
    public float contentWidth() { return contentRect.width(); }
    public float getScaleX() { return scaleX; }
    public void setScaleX(float scaleX) { this.scaleX = scaleX; }
    public MPPointF getContentCenter() { return MPPointF.getInstance(contentRect.centerX(), contentRect.centerY()); }

    public boolean isInBoundsLeft(float x) { return x >= contentRect.left; }
    public boolean isInBoundsRight(float x) { return x <= contentRect.right; }
    public boolean isInBoundsTop(float y) { return y >= contentRect.top; }
    public boolean isInBoundsBottom(float y) { return y <= contentRect.bottom; }
}
