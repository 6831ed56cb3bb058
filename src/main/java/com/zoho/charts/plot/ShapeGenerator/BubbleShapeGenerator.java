/*
 * Builds the bubble chart's drawable shapes: one marker per visible, in-range bubble entry, sized
 * by a per-entry value, plus optional value labels. generatePlotShapes stores the series produced
 * by generatePlotSeries on the chart's bubble plot object. generatePlotSeries maps each bubble
 * data set's precomputed x/y values to pixels and scales each bubble between the plot options'
 * minimum and maximum pixel sizes, using the size range from getMinSize and getMaxSize; labels are
 * placed through generateLabels. Outside SHOW_ALL mode, label decisions (skip or offset) are
 * cached per entry in ScreenPxMapper so later passes reuse them. XBounds finds the entry index
 * window for the visible x axis widened by half the largest bubble.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.BubbleDataSetOption;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.plot.charts.SingleChart;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.plotdata.BubblePlotOptions;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Interpolator;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.BubblePlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BubbleShapeGenerator extends TextShapeGenerator
{
    /**
     * One Paint and one FSize are shared by every label measurement; each data set resets the
     * paint's size, typeface, color and alignment before its entries are measured, and the size is
     * refilled by Utils.calcTextSize for each label.
     */
    private static final Paint TEXT_PAINT = new Paint();
    private static final FSize TEXT_SIZE = FSize.getInstance(0,0);
    public static void generatePlotShapes(ZChart chart)
    {
        BubblePlotObject plotObject = ((BubblePlotObject)chart.getPlotObjects().get(ZChart.ChartType.BUBBLE));

        PlotSeries plotSeries = generatePlotSeries(chart);

        plotObject.setBubbleSeries(plotSeries);
    }

    /**
     * Returns a series whose shape list holds the markers and whose sub shapes hold the labels; if
     * no bubble data set is non-empty and visible, only an empty shape list is set and no sub
     * shapes.
     */
    public static PlotSeries generatePlotSeries(ZChart chart)
    {
        PlotSeries plotSeries = new PlotSeries();
        ArrayList<IShape> markers = new ArrayList<IShape>();
        boolean shouldGenerateMarker = false;
        // Early check so that charts with nothing to draw skip the size range and transformer work
        // below.
        for(DataSet dataSet : chart.getData().getDataSetByType(ZChart.ChartType.BUBBLE))
        {
            if(!dataSet.isNotEmptyAndVisible())
            {
                continue;
            }
            else
            {
                shouldGenerateMarker = true;
                break;
            }
        }

        if(!shouldGenerateMarker)
        {
            plotSeries.setShapeList(markers);
            return plotSeries;
        }

        // All data sets are walked, not just the bubble ones, because the index i is also the key
        // into the per-axis value map.
        List<DataSet> dataSets = chart.getData().getDataSets();

        int length = dataSets.size();
        int sizeIndex = ((BubblePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BUBBLE)).sizeIndex;
        HashMap finalYDataValues = chart.getFinalYDataValues();

        // Both range scans use only bubble data sets; the resulting range feeds
        // percentRangeMapper, which turns a raw size into a fraction before shapeSizeMapper turns
        // that fraction into pixels.
        double minSize = getMinSize(chart.getData().getDataSetByType(ZChart.ChartType.BUBBLE), sizeIndex);
        double maxSize = getMaxSize(chart.getData().getDataSetByType(ZChart.ChartType.BUBBLE), sizeIndex);

        final BubblePlotOptions plotOptions = (BubblePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BUBBLE);
        Interpolator percentRangeMapper = InterpolatorInstanciator.getInterpolator(minSize, maxSize);
        Interpolator<Float> shapeSizeMapper = InterpolatorInstanciator.getInterpolator(plotOptions.minimumShapeSizeInPixel, plotOptions.maximumShapeSizeInPixel);
        // In any mode other than SHOW_ALL, labels go through the ScreenPxMapper skip/offset cache
        // instead of being drawn unconditionally.
        boolean canPreventOverLapping = chart.getDataLabelRenderingMode() != SingleChart.DataLabelRenderingMode.SHOW_ALL;
        boolean rotated = chart.isRotated();
        try
        {
            ArrayList<IShape> labels = new ArrayList<>();
            float lowerBound = chart.getViewPortHandler().getContentRect().left;
            float upperBound = chart.getViewPortHandler().getContentRect().right;
            int pixelIndex, entryIndex;
            if (chart.isRotated()) {
                lowerBound = chart.getViewPortHandler().getContentRect().top;
                upperBound = chart.getViewPortHandler().getContentRect().bottom;
            }
            // The accepted pixel range is widened by half the largest bubble on both sides, so a
            // bubble whose center is just off the content area but whose edge still shows is kept;
            // with left 40 and a 30 px maximum, centers above 25 pass.
            lowerBound -= (plotOptions.maximumShapeSizeInPixel / 2);
            upperBound += (plotOptions.maximumShapeSizeInPixel / 2);
            for (int i = 0; i < length; i++) {

                DataSet dataSet = dataSets.get(i);

                if (dataSet.chartType != ZChart.ChartType.BUBBLE) {
                    continue;
                }

                if(dataSet.isEmptyOrHidden())
                {
                    continue;
                }

                boolean isDrawValuesEnabled = dataSet.isDrawValuesEnabled();

                // Values are looked up first by the data set's axis index, then by its position i;
                // column 0 of each stored value becomes x and column 1 becomes y.
                HashMap xValues = (HashMap) ((HashMap) finalYDataValues.get(dataSet.getAxisIndex())).get(i);
                double[] xVal = Utils.collectionToDoubleArray(xValues.values(),0);
                double[] yVal = Utils.collectionToDoubleArray(xValues.values(),1);
                // A data set with no stored values is skipped before the transformers are called
                // with empty arrays.
                if(xVal.length==0) continue;
                if(yVal.length==0) continue;

                BubbleDataSetOption dataSetOption = (BubbleDataSetOption) dataSet.getDataSetOption();

                float[] xLocations = chart.getXTransformer().getPixelForValue(xVal);
                float[] yLocations = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(yVal);

                Paint tempPaint = TEXT_PAINT;
                FSize size = TEXT_SIZE;

                tempPaint.setTextSize(dataSet.getValueTextSize());
                tempPaint.setTypeface(dataSet.getValueTypeface());
                tempPaint.setColor(dataSet.getValueTextColor());
                tempPaint.setTextAlign(Paint.Align.LEFT);

                float xOff = Utils.convertDpToPixel(dataSet.getValueOffset().x);
                float yOff = Utils.convertDpToPixel(dataSet.getValueOffset().y);

                ValueFormatter formatter = dataSet.getValueFormatter();
                int len = dataSet.getEntryCount();
                MPPointF pointF = MPPointF.getInstance();

                // pixel positions are indexed per data set
                pixelIndex = 0;

                double shapeSize = 0;
                float screenSizeInPx = 0, xPixel, yPixel;
                Entry entry;
                for (entryIndex = 0; entryIndex < len; entryIndex ++) {
                    MPPointF labelPoint = MPPointF.getInstance(0.5f, 0.5f);

                    entry = dataSet.getEntryForIndex(entryIndex);

                    if(!entry.isVisible)
                    {
                        continue;
                    }

                    xPixel = xLocations[pixelIndex];
                    yPixel = yLocations[pixelIndex];

                    // Only xPixel is tested against the widened bounds; an out-of-range or NaN
                    // point still advances pixelIndex so that later entries keep their pixel
                    // positions.
                    if(Double.isNaN(xPixel) || Double.isNaN(yPixel) || xPixel <= lowerBound || xPixel >= upperBound)
                    {
                        pixelIndex++;
                        continue;
                    }

                    // Swaps the axes into pointF when the chart is rotated; the marker is placed
                    // at pointF, while labels get the raw pixels and do their own swap in
                    // generateLabels.
                    Utils.getXYPixelForChart(chart.isRotated(), pointF, xPixel, yPixel);


                    // A missing size value becomes NaN, and the else branch then maps it to
                    // fraction 0, so the bubble gets the minimum shape size instead of being
                    // dropped.
                    shapeSize = entry.objectData.get(plotOptions.sizeIndex) == null ? Double.NaN : (Double) entry.objectData.get(plotOptions.sizeIndex);

                    if(!Double.isNaN(shapeSize))
                    {
                        shapeSize = percentRangeMapper.getPercentage(shapeSize);
                        screenSizeInPx = shapeSizeMapper.interpolate(shapeSize).floatValue();
                    }
                    else
                    {
                        shapeSize = 0.0;

                        screenSizeInPx = shapeSizeMapper.interpolate(shapeSize).floatValue();
                    }


                    // The size is written into the data set's shared shape properties just before
                    // createMarker reads them, so this call must stay ahead of marker creation for
                    // each entry.
                    dataSetOption.getShapeProperties().setSize(FSize.getInstance(screenSizeInPx, screenSizeInPx));

                    MarkerShape markerShape = MarkerShapeCreator.createMarker(dataSetOption.getShapeProperties(), pointF.x, pointF.y, 0);

                    if (isDrawValuesEnabled)
                    {
                        String value;
                        if (canPreventOverLapping) {
                            // An entry already marked as skipped gets no label and no new
                            // measurement on this pass.
                            if (!ScreenPxMapper.isLabelSkippedForData(dataSet, entry)) {
                                value = formatter.getFormattedValue(entry, entry.getY());
                                Utils.calcTextSize(tempPaint, value, size);
                                Point offset = ScreenPxMapper.getLabelOffsetForData(dataSet, entry);
                                if (offset == null) {
                                    TextShape textShape = generateLabels(rotated, xOff, yOff, xPixel, yPixel, labelPoint, value, chart.getViewPortHandler(), size, tempPaint);
                                    // When long labels are disabled, a label must be narrower and
                                    // shorter than the bubble's pixel size; a 20 px label in an 18
                                    // px bubble is skipped and cached as skipped.
                                    if (!plotOptions.showLongDataLabels && !(size.width < screenSizeInPx && size.height < screenSizeInPx)) {
                                        ScreenPxMapper.skipLabelForData(dataSet, entry);
                                    } else if (ScreenPxMapper.checkIfOverlap(textShape) != null) {
                                        ScreenPxMapper.setLabelOffsetForData(dataSet, entry, new Point(textShape.getX() - markerShape.getX(), textShape.getY() - markerShape.getY()));
                                        labels.add(textShape);
                                    } else {
                                        ScreenPxMapper.skipLabelForData(dataSet, entry);
                                    }
                                } else {
                                    // Rebuilds the label from the cached offset without calling
                                    // checkIfOverlap again, copying text style from the shared
                                    // paint and turning it 90 degrees on rotated charts.
                                    TextShape textShape = new TextShape();
                                    textShape.setText(value);
                                    textShape.setColor(tempPaint.getColor());
                                    textShape.setTypeface(tempPaint.getTypeface());
                                    textShape.setAlign(Paint.Align.LEFT);
                                    if (rotated) {
                                        textShape.setRotationAngle(90);
                                    }
                                    textShape.setTextSize(tempPaint.getTextSize());
                                    textShape.setX((float) (markerShape.getX() + offset.x));
                                    textShape.setY((float) (markerShape.getY() + offset.y));
                                    labels.add(textShape);
                                }
                            }
                        } else {
                            value = formatter.getFormattedValue(entry, entry.getY());
                            Utils.calcTextSize(tempPaint, value, size);
                            // Without the overlap cache, the same fit-inside-the-bubble rule
                            // applies each time but nothing is remembered between passes.
                            if (!plotOptions.showLongDataLabels) {
                                if (size.width < screenSizeInPx && size.height < screenSizeInPx) {
                                    TextShape textShape = generateLabels(rotated, xOff, yOff, xPixel, yPixel, labelPoint, value, chart.getViewPortHandler(), size, tempPaint);
                                    labels.add(textShape);
                                }
                            } else {
                                TextShape textShape = generateLabels(rotated, xOff, yOff, xPixel, yPixel, labelPoint, value, chart.getViewPortHandler(), size, tempPaint);
                                labels.add(textShape);
                            }
                        }
                    }

                    pixelIndex ++;

                    markerShape.setData(entry);

                    markerShape.setGradient(plotOptions.gradient);

                    markers.add(markerShape);
                }
            }
            plotSeries.setSubShapes(labels);
        }
        catch (Exception e)
        {
            Log.e("generating line",String.valueOf(e.getMessage()));
        }
        plotSeries.setShapeList(markers);

        return plotSeries;
    }

    /**
     * On rotated charts the pixel coordinates and their offsets are swapped and the label is
     * turned 90 degrees; in both cases the measured width is passed so the label can be kept
     * within the view port.
     */
    public static TextShape generateLabels(boolean isRotated, float xOff, float yOff, float xPixel, float yPixel, MPPointF labelPoint, String value, ViewPortHandler viewPortHandler, FSize size, Paint tempPaint)
    {
        return isRotated ? generateDataLabelsWithinViewPort(value, yPixel + yOff, xPixel + xOff, labelPoint, 90, size.width, tempPaint, viewPortHandler, isRotated) :
                generateDataLabelsWithinViewPort(value, xPixel + xOff, yPixel + yOff, labelPoint, 0, size.width, tempPaint, viewPortHandler, isRotated);
    }

    /**
     * Returns the smallest visible size value, but the search starts at 0, so the result is never
     * above 0: sizes 5 and 20 give 0, while sizes -3 and 4 give -3. Hidden data sets, hidden
     * entries and missing or NaN sizes are ignored.
     */
    private static double getMinSize(List<DataSet> dataSets,int sizeIndex) {
        double minSize = 0;
        double maxSize =-Double.MAX_VALUE;

        for (DataSet dataSet : dataSets) {
            if(dataSet.isVisible()) {

                for (Entry entry : dataSet.getValues()) {
                    if(!entry.isVisible)
                    {
                        continue;
                    }

                    Object sizeValue = entry.objectData.get(sizeIndex);
                    double size = sizeValue == null ? Double.NaN : (Double) sizeValue;
                    if (Double.isNaN(size)) {
                        continue;
                    }
                        if (size > maxSize) {
                            maxSize = size;
                        }
                        if (size < minSize) {
                            minSize = size;
                        }

                }
            }
        }
        return minSize;
    }

    /**
     * Returns the largest visible size value, skipping hidden data sets, hidden entries and
     * missing or NaN sizes; if none is found, the result is -Double.MAX_VALUE.
     */
    private static double getMaxSize(List<DataSet> dataSets,int sizeIndex) {
        double maxSize =-Double.MAX_VALUE;
        double size;
        for (DataSet dataSet : dataSets) {
            if(dataSet.isVisible()) {

                for (Entry entry : dataSet.getValues()) {

                    if(!entry.isVisible)
                    {
                        continue;
                    }

                    Object sizeValue = entry.objectData.get(sizeIndex);
                    size = sizeValue == null ? Double.NaN : (Double) sizeValue;
                    if (Double.isNaN(size)) {
                        continue;
                    }
                    if (size > maxSize) {
                        maxSize = size;
                    }
                }
            }
        }
        return maxSize;
    }


    /**
     * Holds an index window into one data set's enabled entries, computed from the x axis's
     * current range.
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
         * Calculates the minimum and maximum visible entry indices as well as the range between them.
         */
        public void set(ZChart chart,DataSet dataSet) {

            BubblePlotOptions plotOptions = (BubblePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BUBBLE);
            final float minShapePixel = plotOptions.maximumShapeSizeInPixel;
            // Half of the largest bubble's pixel size is converted to an x-axis domain distance,
            // so entries whose bubbles only partly reach into view are still included.
            final double minShapePixelDomainRange = chart.getXTransformer().getDomainRangeForPixelRange(minShapePixel) / 2;
            double min = chart.getXAxis().getCurrentAxisMin() -minShapePixelDomainRange;
            double max = chart.getXAxis().getCurrentAxisMax()  + minShapePixelDomainRange;


            // The swap keeps min at most max even if the transformer gives a negative domain
            // distance.
            if (min > max) {
                double temp = min;
                min = max;
                max = temp;
            }

            // Rounding the low end down and the high end up picks the entries just outside the
            // window, so bubbles at its edges are included.
            Entry low = dataSet.getEntryForXValue(min, Double.NaN, DataSet.Rounding.DOWN);
            Entry high = dataSet.getEntryForXValue(max, Double.NaN, DataSet.Rounding.UP);

            // A missing entry at either end falls back to index 0, so range can be 0 or negative
            // when no entry matches.
            this.min = low == null ? 0 : dataSet.getEnabledEntryIndex(low);
            this.max = high == null ? 0 : dataSet.getEnabledEntryIndex(high);
            this.range = this.max - this.min;
        }
    }
}
