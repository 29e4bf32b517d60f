/*
 * Inherits Mylistview's full-height measuring unchanged, so it lists every row inside a scrolling
 * parent.
 */
package com.example.administrator.hua_young.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 二级评论列表，不滚动
 */
public class ZJLNoScrollListView extends Mylistview {

    public ZJLNoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
