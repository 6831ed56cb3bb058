// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.container;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zoho.charts.model.data.Entry;

import java.util.List;

/** Shows, while enabled, the text its listener makes for the highlighted entries. */
public class ToolTipView extends TextView {
    /** Makes the tooltip text for the entries now highlighted. */
    public interface DataChangeListener {
        String onDataChange(List<Entry> entries);
    }

    private boolean enabled = true;
    private DataChangeListener listener;

    public ToolTipView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public void setEnable(boolean enabled) { this.enabled = enabled; }
    public void setDataChangeListener(DataChangeListener listener) { this.listener = listener; }

    /** Hidden when disabled, without a listener or without entries. */
    public void show(List<Entry> entries) {
        if (!enabled || listener == null || entries.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setText(listener.onDataChange(entries));
        setVisibility(View.VISIBLE);
    }
}
