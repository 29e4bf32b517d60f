/*
 * List view that measures to the full height of its rows.
 */
package com.example.administrator.hua_young.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在滚动布局里的列表：展开显示全部条目
 */
public class Mylistview extends ListView {

    public Mylistview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Specs keep the mode in the top two bits, so MAX_VALUE >> 2 is the largest size; AT_MOST
        // with it lets every row be measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
