// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;

/** Scrolls the chart sideways with the finger. */
public class SimplePanHandler implements ChartEventHandler {
    @Override
    public void onEvent(ZChart chart, MotionEvent event, float distanceX, float distanceY) {
        chart.panByPixels(distanceX);
    }
}
