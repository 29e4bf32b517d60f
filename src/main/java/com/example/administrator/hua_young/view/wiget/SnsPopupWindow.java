/*
 * PopupWindow subclass that only passes the context to the parent constructor and adds no
 * behaviour.
 */
package com.example.administrator.hua_young.view.wiget;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 朋友圈点赞、评论弹框
 */
public class SnsPopupWindow extends PopupWindow {

    public SnsPopupWindow(Context context) {
        super(context);
    }
}
