// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.components;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.handlers.ChartEventListener;
import com.zoho.charts.plot.utils.Transformer;

/**
 * Axis settings, its full range (axis minimum and maximum) and its visible range. The chart sets
 * the ranges and the transformer when it lays out.
 */
public class AxisBase {
    public enum ScaleType { LINEAR }
    public enum LabelCountType { AUTO }

    public float textSize = 10f;
    public Typeface typeface = Typeface.DEFAULT;
    public int textColor = Color.BLACK;
    public int axisLineColor = Color.GRAY;
    public int gridColor = Color.LTGRAY;
    public float labelRotationAngle;
    public float maxTickWidth = Float.MAX_VALUE;
    public float maxTickHeight = Float.MAX_VALUE;
    public float axisOffset;
    public float axisTitleSize = 12f;
    public Typeface axisTitleTypeface = Typeface.DEFAULT;
    public int axisTitleColor = Color.BLACK;
    public RectF axisTitleOffset = new RectF();
    public ScaleType scaleType = ScaleType.LINEAR;
    public ValueFormatter valueFormatter = new ValueFormatter();
    public ChartEventListener tapEventListener = new ChartEventListener();

    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private boolean drawAxisTitle = true;
    private boolean visible = true;
    private boolean inverted;
    private int labelCount = 5;
    private int axisIndex;
    private final Transformer transformer = new Transformer();
    private double axisMinimum, axisMaximum = 1, visibleMinimum, visibleMaximum = 1;

    public void setDrawGridLines(boolean draw) { drawGridLines = draw; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawLabels(boolean draw) { drawLabels = draw; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setDrawAxisTitle(boolean draw) { drawAxisTitle = draw; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return visible; }
    public boolean isInverted() { return inverted; }

    /** AUTO: about count labels, spaced evenly over the range. */
    public void setLabelCount(int count, LabelCountType type) {
        labelCount = count;
    }
    public int getLabelCount() { return labelCount; }

    public int getAxisIndex() { return axisIndex; }
    public void setAxisIndex(int axisIndex) { this.axisIndex = axisIndex; }
    public Transformer getTransformer() { return transformer; }

    public void setRange(double minimum, double maximum, double visibleMin, double visibleMax) {
        axisMinimum = minimum;
        axisMaximum = maximum;
        visibleMinimum = visibleMin;
        visibleMaximum = visibleMax;
    }
    public double getAxisMinimum() { return axisMinimum; }
    public double getAxisMaximum() { return axisMaximum; }
    public double getCurrentAxisMin() { return visibleMinimum; }
    public double getCurrentAxisMax() { return visibleMaximum; }
    public double getOriginalAxisMinBasedOnScale() { return visibleMinimum; }
    public double getOriginalAxisMaxBasedOnScale() { return visibleMaximum; }
}
