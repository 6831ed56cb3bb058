// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;
import android.graphics.Typeface;

import com.zoho.charts.plot.formatter.ValueFormatter;

/**
 * Bar options. Widths ending in Px are pixels; fBarWidth is the bar width in x data units that
 * the chart works out from barMinWidPx and barMaxWidPx when it lays out. A level marker or target
 * index of -1 turns that feature off.
 */
public class BarPlotOptions extends IPlotOptions {
    public enum LabelRotation { VERTICAL }
    public enum LabelPosition { CENTER, BOTTOM }
    public enum HorizontalTargetLabelPosition { CENTER, LEFT }
    public enum VerticalTargetLabelPosition { CENTER, TOP }

    public float fBarWidth = 0.8f;
    public float barMinWidPx = 1f;
    public float barMaxWidPx = Float.MAX_VALUE;
    public float barSpacePx = 10f;
    public float groupSpacePx;
    public float segmentSpacePx;
    public float stackSpacePx;
    public float stackCornerRadius;
    public boolean isPercentStack;
    public LabelRotation labelRotation;
    public LabelPosition labelPosition;
    public boolean showStackSumValue;
    public float stackSumValueTextSizeInPx = 30f;
    public Typeface stackSumValueTypeFace = Typeface.DEFAULT;
    public int stackSumValueTextColor = Color.BLACK;
    public ValueFormatter stackSumValueFormatter = new ValueFormatter();
    public int levelMarkerDataIndex = -1;
    public float levelMarkerWidth;
    public int targetMarkerDataIndex = -1;
    public boolean isTargetLabelEnabled;
    public HorizontalTargetLabelPosition horizontalTargetLabelPosition = HorizontalTargetLabelPosition.CENTER;
    public VerticalTargetLabelPosition verticalTargetLabelPosition = VerticalTargetLabelPosition.CENTER;
    public float targetLabelXOffset;
    public float targetLabelYOffset;
    public int targetLabelTextColor = Color.BLACK;
    public float targetLabelTextSize = 30f;
    private boolean drawValueAboveBar = true;

    public boolean isDrawValueAboveBar() { return drawValueAboveBar; }
    public void setDrawValueAboveBar(boolean above) { drawValueAboveBar = above; }
}
