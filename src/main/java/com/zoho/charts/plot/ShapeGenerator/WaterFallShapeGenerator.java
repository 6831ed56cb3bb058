/*
 * Builds the drawable shapes for waterfall charts: one BarShape per plotted entry, value labels
 * attached to those bars, connector lines between bars and, in stacked mode, labels for each x
 * value's stack totals with level lines between stacks. generatePlotShapes stores the PlotSeries
 * built by generatePlotSeries on the chart's waterfall plot object. generatePlotSeries reads the
 * chart's precomputed x/y pairs per axis and data set, turns them into pixels through the chart's
 * transformers, and places labels through generateLabelForBar and generateStackValueLabel. Label
 * measuring shares the static LABEL_PAINT and LABEL_BOUND, so a label must be measured just before
 * it is generated. The two marker helpers read bar plot options and attach level-marker bars or a
 * target marker to an existing bar.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.BarDataSetOption;
import com.zoho.charts.model.datasetoption.IDataSetOption;
import com.zoho.charts.model.datasetoption.WaterFallDataSetOption;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.plot.charts.SingleChart;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.WaterFallPlotOptions;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LineShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.TextShape;
import com.zoho.charts.shape.WaterFallPlotObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless apart from the three static scratch objects below, so every method is static and
 * callers pass the chart and data set in.
 */
public class WaterFallShapeGenerator extends TextShapeGenerator {

    /**
     * One Paint shared by all label work here; each caller sets text size, typeface and color on
     * it before measuring or generating, so its state is whatever the last setter left.
     */
    private static final Paint LABEL_PAINT = new Paint();
    /**
     * Holds the pixel bounds of the most recently measured label text; generateLabelOutside and
     * generateLabelInside read its width (and height) instead of measuring again.
     */
    private static final Rect LABEL_BOUND = new Rect();
    /**
     * Scratch size that generateLabelInside fills with the label's extent after rotation, then
     * compares with the bar's extent.
     */
    private static final FSize LABEL_SIZE = FSize.getInstance(0, 0);


    /**
     * The plot object under ZChart.ChartType.WATERFALL must already exist, because its series is
     * replaced without a null check.
     */
    public static void generatePlotShapes(ZChart chart) {
        WaterFallPlotObject waterFallPlotObject = (WaterFallPlotObject) chart.getPlotObjects().get(ZChart.ChartType.WATERFALL);
        PlotSeries waterFallSeries = generatePlotSeries(chart);
        waterFallPlotObject.setWaterFallSeries(waterFallSeries);
    }


    /**
     * Returns a series whose shape list holds the bars; connector lines and stack total labels go
     * into its sub shapes only when at least one waterfall data set is non-empty and visible.
     */
    public static PlotSeries generatePlotSeries(ZChart chart) {

        PlotSeries waterFallPlotSeries;

        WaterFallPlotOptions waterFallPlotOptions = (WaterFallPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.WATERFALL);
        boolean isStack = waterFallPlotOptions.isStack;
        List<? extends DataSet> dataSetList = chart.getData().getDataSetByType(ZChart.ChartType.WATERFALL);

        waterFallPlotSeries = new PlotSeries();
        List<IShape> barSeries = new ArrayList<>();

        List<IShape> connectorlines = new ArrayList<>();

        // The body returns on the first visible data set, so this loop only serves to find one;
        // the inner loop then walks every data set of the chart itself.
        for (DataSet dataSet : dataSetList) {

            if(!dataSet.isNotEmptyAndVisible()){
                continue;
            }

            // all waterfall data sets are laid out together once a visible one is found
            try {
                ViewPortHandler viewPortHandler = chart.getViewPortHandler();
                Transformer xTransformer = chart.getXTransformer();
                Transformer yTransformer;

                double baseLine;
                if (!isStack && chart.getBaseLine() != null) {
                    baseLine = chart.getBaseLine().value;
                } else {
                    baseLine = 0.0;
                }

                // Float.NaN never equals any x, so the first entry always starts a new stack and
                // resets the sign flags.
                double lastX = Float.NaN;

                // Half the bar width in x-axis units; each bar spans x minus size to x plus size,
                // so a width of 0.6 at x = 3 gives 2.7 to 3.3 before pixel mapping.
                float size = waterFallPlotOptions.fBarWidth / 2f;

                // Pixel gap kept between stacked segments of the same sign at one x.
                float segmentSpace = waterFallPlotOptions.segmentSpacePx;

                boolean rotated = chart.isRotated();

                // Keyed by y-axis index, then by data set index, then by entry index; each array
                // carries the entry's x in slot 0 and the bar's end value in slot 1.
                Map<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> finalYDataValues = chart.getFinalYDataValues();

                // Last end value seen for each x, so a percent-stack segment's own size is its end
                // minus the end value of the segment below it.
                HashMap<Double, Double> hashMapX = new HashMap<>();
                // Running sums of positive and negative contributions per x, read later to place
                // stack total labels and level lines.
                HashMap<Double, Double> positiveSum = new HashMap<>();
                HashMap<Double, Double> negativeSum = new HashMap<>();
                // Insertion order records the order in which each x first appears, which later
                // fixes the left-to-right order of stack totals; the value is the axis index of
                // the first entry seen at that x.
                LinkedHashMap<Double, Integer> positiveStackDataLabels = new LinkedHashMap<>();
                // x values of cascade entries
                HashSet<Double> xvalues = new HashSet<>();

                boolean isPercentStack = waterFallPlotOptions.isPercentStack;


                // Passed to ScreenPxMapper.stepAndPositionForBar as the value limit: 2 for plain
                // waterfalls, unlimited for stacked ones.
                int maxLimitOnValuesNotForStack = 2;

                int maxLimitOnValuesForStack = Integer.MAX_VALUE;

                SingleChart.DataLabelRenderingMode dataLabelRenderingMode = chart.getDataLabelRenderingMode();
                // Every mode except SHOW_ALL takes the path that tests whether a label fits and
                // caches it; ALIGN also asks for aligned placement.
                boolean skipOverlappingLabels = dataLabelRenderingMode != SingleChart.DataLabelRenderingMode.SHOW_ALL;
                boolean drawAlignedLabels = chart.getDataLabelRenderingMode() == SingleChart.DataLabelRenderingMode.ALIGN;

                int barLabelMaxLimitOnValues;
                float stackLabelOffsetAbove;
                double stackLabelTextSize = 0.0;
                double stackLabelTextSize2 = 0.0;


                barLabelMaxLimitOnValues = isStack ? maxLimitOnValuesForStack : maxLimitOnValuesNotForStack;
                // 4 dp of padding between a bar and its value label; in stacked mode it is later
                // enlarged for stack total labels.
                stackLabelOffsetAbove = Utils.convertDpToPixel(4f);

                float labelPadding = stackLabelOffsetAbove;

                RectF contentRect = chart.getViewPortHandler().getContentRect();

                // Per-bar connector lines exist only for plain waterfalls; stacked charts draw
                // level lines between stack totals further down.
                boolean enableConnectorLines = !waterFallPlotOptions.isStack && waterFallPlotOptions.isConnectorLineEnabled;

                boolean stackSumDataLabelsEnable = waterFallPlotOptions.showStackSumValue;

                Double tempPos, tempNeg;
                // Walks the chart's data sets by index so the index matches the second key of
                // finalYDataValues.
                for (int index = 0; index < chart.getData().getDataSetCount(); index++) {

                    DataSet set = (DataSet) chart.getData().getDataSetByIndex(index);

                    if (set.chartType != ZChart.ChartType.WATERFALL || set.isEmptyOrHidden()) {
                        continue;
                    }

                    WaterFallDataSetOption waterFallDataSetOption = (WaterFallDataSetOption) set.getDataSetOption();
                    double valueTextSize = set.getValueTextSize();
                    boolean inverted = chart.isInverted(set.getAxisIndex());

                    boolean drawValuesEnabled = set.isDrawValuesEnabled();

                    // The shared paint gets this set's value style so getTextBounds below measures
                    // labels in the size they will be drawn.
                    Paint valuePaint = LABEL_PAINT;
                    valuePaint.setTextSize(set.getValueTextSize());
                    valuePaint.setTypeface(set.getValueTypeface());
                    valuePaint.setColor(set.getValueTextColor());

                    if (!set.isVisible())
                        continue;

                    yTransformer = chart.getYTransformer(set.getAxisIndex());

                    // A set with no computed values is skipped; entries are not recomputed here.
                    LinkedHashMap<Integer, double[]> dataValues = finalYDataValues.get(set.getAxisIndex()).get(index);

                    if (dataValues == null)
                        continue;

                    ValueFormatter formatter = set.getValueFormatter();

                    IDataSetOption dataSetOption = set.getDataSetOption();
                    IShapeRenderer renderer = dataSetOption != null ? set.getDataSetOption().shapeRenderer : null;

                    // Running total along this set's entries; a cascade entry replaces it, every
                    // other entry adds to it, so a cascade bar that has no value of its own shows
                    // the total built so far.
                    double cumulativeSum = 0.0;
                    // Pixel anchor where the next connector line starts, usually the right edge of
                    // the previous bar at its end value.
                    float connectorX = -1;
                    float connectorY = -1;
                    // Reset for each data set, so connector lines never join bars of different
                    // sets.
                    boolean hasPreviousBar = false;
                    // Whether a segment of that sign was already drawn at the current x; a second
                    // segment of the same sign then gets a gap from the first.
                    boolean prevStackedValuesPositive = false;
                    boolean prevStackedValuesNegative = false;

                    // The map's key order sets the order in which bars, connectors and running
                    // totals are built.
                    for (int j : dataValues.keySet()) {

                        double[] vals = dataValues.get(j);
                        // Negative keys and pairs with a NaN x or end value produce no bar and
                        // leave the running total and connector anchor unchanged.
                        if (j < 0) continue;
                        Entry e = (Entry) set.getEntryForIndex(j);

                        if (e == null) continue;

                        if (Double.isNaN(vals[0])) continue;
                        if (Double.isNaN(vals[1])) continue;

                        // An entry is a cascade entry when a data index is configured and the
                        // value there parses to a non-zero integer; a value that is not an integer
                        // throws, and the catch below logs it and ends generation for every set.
                        boolean isCascadeEntry = waterFallPlotOptions.cascadeCategoriesDataIndex >= 0 && Integer.parseInt(e.objectData.get(waterFallPlotOptions.cascadeCategoriesDataIndex).toString()) != 0;

                        BarShape barShape = new BarShape();
                        double xX = vals[0];
                        double yY = vals[1];

                        // a new x value starts a new stack
                        if (Double.isNaN(xX) || xX != lastX) {
                            lastX = xX;
                            prevStackedValuesPositive = false;
                            prevStackedValuesNegative = false;
                        }

                        double left = xX - size;
                        double right = xX + size;
                        // The entry's own contribution, with NaN treated as 0; it sets the bar's
                        // length, its label text and the running total.
                        double y = Double.isNaN(e.getY()) ? 0.0 : e.getY();

                        // a cascade entry without its own value shows the running total
                        if (isCascadeEntry && y == 0) {
                            y = cumulativeSum;
                        }

                        // In percent stacks the contribution is taken from the stacked end values
                        // instead: with 30 and then 80 at one x, the second segment gets y = 80 −
                        // 30 = 50.
                        if (isPercentStack) {
                            if (hashMapX.containsKey(e.getX())){
                                y = yY - hashMapX.get(e.getX());
                            } else {
                                y = yY;
                            }
                        } else if (stackSumDataLabelsEnable || waterFallPlotOptions.isConnectorLineEnabled){
                            if (y >= 0) {
                                tempPos = positiveSum.get(e.getX());
                                if (tempPos == null)
                                    tempPos = 0.0;
                                positiveSum.put(e.getX(), tempPos + y);
                                stackLabelTextSize = valueTextSize;
                            }
                            else {
                                tempNeg = negativeSum.get(e.getX());
                                if (tempNeg == null)
                                    tempNeg = 0.0;
                                negativeSum.put(e.getX(), tempNeg + y);
                                stackLabelTextSize2 = valueTextSize;
                            }

                            // Only the first axis index per x is kept, so all totals at one x are
                            // placed on that axis.
                            if (!positiveStackDataLabels.containsKey(e.getX())) {
                                positiveStackDataLabels.put(e.getX(), set.getAxisIndex());
                            }
                        }

                        // Stored after use, so the next segment at this x sees this one's end
                        // value.
                        hashMapX.put(e.getX(), yY);
                        // The bar's start value: with an end value of 80 and a contribution of 50,
                        // the bar covers 30 to 80.
                        double previousY = yY - y;

                        // Compares the pixels of the end and start values, with the comparison
                        // reversed in stacked mode; the flag is only passed on to
                        // ScreenPxMapper.stepAndPositionForBar.
                        boolean drawbar;
                        if (!isStack) {
                            drawbar = yTransformer.getPixelForValue(yY) > yTransformer.getPixelForValue(previousY);
                        } else {
                            drawbar = yTransformer.getPixelForValue(yY) < yTransformer.getPixelForValue(previousY);
                        }

                        // posX/negX are the pixel edges of left/right, posY the end value's pixel
                        // and negY the start value's pixel; they are not ordered yet.
                        float posX = xTransformer.getPixelForValue(left);
                        float posY = yTransformer.getPixelForValue(yY);
                        float negY = yTransformer.getPixelForValue(previousY);
                        float negX = xTransformer.getPixelForValue(right);

                        // Runs from the previous anchor horizontally to this bar's left edge at
                        // the anchor's height; in rotated charts both coordinates swap so the line
                        // runs vertically.
                        if (enableConnectorLines && hasPreviousBar) {
                            LineShape connector = new LineShape();
                            if (chart.isRotated()) {
                                connector.setStartX(connectorY);
                                connector.setEndX(connectorY);
                                connector.setStartY(connectorX);
                                connector.setEndY(posX);
                            } else {
                                connector.setStartX(connectorX);
                                connector.setEndX(posX);
                                connector.setStartY(connectorY);
                                connector.setEndY(connectorY);
                            }
                            connector.setColor(waterFallPlotOptions.connectorLineColor);
                            connector.setStrokeWidth(waterFallPlotOptions.connectorLineStrokeWidth);
                            connectorlines.add(connector);
                        }

                        // With zero lines enabled, a zero bar only sets the anchor when it is the
                        // first bar (at its left edge); later zero bars keep the old anchor, so
                        // the next connector bridges them. Otherwise the anchor moves to this
                        // bar's right edge at its end value.
                        if (y == 0) {
                            if(waterFallPlotOptions.isZeroLineEnabled) {
                                if (!hasPreviousBar) {
                                    connectorX = posX;
                                    connectorY = posY;
                                }
                            }else{
                                connectorX = negX;
                                connectorY = posY;
                            }
                        } else {
                            connectorX = negX;
                            connectorY = posY;
                        }

                        // Updated before the cull below, so bars scrolled out of view still count
                        // toward later cascade totals.
                        if(isCascadeEntry){
                            cumulativeSum = y;
                        }else{
                            cumulativeSum += y;
                        }

                        // Gap for Negative and Positive values.
                        float gap = 1.0F;
                        // Shrinks a second same-sign segment from its start side: posY = 100, negY
                        // = 150 and segmentSpace = 4 give negY = 146; if the bar is shorter than
                        // segmentSpace, only 1 pixel is taken. Negative segments are trimmed at
                        // the end-value side instead.
                        if (yY >= 0 && prevStackedValuesPositive) {
                            float distance = Math.abs(posY - negY);
                            if (!(distance < segmentSpace)) {
                                gap = segmentSpace;
                            }
                            if (posY < negY) {
                                negY = negY - gap;
                            } else {
                                negY = negY + gap;
                            }
                        } else if (yY < 0 && prevStackedValuesNegative) {
                            float distance = Math.abs(posY - negY);
                            if (!(distance < segmentSpace)) {
                                gap = segmentSpace;
                            }
                            if (posY < negY) {
                                posY = posY + gap;
                            } else {
                                posY = posY - gap;
                            }
                        }

                        // order the edges so that left <= right and top <= bottom
                        if (posX > negX) {
                            // Swaps by sum and difference: posX = 120, negX = 80 gives tempS =
                            // 200, negX = 120, posX = 80, so after both swaps posX/posY are the
                            // smaller edges and negX/negY the larger.
                            float tempS = posX + negX;
                            negX = tempS - negX;
                            posX = tempS - negX;
                        }

                        if (negY < posY) {
                            float tempS = posY + negY;
                            negY = tempS - negY;
                            posY = tempS - negY;
                        }


                        // Both are non-negative after the swaps, so barL and barR equal posX and
                        // negX here.
                        float tempLen = negX - posX;
                        float tempSize = negY - posY;

                        float barL;
                        float barR;
                        if (tempLen < 0)
                            barL = posX + tempLen;
                        else
                            barL = posX;

                        if (tempLen < 0)
                            barR = posX;
                        else
                            barR = posX + tempLen;

                        // Bars wholly outside the content area are skipped, but hasPreviousBar is
                        // still set so the next visible bar draws its connector from the anchor
                        // recorded above; the sign flags are not updated for a skipped bar.
                        if (rotated) {
                            if (!viewPortHandler.isInBoundsTop(barR)) {
                                hasPreviousBar = true;
                                continue;
                            }
                            if (!viewPortHandler.isInBoundsBottom(barL)) {
                                hasPreviousBar = true;
                                continue;
                            }
                        } else {
                            if (!viewPortHandler.isInBoundsLeft(barR)) {
                                hasPreviousBar = true;
                                continue;
                            }
                            if (!viewPortHandler.isInBoundsRight(barL)) {
                                hasPreviousBar = true;
                                continue;
                            }
                        }

                        // Rotated charts put the value axis horizontally, so the x/y pair and
                        // width/height swap.
                        if (rotated) {
                            barShape.setX(posY);
                            barShape.setY(posX);
                            barShape.setWidth(tempSize);
                            barShape.setHeight(tempLen);
                        } else {
                            barShape.setX(posX);
                            barShape.setY(posY);
                            barShape.setWidth(tempLen);
                            barShape.setHeight(tempSize);
                        }

                        // Marks this shape as a main bar, as opposed to the "levelMarker" bars
                        // built further down.
                        barShape.setLabel("bar");

                        barShape.setData(e);

                        // The color uses the entry's raw y, not the contribution computed above; a
                        // raw y of NaN matches neither comparison and leaves the bar's default
                        // color.
                        if(isCascadeEntry){
                            xvalues.add(xX);
                            if(waterFallDataSetOption!=null && waterFallDataSetOption.cascadeCategoriesColor != -1){
                                barShape.setColor(waterFallDataSetOption.cascadeCategoriesColor);
                            }else {
                                barShape.setColor(set.getColor(j));
                            }

                        }else if(e.getY() >= 0){
                            if(waterFallDataSetOption!=null && waterFallDataSetOption.risingCategoriesColor != -1){
                                barShape.setColor(waterFallDataSetOption.risingCategoriesColor);
                            }else{
                                barShape.setColor(set.getColor(j)); // Normal Categories Color..
                            }

                        }else if (e.getY() < 0){

                            if(waterFallDataSetOption!=null && waterFallDataSetOption.fallingCategoriesColor != -1){
                                barShape.setColor(waterFallDataSetOption.fallingCategoriesColor);
                            }else{
                                barShape.setColor(set.getColor(j)); // Normal Categories Color..
                            }
                        }

                        if(drawValuesEnabled){
                            TextShape valueShape;
                            // The label shows the contribution y, so a cascade bar shows the
                            // running total it took.
                            String formattedValue = formatter.getFormattedValue(e, y);
                            // SHOW_ALL: measure into LABEL_BOUND, then build and attach the label
                            // with no overlap or fit check.
                            if(!skipOverlappingLabels){
                                valuePaint.getTextBounds(formattedValue, 0, formattedValue.length(), LABEL_BOUND);
                                valueShape = generateLabelForBar(chart, set,inverted, rotated, barShape, y,formattedValue, stackLabelOffsetAbove, viewPortHandler);
                                List<IShape> subShape = new ArrayList<>(1);
                                subShape.add(valueShape);
                                barShape.setSubShapes(subShape);

                            }else if (!ScreenPxMapper.isLabelSkippedForData(set, e)) {

                                // A stored offset lets later calls place the label again relative
                                // to the data point without rerunning the fit test.
                                Point labelOffset = ScreenPxMapper.getLabelOffsetForData(set, e);
                                float valuePointX;
                                float valuePointY;
                                // The reference point is the entry's x and end value in pixels,
                                // with the roles swapped for rotated charts.
                                if(!chart.isRotated()){
                                    valuePointX = xTransformer.getPixelForValue(xX);
                                }else{
                                    valuePointX = yTransformer.getPixelForValue(yY);
                                }
                                if(!chart.isRotated()){
                                    valuePointY = yTransformer.getPixelForValue(yY);
                                }else{
                                    valuePointY = xTransformer.getPixelForValue(xX);
                                }

                                if(labelOffset==null){

                                    // LABEL_BOUND must hold this text's bounds before
                                    // generateLabelForBar, which reads its size.
                                    valuePaint.getTextBounds(formattedValue, 0, formattedValue.length(), LABEL_BOUND);
                                    valueShape = generateLabelForBar(chart, set,inverted, rotated, barShape, y,formattedValue, stackLabelOffsetAbove, viewPortHandler);

                                    boolean fits = true;
                                    // For stacked charts the label must fit inside its own segment
                                    // (width when rotated, height otherwise), and contentRect
                                    // becomes the bar's bounds for the placement check below.
                                    if (isStack) {
                                        contentRect = barShape.getBound();
                                        if ((chart.isRotated() && (valueShape.getBound().width() > contentRect.width())) || (chart.isRotated() ? false : valueShape.getBound().height() > contentRect.height())) {
                                            fits = false;
                                        }
                                    }

                                    // A null step from ScreenPxMapper means no position was found
                                    // within the given rectangle and value limit.
                                    fits = fits && (ScreenPxMapper.stepAndPositionForBar(valueShape, contentRect, barLabelMaxLimitOnValues, drawbar, drawAlignedLabels) != null);

                                    if (fits) {
                                        // The offset is stored relative to the reference point, so
                                        // on a later call the label follows the bar's new pixel
                                        // position.
                                        float xOffset = valueShape.getX() - valuePointX;
                                        float yOffset = valueShape.getY() - valuePointY;
                                        ScreenPxMapper.setLabelOffsetForData(set, e, new Point(xOffset, yOffset));
                                        List<IShape> subShape = new ArrayList<>(1);
                                        subShape.add(valueShape);
                                        barShape.setSubShapes(subShape);

                                    } else {
                                        // Recorded as skipped, so later calls skip this entry at
                                        // the check above.
                                        ScreenPxMapper.skipLabelForData(set, e);
                                    }
                                }else{
                                    // Rebuilds the label from the stored offset with the paint's
                                    // current style, left-aligned, since the stored position is
                                    // the label's own x/y.
                                    TextShape textShape = new TextShape();
                                    textShape.setText(formattedValue);
                                    textShape.setColor(valuePaint.getColor());
                                    textShape.setTypeface(valuePaint.getTypeface());
                                    textShape.setAlign(Paint.Align.LEFT);
                                    textShape.setTextSize(valuePaint.getTextSize());
                                    textShape.setX((float) (valuePointX + labelOffset.x));
                                    textShape.setY((float) (valuePointY + labelOffset.y));

                                    List<IShape> subShape = new ArrayList<>(1);
                                    subShape.add(textShape);
                                    barShape.setSubShapes(subShape);
                                }

                            }
                        }

                        // Only set when the data set option supplies one; otherwise the BarShape's
                        // default renderer stays.
                        if (renderer != null) {
                            barShape.setRenderer(renderer);
                        }
                        barSeries.add(barShape);

                        // did we draw a positive value at last?
                        if (yY >= 0 && !prevStackedValuesPositive) {
                            // Records which signs already have a segment at this x, for the gap
                            // logic above.
                            prevStackedValuesPositive = true;
                        }
                        else if (yY < 0 && !prevStackedValuesNegative) {
                            prevStackedValuesNegative = true;
                        }
                        // Set for every drawn bar, so the next entry of this set draws a
                        // connector.
                        hasPreviousBar = true;
                    }

                }

                // Stack totals and level lines need the per-x sums, which are filled only when one
                // of these two options is on.
                if (isStack && (stackSumDataLabelsEnable || waterFallPlotOptions.isConnectorLineEnabled)) {
                    float stackLabelOffsetBelow;
                    Iterator<Map.Entry<Double, Integer>> stackEntryIterator;

                    Double posSum;
                    Double negSum;
                    double prevSum;

                    // With labels above bars, stack totals sit past the value labels: twice the
                    // padding plus the height of "q" at the last positive (or negative) value text
                    // size.
                    if (waterFallPlotOptions.isDrawValueAboveBar()) {
                        LABEL_PAINT.setTextSize((float) stackLabelTextSize);
                        stackLabelOffsetAbove = labelPadding * 2 + Utils.calcTextHeight(LABEL_PAINT, "q");
                        LABEL_PAINT.setTextSize((float) stackLabelTextSize2);
                        stackLabelOffsetBelow = labelPadding * 2 + Utils.calcTextHeight(LABEL_PAINT, "q");
                    } else {
                        stackLabelOffsetBelow = stackLabelOffsetAbove;
                    }

                    // From here LABEL_PAINT carries the stack total style that
                    // generateStackValueLabel uses.
                    Paint paint = LABEL_PAINT;
                    paint.setTextSize(waterFallPlotOptions.stackSumValueTextSizeInPx);
                    paint.setTypeface(waterFallPlotOptions.stackSumValueTypeFace);
                    paint.setColor(waterFallPlotOptions.stackSumValueTextColor);

                    boolean rotate = chart.isRotated();

                    List<IShape> stackTextShapeList = new ArrayList<>();
                    // Half a bar width in pixels, negated for an inverted x axis, so level lines
                    // run from one stack's right edge to the next stack's left edge.
                    float xOffset = xTransformer.getPixelRangeForDomainValue(size) * (chart.getXAxis().isInverted() ? -1 : 1);
                    stackEntryIterator = positiveStackDataLabels.entrySet().iterator();
                    // The first x gets only labels; each later x adds labels and a level line from
                    // the previous x.
                    if (stackEntryIterator.hasNext()) {
                        Map.Entry<Double, Integer> mapValue = stackEntryIterator.next();
                        float prevX = xTransformer.getPixelForValue(mapValue.getKey());
                        AxisBase yAxis = chart.getYAxis(mapValue.getValue());

                        // A missing sum counts as 0 for the level math; a present one gets a label
                        // when showStackSumValue is on.
                        posSum = positiveSum.get(mapValue.getKey());
                        if (posSum == null) {
                            posSum = 0.0;
                        } else if (waterFallPlotOptions.showStackSumValue) {
                            String stackLabelText = waterFallPlotOptions.stackSumValueFormatter.getFormattedValue(null, posSum);
                            // For the first x both branches give the sum itself, so its labels sit
                            // at its own totals.
                            float posPixelLabelY = yAxis.getTransformer().getPixelForValue(xvalues.contains(mapValue.getKey()) ? posSum : posSum + 0.0);
                            stackTextShapeList.add(generateStackValueLabel(stackLabelText, prevX, posPixelLabelY, true, rotate, yAxis.isInverted(), stackLabelOffsetAbove));
                        }

                        negSum = negativeSum.get(mapValue.getKey());
                        if (negSum == null) {
                            negSum = 0.0;
                        } else if (waterFallPlotOptions.showStackSumValue) {
                            String stackLabelText = waterFallPlotOptions.stackSumValueFormatter.getFormattedValue(null, negSum);
                            float negPixelLabelY = yAxis.getTransformer().getPixelForValue(xvalues.contains(mapValue.getKey()) ? negSum : negSum + 0.0);
                            stackTextShapeList.add(generateStackValueLabel(stackLabelText, prevX, negPixelLabelY, false, rotate, yAxis.isInverted(), stackLabelOffsetBelow));
                        }

                        // prevSum takes the sum with the larger magnitude, negative on ties going
                        // to the positive: posSum 30 and negSum −50 give −50.
                        if (xvalues.contains(mapValue.getKey())) {
                            prevSum = -negSum > posSum ? negSum : posSum;
                        } else {
                            prevSum = 0.0 + (-negSum > posSum ? negSum : posSum);
                        }
                        // Pixel height of the running level, where the next level line is drawn.
                        float startY = yAxis.getTransformer().getPixelForValue(prevSum);


                        // Walks the remaining x values in order of first appearance.
                        while (stackEntryIterator.hasNext()) {
                            mapValue = stackEntryIterator.next();
                            yAxis = chart.getYAxis(mapValue.getValue());
                            float posX1 = xTransformer.getPixelForValue(mapValue.getKey());

                            posSum = positiveSum.get(mapValue.getKey());
                            if (posSum == null) {
                                posSum = 0.0;
                            } else if (waterFallPlotOptions.showStackSumValue) {
                                String stackLabelText = waterFallPlotOptions.stackSumValueFormatter.getFormattedValue(null, posSum);
                                // A cascade x is labeled at its own sum; any other x at the
                                // running level plus its sum: with level 30 and posSum 20 the
                                // label sits at 50.
                                float posPixelLabelY = yAxis.getTransformer().getPixelForValue(xvalues.contains(mapValue.getKey()) ? posSum : prevSum + posSum);
                                stackTextShapeList.add(generateStackValueLabel(stackLabelText, posX1, posPixelLabelY, true, rotate, yAxis.isInverted(), stackLabelOffsetAbove));
                            }

                            negSum = negativeSum.get(mapValue.getKey());
                            if (negSum == null) {
                                negSum = 0.0;
                            } else if (waterFallPlotOptions.showStackSumValue) {
                                String stackLabelText = waterFallPlotOptions.stackSumValueFormatter.getFormattedValue(null, negSum);
                                float negPixelLabelY = yAxis.getTransformer().getPixelForValue(xvalues.contains(mapValue.getKey()) ? negSum : prevSum + negSum);
                                stackTextShapeList.add(generateStackValueLabel(stackLabelText, posX1, negPixelLabelY, false, rotate, yAxis.isInverted(), stackLabelOffsetBelow));
                            }

                            // A cascade x resets the level to its dominant sum; others add to it,
                            // so sums of 30, then 20, then a cascade 80 give levels 30, 50, 80.
                            if (xvalues.contains(mapValue.getKey())) {
                                prevSum = -negSum > posSum ? negSum : posSum;
                            } else {
                                prevSum += -negSum > posSum ? negSum : posSum;
                            }

                            // Becomes the start height of the next level line.
                            float endY = yAxis.getTransformer().getPixelForValue(prevSum);

                            LineShape lineShape = new LineShape();
                            // The line sits at the level before this x, joining the previous
                            // stack's right edge to this stack's left edge.
                            if (rotate) {
                                lineShape.setStartX(startY);
                                lineShape.setEndX(startY);
                                lineShape.setStartY(prevX + xOffset);
                                lineShape.setEndY(posX1 - xOffset);
                            } else {
                                lineShape.setStartX(prevX + xOffset);
                                lineShape.setEndX(posX1 - xOffset);
                                lineShape.setStartY(startY);
                                lineShape.setEndY(startY);
                            }

                            lineShape.setColor(waterFallPlotOptions.connectorLineColor);
                            lineShape.setStrokeWidth(waterFallPlotOptions.connectorLineStrokeWidth);
                            // Lines are built in any case but kept only when connector lines are
                            // enabled.
                            if (waterFallPlotOptions.isConnectorLineEnabled) {
                                connectorlines.add(lineShape);
                            }

                            startY = endY;
                            prevX = posX1;
                        }
                    }
                    // Stack total labels go into the same sub shape list as the lines, after them.
                    connectorlines.addAll(stackTextShapeList);
                }


            } catch (Exception e) {
                // Any exception ends generation; the bars and lines built before it are still
                // stored below.
                Log.e("generating bar series", String.valueOf(e.getMessage()), e);
            }

            // Reached for the first visible data set, whether or not generation failed.
            waterFallPlotSeries.setShapeList(barSeries);
            waterFallPlotSeries.setSubShapes(connectorlines);
            return waterFallPlotSeries;
        }
        // Reached only when no waterfall data set is visible; the series then has an empty bar
        // list and no sub shapes.
        waterFallPlotSeries.setShapeList(barSeries);
        return waterFallPlotSeries;
    }


    /**
     * Positive totals go beyond the top of the value axis and negative ones beyond the bottom,
     * reversed for an inverted y axis; the anchor point picks which side of the text touches that
     * spot.
     */
    private static IShape generateStackValueLabel(String stackLabelText, float valueTextPosPixelX, float valueTextPosPixelY, boolean posSum, boolean rotate, boolean yAxisInverted, float labelOffset) {
        IShape textShape;
        float labelY;
        // Taken from MPPointF's pool and returned after the text shape is built.
        MPPointF point = MPPointF.getInstance();
        if (!rotate) {
            // Positive on a normal axis or negative on an inverted one: the label ends labelOffset
            // above the point, anchored at its bottom center.
            if ((!yAxisInverted && posSum) || (yAxisInverted && !posSum)) {
                labelY = valueTextPosPixelY - labelOffset;
                point.x = 0.5F;
                point.y = 1;
            } else {
                labelY = valueTextPosPixelY + labelOffset;
                point.x = 0.5F;
                point.y = 0.0F;
            }
        } else {
            // rotated charts swap the x and y positions
            float sum = valueTextPosPixelX + valueTextPosPixelY;
            // Swaps the two coordinates by sum and difference: x = 200, y = 80 give sum 280,
            // labelY = 200, swappedX = 80.
            labelY = sum - valueTextPosPixelY;
            float swappedX = sum - labelY;
            // After the swap the value runs along x, so a positive total on a normal axis ends
            // labelOffset left of the point, right-aligned (offset 10 gives 70).
            if ((!yAxisInverted && posSum) || (yAxisInverted && !posSum)) {
                valueTextPosPixelX = swappedX - labelOffset;
                point.x = 1.0F;
            } else {
                valueTextPosPixelX = swappedX + labelOffset;
                point.x = 0.0F;
            }
            point.y = 0.5F;
        }
        // No rotation and no maximum width are given; the text is measured with LABEL_PAINT in the
        // stack total style.
        textShape = TextShapeGenerator.generateShapeForTextAt(stackLabelText, valueTextPosPixelX, labelY, point, 0, Float.NaN, LABEL_PAINT);
        MPPointF.recycleInstance(point);
        return textShape;
    }

    /**
     * Linear search by axis index; returns null when no axis in the list has that index.
     */
    private static YAxis getAxisForAxisIndex(List<YAxis> yAxisList, int axisIndex) {
        for (YAxis yAxis : yAxisList) {
            if (yAxis.getAxisIndex() == axisIndex) {
                return yAxis;
            }
        }
        return null;
    }

    /**
     * Caller must have measured text into LABEL_BOUND first; the waterfall option
     * isDrawValueAboveBar picks a position beyond the bar's end over one inside it.
     */
    public static TextShape generateLabelForBar(ZChart chart, DataSet dataSet, boolean inverted,  boolean rotated, BarShape originShape , Double value, String text, float offset, ViewPortHandler viewPortHandler) {
        WaterFallPlotOptions waterFallPlotOptions = (WaterFallPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.WATERFALL);
        if (waterFallPlotOptions.isDrawValueAboveBar()) {
            return generateLabelOutside(dataSet, inverted, rotated, originShape, value, text, offset, viewPortHandler);
        } else {
            return generateLabelInside(dataSet,inverted, rotated, originShape, value, text, offset, viewPortHandler);
        }
    }


    /**
     * Places the label just beyond the bar's end on the value side and moves it into the viewport
     * through generateDataLabelsWithinViewPort, using LABEL_BOUND's width as the text width.
     */
    private static TextShape generateLabelOutside(DataSet dataSet,boolean inverted,  boolean rotated, BarShape originShape, Double value, String text, float offset, ViewPortHandler viewPortHandler) {
        MPPointF point;
        List<IShape> subshape = new ArrayList<>(1);
        float fontSize = dataSet.getValueTextSize();
        float x;
        float y;
        if (!rotated) {
            // Zero counts as positive on a normal axis and as negative on an inverted one, so a
            // zero bar is labeled above its top edge in both cases.
            if ((!inverted && value >= 0) || (inverted && value <= 0)) {
                y = originShape.getY() - offset;
                point = new MPPointF(0.5f, 1);
            } else {
                y = originShape.getY() + originShape.getHeight() + offset;
                point = new MPPointF(0.5f, 0);
            }
            x = originShape.centerX();
        } else {

            // Rotated: positive values end labelOffset left of the bar's x, right-aligned; others
            // start labelOffset past its right edge.
            if ((!inverted && value >= 0) || (inverted && value <= 0)) {
                x = originShape.getX() - offset;
                point = new MPPointF(1, 0.5f);
            } else {
                x = originShape.getX() + originShape.getWidth() + offset;
                point = new MPPointF(0f, 0.5f);
            }
            y = originShape.centerY();
        }
        TextShape label = generateDataLabelsWithinViewPort(text, x, y, point, 0, LABEL_BOUND.width(), LABEL_PAINT, viewPortHandler, rotated);
        // Rotation and style are set after placement, from the data set rather than from
        // LABEL_PAINT.
        label.setRotationAngle(0);
        label.setTextSize(fontSize);
        label.setTypeface(dataSet.getValueTypeface());
        label.setColor(dataSet.getValueTextColor());
        return label;
    }


    /**
     * Puts the label inside the bar at its value end, or hands it to generateLabelOutside when the
     * bar is too short to hold it.
     */
    private static TextShape generateLabelInside(DataSet dataSet, boolean inverted, boolean rotated, BarShape originShape, Double value, String text, float offset, ViewPortHandler viewPortHandler) {
        MPPointF point;
        List<IShape> subshape = new ArrayList<>(1);
        float fontSize = dataSet.getValueTextSize();
        Rect bounds = LABEL_BOUND;
        float rotationAngle = 0;
        float x;
        float y;
        // With an angle of 0 the rotated size equals the measured text size.
        Utils.getSizeOfRotatedRectangleByDegrees(bounds.width(), bounds.height(), rotationAngle, LABEL_SIZE);

        if (!rotated) {
            // A bar must be longer than the label plus the offset: a height of 20 with a 14-pixel
            // label and offset 8 fails, since 20 < 22, and the label goes outside.
            if (Math.abs(originShape.getHeight()) < (LABEL_SIZE.height + offset)) {
                return generateLabelOutside(dataSet, inverted, rotated, originShape, value, text, offset, viewPortHandler);
            }

        } else {
            if (Math.abs(originShape.getWidth()) < (LABEL_SIZE.width + offset))
                return generateLabelOutside(dataSet, inverted, rotated, originShape, value, text, offset, viewPortHandler);
        }

        if (!rotated) {
            // Strictly positive values sit offset inside the top edge, anchored at the label's
            // top; zero and negative values sit offset inside the bottom edge.
            if ((!inverted && value > 0) || (inverted && value < 0)) {
                y = originShape.getY() + offset;
                point = new MPPointF(0.5f, 0);
            } else {
                y = originShape.getY() + originShape.getHeight() - offset;
                point = new MPPointF(0.5f, 1);
            }
            x = originShape.centerX();

        } else {
            if ((!inverted && value > 0) || (inverted && value < 0)) {
                x = originShape.getX() + offset;
                point = new MPPointF(0f, 0.5f);
            } else {
                x = originShape.getX() + originShape.getWidth() - offset;
                point = new MPPointF(1f, 0.5f);
            }
            y = originShape.centerY();

        }
        TextShape textShape = generateDataLabelsWithinViewPort(text, x, y, point, 0, bounds.width(), LABEL_PAINT, viewPortHandler, rotated);
        textShape.setRotationAngle(rotationAngle);
        textShape.setTextSize(fontSize);
        textShape.setTypeface(dataSet.getValueTypeface());
        textShape.setColor(dataSet.getValueTextColor());
        return textShape;
    }

    /**
     * Reads bar plot options, not waterfall ones; it returns with no change when the data set has
     * no option, no index is configured, or the entry's object data has no non-null item at that
     * index.
     */
    private static void updateWithLevelMarkerShapes(ZChart chart, DataSet dataSet, BarShape originShape) {
        BarPlotOptions barPlotOptions = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);
        if(dataSet.getDataSetOption()==null)
            return;
        BarDataSetOption barDataSetOption= (BarDataSetOption) dataSet.getDataSetOption();
        int levelMarkerDataIndex = barPlotOptions.levelMarkerDataIndex;
        if(levelMarkerDataIndex == -1)
            return;
        Entry entry = (Entry) originShape.getData();
        if(entry.objectData == null || entry.objectData.isEmpty())
            return;
        if(entry.objectData.size()-1 < levelMarkerDataIndex)
            return;
        if(entry.objectData.get(levelMarkerDataIndex)==null)
            return;

        // The item must be a non-empty list of values in order; the first and last values give the
        // range, and each adjacent pair becomes one colored segment.
        List<Double> levelMarkerValues = (List<Double>) entry.objectData.get(levelMarkerDataIndex);
        double baseLine;
        if (!barPlotOptions.isStack && chart.getBaseLine() != null) {
            baseLine = chart.getBaseLine().value;
        } else {
            baseLine = 0.0;
        }
        float width = barPlotOptions.levelMarkerWidth / 2.0F;
        boolean rotated = chart.isRotated();

        Transformer xTransformer = chart.getXTransformer();
        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
        List<BarShape> shapeList = new ArrayList<>();
        double start = levelMarkerValues.get(0);
        double end = levelMarkerValues.get(levelMarkerValues.size() - 1);
        double prev = start;
        int colorPosition;
        // When the range starts off zero and runs away from it, a first segment fills the gap from
        // min(0, baseline) to the start with color 0, and later colors shift by one.
        if (start > end && start < 0.0 || start < end && start > 0.0) {
            double value = Math.min(0.0, baseLine);
            int color = barDataSetOption.getLevelMarkerColors()[0];
            double barL = entry.getX() - width;
            double barR = entry.getX() + width;
            float lef = xTransformer.getPixelForValue(barL);
            float top = yTransformer.getPixelForValue(start);
            float bottom = yTransformer.getPixelForValue(value);
            float rig = xTransformer.getPixelForValue(barR);
            if (lef > rig) {
                float temp = lef + rig;
                rig = temp - rig;
                lef = temp - rig;
            }
            if (bottom < top) {
                float temp = top + bottom;
                bottom = temp - bottom;
                top = temp - bottom;
            }

            float barWidth = rig - lef;
            float barHe = bottom - top;
            BarShape barShape = new BarShape();
            if (rotated) {
                barShape.setX(top);
                barShape.setY(lef);
                barShape.setWidth(barHe);
                barShape.setHeight(barWidth);
            } else {
                barShape.setX(lef);
                barShape.setY(top);
                barShape.setWidth(barWidth);
                barShape.setHeight(barHe);
            }

            barShape.setLabel("levelMarker");
            barShape.setColor(color);
            shapeList.add(barShape);
            colorPosition = 1;
        } else {
            colorPosition = 0;
        }

        // Colors are used in order, so the color array needs one entry per segment: for [10, 20,
        // 30] on a baseline of 0 that is three (0 to 10, 10 to 20, 20 to 30).
        for (int i = 1; i < levelMarkerValues.size(); ++i) {
            double cur = levelMarkerValues.get(i);
            int color = barDataSetOption.getLevelMarkerColors()[colorPosition++];
            double barL = entry.getX() - width;
            double barR = entry.getX() + width;
            float lef = xTransformer.getPixelForValue(barL);
            float top = yTransformer.getPixelForValue(cur);
            float bottom = yTransformer.getPixelForValue(prev);
            float rig = xTransformer.getPixelForValue(barR);
            // Same sum and difference swap as for the main bars, so lef/top are the smaller pixel
            // edges.
            if (lef > rig) {
                float temp = lef + rig;
                rig = temp - rig;
                lef = temp - rig;
            }

            if (bottom < top) {
                float temp = top + bottom;
                bottom = temp - bottom;
                top = temp - bottom;
            }

            float barWidth = rig - lef;
            float barHe = bottom - top;
            BarShape barShape = new BarShape();
            if (rotated) {
                barShape.setX(top);
                barShape.setY(lef);
                barShape.setWidth(barHe);
                barShape.setHeight(barWidth);
            } else {
                barShape.setX(lef);
                barShape.setY(top);
                barShape.setWidth(barWidth);
                barShape.setHeight(barHe);
            }

            barShape.setLabel("levelMarker");
            barShape.setColor(color);
            shapeList.add(barShape);
            prev = cur;
        }

        // When the range runs toward zero and stops short of it, a last segment closes it to
        // min(0, baseline) for negative ends or max(0, baseline) for positive ends.
        if (end > start && end < 0.0 || end < start && end > 0.0) {
            double val = end > start && end < 0.0 ? Math.min(0.0, baseLine) : Math.max(0.0, baseLine);
            int color = barDataSetOption.getLevelMarkerColors()[colorPosition];
            double barL = entry.getX() - width;
            double barR = entry.getX() + width;
            float lef = xTransformer.getPixelForValue(barL);
            float top = yTransformer.getPixelForValue(val);
            float bottom = yTransformer.getPixelForValue(end);
            float rig = xTransformer.getPixelForValue(barR);
            if (lef > rig) {
                float temp = lef + rig;
                rig = temp - rig;
                lef = temp - rig;
            }

            if (bottom < top) {
                float temp = top + bottom;
                bottom = temp - bottom;
                top = temp - bottom;
            }

            float barWidth = rig - lef;
            float barHe = bottom - top;
            BarShape barShape = new BarShape();
            if (rotated) {
                barShape.setX(top);
                barShape.setY(lef);
                barShape.setWidth(barHe);
                barShape.setHeight(barWidth);
            } else {
                barShape.setX(lef);
                barShape.setY(top);
                barShape.setWidth(barWidth);
                barShape.setHeight(barHe);
            }

            barShape.setLabel("levelMarker");
            barShape.setColor(color);
            shapeList.add(barShape);
        }

        // Replaces any level marker list the bar already had.
        originShape.setLevelMarkerShapes(shapeList);
    }

    /**
     * Also gated by bar plot options and the entry's object data, as for level markers; the item
     * at the target index must be a Double.
     */
    private static void updateWithTargetMarkerShape(ZChart chart, DataSet dataSet, BarShape originShape) {
        BarPlotOptions barPlotOptions = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);
        if(dataSet.getDataSetOption()==null)
            return;
        BarDataSetOption barDataSetOption= (BarDataSetOption) dataSet.getDataSetOption();
        int targetMarkerIndex = barPlotOptions.targetMarkerDataIndex;
        if(targetMarkerIndex == -1)
            return;
        Entry entry = (Entry) originShape.getData();
        if(entry.objectData == null || entry.objectData.isEmpty())
            return;
        if(entry.objectData.size()-1 < targetMarkerIndex)
            return;
        if(entry.objectData.get(targetMarkerIndex)==null)
            return;
        Double targetValue = (Double) entry.objectData.get(targetMarkerIndex);

        Transformer xTransformer = chart.getXTransformer();
        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());

        float x = xTransformer.getPixelForValue(entry.getX());
        float y = yTransformer.getPixelForValue(targetValue.floatValue());

        MarkerShape markerShape;
        // Rotated charts swap the pixel pair and turn the marker by 90 degrees.
        if(chart.isRotated()){
            markerShape = MarkerShapeCreator.createMarker(barDataSetOption.getTargetMarkerProperties(), y, x, 90);
        }else{
            markerShape =MarkerShapeCreator.createMarker(barDataSetOption.getTargetMarkerProperties(), x, y, 0);
        }

        // The marker is appended to the bar's existing sub shapes, such as its value label, rather
        // than replacing them.
        List<IShape> subShape = originShape.getSubShapes();
        if(subShape == null){
            subShape = new ArrayList<>();
        }
        subShape.add(markerShape);
        originShape.setSubShapes(subShape);

    }
}
