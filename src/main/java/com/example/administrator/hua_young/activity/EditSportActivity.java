/*
 * Asks for one line of text and returns it under the extra key "sport" with result code 14 to the
 * activity that started this one. onCreate prepares the layout and status bar, and initView binds
 * the title, the EditText and the rl_next row. onClick shows a toast when the input is blank, and
 * otherwise sets the result and finishes.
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

public class EditSportActivity extends BaseActivity implements View.OnClickListener {


    private TitleWidget titleWidget;
    private RelativeLayout rl_next;
    private EditText et_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_et_sport);
        //状态栏
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);//进入Activity时状态栏
        initView();
    }

    private void initView() {
        titleWidget = findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        // Leaving through the back arrow skips setResult, so the caller sees RESULT_CANCELED and
        // no extra.
        titleWidget.mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_name = findViewById(R.id.et_name);
        rl_next = findViewById(R.id.rl_next);
        rl_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        String content;
        switch (view.getId()) {
            case R.id.rl_next:
                // Because of trim(), whitespace-only input is rejected as empty, and " swim "
                // comes back as "swim".
                content = et_name.getText().toString().trim();
                if (content.equals("")) {
                    ToastUtils.showToast(EditSportActivity.this, "请输入运动项目");
                } else {
                    intent = new Intent();
                    intent.putExtra("sport", content);
                    // Result code 14 with the "sport" key is what the caller must check in
                    // onActivityResult; finish() then returns to it.
                    setResult(14, intent);
                    finish();
                }
                break;
        }
    }

}
