/*
 * Builds the drawable shapes for radar charts. For each visible radar dataset it reads the final
 * values from the chart and clips them to the x-axis range. It then builds a stroke path that is
 * linear, stepped or monotone cubic, and can add a fill that is either plain or stacked on an
 * earlier dataset. Value labels and markers are attached to the stroke path as sub-shapes. Every
 * point is placed by passing a y-axis pixel and an x-axis pixel, together with a center point, to
 * Utils.getPosition. Monotone curves are driven point by point through a MonoTone state object.
 * Label paint, bounds and point scratch objects are static and are overwritten on every call.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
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
import com.zoho.charts.plot.plotdata.RadarPlotOptions;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointD;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.RadarPlotObject;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Used only through its static methods; the constructor holds no state.
 */
public class RadarPlotShapeGenerator extends ScatterShapeGenerator {

    /**
     * Shared bounds holder that is reset by set() for each dataset and then narrowed in place, so
     * its min and max are valid only until the next dataset is processed.
     */
    private static final XBounds M_X_BOUNDS = new XBounds(); // Reusable XBounds object
    /**
     * One paint reconfigured per dataset before its labels are built; label shapes copy their
     * size, typeface and color from it at creation.
     */
    private static final Paint LABEL_PAINT = new Paint();
    /**
     * Per-segment state for monotone cubic drawing: pointToAdd advances it one point at a time and
     * lineEnds draws whatever segment is still pending once the input runs out.
     */
    protected static class MonoTone {
        boolean isFill = false;
        /**
         * First point of the current segment in data units, recorded when switchOption is 0.
         */
        MPPointD counterStartXY = MPPointD.getInstance(0d, 0d);
        /**
         * Tangent computed at prevXY on the previous pointToAdd call; it becomes the start slope
         * of the next curve.
         */
        double t0 = Double.NaN;
        /**
         * Counts progress through a segment: 0 before the first point, 1 after it, 2 after the
         * second point, and 3 once curves are being drawn.
         */
        int switchOption = 0;
        /**
         * The last two points in data units after any NaN substitution and clamping; each
         * pointToAdd call shifts prevXY into prevPrevXY.
         */
        MPPointD prevPrevXY = MPPointD.getInstance(0d, 0d);
        MPPointD prevXY = MPPointD.getInstance(0d, 0d);

        /**
         * Puts the state back to "no point seen", so the next pointToAdd starts a new sub-path
         * with moveTo; counterStartXY and isFill are left unchanged.
         */
        void reset() {
            t0 = Double.NaN;
            switchOption = 0;
            prevPrevXY = MPPointD.getInstance(0d, 0d);
            prevXY = MPPointD.getInstance(0d, 0d);
        }

        /**
         * Finishes a segment after its last point. With exactly two points a straight line is
         * drawn. With three or more, the final curve from prevPrevXY to prevXY is drawn, and its
         * end tangent comes from slope2. With a single point nothing is added beyond the moveTo.
         */
        void lineEnds(ZChart chart, DataSet dataSet, DataPathShape Shape, Transformer tr_x, Transformer tr_y, MPPointF centerPointF) {
            MPPointF controlPos1 = MPPointF.getInstance();

            switch (switchOption) {
                // Only two points were seen, so no curve tangent exists and a straight line to the
                // second point closes the segment.
                case 2: {
                    float yPos = tr_y.getPixelForValue(prevXY.y);
                    float xPos = tr_x.getPixelForValue(prevXY.x);
                    Utils.getPosition(centerPointF, yPos, xPos, controlPos1);
                    Shape.lineTo(controlPos1.x, controlPos1.y);
                    break;
                }
                // The end tangent of the last curve comes from the secant and the tangent t0 at
                // its start. For example, from (1,1) to (2,3) with t0 1.5 it gives (3*2 - 1.5)/2 =
                // 2.25.
                case 3: {
                    double slope3 = slope2(prevPrevXY, prevXY, t0);
                    addCurveToPath(prevPrevXY, prevXY, t0, slope3, Shape, tr_x, tr_y, centerPointF);
                    break;
                }
                default:
                    break;
            }
            MPPointF.recycleInstance(controlPos1);
        }

    }

    /**
     * Scratch point reused by the path builders; each one reads x and y right after
     * Utils.getPosition fills it, before another call overwrites it.
     */
    private static final MPPointF POINT_F = MPPointF.getInstance(0f, 0f);
    /**
     * Scratch control points for addCurveToPath, overwritten on every curve.
     */
    private static final MPPointF CONTROL_POINT_1 = MPPointF.getInstance();
    private static final MPPointF CONTROL_POINT_2 = MPPointF.getInstance();

    public RadarPlotShapeGenerator() {

    }

    /**
     * Replaces the radar series stored on the chart's radar plot object with freshly generated
     * shapes.
     */
    public static void generatePlotShapes(ZChart chart) {
        ((RadarPlotObject)chart.getPlotObjects().get(ZChart.ChartType.RADAR)).setRadarPlotSeries(generatePlotSeries(chart));
    }

    /**
     * Returns every radar dataset's stroke path with its fill, labels and markers as sub-shapes.
     * An exception while building any dataset is logged, the remaining datasets are skipped, and
     * the shapes already collected are still returned.
     */
    public static PlotSeries generatePlotSeries(ZChart chart) {
        PlotSeries plotSeries = new PlotSeries();

        ArrayList<IShape> setOfLineShapes = new ArrayList<>();
        List<DataSet> lineDataSetList = chart.getData().getDataSetByType(ZChart.ChartType.RADAR);

        RadarPlotOptions radarPlotOptions = (RadarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.RADAR);

        // This loop only looks for the first non-empty visible radar dataset. The inner loop then
        // processes every dataset, and the method returns at the end of that first pass. If no
        // dataset qualifies, an empty series is returned.
        for (DataSet dataSet : lineDataSetList) {
            if (!dataSet.isNotEmptyAndVisible()) {
                continue;
            }
            MPPointF centerPointF = chart.getViewPortHandler().getContentCenter();
            boolean stack = chart.isStack(ZChart.ChartType.RADAR);
            List<DataSet> dataSets = chart.getData().getDataSets();
            // Nested as axis index, then position in the full dataset list, then group index,
            // giving a double array that holds the x-side value at index 0 and the y value at
            // index 1.
            HashMap<Integer, HashMap<Integer, HashMap<Integer, double[]>>> pieRadarDataValue = chart.getFinalYDataValues();
            try {
                LinkedList<IShape> subShapes;
                float halfLineWidth;
                // Any mode other than SHOW_ALL lets labels be dropped or moved to avoid
                // collisions.
                boolean canSkipLabelForChart = chart.getDataLabelRenderingMode() != SingleChart.DataLabelRenderingMode.SHOW_ALL;
                boolean alignLabels = chart.getDataLabelRenderingMode() == SingleChart.DataLabelRenderingMode.ALIGN;
                RectF rectF = chart.getViewPortHandler().getContentRect();

                // Floor and ceil of the x-axis current range, used to clip the data indices below.
                double minY = Math.floor(chart.getXAxis().getCurrentAxisMin());
                double maxY = Math.ceil(chart.getXAxis().getCurrentAxisMax());

                // j runs over all datasets, not only radar ones, because j is also the key into
                // the per-axis value map.
                for (int j = 0; j < dataSets.size(); j++) {

                    DataSet iLineDataSet = dataSets.get(j);

                    if (iLineDataSet.chartType != ZChart.ChartType.RADAR || iLineDataSet.isEmptyOrHidden()) {
                        continue;
                    }
                    boolean drawValueText = iLineDataSet.isDrawValuesEnabled();
                    AxisBase axisBase = chart.getYAxis(iLineDataSet.getAxisIndex());
                    HashMap<Integer,  HashMap<Integer, double[]>> iLineDataSetYDataValue = pieRadarDataValue.get(iLineDataSet.getAxisIndex());
                    // Looked up by the dataset's position j in the full list; a missing key would
                    // raise an exception and end generation through the catch below.
                    HashMap<Integer, double[]> dataset_YValue = iLineDataSetYDataValue.get(j);
                    // Column 0 feeds the angular position and column 1 the value; the map's
                    // iteration order decides point order.
                    double[] x_dataValues = Utils.collectionToDoubleArray(dataset_YValue.values(), 0);
                    double[] y_dataValues = Utils.collectionToDoubleArray(dataset_YValue.values(), 1);
                    // A dataset with no computed values contributes no shape at all.
                    if (x_dataValues.length == 0 || y_dataValues.length == 0) {
                        continue;
                    }

                    // Configured before any label of this dataset is generated, since both label
                    // branches read size, typeface and color from this shared paint.
                    LABEL_PAINT.setTextSize(iLineDataSet.getValueTextSize());
                    LABEL_PAINT.setTypeface(iLineDataSet.getValueTypeface());
                    LABEL_PAINT.setColor(iLineDataSet.getValueTextColor());
                    LABEL_PAINT.setTextAlign(Paint.Align.LEFT);

                    IShapeRenderer shapeRenderer = (iLineDataSet.getDataSetOption() != null) ? iLineDataSet.getDataSetOption().shapeRenderer : null;
                    subShapes = new LinkedList<>();

                    // Radar datasets are expected to carry an AreaRadarDataSetOption; any other
                    // option type throws and ends generation through the catch.
                    AreaRadarDataSetOption lineDataSetOption = (AreaRadarDataSetOption) iLineDataSet.getDataSetOption();
                    MarkerProperties markerProperties = lineDataSetOption.getShapeProperties();
                    // A missing marker size counts as zero, so labels then get no extra lift.
                    FSize markerSize = markerProperties.getSize() != null ? markerProperties.getSize() : FSize.getInstance(0f, 0f);
                    float labelSize = markerSize.height;

                    // Half the marker height is used to raise collision-checked labels above the
                    // marker.
                    halfLineWidth = labelSize / 2;

                    // Starts from the dataset's own index bounds, which the two scans below then
                    // widen.
                    M_X_BOUNDS.set(chart, iLineDataSet);

                    // get the indices of the x-values range
                    for (int k = M_X_BOUNDS.min; k >= 0; k--) {
                        // Scanning downward and reassigning on every match leaves min at the
                        // lowest index at or below the start whose value is at least minY. For
                        // values [0,1,2,3], start 2 and minY 1, min ends at 1.
                        if (x_dataValues[k] >= minY) {
                            M_X_BOUNDS.min = k;
                        }
                    }
                    // Likewise leaves max at the highest index at or above the start whose value
                    // is at most maxY.
                    for (int k = M_X_BOUNDS.max; k < x_dataValues.length; k++) {
                        if (x_dataValues[k] <= maxY) {
                            M_X_BOUNDS.max = k;
                        }
                    }
                    // One extra point is kept on each side, clamped to the array, so the path
                    // continues just past the visible range.
                    M_X_BOUNDS.min = Math.max(0, M_X_BOUNDS.min - 1);
                    M_X_BOUNDS.max = Math.min(M_X_BOUNDS.max + 1, x_dataValues.length - 1);
                    // The x and y slices are cut with the same bounds so their lengths match,
                    // which the generators require.
                    double[] subXVals = Utils.getSubArray(x_dataValues, M_X_BOUNDS.min, M_X_BOUNDS.max + 1);
                    double[] subYVals = Utils.getSubArray(y_dataValues, M_X_BOUNDS.min, M_X_BOUNDS.max + 1);

                    LineDatasetOption.Mode mode = lineDataSetOption.mode;

                    // The stroke outlines the dataset; the fill, labels and markers are attached
                    // to it as sub-shapes.
                    DataPathShape pathShape = generateLineSeries(subXVals, subYVals, chart, iLineDataSet, mode, centerPointF);
                    pathShape.setColor(iLineDataSet.getColor());
                    pathShape.setPathEffect(lineDataSetOption.pathEffect);
                    pathShape.setStrokeWidth(lineDataSetOption.lineWidth);
                    pathShape.setStyle(Paint.Style.STROKE);
                    pathShape.setData(iLineDataSet);

                    if (shapeRenderer != null) {
                        pathShape.setRenderer(shapeRenderer);
                    }

                    // The fill is added to subShapes before any labels or markers.
                    if (lineDataSetOption.drawFilled) {
                        int prevDataSetIndex = -1;
                        // Find the next previous visible dataset index with the same axis
                        XBounds bounds = new XBounds();
                        // Walks backward to the nearest visible dataset on the same axis whose
                        // YMax has the same sign as this one's; a zero YMax on either side never
                        // matches.
                        for (int index = j - 1; index >= 0; index--) {
                            DataSet currentDataSet = dataSets.get(index);
                            if (currentDataSet.isVisible() && currentDataSet.getAxisIndex() == iLineDataSet.getAxisIndex()) {
                                if (iLineDataSet.getYMax() > 0 && currentDataSet.getYMax() > 0) {
                                    prevDataSetIndex = index;
                                    break;
                                }
                                if (iLineDataSet.getYMax() < 0 && currentDataSet.getYMax() < 0) {
                                    prevDataSetIndex = index;
                                    break;
                                }

                            }
                        }

                        DataPathShape fillShape;
                        // When stacking and a lower dataset exists, the fill covers the band
                        // between that dataset's outline and this one.
                        if (prevDataSetIndex >= 0 && stack) {
                            HashMap<Integer, double[]> prevDataSetValueMap = iLineDataSetYDataValue.get(prevDataSetIndex);
                            double[] prev_x_dataValues = Utils.collectionToDoubleArray(prevDataSetValueMap.values(), 0);
                            // Unlike the current dataset, these bounds are widened by one before
                            // the range scans run.
                            bounds.set(chart, dataSets.get(prevDataSetIndex));
                            bounds.min = Math.max(0, bounds.min - 1);
                            bounds.max = Math.min(bounds.max + 1, prev_x_dataValues.length - 1);

                            // get the indices of the x-values range
                            for (int k = bounds.min; k >= 0; k--) {
                                if (prev_x_dataValues[k] >= minY) {
                                    bounds.min = k;
                                }
                            }
                            for (int k = bounds.max; k < prev_x_dataValues.length; k++) {
                                if (prev_x_dataValues[k] <= maxY) {
                                    bounds.max = k;
                                }
                            }
                            double[] prev_y_dataValues = Utils.collectionToDoubleArray(prevDataSetValueMap.values(), 1);
                            double[] prevSubYVals = Utils.getSubArray(prev_y_dataValues, bounds.min, bounds.max + 1);
                            double[] prevSubXVals = Utils.getSubArray(prev_x_dataValues, bounds.min, bounds.max + 1);
                            fillShape = generateStackFill(subXVals, prevSubXVals, subYVals, prevSubYVals,  chart, iLineDataSet, lineDataSetOption.mode, centerPointF);
                        } else {
                            // With no lower dataset, the band's inner edge uses the same x values
                            // with zero values.
                            double[] prevSubYVals = new double[subYVals.length];
                            Arrays.fill(prevSubYVals, 0d);
                            if (stack) {
                                fillShape = generateStackFill(subXVals, subXVals, subYVals, prevSubYVals,  chart, iLineDataSet, lineDataSetOption.mode, centerPointF);
                            } else {
                                // Without stacking the fill is just the closed outline of this
                                // dataset.
                                fillShape = generateFill(subXVals, subYVals, chart, iLineDataSet, lineDataSetOption.mode, centerPointF);
                            }
                        }

                        fillShape.setLabel("fill");

                        fillShape.setColor(iLineDataSet.getColor());
                        // An areaFillColor of -1 keeps the dataset color.
                        if(lineDataSetOption.areaFillColor != -1) {
                            fillShape.setColor(lineDataSetOption.areaFillColor);
                        }
                        fillShape.setAlpha(lineDataSetOption.areaFillAlpha);
                        fillShape.setStyle(Paint.Style.FILL);
                        fillShape.setGradient(radarPlotOptions.gradient);
                        subShapes.add(fillShape);
                    }

                    double minX = 0;
                    double maxX = 0;
                    double highLightAxisMinY = 0;

                    // Labels and markers are limited to the value range of the clipped slice, so
                    // they match the drawn path.
                    minX = x_dataValues[M_X_BOUNDS.min];
                    maxX = x_dataValues[M_X_BOUNDS.max];
                    // Values below the axis minimum are raised to it, the same clamp the path
                    // builders apply, so markers sit on the line.
                    highLightAxisMinY = axisBase.getAxisMinimum();
                    float left = 0;
                    float top = 0;
                    MPPointF position = MPPointF.getInstance();
                    Transformer tr_x = chart.getXAxis().getTransformer();
                    Transformer tr_y = chart.getYTransformer(iLineDataSet.getAxisIndex());

                    MPPointF labelAlign = MPPointF.getInstance(0.5f, 1f);
                    ValueFormatter formatter = iLineDataSet.getValueFormatter();


                    // Label offsets are given in dp and converted to pixels once per dataset.
                    float valueOffsetPlus = Utils.convertDpToPixel(iLineDataSet.getValueOffset().x);
                    float valueTextHeight = Utils.convertDpToPixel(iLineDataSet.getValueOffset().y);

                    Set<Integer> dataSetValueKey = dataset_YValue.keySet();
                    // Iterates the group indices present in the value map, not the entry list, so
                    // entries without computed values get no label or marker.
                    for (int groupIndex : dataSetValueKey) {

                        Entry entry = iLineDataSet.getEntryForIndex(groupIndex);

                        if (entry == null) {
                            continue;
                        }
                        if (!entry.isVisible) {
                            continue;
                        }

                        // The map value supplies the x-side position, while the entry's own y is
                        // checked for NaN and formatted as the label text.
                        double lowXValue = dataset_YValue.get(groupIndex)[0];
                        double highYValue = entry.getY();

                        if (Double.isNaN(lowXValue) || Double.isNaN(highYValue)) {
                            continue;
                        }

                        if (lowXValue < minX) continue;
                        if (lowXValue > maxX) continue;

                        left = tr_x.getPixelForValue(lowXValue);
                        // The y pixel uses the computed value (index 1), which may differ from
                        // entry.getY() when stacking.
                        top = tr_y.getPixelForValue(Math.max(dataset_YValue.get(groupIndex)[1], highLightAxisMinY));
                        // Turns the two axis pixels into a screen point around the content center;
                        // labels and markers are anchored there.
                        Utils.getPosition(centerPointF, top, left, position);

                        if (drawValueText) {

                            if(canSkipLabelForChart) {
                                // Once a label has been marked as skipped, it stays hidden on
                                // later regenerations.
                                if(!ScreenPxMapper.isLabelSkippedForData(iLineDataSet, entry)) {
                                    String text = formatter.getFormattedValue(entry, entry.getY());
                                    Point labelOffSet = ScreenPxMapper.getLabelOffsetForData(iLineDataSet, entry);
                                    // With no cached offset, the label is placed fresh and checked
                                    // for collisions; otherwise the offset saved earlier is reused
                                    // without another check.
                                    if(labelOffSet == null) {
                                        TextShape textShape = TextShapeGenerator.generateShapeForTextAt(text,position.x + valueOffsetPlus,position.y + valueTextHeight - halfLineWidth, labelAlign, 0, Float.NaN, LABEL_PAINT);

                                        // A null result means no free place was found. The label
                                        // is then recorded as skipped instead of drawn. On success
                                        // its offset from the point is stored so later passes
                                        // reuse the same placement.
                                        if (ScreenPxMapper.stepAndPositionForPointCharts(textShape, rectF, markerSize, valueTextHeight, 0, alignLabels) != null) {
                                            ScreenPxMapper.setLabelOffsetForData(iLineDataSet, entry, new Point(textShape.getX() - position.x, textShape.getY()-position.y));
                                            subShapes.add(textShape);
                                        } else {
                                            ScreenPxMapper.skipLabelForData(iLineDataSet, entry);
                                        }
                                    } else {
                                        // Rebuilt directly at point plus cached offset, copying
                                        // the paint settings because no generator call is made.
                                        TextShape textShape = new TextShape();
                                        textShape.setText(text);
                                        textShape.setColor(LABEL_PAINT.getColor());
                                        textShape.setTypeface(LABEL_PAINT.getTypeface());
                                        textShape.setAlign(Paint.Align.LEFT);
                                        textShape.setTextSize(LABEL_PAINT.getTextSize());
                                        textShape.setX((float) (position.x + labelOffSet.x));
                                        textShape.setY((float) (position.y + labelOffSet.y));
                                        subShapes.add(textShape);
                                    }
                                }
                            } else {
                                // In SHOW_ALL mode every label is added at the plain offset,
                                // without the half-marker lift or any collision check.
                                subShapes.add(
                                        TextShapeGenerator.generateShapeForTextAt(
                                                formatter.getFormattedValue(entry, entry.getY()),position.x + valueOffsetPlus,position.y + valueTextHeight, labelAlign, 0, Float.NaN, LABEL_PAINT
                                        )
                                );
                            }
                        }

                        if (lineDataSetOption.isDrawShapeEnabled()) {
                            if( lineDataSetOption.getShapeProperties()!= null) {
                                // Markers are created only when shape properties exist and are
                                // tied to their entry through setData.
                                MarkerShape markerShape = MarkerShapeCreator.createMarker(markerProperties, position.x, position.y, 0f);
                                markerShape.setData(entry);
                                subShapes.add(markerShape);
                            }

                        }
                    }
                    // Returns the pooled point; position must not be used after this.
                    MPPointF.recycleInstance(position);

                    pathShape.setSubShapes(subShapes);

                    setOfLineShapes.add(pathShape);
                }
            } catch (Exception e) {
                // Logs only the message; a null message is logged as the text "null" by
                // String.valueOf.
                Log.e("generating line", String.valueOf(e.getMessage()));
            }
            // The content center is recycled only after all datasets have used it.
            MPPointF.recycleInstance(centerPointF);
            plotSeries.setShapeList(setOfLineShapes);
            // Returns after the first qualifying outer iteration, since the inner loop has already
            // covered every dataset.
            return plotSeries;
        }
        plotSeries.setShapeList(setOfLineShapes);
        return plotSeries;
    }

    /**
     * Builds just the stroke path for the given values, without fill, labels or markers, around
     * chart.getCenterOffsets(). It returns null when either array is empty.
     */
    public static DataPathShape generate(ZChart chart, DataSet dataSet, double[] x_filtered, double[] y_filtered) throws Exception {
        DataPathShape pathShape = null;
        if (x_filtered.length == 0 || y_filtered.length == 0) {
            return pathShape;
        }

        AreaRadarDataSetOption lineDataSetOption = (AreaRadarDataSetOption) dataSet.getDataSetOption();

        pathShape = generateLineSeries(x_filtered, y_filtered, chart, dataSet, lineDataSetOption.mode, chart.getCenterOffsets());
        pathShape.setColor(dataSet.getColor());
        pathShape.setPathEffect(lineDataSetOption.pathEffect);
        pathShape.setStrokeWidth(lineDataSetOption.lineWidth);
        pathShape.setStyle(Paint.Style.STROKE);
        pathShape.setData(dataSet);

        return pathShape;
    }

    /**
     * Chooses the fill builder: MONOTONE uses curves, and every other mode, including STEPPED,
     * uses the straight-segment builder.
     */
    public static DataPathShape generateFill(double[] x_filteredData, double[] y_filteredData, ZChart chart, DataSet dataSet, LineDatasetOption.Mode mode, MPPointF centerPointF) throws Exception {

        if(x_filteredData.length != y_filteredData.length) {
            throw new Exception("array lengths should be same");
        }

        DataPathShape pathShape = null;
        switch (mode) {
            case MONOTONE:
                pathShape= generateFillForMonoTone(x_filteredData, y_filteredData, chart, dataSet, centerPointF);
                break;
            default:
                pathShape= generateFillForLinear(x_filteredData, y_filteredData, chart, dataSet, mode, centerPointF);
                break;
        }
        return pathShape;
    }

    /**
     * Arguments arrive as current x, lower x, current y, lower y. The builders named below declare
     * them as x, y, prev x, prev y, so inside them y_filteredData holds the lower x values and
     * prev_x_filteredData the current y values.
     */
    public static DataPathShape generateStackFill(double[] x_filteredData, double[] prev_x_filteredData, double[] y_filteredData, double[] prev_y_filteredData, ZChart chart, DataSet dataSet, LineDatasetOption.Mode mode, MPPointF centerPointF) throws Exception {
        DataPathShape pathShape = null;
        // The current x and y arrays must match in length, and so must the lower x and y arrays,
        // but the two pairs may differ.
        if(x_filteredData.length != y_filteredData.length || prev_x_filteredData.length != prev_y_filteredData.length) {
            throw new Exception("array lengths should be same");
        }
        switch (mode) {
            case MONOTONE:
                pathShape= generateStackFillForMonoTone(x_filteredData, prev_x_filteredData, y_filteredData, prev_y_filteredData, chart, dataSet, centerPointF);
                break;
            default:
                pathShape= generateFillForLinearStack(x_filteredData, prev_x_filteredData, y_filteredData, prev_y_filteredData, chart, dataSet, mode, centerPointF);
                break;
        }
        return pathShape;
    }

    /**
     * Chooses the stroke builder: MONOTONE uses curves, and every other mode uses straight
     * segments, with STEPPED adding corner points.
     */
    public static DataPathShape generateLineSeries(double[] x_filteredData, double[] y_filteredData, ZChart chart, DataSet dataSet, LineDatasetOption.Mode mode, MPPointF centerPointF) throws Exception {

        if(x_filteredData.length != y_filteredData.length) {
            throw new Exception("array lengths should be same");
        }

        DataPathShape pathShape = null;
        switch (mode) {
            case MONOTONE:
                pathShape= getCubicMonotoneDataSetPathWithNAN(chart, dataSet, x_filteredData, y_filteredData, centerPointF);
                break;
            default:
                pathShape= generateLineForLinear(x_filteredData, y_filteredData, chart, dataSet, mode, centerPointF);
                break;
        }
        return pathShape;
    }


    /**
     * Traces one closed outline. A point with no x is skipped. A point with x but no y goes to the
     * center. The first drawn point uses moveTo and the rest use lineTo.
     */
    private static DataPathShape generateFillForLinear(double[] x_filteredData, double[] y_filteredData, ZChart chart, DataSet dataSet, LineDatasetOption.Mode mode, MPPointF centerPointF) {
        MPPointF position = MPPointF.getInstance(0f, 0f);
        DataPathShape pathShape = new DataPathShape();
        Transformer tr_x = chart.getXAxis().getTransformer();
        Transformer tr_y = chart.getYAxis(dataSet.getAxisIndex()).getTransformer();
        double lowerBoundY = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        float top = 0;
        float left = 0;

        // True until the first point is emitted, so exactly one moveTo starts the path.
        boolean isMoveToCalled = true;

        // Iterate through the filtered data set
        for (int i = 0; i < x_filteredData.length; i++) {

            if (Double.isNaN(x_filteredData[i]) || Double.isNaN(y_filteredData[i])) {
                // A present x with a missing y pulls the outline to the center instead of breaking
                // it.
                if(!Double.isNaN(x_filteredData[i])) {
                    if (isMoveToCalled) {
                        pathShape.moveTo(centerPointF.x, centerPointF.y);
                    } else {
                        pathShape.lineTo(centerPointF.x, centerPointF.y);
                    }
                    isMoveToCalled = false;
                }
                continue;
            }

            left = tr_x.getPixelForValue(x_filteredData[i]);
            // Values below the axis minimum are raised to it so the outline never falls under the
            // axis floor.
            top = tr_y.getPixelForValue(Math.max(y_filteredData[i], lowerBoundY));

            if (!isMoveToCalled) {

                // Pixel for the previous point's value. STEPPED first moves to the current x at
                // that previous value, then to the current value.
                float leftPrev = tr_y.getPixelForValue(Math.max(y_filteredData[i - 1], lowerBoundY));

                if (mode == LineDatasetOption.Mode.STEPPED) {
                    Utils.getPosition(centerPointF, leftPrev, left, position);
                    pathShape.lineTo(position.x, position.y);  // add a line to the current position
                }

                Utils.getPosition(centerPointF, top, left, position);
                pathShape.lineTo(position.x, position.y);  // add a line to the current position

            } else {

                // The first valid point opens the path; close() at the end joins the last point
                // back to it.
                isMoveToCalled = false;
                Utils.getPosition(centerPointF, top, left, position);
                pathShape.moveTo(position.x, position.y);  // move to the first valid point

            }
        }

        // Close the path
        pathShape.close();
        return pathShape;
    }

    /**
     * Builds the stacked band. It goes forward around the current outline, then to the lower
     * outline's first point, then to its last point, and back around it, so the closed path
     * encloses the ring between the two outlines.
     */
    private static DataPathShape generateFillForLinearStack(double[] x_filteredData, double[] y_filteredData, double[] prev_x_filteredData, double[] prev_y_filteredData, ZChart chart, DataSet dataSet, LineDatasetOption.Mode mode, MPPointF centerPointF) {
        // Initialize variables
        MPPointF position = MPPointF.getInstance(0f, 0f);
        DataPathShape pathShape = new DataPathShape();
        Transformer tr_x = chart.getXAxis().getTransformer();
        Transformer tr_y = chart.getYAxis(dataSet.getAxisIndex()).getTransformer();
        float top = 0;
        float left = 0;

        double lowerBoundY = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        boolean isMoveToCalled = true;

        // Iterate through the filtered data set
        for (int i = 0; i < x_filteredData.length; i++) {
            // Points without a value are drawn at the center
            if (Double.isNaN(x_filteredData[i]) || Double.isNaN(prev_x_filteredData[i])) {
                // As in the unstacked builder, a present x with a missing value routes the outline
                // through the center.
                if (!Double.isNaN(x_filteredData[i])) {
                    if (isMoveToCalled) {
                        pathShape.moveTo(centerPointF.x, centerPointF.y);  // move to the center
                        isMoveToCalled = false;
                    } else {
                        pathShape.lineTo(centerPointF.x, centerPointF.y);  // add a line to the center
                    }
                }
                continue;
            }

            // Calculate the current position
            left = tr_x.getPixelForValue(x_filteredData[i]);
            // This parameter holds the current dataset's values, as passed by generateStackFill.
            double y_value = prev_x_filteredData[i];

            // Adjust the value if it's less than the lower bound
            top = tr_y.getPixelForValue(Math.max(y_value, lowerBoundY));

            // Move to the first valid point
            if (isMoveToCalled) {
                Utils.getPosition(centerPointF, top, left, position);
                pathShape.moveTo(position.x, position.y);
                isMoveToCalled = false;

            } else {
                // Previous point value
                float leftPrev = tr_y.getPixelForValue(Math.max(prev_x_filteredData[i-1], lowerBoundY));


                // If curve is stepped, add a horizontal line
                if (mode == LineDatasetOption.Mode.STEPPED) {
                    // The stepped corner sits at the current x with the previous value.
                    Utils.getPosition(centerPointF, leftPrev, left, position);
                    pathShape.lineTo(position.x, position.y);
                }

                // Add a line to the current position
                Utils.getPosition(centerPointF, top, left, position);
                pathShape.lineTo(position.x, position.y);
            }
        }

        // Returns to the first point of the current outline so the outer ring is complete before
        // moving on to the lower one.
        if(!Double.isNaN(x_filteredData[0]) && !Double.isNaN(prev_x_filteredData[0])) {
            left = tr_x.getPixelForValue(x_filteredData[0]);
            top = tr_y.getPixelForValue(Math.max(prev_x_filteredData[0], lowerBoundY));
            Utils.getPosition(centerPointF, top, left, position);
            pathShape.lineTo(position.x, position.y);
        } else if(!Double.isNaN(x_filteredData[0])) {
            pathShape.lineTo(centerPointF.x, centerPointF.y);
        }

        // Jumps to the first point of the lower outline, or to the center when its value is
        // missing.
        if(!Double.isNaN(y_filteredData[0]) && !Double.isNaN(prev_y_filteredData[0])) {
            left = tr_x.getPixelForValue(y_filteredData[0]);
            top = tr_y.getPixelForValue(Math.max(prev_y_filteredData[0], lowerBoundY));
            Utils.getPosition(centerPointF, top, left, position);
            pathShape.lineTo(position.x, position.y);
        } else if(!Double.isNaN(y_filteredData[0])) {
            pathShape.lineTo(centerPointF.x, centerPointF.y);
        }

        // From there it goes to the lower outline's last point so the loop below can walk it
        // backward.
        left = tr_x.getPixelForValue(y_filteredData[y_filteredData.length - 1]);
        top = tr_y.getPixelForValue(Math.max(prev_y_filteredData[prev_y_filteredData.length - 1], lowerBoundY));
        Utils.getPosition(centerPointF, top, left, position);
        pathShape.lineTo(position.x, position.y);

        // Walks the lower outline from the second-to-last index back to 0, so its direction is
        // opposite to the outer ring.
        for (int i = y_filteredData.length - 2; i >= 0; i--) {
            // Calculate the current position
            left = tr_x.getPixelForValue(y_filteredData[i]);

            double y_value = prev_y_filteredData[i];

            // Adjust the value if it's less than the lower bound
            top = tr_y.getPixelForValue(Math.max(y_value, lowerBoundY));

            // If curve is stepped, add a horizontal line
            if (mode == LineDatasetOption.Mode.STEPPED) {
                // Walking backward, the stepped corner sits at the later point's x with the
                // current value.
                Utils.getPosition(centerPointF, top, tr_x.getPixelForValue(y_filteredData[i+1]), position);
                pathShape.lineTo(position.x, position.y);
            }

            // Add a line to the current position
            Utils.getPosition(centerPointF, top, left, position);
            pathShape.lineTo(position.x, position.y);
        }


        // Close the path
        pathShape.close();
        return pathShape;
    }

    /**
     * Curved version of the stacked band. The current outline is drawn with MonoTone, then joined
     * as in the linear case. The lower outline is built as its own monotone path and then appended
     * in reverse, so the band closes.
     */
    private static DataPathShape generateStackFillForMonoTone(double[] x_filteredData, double[] y_filteredData, double[] prev_x_filteredData, double[] prev_y_filteredData, ZChart chart, DataSet dataSet, MPPointF centerPointF) {
        DataPathShape pathShape = new DataPathShape();

        Transformer tr_y = chart.getYTransformer(dataSet.getAxisIndex());
        Transformer tr_x = chart.getXTransformer();
        double lowerBoundY = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();

        int count = x_filteredData.length, maxEvenIndex = count - 1;
        MonoTone monoTone = new MonoTone();
        MPPointD entry = MPPointD.getInstance(0, 0);

        boolean isLineEnd = true;
        // The pass at i == count adds no point; it only triggers lineEnds to draw the last pending
        // curve.
        for (int i = 0; i <= count; i++) {
            // Need an additional point to draw the last curve.
            if(i <= maxEvenIndex) {
                entry.x = x_filteredData[i];
                // This parameter holds the current dataset's values, as passed by
                // generateStackFill; values below the axis minimum are clamped.
                entry.y = Math.max(prev_x_filteredData[i], lowerBoundY);
            }
            // True only on the extra pass, where isLineEnd flips to false and lineEnds finishes
            // the segment.
            if ((i > maxEvenIndex) == isLineEnd) {
                isLineEnd = !isLineEnd;
                if (isLineEnd) {
                    monoTone.switchOption = 0;
                } else {
                    monoTone.lineEnds(chart, dataSet, pathShape, tr_x, tr_y, centerPointF);
                }
            }
            if (isLineEnd) {
                pointToAdd(entry.x, entry.y, monoTone, pathShape, tr_x, tr_y, centerPointF);
            }
        }


        // Closes the outer ring at its first point, or at the center when that point's value is
        // missing.
        if(!Double.isNaN(x_filteredData[0]) && !Double.isNaN(prev_x_filteredData[0])) {
            float top = tr_y.getPixelForValue(Math.max(prev_x_filteredData[0], lowerBoundY));
            float left = tr_x.getPixelForValue(x_filteredData[0]);
            MPPointF position = POINT_F;
            Utils.getPosition(centerPointF, top, left, position);
            pathShape.lineTo(position.x, position.y);
        } else if(!Double.isNaN(x_filteredData[0])) {
            pathShape.lineTo(centerPointF.x, centerPointF.y);
        }

        if(!Double.isNaN(y_filteredData[0]) && !Double.isNaN(prev_y_filteredData[0])) {
            float top = tr_y.getPixelForValue(Math.max(prev_y_filteredData[0], lowerBoundY));
            float left = tr_x.getPixelForValue(y_filteredData[0]);
            MPPointF position = POINT_F;
            Utils.getPosition(centerPointF, top, left, position);
            pathShape.lineTo(position.x, position.y);
        } else if(!Double.isNaN(y_filteredData[0])) {
            pathShape.lineTo(centerPointF.x, centerPointF.y);
        }

        // Ends at the lower outline's last point, which is where its reversed curves start.
        float top = tr_y.getPixelForValue(Math.max(prev_y_filteredData[prev_y_filteredData.length - 1], lowerBoundY));
        float left = tr_x.getPixelForValue(y_filteredData[y_filteredData.length - 1]);
        MPPointF position = POINT_F;
        Utils.getPosition(centerPointF, top, left, position);
        pathShape.lineTo(position.x, position.y);
        // The lower outline is built forward first, so its curves can be reversed exactly below.
        DataPathShape pathShape1 = getCubicMonotoneDataSetPathWithNAN(chart, dataSet,  y_filteredData, prev_y_filteredData, centerPointF);

        DataPathShape pathShape2 = new DataPathShape();

        // With three or more points every element between the starting move and the final element
        // is a cubic. That case is checked through index 1. Two points give a line instead, and
        // that case falls to the branch below.
        if(pathShape1.getListOfPath().size() > 2 && pathShape1.getListOfPath().get(1) instanceof DataPathShape.CubicPathObject) {
            // Starts at size - 3, leaving out the final element, and pairs each end point at index
            // i with the curve at i + 1.
            for(int i = pathShape1.getListOfPath().size() - 3; i >= 0; i--) {
                if(i > 0) {
                    DataPathShape.CubicPathObject cubicPathObject2 = (DataPathShape.CubicPathObject) pathShape1.getListOfPath().get(i);
                    DataPathShape.CubicPathObject cubicPathObject3 = (DataPathShape.CubicPathObject) pathShape1.getListOfPath().get(i + 1);
                    // Reversing a cubic means ending at its start point and swapping its two
                    // control points; cubicTo takes the end point first.
                    pathShape2.cubicTo(cubicPathObject2.x, cubicPathObject2.y, cubicPathObject3.controlX2, cubicPathObject3.controlY2, cubicPathObject3.controlX1, cubicPathObject3.controlY1 );
                } else {
                    // Index 0 is the starting move, so the last reversed curve ends at the lower
                    // outline's first point.
                    DataPathShape.MovePathObject movePathObject = (DataPathShape.MovePathObject) pathShape1.getListOfPath().get(i);
                    DataPathShape.CubicPathObject cubicPathObject3 = (DataPathShape.CubicPathObject) pathShape1.getListOfPath().get(i + 1);
                    pathShape2.cubicTo(movePathObject.x, movePathObject.y, cubicPathObject3.controlX2, cubicPathObject3.controlY2, cubicPathObject3.controlX1, cubicPathObject3.controlY1 );
                }
            }
        } else if(pathShape1.getListOfPath().size() >= 2){
            // With fewer than three points there are no curves to reverse, so a straight line
            // returns to the lower outline's start.
            DataPathShape.MovePathObject movePathObject = (DataPathShape.MovePathObject) pathShape1.getListOfPath().get(0);
            pathShape2.lineTo( movePathObject.x, movePathObject.y);
        }

        // Appended straight to the element list with no moveTo, so the reversed curves continue
        // from the current point.
        pathShape.listOfPath.addAll(pathShape2.listOfPath);
        // Close the path
        pathShape.close();
        return pathShape;
    }

    /**
     * Curved closed outline built through MonoTone. NaN x values are not skipped here; pointToAdd
     * replaces them with the axis scale minimum.
     */
    private static DataPathShape generateFillForMonoTone(double[] x_filteredData, double[] y_filteredData, ZChart chart, DataSet dataSet, MPPointF centerPointF) {
        DataPathShape pathShape = new DataPathShape();

        Transformer tr_y = chart.getYTransformer(dataSet.getAxisIndex());
        Transformer tr_x = chart.getXTransformer();
        double lowerBoundY = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();

        int count = x_filteredData.length, maxEvenIndex = count - 1;
        MonoTone monoTone = new MonoTone();
        monoTone.isFill = true;
        MPPointD entry = MPPointD.getInstance(0, 0);
        boolean isLineEnd = true;
        // The pass at i == count only calls lineEnds, which draws the final curve from the last
        // tangent.
        for (int i = 0; i <= count; i++) {
            // Need an additional point to draw the last curve.
            if(i <= maxEvenIndex) {
                entry.x = x_filteredData[i];
                entry.y = Math.max(y_filteredData[i], lowerBoundY);
            }
            if ((i > maxEvenIndex) == isLineEnd) {
                isLineEnd = !isLineEnd;
                if (isLineEnd) {
                    monoTone.switchOption = 0;
                } else {
                    monoTone.lineEnds(chart, dataSet, pathShape, tr_x, tr_y, centerPointF);
                }
            }
            if (isLineEnd) {
                pointToAdd(entry.x, entry.y, monoTone, pathShape, tr_x, tr_y, centerPointF);
            }
        }
        // Close the path
        pathShape.close();
        return pathShape;
    }

    /**
     * Stroke counterpart of generateFillForLinear with the same NaN, clamping and stepping rules.
     * It also closes the path, so the outline forms a ring.
     */
    private static DataPathShape generateLineForLinear(double[] x_filteredData, double[] y_filteredData, ZChart chart, DataSet dataSet, LineDatasetOption.Mode mode, MPPointF centerPointF) {
        DataPathShape pathShape = new DataPathShape();
        Transformer tr_x = chart.getXAxis().getTransformer();
        Transformer tr_y = chart.getYAxis(dataSet.getAxisIndex()).getTransformer();
        double lowerBoundY = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();

        float top = 0;
        float left = 0;
        boolean isMoveToCalled = true;

        // Iterate through the filtered data set
        for (int i = 0; i <= x_filteredData.length - 1; i++) {

            // A missing x skips the point; a missing value with a present x draws through the
            // center.
            if (Double.isNaN(x_filteredData[i]) || Double.isNaN(y_filteredData[i])) {
                if(!Double.isNaN(x_filteredData[i])) {
                    if (isMoveToCalled) {
                        pathShape.moveTo(centerPointF.x, centerPointF.y);
                    } else {
                        pathShape.lineTo(centerPointF.x, centerPointF.y);
                    }
                    isMoveToCalled = false;
                }
                continue;
            }

            left = tr_x.getPixelForValue(x_filteredData[i]);
            top = tr_y.getPixelForValue(Math.max(y_filteredData[i], lowerBoundY));

            if (!isMoveToCalled) {

                // The previous value's pixel is used for the stepped corner at the current x.
                float leftPrev = tr_y.getPixelForValue(Math.max(y_filteredData[i - 1], lowerBoundY));

                if (mode == LineDatasetOption.Mode.STEPPED) {
                    // Every position here is the shared POINT_F, read right after getPosition
                    // fills it.
                    MPPointF position = POINT_F;
                    Utils.getPosition(centerPointF, leftPrev, left, position);
                    pathShape.lineTo(position.x, position.y);  // add a line to the current position
                }
                MPPointF position = POINT_F;
                Utils.getPosition(centerPointF, top, left, position);
                pathShape.lineTo(position.x, position.y);  // add a line to the current position

            } else {

                isMoveToCalled = false;
                MPPointF position = POINT_F;
                Utils.getPosition(centerPointF, top, left, position);
                pathShape.moveTo(position.x, position.y);  // move to the first valid point

            }
        }

        // Close the path
        pathShape.close();
        return pathShape;
    }

    /**
     * Makes label shapes for precomputed label texts and points. It configures the shared paint
     * from the dataset and passes pixel offsets to the inherited text generator.
     */
    public static List<IShape> generateLabels(ZChart chart, DataSet iLineDataSet, ArrayList<String> dataSetLabelList, float[] dataSetLabelPoint, float[] positions, MPPointF centerPointF) {
        List<IShape> shapes = new ArrayList<>(dataSetLabelPoint.length);
        float valueOffsetPlus;
        float valueTextHeight;
        Paint mLabelPaint = LABEL_PAINT;
        mLabelPaint.setTextSize(iLineDataSet.getValueTextSize());
        mLabelPaint.setTypeface(iLineDataSet.getValueTypeface());
        mLabelPaint.setColor(iLineDataSet.getValueTextColor());
        mLabelPaint.setTextAlign(Paint.Align.LEFT);

        valueOffsetPlus = Utils.convertDpToPixel(iLineDataSet.getValueOffset().x);
        valueTextHeight = Utils.convertDpToPixel(iLineDataSet.getValueOffset().y);
        chart.getYAxis(iLineDataSet.getAxisIndex()).isInverted();

        // The label list, points and positions are passed through unchanged; this method adds only
        // the paint and the offsets.
        shapes.addAll(generateTextShape(dataSetLabelList, dataSetLabelPoint, valueOffsetPlus, positions, valueTextHeight, centerPointF, 0, Float.NaN, mLabelPaint));
        return shapes;
    }

    /**
     * Closes an area downward to a baseline in plain x/y pixels, not around a center. It draws to
     * the baseline at maxx, then at minx, and closes the path.
     */
    public static void closeSubPath(ZChart chart, DataSet iDataSet, DataPathShape Shape, double minx, double maxx) {
        double bottom;

        // The baseline is the chart's configured base line. Without one, it is the axis data
        // minimum when that is positive, otherwise 0. So a minimum of 5 gives 5, and -3 gives 0.
        if (chart.getBaseLine() != null) {
            bottom = chart.getBaseLine().value;
        } else {
            if (chart.getData().getYMin(iDataSet.getAxisIndex()) > 0) {
                bottom = chart.getData().getYMin(iDataSet.getAxisIndex());
            } else {
                bottom = 0;
            }
        }

        double yPosition = chart.getYTransformer(iDataSet.getAxisIndex()).getPixelForValue(bottom);

        // On a rotated chart the axes swap, so the baseline pixel becomes the x coordinate.
        if (chart.isRotated()) {
            Shape.lineTo((float) yPosition, chart.getXTransformer().getPixelForValue(maxx));
            Shape.lineTo((float) yPosition, chart.getXTransformer().getPixelForValue(minx));
        } else {
            Shape.lineTo(chart.getXTransformer().getPixelForValue(maxx), (float) yPosition);
            Shape.lineTo(chart.getXTransformer().getPixelForValue(minx), (float) yPosition);
        }
        Shape.close();
    }

    /**
     * Builds a monotone cubic path through the given points. A NaN x skips the point entirely, a
     * NaN value becomes the y scale minimum, and values are clamped to the axis minimum. The path
     * is closed at the end.
     */
    public static DataPathShape getCubicMonotoneDataSetPathWithNAN(ZChart chart, DataSet dataSet, double[] x_dataValues, double[] y_dataValues, MPPointF centerPointF) {
        DataPathShape Shape = new DataPathShape();
        Transformer tr_y = chart.getYTransformer(dataSet.getAxisIndex());
        Transformer tr_x = chart.getXTransformer();
        double lowerBoundY = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();

        int count = x_dataValues.length, maxEvenIndex = count - 1;
        MonoTone monoTone = new MonoTone();
        MPPointD entry = MPPointD.getInstance(0, 0);
        boolean isLineEnd = true;
        // Runs one step past the data; that last step only finishes the segment through lineEnds.
        for (int i = 0; i <= count; i++) {
            // Need an additional point to draw the last curve.
            if(i <= maxEvenIndex) {
                // Skipped points do not reach pointToAdd, so the curve passes straight to the next
                // valid point.
                if(Double.isNaN(x_dataValues[i])) {
                    continue;
                }
                entry.x = x_dataValues[i];
                entry.y = Math.max(y_dataValues[i], lowerBoundY);
            }
            // Holds only on the extra final pass, which turns off point adding and calls lineEnds.
            if ((i > maxEvenIndex) == isLineEnd) {
                isLineEnd = !isLineEnd;
                if (isLineEnd) {
                    monoTone.switchOption = 0;
                } else {
                    monoTone.lineEnds(chart, dataSet, Shape, tr_x, tr_y, centerPointF);
                }
            }
            if (isLineEnd) {
                pointToAdd(entry.x, entry.y, monoTone, Shape, tr_x, tr_y, centerPointF);
            }
        }
        // Closes the curve back to its first point.
        Shape.close();
        return Shape;
    }

    /**
     * Feeds one point into the MonoTone state. The first point of a segment emits moveTo and the
     * second emits nothing. The third draws the first curve once the tangent at the second point
     * is known. Later points each draw the curve ending at the point before them.
     */
    public static void pointToAdd(final double x, final double y, final MonoTone monoTone, DataPathShape dataPathShape, final Transformer tr_x, final Transformer tr_y, final MPPointF centerPointF) {
        double axisScaleMin = Double.NaN;

        double switchDivByZeroPreventer = 0d;
        axisScaleMin = tr_x.getScaleMin();

        // A missing x is replaced by the x scale minimum.
        double leftValue = Double.isNaN(x) ? axisScaleMin : x;

        axisScaleMin = tr_y.getScaleMin();

        double topValue = Double.isNaN(y) ? axisScaleMin : y;
        // Values are never placed below the y scale minimum.
        topValue = Math.max(topValue, tr_y.getScaleMin());

        MPPointD prevX = monoTone.prevXY;
        MPPointD prev2X = monoTone.prevPrevXY;
        double curT = Double.NaN;
        // Each curve is drawn one point late, because its end tangent needs the point after it.
        switch (monoTone.switchOption) {
            // Third point: the tangent at the second point comes from its two neighbours, and the
            // first point's tangent is derived from it through slope2, since nothing precedes it.
            case 2:
                monoTone.switchOption = 3;
                curT = slope3(prev2X, prevX, leftValue, topValue);
                if (Double.isInfinite(curT) || Double.isNaN(curT)) curT = 0.0f; // Two consecutive points have the same x value
                // An infinite or NaN start tangent is replaced by 0, as is the end tangent above,
                // which happens when two points share an x value.
                double prevT = slope2(prev2X, prevX, curT);
                if (Double.isInfinite(prevT) || Double.isNaN(prevT)) prevT = switchDivByZeroPreventer; // Two consecutive points have the same x value
                addCurveToPath(prev2X, prevX, prevT, curT, dataPathShape, tr_x, tr_y, centerPointF);
                break;

            // Only stored; one point after it is not enough to fix a tangent.
            case 1:    // The second point
                monoTone.switchOption = 2;
                break;

            // Opens a new sub-path at the segment's first point.
            case 0: // The first point of a segment
                monoTone.switchOption = 1;
                // Stored in data units after NaN substitution and clamping.
                monoTone.counterStartXY = MPPointD.getInstance(leftValue, topValue);
                float top = tr_y.getPixelForValue(topValue);
                float left = tr_x.getPixelForValue(leftValue);
                MPPointF position = POINT_F;
                Utils.getPosition(centerPointF, top, left, position);
                dataPathShape.moveTo(position.x, position.y);
                break;

            // Later points draw the curve from prevPrevXY to prevXY, using the stored t0 as its
            // start tangent and the new slope3 result as its end tangent.
            default:
                curT = slope3(prev2X, prevX, leftValue, topValue);
                if (Double.isInfinite(curT) || Double.isNaN(curT)) curT = 0.0f; // Two consecutive points have the same x value
                addCurveToPath(prev2X, prevX, monoTone.t0, curT, dataPathShape, tr_x, tr_y, centerPointF);
                break;
        }
        // The window shifts by one so the next call sees the last two points.
        monoTone.prevPrevXY = monoTone.prevXY;

        monoTone.prevXY = MPPointD.getInstance(leftValue, topValue);
        // Stores the tangent at the point that has just become prevPrevXY, so the next call reuses
        // it. It stays NaN after the first two points.
        monoTone.t0 = curT;
    }

    /**
     * Turns one Hermite segment into a Bézier curve in data space, then maps each point to pixels
     * and screen positions. For endpoints (0,0) and (3,3) with both tangents 1, the offset is 1,
     * the control points are (1,1) and (2,2), and the curve ends at (3,3).
     */
    public static void addCurveToPath(MPPointD prev2X, MPPointD prevX, double prevT, double curT, DataPathShape dataPathShape, final Transformer tr_x, final Transformer tr_y, final MPPointF centerPointF) {
        double prev2PointX, prevPointX, prev2PointY, prevPointY;
        prev2PointX = prev2X.x;
        prev2PointY = prev2X.y;
        prevPointX = prevX.x;
        prevPointY = prevX.y;

        // Each control point lies a third of the way along the x gap from its end point, with its
        // value moved by that third times the tangent.
        double offset = (prevPointX - prev2PointX) / 3.0f;
        float top = tr_y.getPixelForValue(prev2PointY + offset * prevT);
        float left = tr_x.getPixelForValue(prev2PointX + offset);
        MPPointF controlPos1 = CONTROL_POINT_1;
        Utils.getPosition(centerPointF, top, left, controlPos1);
        // The second control point goes back from the end point, so the curve arrives with slope
        // curT.
        float top1 = tr_y.getPixelForValue(prevPointY - offset * curT);
        float left1 = tr_x.getPixelForValue(prevPointX - offset);
        MPPointF controlPos2 = CONTROL_POINT_2;
        Utils.getPosition(centerPointF, top1, left1, controlPos2);
        float top2 = tr_y.getPixelForValue(prevPointY);
        float left2 = tr_x.getPixelForValue(prevPointX);
        MPPointF position = POINT_F;
        Utils.getPosition(centerPointF, top2, left2, position);
        // cubicTo receives the end point first, then the two control points.
        dataPathShape.cubicTo(position.x, position.y, controlPos1.x, controlPos1.y, controlPos2.x, controlPos2.y);
    }

    /**
     * Tangent at the middle of three points, limited so the curve stays monotone. For (0,0),
     * (1,1), (2,3) the secants are 1 and 2, giving 2 * min(1, 2, 0.75) = 1.5. A peak such as
     * (0,0), (1,2), (2,1) gives 0, because the signs cancel.
     */
    public static double slope3(MPPointD prev2X, MPPointD prevX, double curPointX, double curPointY) {
        double dx0, dy0, dx1, dy1, m0, m1;

        dx0 = prevX.x - prev2X.x;
        dx1 = curPointX - prevX.x;
        // A repeated x value divides by zero here, and the result becomes infinite or NaN;
        // pointToAdd replaces it with 0.
        dy0 = (prevX.y - prev2X.y) / dx0;
        dy1 = (curPointY - prevX.y) / dx1;

        // A zero secant counts as positive, so a flat run next to a rising one still gives a
        // nonzero tangent.
        m0 = dy0 < 0 ? -1 : 1;
        m1 = dy1 < 0 ? -1 : 1;

        // The sign sum is 0 when the slopes disagree, and ±2 when they agree. The magnitude is at
        // most half the weighted average slope, and at most either secant.
        return
                (m0 + m1) *
                        Math.min(
                                Math.min(Math.abs(dy0), Math.abs(dy1)),
                                Math.abs((dy0 * dx1 + dy1 * dx0) / (dx0 + dx1)) * 0.5f
                        );
    }

    /**
     * Derives one end tangent from the other: (3 * secant - t) / 2. For (1,1) to (2,3) with t 1.5
     * it gives 2.25; with equal x values it returns t unchanged.
     */
    public static double slope2(MPPointD prev2X, MPPointD prevX, double curT) {
        return (prevX.x -  prev2X.x) != 0.0 ? (3f * (prevX.y - prev2X.y) / (prevX.x - prev2X.x) - curT) / 2f : curT;
    }
}
