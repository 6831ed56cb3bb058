// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;

/** Zooms the x axis about the pinch focus. */
public class PinchEventHandler implements ChartEventHandler {
    @Override
    public void onEvent(ZChart chart, MotionEvent event, float scaleFactor, float focusX) {
        chart.zoomX(scaleFactor, focusX);
    }
}
