/*
 * Lays children out left to right, starting a new row when the next child does not fit. Measuring
 * and layout both call arrange, which applies the same placement rules; measure uses only the
 * total height it returns, while layout also positions each child. Children carry
 * MarginLayoutParams, whose margins count toward each child's footprint.
 */
package com.example.administrator.hua_young.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签流式布局：一行放不下就换行
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        // Width is taken from the spec size whatever its mode; height is the rows' total plus
        // vertical padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, arrange(width, false) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, true);
    }

    /** Places the children row by row, laying them out when asked; answers the height they take. */
    private int arrange(int width, boolean layout) {
        int maxWidth = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > 0 stops an empty row being skipped, so a child wider than the row still sits
            // alone on one row. With 300 px available, 120 px children wrap at the third, since
            // 240 + 120 > 300.
            if (x + w > maxWidth && x > 0) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x + lp.leftMargin;
                int top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Adds the last row's height; no children gives 0.
        return y + rowHeight;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Keeps the cast in arrange valid for children added from code.
        return p instanceof MarginLayoutParams;
    }
}
