/*
 * Builds the drawable shapes for a bubble pie chart, where each grouped data point becomes a small
 * pie drawn at its x/y position with a diameter scaled from a size value. generatePlotSeries reads
 * the plot option and scales sizes between the bounds from getMinSize and getMaxSize. It
 * configures the shared PieGenerator through setupPieGenerator and turns each computed arc into an
 * ArcShape, adding optional value labels built by generateDataLabel. The static generator, paint
 * and text-size holder are shared by every call and restyled per slice, so a label must be
 * measured right after the paint is set. generatePlotShapes stores the resulting series on the
 * chart's bubble pie plot object.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;

import com.zoho.charts.kotlin.ArcParams;
import com.zoho.charts.kotlin.PieGenerator;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.plot.charts.SingleChart;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.helper.BubblePieHelper;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.plotdata.BubblePiePlotOption;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Interpolator;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.BubblePiePlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class BubblePieShapeGenerator {

    /**
     * Single generator reused for every bubble; setupPieGenerator replaces its value and angle
     * functions before each render.
     */
    private static final PieGenerator<Entry> PIE_GENERATOR = new PieGenerator<Entry>();
    /**
     * Shared paint holding the current slice's label style; generateDataLabel reads it, so it must
     * be styled for the slice before that call.
     */
    private static final Paint TEXT_PAINT = new Paint();
    /**
     * Scratch size that Utils.calcTextSize fills in place for the most recently measured label.
     */
    private static final FSize TEXT_SIZE = FSize.getInstance(0, 0);

    /**
     * Replaces whatever series the bubble pie plot object held with one built from the chart's
     * current data.
     */
    public static void generatePlotShapes(ZChart chart) {
        ((BubblePiePlotObject)chart.getPlotObjects().get(ZChart.ChartType.BUBBLE_PIE)).setBubblePieSeries(generatePlotSeries(chart));
    }

    /**
     * Slice shapes go into the shape list and data labels into the sub-shapes; with no visible,
     * non-empty bubble pie data set the series gets only an empty shape list.
     */
    public static PlotSeries generatePlotSeries(ZChart chart){

        PlotSeries zBubblePieSeries = new PlotSeries();
        ArrayList<IShape> shapeList=new ArrayList<>();
        ArrayList<IShape> subShapes = new ArrayList<>();
        List<DataSet> bubblePieDataSets = chart.getData().getDataSetByType(ZChart.ChartType.BUBBLE_PIE);
        for (DataSet bubblePieDataSet : bubblePieDataSets ) {
            if(!bubblePieDataSet.isNotEmptyAndVisible()) {
                continue;
            }
            try {
                BubblePiePlotOption bubblePiePlotOption = (BubblePiePlotOption) chart.getPlotOptions().get(ZChart.ChartType.BUBBLE_PIE);
                int sizeIndex = bubblePiePlotOption.sizeIndex;
                int pieValueIndex = bubblePiePlotOption.pieValIndex;

                // Bounds the raw size range over all visible entries; because getMinSize starts at
                // zero, sizes 5, 10 and 20 give the range 0 to 20.
                Interpolator<Double> sizeFraction = InterpolatorInstanciator.getInterpolator(getMinSize(chart.getData().getDataSetByType(ZChart.ChartType.BUBBLE_PIE), sizeIndex),getMaxSize(chart.getData().getDataSetByType(ZChart.ChartType.BUBBLE_PIE), sizeIndex));
                Interpolator<Float> sizeInterpolator = InterpolatorInstanciator.getInterpolator(bubblePiePlotOption.minimumShapeSizeInPixel, bubblePiePlotOption.maximumShapeSizeInPixel);

                // Groups entries from every bubble pie data set into bubbles, each holding a
                // position, a y-axis index, a size and the entries that make up its pie.
                ArrayList<BubblePieHelper.BubblePieParam> bubblePieParamList = BubblePieHelper.groupBubblePieLayout(bubblePieDataSets, sizeIndex, pieValueIndex);

                Transformer xTransformer = chart.getXTransformer();
                ViewPortHandler viewPortHandler = chart.getViewPortHandler();

                // In any mode other than SHOW_ALL, labels go through the overlap cache in
                // ScreenPxMapper; in SHOW_ALL they are filtered only by whether they fit inside
                // the bubble.
                boolean considerForDataLabel = chart.getDataLabelRenderingMode() != SingleChart.DataLabelRenderingMode.SHOW_ALL;
                // Gap between the bubble edge and the point where a label is anchored.
                float valueOffsetRadius = Utils.convertDpToPixel(5);

                for (BubblePieHelper.BubblePieParam param : bubblePieParamList) {

                    Transformer yTransformer = chart.getYTransformer(param.yAxisIndex);
                    float x = xTransformer.getPixelForValue(param.x);
                    float y = yTransformer.getPixelForValue(param.y);

                    // The result is a diameter in pixels; a NaN size falls back to the
                    // interpolator's value at fraction 0, the minimum-size end.
                    final float size = Double.isNaN(param.size) ? sizeInterpolator.interpolate(0.0).floatValue() : sizeInterpolator.interpolate(sizeFraction.getPercentage(param.size)).floatValue();

                    // Re-applied for each bubble because the generator is static and shared.
                    setupPieGenerator(PIE_GENERATOR, bubblePiePlotOption);
                    ArcParams[] arcParams = PIE_GENERATOR.render(param.pieValues.keySet().toArray(new Entry[0]));
                    ArrayList<IShape> sliceShapes = new ArrayList<>();

                    MPPointF valueTextOffset = MPPointF.getInstance(0.5f, 0.5f);
                    boolean isPlotRotated = chart.isRotated();

                    // Scaled from the diameter, not the radius: with size 40 and
                    // innerRadiusPercent 0.25 the hole radius is 10 while the outer radius is 20.
                    float innerRadiusPixels = (bubblePiePlotOption.innerRadiusPercent * size);
                    for (ArcParams pieParam : arcParams) {

                        ArcShape arcShape = new ArcShape();
                        // The absolute angle is the slice's end angle and the slice angle is its
                        // sweep; the chart-wide rotation is set separately as the start angle.
                        arcShape.setAbsoluteAngle((float) pieParam.getEndAngle());
                        arcShape.setSliceAngle((float) (pieParam.getEndAngle() - pieParam.getStartAngle()));
                        arcShape.setCenter(new PointF(x, y));
                        arcShape.setRadius(size / 2);
                        arcShape.setInnerArcRadius(innerRadiusPixels);
                        arcShape.setColor((chart.getColor((Entry) pieParam.getData())));
                        arcShape.setValue(pieParam.getValue());
                        arcShape.setStartAngle(bubblePiePlotOption.mRotationAngle);
                        arcShape.setData(pieParam.getData());
                        DataSet dataSet = chart.getData().getDataSetForEntry((Entry) pieParam.getData());
                        // A renderer from the entry's data set option replaces the shape's default
                        // only when both the data set and its option exist.
                        IShapeRenderer renderer = dataSet != null? (dataSet.getDataSetOption() != null ? dataSet.getDataSetOption().shapeRenderer : null):null;
                        if(renderer != null) {
                            arcShape.setRenderer(renderer);
                        }
                        // Draws a donut hole only when the computed inner radius is positive.
                        arcShape.setInnerArcEnabled(innerRadiusPixels > 0);
                        arcShape.setSliceSpace(0);
                        arcShape.setGradient(bubblePiePlotOption.gradient);
                        sliceShapes.add(arcShape);

                        if(dataSet.isDrawValuesEnabled()) {

                            // The paint is restyled from each slice's own data set so that label
                            // measurement and label style both match that data set.
                            TEXT_PAINT.setTextSize(dataSet.getValueTextSize());
                            TEXT_PAINT.setTypeface(dataSet.getValueTypeface());
                            TEXT_PAINT.setColor(dataSet.getValueTextColor());
                            TEXT_PAINT.setTextAlign(Paint.Align.LEFT);
                            float offsetX = Utils.convertDpToPixel(dataSet.getValueOffset().x);
                            float offsetY = Utils.convertDpToPixel(dataSet.getValueOffset().y);

                            ValueFormatter yAxisValueFormatter = dataSet.getValueFormatter();
                            // The label text is formatted from the entry's y value, not from the
                            // pie value at pieValIndex.
                            String str = yAxisValueFormatter.getFormattedValue((Entry) arcShape.getData(), ((Entry)arcShape.getData()).getY());

                            // Each entry's label decision is cached per data set: once skipped it
                            // stays hidden, and once placed its offset from the bubble centre is
                            // reused, so the label keeps its position relative to the bubble.
                            if(considerForDataLabel) {
                                if(!ScreenPxMapper.isLabelSkippedForData(dataSet, (Entry) pieParam.getData())) {
                                    Point offset = ScreenPxMapper.getLabelOffsetForData(dataSet, (Entry) pieParam.getData());
                                    if (offset == null) {
                                        TextShape textShape = generateDataLabel(str, arcShape, viewPortHandler, valueTextOffset, valueOffsetRadius, offsetX, offsetY, isPlotRotated);
                                        // A non-null result from the overlap check means the label
                                        // found room; otherwise the entry is marked as skipped.
                                        boolean canDraw = ScreenPxMapper.checkIfOverlap(textShape) != null;

                                        if(canDraw) {
                                            // The offset is stored relative to the bubble centre;
                                            // for example, a label at (140,100) on a centre of
                                            // (100,100) is cached as (40,0).
                                            Point diff = new Point(textShape.getX() - arcShape.getCenter().x, textShape.getY() - arcShape.getCenter().y);
                                            ScreenPxMapper.setLabelOffsetForData(dataSet, (Entry) pieParam.getData(), diff);

                                            subShapes.add(textShape);
                                        }else{
                                            ScreenPxMapper.skipLabelForData(dataSet, (Entry) pieParam.getData());
                                        }
                                    } else {
                                        // Rebuilds the label from the cached offset without
                                        // re-measuring or calling generateDataLabel, applying the
                                        // same style, left alignment and rotation.
                                        TextShape textShape = new TextShape();
                                        textShape.setText(str);
                                        textShape.setColor(TEXT_PAINT.getColor());
                                        textShape.setTypeface(TEXT_PAINT.getTypeface());
                                        textShape.setAlign(Paint.Align.LEFT);
                                        if(isPlotRotated) {
                                            textShape.setRotationAngle(90);
                                        }
                                        textShape.setTextSize(TEXT_PAINT.getTextSize());
                                        textShape.setX((float) (arcShape.getCenter().x + offset.x));
                                        textShape.setY((float) (arcShape.getCenter().y + offset.y));
                                        subShapes.add(textShape);
                                    }
                                }
                            }else{
                                Utils.calcTextSize(TEXT_PAINT, str, TEXT_SIZE);
                                // Without showLongDataLabels a label must be both narrower and
                                // shorter than the bubble diameter: with size 40, a 30 by 12 label
                                // is drawn and a 50-wide one is dropped.
                                if(bubblePiePlotOption.showLongDataLabels || (TEXT_SIZE.width < size && TEXT_SIZE.height < size)) {
                                    TextShape textShape = generateDataLabel(str, arcShape, viewPortHandler, valueTextOffset, valueOffsetRadius, offsetX, offsetY, isPlotRotated);
                                    subShapes.add(textShape);
                                }
                            }
                        }
                    }

                    // A bubble's slices are added only after all of them are built, so an
                    // exception keeps earlier bubbles in the list but none of the failing bubble's
                    // slices.
                    shapeList.addAll(sliceShapes);
                }
                zBubblePieSeries.setShapeList(shapeList);
                zBubblePieSeries.setSubShapes(subShapes);
            }catch (Exception e){
                Log.e("Bubble pie","error on creating shapes for bubble pie in generator", e);
            }
            // All bubble pie data sets are laid out together, so the first visible one is enough
            break;
        }
        // Sets the list again so the series has a shape list even when no data set qualified or
        // the loop ended in an exception; sub-shapes are set only on the successful path.
        zBubblePieSeries.setShapeList(shapeList);
        return zBubblePieSeries;
    }

    /**
     * Anchors a label just outside the arc at its mid-angle and pushes it outward by half the text
     * width. It then hands the label to BubbleShapeGenerator.generateLabels for the final offsets
     * and placement, and expects TEXT_PAINT to be already styled for this label.
     */
    public static TextShape generateDataLabel(String text, ArcShape arcShape, ViewPortHandler viewPortHandler, MPPointF valueTextOffset, float valueOffsetRadius, float offsetX, float offsetY, boolean isPlotRotated){
        float midAngle = PieHelper.getMidAngle(arcShape);
        PointF center = arcShape.getCenter();

        Paint paint = TEXT_PAINT;
        FSize textSize = TEXT_SIZE;
        Utils.calcTextSize(paint, text, textSize);

        // For example, radius 20 plus a 5 px gap puts the anchor 25 px from the centre.
        float dataLabelRadius = arcShape.getRadius() + valueOffsetRadius;
        // Converts degrees to radians; because screen y grows downward, 90 degrees points below
        // the centre.
        final double cosDataLabelAngle = Math.cos(0.017453292f * midAngle);
        final double sinDataLabelAngle = Math.sin(0.017453292f * midAngle);
        float x = (float) (center.x + (dataLabelRadius * cosDataLabelAngle));
        float y = (float) (center.y + (dataLabelRadius * sinDataLabelAngle));
        // Labels on the right-hand half shift right and those on the left-hand half shift left, so
        // the text extends away from the bubble; at mid-angle 0, with centre x 100 and width 30, x
        // goes from 125 to 140.
        if (midAngle <= 90 || midAngle >= 270) {
            x += textSize.width / 2;
        } else {
            x -= textSize.width / 2;
        }

        return BubbleShapeGenerator.generateLabels(isPlotRotated, offsetX, offsetY, x, y, valueTextOffset, text, viewPortHandler, textSize, paint);
    }

    /**
     * Slice values come from each entry's objectData at pieValIndex, and every pie spans 0 to
     * mMaxAngle; the functions read the option's fields each time they run.
     */
    public static void setupPieGenerator(PieGenerator<Entry> pieGenerator, BubblePiePlotOption plotOption){

        pieGenerator.setValue(new Function1<Entry, Double>() {
            @Override
            public Double invoke(Entry entry) {
                // Throws ClassCastException if the stored value is not a Double;
                // generatePlotSeries catches and logs it.
                return (Double) entry.objectData.get(plotOption.pieValIndex);
            }
        });
        pieGenerator.setStartAngle(new Function1<Entry[], Double>() {
            @Override
            public Double invoke(Entry[] entries) {
                return 0d;
            }
        });
        pieGenerator.setEndAngle(new Function1<Entry[], Double>() {
            @Override
            public Double invoke(Entry[] entries) {
                return (double)plotOption.mMaxAngle;
            }
        });
    }

    /**
     * Scans only the visible entries of visible data sets and ignores NaN; the result is never
     * above zero.
     */
    public static double getMinSize(List<DataSet> dataSets, int sizeIndex){
        // Starting at zero means that all-positive sizes are scaled from zero rather than from
        // their smallest value.
        double minSize = 0;
        for(DataSet dataSet: dataSets){
            if(!dataSet.isVisible()){
                continue;
            }
            for(Entry e : dataSet.getValues()) {
                if(e.isVisible) {
                    double val = (Double) e.objectData.get(sizeIndex);
                    if (!Double.isNaN(val) && val < minSize) {
                        minSize = val;
                    }
                }
            }
        }
        return minSize;
    }

    /**
     * Performs the same scan as getMinSize, keeping the largest size instead; if no visible entry
     * has a non-NaN value, it returns -Double.MAX_VALUE.
     */
    public static double getMaxSize(List<DataSet> dataSets, int sizeIndex){
        double maxSize = -Double.MAX_VALUE;
        for(DataSet dataSet: dataSets){
            if(!dataSet.isVisible()){
                continue;
            }
            for(Entry e : dataSet.getValues()) {
                if(e.isVisible) {
                    double val = (Double) e.objectData.get(sizeIndex);
                    if (!Double.isNaN(val) && val > maxSize) {
                        maxSize = val;
                    }
                }
            }
        }
        return maxSize;
    }
}
