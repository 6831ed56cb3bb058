// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.handlers;

/** The handler a gesture is handed to; none ignores the gesture. */
public class ChartEventListener {
    public ChartEventHandler handler;
}
