// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.model.highlights;

public class PolyUtils {
    public static class Point {
        public double x;
        public double y;

        public Point(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }
}
