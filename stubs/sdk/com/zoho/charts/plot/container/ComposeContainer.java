// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.container;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.legend.LegendView;

/** A chart with its legend and tooltip stacked under it, for hosting in Compose (AndroidView). */
public class ComposeContainer extends LinearLayout {
    private final ZChart chart;
    private final LegendView legend;
    private final ToolTipView tooltipView;

    public ComposeContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        chart = new ZChart(context);
        legend = new LegendView(context, chart);
        tooltipView = new ToolTipView(context);
        addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(tooltipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(legend, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        chart.setHighlightListener(new Runnable() {
            @Override
            public void run() {
                tooltipView.show(chart.getHighlightedEntries());
            }
        });
    }

    public ZChart getChart() { return chart; }
    public LegendView getLegend() { return legend; }
    public ToolTipView getTooltipView() { return tooltipView; }

    /** Shows or hides the legend and tooltip as enabled, and lays the container out again. */
    public void updateContainerLayout() {
        legend.setVisibility(legend.isEnable() ? View.VISIBLE : View.GONE);
        tooltipView.show(chart.getHighlightedEntries());
        legend.invalidate();
        chart.invalidate();
        requestLayout();
    }
}
