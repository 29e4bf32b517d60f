/*
 * Final registration screen: the user types a password twice, and the phone number passed in by
 * the previous screen is registered with it. Sending happens only once both entries are non-empty,
 * pass PwdCheckUtil.isLetterDigit and match. Text watchers on the two fields set tag and tag2 and
 * fade the fields and the confirm text, while the click handler on rl_login runs the actual
 * checks. A "200" reply stores the returned user id and phone, plus the typed password, in the
 * "huayoung" shared preferences and opens RgNextOneActivity. The following profile screens read
 * the user id from those preferences.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.RegistBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.FinishActivity;
import com.example.administrator.hua_young.uitls.PwdCheckUtil;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RgPwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private EditText et_pwd;
    private EditText et_pwd2;
    private RelativeLayout rl_login;
    private TextView tv_sure;
    /**
     * Both come from the launching intent and are read once in onCreate.
     */
    String phone;
    String yzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rg_pwd);
        phone = getIntent().getStringExtra("phone");
        yzm = getIntent().getStringExtra("yzm");

        // API 19 and up get a see-through status bar: 21 and above lay the content out under a
        // transparent bar, while 19 and 20 fall back to the translucent-status window flag. Older
        // versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 19) {
            //21表示5.0
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        initView();
    }

    private void initView() {
        rl_login = (RelativeLayout) findViewById(R.id.rl_login);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_pwd2 = (EditText) findViewById(R.id.et_pwd2);
        //tv
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        // Only the rl_login click is routed through this class's onClick.
        rl_login.setOnClickListener(this);
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Length is counted after trim, so leading and trailing spaces do not count. Six
                // or more characters give full opacity and tag 1; shorter text dims the field to
                // 0.1 and clears tag.
                if (et_pwd.getText().toString().trim().length()>=6){
                    et_pwd.setAlpha(1f);
                    tag=1;
                }else{
                    et_pwd.setAlpha(0.1f);
                    tag=0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_pwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same six-character rule for the confirmation field, recorded in tag2.
                if (et_pwd2.getText().toString().trim().length()>=6){
                    et_pwd2.setAlpha(1f);
                    tag2=1;
                }else{
                    et_pwd2.setAlpha(0.1f);
                    tag2=0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The confirm text is brightened only when both fields hold six or more
                // characters; this is recomputed after each change to the second field.
                if (tag2==1&&tag==1){
                    tv_sure.setAlpha(1f);
                }else{
                    tv_sure.setAlpha(0.1f);
                }
            }
        });
        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow just closes this screen without any request.
                finish();
            }
        });
    }
    /**
     * Length flags for et_pwd and et_pwd2, written by the text watchers; they drive only the
     * fading, not the submit checks.
     */
    int tag=0;
    int tag2=0;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_login:
                //对具体的点击事件
                String epwd01 = et_pwd.getText().toString().trim();
                String epwd02 = et_pwd2.getText().toString().trim();
                // Checks run in order: empty field, then PwdCheckUtil.isLetterDigit on the first
                // entry, then equality of the two entries. The first failure shows its toast and
                // nothing is sent.
                if (epwd01.equals("") || epwd02.equals("")) {
                    ToastUtils.showToast(this,  "请输入密码");
                } else {
                    boolean containAll = PwdCheckUtil.isLetterDigit(epwd01);
                    if (!containAll) {
                        ToastUtils.showToast(this, "密码需至少包含一个英文字母和一个数字");
                    }else if (!epwd01.equals(epwd02)) {
                        ToastUtils.showToast(this, "两次输入的密码不一致");
                    }else {
                    regiestData(phone, yzm, epwd01);
                    }
                }
                break;
        }
    }

    private void UpdatePwdData(String phone, final String epwd01) {
        Map<String,Object> map = new HashMap<>();
        map.put("phone",phone);
        map.put("password",epwd01);
        //手机号、密码
        HttpClient.postHttp(RgPwdActivity.this, "http://203.0.113.10:8080/Young_user/user/newpassword", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s",s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code = codeBean.getCode();
                if (code.equals("200")){
                    FinishActivity.clearActivity();
                    finish();
                }else if (code.equals("500")){
                    ToastUtils.showToast(RgPwdActivity.this,codeBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s",s);
            }
        });

    }



    /**
     * Posts the phone and password to the register endpoint.
     */
    private void regiestData(String phoneNumber, String yzm, String password) {
        Map<String,Object> map = new HashMap<>();
        map.put("phone",phoneNumber);
        map.put("password",password);
        //手机号、密码
        HttpClient.postHttp(RgPwdActivity.this, "http://203.0.113.10:8080/Young_user/user/register", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s",s);
                RegistBean registBean = JSONUtils.parserObject(s, RegistBean.class);
                String code = registBean.getCode();
                // On "200" the returned user id and phone, along with the typed password, go into
                // the "huayoung" preferences. The profile steps read userid from there, so this
                // must happen before RgNextOneActivity starts.
                if (code.equals("200")){
                    String userid = registBean.getData().getUserid();
                    String phone = registBean.getData().getPhone();

                    SharedPreferencesUtil.putSharePreStr(RgPwdActivity.this,"huayoung","userid",userid);
                    SharedPreferencesUtil.putSharePreStr(RgPwdActivity.this,"huayoung","phone",phone);
                    SharedPreferencesUtil.putSharePreStr(RgPwdActivity.this,"huayoung","pwd",password);
                    Intent intent = new Intent(RgPwdActivity.this,RgNextOneActivity.class);
                    startActivity(intent);
                    // Registered with FinishActivity instead of finished, like the later steps.
                    FinishActivity.addActivity(RgPwdActivity.this);
                }else if (code.equals("500")){
                    String msg = registBean.getMsg();
                    ToastUtils.showToast(RgPwdActivity.this,msg);
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s",s);
            }
        });
    }

}
