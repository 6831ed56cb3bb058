/*
 * Builds the heat-map layer. Each visible entry of every heat-map data set becomes a rectangular
 * BarShape cell centred on its two plotted values. A size property can shrink the cell, and an
 * optional value label is attached to the cell as a sub-shape. generatePlotShapes stores the
 * series from generatePlotSeries on the chart's heat-map plot object. generatePlotSeries sets the
 * text size of the shared VALUE_PAINT for each data set before generateLabelForBar measures with
 * it, so labels are only correct when built inside that loop. getMinSize and getMaxSize give the
 * range for the interpolator that scales cells, and VALUE_PAINT, BOUND and VALUE_SIZE are static
 * scratch objects that each measurement overwrites.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.ColorAxis;
import com.zoho.charts.plot.plotdata.HeatMapPlotOption;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Interpolator;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.HeatMapPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HeatMapShapeGenerator extends TextShapeGenerator{
    private final static Paint VALUE_PAINT = new Paint();
    private final static Rect BOUND = new Rect();
    private final static FSize VALUE_SIZE = FSize.getInstance(0, 0);
    /**
     * Replaces the heat-map series on the plot object each time it runs; the cast expects the
     * HEAT_MAP entry of getPlotObjects to be a HeatMapPlotObject.
     */
    public static void generatePlotShapes(ZChart chart)
    {
        ((HeatMapPlotObject)chart.getPlotObjects().get(ZChart.ChartType.HEAT_MAP)).setHeatMapSeries(generatePlotSeries(chart));
    }

    public static PlotSeries generatePlotSeries(ZChart chart)
    {
        ArrayList<IShape> shapeList = new ArrayList<>();
        PlotSeries series = new PlotSeries();
        // Becomes true as soon as one heat-map data set is non-empty and visible; if none is, the
        // series comes back with an empty shape list and no other chart data is read.
        boolean shouldClusterSet = false;
        HeatMapPlotOption plotOption = (HeatMapPlotOption)chart.getPlotOptions().get(ZChart.ChartType.HEAT_MAP);
        for(DataSet set : chart.getData().getDataSetByType(ZChart.ChartType.HEAT_MAP))
        {
            if(set.isNotEmptyAndVisible())
            {shouldClusterSet = true;
            break;
            }
        }
        if(shouldClusterSet) {
            try {
                Transformer transformer = chart.getXTransformer();
                // Cell half-extent in data units. Without a size index every cell uses
                // barHalfSize. With one, the half-extent runs from minSize (20% of it) up to
                // minSize plus sizeRange (the full half-size). Example: fBarSize 1 gives half 0.5,
                // minimum 0.1 and range 0.4.
                double barHalfSize = plotOption.fBarSize / 2;
                double minSize = 0.2f * barHalfSize;
                double sizeRange = 0.8f * barHalfSize;
                boolean isRotated = chart.isRotated();
                HashMap finalYDataValues = chart.getFinalYDataValues();
                List<DataSet> dataSets = chart.getData().getDataSetByType(ZChart.ChartType.HEAT_MAP);
                // With sizeIndex -1 the interpolator is built on 0..0 and never queried, because
                // the size branch below checks sizeIndex again. The lower bound passed in is at
                // most 0, since getMinSize starts from 0.
                Interpolator<Double> interpolator = plotOption.sizeIndex > -1 ? InterpolatorInstanciator.getInterpolator(getMinSize(dataSets, plotOption.sizeIndex), getMaxSize(dataSets, plotOption.sizeIndex)) : InterpolatorInstanciator.getInterpolator(0.0, 0.0);
                // Walks every data set index, not only heat-map ones, because the index is the key
                // into finalYDataValues; VALUE_PAINT takes this set's text size before the type
                // filter runs.
                for (int dataSetIndex = 0; dataSetIndex < chart.getData().getDataSetCount(); dataSetIndex++) {
                    DataSet dataSet = chart.getData().getDataSetByIndex(dataSetIndex);
                    VALUE_PAINT.setTextSize(dataSet.getValueTextSize());


                    if (dataSet.chartType != ZChart.ChartType.HEAT_MAP || dataSet.isEmptyOrHidden() || !dataSet.isVisible())
                        continue;

                    Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
                    // finalYDataValues maps an axis index to a map from data set index to entry
                    // index -> {first, second} plotted values. A missing inner map for this axis
                    // throws, and generation then ends through the catch.
                    LinkedHashMap<Integer, double[]> xYValues = (LinkedHashMap<Integer, double[]>) ((HashMap) finalYDataValues.get(dataSet.getAxisIndex())).get(dataSetIndex);

                    if (xYValues != null) {
                        IShapeRenderer renderer = null;

                        if(dataSet.getDataSetOption()!= null) {
                            renderer = dataSet.getDataSetOption().shapeRenderer;
                        }
                        for (Map.Entry<Integer, double[]> entry : xYValues.entrySet()) {
                            // Only non-negative keys are looked up as entry indices; negative keys
                            // produce no cell.
                            if (entry.getKey() >= 0) {
                                Entry value = dataSet.getEntryForIndex(entry.getKey().intValue());

                                // An index without a source Entry, or a NaN in either coordinate,
                                // yields no cell.
                                if (value == null || Double.isNaN(entry.getValue()[0]) || Double.isNaN(entry.getValue()[1]))
                                    continue;

                                BarShape rect = new BarShape();
                                double yValue = entry.getValue()[0];
                                double xValue = entry.getValue()[1];
                                double random ;
                                if (plotOption.sizeIndex > -1) {
                                    // The size value is parsed from its string form, so a
                                    // non-numeric object throws and aborts the rest of the series
                                    // through the catch. A NaN value gives the minimum half-size.
                                    // Example with the numbers above: a percentage of 0.5 gives
                                    // 0.5*0.4+0.1 = 0.3.
                                    double data = Double.parseDouble(value.objectData.get(plotOption.sizeIndex).toString());
                                    if (Double.isNaN(data)) {
                                        random = 0;
                                    } else {
                                        random = interpolator.getPercentage(data) * sizeRange;
                                    }
                                    random += minSize;
                                } else {
                                    random = barHalfSize;
                                }
                                // The cell spans value[0] ± random through the x transformer and
                                // value[1] ± random through the y transformer. With value[0] = 3
                                // and random 0.3 that is 2.7..3.3 in data units before conversion
                                // to pixels.
                                float left = (float) (yValue + random);
                                float bottom = (float) (xValue - random);
                                float top = (float) (xValue + random);
                                float hfvalue= (float) (yValue - random);
                                float start = transformer.getPixelForValue(hfvalue);
                                float top1 = yTransformer.getPixelForValue(top);
                                float bottom1 = yTransformer.getPixelForValue(bottom);
                                float right = transformer.getPixelForValue(left);
                                // keep start <= right
                                if(start>right) {
                                    // Swaps by sum and difference without a temporary, because an
                                    // inverted axis maps the lower value to the larger pixel.
                                    start= start + right;
                                    right=start-right;
                                    start= start-right;
                                }
                                // keep top1 <= bottom1
                                if(bottom1 < top1)
                                {
                                    // Same arithmetic swap for the pair converted by the y
                                    // transformer.
                                    top1= bottom1 + top1;
                                    bottom1= top1 - bottom1;
                                    top1= top1 - bottom1;
                                }
                                float width = right - start;

                                float height =  bottom1 - top1;
                                // max equals right. The cell is kept when its far edge passes the
                                // left (top, if rotated) bound check and its near edge passes the
                                // right (bottom) check, so cells partly inside the content area
                                // still count.
                                float max =  start+ width;

                                if( isRotated ? !(chart.getViewPortHandler().isInBoundsTop(max) && chart.getViewPortHandler().isInBoundsBottom(start)) :  !(chart.getViewPortHandler().isInBoundsLeft(max) && chart.getViewPortHandler().isInBoundsRight(start))){
                                    continue;
                                }
                                // On a rotated chart the x transformer's pixels run vertically, so
                                // the two pixel spans trade places and width and height swap.
                                if (!isRotated) {

                                    rect.setX(start);
                                    rect.setY(top1);
                                    rect.setWidth(width);
                                    rect.setHeight(height);
                                } else {
                                    rect.setX(top1);
                                    rect.setY(start);
                                    rect.setWidth(height);
                                    rect.setHeight(width);

                                }
                                rect.setLabel("bar");
                                rect.setData(value);
                                rect.setColor(chart.getColor(dataSet, value));
                                rect.setGradient(plotOption.gradient);
                                // The label is built after setData because generateLabelForBar
                                // reads the Entry back from the shape.
                                if (dataSet.isDrawValuesEnabled())
                                    generateLabelForBar(chart, dataSet, rect);
                                if(renderer != null)
                                {
                                    rect.setRenderer(renderer);
                                }
                                shapeList.add(rect);
                            }
                        }

                    }

                }
            } catch (Exception e) {
                // A failure stops the remaining entries, but cells already added are still
                // returned in the series.
                Log.e("generatingHeatMapSeries", String.valueOf(e.getMessage()), e);
            }
        }

        series.setShapeList(shapeList);
        return series;
    }



    /**
     * Builds one text label from the entry's colour property and sets it as the cell's sub-shape
     * list. It returns with no label when the text does not fit. Measurement relies on the text
     * size the caller put on VALUE_PAINT for this data set.
     */
    private static void generateLabelForBar(ZChart chart, DataSet dataSet, BarShape rect)
    {
        ArrayList<IShape> subShapesList = new ArrayList<>();
        int angle = chart.isRotated() ? 90 : 0;

        float textSize = dataSet.getValueTextSize();

        IPlotOptions plotOption = (IPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.HEAT_MAP);
        Entry value = (Entry)rect.getData();
        // A LINEAR colour axis formats the raw colour value, any other type formats its string
        // form; colourIndex has to be a valid index into objectData.
        String data = chart.getColorAxis().getLegendType() == ColorAxis.Type.LINEAR ?  dataSet.getValueFormatter().getFormattedValue(value, value.objectData.get(plotOption.colourIndex)) : dataSet.getValueFormatter().getFormattedValue(value, value.objectData.get(plotOption.colourIndex).toString());
        VALUE_PAINT.getTextBounds(data, 0, data.length(), BOUND);
        float textWidth = BOUND.width();
        float textHeight = BOUND.height();

        FSize pixelSpace = VALUE_SIZE;
        // Turns the measured text bounds into the space the text takes at 0 or 90 degrees and
        // writes it into the shared VALUE_SIZE.
        Utils.getSizeOfRotatedRectangleByDegrees(textWidth,textHeight, angle, pixelSpace);
        float padding = Utils.convertDpToPixel(4);
        HeatMapPlotOption option = (HeatMapPlotOption)chart.getPlotOptions().get(ZChart.ChartType.HEAT_MAP);
        // Fit test along the label's axis, using width unrotated and height rotated. Example: a
        // 30px-wide cell holding 20px of text, with 4dp of padding at 2x density (8px), gives 28 <
        // 30, so the label is kept with barSize 30. A 26px-wide cell drops it unless
        // truncateLongDataLabels is set.
        float barSize = 0;
        // skip the label when it does not fit the bar, unless truncation is allowed
        if(chart.isRotated())
        {
            if(option.truncateLongDataLabels == true || !( Math.abs(rect.getHeight()) < (pixelSpace.height + padding )) )
            {

                barSize = rect.getHeight();
            }

            else {
                return;
            }

        }
        else
        {
            if(option.truncateLongDataLabels == true || !(Math.abs(rect.getWidth()) < (pixelSpace.width + padding )))
            {

                barSize = rect.getWidth();
            }
            else
            {
                return;
            }
        }
        Paint textPaint = VALUE_PAINT;
        MPPointF anchor;
        float x;
        float y;
        if(!chart.isRotated())
        {
            // x holds the centre Y and y the centre X, and they are passed in (y, x) order, so the
            // label is placed at the cell centre (centerX, centerY) in both orientations. Only the
            // anchor changes, to (0, 0.5) when rotated.
            x = rect.centerY();
            anchor = new MPPointF(0.5f, 0.5f);

            y = rect.centerX();
        }
        else
        {
            y = rect.centerX();
            anchor = new MPPointF(0, 0.5f);
            x = rect.centerY();
        }
        TextShape label = (TextShape) generateShapeForTextAt(data, y, x, anchor, (float)angle, barSize, textPaint);
        label.setRotationAngle((float)angle);
        label.setLabel("label");
        label.setTextSize(textSize);
        label.setTypeface(dataSet.getValueTypeface());
        label.setColor(dataSet.getValueTextColor());

        subShapesList.add(label);

        rect.setSubShapes(subShapesList);


    }
    /**
     * Returns the smallest non-NaN size value over visible entries of visible data sets, but never
     * more than 0 because min starts at 0; with no values it returns 0. Each value is cast to
     * Double, so any other stored type throws.
     */
    private static double getMinSize(List<DataSet> dataSets, int propertyIndex)
    {

        double  max =  -Double.MAX_VALUE;
        double min = 0;
        for (DataSet set : dataSets) {

            if(!set.isVisible()) continue;
            for(Entry entry: set.getValues())
            {
                if(entry.isVisible)
                {
                    double data = (Double) entry.objectData.get(propertyIndex);
                    if(Double.isNaN(data))
                        continue;
                    if(data > max)
                        max = data;
                    if(data < min)
                        min = data;
                }

            }
        }

        return min ;
    }

    /**
     * Largest non-NaN size value over the same visible entries, using the same Double cast; with
     * no values it returns -Double.MAX_VALUE.
     */
    private static double getMaxSize(List<DataSet> dataSets, int propertyIndex)
    {
        double max = -Double.MAX_VALUE;
        for (DataSet set : dataSets) {
            if(!set.isVisible()) continue;
            for(Entry entry: set.getValues())
            {
                if(entry.isVisible)
                {
                    double data = (Double) entry.objectData.get(propertyIndex);
                    if(Double.isNaN(data))
                        continue;
                    if(data > max)
                        max = data;
                }

            }
        }
        return max ;
    }

}
