/*
 * Asks for an address and returns it to the calling Activity. Result code 13 carries the trimmed
 * text as extra "address", and blank input shows a toast and keeps the screen open.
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

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
    private TitleWidget titleWidget;
    private EditText et_name;
    private RelativeLayout rl_next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_et_address);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));//设置顶部状态栏透明度
        StatusUtil.setSystemStatus(this,true,true);
        initView();
    }

    private void initView() {
        titleWidget=(TitleWidget)findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        // Closing through mivBack calls finish() without setResult, so the caller gets
        // RESULT_CANCELED.
        titleWidget.mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_name = (EditText) findViewById(R.id.et_name);
        rl_next = (RelativeLayout) findViewById(R.id.rl_next);
        rl_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_next:
                // trim() makes input of only spaces count as empty. For example "  " becomes "",
                // which shows the toast and returns before any result is set.
                String name = et_name.getText().toString().trim();
                if(name.equals("")){
                    ToastUtils.showToast(this,"请输入地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("address",name);
                // The result code is 13, not RESULT_OK (-1), so the caller must check for 13 to
                // read "address".
                setResult(13,intent);
                finish();
                break;
        }
    }
}
