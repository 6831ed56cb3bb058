/*
 * Builds the drawable shapes for bar and marimekko series: one BarShape per visible data point,
 * plus data-label text shapes, stacked-sum labels, level-marker bands and target markers.
 * generatePlotSeries walks each data set of the requested type, reads its [x, y] pairs from the
 * chart's final Y values, converts them through the x and y transformers into pixel rectangles,
 * and collects bars and labels into a PlotSeries. The label helpers share the static LABEL_PAINT
 * and LABEL_BOUND, which the caller styles and measures into before calling them.
 * updateWithLevelMarkerShapes writes levelMarkerBound, and updateWithTargetMarkerShape reads it
 * right after for the same bar, so the two must run in that order.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.BarDataSetOption;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.plot.charts.SingleChart;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.Renderer.EachCornerRoundedBarRenderer;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.Renderer.RoundedBarShapeRenderer;
import com.zoho.charts.shape.TextShape;
import com.zoho.charts.wrapper.MariMekkoDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BarShapeGenerator extends TextShapeGenerator {
    /**
     * Shared paint for measuring and styling labels. Its size, typeface and color are set per data
     * set, then reset to the stack-sum style near the end, so each helper uses whatever style was
     * applied last.
     */
    private static final Paint LABEL_PAINT = new Paint();
    /**
     * Scratch bound that getTextBounds fills. generateBarLabel reads it without measuring, so
     * callers must measure the label text into it first.
     */
    private static final Rect LABEL_BOUND = new Rect();
    /**
     * Receives the label size after rotation, computed in generateLabelInside for its fit test.
     */
    private static final FSize LABEL_SIZE = FSize.getInstance(0, 0);
    /**
     * Renderer for a column whose top and bottom bar are the same one. prepareRounderRenderers
     * rebuilds it on every generation that uses corner rounding.
     */
    private static RoundedBarShapeRenderer roundedBarShapeRenderer = null;

    private static EachCornerRoundedBarRenderer allCornerRoundRenderer = null;
    /**
     * Renderers for the outermost segments of a column: the top one goes to the highest-valued bar
     * at an x and the bottom one to the lowest.
     */
    private static EachCornerRoundedBarRenderer topCornerRoundRenderer = null;
    private static EachCornerRoundedBarRenderer bottomCornerRoundRenderer = null;
    /**
     * Holds the bound of the first level-marker band of the current bar, or an empty bound when
     * it has none. updateWithTargetMarkerShape reads it to offset the target label.
     */
    private static RectF levelMarkerBound = new RectF();


    /**
     * Replaces the bar series of the chart's BAR plot object with a freshly generated one. It
     * expects the plot-object map to hold a BarPlotObject under BAR.
     */
    public static void generatePlotShapes(ZChart chart){
        BarPlotObject barPlotObject = (BarPlotObject)chart.getPlotObjects().get(ZChart.ChartType.BAR);
        PlotSeries plotSeries = generatePlotSeries(chart, ZChart.ChartType.BAR);
        barPlotObject.setBarSeries(plotSeries);
    }

    /**
     * Returns a PlotSeries whose shape list holds the bars and whose sub-shapes hold every label.
     * With no visible data set of this type it returns an empty shape list. For MARIMEKKO without
     * a data manager it returns before any shape list is set. If an exception occurs it is logged,
     * and the bars built so far are still set as the shape list.
     */
    public static PlotSeries generatePlotSeries(ZChart chart, ZChart.ChartType chartType){
        BarPlotOptions barPlotOptions = (BarPlotOptions)chart.getPlotOptions().get(chartType);
        // Stacking changes the base value, the allowed label gap count and the label fit test
        // further down.
        boolean isStack = barPlotOptions.isStack;
        // Used only for the visibility check; the main loop walks every data set by index instead.
        List<DataSet> dataSets = chart.getData().getDataSetByType(chartType);
        PlotSeries plotSeries = new PlotSeries();
        ArrayList<IShape> shapes = new ArrayList<IShape>();
        // shapes are only generated when at least one data set of this type is shown
        boolean hasVisibleDataSet = false;
        for(DataSet typeDataSet : dataSets){
            if(typeDataSet.isNotEmptyAndVisible()){
                hasVisibleDataSet = true;
                break;
            }
        }
        if(!hasVisibleDataSet){
            plotSeries.setShapeList(shapes);
            return plotSeries;
        }
        try {
            MariMekkoDataManager mariMekkoDataManager = chart.mariMekkoDataManager;
            // Marimekko columns take their start and width from the data manager, so nothing can
            // be laid out without it.
            if(chartType == ZChart.ChartType.MARIMEKKO && mariMekkoDataManager == null){
                return plotSeries;
            }
            Transformer xTransformer = chart.getXTransformer();
            // Non-stacked bars grow from the chart baseline when one exists; stacked bars start
            // from 0.
            double baseValue = 0;
            if(!isStack && chart.getBaseLine() != null){
                baseValue = chart.getBaseLine().value;
            }
            // The bar width is used in x data units. A bar at x = 3 with width 0.6 spans 2.7 to
            // 3.3 before conversion to pixels.
            float fBarWidth = barPlotOptions.fBarWidth;
            float halfBarWidth = fBarWidth / 2f;
            // Converts the pixel gap between bars to x data units. Half of it is trimmed from each
            // side of a marimekko column.
            double range_dataSpace = xTransformer.getDomainRangeForPixelRange(barPlotOptions.barSpacePx);
            double half_range_data_space = range_dataSpace / 2.0d;
            // Pixel gap between consecutive bars of the same sign at one x.
            float segmentSpacePx = barPlotOptions.segmentSpacePx;
            // Pixel offset applied to the first bar of each sign at an x when that bar does not
            // start at the base value.
            float marginPx = barPlotOptions.stackSpacePx;
            boolean chartRotated = chart.isRotated();
            BarPlotOptions.LabelRotation labelRotation = barPlotOptions.labelRotation;
            // Keyed by axis index, then data set index, then data index, giving an [x, y] pair. y
            // is the bar's outer end; y minus the entry's own value gives the inner end, which is
            // how stacked segments sit on the ones below them.
            HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> finalYDataValues = chart.getFinalYDataValues();
            // Last y placed at each x. Percent stacks use it to recover a segment's own share from
            // the cumulative y.
            HashMap<Double, Double> stackSumLabelValue = new HashMap<>();
            // Remembers the x of the previous bar so the sign flags reset when the x changes.
            double previousX = Double.NaN;
            // For stack-sum labels, the last positive and the last negative y seen at each x, plus
            // the axis index of the first data set that reached that x.
            HashMap<Double, Double> donoteDrawStackSumPositiveValue = new HashMap<>();
            HashMap<Double, Double> donoteDrawStackSumNegativeValue = new HashMap<>();
            HashMap<Double, Integer> donoteDrawAxisIndexMapping = new HashMap<>();
            boolean bIsPercentStack = barPlotOptions.isPercentStack;
            // SHOW_ALL places every label without checking for collisions or caching. ALIGN is
            // passed on to the bar placement check.
            boolean bIsShowAll = chart.getDataLabelRenderingMode() == SingleChart.DataLabelRenderingMode.SHOW_ALL;
            boolean bIsAlignData = chart.getDataLabelRenderingMode() == SingleChart.DataLabelRenderingMode.ALIGN;
            ViewPortHandler viewPortHandler = chart.getViewPortHandler();
            // Gap of 4 dp between a bar edge and its label.
            float delta = Utils.convertDpToPixel(4);
            List<IShape> dataLabels = new ArrayList<>();
            // Passed to stepAndPositionForBar: 2 for grouped bars, unlimited for stacks.
            int allowedBarGapCount = 2;
            if(isStack)allowedBarGapCount = Integer.MAX_VALUE;
            // Area a label must fit in. In stacked mode it is overwritten with each bar's own
            // bound before the check.
            RectF contentRect = viewPortHandler.getContentRect();
            boolean roundingShape = barPlotOptions.stackCornerRadius > 0 ? true : false;
            // Per x, the bars with the highest and the lowest y. Corner renderers are assigned to
            // them only after every bar has been built.
            HashMap<Double, TopBottomShapes> xDataTopBottomShapes = new HashMap<>();
            if(roundingShape){
                // Corner renderers follow the inversion of the first y axis only.
                prepareRounderRenderers(barPlotOptions.stackCornerRadius, chartRotated, chart.getYAxisList().get(0).isInverted());
            }
            // Walks by index because the index is also the key into finalYDataValues.
            for(int i=0;i<chart.getData().getDataSetCount();i++){
                DataSet dataSet = chart.getData().getDataSetByIndex(i);
                if(dataSet.chartType != chartType || dataSet.isEmptyOrHidden()){
                    continue;
                }
                boolean dataLabelEnabled = dataSet.isDrawValuesEnabled();
                float valueTextSize = dataSet.getValueTextSize();
                // Inversion of this data set's own axis decides which side labels and margins go
                // to.
                boolean bIsDataSetInverted = chart.isInverted(dataSet.getAxisIndex());
                // Styling the paint here lets the label helpers below measure with this data set's
                // font.
                LABEL_PAINT.setTextSize(dataSet.getValueTextSize());
                LABEL_PAINT.setTypeface(dataSet.getValueTypeface());
                LABEL_PAINT.setColor(dataSet.getValueTextColor());
                if(!dataSet.isVisible())continue;
                BarDataSetOption barDataSetOption = (BarDataSetOption)dataSet.getDataSetOption();
                // The data-set renderer is applied to each bar inside the loop. The rounding pass
                // runs later and replaces it on the top and bottom bar of each x.
                IShapeRenderer barDataSetLevelShapeRenderer = null;
                if(barDataSetOption != null){
                    barDataSetLevelShapeRenderer = barDataSetOption.shapeRenderer;
                }
                Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
                // Data sets with no entry for this axis are skipped entirely.
                LinkedHashMap<Integer, double[]> yValueList = finalYDataValues.get(dataSet.getAxisIndex()).get(i);
                if(yValueList == null) {
                    continue;
                }
                ValueFormatter dataValueFormatter = dataSet.getValueFormatter();
                // Whether a positive or a negative bar has already been placed at the current x in
                // this data set. Reset when the x changes and at the start of each data set.
                boolean hasPosition = false, hasNegative = false;
                for(int dataIndex:yValueList.keySet()){
                    double[] xAndYValue = yValueList.get(dataIndex);

                    // Negative keys, missing entries and NaN x or y produce no bar.
                    if(dataIndex<0) continue;
                    Entry dataEntry = dataSet.getEntryForIndex(dataIndex);
                    if(dataEntry == null) continue;
                    double xValue = 0;
                    double yValue = 0;

                    if(Double.isNaN(xAndYValue[0]))continue;
                    xValue = xAndYValue[0];

                    if(Double.isNaN(xAndYValue[1]))continue;
                    yValue = xAndYValue[1];

                    BarShape barShape = new BarShape();

                    // A new x starts a new column, so the gap and margin rules treat the next bar
                    // as the first of its sign again.
                    if(!Double.isNaN(xValue) && xValue!=previousX){
                        previousX = xValue;
                        hasPosition = false;
                        hasNegative = false;
                    }
                    double firstDataSpacePoint = xValue;
                    double secondDataSpacePoint = xValue;
                    // For MARIMEKKO, xStringSizeMap gives [start, size] for the entry's category.
                    // With start 10, size 20 and half gap 1, the column spans 11 to 29 and is
                    // centred at 20.
                    if(chartType == ZChart.ChartType.MARIMEKKO) {
                        Double[] mimStartpointAndSpace = mariMekkoDataManager.xStringSizeMap.get(dataEntry.getxString());
                        firstDataSpacePoint = half_range_data_space + mimStartpointAndSpace[0];
                        secondDataSpacePoint = firstDataSpacePoint + (mimStartpointAndSpace[1] - (half_range_data_space * 2.0));
                        double marimekkoxValue = (firstDataSpacePoint + secondDataSpacePoint) / 2.0;
                        xValue = Math.abs(marimekkoxValue);
                    } else {
                        // Other chart types centre the bar on its x value.
                        firstDataSpacePoint = xValue - halfBarWidth;
                        secondDataSpacePoint = xValue + halfBarWidth;
                    }

                    // The entry's own value is what the label shows; NaN counts as 0.
                    double value =  Double.isNaN(dataEntry.getY()) ? 0.0 :  dataEntry.getY();
                    // In a percent stack the cumulative y is shown as this segment's share. If the
                    // previous y at this x was 40 and this one is 70, the value becomes 30. With
                    // no previous y at this x, the value is y itself.
                    if(bIsPercentStack) {
                        value = stackSumLabelValue.containsKey(xValue) ? yValue - stackSumLabelValue.get(xValue) : yValue;
                    } else if(barPlotOptions.showStackSumValue) {
                        if(yValue >= 0.0d) {
                            donoteDrawStackSumPositiveValue.put(xValue, yValue);
                        } else {
                            donoteDrawStackSumNegativeValue.put(xValue, yValue);
                        }
                        if(!donoteDrawAxisIndexMapping.containsKey(xValue)) {
                            donoteDrawAxisIndexMapping.put(xValue, dataSet.getAxisIndex());
                        }
                    }
                    // Must come after the percent-stack read above, or a segment would subtract
                    // its own y and show 0.
                    stackSumLabelValue.put(xValue, yValue);

                    // otherValue is the inner end, clamped to the base value. Stacked y 12 with
                    // value 4 gives max(8, 0) = 8, so the bar spans 8 to 12. Non-stacked y 1 with
                    // baseline 2 gives max(0, 2) = 2, so the bar spans 1 to 2 below the baseline.
                    double otherValue = value >= 0 ? Math.max(yValue - value, baseValue) : Math.min(yValue - value, baseValue);
                    double lowerValue = yValue > baseValue ? otherValue : yValue;
                    double upperValue = yValue > baseValue ? yValue : otherValue;

                    // Records whether the bar's outer end lies above or below its inner end in
                    // pixels. The test is reversed between stacked and grouped modes, and the
                    // result is passed to stepAndPositionForBar.
                    boolean isDataOrientationSwitched = false;
                    if(isStack){
                        if(yTransformer.getPixelForValue(yValue) < yTransformer.getPixelForValue(otherValue))
                            isDataOrientationSwitched = true;
                    }else{
                        if(yTransformer.getPixelForValue(yValue) > yTransformer.getPixelForValue(otherValue))
                            isDataOrientationSwitched = true;
                    }
                    // On an inverted axis these pixel values can come out reversed; they are
                    // reordered below.
                    float left = xTransformer.getPixelForValue(firstDataSpacePoint);
                    float top = yTransformer.getPixelForValue(upperValue);
                    float bottom = yTransformer.getPixelForValue(lowerValue);
                    float right = xTransformer.getPixelForValue(secondDataSpacePoint);

                    // Second and later bars of the same sign at an x pull their inner edge back by
                    // segmentSpacePx. A bar shorter than the gap moves back by only 1 px, so a 2
                    // px bar with a 3 px gap becomes 1 px.
                    if(yValue >= 0.0d && hasPosition){
                        float value1 = Math.abs( top - bottom) < segmentSpacePx ? 1: segmentSpacePx;
                        if(top < bottom){
                            bottom -= value1;
                        }else {
                            bottom += value1;
                        }
                    }else if(yValue < 0.0d && hasNegative){
                        float value1 = Math.abs( top - bottom) < segmentSpacePx ? 1: segmentSpacePx;
                        if(top < bottom){
                            top += value1;
                        }else {
                            top -= value1;
                        }
                    }

                    // The first bar of each sign at an x that does not start at the base value
                    // moves its inner edge by stackSpacePx. The direction flips when this data
                    // set's axis is inverted.
                    if(otherValue != baseValue && (!hasPosition || !hasNegative)){
                        if((chartRotated && bIsDataSetInverted) || !chartRotated && bIsDataSetInverted){
                            if(yValue >= 0.0d && !hasPosition){
                                bottom += marginPx;
                            }else if(yValue < 0.0d && !hasNegative){
                                top -= marginPx;
                            }
                        }else if(!bIsDataSetInverted){
                            if(yValue >= 0.0d && !hasPosition){
                                bottom -= marginPx;
                            }else if(yValue < 0.0d && !hasNegative){
                                top += marginPx;
                            }
                        }
                    }

                    // Swaps left and right without a temporary. With left 50 and right 30, the sum
                    // is 80; right becomes 50, then left becomes 30.
                    if(left > right){
                        float sum = left + right;
                        right = sum - right;
                        left = sum - right;
                    }

                    // Same swap for top and bottom, so the pixel height is never negative.
                    if(bottom < top){
                        float sum = top + bottom;
                        bottom = sum - bottom;
                        top = sum - bottom;
                    }

                    // After the swaps the width is non-negative, so rect_start is left and
                    // rect_end is left plus width.
                    float rect_width_px = right - left;
                    float rect_height_px = bottom - top;
                    float rect_start = rect_width_px < 0 ? left + rect_width_px : left;
                    float rect_end = rect_width_px < 0 ? left : left + rect_width_px;

                    // Drops bars entirely outside the viewport along the category axis, which is
                    // vertical when the chart is rotated. Dropped bars get no label or marker, no
                    // rounding entry and no sign flag.
                    if(chartRotated){
                        if (!viewPortHandler.isInBoundsTop(rect_end) || !viewPortHandler.isInBoundsBottom(rect_start)) {
                            continue;
                        }
                    }else {
                        if (!viewPortHandler.isInBoundsLeft(rect_end) || !viewPortHandler.isInBoundsRight(rect_start)) {
                            continue;
                        }
                    }

                    // On rotated charts the category axis is vertical, so position and size are
                    // transposed.
                    if(chartRotated){
                        barShape.setX(top);
                        barShape.setY(left);
                        barShape.setWidth(rect_height_px);
                        barShape.setHeight(rect_width_px);
                    }else{
                        barShape.setX(left);
                        barShape.setY(top);
                        barShape.setWidth(rect_width_px);
                        barShape.setHeight(rect_height_px);
                    }

                    // With values 3, 7 and -2 at one x, the top shape is the 7 bar and the bottom
                    // shape is the -2 bar. A first bar with y 0 does not open an entry, but a
                    // later nonzero bar at that x does.
                    if(roundingShape){
                        if(xDataTopBottomShapes.containsKey(xValue)){
                            TopBottomShapes topBottomShapes = xDataTopBottomShapes.get(xValue);
                            if(yValue > topBottomShapes.maxVal){
                                topBottomShapes.maxVal = yValue;
                                topBottomShapes.topShape = barShape;
                            }
                            if(yValue < topBottomShapes.minVal){
                                topBottomShapes.minVal = yValue;
                                topBottomShapes.bottomShape = barShape;
                            }
                        }else {
                            TopBottomShapes topBottomShapes = new TopBottomShapes();
                            if(yValue != 0) {
                                topBottomShapes.maxVal = yValue;
                                topBottomShapes.minVal = yValue;
                                topBottomShapes.topShape = barShape;
                                topBottomShapes.bottomShape = barShape;
                                xDataTopBottomShapes.put(xValue, topBottomShapes);
                            }
                        }
                    }

                    barShape.setLabel(chartType.toString());
                    barShape.setData(dataEntry);
                    barShape.setColor(dataSet.getColor(dataIndex));
                    barShape.setGradient(barPlotOptions.gradient);
                    // Formats the segment's own value rather than the cumulative y.
                    String valueText = dataValueFormatter.getFormattedValue(dataEntry, value);

                    if(dataLabelEnabled){
                        // Measures into LABEL_BOUND first, because generateBarLabel reads it.
                        if(bIsShowAll){
                            LABEL_PAINT.getTextBounds(valueText, 0, valueText.length(), LABEL_BOUND);
                            TextShape textShape = generateBarLabel(bIsDataSetInverted, chartRotated, isStack, barShape, valueText, delta, viewPortHandler, barPlotOptions.labelRotation, barPlotOptions.labelPosition);
                            dataLabels.add(textShape);
                        }else {
                            // Outside SHOW_ALL, each entry's label placement is cached in
                            // ScreenPxMapper: either as skipped or as an offset from the data
                            // point.
                            double xForLabel = xValue;
                            double yForLabel = yValue;
                            if(!ScreenPxMapper.isLabelSkippedForData(dataSet,dataEntry)){
                                Point offset = ScreenPxMapper.getLabelOffsetForData(dataSet, dataEntry);
                                // Pixel anchor of the data point. The cached offset is relative to
                                // it, so an anchor of (100, 200) and a label at (96, 180) store
                                // (-4, -20).
                                float labelPlotX = chart.isRotated() ? yTransformer.getPixelForValue(yForLabel) : xTransformer.getPixelForValue(xForLabel);
                                float labelPlotY = chart.isRotated() ? xTransformer.getPixelForValue(xForLabel) : yTransformer.getPixelForValue(yForLabel);

                                if(offset == null){
                                    LABEL_PAINT.getTextBounds(valueText, 0, valueText.length(), LABEL_BOUND);

                                    BarPlotOptions.LabelRotation valueTextOrientation = barPlotOptions.labelRotation;
                                    BarPlotOptions.LabelPosition valueTextPosition = barPlotOptions.labelPosition;
                                    TextShape valueShape = generateBarLabel(bIsDataSetInverted, chartRotated, isStack, barShape, valueText, delta, viewPortHandler, valueTextOrientation, valueTextPosition);
                                    boolean bIsValue = true;
                                    // In a stack the label must also fit within its own segment
                                    // along the value axis, or it is rejected.
                                    if(isStack) {
                                        contentRect = barShape.getBound();
                                        if(chart.isRotated()) {
                                            bIsValue = valueShape.getBound().width() > contentRect.width()? false:true;
                                        }else {
                                            bIsValue =  valueShape.getBound().height() > contentRect.height()? false:true;
                                        }
                                    }
                                    // An accepted label has its offset cached and is kept. A
                                    // rejected one marks the entry as skipped so later passes give
                                    // it no label.
                                    if(bIsValue && ScreenPxMapper.stepAndPositionForBar(valueShape, contentRect, allowedBarGapCount, isDataOrientationSwitched, bIsAlignData) != null){
                                        Point pt = new Point(valueShape.getX() - labelPlotX, valueShape.getY() - labelPlotY);
                                        ScreenPxMapper.setLabelOffsetForData(dataSet, dataEntry, pt);
                                        dataLabels.add(valueShape);
                                    }
                                    else {
                                        ScreenPxMapper.skipLabelForData(dataSet,dataEntry);
                                    }
                                } else {
                                    TextShape valueShape = new TextShape();
                                    valueShape.setText(valueText);
                                    Paint paint = LABEL_PAINT;
                                    valueShape.setColor(paint.getColor());
                                    valueShape.setTypeface(paint.getTypeface());
                                    valueShape.setAlign(Paint.Align.LEFT);
                                    valueShape.setTextSize(paint.getTextSize());

                                    // Vertical labels use 90 degrees on rotated charts and -90
                                    // otherwise, matching generateBarLabel.
                                    if(labelRotation == BarPlotOptions.LabelRotation.VERTICAL) {
                                        valueShape.setRotationAngle(90);
                                        if(!chartRotated) {
                                            valueShape.setRotationAngle(-90);
                                        }
                                    }
                                    valueShape.setX((float) (labelPlotX + offset.x));
                                    valueShape.setY((float) (labelPlotY + offset.y));
                                    dataLabels.add(valueShape);
                                }
                            }
                        }
                    }

                    // The target marker reads levelMarkerBound, which the level-marker step has
                    // just set for this bar, so the order of these calls matters.
                    if(chartType == ZChart.ChartType.BAR) {
                        updateWithLevelMarkerShapes(chart, dataSet, barShape);
                        updateWithTargetMarkerShape(chart, dataSet, barShape);
                    }
                    shapes.add(barShape);

                    if(barDataSetLevelShapeRenderer != null)
                        barShape.setRenderer(barDataSetLevelShapeRenderer);

                    // Set after the bar is placed, so only later bars at this x get the segment
                    // gap.
                    if(yValue >= 0.0d && !hasPosition){
                        hasPosition = true;
                    }else if(yValue < 0.0d && !hasNegative){
                        hasNegative = true;
                    }
                }
            }

            // Stack sums use their own paint style. Positive and negative totals are labelled in
            // separate passes.
            if(barPlotOptions.showStackSumValue) {
                LABEL_PAINT.setTextSize(barPlotOptions.stackSumValueTextSizeInPx);
                LABEL_PAINT.setTypeface(barPlotOptions.stackSumValueTypeFace);
                LABEL_PAINT.setColor(barPlotOptions.stackSumValueTextColor);
                dataLabels.addAll(generateStackValueLabel(barPlotOptions.stackSumValueFormatter , chart.getYAxisList(), xTransformer, donoteDrawStackSumPositiveValue, donoteDrawAxisIndexMapping, true, chart.isRotated(), delta));
                dataLabels.addAll(generateStackValueLabel(barPlotOptions.stackSumValueFormatter , chart.getYAxisList(), xTransformer, donoteDrawStackSumNegativeValue, donoteDrawAxisIndexMapping, false, chart.isRotated(), delta));
            }

            // A column whose minimum equals its maximum has a single extreme, so one renderer
            // rounds it. Otherwise the top and bottom bars get separate renderers.
            if(roundingShape){
                for(TopBottomShapes topBottomShapes : xDataTopBottomShapes.values()){
                    if(topBottomShapes.minVal == topBottomShapes.maxVal) {
                        topBottomShapes.bottomShape.setRenderer(roundedBarShapeRenderer);
                    } else {
                        topBottomShapes.topShape.setRenderer(topCornerRoundRenderer);
                        topBottomShapes.bottomShape.setRenderer(bottomCornerRoundRenderer);
                    }
                }
            }
            // Labels are stored as sub-shapes of the series, apart from the bars.
            plotSeries.setSubShapes(dataLabels);
            xDataTopBottomShapes.clear();
        } catch (Exception e) {
            Log.e("generating bar series", e.getMessage());
        }

        plotSeries.setShapeList(shapes);
        return plotSeries;
    }
    /**
     * Builds one label per x at the stored total, just beyond the outer end. Positive sums go past
     * the high end and negative sums past the low end, with the sides swapped on an inverted axis.
     * Every key in dataMap also has an entry in axisMapping, because both are filled together.
     */
    private static List<IShape> generateStackValueLabel(ValueFormatter valueFormatter, List<YAxis> yAxes, Transformer xTransformer, Map<Double, Double> dataMap, Map<Double, Integer> axisMapping, boolean isIncreasingSum, boolean chartRotated, float deltha) {
        MPPointF referencePoint = MPPointF.getInstance();
        List<IShape> shapes = new ArrayList<>();
        for(Map.Entry<Double,Double> entry: dataMap.entrySet()) {
            double xValue = entry.getKey();
            double yValue = entry.getValue();
            float left = 0;
            float top = 0;
            int axisIndex = axisMapping.get(xValue);
            // Looks up the axis whose index matches, not the list position.
            YAxis yAxis = getAxisForAxisIndex(yAxes, axisIndex);
            Transformer yTransformer = yAxis.getTransformer();
            left = xTransformer.getPixelForValue(xValue);
            top = yTransformer.getPixelForValue(yValue);
            boolean yAxisInverted = yAxis.isInverted();
            // On an upright chart the label moves up or down by deltha. A reference y of 1 goes
            // with the label above the point, and 0 with the label below it.
            if(!chartRotated) {
                if((!yAxisInverted && isIncreasingSum) || (yAxisInverted && !isIncreasingSum)) {
                    top = top - deltha;
                    referencePoint.x = 0.5f;
                    referencePoint.y = 1;
                }else {
                    top = top + deltha;
                    referencePoint.x = 0.5f;
                    referencePoint.y = 0;
                }
            }else {
                // On rotated charts the two pixel values trade places through their sum. With left
                // 30 and top 80, top becomes 30 and left becomes 80.
                float center = left + top;
                top = center - top;
                left = center - top;
                if((!yAxisInverted && isIncreasingSum) || (yAxisInverted && !isIncreasingSum)) {
                    left = left - deltha;
                    referencePoint.x = 1f;
                }else {
                    left = left + deltha;
                    referencePoint.x = 0;
                }
                referencePoint.y = 0.5f;
            }
            // The formatter receives no entry, only the total.
            String labelText = valueFormatter.getFormattedValue(null, entry.getValue());
            TextShape labelShape = generateShapeForTextAt(labelText, left, top,referencePoint, 0, Float.NaN, LABEL_PAINT);
            shapes.add(labelShape);
        }
        // One pooled point is reused for every label and returned once the loop ends.
        MPPointF.recycleInstance(referencePoint);
        return shapes;
    }
    /**
     * Linear search by axis index; returns null when no axis matches.
     */
    private static YAxis getAxisForAxisIndex(List<YAxis> yAxes, int axisIndex) {
        for(YAxis yAxis: yAxes) {
            if(yAxis.getAxisIndex() == axisIndex) {
                return yAxis;
            }
        }
        return null;
    }

    /**
     * Places a label outside or inside the bar. The inside variant falls back to outside when the
     * label does not fit.
     */
    public static TextShape generateLabelForBar(DataSet dataSet, boolean isYDataInverted, boolean isRotated, BarShape barShape, String valueText, boolean isLabelOutside, float delta, ViewPortHandler viewPortHandler, BarPlotOptions.LabelRotation labelOrientation){
        TextShape textShape;
        if(isLabelOutside){
            textShape = generateLabelOutside(dataSet,isYDataInverted,isRotated,barShape,valueText,delta,viewPortHandler, labelOrientation);
        }else {
            textShape = generateLabelInside(dataSet,isYDataInverted,isRotated,barShape,valueText,delta,viewPortHandler, labelOrientation);
        }
        return textShape;
    }

    /**
     * Side is chosen from the sign of the entry's own y and the axis inversion. A NaN or zero y
     * falls to the else branch, placing the label past the low end. The label sits delta pixels
     * beyond the bar's end.
     */
    private static TextShape generateLabelOutside(DataSet dataSet, boolean isYDataInverted, boolean isRotated, BarShape barShape, String valueText, float delta, ViewPortHandler viewPortHandler, BarPlotOptions.LabelRotation orientation){
        float valueTextSize = dataSet.getValueTextSize();
        Entry entry = (Entry)barShape.getData();
        double yValue = entry.getY();

        float textWidth;

        LABEL_PAINT.getTextBounds(valueText, 0, valueText.length(), LABEL_BOUND);

        // The extent passed for fitting in the viewport, switched to the text height for -90
        // degree labels on upright charts.
        textWidth = LABEL_BOUND.width();
        int angle = 0;
        if(orientation == BarPlotOptions.LabelRotation.VERTICAL) {
            if(isRotated) {
                angle = 90;
            }else {
                textWidth = LABEL_BOUND.height();
                angle = -90;
            }
        }
        float left = 0;
        float top = 0;
        MPPointF referencePoint;
        if(!isRotated) {
            // Value increasing upward: label above the top edge, with reference y 1.
            if((!isYDataInverted && yValue > 0) || (isYDataInverted && yValue < 0)) {
                top = barShape.getY() - delta;
                referencePoint = new MPPointF(0.5f, 1);
            }else {
                top = barShape.getY() + barShape.getHeight() + delta;
                referencePoint = new MPPointF(0.5f, 0);
            }
            left = barShape.centerX();
        }else {
            if((!isYDataInverted && yValue > 0) || (isYDataInverted && yValue < 0)) {
                left = barShape.getX() - delta;
                referencePoint = new MPPointF(1, 0.5f);
            }else {
                left = barShape.getX() + barShape.getWidth() + delta;
                referencePoint = new MPPointF(0, 0.5f);
            }
            top = barShape.centerY();
        }

        TextShape textShape = generateDataLabelsWithinViewPort(valueText, left, top,referencePoint, angle, textWidth, LABEL_PAINT, viewPortHandler, isRotated);
        textShape.setRotationAngle(angle);
        textShape.setTextSize(valueTextSize);
        textShape.setTypeface(dataSet.getValueTypeface());
        textShape.setColor(dataSet.getValueTextColor());
        return textShape;
    }

    /**
     * Fits the label inside the bar near its outer end, delta pixels in from the edge. It
     * delegates to generateLabelOutside when the rotated text plus delta is longer than the bar
     * along the value axis.
     */
    private static TextShape generateLabelInside(DataSet dataSet, boolean yDataInverted, boolean chartRotated, BarShape barShape, String valueText, float delta, ViewPortHandler viewPortHandler, BarPlotOptions.LabelRotation orientation){
        float textWidth = LABEL_BOUND.width();
        float valueTextSize = dataSet.getValueTextSize();
        Entry entry = (Entry)barShape.getData();
        double yValue = entry.getY();
        int angle = 0;
        if(orientation == BarPlotOptions.LabelRotation.VERTICAL) {
            if(chartRotated) {
                angle = 90;
            }else {
                textWidth = LABEL_BOUND.height();
                angle = -90;
            }
        }

        LABEL_PAINT.getTextBounds(valueText, 0, valueText.length(), LABEL_BOUND);
        float width = LABEL_BOUND.width();
        float height = LABEL_BOUND.height();

        // Size of the text box after rotation by the label angle, written into LABEL_SIZE.
        Utils.getSizeOfRotatedRectangleByDegrees(width, height, angle, LABEL_SIZE);

        // not enough room inside the bar, so the label goes outside
        if(!chartRotated) {
            // A 16 px tall bar cannot hold 14 px text plus a 4 px delta, since 16 < 18, so the
            // label goes outside.
            if(Math.abs(barShape.getHeight()) < (LABEL_SIZE.height + delta)) {
                return generateLabelOutside(dataSet, yDataInverted, chartRotated, barShape, valueText, delta, viewPortHandler, orientation);
            }
        }else if(Math.abs(barShape.getWidth()) < ( LABEL_SIZE.width + delta)) {
            return generateLabelOutside(dataSet, yDataInverted, chartRotated, barShape, valueText, delta, viewPortHandler, orientation);
        }

        float left = 0;
        float top = 0;
        MPPointF referencePoint;
        if(!chartRotated) {
            // The reference point faces into the bar, the opposite of generateLabelOutside.
            if((!yDataInverted && yValue > 0) || (yDataInverted && yValue < 0)) {
                top = barShape.getY() + delta;
                referencePoint = new MPPointF(0.5f, 0);
            }else {
                top = barShape.getY() +  barShape.getHeight() - delta;
                referencePoint = new MPPointF(0.5f, 1);
            }
            left = barShape.centerX();
        }else {
            if((!yDataInverted && yValue > 0) || (yDataInverted && yValue < 0)) {
                left =barShape.getX() + delta;
                referencePoint = new MPPointF(0, 0.5f);
            }else {
                left = barShape.getX() + barShape.getWidth() - delta;
                referencePoint = new MPPointF(1, 0.5f);
            }
            top = barShape.centerY();
        }

        TextShape textShape = generateDataLabelsWithinViewPort(valueText, left, top,referencePoint, angle, textWidth, LABEL_PAINT, viewPortHandler, chartRotated);
        textShape.setRotationAngle(angle);
        textShape.setTextSize(valueTextSize);
        textShape.setTypeface(dataSet.getValueTypeface());
        textShape.setColor(dataSet.getValueTextColor());
        return textShape;
    }

    /**
     * Uses LABEL_BOUND as measured by the caller and styles the text from LABEL_PAINT. CENTER puts
     * the label at the bar's centre. BOTTOM moves it to the inner end inside the bar. Any other
     * position goes past the outer end, or just inside it when stacked. A NaN or zero y takes the
     * else branches.
     */
    private static TextShape generateBarLabel(boolean bIsDataInverted, boolean bIsChartRotated, boolean bIsChartStacked, BarShape barShape, String valueText, float delta, ViewPortHandler viewPortHandler, BarPlotOptions.LabelRotation orientation, BarPlotOptions.LabelPosition position) {
        Entry entry = (Entry)barShape.getData();
        double yValue = entry.getY();
        float textHeight = LABEL_BOUND.height();
        float textWidth = LABEL_BOUND.width();
        int angle = 0;
        if(orientation == BarPlotOptions.LabelRotation.VERTICAL) {
            if(bIsChartRotated) {
                angle = 90;
            }else {
                textWidth = textHeight;
                angle = -90;
            }
        }
        float left = 0;
        float top = 0;
        MPPointF referencePoint = null;
        if(position == BarPlotOptions.LabelPosition.CENTER) {
            left = barShape.centerX();
            top =barShape.centerY();
            referencePoint = new MPPointF(0.5f, 0.5f);
        }else if(!bIsChartRotated) {
            // For a bar at y 100 with height 50 and delta 4: the default top is 96; BOTTOM gives
            // 146, just above the base; stacked gives 104 with reference y 0.
            if((!bIsDataInverted && yValue > 0) || (bIsDataInverted && yValue < 0)) {
                referencePoint = new MPPointF(0.5f, 1);
                top = barShape.getY() - delta;
                if(position == BarPlotOptions.LabelPosition.BOTTOM) {
                    top = top + barShape.getHeight();
                }else {
                    if(bIsChartStacked) {
                        top = barShape.getY() + delta;
                        referencePoint.y = 0;
                    }
                }
            }else {
                // For values going downward, the outer end is the bottom edge. BOTTOM gives y plus
                // delta, near the base at the top edge.
                referencePoint = new MPPointF(0.5f, 0);
                top = barShape.getY() + barShape.getHeight() + delta;
                if(position == BarPlotOptions.LabelPosition.BOTTOM) {
                    top = top - barShape.getHeight();
                }else {
                    if(bIsChartStacked) {
                        top = barShape.getY() + barShape.getHeight() - delta;
                        referencePoint.y = 1;
                    }
                }
            }
            left = barShape.centerX();
        }else {
            // Rotated chart: the same rules run along x, with the reference x flipping in the same
            // way.
            if((!bIsDataInverted && yValue > 0) || (bIsDataInverted && yValue < 0)) {
                referencePoint = new MPPointF(1, 0.5f);
                left = barShape.getX() - delta;
                if(position == BarPlotOptions.LabelPosition.BOTTOM) {
                    left = left + barShape.getWidth();
                }else {
                    if(bIsChartStacked) {
                        left = barShape.getX() + delta;
                        referencePoint.x = 0;
                    }
                }
            }else {
                referencePoint = new MPPointF(0, 0.5f);
                left = barShape.getX() + barShape.getWidth() + delta;
                if(position == BarPlotOptions.LabelPosition.BOTTOM) {
                    left = left - barShape.getWidth();
                }else {
                    if(bIsChartStacked) {
                        left = barShape.getX() + barShape.getWidth() - delta;
                        referencePoint.x = 1;
                    }
                }
            }
            top = barShape.centerY();
        }
        TextShape textShape = generateDataLabelsWithinViewPort(valueText, left, top, referencePoint, angle, textWidth, LABEL_PAINT, viewPortHandler, bIsChartRotated);
        textShape.setRotationAngle(angle);
        textShape.setTextSize(LABEL_PAINT.getTextSize());
        textShape.setTypeface(LABEL_PAINT.getTypeface());
        textShape.setColor(LABEL_PAINT.getColor());
        return textShape;
    }

    /**
     * Extremes start at the opposite limits. The generator fills them directly from the first
     * nonzero bar at each x.
     */
    private static class TopBottomShapes {
        double minVal = Double.MAX_VALUE;
        double maxVal = -Double.MAX_VALUE;
        BarShape bottomShape = null;
        BarShape topShape = null;
    }

    /**
     * Builds coloured bands from the list of values stored at levelMarkerDataIndex in the entry's
     * objectData. Each band spans levelMarkerWidth in x units, centred on the entry's x. The
     * colour array needs one entry per band.
     */
    private static void updateWithLevelMarkerShapes(ZChart chart, DataSet dataSet, BarShape mainShape) {
        // Reset first, so a bar without markers does not pass the previous bar's bound to the
        // target label.
        levelMarkerBound = new RectF();
        BarPlotOptions plotOptions = (BarPlotOptions)chart.getPlotOptions().get(ZChart.ChartType.BAR);
        if(dataSet.getDataSetOption() == null) {
            return;
        }
        BarDataSetOption barDataSetOption = (BarDataSetOption)dataSet.getDataSetOption();
        int levelMarkerDataIndex = plotOptions.levelMarkerDataIndex;
        if(levelMarkerDataIndex == -1) {
            return;
        }
        Entry dataEntry = (Entry) mainShape.getData();
        // Missing, short or null marker data leaves the bar without level markers.
        if(dataEntry.objectData == null || dataEntry.objectData.isEmpty() || dataEntry.objectData.size() - 1 < levelMarkerDataIndex) {
            return;
        }
        if(dataEntry.objectData.get(levelMarkerDataIndex) == null) {
            return;
        }
        List<Double> levelMarkerValues = (List<Double>) dataEntry.objectData.get(levelMarkerDataIndex);
        // Same base rule as the bars: 0 for stacks, otherwise the chart baseline.
        double baseLine = plotOptions.isStack ? 0:(chart.getBaseLine() == null ? 0 : chart.getBaseLine().value);
        float levelMarker_width = plotOptions.levelMarkerWidth/2;
        boolean bIsChartRotated = chart.isRotated();
        Transformer xTransformer = chart.getXTransformer();
        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
        List<BarShape> levelMarkerShapes = new ArrayList<>();
        int firstShapeColorIndex = 0;
        double firstValue = levelMarkerValues.get(0);
        double previousYValue = firstValue;
        double lastValue = levelMarkerValues.get(levelMarkerValues.size() - 1);
        // A base band from the base to the first value is drawn when values move away from zero or
        // there is only one value. Values [2, 5, 8] give bands 0–2 (label 0), 2–5 (label 1) and
        // 5–8 (label 2), with colours 0, 1 and 2.
        if( ( previousYValue > lastValue && previousYValue < 0) || ( previousYValue < lastValue && previousYValue > 0) || levelMarkerValues.size() == 1) {
            //Draw Base-Level part
            double yValueForColor = Math.min(0, baseLine);

            // The base band takes colour 0, so the loop's colours start at 1.
            ++firstShapeColorIndex;
            double lowerDataSpacePoint = dataEntry.getX();
            double upperDataSpacePoint = dataEntry.getX();
            lowerDataSpacePoint = lowerDataSpacePoint - levelMarker_width;
            upperDataSpacePoint = upperDataSpacePoint + levelMarker_width;

            float left = xTransformer.getPixelForValue(lowerDataSpacePoint);
            float top = yTransformer.getPixelForValue(previousYValue);
            float bottom = yTransformer.getPixelForValue(yValueForColor);
            float right = xTransformer.getPixelForValue(upperDataSpacePoint);

            if(left > right){
                float sum = left + right;
                right = sum - right;
                left = sum - right;
            }

            if(bottom < top){
                float sum = top + bottom;
                bottom = sum - bottom;
                top = sum - bottom;
            }

            float rect_width_px = right - left;
            float rect_height_px = bottom - top;

            BarShape levelMarkerBar = new BarShape();
            if(bIsChartRotated){
                levelMarkerBar.setX(top);
                levelMarkerBar.setY(left);
                levelMarkerBar.setWidth((rect_height_px));
                levelMarkerBar.setHeight(rect_width_px);
            }else{
                levelMarkerBar.setX(left);
                levelMarkerBar.setY(top);
                levelMarkerBar.setWidth(rect_width_px);
                levelMarkerBar.setHeight(rect_height_px);
            }
            levelMarkerBar.setValue(previousYValue);
            levelMarkerBar.setLabel("0");
            levelMarkerBar.setColor(barDataSetOption.getLevelMarkerColors()[0]);
            levelMarkerShapes.add(levelMarkerBar);
        }

        // Each later value forms a band from the previous value. The label is the index of the
        // band's outer end, counted away from zero.
        for(int index = 1; index < levelMarkerValues.size(); index++) {
            double yForTop = levelMarkerValues.get(index);
            double yForbase = previousYValue;
            double yValueForColor = Math.max(yForTop, previousYValue);
            int labelValue = yForTop > previousYValue ? index : index - 1;
            // For negative values the band's value is the lower end. In [-8, -5, -2] the first
            // band, -8 to -5, gets label 0 and colour 0.
            if(yForTop < 0) {
                yForbase = previousYValue;
                yValueForColor = Math.min(previousYValue, yForTop);
                labelValue = previousYValue < yForTop ? index - 1 : index;
            }
            int dataColor = barDataSetOption.getLevelMarkerColors()[firstShapeColorIndex++];

            double lowerDataSpacePoint = dataEntry.getX();
            double upperDataSpacePoint = dataEntry.getX();
            lowerDataSpacePoint = lowerDataSpacePoint - levelMarker_width;
            upperDataSpacePoint = upperDataSpacePoint + levelMarker_width;

            float left = xTransformer.getPixelForValue(lowerDataSpacePoint);
            float top = yTransformer.getPixelForValue(yForTop);
            float bottom = yTransformer.getPixelForValue(yForbase);
            float right = xTransformer.getPixelForValue(upperDataSpacePoint);

            if(left > right){
                float sum = left + right;
                right = sum - right;
                left = sum - right;
            }

            if(bottom < top){
                float sum = top + bottom;
                bottom = sum - bottom;
                top = sum - bottom;
            }

            float rect_width_px = right - left;
            float rect_height_px = bottom - top;

            BarShape levelMarkerBar = new BarShape();
            if(bIsChartRotated){
                levelMarkerBar.setX(top);
                levelMarkerBar.setY(left);
                levelMarkerBar.setWidth((rect_height_px));
                levelMarkerBar.setHeight(rect_width_px);
            }else{
                levelMarkerBar.setX(left);
                levelMarkerBar.setY(top);
                levelMarkerBar.setWidth(rect_width_px);
                levelMarkerBar.setHeight(rect_height_px);
            }
            levelMarkerBar.setValue(yValueForColor);
            levelMarkerBar.setLabel(labelValue + "");
            levelMarkerBar.setColor(dataColor);
            levelMarkerShapes.add(levelMarkerBar);
            previousYValue = yForTop;
        }

        // Values moving toward zero get a closing band from the last value to the base. [-8, -5,
        // -2] adds a band from 0 to -2, labelled 2, with colour 2.
        if((lastValue > firstValue && lastValue < 0) || (lastValue < firstValue && lastValue > 0)) {
            double yForbase = (lastValue > firstValue && lastValue < 0) ? Math.min(0, baseLine) : Math.max(0, baseLine);
            int dataColor = barDataSetOption.getLevelMarkerColors()[firstShapeColorIndex];
            double lowerDataSpacePoint = dataEntry.getX();
            double upperDataSpacePoint = dataEntry.getX();
            lowerDataSpacePoint = lowerDataSpacePoint - levelMarker_width;
            upperDataSpacePoint = upperDataSpacePoint + levelMarker_width;

            float left = xTransformer.getPixelForValue(lowerDataSpacePoint);
            float top = yTransformer.getPixelForValue(yForbase);
            float bottom = yTransformer.getPixelForValue(lastValue);
            float right = xTransformer.getPixelForValue(upperDataSpacePoint);

            if(left > right){
                float sum = left + right;
                right = sum - right;
                left = sum - right;
            }

            if(bottom < top){
                float sum = top + bottom;
                bottom = sum - bottom;
                top = sum - bottom;
            }

            float rect_width_px = right - left;
            float rect_height_px = bottom - top;

            BarShape levelMarkerBar = new BarShape();
            if(bIsChartRotated){
                levelMarkerBar.setX(top);
                levelMarkerBar.setY(left);
                levelMarkerBar.setWidth((rect_height_px));
                levelMarkerBar.setHeight(rect_width_px);
            }else{
                levelMarkerBar.setX(left);
                levelMarkerBar.setY(top);
                levelMarkerBar.setWidth(rect_width_px);
                levelMarkerBar.setHeight(rect_height_px);
            }
            levelMarkerBar.setValue(lastValue);
            levelMarkerBar.setLabel((levelMarkerValues.size() - 1) + "");
            levelMarkerBar.setColor(dataColor);
            levelMarkerShapes.add(levelMarkerBar);
        }
        // An empty list is still set when no band was built.
        mainShape.setLevelMarkerShapes(levelMarkerShapes);
        if(levelMarkerShapes.size() > 0) {
            levelMarkerBound = levelMarkerShapes.get(0).getBound();
        }
    }

    /**
     * Adds a marker at the entry's x and the target value stored at targetMarkerDataIndex in
     * objectData, rotated 90 degrees on rotated charts. It can also attach a label offset from the
     * marker. The marker is appended to the bar's existing sub-shapes.
     */
    private static void updateWithTargetMarkerShape(ZChart chart, DataSet dataSet, BarShape mainShape) {
        BarPlotOptions plotOptions = (BarPlotOptions)chart.getPlotOptions().get(ZChart.ChartType.BAR);
        if(dataSet.getDataSetOption() == null) {
            return;
        }

        BarDataSetOption barDataSetOption = (BarDataSetOption)dataSet.getDataSetOption();

        int targetMarkerDataIndex = plotOptions.targetMarkerDataIndex;
        if(targetMarkerDataIndex == -1) {
            return;
        }

        Entry dataEntry = (Entry) mainShape.getData();
        if(dataEntry.objectData == null || dataEntry.objectData.isEmpty() || dataEntry.objectData.size() - 1 < targetMarkerDataIndex) {
            return;
        }

        if(dataEntry.objectData.get(targetMarkerDataIndex) == null) {
            return;
        }

        // The stored target must be a Double; its toString becomes the label text, so 75 is shown
        // as 75.0.
        Double targetValue = (Double) dataEntry.objectData.get(targetMarkerDataIndex);
        Transformer xTransformer = chart.getXTransformer();
        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());

        float left = xTransformer.getPixelForValue(dataEntry.getX());
        float top = yTransformer.getPixelForValue(targetValue.floatValue());

        MarkerShape markerShape;
        if(chart.isRotated()) {
            markerShape = MarkerShapeCreator.createMarker(barDataSetOption.getTargetMarkerProperties(),
                    top, left, 90);
        }else {
            markerShape = MarkerShapeCreator.createMarker(barDataSetOption.getTargetMarkerProperties(),
                    left, top,0);
        }
        if(plotOptions.isTargetLabelEnabled) {
            MPPointF referencePoint = new MPPointF(0.5f,0.5f);
            // Half the wider of the bar and its first level-marker band, along the category axis.
            // A 20 px bar with a 30 px band gives 15.
            float offset = Math.max(levelMarkerBound.width(), mainShape.getWidth()) / 2;
            // Rotated bars are transposed, so height is the category-axis extent. The pixel pair
            // is swapped back for the label.
            if(chart.isRotated()) {
                offset = Math.max(levelMarkerBound.height(), mainShape.getHeight()) / 2;
                float temp = top;
                top = left;
                left = temp;
            }
            if(plotOptions.horizontalTargetLabelPosition != BarPlotOptions.HorizontalTargetLabelPosition.CENTER) {
                if(plotOptions.horizontalTargetLabelPosition == BarPlotOptions.HorizontalTargetLabelPosition.LEFT) {
                    // The X offset plus the half-width always applies along the category axis.
                    // With an offset of 15 and an X offset of 5, a RIGHT label starts 20 px right
                    // of the marker, with reference x 0.
                    left = left - (chart.isRotated() ? plotOptions.targetLabelYOffset : plotOptions.targetLabelXOffset+offset);
                    referencePoint.x = 1;
                }else {
                    left = left + (chart.isRotated() ? plotOptions.targetLabelYOffset : plotOptions.targetLabelXOffset+offset);
                    referencePoint.x = 0;
                }
            }

            if(plotOptions.verticalTargetLabelPosition != BarPlotOptions.VerticalTargetLabelPosition.CENTER) {
                if(plotOptions.verticalTargetLabelPosition == BarPlotOptions.VerticalTargetLabelPosition.TOP) {
                    // On rotated charts the vertical direction is the category axis, so the
                    // half-width joins the X offset here.
                    top = top - (chart.isRotated() ? (offset + plotOptions.targetLabelXOffset) : plotOptions.targetLabelYOffset);
                    referencePoint.y = 1;
                }else {
                    top = top + (chart.isRotated() ? (offset + plotOptions.targetLabelXOffset) : plotOptions.targetLabelYOffset);
                    referencePoint.y = 0;
                }
            }
            TextShape textShape = generateShapeForTextAt(targetValue.toString(), left, top, referencePoint, 0, Float.NaN, LABEL_PAINT);
            textShape.setColor(plotOptions.targetLabelTextColor);
            textShape.setTextSize(plotOptions.targetLabelTextSize);
            markerShape.addSubShape(textShape);
        }

        // Keeps any sub-shapes the bar already has and appends the marker.
        List<IShape> subShapes = mainShape.getSubShapes();
        if(subShapes == null) {
            subShapes = new ArrayList<>();
        }
        subShapes.add(markerShape);
        mainShape.setSubShapes(subShapes);
    }

    /**
     * Rebuilds every corner renderer with the current radius. The top and bottom renderers swap
     * their corner sets when the first y axis is inverted, and rotated charts use a different
     * pairing from upright ones.
     */
    private static void prepareRounderRenderers(float cornerSize, boolean bIsChartRotated, boolean isYAxisInverted) {
        roundedBarShapeRenderer = new RoundedBarShapeRenderer(cornerSize, cornerSize);
        allCornerRoundRenderer = new EachCornerRoundedBarRenderer(cornerSize, cornerSize, cornerSize, cornerSize);
        if(bIsChartRotated) {
            if(isYAxisInverted) {
                topCornerRoundRenderer = new EachCornerRoundedBarRenderer(0, cornerSize, 0, cornerSize);
                bottomCornerRoundRenderer = new EachCornerRoundedBarRenderer(cornerSize, 0, cornerSize, 0);
            }else {
                bottomCornerRoundRenderer = new EachCornerRoundedBarRenderer(0, cornerSize, 0, cornerSize);
                topCornerRoundRenderer = new EachCornerRoundedBarRenderer(cornerSize, 0, cornerSize, 0);
            }
        }else {
            if(isYAxisInverted) {
                bottomCornerRoundRenderer = new EachCornerRoundedBarRenderer(cornerSize, cornerSize, 0, 0);
                topCornerRoundRenderer = new EachCornerRoundedBarRenderer(0, 0, cornerSize, cornerSize);
            }else {
                topCornerRoundRenderer = new EachCornerRoundedBarRenderer(cornerSize, cornerSize, 0, 0);
                bottomCornerRoundRenderer = new EachCornerRoundedBarRenderer(0, 0, cornerSize, cornerSize);
            }
        }
    }
}
