/*
 * Shows one system message from its title, time and content extras, with the time formatted as
 * yyyy-MM-dd HH:mm:ss.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemMsgDetailsActivity extends BaseActivity {
    private TitleWidget titleWidget;
    private TextView tv_title, tv_time, tv_content;
    String title, time, content ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_details);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        // The extras are read before initView, which uses all three.
        title = getIntent().getStringExtra("title");
        time = getIntent().getStringExtra("time");
        content = getIntent().getStringExtra("content");
        initView();


    }

    private void initView() {
        titleWidget = findViewById(R.id.menu_title);

        titleWidget.setBackMiv(R.mipmap.returnbg);


        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);

        // time must be a string of epoch milliseconds, because null or non-numeric text makes
        // Long.parseLong throw. The date is formatted in the device's default time zone, so the
        // same message can show different clock times on devices in different zones.
        long times = Long.parseLong(time);
        Date date = new Date(times);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formatTime = sd.format(date);

        tv_title.setText(title);
        tv_time.setText(formatTime);
        tv_content.setText(content);
    }
}
