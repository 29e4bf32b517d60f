/*
 * Dialog showing the sex-filter layout, anchored to the bottom of the screen at full width and
 * content height, styled by the theme the caller passes.
 */
package com.example.administrator.hua_young.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.example.administrator.hua_young.R;

/**
 * 底部弹出的性别筛选框
 */
public class PopWinView extends Dialog {

    public PopWinView(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_pop_sex);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
