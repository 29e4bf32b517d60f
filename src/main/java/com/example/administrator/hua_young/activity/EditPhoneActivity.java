/*
 * Changes the user's stored phone number after SMS code verification. onCreate reads userid and
 * the current phone from the "huayoung" preferences. The send button checks et_01, starts a
 * countdown on itself and posts the number to request a code. The title's right-hand text "确定"
 * checks both fields, then setPhoneData posts userid, the new number, the old number and the code.
 * On server code "200" it writes the new number under both "phone" and "phone2" and finishes.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.CountDownTimerUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.HashMap;
import java.util.Map;

public class EditPhoneActivity extends BaseActivity {
    private TitleWidget titleWidget;
    private EditText et_01, et_02;
    private String userid;
    private String phone;
    private Button btn_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone2);
        //状态栏
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, false, true);//进入Activity时状态栏
        // Both values are read once here; the field phone keeps the old number, which setPhoneData
        // sends as "phone1".
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        phone = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "phone");
        initView();
    }

    private void initView() {
        titleWidget = findViewById(R.id.menu_title);
        et_01 = findViewById(R.id.et_01);
        et_02 = findViewById(R.id.et_02);
        btn_send = findViewById(R.id.btn_send);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));

        titleWidget.setRighttv3("确定");
        titleWidget.tvExplain.setTextColor(Color.parseColor("#FF9408"));
        titleWidget.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local phone shadows the field. The new number comes from et_01, while the
                // field still holds the old one.
                String phone = et_01.getText().toString().trim();
                String code = et_02.getText().toString().trim();
                // Checks run in order, so a missing phone number is reported before a missing
                // code.
                if (phone.equals("")) {
                    ToastUtils.showToast(EditPhoneActivity.this, "请输入手机号");
                } else if (code.equals("")) {
                    ToastUtils.showToast(EditPhoneActivity.this, "请输入验证码");
                } else {
                    setPhoneData(phone, code);
                }

            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = et_01.getText().toString().trim();
                if (number.equals("")) {
                    ToastUtils.showToast(EditPhoneActivity.this, "请输入手机号");
                } else {
                    // The timer gets the button, a 60000 ms span and a 1000 ms step, which is 60
                    // ticks. It starts before the request is sent, so it runs whether or not the
                    // request succeeds.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(btn_send, 60000, 1000);
                    mCountDownTimerUtils.start();
                    getCodeData(number);
                }
            }
        });

    }

    private void getCodeData(String number) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phone", number);
        HttpClient.postHttp(EditPhoneActivity.this, "http://203.0.113.10:8080/Young_user/user/yzm", paramsMap, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code = codeBean.getCode();
                String msg = codeBean.getMsg();
                // The server code is compared as a string. Any code other than "200" or "500"
                // produces no toast.
                if (code.equals("200")) {
                    ToastUtils.showToast(EditPhoneActivity.this, "短信发送" + msg);
                } else if (code.equals("500")) {
                    ToastUtils.showToast(EditPhoneActivity.this, msg);
                }
            }

            @Override
            public void onError(String s) {
                // Network errors are only logged, so the user sees no message.
                Log.e("s", s);
            }
        });

    }

    private void setPhoneData(String number, String code) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userid", userid);
        paramsMap.put("phone", number);
        paramsMap.put("phone1", phone);
        paramsMap.put("yzm", code);
        HttpClient.postHttp(EditPhoneActivity.this, "http://203.0.113.10:8080/Young_user/user/updatephone", paramsMap, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                // Only "200" saves the number and closes the screen; any other code shows the
                // server's msg and keeps the screen open for another try.
                if (codeBean.getCode().equals("200")) {
                    ToastUtils.showToast(EditPhoneActivity.this, codeBean.getMsg());
                    // The same new number goes under both "phone" and "phone2"; the field phone
                    // itself is not updated because the activity finishes next.
                    SharedPreferencesUtil.putSharePreStr(EditPhoneActivity.this, "huayoung", "phone", number);
                    SharedPreferencesUtil.putSharePreStr(EditPhoneActivity.this, "huayoung", "phone2", number);
                    finish();
                } else {
                    ToastUtils.showToast(EditPhoneActivity.this, codeBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

}
