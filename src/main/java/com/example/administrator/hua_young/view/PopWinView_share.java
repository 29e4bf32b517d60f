/*
 * Dialog showing the share layout, anchored to the bottom of the screen at full width and content
 * height, styled by the caller's theme.
 */
package com.example.administrator.hua_young.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.example.administrator.hua_young.R;

/**
 * 底部弹出的分享框：微信好友、朋友圈、QQ
 */
public class PopWinView_share extends Dialog {

    public PopWinView_share(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
