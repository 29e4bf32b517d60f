/*
 * After a third-party sign-in, lets the user enter a phone number, request an SMS code and then
 * bind the number with that code. The two actions are independent: the send button posts the phone
 * to the code endpoint, and the title bar's right-hand "确定" text checks both fields and posts them
 * to the bind endpoint. A "200" reply to the bind call stores the returned user record in the
 * "huayoung" preferences and replaces this screen with MainActivity. Other codes show the server's
 * message, and network errors are only logged.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.RegistBean;
import com.example.administrator.hua_young.httpuitls.Constant;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录后绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    private TitleWidget titleWidget;
    /**
     * et_01 holds the phone number and et_02 holds the verification code.
     */
    private EditText et_01, et_02;
    private Button btn_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        initView();
    }

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        // The title widget's right-hand text acts as the submit button; its tvExplain view gets
        // the click listener below.
        titleWidget.setRighttv3("确定");
        titleWidget.tvExplain.setTextColor(Color.parseColor("#FF9408"));
        titleWidget.tvExplain.setTextSize(15);
        et_01 = (EditText) findViewById(R.id.et_01);
        et_02 = (EditText) findViewById(R.id.et_02);
        btn_send = (Button) findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes a whitespace-only entry count as empty. Only emptiness is checked
                // here; any other text is sent as typed.
                String phone = et_01.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtils.showToast(BindPhoneActivity.this, "请输入手机号");
                } else {
                    getCodeData(phone);
                }
            }
        });
        titleWidget.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = et_01.getText().toString().trim();
                String yzm = et_02.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtils.showToast(BindPhoneActivity.this, "请输入手机号");
                } else if (yzm.equals("")) {
                    ToastUtils.showToast(BindPhoneActivity.this, "请输入验证码");
                } else {
                    bindPhone(phone, yzm);
                }
            }
        });
    }

    //获取验证码
    private void getCodeData(String phone) {
        // The request body carries the single key "phone".
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        HttpClient.postHttp(this, Constant.codeLoginUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                // Success is the string "200". In that case the toast is "短信发送" followed by the
                // server message; otherwise the message is shown alone.
                if (codeBean.getCode().equals("200")) {
                    ToastUtils.showToast(BindPhoneActivity.this, "短信发送" + codeBean.getMsg());
                } else {
                    ToastUtils.showToast(BindPhoneActivity.this, codeBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

    //绑定手机号
    private void bindPhone(final String phone, String yzm) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("yzm", yzm);
        HttpClient.postHttp(this, Constant.boundphoneUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                RegistBean registBean = JSONUtils.parserObject(s, RegistBean.class);
                if (registBean.getCode().equals("200")) {
                    // Five values go into the "huayoung" preferences: userid, phone, phone2 (the
                    // same number as phone), petname, and pwd taken from the reply's password
                    // field.
                    SharedPreferencesUtil.putSharePreStr(BindPhoneActivity.this, "huayoung", "userid", registBean.getData().getUserid());
                    SharedPreferencesUtil.putSharePreStr(BindPhoneActivity.this, "huayoung", "phone", phone);
                    SharedPreferencesUtil.putSharePreStr(BindPhoneActivity.this, "huayoung", "phone2", phone);
                    SharedPreferencesUtil.putSharePreStr(BindPhoneActivity.this, "huayoung", "petname", registBean.getData().getPetname());
                    SharedPreferencesUtil.putSharePreStr(BindPhoneActivity.this, "huayoung", "pwd", registBean.getData().getPassword());
                    // MainActivity is started before finish() so that Back from the main screen
                    // does not return to this binding screen.
                    startActivity(new Intent(BindPhoneActivity.this, MainActivity.class));
                    finish();
                } else {
                    ToastUtils.showToast(BindPhoneActivity.this, registBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }
}
