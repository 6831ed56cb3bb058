// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.plot.legend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Utils;

/** One row of the chart's data sets: a square of the set colour and the set label each. */
public class LegendView extends LinearLayout {
    public enum Orientation { HORIZONTAL }
    public enum Position { BOTTOM }

    /** Label text style; textSize in pixels. */
    public static class LabelProperties {
        public Typeface typeface = Typeface.DEFAULT;
        public int textSize = (int) Utils.convertDpToPixel(12f);
    }

    private final ZChart chart;
    private final MarkerProperties formProperties = new MarkerProperties();
    private final LabelProperties labelProp = new LabelProperties();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean enabled = true;
    private Position position = Position.BOTTOM;

    public LegendView(Context context, ZChart chart) {
        super(context);
        this.chart = chart;
        setWillNotDraw(false);
        formProperties.setSize(FSize.getInstance(Utils.convertDpToPixel(10f), Utils.convertDpToPixel(10f)));
    }

    public void setOrientation(Orientation orientation) { setOrientation(LinearLayout.HORIZONTAL); }
    public void setEnable(boolean enabled) { this.enabled = enabled; }
    public boolean isEnable() { return enabled; }
    public void setPosition(Position position) { this.position = position; }
    public MarkerProperties getFormProperties() { return formProperties; }
    public LabelProperties getLabelProp() { return labelProp; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(labelProp.textSize);
        float height = Math.max(paint.getFontSpacing(), formProperties.getSize().height) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        FSize form = formProperties.getSize();
        paint.setTextSize(labelProp.textSize);
        paint.setTypeface(labelProp.typeface);
        float x = getPaddingLeft();
        float centerY = getHeight() / 2f;
        for (DataSet set : chart.getData().getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, centerY - form.height / 2f, x + form.width, centerY + form.height / 2f, paint);
            x += form.width + form.width / 2f;
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(set.getValueTextColor());
            canvas.drawText(label, x, centerY - (paint.ascent() + paint.descent()) / 2f, paint);
            x += paint.measureText(label) + form.width;
        }
    }
}
