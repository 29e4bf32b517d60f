/*
 * Lets the user pick one of two options with a pair of CheckBox rows and returns the choice under
 * the extra key "sex" with result code 7. The field flag records the selection, where 0 maps to
 * "男" and 1 maps to "女". Tapping pay_zfb or pay_wx updates flag and both checkboxes. Tapping
 * rl_next turns flag into content, sets the result and finishes.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;

public class EditSexActivity extends BaseActivity implements View.OnClickListener {


    private TitleWidget titleWidget;
    private RelativeLayout rl_next;
    private LinearLayout pay_zfb, pay_wx;
    private CheckBox pay_zfb_img, pay_wx_img;
    /**
     * Starts at 0, so if the user taps neither row the returned value is "男".
     */
    private int flag = 0;
    String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_et_sex);
        //状态栏
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);//进入Activity时状态栏
        initView();
    }

    private void initView() {
        titleWidget = findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        pay_zfb = findViewById(R.id.pay_zfb);
        pay_wx = findViewById(R.id.pay_wx);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_next = findViewById(R.id.rl_next);
        pay_zfb_img = findViewById(R.id.pay_zfb_img);
        pay_wx_img = findViewById(R.id.pay_wx_img);
        rl_next.setOnClickListener(this);
        pay_zfb.setOnClickListener(this);
        pay_wx.setOnClickListener(this);
        // flag is still 0 at this point, so content always starts as "男"; onClick recomputes it
        // from flag before returning anyway.
        if (flag == 0) {
            content = "男";
        } else {
            content = "女";
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.pay_wx:
                flag = 1;
                // Both boxes are set explicitly and their backgrounds are swapped, so exactly one
                // row shows check_true. Tapping the row that is already selected changes nothing.
                pay_zfb_img.setChecked(false);
                pay_wx_img.setChecked(true);
                pay_zfb_img.setBackgroundResource(R.mipmap.check_false);
                pay_wx_img.setBackgroundResource(R.mipmap.check_true);
                break;
            case R.id.pay_zfb:
                pay_zfb_img.setChecked(true);
                pay_wx_img.setChecked(false);
                pay_zfb_img.setBackgroundResource(R.mipmap.check_true);
                pay_wx_img.setBackgroundResource(R.mipmap.check_false);
                flag = 0;
                break;
            case R.id.rl_next:
                // For example, tapping pay_wx and then rl_next gives flag 1, so "女" is returned.
                // Tapping rl_next with no earlier tap returns "男".
                if (flag == 0) {
                    content = "男";
                } else {
                    content = "女";
                }
                intent = new Intent();
                intent.putExtra("sex", content);
                // No input is validated here, because flag always holds 0 or 1 and always maps to
                // a value.
                setResult(7, intent);
                finish();
                break;
        }
    }

}
