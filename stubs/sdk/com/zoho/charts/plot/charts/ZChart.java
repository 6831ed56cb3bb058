// Stand-in for the charts SDK, written from its callers: the chart view.
package com.zoho.charts.plot.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.ShapeGenerator.BarShapeGenerator;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.ColorAxis;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.handlers.ChartEventListener;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.BoxPlotOptions;
import com.zoho.charts.plot.plotdata.BubblePiePlotOption;
import com.zoho.charts.plot.plotdata.BubblePlotOptions;
import com.zoho.charts.plot.plotdata.HeatMapPlotOption;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.plotdata.RadarPlotOptions;
import com.zoho.charts.plot.plotdata.SankeyPlotOption;
import com.zoho.charts.plot.plotdata.ScatterPlotOption;
import com.zoho.charts.plot.plotdata.WaterFallPlotOptions;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BoxPlotObject;
import com.zoho.charts.shape.BubblePiePlotObject;
import com.zoho.charts.shape.BubblePlotObject;
import com.zoho.charts.shape.HeatMapPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LineAreaPlotObject;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.RadarPlotObject;
import com.zoho.charts.shape.SankeyPlotObject;
import com.zoho.charts.shape.ScatterPlotObject;
import com.zoho.charts.shape.WaterFallPlotObject;
import com.zoho.charts.wrapper.MariMekkoDataManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A category chart view: entries sit at their category index on the x axis, each data set on the
 * y axis of its axis index. It keeps the data, options and axes it is given and draws the bar data
 * sets (through BarShapeGenerator and each shape's renderer), the axes and a highlighted category.
 * The x axis shows a window of the categories that scrolls (pan, moveViewToX) and zooms (pinch).
 */
public class ZChart extends SingleChart {
    public enum ChartType { BAR, MARIMEKKO, AREA, AREA_RANGE, SCATTER, BUBBLE, BUBBLE_PIE, RADAR, WATERFALL, HEAT_MAP, BOXPLOT, SANKEY }

    /** A y value the bars and areas grow from instead of 0. */
    public static class BaseLine {
        public double value;
    }

    /** Told when the shapes of a chart type are ready, before they are drawn. */
    public interface PreRenderCallBack {
        void onShapesPrepared(ZChart chart, Map<ChartType, Object> plotObjects);
    }

    public MariMekkoDataManager mariMekkoDataManager;
    private ChartData<DataSet, Entry> data = new ChartData<>(new ArrayList<DataSet>());
    private final Map<ChartType, IPlotOptions> plotOptions = new EnumMap<>(ChartType.class);
    private final Map<ChartType, Object> plotObjects = new EnumMap<>(ChartType.class);
    private final XAxis xAxis = new XAxis();
    private final List<YAxis> yAxisList = new ArrayList<>();
    private final ColorAxis colorAxis = new ColorAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final ChartEventListener scrollEventListener = new ChartEventListener();
    private final ChartEventListener longPressEventListener = new ChartEventListener();
    private final ChartEventListener pinchEventListener = new ChartEventListener();
    private ValueFormatter defaultValueFormatter = new ValueFormatter();
    private BaseLine baseLine;
    private PreRenderCallBack preRenderCallBack;
    private float minOffset = Utils.convertDpToPixel(10f);
    private final RectF extraOffsets = new RectF();
    private int maxVisibleCount = 100;
    private boolean rotated;
    private HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> finalYDataValues = new HashMap<>();

    private float zoom = 1f;
    /** Left edge of the visible x range; NaN: the first category. */
    private double viewStart = Double.NaN;
    private double visibleRange = 1;
    private float unitPixels = 1;
    private double highlightedX = Double.NaN;
    private Runnable highlightListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public ZChart(Context context) {
        super(context);
        for (ChartType type : ChartType.values()) {
            plotOptions.put(type, newPlotOptions(type));
            plotObjects.put(type, newPlotObject(type));
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scrollEventListener.handler == null) return false;
                scrollEventListener.handler.onEvent(ZChart.this, e2, distanceX, distanceY);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longPressEventListener.handler != null) longPressEventListener.handler.onEvent(ZChart.this, e, e.getX(), e.getY());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (e.getY() > viewPortHandler.getContentRect().bottom && xAxis.tapEventListener.handler != null) {
                    xAxis.tapEventListener.handler.onEvent(ZChart.this, e, e.getX(), e.getY());
                } else {
                    performClick();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (pinchEventListener.handler == null) return false;
                pinchEventListener.handler.onEvent(ZChart.this, null, detector.getScaleFactor(), detector.getFocusX());
                return true;
            }
        });
    }

    private static IPlotOptions newPlotOptions(ChartType type) {
        switch (type) {
            case BAR: case MARIMEKKO: return new BarPlotOptions();
            case WATERFALL: return new WaterFallPlotOptions();
            case BOXPLOT: return new BoxPlotOptions();
            case SCATTER: return new ScatterPlotOption();
            case BUBBLE: return new BubblePlotOptions();
            case BUBBLE_PIE: return new BubblePiePlotOption();
            case HEAT_MAP: return new HeatMapPlotOption();
            case RADAR: return new RadarPlotOptions();
            case SANKEY: return new SankeyPlotOption();
            default: return new IPlotOptions();
        }
    }

    private static Object newPlotObject(ChartType type) {
        switch (type) {
            case BAR: case MARIMEKKO: return new BarPlotObject();
            case WATERFALL: return new WaterFallPlotObject();
            case BOXPLOT: return new BoxPlotObject();
            case SCATTER: return new ScatterPlotObject();
            case BUBBLE: return new BubblePlotObject();
            case BUBBLE_PIE: return new BubblePiePlotObject();
            case HEAT_MAP: return new HeatMapPlotObject();
            case RADAR: return new RadarPlotObject();
            case SANKEY: return new SankeyPlotObject();
            default: return new LineAreaPlotObject();
        }
    }

    // ---- data and settings

    public ChartData<DataSet, Entry> getData() { return data; }

    /** Keeps the data; resetViewPort puts zoom, scroll and highlight back to the start. */
    @SuppressWarnings("unchecked")
    public void setData(ChartData<?, ?> chartData, boolean resetViewPort) {
        data = (ChartData<DataSet, Entry>) chartData;
        notifyDataSetChanged(resetViewPort);
    }

    /** Data sets without a value formatter take the default one; labels are placed afresh. */
    public void notifyDataSetChanged(boolean resetViewPort) {
        for (DataSet set : data.getDataSets()) if (set.getValueFormatter() == null) set.setValueFormatter(defaultValueFormatter);
        if (resetViewPort) {
            zoom = 1f;
            viewStart = Double.NaN;
            highlightedX = Double.NaN;
        }
        ScreenPxMapper.clear();
        invalidate();
    }

    public void setDefaultValueFormatter(ValueFormatter formatter) { defaultValueFormatter = formatter; }
    public Map<ChartType, IPlotOptions> getPlotOptions() { return plotOptions; }
    public IPlotOptions getPlotOptions(ChartType type) { return plotOptions.get(type); }
    public Map<ChartType, Object> getPlotObjects() { return plotObjects; }
    public PreRenderCallBack getPreRenderCallBack() { return preRenderCallBack; }
    public BaseLine getBaseLine() { return baseLine; }
    public ColorAxis getColorAxis() { return colorAxis; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public int getMaxVisibleCount() { return maxVisibleCount; }
    public boolean isRotated() { return rotated; }
    public boolean isStack(ChartType type) { return plotOptions.get(type).isStack; }
    public ChartEventListener getScrollEventListener() { return scrollEventListener; }
    public ChartEventListener getLongPressEventListener() { return longPressEventListener; }
    public ChartEventListener getPinchEventListener() { return pinchEventListener; }

    /** Space kept free around the plotting area on every side, in pixels. */
    public void setMinOffset(float offset) { minOffset = offset; }

    /** Space kept free in addition to the minimum offset, per side, in pixels. */
    public void setExtraOffsets(float left, float top, float right, float bottom) { extraOffsets.set(left, top, right, bottom); }

    public XAxis getXAxis() { return xAxis; }
    public Transformer getXTransformer() { return xAxis.getTransformer(); }
    public Transformer getPlotTransformerX() { return getXTransformer(); }
    public Transformer getPlotTransformerY() { return getYTransformer(0); }
    public List<YAxis> getYAxisList() { return yAxisList; }

    /** A new y axis for the next free axis index, drawn on the right (the only side drawn). */
    public YAxis createYAxis(YAxis.AxisDependency dependency) {
        YAxis axis = new YAxis();
        axis.setAxisIndex(yAxisList.size());
        yAxisList.add(axis);
        return axis;
    }

    /** The y axis of that index; a data set on an axis nobody made gets a hidden one. */
    public YAxis getYAxis(int axisIndex) {
        for (YAxis axis : yAxisList) if (axis.getAxisIndex() == axisIndex) return axis;
        YAxis axis = new YAxis();
        axis.setAxisIndex(axisIndex);
        axis.setVisible(false);
        yAxisList.add(axis);
        return axis;
    }

    public Transformer getYTransformer(int axisIndex) { return getYAxis(axisIndex).getTransformer(); }
    public boolean isInverted(int axisIndex) { return getYAxis(axisIndex).isInverted(); }

    public int getColor(Entry entry) {
        DataSet set = data.getDataSetForEntry(entry);
        return set == null ? Color.GRAY : getColor(set, entry);
    }

    public int getColor(DataSet set, Entry entry) { return set.getColor(set.getValues().indexOf(entry)); }

    public MPPointF getCenterOffsets() { return viewPortHandler.getContentCenter(); }

    /**
     * Axis index, then data set index, then entry index, to {x, y, y0} as placed: x moved to the
     * bar's place in its group, y the top of its stack segment and y0 its base when stacked.
     */
    @SuppressWarnings({"rawtypes"})
    public HashMap getFinalYDataValues() { return finalYDataValues; }

    // ---- viewport

    /** Scrolls so that the category at x is the last one in view. */
    public void moveViewToX(double x) {
        viewStart = x + 0.5 - visibleRange;
        invalidate();
    }

    public void panByPixels(float distanceX) {
        if (Double.isNaN(viewStart)) viewStart = -0.5;
        viewStart += distanceX / unitPixels;
        invalidate();
    }

    /** Zooms the x axis by scale (kept between 1 and 20), keeping the value at focusX in place. */
    public void zoomX(float scale, float focusX) {
        double focusValue = getXTransformer().getValueForPixel(focusX);
        float newZoom = Math.max(1f, Math.min(20f, zoom * scale));
        float newUnitPixels = unitPixels / zoom * newZoom;
        zoom = newZoom;
        viewStart = focusValue - (focusX - viewPortHandler.getContentRect().left) / newUnitPixels;
        invalidate();
    }

    /** Highlights the category at that pixel, or clears the highlight when it is already highlighted. */
    public void highlightAtPixel(float x) {
        double category = Math.rint(getXTransformer().getValueForPixel(x));
        highlightedX = category == highlightedX || category < 0 || category >= categoryCount() ? Double.NaN : category;
        if (highlightListener != null) highlightListener.run();
        invalidate();
    }

    /** Told when the highlight changes. */
    public void setHighlightListener(Runnable listener) { highlightListener = listener; }

    /** The visible entries of the visible data sets at the highlighted category. */
    public List<Entry> getHighlightedEntries() {
        List<Entry> entries = new ArrayList<>();
        if (Double.isNaN(highlightedX)) return entries;
        for (DataSet set : data.getDataSets()) {
            if (!set.isVisible()) continue;
            for (Entry e : set.getValues()) if (e.isVisible && e.getX() == highlightedX) entries.add(e);
        }
        return entries;
    }

    private int categoryCount() {
        int count = data.getXUniqueStrings().size();
        for (DataSet set : data.getDataSets())
            for (Entry e : set.getValues()) if (!Double.isNaN(e.getX())) count = Math.max(count, (int) e.getX() + 1);
        return Math.max(count, 1);
    }

    // ---- layout

    private float px(float dp) { return Utils.convertDpToPixel(dp); }

    /** Works out the plotting area, the bar widths, the placed values and the axis ranges. */
    private void prepare() {
        paint.setTextSize(px(xAxis.textSize));
        float xAxisHeight = xAxis.isVisible() && xAxis.isDrawLabelsEnabled() ? paint.getFontSpacing() * 1.5f : 0;
        float yAxisWidth = 0;
        for (YAxis axis : yAxisList) {
            if (!axis.isVisible() || !axis.isDrawLabelsEnabled()) continue;
            paint.setTextSize(px(axis.textSize));
            yAxisWidth = Math.max(yAxisWidth, axis.axisOffset + paint.measureText("000.0k"));
        }
        RectF content = viewPortHandler.getContentRect();
        content.set(minOffset + extraOffsets.left, minOffset + extraOffsets.top,
                getWidth() - minOffset - extraOffsets.right - yAxisWidth, getHeight() - minOffset - extraOffsets.bottom - xAxisHeight);
        if (content.right <= content.left) content.right = content.left + 1;
        if (content.bottom <= content.top) content.bottom = content.top + 1;

        // x: categories -0.5 .. n - 0.5; bars of one category side by side, each at least barMinWidPx
        BarPlotOptions bar = (BarPlotOptions) plotOptions.get(ChartType.BAR);
        List<DataSet> bars = new ArrayList<>();
        for (DataSet set : data.getDataSetByType(ChartType.BAR)) if (set.isNotEmptyAndVisible()) bars.add(set);
        int perGroup = bar.isStack ? 1 : Math.max(1, bars.size());
        int n = categoryCount();
        float fitPixels = content.width() / n;
        float barPixels = (fitPixels - bar.barSpacePx - (perGroup - 1) * bar.groupSpacePx) / perGroup;
        barPixels = Math.max(bar.barMinWidPx, Math.min(bar.barMaxWidPx, barPixels));
        float baseUnitPixels = Math.max(fitPixels, perGroup * barPixels + (perGroup - 1) * bar.groupSpacePx + bar.barSpacePx);
        unitPixels = baseUnitPixels * zoom;
        bar.fBarWidth = barPixels / baseUnitPixels;
        viewPortHandler.setScaleX(zoom);
        visibleRange = content.width() / unitPixels;
        double xMin = -0.5, xMax = n - 0.5;
        double lastStart = xMax - visibleRange;
        if (Double.isNaN(viewStart) || lastStart < xMin) viewStart = xMin;
        viewStart = Math.max(xMin, Math.min(lastStart, viewStart));
        xAxis.getTransformer().set(viewStart, content.left, unitPixels);
        xAxis.setRange(xMin, xMax, viewStart, viewStart + visibleRange);

        // placed values
        finalYDataValues = new HashMap<>();
        Map<String, Double> stackTops = new HashMap<>();
        List<DataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet set = sets.get(i);
            getYAxis(set.getAxisIndex());
            HashMap<Integer, LinkedHashMap<Integer, double[]>> axisValues = finalYDataValues.get(set.getAxisIndex());
            if (axisValues == null) finalYDataValues.put(set.getAxisIndex(), axisValues = new HashMap<>());
            LinkedHashMap<Integer, double[]> values = new LinkedHashMap<>();
            axisValues.put(i, values);
            if (!set.isVisible()) continue;
            boolean stack = plotOptions.get(set.chartType).isStack;
            int group = bars.indexOf(set);
            double offset = set.chartType != ChartType.BAR || stack || group < 0 ? 0
                    : (group - (perGroup - 1) / 2.0) * (barPixels + bar.groupSpacePx) / baseUnitPixels;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (!e.isVisible || Double.isNaN(e.getX())) continue;
                double y = e.getY(), base = 0;
                if (stack && !Double.isNaN(y)) {
                    String key = set.chartType + "/" + set.getAxisIndex() + "/" + e.getX() + (y < 0 ? "-" : "+");
                    Double top = stackTops.get(key);
                    base = top == null ? 0 : top;
                    y = base + y;
                    stackTops.put(key, y);
                }
                values.put(j, new double[]{e.getX() + offset, y, base});
            }
        }

        // y: each axis from its placed values, always including 0
        for (YAxis axis : yAxisList) {
            double min = 0, max = 0;
            HashMap<Integer, LinkedHashMap<Integer, double[]>> axisValues = finalYDataValues.get(axis.getAxisIndex());
            if (axisValues != null)
                for (LinkedHashMap<Integer, double[]> values : axisValues.values())
                    for (double[] value : values.values()) {
                        if (Double.isNaN(value[1])) continue;
                        min = Math.min(min, Math.min(value[1], value[2]));
                        max = Math.max(max, Math.max(value[1], value[2]));
                    }
            if (max == min) max = min + 1;
            axis.setRange(min, max, min, max);
            axis.getTransformer().set(min, content.bottom, -content.height() / (max - min));
        }
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        prepare();
        ScreenPxMapper.startFrame();
        RectF content = viewPortHandler.getContentRect();
        drawYAxes(canvas, content);
        drawXAxis(canvas, content);
        if (!Double.isNaN(highlightedX)) {
            paint.reset();
            paint.setColor(Color.argb(40, 0, 0, 0));
            Transformer x = getXTransformer();
            canvas.drawRect(x.getPixelForValue(highlightedX - 0.5), content.top, x.getPixelForValue(highlightedX + 0.5), content.bottom, paint);
        }
        canvas.save();
        canvas.clipRect(content);
        BarShapeGenerator.generatePlotShapes(this);
        if (preRenderCallBack != null) preRenderCallBack.onShapesPrepared(this, plotObjects);
        PlotSeries series = ((BarPlotObject) plotObjects.get(ChartType.BAR)).getBarSeries();
        for (IShape shape : series.getShapeList()) shape.draw(canvas, paint);
        for (IShape shape : series.getSubShapes()) shape.draw(canvas, paint);
        canvas.restore();
    }

    private void prepareText(AxisBase axis) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(axis.textColor);
        paint.setTypeface(axis.typeface);
        paint.setTextSize(px(axis.textSize));
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!xAxis.isVisible()) return;
        Transformer x = getXTransformer();
        int first = (int) Math.max(0, Math.ceil(xAxis.getCurrentAxisMin()));
        int last = (int) Math.min(categoryCount() - 1, Math.floor(xAxis.getCurrentAxisMax()));
        for (int c = first; c <= last; c++) {
            float pixel = x.getPixelForValue(c);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.reset();
                paint.setColor(xAxis.gridColor);
                canvas.drawLine(pixel, content.top, pixel, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                prepareText(xAxis);
                paint.setTextAlign(Paint.Align.CENTER);
                String label = xAxis.valueFormatter.getAxisLabel(c, xAxis);
                float baseline = content.bottom + paint.getFontSpacing();
                canvas.save();
                canvas.rotate(-xAxis.labelRotationAngle, pixel, baseline);
                canvas.drawText(label == null ? "" : label, pixel, baseline, paint);
                canvas.restore();
            }
        }
        paint.reset();
        paint.setColor(xAxis.axisLineColor);
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
    }

    private void drawYAxes(Canvas canvas, RectF content) {
        for (YAxis axis : yAxisList) {
            if (!axis.isVisible()) continue;
            Transformer y = axis.getTransformer();
            int count = Math.max(2, axis.getLabelCount());
            for (int i = 0; i < count; i++) {
                double value = axis.getAxisMinimum() + (axis.getAxisMaximum() - axis.getAxisMinimum()) * i / (count - 1);
                float pixel = y.getPixelForValue(value);
                if (axis.isDrawGridLinesEnabled()) {
                    paint.reset();
                    paint.setColor(axis.gridColor);
                    canvas.drawLine(content.left, pixel, content.right, pixel, paint);
                }
                if (axis.isDrawLabelsEnabled()) {
                    prepareText(axis);
                    String label = axis.valueFormatter.getAxisLabel(value, axis);
                    canvas.drawText(label == null ? "" : label, content.right + axis.axisOffset, pixel, paint);
                }
            }
            paint.reset();
            paint.setColor(axis.axisLineColor);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean scaled = scaleDetector.onTouchEvent(event);
        boolean gesture = gestureDetector.onTouchEvent(event);
        return scaled || gesture || super.onTouchEvent(event);
    }
}
