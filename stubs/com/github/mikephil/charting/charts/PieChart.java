/*
 * Stand-in for the chart library, which no package registry serves: only the members that
 * PieActivity calls, drawn with plain Canvas calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * One slice per entry, sized by its value, with an optional hole and centre text, the values on
 * the slices and the legend on the right.
 */
public class PieChart extends View {

    private static final float LEGEND_BOX = 12f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private PieData data = null;
    private int holeColor = Color.WHITE;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private String centerText = "";
    private String description = "";

    /**
     * The library's PieChart also has constructors taking only a Context and taking a style
     * attribute; this stub has only the one for inflating from layout.
     */
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    /** Drawn at the bottom right unless empty. */
    public void setDescription(String text) {
        description = text;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    /** The stand-in draws no highlight, so this only redraws. */
    public void highlightValues(Object[] highlights) {
        invalidate();
    }

    /** The stand-in does not animate: the chart is drawn at once. */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas the library's chart draws its no-data
        // message.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float total = 0f;
        for (Entry entry : entries) {
            total += entry.getVal();
        }
        if (!(total > 0f)) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(data.getValueTextSize() * dp);
        float legendWidth = 0f;
        for (String label : data.getXVals()) {
            legendWidth = Math.max(legendWidth, paint.measureText(label));
        }
        legendWidth += (LEGEND_BOX + 2 * legend.getXEntrySpace()) * dp;
        float cx = (getWidth() - legendWidth) / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 8 * dp;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float rowHeight = paint.getTextSize() + legend.getYEntrySpace() * dp;
        float legendTop = cy - rowHeight * entries.size() / 2f;

        paint.setTextAlign(Paint.Align.CENTER);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getVal() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + set.getSliceSpace() / 2, sweep - set.getSliceSpace(), true,
                    paint);
            float boxLeft = getWidth() - legendWidth + legend.getXEntrySpace() * dp;
            float rowTop = legendTop + i * rowHeight;
            canvas.drawRect(boxLeft, rowTop, boxLeft + LEGEND_BOX * dp, rowTop + LEGEND_BOX * dp, paint);
            double middle = Math.toRadians(angle + sweep / 2);
            paint.setColor(data.getValueTextColor());
            canvas.drawText(data.format(entries.get(i).getVal()),
                    cx + (float) Math.cos(middle) * radius * 0.75f,
                    cy + (float) Math.sin(middle) * radius * 0.75f, paint);
            int xIndex = entries.get(i).getXIndex();
            if (xIndex < data.getXVals().size()) {
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setColor(Color.BLACK);
                canvas.drawText(data.getXVals().get(xIndex), boxLeft + (LEGEND_BOX + 4) * dp,
                        rowTop + LEGEND_BOX * dp, paint);
                paint.setTextAlign(Paint.Align.CENTER);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * 0.5f, paint);
        }
        paint.setColor(Color.BLACK);
        if (drawCenterText && !TextUtils.isEmpty(centerText)) {
            canvas.drawText(centerText, cx, cy + paint.getTextSize() / 3, paint);
        }
        if (!TextUtils.isEmpty(description)) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 4 * dp, getHeight() - 4 * dp, paint);
        }
    }

}
