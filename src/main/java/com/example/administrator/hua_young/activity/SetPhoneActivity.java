/*
 * Lets the signed-in user change their password: the confirm button checks the three fields
 * against the password stored in the "huayoung" preferences, and only when every check passes
 * sends the old and new password to the server. A reply with code "200" saves the new password
 * locally and closes the screen; any other code only shows the server's message.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.HashMap;
import java.util.Map;

public class SetPhoneActivity extends BaseActivity {
    private TitleWidget titleWidget;
    private EditText et_01;
    private EditText et_02;
    private EditText et_03;
    private String userid;
    /**
     * Password cached in preferences under "pwd"; the trimmed old-password field must match it
     * exactly.
     */
    private String password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone);
        userid = SharedPreferencesUtil.getSharePreStr(this,"huayoung","userid");
        password = SharedPreferencesUtil.getSharePreStr(this,"huayoung","pwd");
        //设置状态栏颜色
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        //设置状态栏全屏
        StatusUtil.setSystemStatus(this, true, true);
        initView();
    }

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        //设置title的背景色
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.setRighttv3("确定");
        titleWidget.tvExplain.setTextColor(Color.parseColor("#FF9408"));
        titleWidget.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldPwd = et_01.getText().toString().trim();
                String newPwd = et_02.getText().toString().trim();
                String newPwd2 = et_03.getText().toString().trim();
                // Checks run in order and stop at the first failure: wrong current password, an
                // empty new field, new equal to current, then the two new entries differing.
                if (!oldPwd.equals(password)) {
                    ToastUtils.showToast(SetPhoneActivity.this,"当前密码不正确!");
                } else if (newPwd.equals("") || newPwd2.equals("")) {
                    ToastUtils.showToast(SetPhoneActivity.this,"请输入正确信息!");
                } else if (oldPwd.equals(newPwd)) {
                    ToastUtils.showToast(SetPhoneActivity.this,"当前密码和新密码不能相同!");
                } else if (!newPwd.equals(newPwd2)) {
                    ToastUtils.showToast(SetPhoneActivity.this,"两次输入的密码不一致!");
                } else {
                    // newPwd2 equals newPwd once the checks above pass.
                    setPwdData(oldPwd,newPwd2);
                }
            }
        });
        // The listener reads these fields only when clicked, so binding them after setting it
        // still works.
        et_01 = (EditText) findViewById(R.id.et_01);
        et_02 = (EditText) findViewById(R.id.et_02);
        et_03 = (EditText) findViewById(R.id.et_03);
    }

    private void setPwdData(String oldPwd, String newPwd) {
        Map<String,Object> map = new HashMap<>();
        map.put("userid",userid);
        // The current password goes under the key "pad" and the new one under "password".
        map.put("pad",oldPwd);
        map.put("password",newPwd);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user/updatemessage", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s",s);
                CodeBean codeBean = JSONUtils.parserObject(s,CodeBean.class);
                // The code is compared as the string "200"; the server message is shown in both
                // branches.
                if (codeBean.getCode().equals("200")) {
                    ToastUtils.showToast(SetPhoneActivity.this,codeBean.getMsg());
                    // Updating the stored password keeps the next old-password check in step with
                    // the server.
                    SharedPreferencesUtil.putSharePreStr(SetPhoneActivity.this,"huayoung","pwd",newPwd);
                    finish();
                } else {
                    ToastUtils.showToast(SetPhoneActivity.this,codeBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                // On error the reply is only logged and the screen stays open.
                Log.e("s",s);
            }
        });
    }
}
