/*
 * First step of password recovery: collects a phone number and forwards it to MessageCodeActivity
 * for the verification code. A TextWatcher keeps flag in step with the input, so the click handler
 * can turn away short input before any format check.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.uitls.FinishActivity;
import com.example.administrator.hua_young.uitls.TestPhone;
import com.example.administrator.hua_young.uitls.ToastUtils;

/**
 * 忘记密码
 */
public class ForgetPwd01Activity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rl_login;
    private EditText et_phone;
    private TextView tv_next;
    /**
     * Set to 1 once the field holds at least 11 characters and 0 otherwise. Only afterTextChanged
     * writes it and only onClick reads it.
     */
    private int flag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd1);
        // On Lollipop and later, the status bar is made transparent and the layout extends under
        // it. On KitKat, the translucent-status window flag is used instead; older versions keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        initView();
    }

    private void initView(){
        rl_login = (RelativeLayout) findViewById(R.id.rl_login);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_next = (TextView) findViewById(R.id.tv_next);
        rl_login.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Full opacity once anything non-blank is typed and near-transparent when blank;
                // this is a visual cue only.
                if (et_phone.getText().toString().trim().length()>0){
                    et_phone.setAlpha(1);
                }else{
                    et_phone.setAlpha(0.1f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts untrimmed characters, so 11 spaces set flag to 1. onClick still trims the
                // text and lets TestPhone.isPhone decide.
                if (et_phone.getText().toString().length()>=11){
                    tv_next.setAlpha(1);
                    flag=1;
                }else{
                    tv_next.setAlpha(0.5f);
                    flag=0;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_login:
                if(flag == 0){
                    ToastUtils.showToast(this,"请输入手机号或密码!");
                }else{
                    String phone = et_phone.getText().toString().trim();
                    boolean phone1 = TestPhone.isPhone(this, phone);
                    if (phone1) {
                        Intent intent=new Intent(this,MessageCodeActivity.class);
                        // forget 0 marks this as the recovery path; FreePwdActivity sends 2 to the
                        // same screen for passwordless login.
                        intent.putExtra("forget",0);
                        intent.putExtra("phone",phone);
                        startActivity(intent);
                        // This screen is not finished here but handed to
                        // FinishActivity.addActivity. ForgetPwd02Activity calls
                        // FinishActivity.clearActivity once the reset succeeds.
                        FinishActivity.addActivity(this);
                    } else {
                        ToastUtils.showToast(this, "请输入手机号格式不正确!");
                    }
                }
                break;
        }
    }
}
