/*
 * Draws a step-progress gauge: a grey 270-degree track, an orange arc over it for the current
 * count's share of the total, and the current count as text in the middle. setCurrentCount stores
 * both numbers and invalidates, so the next onDraw picks them up. The paints are set up once in
 * the constructor and reused on every draw.
 */
package com.example.administrator.hua_young.view.jibu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 步数圆弧：当前步数占目标的比例，中间是步数
 */
public class StepArcView extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Starts at 1 so a draw before setCurrentCount has a non-zero divisor and shows an empty arc.
     */
    private int total = 1;
    private int current;

    public StepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(32 * density);
        textPaint.setColor(Color.parseColor("#282828"));
    }

    public void setCurrentCount(int total, int current) {
        this.total = total;
        this.current = current;
        invalidate();
    }

    public int getCurrentCount() {
        return current;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the thick
        // line inside the view bounds.
        float inset = arcPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        arcPaint.setColor(Color.parseColor("#EEEEEE"));
        // Angle 135 is measured clockwise from 3 o'clock, so the sweep runs from lower left over
        // the top to lower right and leaves the bottom quarter open.
        canvas.drawArc(oval, 135, 270, false, arcPaint);
        arcPaint.setColor(Color.parseColor("#FF9408"));
        // current is capped at total so the arc never overruns the track; with total 8000, current
        // 2000 gives 270 * 2000 / 8000 = 67.5 degrees, and current 9000 gives the full 270.
        canvas.drawArc(oval, 135, 270f * Math.min(current, total) / total, false, arcPaint);
        // The y value is the text baseline, so the digits sit just above the vertical centre.
        canvas.drawText(String.valueOf(current), getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
