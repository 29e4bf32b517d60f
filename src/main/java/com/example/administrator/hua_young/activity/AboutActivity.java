/*
 * Shows a static about screen: onCreate inflates the layout, tints the status bar through
 * StatusUtil and then styles the title bar in initView, with no data loaded.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;

public class AboutActivity extends BaseActivity {
    private TitleWidget titleWidget;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        StatusUtil.setUseStatusBarColor(this, 0,Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);//是否沉浸状态栏
        initView();

    }




    /**
     * Sets a back icon, a white bar and black title text; unlike AllTuiJianActiviy, no title text
     * is set here.
     */
    private void initView() {
        titleWidget= (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));

    }
}
