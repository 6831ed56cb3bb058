/*
 * Turns a Sankey layout held as JSON into drawable shapes: node rectangles, optional node labels,
 * and link paths that are either straight cubic ribbons or looped circular paths. The constructor
 * fixes a node order from the first Sankey dataset, and positions in that order serve as color
 * indices for nodes and links. A subclass fills jsonArray and then calls
 * generatePlotShapeFromJsResponse, which rebuilds every shape list on the chart's
 * SankeyPlotObject. It then fires the chart's pre-render callback, and on the first call only it
 * runs a runnable that invalidates the chart.
 */
package com.zoho.charts.wrapper;

import android.graphics.Paint;
import android.util.Log;
import android.webkit.ValueCallback;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.plotdata.SankeyPlotOption;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.SankeyPlotObject;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses supply the data, options and size payloads through the abstract methods and must
 * assign jsonArray before shapes are generated.
 */
abstract class SankeyDataManager implements IDataManager {


    protected final ZChart chart;
    /**
     * Static, so one Paint is shared by every instance; each parse overwrites its text size and
     * typeface with the current dataset's values.
     */
    private static final Paint LABEL_PAINT = new Paint();
    /**
     * Built once in the constructor and never refreshed, so a label's index here stays stable
     * across parses and keeps node and link colors consistent.
     */
    protected final ArrayList<String> initialNodeOrder = new ArrayList<>();
    protected final Set<String> currentVisibleNodes = new HashSet<>();
    /**
     * Reset at the start of each parse and set true as soon as any link in that parse is circular.
     */
    protected boolean containsCircularLink = false;
    protected JSONArray jsonArray;
    /**
     * One-shot: after it runs once it is nulled, so only the first parsed response triggers this
     * invalidate.
     */
    protected Runnable onShapesPreparedOnJsResponse;

    public SankeyDataManager(ZChart chart) {
        this.chart = chart;
        this.onShapesPreparedOnJsResponse = new Runnable() {
            @Override
            public void run() {
                chart.invalidate();
            }
        };
        // Runs in the constructor, so the chart must already hold at least one Sankey dataset, or
        // get(0) fails.
        prepareNodeOrder();
    }

    //source labels first, then target labels, each in order of first appearance
    private void prepareNodeOrder() {
        // Only the first Sankey dataset is read. Example: entries A→B, B→C, A→C give sources A, B,
        // then targets B, C, so the order is A, B, C.
        DataSet dataSet = (DataSet) chart.getData().getDataSetByType(ZChart.ChartType.SANKEY).get(0);

        // LinkedHashSet drops repeated targets while keeping first-appearance order; targets
        // already listed as sources are skipped below.
        Set<String> targetNodeOrder = new LinkedHashSet<>();
        for(Entry entry : dataSet.getValues()) {
            if(!initialNodeOrder.contains(entry.getxString())) {
                initialNodeOrder.add(entry.getxString());
            }
            targetNodeOrder.add(entry.getyString());
        }

        for(String targetLabel:targetNodeOrder) {
            if(!initialNodeOrder.contains(targetLabel)) {
                initialNodeOrder.add(targetLabel);
            }
        }
    }

    @Override
    public ZChart getChart() {
        return chart;
    }

    /**
     * When isForId is true the chart is invalidated after every parse; otherwise only the one-shot
     * runnable invalidates it.
     */
    protected void generatePlotShapeFromJsResponse(boolean isForId) {
        parseData();
        // The callback receives the plot objects after parseData has replaced their shape lists.
        if(chart.getPreRenderCallBack() != null) {
            chart.getPreRenderCallBack().onShapesPrepared(chart, chart.getPlotObjects());
        }
        if(this.onShapesPreparedOnJsResponse != null) {
            this.onShapesPreparedOnJsResponse.run();
            this.onShapesPreparedOnJsResponse = null;
        }

        if(isForId)
            chart.invalidate();
    }

    /**
     * Rebuilds all shapes from jsonArray; the finally block stores whatever was built even if
     * parsing stops partway through.
     */
    private void parseData() {
        containsCircularLink = false;
        SankeyPlotObject plotObject = (SankeyPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SANKEY);
        SankeyPlotOption chartOptions = (SankeyPlotOption) chart.getPlotOptions(ZChart.ChartType.SANKEY);
        // A fresh series per parse, so links from an earlier response never survive into the new
        // one.
        PlotSeries sankeyPlotSeries = new PlotSeries();
        plotObject.setSankeyPlotSeries(sankeyPlotSeries);

        List<BarShape> nodeBarShapeList = new ArrayList<>();
        List<IShape> linkShapeList = new ArrayList<>();
        List<TextShape> nodeLabelShapeList = new ArrayList<>();
        // With no layout, node and label lists are replaced by empty ones and nothing else is
        // built.
        if(jsonArray == null || jsonArray.length() == 0) {
            plotObject.setNodeLabelShapes(nodeLabelShapeList);
            plotObject.setNodeShapes(nodeBarShapeList);
            return;
        }

        Transformer xTransformer = chart.getPlotTransformerX();
        Transformer yTransformer = chart.getPlotTransformerY();
        try {
            DataSet dataSet = (DataSet) chart.getData().getDataSetByType(ZChart.ChartType.SANKEY).get(0);
            // The renderer is optional; when absent, links keep their default renderer.
            IShapeRenderer shapeRenderer = dataSet.getDataSetOption() != null ? dataSet.getDataSetOption().shapeRenderer : null;
            ValueFormatter valueFormatter = dataSet.getValueFormatter();
            //create label paint based on dataset
            LABEL_PAINT.setTextSize(dataSet.getValueTextSize());
            LABEL_PAINT.setTypeface(dataSet.getValueTypeface());

            MPPointF controlPoint = MPPointF.getInstance();
            float nodeWidth;
            float totalWidth = 0f;
            // Both bounds are fractions of the content width in pixels, and they define the range
            // over which node width shrinks from max to min.
            final float minWidth = chartOptions.nodeWidthInterpolateStartPercent * chart.getViewPortHandler().contentWidth();
            final float maxWidth = chart.getViewPortHandler().contentWidth() * chartOptions.nodeWidthInterpolateEndPercent;
            // Each array element is a separate layout with its own nodes and links; node and label
            // lists accumulate across elements, while column data is reset per element.
            for(int i = 0; i < jsonArray.length(); i++) {
                JSONObject data = jsonArray.getJSONObject(i);
                JSONArray nodes = data.getJSONArray("nodes");
                JSONArray links = data.getJSONArray("links");
                // Holds each distinct node left edge, one entry per column, so a node's index here
                // is its column number.
                LinkedList<Float> columnXMapper = new LinkedList<>();
                totalWidth = 0f;
                // Marks where this element's nodes begin, so the width pass below touches only
                // them.
                int nodeStart = nodeBarShapeList.size();
                for(int j = 0; j < nodes.length(); j++) {
                    JSONObject node = nodes.getJSONObject(j);
                    String label = node.getString("name");
                    float x0 = xTransformer.getPixelForValue((float) node.getDouble("x0"));
                    float x1 = xTransformer.getPixelForValue((float) node.getDouble("x1"));
                    float y0 = yTransformer.getPixelForValue((float) node.getDouble("y0"));
                    float y1 = yTransformer.getPixelForValue((float) node.getDouble("y1"));
                    BarShape nodeShape = new BarShape();
                    nodeShape.setX(x0);
                    nodeShape.setY(y0);
                    nodeShape.setHeight(y1 - y0);
                    nodeShape.setLabel(label);
                    nodeShape.setColor(dataSet.getColor(initialNodeOrder.indexOf(label)));
                    nodeShape.setAlpha(chartOptions.nodeOpacity);
                    nodeBarShapeList.add(nodeShape);
                    // Only the first node seen in a column adds its width, so totalWidth sums one
                    // width per column. Boxed Float equality means edges must match exactly.
                    if(!columnXMapper.contains(nodeShape.getX())) {
                        columnXMapper.add(nodeShape.getX());
                        totalWidth += (x1 - x0);
                    }
                }
                // After sorting, index 0 is the leftmost column and the last index is the
                // rightmost.
                Collections.sort(columnXMapper);
                //with no nodes this is 0/0, i.e. NaN
                float nodeWidthInPx = totalWidth / columnXMapper.size();
                //divide by scale to avoid converting node width to %
                totalWidth = totalWidth / chart.getViewPortHandler().getScaleX();
                // The default when neither condition below holds: the layout is narrow and its
                // columns are no wider than the maximum.
                nodeWidth = chartOptions.maxNodeWidthInPx;
                float difference = 0f;
                if(totalWidth > minWidth || nodeWidthInPx > chartOptions.maxNodeWidthInPx) {
                    if(totalWidth > minWidth) {
                        // Ratio is capped at 1, so width never falls below the minimum. Example:
                        // minWidth 100, maxWidth 300, totalWidth 200 gives ratio 0.5; with node
                        // widths 40 and 10 that yields 25.
                        float ratio = Math.min(1, (totalWidth - minWidth) / (maxWidth - minWidth));
                        nodeWidth = (1 - ratio) * chartOptions.maxNodeWidthInPx + ratio * chartOptions.minNodeWidthInPx;
                        // re-scale width to convert % to px.
                        nodeWidthInPx = (chart.getViewPortHandler().getScaleX() * totalWidth) / columnXMapper.size();
                    } else {
                        //calculated width is reached max limit for single path
                        nodeWidth = chartOptions.maxNodeWidthInPx;
                    }
                    // How much wider the layout's node is than the drawn node. Example: layout
                    // 25px, drawn 10px gives 15, used to move the last column right and to pull
                    // link sources left.
                    difference = nodeWidthInPx - nodeWidth;
                }
                int lastIndex = columnXMapper.size() - 1;
                for(BarShape nodeShape : nodeBarShapeList.subList(nodeStart, nodeBarShapeList.size())) {
                    // Column membership is checked before X is shifted, because the shifted X
                    // would no longer match any entry in columnXMapper.
                    boolean isLastNode = columnXMapper.indexOf(nodeShape.getX()) == lastIndex;
                    if(isLastNode) {
                        // Shifting by difference keeps the last column's right edge where the
                        // layout put it, even though the drawn node is narrower.
                        nodeShape.setX(nodeShape.getX() + difference);
                    }
                    nodeShape.setWidth(nodeWidth);

                    // Width and position are applied even when values are not drawn; only label
                    // creation is skipped.
                    if(!dataSet.isDrawValuesEnabled()) continue;
                    // The formatter is passed a null entry and the node name, so any formatter
                    // used here must accept a null entry.
                    String labelValue = valueFormatter.getFormattedValue(null, nodeShape.getLabel());

                    TextShape nodeLabelShape = new TextShape();
                    nodeLabelShape.setText(labelValue);
                    nodeLabelShape.setY(nodeShape.centerY());
                    // Looked up after the shift, so a moved last-column node usually gets -1 here
                    // and falls to the isLastNode branch. The index 0 test comes first, so an
                    // unshifted single column is labelled as a first column.
                    int index = columnXMapper.indexOf(nodeShape.getX());
                    // Labels in the first column sit to the right of the node; in the last column
                    // they end at the node's left edge; in any other column they are centered on
                    // it.
                    if(index == 0) {
                        nodeLabelShape.setX(nodeShape.getX() + nodeShape.getWidth());
                        nodeLabelShape.setAlign(Paint.Align.LEFT);
                    } else if(isLastNode) {
                        nodeLabelShape.setX(nodeShape.getX());
                        nodeLabelShape.setAlign(Paint.Align.RIGHT);
                    } else {
                        nodeLabelShape.setX(nodeShape.centerX());
                        nodeLabelShape.setAlign(Paint.Align.CENTER);
                    }
                    nodeLabelShape.setTextSize(dataSet.getValueTextSize());
                    nodeLabelShape.setColor(dataSet.getValueTextColor());
                    nodeLabelShape.setTypeface(dataSet.getValueTypeface());
                    nodeLabelShapeList.add(nodeLabelShape);
                }
                //process links
                for(int j = 0; j < links.length(); j++) {
                    JSONObject link = links.getJSONObject(j);
                    // The link index refers to enabled entries, which lets a tapped link map back
                    // to its data entry.
                    Entry entry = dataSet.getEnabledEntryForIndex(link.getInt("index"));
                    float y0 = yTransformer.getPixelForValue((float) link.getDouble("y0"));
                    float y1 = yTransformer.getPixelForValue((float) link.getDouble("y1"));
                    // Width is converted as a pixel range rather than a position, so the
                    // transform's offset does not distort the link thickness.
                    float width = yTransformer.getPixelRangeForDomainValue((float) link.getDouble("width"));
                    boolean circular = link.getBoolean("circular");
                    JSONObject source = link.getJSONObject("source");
                    String sourceLabel = source.getString("name");
                    // Subtracting difference moves the link start to the right edge of the drawn
                    // node. Example: layout x1 = x0 + 25 with difference 15 gives x0 + 10.
                    float sourceRightX = xTransformer.getPixelForValue((float) source.getDouble("x1")) - difference;
                    JSONObject target = link.getJSONObject("target");
                    float targetLeftX = xTransformer.getPixelForValue((float) target.getDouble("x0"));
                    // The target edge is converted the same way as the node edges were, so exact
                    // float equality finds its column.
                    int index = columnXMapper.indexOf(targetLeftX);
                    boolean isLastNode = index == (columnXMapper.size() - 1);
                    if(isLastNode) {
                        targetLeftX += difference;
                    }
                    if(circular) {
                        containsCircularLink = true;
                        String circularLinkType = link.getString("circularLinkType");
                        DataPathShape shape = getCircularLink(link.getJSONObject("circularPathData"), width, chartOptions.linkPaddingInDp, circularLinkType);
                        shape.setData(entry);
                        // Links take the color of their source label, so every link leaving a node
                        // matches that node.
                        int indexInInitialNodeOrder = initialNodeOrder.indexOf(sourceLabel);
                        //get index 0 for cyclic nodes (label A to A)
                        indexInInitialNodeOrder = indexInInitialNodeOrder == -1 ? 0 : indexInInitialNodeOrder;
                        shape.setColor(dataSet.getColor(indexInInitialNodeOrder));
                        shape.setAlpha(chartOptions.linkOpacity);
                        if(shapeRenderer != null)
                            shape.setRenderer(shapeRenderer);
                        linkShapeList.add(shape);
                    } else {
                        // The layout's y0 and y1 are link centerlines; half the width is
                        // subtracted to reach the top edge. Example: y0 100 and width 20 give top
                        // 90 and bottom 110.
                        float halfLinkStrokeWidth = width/2f;
                        sourceRightX = chartOptions.linkPaddingInDp + sourceRightX;
                        targetLeftX = targetLeftX - chartOptions.linkPaddingInDp;
                        y0 = y0 - halfLinkStrokeWidth;
                        float y0Bottom = y0 + width;
                        y1 = y1 - halfLinkStrokeWidth;
                        float y1Bottom = y1 + width;
                        DataPathShape shape = new DataPathShape();
                        shape.setLabel("STRAIGHT_LINK");
                        // Fills controlPoint.x with the control x for the top edge and
                        // controlPoint.y with the one for the bottom edge; the point is reused,
                        // not a coordinate pair.
                        getControlX(sourceRightX, targetLeftX, y0, y1, y0Bottom, controlPoint);
                        // The outline starts at the source top, curves to the target, drops
                        // straight down the target end, curves back along the bottom edge, and
                        // close() seals the source end.
                        shape.moveTo(sourceRightX, y0);
                        shape.cubicTo(targetLeftX, y1, controlPoint.x, y0, controlPoint.x, y1);
                        shape.lineTo(targetLeftX, y1Bottom);

                        float newControlX = sourceRightX;
                        float newTargetX = controlPoint.y;
                        shape.cubicTo(newControlX, y0Bottom, newTargetX, y1Bottom, newTargetX, y0Bottom);
                        shape.close();
                        shape.setData(entry);
                        int indexInInitialNodeOrder = initialNodeOrder.indexOf(sourceLabel);
                        //get index 0 for cyclic nodes (label A to A)
                        indexInInitialNodeOrder = indexInInitialNodeOrder == -1 ? 0 : indexInInitialNodeOrder;
                        shape.setColor(dataSet.getColor(indexInInitialNodeOrder));
                        shape.setAlpha(chartOptions.linkOpacity);
                        if(shapeRenderer != null)
                            shape.setRenderer(shapeRenderer);
                        linkShapeList.add(shape);
                    }
                }

            }
        } catch(Exception e) {
            // The exact message for a missing "y0" is logged as info, not as an error; shapes
            // built before the exception are still stored by finally.
            if(Objects.equals(e.getMessage(), "No value for y0")) {
                Log.i("SankeyDataManager", "no links available or all links size is 0");
            } else {
                Log.e("SankeyDataManager", "error creating creating sankey shapes" + e);
            }
        } finally {
            sankeyPlotSeries.setShapeList(linkShapeList);
            plotObject.setNodeLabelShapes(nodeLabelShapeList);
            plotObject.setNodeShapes(nodeBarShapeList);
        }

    }

    /**
     * Chooses control x positions for the top and bottom edges of a straight link from the
     * horizontal gap and the link thickness (y2 minus y0).
     */
    private void getControlX(float x0, float x1, float y0, float y1, float y2, MPPointF pointF) {
        float newControlX;
        float newTargetX;
        float diffY = Math.abs(y2 - y0);
        // Example: x0 0, x1 100, y0 50, y1 80, y2 70 gives diffY 20 and gap 100 > 10. Since y0 <
        // y1, the top control is 60 and the bottom control is 50; a downward link bends its top
        // edge later.
        if((x1 - x0) > diffY/2f) {
            if(y0 > y1) {
                newControlX = (x0 + x1)/2f;
                newTargetX = diffY/2f + (x0 + x1)/2f;
            } else {
                newControlX = diffY/2f + (x0 + x1)/2f;
                newTargetX = (x0 + x1)/2f;
            }
        } else {
            newControlX = (x0 + x1)/2f;
            newTargetX = (x0 + x1)/2f;
        }
        pointF.x = newControlX;
        pointF.y = newTargetX;
    }

    /**
     * Builds the closed outline of a link that loops back around its nodes, from layout fields
     * converted to pixels, and rounds each corner with addArc.
     */
    private DataPathShape getCircularLink(JSONObject jsonObject, float width, float linkPadding, String circularLinkType) {
        DataPathShape shape = new DataPathShape();
        shape.setLabel("CIRCULAR_LINK");
        Transformer xTransformer = chart.getPlotTransformerX();
        Transformer yTransformer = chart.getPlotTransformerY();
        try {
            // Every field is read before any path command, so one missing key leaves the shape
            // labelled but with no path segments.
            float sourceX = xTransformer.getPixelForValue((float) jsonObject.getDouble("sourceX"));
            float sourceY = yTransformer.getPixelForValue((float) jsonObject.getDouble("sourceY"));
            float targetX = xTransformer.getPixelForValue((float) jsonObject.getDouble("targetX"));
            float targetY = yTransformer.getPixelForValue((float) jsonObject.getDouble("targetY"));
            float sourceLeftInnerExtent = xTransformer.getPixelForValue((float) jsonObject.getDouble("leftInnerExtent"));
            float targetLeftInnerExtent = xTransformer.getPixelForValue((float) jsonObject.getDouble("leftInnerExtent1"));
            float sourceLeftFullExtent = xTransformer.getPixelForValue((float) jsonObject.getDouble("leftFullExtent"));
            float targetLeftFullExtent = xTransformer.getPixelForValue((float) jsonObject.getDouble("leftFullExtent1"));
            float sourceLeftLargeArcRadius = yTransformer.getPixelForValue((float) jsonObject.getDouble("leftLargeArcRadius1"));
            float sourceLeftSmallArcRadius = yTransformer.getPixelForValue((float) jsonObject.getDouble("leftSmallArcRadius"));
            float targetLeftSmallArcRadius = yTransformer.getPixelForValue((float) jsonObject.getDouble("leftSmallArcRadius1"));
            float sourceRightInnerExtent = xTransformer.getPixelForValue((float) jsonObject.getDouble("rightInnerExtent"));
            float targetRightInnerExtent = xTransformer.getPixelForValue((float) jsonObject.getDouble("rightInnerExtent1"));
            float sourceRightFullExtent = xTransformer.getPixelForValue((float) jsonObject.getDouble("rightFullExtent"));
            float targetRightFullExtent = xTransformer.getPixelForValue((float) jsonObject.getDouble("rightFullExtent1"));
            float targetRightLargeArcRadius = yTransformer.getPixelForValue((float) jsonObject.getDouble("rightLargeArcRadius1"));
            float sourceRightSmallArcRadius = yTransformer.getPixelForValue((float) jsonObject.getDouble("rightSmallArcRadius"));
            float targetRightSmallArcRadius = yTransformer.getPixelForValue((float) jsonObject.getDouble("rightSmallArcRadius1"));

            float verticalLeftInnerExtent = yTransformer.getPixelForValue((float) jsonObject.getDouble("verticalLeftInnerExtent"));
            float verticalLeftInnerExtent1 = yTransformer.getPixelForValue((float) jsonObject.getDouble("verticalLeftInnerExtent1"));
            float verticalRightInnerExtent = yTransformer.getPixelForValue((float) jsonObject.getDouble("verticalRightInnerExtent"));
            float verticalRightInnerExtent1 = yTransformer.getPixelForValue((float) jsonObject.getDouble("verticalRightInnerExtent1"));
            float verticalFullExtent = yTransformer.getPixelForValue((float) jsonObject.getDouble("verticalFullExtent"));
            float verticalFullExtent1 = yTransformer.getPixelForValue((float) jsonObject.getDouble("verticalFullExtent1"));

            // Inset by the link padding so the loop starts and ends clear of the node rectangles,
            // as straight links do.
            sourceX = sourceX + linkPadding;
            targetX = targetX - linkPadding;

            // A "top" loop rises above the nodes, so offsets are subtracted from y and the outer
            // edge turns clockwise; any other type mirrors this downward, with additions and the
            // opposite direction flags.
            if(circularLinkType.equals("top")) {
                //move to source x
                shape.moveTo(sourceX, sourceY);
                // The outer edge runs from source to target around the loop; the inner edge then
                // returns, offset by width, before closing at the source.
                shape.lineTo(sourceLeftInnerExtent, sourceY);

                addArc(shape, sourceLeftInnerExtent, sourceY, sourceLeftFullExtent, sourceY - sourceLeftSmallArcRadius, true);

                shape.lineTo(sourceLeftFullExtent, verticalLeftInnerExtent);
                addArc(shape, sourceLeftFullExtent, verticalLeftInnerExtent, sourceLeftInnerExtent, verticalFullExtent, true);

                shape.lineTo(sourceRightInnerExtent, verticalFullExtent);
                addArc(shape, sourceRightInnerExtent, verticalFullExtent, sourceRightFullExtent, verticalRightInnerExtent, true);

                shape.lineTo(sourceRightFullExtent, targetY - sourceRightSmallArcRadius);
                addArc(shape, sourceRightFullExtent, targetY - sourceRightSmallArcRadius, sourceRightInnerExtent, targetY, true);

                //to target x
                shape.lineTo(targetX, targetY);
                // This step spans the link thickness at the target end before the return pass
                // traces the inner edge.
                shape.lineTo(targetX, targetY - width);

                // The inner edge uses the second set of extents and radii, so its corners are
                // tighter than those of the outer edge.
                shape.lineTo(targetRightInnerExtent, targetY - width);
                addArc(shape, targetRightInnerExtent, targetY - width, targetRightFullExtent, targetY - width - targetRightSmallArcRadius, false);

                shape.lineTo(targetRightFullExtent, verticalRightInnerExtent1 + targetRightLargeArcRadius);
                addArc(shape, targetRightFullExtent, verticalRightInnerExtent1 + targetRightLargeArcRadius, targetRightInnerExtent, verticalFullExtent1, false);

                shape.lineTo(targetLeftInnerExtent, verticalFullExtent1);
                addArc(shape, targetLeftInnerExtent, verticalFullExtent1, targetLeftFullExtent, verticalLeftInnerExtent1 + sourceLeftLargeArcRadius, false);

                shape.lineTo(targetLeftFullExtent, sourceY - width - targetLeftSmallArcRadius);
                addArc(shape, targetLeftFullExtent, sourceY - width - targetLeftSmallArcRadius, targetLeftInnerExtent, sourceY - width, false);

                //back to source x
                shape.lineTo(sourceX, sourceY - width);
                shape.close();
            } else {
                //move to source x
                shape.moveTo(sourceX, sourceY);
                // Same sequence as the top loop with the vertical offsets reversed, so the loop
                // passes below the nodes.
                shape.lineTo(sourceLeftInnerExtent, sourceY);

                addArc(shape, sourceLeftInnerExtent, sourceY, sourceLeftFullExtent, sourceY + sourceLeftSmallArcRadius, false);

                shape.lineTo(sourceLeftFullExtent, verticalLeftInnerExtent);
                addArc(shape, sourceLeftFullExtent, verticalLeftInnerExtent, sourceLeftInnerExtent, verticalFullExtent, false);

                shape.lineTo(sourceRightInnerExtent, verticalFullExtent);
                addArc(shape, sourceRightInnerExtent, verticalFullExtent, sourceRightFullExtent, verticalRightInnerExtent, false);

                shape.lineTo(sourceRightFullExtent, targetY + sourceRightSmallArcRadius);
                addArc(shape, sourceRightFullExtent, targetY + sourceRightSmallArcRadius, sourceRightInnerExtent, targetY, false);

                //to target x
                shape.lineTo(targetX, targetY);
                // Adding width here, rather than subtracting it, keeps the inner edge on the side
                // facing the nodes for a bottom loop.
                shape.lineTo(targetX, targetY + width);

                shape.lineTo(targetRightInnerExtent, targetY + width);
                addArc(shape, targetRightInnerExtent, targetY + width, targetRightFullExtent, targetY + width + targetRightSmallArcRadius, true);

                shape.lineTo(targetRightFullExtent, verticalRightInnerExtent1 - targetRightLargeArcRadius);
                addArc(shape, targetRightFullExtent, verticalRightInnerExtent1 - targetRightLargeArcRadius, targetRightInnerExtent, verticalFullExtent1, true);

                shape.lineTo(targetLeftInnerExtent, verticalFullExtent1);
                addArc(shape, targetLeftInnerExtent, verticalFullExtent1, targetLeftFullExtent, verticalLeftInnerExtent1 - sourceLeftLargeArcRadius, true);

                shape.lineTo(targetLeftFullExtent, sourceY + width + targetLeftSmallArcRadius);
                addArc(shape, targetLeftFullExtent, sourceY + width + targetLeftSmallArcRadius, targetLeftInnerExtent, sourceY + width, true);

                //back to source x
                shape.lineTo(sourceX, sourceY + width);
                shape.close();
            }

        } catch(Exception e) {
            Log.e("sankey data manager", "error in creating circular sankey shape");
        }
        return shape;
    }

    /**
     * Callers pass the current pen position as the center pair. The corner point is used as the
     * quadratic control, and the endpoint is chosen by quadrant and direction.
     */
    private void addArc(DataPathShape shape, float centerX, float centerY, float targetX, float targetY, boolean isClockwise) {
        // Example: center (0,0) and target (10,10) is the first case; clockwise ends at (0,10),
        // otherwise at (10,0).
        boolean isBottomLeftArc = targetX > centerX && targetY > centerY;
        boolean isTopLeftArc = targetX < centerX && targetY < centerY;
        boolean isBottomRightArc = targetX < centerX && targetY > centerY;
        boolean isTopRightArc = targetX > centerX && targetY < centerY;
        // If the target shares an x or y value with the center, no quadrant matches and no segment
        // is added, so the next lineTo draws a sharp corner.
        if(isBottomLeftArc || isTopLeftArc) {
            if(isClockwise) {
                shape.quadTo(targetX, targetY, centerX, targetY);
            } else {
                shape.quadTo(targetX, targetY, targetX, centerY);
            }
        } else if(isBottomRightArc || isTopRightArc) {
            if(isClockwise) {
                shape.quadTo(targetX, targetY, targetX, centerY);
            } else {
                shape.quadTo(targetX, targetY, centerX, targetY);
            }
        }
    }

    abstract Object getDataInFormat();

    abstract ValueCallback<Object> getOnDataPackedCallback(boolean isForId);

    abstract Object getSankeyOptions();

    abstract ArrayList<Object> getSizeData();
}
