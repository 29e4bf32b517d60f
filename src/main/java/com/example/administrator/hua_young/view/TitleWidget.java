/*
 * Title bar that inflates its own layout and takes its title from the titleText XML attribute.
 * Tapping the back image finishes the hosting activity. Callers change the icon, background, title
 * and right-hand text through the setters or the public view fields.
 */
package com.example.administrator.hua_young.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;

/**
 * 标题栏：左边返回，中间标题（布局里 app:titleText），右边文字
 */
public class TitleWidget extends RelativeLayout {

    public ImageView mivBack;
    public TextView tv_title;
    public TextView tvExplain;

    public TitleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views to the widget, so the finds
        // below search it.
        LayoutInflater.from(context).inflate(R.layout.title_widget, this);
        mivBack = (ImageView) findViewById(R.id.tw_back);
        tv_title = (TextView) findViewById(R.id.tw_title);
        tvExplain = (TextView) findViewById(R.id.tw_explain);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleWidget);
        // An absent attribute yields null, which leaves the title empty.
        tv_title.setText(a.getString(R.styleable.TitleWidget_titleText));
        a.recycle();
        //返回
        mivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // A view's context can be a wrapper such as a theme wrapper, so base contexts are
                // unwrapped until an Activity turns up; if none is found, the tap does nothing.
                while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
    }

    public void setBackMiv(int resId) {
        mivBack.setImageResource(resId);
    }

    public void setTitleBackground(int color) {
        setBackgroundColor(color);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setRighttv3(String text) {
        tvExplain.setText(text);
        tvExplain.setVisibility(VISIBLE);
    }
}
