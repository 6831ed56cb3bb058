/*
 * Builds the scatter layer. Each visible entry of every non-empty scatter data set becomes a
 * MarkerShape at its plotted pixel position, and optional value labels are gathered as the series'
 * sub-shapes. generatePlotSeries converts values to pixels per set and drops NaN points and points
 * beyond the widened content edges. It then creates the markers and places the labels, either
 * directly or through ScreenPxMapper, which remembers each entry's label offset or skip decision.
 * generateLabels and getPositionAnchorForText position a single label. TEXT_PAINT and LABEL_BOUND
 * are static scratch objects overwritten per set and per measurement, and XBounds turns the x-axis
 * range into enabled-entry indices.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.model.datasetoption.ScatterDataSetOption;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.plot.charts.SingleChart;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.plotdata.ScatterPlotOption;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.ScatterPlotObject;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScatterShapeGenerator extends TextShapeGenerator{

    final private static Rect LABEL_BOUND = new Rect();
    final private static Paint TEXT_PAINT = new Paint();
    /**
     * Replaces the series on the chart's SCATTER plot object each time it runs.
     */
    public static void generatePlotShapes(ZChart chart)
    {
        ((ScatterPlotObject)chart.getPlotObjects().get(ZChart.ChartType.SCATTER)).setScatterSeries(generatePlotSeries(chart));
    }


    public static PlotSeries generatePlotSeries(ZChart chart)
    {
        PlotSeries series = new PlotSeries();
        ArrayList<IShape> markerList = new ArrayList<>();
        ArrayList<IShape> labelList = new ArrayList<>();
        // Set when any scatter set is non-empty and visible; if none is, the series gets an empty
        // marker list and its sub-shapes are left unset.
        boolean shouldSet = false;
        for (DataSet set : chart.getData().getDataSetByType(ZChart.ChartType.SCATTER)) {
            if (set.isNotEmptyAndVisible()) {
                shouldSet = true;
                break;
            }
        }
        if (shouldSet) {
            // All data sets are walked by position, because the position is the key into the
            // per-axis table of finalYDataValues.
            List<DataSet> dataSets = chart.getData().getDataSets();
            ScatterPlotOption plotOption = (ScatterPlotOption) chart.getPlotOptions().get(ZChart.ChartType.SCATTER);
            HashMap finalYDataValues = chart.getFinalYDataValues();
            try {
                float contentLeft = chart.getViewPortHandler().getContentRect().left;
                float contentRight = chart.getViewPortHandler().getContentRect().right;
                if (chart.isRotated()) {
                    contentLeft = chart.getViewPortHandler().getContentRect().top;
                    contentRight = chart.getViewPortHandler().getContentRect().bottom;
                }
                // Bounds along the axis the x transformer drives (horizontal, or vertical when
                // rotated) are widened by half the largest marker size, so markers centred just
                // outside the content still appear. Example: content 100..500 with
                // maximumShapeSizeInPixel 20 keeps centres strictly between 90 and 510.
                final float extraOffsetWidth = plotOption.maximumShapeSizeInPixel / 2.0f;
                final float left = contentLeft - extraOffsetWidth;
                final float right = contentRight + extraOffsetWidth;
                final boolean isRotated = chart.isRotated();
                // SHOW_ALL labels every point. Any other mode consults ScreenPxMapper's skip and
                // offset records, and ALIGN also turns on alignment in its placement step.
                boolean shouldSkipDataValues = chart.getDataLabelRenderingMode() != SingleChart.DataLabelRenderingMode.SHOW_ALL;
                final boolean isDataLabelAlignmentEnabled = chart.getDataLabelRenderingMode() == SingleChart.DataLabelRenderingMode.ALIGN;
                RectF sliceSpace = chart.getViewPortHandler().getContentRect();

                for (int i = 0; i < dataSets.size(); i++) {
                    DataSet set = dataSets.get(i);


                    if (set.chartType != ZChart.ChartType.SCATTER || set.isEmptyOrHidden()) {
                        continue;
                    }

                    final boolean drawValues = set.isDrawValuesEnabled();
                    AxisBase axisBase = chart.getYAxis(set.getAxisIndex());
                    final boolean isInverse = axisBase.isInverted();
                    HashMap tableMap = (HashMap) finalYDataValues.get(set.getAxisIndex());
                    HashMap table = (HashMap) tableMap.get(i);
                    // Column 0 of each table array supplies the x values and column 1 the y
                    // values, in the table's iteration order. The pixel loop below pairs them with
                    // visible entries in entry order, so both orders must agree.
                    double[] xValues = Utils.collectionToDoubleArray(table.values(), 0);
                    double[] yValues = Utils.collectionToDoubleArray(table.values(), 1);
                    if (xValues.length == 0 || yValues.length == 0) {
                        continue;
                    }
                    ScatterDataSetOption option = (ScatterDataSetOption) set.getDataSetOption();
                    Transformer xTransformer = chart.getXTransformer();
                    Transformer yTransformer = chart.getYTransformer(set.getAxisIndex());

                    float[] pixelsX = xTransformer.getPixelForValue(xValues);
                    float[] pixelsY = yTransformer.getPixelForValue(yValues);

                    // TEXT_PAINT is configured once per set; labels rebuilt from a stored offset
                    // copy their colour, typeface and size from it.
                    Paint paint = TEXT_PAINT;
                    paint.setTextSize(set.getValueTextSize());
                    paint.setTypeface(set.getValueTypeface());
                    paint.setColor(set.getValueTextColor());
                    paint.setTextAlign(Paint.Align.LEFT);
                    final float xOffset = Utils.convertDpToPixel(set.getValueOffset().x);
                    final float yOffset = Utils.convertDpToPixel(set.getValueOffset().y);
                    ValueFormatter formatter = set.getValueFormatter();

                    if (option.getShapeProperties() != null) {
                        MarkerProperties properties = option.getShapeProperties();
                        FSize size = properties.getSize() != null ? properties.getSize() : FSize.getInstance(0, 0);
                        // Half of the marker height is passed to generateLabels as markerWidth,
                        // which moves the label off the point.
                        float width = size.height;

                        MPPointF pixelCallback = MPPointF.getInstance();

                        // pixel arrays only hold visible entries
                        int valuePixelCount = 0;

                        for (int j = 0; j < set.getEntryCount(); j++) {
                            Entry lastEntry = set.getEntryForIndex(j);
                            if (!lastEntry.isVisible) {
                                continue;
                            }

                            // Example: for entries visible, hidden, visible, the third entry reads
                            // pixel index 1.
                            float valueX = pixelsX[valuePixelCount];
                            float valueY = pixelsY[valuePixelCount];
                            valuePixelCount++;
                            if (Double.isNaN((double) valueX) || Double.isNaN((double) valueY)) {
                                continue;
                            }
                            if (valueX <= left || valueX >= right) {
                                continue;
                            }
                            // pixelCallback is reused for every marker and receives the screen
                            // point for the current orientation.
                            Utils.getXYPixelForChart(isRotated, pixelCallback, valueX, valueY);
                            MarkerShape marker = MarkerShapeCreator.createMarker(properties, pixelCallback.x, pixelCallback.y, 0);
                            if (drawValues) {
                                if (shouldSkipDataValues) {
                                    // An entry already marked as skipped gets no label in this
                                    // pass.
                                    if (!ScreenPxMapper.isLabelSkippedForData(set, lastEntry)) {
                                        MPPointF btn = getPositionAnchorForText(isRotated, axisBase.isInverted());
                                        String valueText = formatter.getFormattedValue(lastEntry, lastEntry.getY());

                                        Point labelOffset = ScreenPxMapper.getLabelOffsetForData(set, lastEntry);
                                        // First placement for this entry. LABEL_BOUND must be
                                        // measured before generateLabels, which reads its width.
                                        // If the placement step accepts the shape, its offset from
                                        // the marker is stored for later passes; otherwise the
                                        // entry is marked as skipped.
                                        if (labelOffset == null) {
                                            Rect textBound = LABEL_BOUND;
                                            Paint tPaint = TEXT_PAINT;
                                            tPaint.getTextBounds(valueText, 0, valueText.length(), textBound);
                                            TextShape shape = generateLabels(isInverse, isRotated, xOffset, yOffset, valueX, valueY, (width / 2.0f), btn, valueText, chart.getViewPortHandler());
                                            if (ScreenPxMapper.stepAndPositionForPointCharts(shape, sliceSpace, size, yOffset, 0, isDataLabelAlignmentEnabled) != null) {
                                                ScreenPxMapper.setLabelOffsetForData(set, lastEntry, new Point(shape.getX() - marker.getX(), shape.getY() - marker.getY()));
                                                labelList.add(shape);
                                            } else {
                                                ScreenPxMapper.skipLabelForData(set, lastEntry);
                                            }
                                        } else {
                                            // A stored offset rebuilds the label at the marker
                                            // position plus that offset, left-aligned with
                                            // TEXT_PAINT's settings, without another placement
                                            // check.
                                            TextShape shape = new TextShape();
                                            shape.setText(valueText);
                                            Paint tPaint = TEXT_PAINT;

                                            shape.setColor(tPaint.getColor());
                                            shape.setTypeface(tPaint.getTypeface());
                                            shape.setAlign(Paint.Align.LEFT);
                                            shape.setTextSize(tPaint.getTextSize());
                                            shape.setX((float) (marker.getX() + labelOffset.x));
                                            shape.setY((float) (marker.getY() + labelOffset.y));
                                            labelList.add(shape);
                                        }
                                    }
                                } else {
                                    // SHOW_ALL path: every point gets a label, and ScreenPxMapper
                                    // is not consulted.
                                    MPPointF btn = getPositionAnchorForText(isRotated, axisBase.isInverted());
                                    String valueText = formatter.getFormattedValue(lastEntry, lastEntry.getY());
                                    Rect textBound = LABEL_BOUND;
                                    Paint tPaint = TEXT_PAINT;
                                    tPaint.getTextBounds(valueText, 0, valueText.length(), textBound);
                                    labelList.add(generateLabels(isInverse, isRotated, xOffset, yOffset, valueX, valueY, (width / 2.0f), btn, valueText, chart.getViewPortHandler()));
                                }

                            }
                            // The marker is kept whether its label was drawn or skipped.
                            marker.setData(lastEntry);
                            marker.setGradient(plotOption.gradient);
                            markerList.add(marker);
                        }
                    }


                }
            } catch (Exception e) {
                // On failure, the markers and labels gathered so far are still put on the series
                // below.
                Log.e("generating line", "Failed to generate scatter shapes", e);
            }
            series.setShapeList(markerList);
            series.setSubShapes(labelList);
            return series;
        }

        series.setShapeList(markerList);
        return series;
    }
    /**
     * Shifts the label from the point by the value offsets and pulls it back along the value axis
     * by markerWidth; when rotated, the two coordinates are passed in swapped order. Example,
     * unrotated: point (200, 300), offsets (0, -5) and markerWidth 5 give (200, 290). The last
     * argument is false in both branches, and the width comes from LABEL_BOUND, so the text must
     * be measured first.
     */
    public static TextShape generateLabels(boolean isInverse, boolean isRotated, float defaultXOffSet, float defaultYOffset, float x, float y, float markerWidth, MPPointF btn, String valueText, ViewPortHandler viewPortHandler)
    {


        TextShape shape;
        if(isRotated) {
            shape = (TextShape) generateDataLabelsWithinViewPort(valueText, (y + defaultYOffset), (x - markerWidth + defaultXOffSet), btn, 0, LABEL_BOUND.width(), TEXT_PAINT, viewPortHandler, false);
        } else {
            shape = (TextShape) generateDataLabelsWithinViewPort(valueText, (x + defaultXOffSet), (y- markerWidth + defaultYOffset), btn, 0, LABEL_BOUND.width(), TEXT_PAINT,viewPortHandler, isRotated);
        }

        return shape;
    }

    /**
     * Ignores both flags and returns the anchor (0.5, 1) in every case.
     */
    public static MPPointF getPositionAnchorForText(boolean isRotated, boolean isInverted)
    {
        return MPPointF.getInstance(0.5f, 1);
    }

    /**
     * Index window of the entries covered by the x-axis range; the fields stay 0 until set() runs.
     */
    protected static class XBounds {

        /**
         * minimum visible entry index
         */
        public int min;

        /**
         * maximum visible entry index
         */
        public int max;

        /**
         * range of visible entry indices
         */
        public int range;

        /**
         * Calculates the visible entry index bounds from the x-axis range.
         *
         */
        public void set(ZChart handler, DataSet dataSet) {

             double lowerRange = handler.getXAxis().getOriginalAxisMinBasedOnScale();
             double upperRange = handler.getXAxis().getOriginalAxisMaxBasedOnScale();

            // A reversed range is put in ascending order by the sum-and-difference swap, so 8 and
            // 2 become 2 and 8.
            if (lowerRange > upperRange) {
                lowerRange = lowerRange + upperRange;
                upperRange = lowerRange -upperRange;
                lowerRange = lowerRange - upperRange;
            }
            Entry minEntry = dataSet.getEntryForXValue(lowerRange, Double.NaN, DataSet.Rounding.DOWN);
            Entry maxEntry = dataSet.getEntryForXValue(upperRange, Double.NaN, DataSet.Rounding.UP);
            // A missing entry maps to index 0. min and max are enabled-entry indices, so indices 2
            // and 8 give a range of 6.
            min = minEntry == null ? 0 : dataSet.getEnabledEntryIndex(minEntry);
            max = maxEntry == null ? 0 : dataSet.getEnabledEntryIndex(maxEntry);
            range = max - min;
        }
    }




}
