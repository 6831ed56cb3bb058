// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;

/**
 * Acts on one gesture on the chart. a and b are: the scroll distances for a scroll, the scale
 * factor and focus x for a pinch, the touch point for a press or a tap.
 */
public interface ChartEventHandler {
    void onEvent(ZChart chart, MotionEvent event, float a, float b);
}
