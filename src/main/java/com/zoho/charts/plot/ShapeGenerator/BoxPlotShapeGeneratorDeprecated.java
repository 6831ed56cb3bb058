/*
 * Turns the box plot data of a ZChart into shapes that can be drawn: a BarShape box per data point
 * spanning two values, a median LineShape, min and max WhiskerShape lines, and TextShape value
 * labels, all stored on the chart's BoxPlotObject. generatePlotSeries walks the box plot data sets
 * and converts domain numbers to pixels through the chart's X transformer and value numbers
 * through the per-axis Y transformer. When the chart is rotated, it swaps the two pixel axes.
 * Label placement goes through generateLabelForBar, which picks an outside or an inside rule. The
 * label helpers style and measure text with the static PAINT that generatePlotSeries sets per data
 * set, so they must run after that setup.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.AxisChartDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.plotdata.BarRangePlotOption;
import com.zoho.charts.plot.plotdata.BoxPlotOptions;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.BoxPlotObject;
import com.zoho.charts.shape.LineShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.TextShape;
import com.zoho.charts.shape.custom.WhiskerShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A generator with only static methods; its only state is the scratch objects below, and each call
 * overwrites them.
 */
@Deprecated
public class BoxPlotShapeGeneratorDeprecated extends TextShapeGenerator {

    /**
     * Shared text paint. generatePlotSeries sets its size, color and typeface per data set, and
     * both label helpers measure and style text with whatever it holds when they are called.
     */
    private static final Paint PAINT = new Paint();
    /**
     * Scratch bounds that getTextBounds fills in generateLabelInside; each call overwrites them.
     */
    private static final Rect BOUNDS = new Rect();
    /**
     * Scratch size that receives the measured text extent in generateLabelInside.
     */
    private static final FSize SIZE = FSize.getInstance(0,0);
    /**
     * Scratch rectangle that generatePlotSeries fills with a box, median or whisker extent before
     * each label call; each label call reads it before the next fill.
     */
    private static final RectF RECTF = new RectF();

    /**
     * Entry point; it only forwards to generatePlotSeries.
     */
    public static void generatePlotShapes(ZChart chart){
        generatePlotSeries(chart);
    }

    /**
     * Rebuilds every box plot shape list from scratch on each call and stores the lists on the
     * BoxPlotObject; it does nothing if the chart has no box plot object. The outer loop acts only
     * as a guard: the first non-empty visible box plot data set starts one pass over all data sets
     * by chart index, and the method returns after that pass.
     */
    public static void generatePlotSeries(ZChart chart){
        BoxPlotObject boxPlotObject = ((BoxPlotObject)chart.getPlotObjects().get(ZChart.ChartType.BOXPLOT));
        if(boxPlotObject==null)
            return;
        BoxPlotOptions boxPlotOptions = ((BoxPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BOXPLOT));
        if(boxPlotOptions==null){
            // Missing options fall back to defaults, so the flags and indices read below always
            // exist.
            boxPlotOptions=new BoxPlotOptions();
        }

        List<DataSet> dataSets = chart.getData().getDataSetByType(ZChart.ChartType.BOXPLOT);

        PlotSeries boxPlotSeries = new PlotSeries();
        // Holds the boxes, one per plotted point, as the series shape list. Box value labels go to
        // text, while median and whisker labels go to componentLabelShapes.
        ArrayList shapes = new ArrayList<>();
        ArrayList<LineShape> mediansLines = new ArrayList<>();
        ArrayList<WhiskerShape> whiskerShapes = new ArrayList<>();
        ArrayList<TextShape> text = new ArrayList<>();
        ArrayList<TextShape> componentLabelShapes = new ArrayList<>();
        for (DataSet dataSet : dataSets) {
            if (!dataSet.isNotEmptyAndVisible()) {
                continue;
            }
            // Any exception thrown while building points, such as a median or whisker value that
            // is not numeric, ends the whole pass. The shapes gathered until then are still stored
            // below.
            try {
                Transformer transformer = chart.getXTransformer();
                double baseLine;
                // baseLine replaces a missing box value in the single-value branch further down.
                if(chart.getBaseLine()!=null)
                    baseLine = chart.getBaseLine().value;
                else
                    baseLine = 0.0d;
                // Half the bar width in domain units, so a box spans xValue ± halfOfBarWidth
                // before it is converted to pixels.
                float halfOfBarWidth = boxPlotOptions.fBarWidth / 2f;
                boolean isRotated = chart.isRotated();
                HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> finalYDataValues = chart.getFinalYDataValues();
                ViewPortHandler viewPortHandler = chart.getViewPortHandler();
                float valuePadding = Utils.convertDpToPixel(4f);
                // A component is drawn only if it is enabled and its objectData index is not
                // negative.
                boolean isMedianEnable = boxPlotOptions.isMedianEnabled && boxPlotOptions.medianDataIndex >= 0;
                boolean isMaxWhiskersEnable = boxPlotOptions.isWhiskersEnabled && boxPlotOptions.maxWhiskersDataIndex >= 0;
                boolean isMinWhiskersEnable = boxPlotOptions.isWhiskersEnabled && boxPlotOptions.minWhiskersDataIndex >= 0;
                boolean isWhisOverlay = boxPlotOptions.whiskerShowOn == BarRangePlotOption.ShowType.OVERLAY;

                // In overlay mode whiskers come as a pair: if either side is unavailable, both are
                // turned off.
                if(isWhisOverlay) {
                    if (!isMaxWhiskersEnable || !isMinWhiskersEnable) {
                        isMaxWhiskersEnable = false;
                        isMinWhiskersEnable = false;
                    }
                }
                boolean isValueaboveBar = boxPlotOptions.isDrawValueAboveBar();
                // Half the whisker cap length in pixels: pixels per domain unit, times the slot
                // width (bar plus space), times the configured fraction, halved. Example: 100 px
                // per unit, bar 0.6, space 0.2 and fraction 0.5 give 100 × 0.8 × 0.5 / 2 = 20 px
                // on each side of the box center.
                float whiskersBandWidth = (transformer.getPixelRangeForDomainValue(1f) * (boxPlotOptions.fBarWidth + (boxPlotOptions.fBarSpace)) * (boxPlotOptions.whiskersBandWidth)) / 2f;
                // When true, whiskers connect to the median pixel instead of to the box ends.
                boolean isTopWhiskerLineAlsoEnable = ((isMaxWhiskersEnable || isMinWhiskersEnable)  && boxPlotOptions.whiskerShowOn == BarRangePlotOption.ShowType.OVERLAY && boxPlotOptions.medianDataIndex >= 0);
                // i is the chart-wide data set index, which is also the key read from
                // finalYDataValues below.
                for (int i = 0; i < chart.getData().getDataSetCount(); i++) {
                    DataSet currentDataSet = chart.getData().getDataSetByIndex(i);
                    // only non-empty box plot data sets are plotted
                    if (currentDataSet.chartType != ZChart.ChartType.BOXPLOT || currentDataSet.isEmptyOrHidden())
                        continue;

                    boolean isDrawvalue = currentDataSet.isDrawValuesEnabled();
                    boolean isDataSetInverted = chart.isInverted(currentDataSet.getAxisIndex());

                    // The paint is set before the visibility check, and every label call for this
                    // data set reads it.
                    PAINT.setTextSize(currentDataSet.getValueTextSize());
                    PAINT.setColor(currentDataSet.getValueTextColor());
                    PAINT.setTypeface(currentDataSet.getValueTypeface());

                    //this dataSet may not visible externally. so we won't draw any shapes even labels
                    if (!currentDataSet.isVisible()) {
                        continue;
                    }
                    Transformer dataSetTransformer = chart.getYTransformer(currentDataSet.getAxisIndex());
                    // Per-point values keyed by entry index: [0] is the domain position, and [1]
                    // and [2] are the two box ends.
                    LinkedHashMap<Integer, double[]> yValueSet = finalYDataValues.get(currentDataSet.getAxisIndex()).get(i);
                    if (yValueSet == null) {
                        continue;
                    }

                    ValueFormatter valueFormatter = currentDataSet.getValueFormatter();
                    IShapeRenderer shapeRenderer = null;
                    AxisChartDataSetOption dataSetOption = (AxisChartDataSetOption) currentDataSet.getDataSetOption();
                    if (dataSetOption != null) {
                        shapeRenderer = dataSetOption.shapeRenderer;
                    }

                    for (int dataIndex : yValueSet.keySet()) {
                        double[] yValue = yValueSet.get(dataIndex);
                        if (dataIndex < 0) {
                            continue;
                        }
                        // indices without an entry are skipped
                        Entry e = currentDataSet.getEntryForIndex(dataIndex);
                        double xValue = yValue[0];
                        if (e == null) {
                            continue;
                        }

                        if (Double.isNaN(xValue)) {
                            continue;
                        }

                        float rectLeft, rectRight;
                        double minimum = xValue - halfOfBarWidth;
                        double maximum = xValue + halfOfBarWidth;
                        rectLeft = transformer.getPixelForValue(minimum);
                        rectRight = transformer.getPixelForValue(maximum);
                        // Swaps the two pixel edges without a temporary when left exceeds right.
                        // With 120 and 80 the sum is 200, so rectRight becomes 200 − 80 = 120 and
                        // rectLeft becomes 200 − 120 = 80; bandWidth is not negative afterwards.
                        if(rectLeft>rectRight){
                            float sum = rectLeft + rectRight;
                            rectRight = sum - rectRight;
                            rectLeft = sum - rectRight;
                        }
                        float bandWidth = rectRight - rectLeft;
                        BarShape barRect = new BarShape();

                        float  rectBottom, rectTop;
                        // if both values are available the box spans between them
                        if (!Double.isNaN(yValue[1]) && !Double.isNaN(yValue[2])) {
                            rectBottom = dataSetTransformer.getPixelForValue(yValue[1]);
                            rectTop = dataSetTransformer.getPixelForValue(yValue[2]);
                            //calculating top and bottom
                            float boxTop, boxBottom;
                            // boxTop ends as the smaller pixel and boxBottom as the larger.
                            // Example: rectBottom 300 and rectTop 150 give a sum of 450, boxBottom
                            // 450 − 150 = 300 and boxTop 150. When rectTop is not smaller, the two
                            // values are taken directly.
                            if (rectTop < rectBottom) {
                                float sum = rectTop + rectBottom;
                                boxBottom = sum - rectTop;
                                boxTop = sum - boxBottom;
                            } else {
                                boxTop = rectBottom;
                                boxBottom = rectTop;
                            }

                            // the two corners of the box plot
                            float cornerX = rectLeft;
                            float cornerY = boxTop;

                            float boxWidth = rectRight - rectLeft;
                            float boxHeight = boxBottom - boxTop;

                            // Because of the swap above, bandWidth is not negative, so chartX is
                            // the left pixel and chartWidth holds the right pixel edge rather than
                            // a width.
                            float chartX = bandWidth < 0 ? rectLeft + bandWidth : rectLeft;
                            float chartWidth = bandWidth < 0 ? rectLeft : rectLeft + bandWidth;

                            // skip boxes outside the visible area
                            if (!isRotated) {
                                // A box is kept only when it overlaps the content area along the
                                // domain axis, tested with its right and left edges. The rotated
                                // case tests the same edges against top and bottom.
                                if (!viewPortHandler.isInBoundsLeft(chartWidth) || !viewPortHandler.isInBoundsRight(chartX))
                                    continue;
                            } else {
                                if (!viewPortHandler.isInBoundsTop(chartWidth) || !viewPortHandler.isInBoundsBottom(chartX))
                                    continue;
                            }

                            // In a rotated chart domain pixels become y and value pixels become x,
                            // so the box's corner and extent are swapped.
                            if (isRotated) {
                                barRect.setX(cornerY);
                                barRect.setY(cornerX);
                                barRect.setWidth(boxHeight);
                                barRect.setHeight(boxWidth);
                            } else {
                                barRect.setX(cornerX);
                                barRect.setY(cornerY);
                                barRect.setWidth(boxWidth);
                                barRect.setHeight(boxHeight);
                            }
                            barRect.setLabel("bar");
                            barRect.setData(e);
                            int color = chart.getColor(currentDataSet, e);
                            barRect.setColor(color);

                            if (isDrawvalue) {
                                // The larger of the two box values is labelled on the side that
                                // isValueaboveBar chooses.
                                double maxValue = Math.max(yValue[1], yValue[2]);
                                String formattedValue = valueFormatter.getFormattedValue(e, maxValue);
                                if (formattedValue != null) {
                                    // generating the max value labels
                                    RECTF.left = barRect.getX();
                                    RECTF.top = barRect.getY();
                                    RECTF.right = barRect.getX() + barRect.getWidth();
                                    RECTF.bottom = barRect.getY() + barRect.getHeight();
                                    TextShape textShape = generateLabelForBar(isDataSetInverted, isRotated, RECTF, maxValue, formattedValue, valuePadding, isValueaboveBar, true);
                                    text.add(textShape);
                                }
                                // generating the min value labels
                                double minValue = Math.min(yValue[1], yValue[2]);
                                formattedValue = valueFormatter.getFormattedValue(e, minValue);

                                if (formattedValue != null) {
                                    // The rectangle is mirrored (left/right and top/bottom
                                    // exchanged) and the side flag is negated, so placement rules
                                    // written for the upper edge act on the lower one. Example:
                                    // for a box from y 150 to 300 and a positive value, top is 300
                                    // and bottom is 150. With isValueaboveBar true, the inside
                                    // rule puts the label at 300 + padding, just below the box. A
                                    // box too short for the text falls back to the outside rule at
                                    // 300 − padding.
                                    RECTF.right = barRect.getX();
                                    RECTF.bottom = barRect.getY();
                                    RECTF.left = barRect.getX() + barRect.getWidth();
                                    RECTF.top = barRect.getY() + barRect.getHeight();
                                    TextShape textShape = generateLabelForBar(isDataSetInverted, isRotated, RECTF, minValue, formattedValue, valuePadding, !isValueaboveBar, true);
                                    text.add(textShape);
                                }
                            }
                        } else {
                            // a missing value falls back to the base line; only the whisker
                            // connection points are taken from these values
                            double leftVal = Double.isNaN(yValue[1]) ? baseLine : yValue[1];
                            double rightVal = Double.isNaN(yValue[2]) ? baseLine : yValue[2];
                            rectBottom = dataSetTransformer.getPixelForValue(leftVal);
                            rectTop = dataSetTransformer.getPixelForValue(rightVal);
                        }

                        // median
                        double medianVal;
                        float medianPoint;
                        // The median pixel is also needed when whiskers connect to it, even if the
                        // median line itself is off. The value is parsed from the entry's
                        // objectData through toString.
                        if (isMedianEnable || isTopWhiskerLineAlsoEnable) {
                            ArrayList<Object> objectData = e.objectData;
                            medianVal = Double.parseDouble(objectData.get(boxPlotOptions.medianDataIndex).toString());
                            medianPoint = dataSetTransformer.getPixelForValue(medianVal);
                        } else {
                            medianVal = 0d;
                            medianPoint = 0f;
                        }
                        if (isMedianEnable) {
                            LineShape medianShape = new LineShape();
                            // The median line spans the full box width at the median's value
                            // pixel.
                            if (isRotated) {
                                medianShape.setStartY(rectLeft);
                                medianShape.setEndY(rectRight);
                                medianShape.setStartX(medianPoint);
                                medianShape.setEndX(medianPoint);
                            } else {
                                medianShape.setStartX(rectLeft);
                                medianShape.setEndX(rectRight);
                                medianShape.setStartY(medianPoint);
                                medianShape.setEndY(medianPoint);
                            }
                            medianShape.setStrokeWidth(boxPlotOptions.medianStrokeWidth);
                            medianShape.setColor(boxPlotOptions.medianColor);
                            medianShape.setData(e);
                            mediansLines.add(medianShape);
                            String formattedValue = valueFormatter.getFormattedValue(e, medianVal);
                            // Median labels use the outside rule, which has no fit check.
                            if (boxPlotOptions.drawMedianValueEnabled && formattedValue != null) {
                                RECTF.left = medianShape.getStartX();
                                RECTF.top = medianShape.getStartY();
                                RECTF.right = medianShape.getEndX();
                                RECTF.bottom = medianShape.getEndY();
                                TextShape textShape = generateLabelForBar(isDataSetInverted, isRotated, RECTF, Double.valueOf(medianVal), formattedValue, valuePadding, true, false);
                                componentLabelShapes.add(textShape);
                            }
                        }

                        // cornerX1 is the box center along the domain axis; edges 80 and 120 give
                        // 100. Whisker caps span the center ± whiskersBandWidth, which is 80 to
                        // 120 for a 20 px half width.
                        float cornerX0 = rectRight + rectLeft;
                        float cornerX1 = cornerX0 / 2;
                        // NaN marks a disabled whisker, and it makes the label side comparisons
                        // below false.
                        double minWhisVal = isMinWhiskersEnable ? Double.parseDouble(e.objectData.get(boxPlotOptions.minWhiskersDataIndex).toString()) : Double.NaN;
                        double maxWhisVal = isMaxWhiskersEnable ? Double.parseDouble(e.objectData.get(boxPlotOptions.maxWhiskersDataIndex).toString()) : Double.NaN;

                        //min whisker
                        if (isMinWhiskersEnable) {
                            WhiskerShape minWhiskerShape = new WhiskerShape();

                            float whiskersPointMin = dataSetTransformer.getPixelForValue(minWhisVal);

                            minWhiskerShape.setStartX(isRotated ? whiskersPointMin : (cornerX1 - whiskersBandWidth));
                            minWhiskerShape.setEndX(isRotated ? whiskersPointMin : (cornerX1 + whiskersBandWidth));
                            minWhiskerShape.setStartY(isRotated ? (cornerX1 - whiskersBandWidth) : whiskersPointMin);
                            minWhiskerShape.setEndY(isRotated ? (cornerX1 + whiskersBandWidth) : whiskersPointMin);

                            // The min whisker connects to the pixel of yValue[2], or to the median
                            // in overlay mode. Both locals hold the same value; rotation only
                            // decides which axis uses it.
                            float minLineXP =  isTopWhiskerLineAlsoEnable ? medianPoint : rectTop;

                            float minLineYP = isTopWhiskerLineAlsoEnable ? medianPoint : rectTop;

                            minWhiskerShape.setConnectToX(isRotated ? minLineXP : cornerX1);
                            minWhiskerShape.setConnectToY(isRotated ? cornerX1 : minLineYP);
                            minWhiskerShape.setColor(boxPlotOptions.whiskersColor);
                            minWhiskerShape.setStrokeWidth(boxPlotOptions.whiskersStrokeWidth);
                            minWhiskerShape.setData(e);
                            minWhiskerShape.setLabel("min_whisker_line");
                            whiskerShapes.add(minWhiskerShape);
                            String rangeValue = valueFormatter.getFormattedValue(e, minWhisVal);

                            if (boxPlotOptions.drawWhiskersValueEnabled && rangeValue != null) {
                                RECTF.left = minWhiskerShape.getStartX();
                                RECTF.top = minWhiskerShape.getStartY();
                                RECTF.right = minWhiskerShape.getEndX();
                                RECTF.bottom = minWhiskerShape.getEndY();
                                // The label goes outside only when the min value lies above the
                                // max value. Otherwise, including when the max whisker is off, it
                                // uses the inside rule without a fit check.
                                TextShape textShape = generateLabelForBar(isDataSetInverted, isRotated, RECTF, Double.valueOf(minWhisVal), rangeValue, valuePadding, minWhisVal > maxWhisVal, false);
                                componentLabelShapes.add(textShape);
                            }
                        }

                        //max whisker
                        if (isMaxWhiskersEnable) {
                            WhiskerShape maxWhiskerShape = new WhiskerShape();
                            float whiskersPointMax = dataSetTransformer.getPixelForValue(maxWhisVal);

                            maxWhiskerShape.setStartX(isRotated ? whiskersPointMax : (cornerX1 - whiskersBandWidth));
                            maxWhiskerShape.setEndX(isRotated ? whiskersPointMax : (cornerX1 + whiskersBandWidth));
                            maxWhiskerShape.setStartY(isRotated ? (cornerX1 - whiskersBandWidth) : whiskersPointMax);
                            maxWhiskerShape.setEndY(isRotated ? (cornerX1 + whiskersBandWidth) : whiskersPointMax);

                            // The max whisker connects to the pixel of yValue[1], or to the median
                            // in overlay mode.
                            float maxLineXP = isTopWhiskerLineAlsoEnable ? medianPoint : rectBottom;
                            float maxLineYP = isTopWhiskerLineAlsoEnable ? medianPoint : rectBottom;

                            maxWhiskerShape.setConnectToX(isRotated ? maxLineXP : cornerX1);
                            maxWhiskerShape.setConnectToY(isRotated ? cornerX1 : maxLineYP);
                            maxWhiskerShape.setColor(boxPlotOptions.whiskersColor);
                            maxWhiskerShape.setStrokeWidth(boxPlotOptions.whiskersStrokeWidth);
                            maxWhiskerShape.setData(e);
                            maxWhiskerShape.setLabel("max_whisker_horizontal_line");
                            whiskerShapes.add(maxWhiskerShape);
                            String rangeValue = valueFormatter.getFormattedValue(e, maxWhisVal);
                            if (boxPlotOptions.drawWhiskersValueEnabled) {
                                if (rangeValue != null) {
                                    RECTF.left = maxWhiskerShape.getStartX();
                                    RECTF.top = maxWhiskerShape.getStartY();
                                    RECTF.right = maxWhiskerShape.getEndX();
                                    RECTF.bottom = maxWhiskerShape.getEndY();
                                    // Outside placement is used when the max value exceeds the min
                                    // value; a NaN on either side selects the inside rule.
                                    TextShape textShape = generateLabelForBar(isDataSetInverted, isRotated, RECTF, Double.valueOf(maxWhisVal), rangeValue, valuePadding, maxWhisVal > minWhisVal, false);
                                    componentLabelShapes.add(textShape);
                                }
                            }
                        }

                        // A custom renderer from the data set option replaces the default drawing
                        // of the box.
                        if(shapeRenderer != null){
                            barRect.setRenderer(shapeRenderer);
                        }
                        shapes.add(barRect);
                    }
                }
            }catch (Exception e){
                Log.e("generating bar series", e.getMessage());
            }

            // Reached after the single pass over all data sets, and also after an exception.
            boxPlotSeries.setShapeList(shapes);
            boxPlotSeries.setSubShapes(text);
            boxPlotObject.setBoxPlotSeries(boxPlotSeries);
            boxPlotObject.setMedianShapes(mediansLines);
            boxPlotObject.setWhiskersShapes(whiskerShapes);
            boxPlotObject.setComponentLabelShapes(componentLabelShapes);
            return;
        }
        // This is reached only when no data set is visible and non-empty. The median, whisker and
        // label lists are set empty in this case.
        boxPlotSeries.setShapeList(shapes);
        boxPlotObject.setBoxPlotSeries(boxPlotSeries);
        boxPlotObject.setMedianShapes(mediansLines);
        boxPlotObject.setWhiskersShapes(whiskerShapes);
        boxPlotObject.setComponentLabelShapes(componentLabelShapes);
    }

    /**
     * Takes the outside placement when isValueOnbar is true. Otherwise it takes the inside
     * placement, which for rect series can still fall back to outside when the text does not fit.
     */
    public static TextShape generateLabelForBar(boolean inverted, boolean isRotated, RectF rectF, Double maxValue, String formattedValue, float padding, boolean isValueOnbar, boolean isRectSeries){
        TextShape textShape;
        if(isValueOnbar){
            textShape = generateLabelOutside(inverted, isRotated, rectF, maxValue, formattedValue, padding);
        }else{
            textShape = generateLabelInside(inverted, isRotated, rectF, maxValue, formattedValue, padding, isRectSeries);
        }
        return textShape;
    }

    /**
     * Places text just beyond the rectangle edge on the value's side, centered on the other axis.
     * A value at or above zero on a normal axis, or at or below zero on an inverted one, goes
     * above the top edge (rotated: left of the left edge). Other values go below the bottom edge
     * (rotated: right of the right edge), so zero always takes the first side.
     */
    private static TextShape generateLabelOutside(boolean inverted, boolean isRotated, RectF rectF, Double maxValue, String formattedValue, float padding) {
        float topOrRight,bottomOrLeft;
        MPPointF alignPoint;
        float rotationAngle = 0;
        if (!isRotated) {
            bottomOrLeft = rectF.centerX();

            if ((!inverted && maxValue >= 0) || inverted&&maxValue<=0) {
                topOrRight = rectF.top-padding;
                alignPoint = new MPPointF(0.5f, 1);
            }else{
                topOrRight = rectF.bottom+padding;
                alignPoint = new MPPointF(0.5f, 0);
            }
        }else{
            topOrRight = rectF.centerY();
            if ((!inverted && maxValue >= 0) || inverted&&maxValue<=0){
                bottomOrLeft = rectF.left-padding;
                alignPoint = new MPPointF(1, 0.5f);
            }else{
                bottomOrLeft = rectF.right+padding;
                alignPoint = new MPPointF(0, 0.5f);
            }
        }
        // Styling comes from the shared PAINT as set for the current data set.
        Paint paint = PAINT;

        TextShape textShape = generateShapeForTextAt(formattedValue, bottomOrLeft, topOrRight, alignPoint, rotationAngle, Float.NaN, paint);
        textShape.setRotationAngle(rotationAngle);
        textShape.setTextSize(paint.getTextSize());
        textShape.setTypeface(paint.getTypeface());
        textShape.setColor(paint.getColor());
        return textShape;
    }

    /**
     * Measures the text with PAINT. For rect series it falls back to the outside placement when
     * the rectangle's extent along the value axis cannot hold the text plus padding. Example: a
     * box 12 px tall, text 10 px tall and 4 px padding give 12 < 14, so the label goes outside.
     */
    private static TextShape generateLabelInside(boolean inverted, boolean isRotated, RectF rectF, Double maxValue, String formattedValue, float padding, boolean isRectSeries) {
        Paint paint = PAINT;
        int textCount = formattedValue.length();
        Rect bounds = BOUNDS;

        paint.getTextBounds(formattedValue, 0, textCount, bounds);
        float textWidth = bounds.width();
        float textHeight = bounds.height();

        float rotationAngle = 0;

        FSize size = SIZE;
        Utils.getSizeOfRotatedRectangleByDegrees(textWidth, textHeight, rotationAngle, size);
        if(isRectSeries) {
            if (!isRotated) {
                // abs is needed because the min label passes a mirrored rectangle whose height is
                // negative.
                if (Math.abs(rectF.height()) < size.height+padding) {
                    return generateLabelOutside(inverted, isRotated, rectF, maxValue, formattedValue, padding);
                }
            } else {
                if (Math.abs(rectF.width()) < size.width+padding) {
                    return generateLabelOutside(inverted, isRotated, rectF, maxValue, formattedValue, padding);
                }
            }
        }

        float topOrleft, bootomOrRight;
        MPPointF alignPoint;
        if (!isRotated) {
            bootomOrRight = rectF.centerX();
            // A positive value on a normal axis sits padding inside the top edge. These tests are
            // strict, unlike the outside rule, so a zero value goes to the bottom edge (rotated:
            // the right edge).
            if ((!inverted && maxValue>0)|| inverted&&maxValue<0) {
                topOrleft = rectF.top+padding;
                alignPoint = new MPPointF(0.5f, 0);
            }else{
                topOrleft = rectF.bottom-padding;
                alignPoint = new MPPointF(0.5f, 1);
            }
        } else {
            topOrleft = rectF.centerY();
            if ((!inverted&& maxValue>0)|| inverted&&maxValue<0){
                bootomOrRight = rectF.left+padding;
                alignPoint = new MPPointF(0f, 0.5f);
            }else{
                bootomOrRight = rectF.right-padding;
                alignPoint = new MPPointF(1f, 0.5f);
            }
        }
        TextShape textShape = generateShapeForTextAt(formattedValue, bootomOrRight, topOrleft, alignPoint, rotationAngle, Float.NaN, paint);
        textShape.setRotationAngle(rotationAngle);
        textShape.setTextSize(paint.getTextSize());
        textShape.setTypeface(paint.getTypeface());
        textShape.setColor(paint.getColor());
        return textShape;
    }

}
