/*
 * Asks for three values and returns them to the calling Activity as one "date" string, joined with
 * "-", under result code 8. If any field is blank after trimming, a toast is shown and the screen
 * stays open.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;

public class EditDateActivity extends BaseActivity implements View.OnClickListener {
    private TitleWidget titleWidget;
    private EditText et_name;
    private EditText et_month;
    private EditText et_day;
    private RelativeLayout rl_next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_et_date);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));//设置顶部状态栏透明度
        StatusUtil.setSystemStatus(this,true,true);
        initView();
    }

    private void initView() {
        titleWidget=(TitleWidget)findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        // finish() runs without setResult, so the caller gets RESULT_CANCELED and no "date" extra.
        titleWidget.mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_name = (EditText) findViewById(R.id.et_name);
        et_month = (EditText) findViewById(R.id.et_month);
        et_day = (EditText) findViewById(R.id.et_day);
        rl_next = (RelativeLayout) findViewById(R.id.rl_next);
        rl_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.rl_next:
                String name = et_name.getText().toString().trim();
                String month = et_month.getText().toString().trim();
                String day = et_day.getText().toString().trim();
                // Each field is checked on its own after trimming, so a single blank field is
                // enough to block the result. The values are not checked as numbers or ranges.
                if(name.equals("")||month.equals("")||day.equals("")){
                    ToastUtils.showToast(this,"请输入完整信息");
                    return;
                }
                Intent intent = new Intent();
                // The fields are joined as typed, with no padding. For example "12", "3" and "4"
                // give "12-3-4".
                intent.putExtra("date",name+"-"+month+"-"+day);
                // The result code is 8, not RESULT_OK, so the caller must check for 8 to read
                // "date".
                setResult(8,intent);
                finish();
                break;
        }
    }
}
