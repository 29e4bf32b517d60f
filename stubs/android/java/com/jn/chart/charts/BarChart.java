// Stand-in for the com.jn.chart bar chart library: a view that draws one bar per BarEntry, scaled to
// the largest, with its x label under it, the description and the unit above.
package com.jn.chart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jn.chart.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String description = "";
    private String unit = "";
    private List<String> xValues = new ArrayList<>();
    private List<BarEntry> entries = new ArrayList<>();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#FF9408"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /** The bars and their labels, and the unit of the values. */
    public void setData(List<String> xValues, List<BarEntry> entries, String unit) {
        this.xValues = xValues;
        this.entries = entries;
        this.unit = unit;
        invalidate();
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    /**
     * No axes, grid lines or value labels are drawn, where the library's bar chart draws them by
     * default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float text = textPaint.getTextSize();
        canvas.drawText(description + "  " + unit, getWidth() / 2f, text, textPaint);
        if (entries.isEmpty()) {
            return;
        }
        float max = 0;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getVal());
        }
        float slot = getWidth() / (float) entries.size();
        float bottom = getHeight() - 2 * text;
        float top = 2 * text;
        for (BarEntry entry : entries) {
            float center = slot * entry.getXIndex() + slot / 2;
            float height = max == 0 ? 0 : (bottom - top) * entry.getVal() / max;
            canvas.drawRect(center - slot / 4, bottom - height, center + slot / 4, bottom, barPaint);
            if (entry.getXIndex() < xValues.size()) {
                canvas.drawText(xValues.get(entry.getXIndex()), center, getHeight() - text / 2, textPaint);
            }
        }
    }
}
