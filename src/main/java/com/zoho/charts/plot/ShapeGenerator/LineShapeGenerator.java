/*
 * Builds the drawable shapes for line, area and area-range series. For each visible data set of
 * the requested chart type, it trims the sorted x/y values to the scrolled x window plus three
 * points on each side, and turns them into a stroked DataPathShape drawn as straight, stepped or
 * monotone cubic segments. It then attaches, as sub-shapes of that path, an optional filled area,
 * value labels and markers. Area fills either drop to a baseline, or run forward along the upper
 * values and back along a lower layer when stacked or ranged. Monotone curves come from feeding
 * points one by one through pointToAdd into a MonoTone state object; slope3 and slope2 supply the
 * tangents and addCurveToPath turns them into cubic segments. Static scratch objects such as the
 * paint, the bounds and the points are overwritten on every use, so two generations must not run
 * at the same time.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.AreaRadarDataSetOption;
import com.zoho.charts.model.datasetoption.LineDatasetOption;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.plot.charts.SingleChart;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointD;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LineAreaPlotObject;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * LineShapeGenerator
 * Generates the path, fill, label and marker shapes of line, area and area range charts.
 */
public class LineShapeGenerator extends ScatterShapeGenerator {
    /**
     * Shared x-range bounds for the data set being processed. generatePlotSeries aliases and
     * overwrites it for each data set, so its values only hold until the next set is handled.
     */
    private static final XBounds X_BOUNDS = new XBounds();
    /**
     * Label paint that generatePlotSeries sets up with each data set's text size, typeface and
     * color. generateLabels measures text with it, and the cached-label branch copies its
     * settings, so it must be configured before any label of that set is built.
     */
    private static final Paint LABEL_PAINT = new Paint();
    private static final Rect LABEL_BOUND = new Rect();
    /**
     * Scratch output point for Utils.getXYPixelForChart and for move or line targets. Each caller
     * fills it and reads it back straight away, before any other call can overwrite it.
     */
    private static final MPPointF POINT_F = MPPointF.getInstance(0, 0);
    /**
     * Scratch control points filled by addCurveToPath for the two inner handles of each cubic
     * segment.
     */
    private static final MPPointF CONTROL_POINT_1 = MPPointF.getInstance();
    private static final MPPointF CONTROL_POINT_2 = MPPointF.getInstance();

    /**
     * The plot object registered for chartType must be a LineAreaPlotObject, or the cast throws.
     * Its line series is replaced with a freshly generated one on every call.
     */
    public static void generatePlotShapes(ZChart chart,ZChart.ChartType chartType) {
        LineAreaPlotObject plotObject = (LineAreaPlotObject) chart.getPlotObjects().get(chartType);
        plotObject.setLineSeries(generatePlotSeries(chart,chartType));
    }

    /**
     * Produces one DataPathShape per visible, non-empty data set of chartType. Each shape carries
     * its fill, labels and markers as sub-shapes, and the shapes are collected into a PlotSeries.
     * The series is always returned; it has an empty shape list when no set of this type is
     * visible.
     */
    public static PlotSeries generatePlotSeries(ZChart chart,ZChart.ChartType chartType){
        PlotSeries series = new PlotSeries();
        IPlotOptions plotOption=(IPlotOptions)chart.getPlotOptions().get(chartType);
        // Declared as Object but it always holds this ArrayList, which is cast back when shapes
        // are added and when the series is filled.
        Object shapeDataObject = new ArrayList<IShape>();
        boolean hasVisibleDataSet = false;
        // Cheap pre-check: the costly per-set work below runs only if at least one set of this
        // type has visible data.
        for (DataSet set : chart.getData().getDataSetByType(chartType)) {
            if (set.isNotEmptyAndVisible()) {
                hasVisibleDataSet = true;
                break;
            }
        }
        if (hasVisibleDataSet) {
            boolean isStack = chart.isStack(chartType);
            boolean isAreaRange = chartType== ZChart.ChartType.AREA_RANGE;
            boolean isArea = chartType == ZChart.ChartType.AREA;
            List<DataSet> dataSets = chart.getData().getDataSets();
            // The map is keyed by axis index, then by the data set's position in the full
            // getDataSets list, then by entry index. Each value array holds x in column 0 and y in
            // column 1. Column 2 is read as the stack base when stacking and as the lower value
            // for area range.
            HashMap<Integer, HashMap<Integer, HashMap<Integer, double[]>>> originalYSortedValues = chart.getFinalYDataValues();
            try {
                // Flooring the minimum and ceiling the maximum widen the visible x scale to whole
                // values, so points sitting on a fractional edge still count as inside.
                double minXScaleValue = Math.floor(chart.getXAxis().getOriginalAxisMinBasedOnScale());
                double maxXScaleValue = Math.ceil(chart.getXAxis().getOriginalAxisMaxBasedOnScale());
                boolean isRotated = chart.isRotated();
                // Every mode except SHOW_ALL goes through the ScreenPxMapper placement cache
                // below; ALIGN is additionally passed to the label stepping.
                boolean showOnly = chart.getDataLabelRenderingMode() != SingleChart.DataLabelRenderingMode.SHOW_ALL;
                boolean align = chart.getDataLabelRenderingMode() == SingleChart.DataLabelRenderingMode.ALIGN;
                RectF orgViewPortRect = chart.getViewPortHandler().getContentRect();
                // k walks the full data set list rather than only sets of this type, because the
                // nested map and the previous-layer search both use that global position as the
                // key.
                for (int k = 0; k < dataSets.size(); k++) {
                    DataSet dataSet = dataSets.get(k);
                    if (dataSet.chartType != chartType || dataSet.isEmptyOrHidden()) {
                        continue;
                    }
                    AxisBase yAxis = chart.getYAxis(dataSet.getAxisIndex());
                    HashMap<Integer, HashMap<Integer, double[]>> axisSortedYValue = originalYSortedValues.get(dataSet.getAxisIndex());
                    HashMap<Integer, double[]> sortedYValue = axisSortedYValue.get(k);
                    double[] xValues = Utils.collectionToDoubleArray(sortedYValue.values(), 0);
                    double[] yValues = Utils.collectionToDoubleArray(sortedYValue.values(), 1);
                    // When not stacking, the "primary" array is y itself, so the line builder sees
                    // exactly the same NaN gaps as y.
                    double[] y0Values = yValues;
                    double[] rangeY0Values = new double[0];
                    if (chartType != ZChart.ChartType.AREA_RANGE && isStack) {
                        y0Values = Utils.collectionToDoubleArray(sortedYValue.values(), 2);
                    }
                    // A set whose sorted values are empty produces no shape at all, not even an
                    // empty path.
                    if (xValues.length == 0 || yValues.length == 0) {
                        continue;
                    }
                    IShapeRenderer renderer = (dataSet.getDataSetOption() != null) ? dataSet.getDataSetOption().shapeRenderer : null;
                    LABEL_PAINT.setTextSize(dataSet.getValueTextSize());
                    LABEL_PAINT.setTypeface(dataSet.getValueTypeface());
                    LABEL_PAINT.setColor(dataSet.getValueTextColor());
                    LABEL_PAINT.setTextAlign(Paint.Align.LEFT);
                    float offsetXForLabel = Utils.convertDpToPixel(dataSet.getValueOffset().x);
                    float offsetYForLabel = Utils.convertDpToPixel(dataSet.getValueOffset().y);
                    boolean isYAxisRev = chart.getYAxis(dataSet.getAxisIndex()).isInverted();
                    // Label rotation applied only to labels rebuilt from a cached offset: 0 for
                    // normal charts, -90 for rotated charts, and 90 when the rotated chart's y
                    // axis is inverted.
                    int orientation = isRotated ? (isYAxisRev ? 90 : -90) : 0;
                    ValueFormatter valueFormatter = dataSet.getValueFormatter();

                    LinkedList<IShape> labels = new LinkedList<>();
                    AreaRadarDataSetOption areaRadarDataSetOption = null;
                    LineDatasetOption lineDatasetOption = ((LineDatasetOption) dataSet.getDataSetOption());
                    if (isArea || isAreaRange) {
                        areaRadarDataSetOption = ((AreaRadarDataSetOption) dataSet.getDataSetOption());
                    }
                    // This is an alias, not a copy. set() overwrites the shared bounds with this
                    // data set's values before they are widened.
                    XBounds mX_BOUNDS = X_BOUNDS;
                    mX_BOUNDS.set(chart, dataSet);
                    // Because the loop runs downward and keeps assigning, min ends at the lowest
                    // index at or below its start whose x is at least the floored scale minimum.
                    // For example, with x = 0..20, a scale minimum of 5 and a start of 7, min
                    // becomes 5.
                    for (int i = mX_BOUNDS.min; i >= 0; i--) {
                        if (xValues[i] >= minXScaleValue) {
                            mX_BOUNDS.min = i;
                        }
                    }
                    // Mirrors the loop above. Running upward, max ends at the highest index at or
                    // above its start whose x is at most the ceiled scale maximum; for example,
                    // with a scale maximum of 10 and a start of 9, max becomes 10.
                    for (int i = mX_BOUNDS.max; i < xValues.length; i++) {
                        if (xValues[i] <= maxXScaleValue) {
                            mX_BOUNDS.max = i;
                        }
                    }

                    // Adds three points on each side, clamped to the array, so segments crossing
                    // the view edges are still built. Monotone tangents at the edge points also
                    // depend on real neighbours this way. For example, 5..10 on 21 points becomes
                    // 2..13, while 1..19 becomes 0..20.
                    mX_BOUNDS.min = Math.max(0, mX_BOUNDS.min - 3);
                    mX_BOUNDS.max = Math.min(mX_BOUNDS.max + 3, xValues.length - 1);
                    // All visible slices use the same bounds, so index j in each refers to the
                    // same point.
                    double[] visibleXValues = Utils.getSubArray(xValues, mX_BOUNDS.min, mX_BOUNDS.max + 1);
                    double[] visibleYValues = Utils.getSubArray(yValues, mX_BOUNDS.min, mX_BOUNDS.max + 1);
                    double[] visibleY0Values = Utils.getSubArray(y0Values, mX_BOUNDS.min, mX_BOUNDS.max + 1);
                    // For area range, the lower series is sliced over the same bounds and is later
                    // used both as a second line and as the lower edge of the fill.
                    if (chartType == ZChart.ChartType.AREA_RANGE) {
                        rangeY0Values = Utils.getSubArray(Utils.collectionToDoubleArray(sortedYValue.values(), 2), mX_BOUNDS.min, mX_BOUNDS.max + 1);
                    }

                    // The y0 slice is passed as the primary array, so a point whose stack base is
                    // NaN also breaks the line.
                    DataPathShape dataPathShape = generateLineSeries(visibleXValues, visibleYValues, visibleY0Values, chart, dataSet, lineDatasetOption.mode, chart.isRotated());
                    // The lower range line is built separately and its path entries are appended
                    // to the upper path, so both edges are stroked as one shape with one style.
                    if (chartType == ZChart.ChartType.AREA_RANGE) {
                        DataPathShape dataPathShape1 = generateLineSeries(visibleXValues, rangeY0Values, rangeY0Values, chart, dataSet, lineDatasetOption.mode, chart.isRotated());
                        if (dataPathShape1 != null && dataPathShape1.getListOfPath() != null) {
                            dataPathShape.getListOfPath().addAll(dataPathShape1.getListOfPath());
                        }
                    }
                    dataPathShape.setColor(dataSet.getColor());
                    dataPathShape.setPathEffect(lineDatasetOption.pathEffect);
                    dataPathShape.setStrokeWidth(lineDatasetOption.lineWidth);
                    dataPathShape.setStyle(Paint.Style.STROKE);
                    dataPathShape.setData(dataSet);
                    if (renderer != null) {
                        dataPathShape.setRenderer(renderer);
                    }

                    // A fill requires an area or area-range chart whose area option has drawFilled
                    // set. areaRadarDataSetOption is only assigned for those two chart types.
                    if ((isArea || isAreaRange) && areaRadarDataSetOption.drawFilled) {
                        DataPathShape fillPath;

                        if (chartType != ZChart.ChartType.AREA_RANGE) {
                            int previousDataSetIndex;
                            // Walks back to the nearest earlier set of the same type on the same
                            // axis that is visible and whose YMax has the same sign as this set's,
                            // meaning both positive or both negative. The index ends at -1 if none
                            // matches.
                            for (previousDataSetIndex = k - 1; previousDataSetIndex >= 0; previousDataSetIndex--) {
                                DataSet previousDataSet = dataSets.get(previousDataSetIndex);
                                if (previousDataSet.isVisible() && previousDataSet.chartType == chartType && previousDataSet.getAxisIndex() == dataSet.getAxisIndex()) {
                                    if ((dataSet.getYMax() > 0 && previousDataSet.getYMax() > 0) || (dataSet.getYMax() < 0 && previousDataSet.getYMax() < 0)) {
                                        break;
                                    }
                                }
                            }
                            double[] previousXValues, previousYValues;
                            XBounds previousXBound;
                            // With a matching lower layer and stacking on, that layer's own values
                            // are trimmed to the current bounds and then widened to the visible
                            // scale, without the three-point padding.
                            if (previousDataSetIndex >= 0 && isStack) {
                                previousXBound = new XBounds();
                                HashMap<Integer, double[]> previousXYValue = axisSortedYValue.get(previousDataSetIndex);
                                previousXValues = Utils.collectionToDoubleArray(previousXYValue.values(), 0);
                                previousXBound.min = Math.max(0, mX_BOUNDS.min);
                                previousXBound.max = Math.min(mX_BOUNDS.max, previousXValues.length - 1);
                                for (int i = previousXBound.min; i >= 0; i--) {
                                    if (previousXValues[i] >= minXScaleValue) {
                                        previousXBound.min = i;
                                    }
                                }
                                for (int i = previousXBound.max; i < previousXValues.length; i++) {
                                    if (previousXValues[i] <= maxXScaleValue) {
                                        previousXBound.max = i;
                                    }
                                }
                                previousYValues = Utils.collectionToDoubleArray(previousXYValue.values(), 1);
                                // rangeY0Values is reused here to hold the lower layer's y values.
                                // Its x values become previousXValues, and the two are walked
                                // backward when each fill polygon is closed.
                                rangeY0Values = Utils.getSubArray(previousYValues, previousXBound.min, previousXBound.max + 1);
                                previousXValues = Utils.getSubArray(previousXValues, previousXBound.min, previousXBound.max + 1);
                            } else {
                                // With no lower layer, the fill closes back along zero at this
                                // set's own x positions.
                                rangeY0Values = new double[visibleYValues.length];
                                Arrays.fill(rangeY0Values, 0);
                                previousXValues = visibleXValues;
                            }

                            // Unstacked areas fill down to a baseline. Stacked areas fill between
                            // this set and the lower layer chosen above, which may be the zero
                            // array.
                            if (!isStack || chartType == ZChart.ChartType.AREA_RANGE) {
                                fillPath = generateFill(visibleXValues, visibleYValues, chart, dataSet, lineDatasetOption.mode, chart.isRotated());
                            } else {
                                fillPath = generateStackFill(visibleXValues, previousXValues, visibleYValues, rangeY0Values, chart, dataSet, lineDatasetOption.mode, chart.isRotated());
                            }
                        } else {
                            // Area range fills between the upper values and the lower range values
                            // at the same x positions.
                            fillPath = generateStackFill(visibleXValues, visibleXValues, visibleYValues, rangeY0Values, chart, dataSet, lineDatasetOption.mode, chart.isRotated());
                        }
                        fillPath.setLabel("fill");
                        fillPath.setColor(dataSet.getColor());
                        fillPath.setGradient(plotOption.gradient);
                        // -1 means no separate fill color was chosen, so the data set color set
                        // just above is kept.
                        if (areaRadarDataSetOption.areaFillColor != -1)
                            fillPath.setColor(areaRadarDataSetOption.areaFillColor);
                        fillPath.setAlpha(areaRadarDataSetOption.areaFillAlpha);
                        fillPath.setStyle(Paint.Style.FILL);
                        // The fill is the first sub-shape, ahead of every label and marker added
                        // for this set.
                        labels.add(fillPath);
                    }

                    // Entries whose x falls outside the padded window, or whose x is NaN, get no
                    // label and no marker.
                    double minValue = xValues[mX_BOUNDS.min];
                    double maxValue = xValues[mX_BOUNDS.max];
                    // Values are drawn only while the set's visible entry count stays within the
                    // chart's maximum visible count.
                    boolean drawValue = dataSet.isDrawValuesEnabled() && dataSet.getVisibleEntryCount() <= chart.getMaxVisibleCount();
                    MarkerProperties markerProperty = lineDatasetOption.getShapeProperties();
                    // A marker without a size counts as 0×0, so label placement then gets no
                    // vertical lift.
                    FSize markerSize = markerProperty.getSize() != null ? markerProperty.getSize() : FSize.getInstance(0, 0);
                    // half the marker height, used to place labels above the marker
                    float markerTop = markerSize.height / 2;
                    boolean drawShape = lineDatasetOption.isDrawShapeEnabled() && markerProperty != null;
                    Transformer xTransformer = chart.getXTransformer();
                    Transformer yTransformer = yAxis.getTransformer();
                    // Walks every sorted entry of the set, not only the visible slice; the
                    // x-window checks below do the filtering.
                    for (Map.Entry<Integer, double[]> temp : sortedYValue.entrySet()) {
                        Entry entry = dataSet.getEntryForIndex(temp.getKey());
                        if (entry == null)
                            continue;
                        double xValue = temp.getValue()[0];
                        // The NaN flags come from the Entry's own y and y0, while the pixel
                        // positions come from the sorted value array.
                        boolean yNAN = Double.isNaN(entry.getY());
                        boolean y0NAN = Double.isNaN(entry.getY0());

                        if (Double.isNaN(xValue) || xValue < minValue)
                            continue;
                        if (xValue > maxValue)
                            continue;
                        float x = xTransformer.getPixelForValue(xValue);
                        float y = yTransformer.getPixelForValue(temp.getValue()[1]);
                        float y0 = 0;
                        if (isAreaRange)
                            y0 = yTransformer.getPixelForValue(temp.getValue()[2]);

                        if (drawValue || drawShape) {
                            // Pooled points, handed back with recycleInstance at the end of this
                            // block.
                            MPPointF positionOffset = MPPointF.getInstance();
                            MPPointF aligments = getPositionAnchorForText(chart.isRotated(), yAxis.isInverted());
                            if (drawValue) {
                                // In the non-SHOW_ALL modes, each entry's placement is decided
                                // once and stored in ScreenPxMapper. Later runs either skip the
                                // entry or reuse the stored offset instead of placing the label
                                // again.
                                if (showOnly) {
                                    if (!ScreenPxMapper.isLabelSkippedForData(dataSet, entry)) {
                                        Point point = ScreenPxMapper.getLabelOffsetForData(dataSet, entry);
                                        // positionOffset receives the data point's screen
                                        // position, with coordinates swapped for rotated charts;
                                        // offsets are stored and applied relative to it.
                                        Utils.getXYPixelForChart(chart.isRotated(), positionOffset, x, y);
                                        if (point == null) {
                                            TextShape shape = null;
                                            if (!yNAN) {
                                                shape = generateLabels(isRotated, isYAxisRev, markerTop, offsetXForLabel, offsetYForLabel, valueFormatter.getFormattedValue(entry, entry.getY()), x, y, aligments, chart.getViewPortHandler());
                                                // Placement may return null, for example when a
                                                // label cannot be positioned; a null here leads to
                                                // the entry being marked as skipped below.
                                                shape = ScreenPxMapper.stepAndPositionForPointCharts(shape, orgViewPortRect, markerSize, offsetYForLabel, 0, align);
                                            }
                                            TextShape shape1 = null;
                                            if (isAreaRange && !y0NAN) {
                                                shape1 = generateLabels(isRotated, isYAxisRev, markerTop, offsetXForLabel, offsetYForLabel, valueFormatter.getFormattedValue(entry, entry.getY0()), x, y0, aligments, chart.getViewPortHandler());
                                                shape1 = ScreenPxMapper.stepAndPositionForPointCharts(shape1, orgViewPortRect, markerSize, offsetYForLabel, 0, align);
                                            }
                                            // For area range, both labels must be placeable or the
                                            // entry is skipped. Only the upper label's offset is
                                            // stored.
                                            if (isAreaRange && shape != null && shape1 != null) {
                                                ScreenPxMapper.setLabelOffsetForData(dataSet, entry, new Point(shape.getX() - positionOffset.x, shape.getY() - positionOffset.y));
                                                labels.add(shape);
                                                labels.add(shape1);
                                            } else if (!isAreaRange && shape != null) {
                                                ScreenPxMapper.setLabelOffsetForData(dataSet, entry, new Point(shape.getX() - positionOffset.x, shape.getY() - positionOffset.y));
                                                labels.add(shape);
                                            } else {
                                                // The skip is stored, so later runs leave this entry
                                                // unlabeled without trying again.
                                                ScreenPxMapper.skipLabelForData(dataSet, entry);
                                            }
                                        } else {
                                            // A cached offset rebuilds the label directly from
                                            // LABEL_PAINT settings at the data point plus that
                                            // offset, with no new measuring or stepping.
                                            TextShape shape = new TextShape();
                                            shape.setText(valueFormatter.getFormattedValue(entry, entry.getY()));
                                            shape.setColor(LABEL_PAINT.getColor());
                                            shape.setTypeface(LABEL_PAINT.getTypeface());
                                            shape.setAlign(Paint.Align.LEFT);
                                            shape.setRotationAngle(orientation);
                                            shape.setTextSize(LABEL_PAINT.getTextSize());
                                            shape.setX((float) (positionOffset.x + point.x));
                                            shape.setY((float) (positionOffset.y + point.y));
                                            labels.add(shape);


                                            // The lower range label applies the same stored
                                            // offset, measured from the upper label, to the lower
                                            // point's position.
                                            if (isAreaRange) {
                                                Utils.getXYPixelForChart(chart.isRotated(), positionOffset, x, y0);
                                                TextShape shape1 = new TextShape();
                                                shape1.setText(valueFormatter.getFormattedValue(entry, entry.getY0()));
                                                shape1.setColor(LABEL_PAINT.getColor());
                                                shape1.setTypeface(LABEL_PAINT.getTypeface());
                                                shape1.setAlign(Paint.Align.LEFT);
                                                shape1.setTextSize(LABEL_PAINT.getTextSize());
                                                shape1.setX((float) (positionOffset.x + point.x));
                                                shape1.setRotationAngle(orientation);
                                                shape1.setY((float) (positionOffset.y + point.y));
                                                labels.add(shape1);
                                            }
                                        }
                                    }
                                } else {
                                    // In SHOW_ALL mode every non-NaN value gets a label, and a
                                    // formatter result of null means no label for that value.
                                    if (!yNAN) {
                                        String label = valueFormatter.getFormattedValue(entry, entry.getY());
                                        if (label != null) {
                                            labels.add(generateLabels(isRotated, isYAxisRev, markerTop, offsetXForLabel, offsetYForLabel, label, x, y, aligments, chart.getViewPortHandler()));
                                        }
                                    }
                                    if (isAreaRange && !y0NAN) {
                                        String label1 = valueFormatter.getFormattedValue(entry, entry.getY0());
                                        if (label1 != null) {
                                            labels.add(generateLabels(isRotated, isYAxisRev, markerTop, offsetXForLabel, offsetYForLabel, label1, x, y0, aligments, chart.getViewPortHandler()));
                                        }
                                    }
                                }
                            }
                            // Markers sit at the data point itself, plus the lower point for area
                            // range, skipping NaN values.
                            if (drawShape) {
                                if (!yNAN) {
                                    Utils.getXYPixelForChart(chart.isRotated(), positionOffset, x, y);
                                    MarkerShape markerShape = MarkerShapeCreator.createMarker(markerProperty, positionOffset.x, positionOffset.y, 0);
                                    markerShape.setData(entry);
                                    labels.add(markerShape);
                                }
                                if (isAreaRange && !y0NAN) {
                                    Utils.getXYPixelForChart(chart.isRotated(), positionOffset, x, y0);
                                    MarkerShape markerShape = MarkerShapeCreator.createMarker(markerProperty, positionOffset.x, positionOffset.y, 0);
                                    markerShape.setData(entry);
                                    labels.add(markerShape);
                                }
                            }
                            MPPointF.recycleInstance(aligments);
                            MPPointF.recycleInstance(positionOffset);
                        }
                    }

                    // Fill, labels and markers travel with the line as its sub-shapes, in the
                    // order they were added.
                    dataPathShape.setSubShapes(labels);
                    ((ArrayList<IShape>) shapeDataObject).add(dataPathShape);
                }

            } catch (Exception e) {
                // A failure in any set stops the loop. Sets finished before it stay in the series;
                // the set being built is dropped.
                Log.e("generating line", "Unable to generate line shapes", e);
            }
        }
        series.setShapeList((List<IShape>) shapeDataObject);
        return series;
    }

    /**
     * Builds a fill down to the baseline. MONOTONE uses curves, while any other mode uses straight
     * or stepped edges. The two arrays must be the same length or an exception is thrown.
     */
    public static DataPathShape generateFill(double[] xValuesDouble, double[] yValuesDouble, ZChart chart, DataSet dataSet, LineDatasetOption.Mode mode, boolean isRotated) throws Exception {
        if (xValuesDouble.length != yValuesDouble.length)
            throw new Exception("array lengths should be same");
        switch (mode) {
            case MONOTONE:
                return generateFillForMonoTone(xValuesDouble, yValuesDouble, chart, dataSet, isRotated);
            default:
                return generateFillForLinear(xValuesDouble, yValuesDouble, chart, dataSet, mode, isRotated);
        }
    }

    /**
     * Builds a fill between an upper series and a lower layer. Each x array must match its own y
     * array in length; the two layers may differ from each other.
     */
    public static DataPathShape generateStackFill(double[] xValuesDouble, double[] prevXValuesDouble, double[] yValuesDouble, double[] prevYValuesDouble, ZChart chart, DataSet dataSet, LineDatasetOption.Mode mode,
                                                  boolean isRotated) throws Exception {
        if (xValuesDouble.length != yValuesDouble.length || prevXValuesDouble.length != prevYValuesDouble.length)
            throw new Exception("array lengths should be same");
        switch (mode) {
            case MONOTONE:
                return generateStackFillForMonoTone(xValuesDouble, prevXValuesDouble, yValuesDouble, prevYValuesDouble, chart, dataSet, isRotated);
            default:
                return generateFillForLinearStack(xValuesDouble, prevXValuesDouble, yValuesDouble, prevYValuesDouble, chart, dataSet, mode, isRotated);
        }
    }

    /**
     * Builds the stroked line. yPrimaryValuesDouble only marks gaps: a NaN there, in x or in y
     * breaks the line at that point.
     */
    public static DataPathShape generateLineSeries(double[] xValuesDouble, double[] yValuesDouble, double[] yPrimaryValuesDouble, ZChart chart, DataSet dataSet, LineDatasetOption.Mode mode, boolean isRotated) throws Exception {
        if (xValuesDouble.length != yValuesDouble.length)
            throw new Exception("array lengths should be same");
        switch (mode) {
            case MONOTONE:
                Transformer xTransformer = chart.getXTransformer();
                Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
                // The monotone builder runs over the whole slice, from index 0 to the last index.
                return getCubicMonotoneDataSetPathWithNAN(xTransformer, yTransformer, xValuesDouble, yValuesDouble, yPrimaryValuesDouble, 0, yValuesDouble.length - 1, chart.isRotated());
            default:
                return generateLineForLinear(xValuesDouble, yValuesDouble, yPrimaryValuesDouble, chart, dataSet, mode, isRotated);
        }
    }

    /**
     * Traces the top edge of the values and closes each run of non-NaN points down to the fill
     * level, producing one closed polygon per run.
     */
    private static DataPathShape generateFillForLinear(double[] xValuesDouble, double[] yValuesDouble, ZChart chart, DataSet dataSet, LineDatasetOption.Mode mode, boolean isRotated) {
        MPPointF drawPoint = MPPointF.getInstance(0, 0);
        boolean isCloseSubPath = true;
        DataPathShape path = new DataPathShape();
        double startValue = 0;
        double endValue = 0;
        Transformer xTransformer = chart.getXTransformer();
        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
        // The fill drops to the chart baseline when one is set. Otherwise it drops to the axis
        // data minimum if that is positive, and to zero if not. For example, data between 20 and
        // 80 fills down to 20.
        double minFillValue = 0;
        if (chart.getBaseLine() != null)
            minFillValue = chart.getBaseLine().value;
        else if (chart.getData().getYMin(dataSet.getAxisIndex()) > 0)
            minFillValue = chart.getData().getYMin(dataSet.getAxisIndex());
        for (int i = 0; i < xValuesDouble.length; i++) {
            if (Double.isNaN(xValuesDouble[i]) || Double.isNaN(yValuesDouble[i])) {
                // A NaN ends the current run. The close uses x[i-1], which is valid here because
                // an open run means the previous point was drawn.
                if (!isCloseSubPath) {
                    closeSubPath(path, isRotated, startValue, xValuesDouble[i - 1], minFillValue, xTransformer, yTransformer, LineDatasetOption.Mode.LINEAR);
                    startValue = 0;
                    endValue = 0;
                    isCloseSubPath = true;
                }
            } else {
                float x = xTransformer.getPixelForValue(xValuesDouble[i]);
                float y = yTransformer.getPixelForValue(yValuesDouble[i]);
                // The first point of a run moves the pen and records the run's start x, which is
                // used when closing the run down to the fill level.
                if (isCloseSubPath) {
                    startValue = xValuesDouble[i];
                    Utils.getXYPixelForChart(isRotated, drawPoint, x, y);
                    path.moveTo(drawPoint.x, drawPoint.y);
                    endValue = startValue;
                    isCloseSubPath = false;
                } else {
                    float prevY;
                    prevY = yTransformer.getPixelForValue(yValuesDouble[i - 1]);
                    // In stepped mode, a horizontal line at the previous y reaches the new x
                    // before the vertical move to the new y.
                    if (mode == LineDatasetOption.Mode.STEPPED) {
                        Utils.getXYPixelForChart(isRotated, drawPoint, x, prevY);
                        path.lineTo(drawPoint.x, drawPoint.y);
                    }
                    endValue = xValuesDouble[i];
                    Utils.getXYPixelForChart(isRotated, drawPoint, x, y);
                    path.lineTo(drawPoint.x, drawPoint.y);
                }
            }
        }

        // A run that had only one point keeps start equal to end and is not closed. After a
        // trailing NaN both values are reset to 0, so no second close happens. For x = 1, 2, NaN,
        // 4, 5, the first run closes at the gap and the run from 4 to 5 closes here.
        if (startValue != endValue) {
            closeSubPath(path, isRotated, startValue, endValue, minFillValue, xTransformer, yTransformer, LineDatasetOption.Mode.LINEAR);
        }
        return path;
    }


    /**
     * Traces the upper series forward and, for each run, returns along the lower layer through
     * closeSubPathForLinear. Both layers are read by the same indices, so they are expected to
     * line up point for point.
     */
    private static DataPathShape generateFillForLinearStack(double[] xValuesDouble, double[] prevXValuesDouble, double[] yValuesDouble,
                                                            double[] prevYValuesDouble, ZChart chart, DataSet dataSet, LineDatasetOption.Mode mode, boolean isRotated) {
        boolean isCloseSubPath = true;
        int startPoint = 0;
        MPPointF drawPoint = MPPointF.getInstance(0, 0);
        DataPathShape path = new DataPathShape();
        Transformer xTransformer = chart.getXTransformer();
        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
        for (int i = 0; i < xValuesDouble.length; i++) {
            if (Double.isNaN(xValuesDouble[i]) || Double.isNaN(yValuesDouble[i])) {
                if (!isCloseSubPath) {
                    // startPoint is the first index of the run being closed; the backward walk
                    // along the lower layer stops there.
                    closeSubPathForLinear(path, isRotated, mode, prevXValuesDouble, prevYValuesDouble, i - 1, startPoint, xTransformer, yTransformer);
                    startPoint = i + 1;
                    isCloseSubPath = true;
                } else {
                    // Consecutive NaNs keep pushing the next run's start index forward.
                    startPoint = i + 1;
                }
            } else {
                float x = xTransformer.getPixelForValue(xValuesDouble[i]);
                float y = yTransformer.getPixelForValue(yValuesDouble[i]);
                if (isCloseSubPath) {
                    double startValue = xValuesDouble[i];
                    Utils.getXYPixelForChart(isRotated, drawPoint, x, y);
                    path.moveTo(drawPoint.x, drawPoint.y);
                    isCloseSubPath = false;
                } else {
                    float prevY;
                    prevY = yTransformer.getPixelForValue(yValuesDouble[i - 1]);
                    if (mode == LineDatasetOption.Mode.STEPPED) {
                        Utils.getXYPixelForChart(isRotated, drawPoint, x, prevY);
                        path.lineTo(drawPoint.x, drawPoint.y);
                    }
                    Utils.getXYPixelForChart(isRotated, drawPoint, x, y);
                    path.lineTo(drawPoint.x, drawPoint.y);
                }
            }
        }
        // The last run is closed along the lower layer from its final index back to startPoint.
        closeSubPathForLinear(path, isRotated, mode, prevXValuesDouble, prevYValuesDouble, prevXValuesDouble.length - 1, startPoint, xTransformer, yTransformer);
        return path;
    }


    /**
     * Does the same as the linear stack fill, but with monotone curves on both edges. MonoTone has
     * no fill level set, so lineEnds only finishes the top curve, and the close travels backward
     * along the lower layer's own curve.
     */
    private static DataPathShape generateStackFillForMonoTone(double[] xValuesDouble, double[] prevXValuesDouble, double[] yValuesDouble, double[] prevYValuesDouble, ZChart chart,
                                                              DataSet dataSet, boolean isRotated) {
        DataPathShape path = new DataPathShape();
        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
        Transformer xTransformer = chart.getXTransformer();
        int len = xValuesDouble.length;
        int maxIndex = len - 1;
        boolean isPathStarted = false;
        int pathStart = 0;
        MonoTone monoTone = new MonoTone();
        MPPointD xy = MPPointD.getInstance(0, 0);
        // The extra pass with i equal to len acts as an end marker: it finishes the last curve and
        // closes the last run.
        for (int i = 0; i <= len; i++) {
            if (i <= maxIndex) {
                xy.x = xValuesDouble[i];
                xy.y = yValuesDouble[i];
                if (Double.isNaN(xy.x) || Double.isNaN(xy.y)) {
                    // The state is captured before reset, because closing is only possible when
                    // the run reached at least its second point.
                    MonoTone.SwitchCase prevSwitchCase = monoTone.switchCase;
                    monoTone.lineEnds(path, xTransformer, yTransformer, chart.isRotated());
                    monoTone.reset();
                    if (canCloseSubPathForMonotone(prevSwitchCase)) {
                        closeSubPathForMonotone(path, isRotated, prevXValuesDouble, prevYValuesDouble, i - 1, pathStart, xTransformer, yTransformer);
                    }
                    pathStart = i + 1;
                    continue;
                }
            }
            // The flag turns on at the first real index and off at the end-marker pass. A run
            // ended by a NaN is restarted by reset, which sets FIRST_POINT.
            if ((i > maxIndex) == isPathStarted) {
                isPathStarted = !isPathStarted;
                if (isPathStarted) {
                    monoTone.switchCase = MonoTone.SwitchCase.FIRST_POINT;
                } else {
                    MonoTone.SwitchCase prevSwitchCase = monoTone.switchCase;
                    monoTone.lineEnds(path, xTransformer, yTransformer, chart.isRotated());
                    if (canCloseSubPathForMonotone(prevSwitchCase)) {
                        closeSubPathForMonotone(path, isRotated, prevXValuesDouble, prevYValuesDouble, prevYValuesDouble.length - 1, pathStart, xTransformer, yTransformer);
                    }
                    pathStart = maxIndex;
                }
            }
            if (isPathStarted) {
                pointToAdd(xy.x, xy.y, monoTone, path, xTransformer, yTransformer, true, chart.isRotated());
            }
        }
        return path;
    }


    /**
     * Does the same as the linear fill with monotone curves. setFill makes MonoTone close each
     * finished run down to the fill level itself.
     */
    private static DataPathShape generateFillForMonoTone(double[] xValuesDouble, double[] yValuesDouble, ZChart chart, DataSet dataSet, boolean isRotated) {
        DataPathShape path = new DataPathShape();
        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
        Transformer xTransformer = chart.getXTransformer();
        int len = xValuesDouble.length;
        int maxIndex = len - 1;
        boolean isPathStarted = false;
        double minFillValue = 0;
        if (chart.getBaseLine() != null)
            minFillValue = chart.getBaseLine().value;
        else if (chart.getData().getYMin(dataSet.getAxisIndex()) > 0)
            minFillValue = chart.getData().getYMin(dataSet.getAxisIndex());
        MonoTone monoTone = new MonoTone();
        monoTone.setFill(true, minFillValue);
        MPPointD xy = MPPointD.getInstance(0, 0);
        for (int i = 0; i <= len; i++) {
            if (i <= maxIndex) {
                xy.x = xValuesDouble[i];
                xy.y = yValuesDouble[i];
                // A NaN finishes the current curve, which also closes it to the fill level, and
                // the next valid point then starts a new curve.
                if (Double.isNaN(xy.x) || Double.isNaN(xy.y)) {
                    monoTone.lineEnds(path, xTransformer, yTransformer, chart.isRotated());
                    monoTone.reset();
                    continue;
                }
            }
            if ((i > maxIndex) == isPathStarted) {
                isPathStarted = !isPathStarted;
                if (isPathStarted) {
                    monoTone.switchCase = MonoTone.SwitchCase.FIRST_POINT;
                } else {
                    monoTone.lineEnds(path, xTransformer, yTransformer, chart.isRotated());
                }
            }
            if (isPathStarted) {
                pointToAdd(xy.x, xy.y, monoTone, path, xTransformer, yTransformer, true, chart.isRotated());
            }
        }
        return path;
    }

    /**
     * Draws straight or stepped line segments, moving the pen without drawing after any NaN in x,
     * y or the primary array.
     */
    private static DataPathShape generateLineForLinear(double[] xValuesDouble, double[] yValuesDouble, double[] yPrimaryValuesDouble, ZChart chart, DataSet dataSet, LineDatasetOption.Mode mode, boolean isRotated) {
        DataPathShape path = new DataPathShape();
        boolean isPathStarted = true;
        for (int i = 0; i <= xValuesDouble.length - 1; i++) {
            if (Double.isNaN(yPrimaryValuesDouble[i]) || Double.isNaN(xValuesDouble[i]) || Double.isNaN(yValuesDouble[i])) {
                isPathStarted = true;
                continue;
            }
            float x = chart.getXTransformer().getPixelForValue(xValuesDouble[i]);
            float y = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(yValuesDouble[i]);
            if (isPathStarted) {
                Utils.getXYPixelForChart(isRotated, POINT_F, x, y);
                path.moveTo(POINT_F.x, POINT_F.y);
                isPathStarted = false;
            } else {
                float prevY;
                // The else branch runs only when the previous point was drawn, so y[i-1] is never
                // a gap value here.
                prevY = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(yValuesDouble[i - 1]);
                if (mode == LineDatasetOption.Mode.STEPPED) {
                    Utils.getXYPixelForChart(isRotated, POINT_F, x, prevY);
                    path.lineTo(POINT_F.x, POINT_F.y);
                }
                Utils.getXYPixelForChart(isRotated, POINT_F, x, y);
                path.lineTo(POINT_F.x, POINT_F.y);
            }
        }
        return path;
    }

    /**
     * Places a label just above its point, raised by half the marker height. For rotated charts
     * the y pixel is passed as the first coordinate and the lift is applied to x. Only the
     * measured text width is passed on.
     */
    public static TextShape generateLabels(boolean isRotated, boolean isYAxisRev, float markerTop, float offsetXForLabel, float offsetYForLabel, String label, float x, float y,
                                           MPPointF aligments, ViewPortHandler handler) {
        // Measures with LABEL_PAINT, so the paint must already carry the data set's text settings.
        LABEL_PAINT.getTextBounds(label, 0, label.length(), LABEL_BOUND);
        if (isRotated) {
            return generateDataLabelsWithinViewPort(label, y + offsetYForLabel, x + offsetXForLabel - markerTop, aligments, 0, LABEL_BOUND.width(), LABEL_PAINT, handler, false);
        } else {
            return generateDataLabelsWithinViewPort(label, x + offsetXForLabel, y + offsetYForLabel - markerTop, aligments, 0, LABEL_BOUND.width(), LABEL_PAINT, handler, isRotated);
        }
    }

    /**
     * Closes a run by drawing to (end, fill level), then to (start, fill level), then closing the
     * path. Rotated charts swap the coordinate order.
     */
    public static void closeSubPath(DataPathShape path, boolean isRotated, double startValue, double endValue, double minFillValue, Transformer xTransformer, Transformer yTransformer,
                                    LineDatasetOption.Mode mode) {
        float minFill = yTransformer.getPixelForValue(minFillValue);
        float end = xTransformer.getPixelForValue(endValue);
        float start = xTransformer.getPixelForValue(startValue);
        if (isRotated) {
            // In MONOTONE mode, cubics whose control points equal their end point draw straight
            // edges while the path stays made of cubic entries.
            if (mode == LineDatasetOption.Mode.MONOTONE) {
                path.cubicTo(minFill, end, minFill, end, minFill, end);
                path.cubicTo(minFill, start, minFill, start, minFill, start);
            } else {
                path.lineTo(minFill, end);
                path.lineTo(minFill, start);
            }
        } else {
            if (mode == LineDatasetOption.Mode.MONOTONE) {
                path.cubicTo(end, minFill, end, minFill, end, minFill);
                path.cubicTo(start, minFill, start, minFill, start, minFill);
            } else {
                path.lineTo(end, minFill);
                path.lineTo(start, minFill);
            }
        }
        path.close();
    }

    /**
     * Joins the upper edge down to the lower layer at endValue, then walks the lower layer
     * backward to startIndex and closes the polygon. endValue and startIndex are array indices.
     */
    public static void closeSubPathForLinear(DataPathShape path, boolean isRotated, LineDatasetOption.Mode mode, double[] xValuesDouble, double[] yValuesDouble, int endValue, int startIndex, Transformer xTransformer, Transformer yTransformer) {
        float x = xTransformer.getPixelForValue(xValuesDouble[endValue]);
        float y = yTransformer.getPixelForValue(yValuesDouble[endValue]);
        Utils.getXYPixelForChart(isRotated, POINT_F, x, y);
        path.lineTo(POINT_F.x, POINT_F.y);
        float prevX, prevY;
        for (int i = endValue - 1; i >= startIndex; i--) {
            prevX = xTransformer.getPixelForValue(xValuesDouble[i]);
            prevY = yTransformer.getPixelForValue(yValuesDouble[i]);

            // Stepped mode mirrors the forward step in reverse: a vertical move at x[i+1] to the
            // earlier y, then a horizontal move back to x[i].
            if (mode == LineDatasetOption.Mode.STEPPED) {
                x = xTransformer.getPixelForValue(xValuesDouble[i + 1]);
                Utils.getXYPixelForChart(isRotated, POINT_F, x, prevY);
                path.lineTo(POINT_F.x, POINT_F.y);
            }
            Utils.getXYPixelForChart(isRotated, POINT_F, prevX, prevY);
            path.lineTo(POINT_F.x, POINT_F.y);
        }
        path.close();
    }

    /**
     * Connects the upper curve to the lower layer's point at endValue. It then rebuilds the lower
     * layer's monotone curve from startIndex to endValue and appends it reversed, so the fill's
     * bottom edge follows the same curve shape.
     */
    public static void closeSubPathForMonotone(DataPathShape path, boolean isRotated, double[] xValueDouble, double[] yValueDouble, int endValue, int startIndex, Transformer xTransformer,
                                               Transformer yTransformer) {
        Utils.getXYPixelForChart(isRotated, POINT_F, xTransformer.getPixelForValue(xValueDouble[endValue]), yTransformer.getPixelForValue(yValueDouble[endValue]));
        path.cubicTo(POINT_F.x, POINT_F.y, POINT_F.x, POINT_F.y, POINT_F.x, POINT_F.y);
        // The forward path starts with a move entry followed by one cubic per later point; the
        // reversal below depends on that order.
        DataPathShape pathBack = getCubicMonotoneDataSetPathWithNAN(xTransformer, yTransformer, xValueDouble, yValueDouble, null, startIndex, endValue, isRotated);
        DataPathShape newPath = new DataPathShape();
        if (pathBack.getListOfPath().size() > 2) {
            // Each reversed segment ends at point i and uses the handles of segment i+1 in swapped
            // order, because a cubic run backward swaps its two control points. The last entry is
            // skipped because the pen already sits at that point.
            for (int i = pathBack.getListOfPath().size() - 2; i >= 0; i--) {
                if (i > 0) {
                    DataPathShape.CubicPathObject pathObject = ((DataPathShape.CubicPathObject) pathBack.getListOfPath().get(i));
                    DataPathShape.CubicPathObject prevObject = ((DataPathShape.CubicPathObject) pathBack.getListOfPath().get(i + 1));
                    newPath.cubicTo(pathObject.x,
                            pathObject.y, prevObject.controlX2, prevObject.controlY2, prevObject.controlX1, prevObject.controlY1);
                } else {
                    DataPathShape.MovePathObject pathObject = ((DataPathShape.MovePathObject) pathBack.getListOfPath().get(i));
                    DataPathShape.CubicPathObject prevObject = ((DataPathShape.CubicPathObject) pathBack.getListOfPath().get(i + 1));
                    newPath.cubicTo(pathObject.x, pathObject.y, prevObject.controlX2, prevObject.controlY2, prevObject.controlX1, prevObject.controlY1);
                }
            }
        } else if (pathBack.getListOfPath().size() == 2) {
            DataPathShape.MovePathObject pathObject = ((DataPathShape.MovePathObject) pathBack.getListOfPath().get(0));
            newPath.cubicTo(pathObject.x, pathObject.y, pathObject.x, pathObject.y, pathObject.x, pathObject.y);
        }
        path.getListOfPath().addAll(newPath.getListOfPath());
        path.close();
    }

    /**
     * Builds a monotone cubic path over indices mStartIndex through endIndex, breaking it at NaN x
     * or y. When ypiValuesDouble is given, a NaN in it makes that point shape the tangents but not
     * be drawn.
     */
    public static DataPathShape getCubicMonotoneDataSetPathWithNAN(Transformer xTransformer, Transformer yTransformer, double[] xValuesDouble, double[] yValuesDouble, double[] ypiValuesDouble, int mStartIndex, int endIndex, boolean isRotated) {
        DataPathShape path = new DataPathShape();
        boolean isPathStarted = false;
        MonoTone loader = new MonoTone();
        MPPointD xy = MPPointD.getInstance(0, 0);
        boolean isNeedToDraw;
        // The pass at endIndex + 1 reads no value; it only triggers lineEnds to draw the final
        // segment.
        for (int i = mStartIndex; i <= endIndex + 1; i++) {
            isNeedToDraw = true;
            if (i <= endIndex) {
                xy.x = xValuesDouble[i];
                xy.y = yValuesDouble[i];
                if (Double.isNaN(xy.x) || Double.isNaN(xy.y)) {
                    loader.lineEnds(path, xTransformer, yTransformer, isRotated);
                    loader.reset();
                    continue;
                }
                if (ypiValuesDouble != null) {
                    if (Double.isNaN(ypiValuesDouble[i])) {
                        isNeedToDraw = false;
                    }
                }
            }
            // The local flag tracks being inside the index range, not an open sub-path; MonoTone's
            // own isPathStarted tracks that.
            if ((i > endIndex) == isPathStarted) {
                isPathStarted = !isPathStarted;
                if (isPathStarted) {
                    loader.switchCase = MonoTone.SwitchCase.FIRST_POINT;
                } else {
                    loader.lineEnds(path, xTransformer, yTransformer, isRotated);
                }
            }
            if (isPathStarted) {
                pointToAdd(xy.x, xy.y, loader, path, xTransformer, yTransformer, isNeedToDraw, isRotated);
            }
        }
        return path;
    }

    /**
     * Advances the monotone state by one point. A segment from prevPrevXY to prevXY is drawn only
     * once the following point is known, because the tangent at prevXY depends on both of its
     * neighbours.
     */
    public static void pointToAdd(double xDouble, double yDouble, MonoTone loader, DataPathShape path, Transformer xTransformer,
                                  Transformer yTransformer, boolean isNeedToDraw, boolean isRotated) {
        double t1;
        MPPointD prevXY = loader.prevXY;
        MPPointD prevPrevXY = loader.prevPrevXY;
        switch (loader.switchCase) {
            // At the third point, the tangent at the middle point comes from slope3. The tangent
            // at the first point comes from slope2, and together they draw the first curve.
            case THIRD_POINT: {
                loader.switchCase = MonoTone.SwitchCase.FOURTH_POINT;
                t1 = slope3(prevPrevXY, prevXY, xDouble, yDouble);
                if (Double.isInfinite(t1) || Double.isNaN(t1))
                    t1 = 0;
                // Infinite or NaN tangents, such as from repeated x values, are flattened to 0 so
                // no control point goes to infinity.
                double t = slope2(prevPrevXY, prevXY, t1);
                if (Double.isInfinite(t) || Double.isNaN(t))
                    t = 0;
                if (isNeedToDraw) {
                    if (loader.isPathStarted) {
                        if (!loader.isPrevPointMoveTo) {
                            addCurveToPath(prevPrevXY, prevXY, t, t1, path, xTransformer, yTransformer, isRotated);
                        }
                    } else {
                        loader.counterStartXY = MPPointD.getInstance(xDouble, yDouble);
                        Utils.getXYPixelForChart(isRotated, POINT_F, xTransformer.getPixelForValue(xDouble), yTransformer.getPixelForValue(yDouble));
                        path.moveTo(POINT_F.x, POINT_F.y);
                        loader.isPrevPointMoveTo = true;
                        loader.isPathStarted = true;
                    }
                }
            }
            break;
            // The first point only moves the pen, or leaves the run closed when it is not drawn.
            case FIRST_POINT:
                if (isNeedToDraw) {
                    loader.counterStartXY = MPPointD.getInstance(xDouble, yDouble);
                    Utils.getXYPixelForChart(isRotated, POINT_F, xTransformer.getPixelForValue(xDouble), yTransformer.getPixelForValue(yDouble));
                    path.moveTo(POINT_F.x, POINT_F.y);
                    loader.isPrevPointMoveTo = true;
                    loader.isPathStarted = true;
                } else {
                    loader.isPathStarted = false;
                }
                loader.switchCase = MonoTone.SwitchCase.SECOND_POINT;
                t1 = Double.NaN;
                break;
            // The second point draws nothing, since no tangent is known yet, but it starts the run
            // if the first point was hidden.
            case SECOND_POINT:
                if (isNeedToDraw) {
                    if (loader.isPathStarted) {
                        loader.isPrevPointMoveTo = false;
                    } else {
                        loader.counterStartXY = MPPointD.getInstance(xDouble, yDouble);
                        Utils.getXYPixelForChart(isRotated, POINT_F, xTransformer.getPixelForValue(xDouble), yTransformer.getPixelForValue(yDouble));
                        path.moveTo(POINT_F.x, POINT_F.y);
                        loader.isPrevPointMoveTo = true;
                        loader.isPathStarted = true;
                    }
                } else {
                    loader.isPathStarted = false;
                }
                loader.switchCase = MonoTone.SwitchCase.THIRD_POINT;
                t1 = Double.NaN;
                break;
            // Entered after a hidden point. The tangent is still computed so the curve shape stays
            // continuous, and the next drawn point reopens the run with a move.
            case FOURTH_POINT_BREAK:
                t1 = slope3(prevPrevXY, prevXY, xDouble, yDouble);
                if (Double.isInfinite(t1) || Double.isNaN(t1))
                    t1 = 0;
                if (isNeedToDraw && !loader.isPathStarted) {
                    loader.counterStartXY = MPPointD.getInstance(xDouble, yDouble);
                    Utils.getXYPixelForChart(isRotated, POINT_F, xTransformer.getPixelForValue(xDouble), yTransformer.getPixelForValue(yDouble));
                    path.moveTo(POINT_F.x, POINT_F.y);
                    loader.isPrevPointMoveTo = true;
                    loader.isPathStarted = true;
                    loader.switchCase = MonoTone.SwitchCase.FOURTH_POINT;
                }
                break;
            // The curve from prevPrevXY to prevXY uses the tangent stored at prevPrevXY in the
            // previous call and the one just computed at prevXY.
            case FOURTH_POINT:
            default:
                t1 = slope3(prevPrevXY, prevXY, xDouble, yDouble);
                if (Double.isInfinite(t1) || Double.isNaN(t1))
                    t1 = 0;
                if (loader.isPathStarted) {
                    if (!loader.isPrevPointMoveTo) {
                        addCurveToPath(prevPrevXY, prevXY, loader.t0, t1, path, xTransformer, yTransformer, isRotated);
                    }
                    loader.isPrevPointMoveTo = false;
                }
                if (isNeedToDraw && !loader.isPathStarted) {
                    loader.counterStartXY = MPPointD.getInstance(xDouble, yDouble);
                    Utils.getXYPixelForChart(isRotated, POINT_F, xTransformer.getPixelForValue(xDouble), yTransformer.getPixelForValue(yDouble));
                    path.moveTo(POINT_F.x, POINT_F.y);
                    loader.isPrevPointMoveTo = true;
                    loader.isPathStarted = true;
                } else if (!isNeedToDraw) {
                    loader.isPrevPointMoveTo = false;
                    loader.isPathStarted = false;
                    loader.switchCase = MonoTone.SwitchCase.FOURTH_POINT_BREAK;
                }
                break;
        }
        // The window shifts by one point, and this point's tangent becomes t0 for the next
        // segment.
        loader.prevPrevXY = loader.prevXY;
        loader.prevXY = MPPointD.getInstance(xDouble, yDouble);
        loader.t0 = t1;
    }

    /**
     * Per-curve state for the monotone builders: the last two points, the tangent at the older
     * one, the step within a run, and whether a sub-path is open or was just started with a move.
     */
    protected static class MonoTone {
        private boolean isFill = false;
        private double fillMinValue = 0;
        /**
         * Set at each move, it holds the first drawn point of the current run, from which lineEnds
         * closes the fill.
         */
        MPPointD counterStartXY = MPPointD.getInstance(0, 0);
        double t0 = Double.NaN;
        SwitchCase switchCase = SwitchCase.FIRST_POINT;
        boolean isPrevPointMoveTo = false;
        boolean isPathStarted = false;
        MPPointD prevPrevXY = MPPointD.getInstance(0, 0);
        MPPointD prevXY = MPPointD.getInstance(0, 0);

        public void setFill(boolean isFill, double fillMinValue) {
            this.isFill = isFill;
            this.fillMinValue = fillMinValue;
        }

        /**
         * Finishes the curve of an open run. With enough points it adds the last segment using a
         * one-sided end tangent; after only two points it adds a straight segment. In fill mode it
         * then closes down to the fill level.
         */
        void lineEnds(DataPathShape path, Transformer xTransformer, Transformer yTransformer, boolean isRotated) {
            // Nothing is finished when no run is open or when the run holds only its starting
            // move.
            if (!isPathStarted || isPrevPointMoveTo) {
                return;
            }
            switch (switchCase) {
                case FOURTH_POINT:
                    double t2 = slope2(prevPrevXY, prevXY, t0);
                    addCurveToPath(prevPrevXY, prevXY, t0, t2, path, xTransformer, yTransformer, isRotated);
                    if (isFill) {
                        closeSubPath(path, isRotated, counterStartXY.x, prevXY.x, fillMinValue, xTransformer, yTransformer, LineDatasetOption.Mode.MONOTONE);
                    }
                    break;
                case THIRD_POINT:
                    float x = xTransformer.getPixelForValue(prevXY.x);
                    float y = yTransformer.getPixelForValue(prevXY.y);
                    if (isRotated) {
                        path.cubicTo(y, x, y, x, y, x);
                    } else {
                        path.cubicTo(x, y, x, y, x, y);
                    }
                    if (isFill) {
                        closeSubPath(path, isRotated, counterStartXY.x, prevXY.x, fillMinValue, xTransformer, yTransformer, LineDatasetOption.Mode.MONOTONE);
                    }
                    break;
            }
        }

        /**
         * Resets the step and the points for a new run. isPathStarted is reset by the next
         * FIRST_POINT.
         */
        void reset() {
            t0 = Double.NaN;
            switchCase = SwitchCase.FIRST_POINT;
            prevPrevXY = MPPointD.getInstance(0, 0);
            prevXY = MPPointD.getInstance(0, 0);
        }

        public enum SwitchCase {
            FIRST_POINT,
            SECOND_POINT,
            THIRD_POINT,
            FOURTH_POINT,
            FOURTH_POINT_BREAK// entered after a point that is not drawn
        }
    }

    /**
     * Computes the tangent at the middle point with a monotone limiter. It is zero when the two
     * secants change sign, otherwise it is the smallest of the two secant magnitudes and half the
     * weighted average. For (0,0), (1,2), (2,3): the secants are 2 and 1, p is 1.5, and the result
     * is 2 × min(2, 1, 0.75) = 1.5.
     */
    public static double slope3(MPPointD one, MPPointD two, double x, double y) {
        double h0 = two.x - one.x;
        double h1 = x - two.x;
        double slope0 = (two.y - one.y) / h0;
        double slope1 = (y - two.y) / h1;
        double p = (slope0 * h1 + slope1 * h0) / (h0 + h1);
        return ((slope0 < 0 ? -1 : 1) + (slope1 < 0 ? -1 : 1)) * Math.min(Math.min(Math.abs(slope0), Math.abs(slope1)), 0.5 * Math.abs(p));
    }

    /**
     * One-sided tangent at an end point, computed from the secant and the neighbour's tangent. For
     * (0,0), (1,2) with t = 1.5 it gives (6 − 1.5) / 2 = 2.25. When the x step is zero, t is
     * returned unchanged.
     */
    public static double slope2(MPPointD one, MPPointD two, double t) {
        double h = two.x - one.x;
        return h != 0 ? (3 * (two.y - one.y) / h - t) / 2 : t;
    }

    /**
     * Converts a Hermite segment to a cubic: the control points sit a third of the x step from
     * each end and are raised by that step times the end's tangent. From (0,0) to (3,3) with
     * tangents 1.5 and 0.5, the controls are (1, 1.5) and (2, 2.5).
     */
    public static void addCurveToPath(MPPointD cpx, MPPointD cpy, double t1, double t2,
                                      DataPathShape path,
                                      Transformer xTransformer,
                                      Transformer  yTransformer,
                                      boolean isRotated) {

        double cpx1F = cpx.x;
        double cpy1F = cpx.y;
        double cpx2F = cpy.x;
        double cpy2F = cpy.y;
        double h = (cpx2F - cpx1F) / 3D;
        Utils.getXYPixelForChart(isRotated, CONTROL_POINT_1, xTransformer.getPixelForValue(cpx1F + h), yTransformer.getPixelForValue(cpy1F + h * t1));
        Utils.getXYPixelForChart(isRotated,CONTROL_POINT_2, xTransformer.getPixelForValue(cpx2F - h), yTransformer.getPixelForValue(cpy2F - h * t2));
        Utils.getXYPixelForChart(isRotated, POINT_F, xTransformer.getPixelForValue(cpx2F), yTransformer.getPixelForValue(cpy2F));
        // As used here, DataPathShape.cubicTo takes the end point first and then the two control
        // points.
        path.cubicTo(POINT_F.x, POINT_F.y,CONTROL_POINT_1.x, CONTROL_POINT_1.y,CONTROL_POINT_2.x, CONTROL_POINT_2.y);
    }

    /**
     * Closing needs at least two points in the run. Right after the first or second point there is
     * no curve to close.
     */
    private static boolean canCloseSubPathForMonotone(MonoTone.SwitchCase switchCase) {
        return switchCase != MonoTone.SwitchCase.FIRST_POINT && switchCase != MonoTone.SwitchCase.SECOND_POINT;
    }
}
