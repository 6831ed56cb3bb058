// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;

/** A tap on an x axis label highlights that category. */
public class DefaultXAxisEventHandler implements ChartEventHandler {
    @Override
    public void onEvent(ZChart chart, MotionEvent event, float x, float y) {
        chart.highlightAtPixel(x);
    }
}
