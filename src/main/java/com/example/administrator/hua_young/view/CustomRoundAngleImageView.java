/*
 * Rounded-corner image view that only forwards the XML inflation constructor to RoundedImageView.
 */
package com.example.administrator.hua_young.view;

import android.content.Context;
import android.util.AttributeSet;

import com.itheima.roundedimageview.RoundedImageView;

/**
 * 圆角图片
 */
public class CustomRoundAngleImageView extends RoundedImageView {

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
