// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.utils;

/**
 * Maps data values linearly to pixels: pixelStart is the pixel of domainStart, and pixelsPerUnit
 * is negative where pixels grow against the values (a y axis drawn upwards).
 */
public class Transformer {
    private double domainStart;
    private float pixelStart;
    private double pixelsPerUnit = 1;

    public void set(double domainStart, float pixelStart, double pixelsPerUnit) {
        this.domainStart = domainStart;
        this.pixelStart = pixelStart;
        this.pixelsPerUnit = pixelsPerUnit == 0 ? 1 : pixelsPerUnit;
    }

    public float getPixelForValue(double value) {
        return (float) (pixelStart + (value - domainStart) * pixelsPerUnit);
    }

    public float[] getPixelForValue(double[] values) {
        float[] pixels = new float[values.length];
        for (int i = 0; i < values.length; i++) pixels[i] = getPixelForValue(values[i]);
        return pixels;
    }

    public double getValueForPixel(float pixel) {
        return domainStart + (pixel - pixelStart) / pixelsPerUnit;
    }

    /** Length in data units of a pixel length. */
    public double getDomainRangeForPixelRange(float pixels) {
        return pixels / Math.abs(pixelsPerUnit);
    }

    /** Length in pixels of a length in data units. */
    public float getPixelRangeForDomainValue(float domainRange) {
        return (float) (domainRange * Math.abs(pixelsPerUnit));
    }

    /** The value at pixelStart. */
    public double getScaleMin() { return domainStart; }
}
