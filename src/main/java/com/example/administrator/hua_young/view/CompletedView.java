/*
 * Draws a ring: a light grey full circle, then an orange arc from the top, clockwise, sweeping
 * progress/100 of a turn.
 */
package com.example.administrator.hua_young.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 运动中的进度圆环，0-100
 */
public class CompletedView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12 * context.getResources().getDisplayMetrics().density);
    }

    //可以在子线程调用
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the ring's outer edge inside the view instead of
        // being clipped.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FF9408"));
        // Float division keeps partial degrees: progress 33 sweeps 118.8 degrees from the top.
        canvas.drawArc(oval, -90, progress * 360 / 100f, false, paint);
    }
}
