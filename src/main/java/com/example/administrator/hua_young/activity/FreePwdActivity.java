/*
 * Entry screen for signing in without a password, by phone number, QQ or WeChat, with links to the
 * password login and registration screens. onClick dispatches each tap by view id. The QQ path
 * runs through QQLogin, onActivityResult and BaseUiListener.onComplete, which exchanges the QQ
 * openid with the server. On success, onComplete stores the returned user in the "huayoung"
 * preferences and opens MainActivity; a "500" reply opens BindPhoneActivity instead. The phone and
 * WeChat paths hand the activity to FinishActivity.addActivity instead of finishing it.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.application.TheApplication;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.ThirdBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.CheckQQWX;
import com.example.administrator.hua_young.uitls.FinishActivity;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.TestPhone;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免密登录注册界面
 */
public class FreePwdActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_wx;

    private ImageView iv_qq;

    private AppCompatTextView actv_click;

    private AppCompatTextView actv_click2;

    private EditText et_phone;

    private TextView tv_login;

    private RelativeLayout rl_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_pwd1);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true,false);

        initView();
    }

    private void initView() {
        iv_wx = (ImageView) findViewById(R.id.iv_wx);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);
        actv_click = (AppCompatTextView) findViewById(R.id.actv_click);
        actv_click2 = (AppCompatTextView) findViewById(R.id.actv_click2);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_login = (TextView) findViewById(R.id.tv_login);
        rl_login = (RelativeLayout) findViewById(R.id.rl_login);

        actv_click.setOnClickListener(this);
        actv_click2.setOnClickListener(this);
        rl_login.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        iv_qq.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (et_phone.getText().toString().trim().length()>0){
                    et_phone.setAlpha(1);
                }else {
                    et_phone.setAlpha(0.1f);
                }
                if (et_phone.getText().toString().trim().length()<11){
                    tv_login.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts untrimmed characters while the dimming above trims. For example, ten
                // digits plus a space first drop tv_login to 0.5 in onTextChanged, then raise it
                // back to 1 here. The opacity is cosmetic, and rl_login's click checks the number
                // regardless.
                if (et_phone.getText().toString().length()>=11){
                    tv_login.setAlpha(1);

                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.actv_click:
                // Switching to password login finishes this screen, while the registration link
                // below leaves it on the back stack.
                Intent intent=new Intent(this,LogInActivity3.class);
                startActivity(intent);
                finish();
                break;
            case R.id.actv_click2:
                Intent intent2=new Intent(this,RegiestActivity2.class);
                startActivity(intent2);
                break;


            //QQ
            case R.id.iv_qq:
               QQLogin();
                break;

            //微信
            case R.id.iv_wx:
                // Checked first so that wxLogin never sends a request when WeChat is absent; the
                // QQ branch has no such check.
                if(CheckQQWX.isWeixinAvilible(this)){
                    wxLogin();
                }else{
                    ToastUtils.showToast(this,"您还未安装微信客户端");
                }
                break;
            case R.id.rl_login:
                //验证手机号

                String phone = et_phone.getText().toString().trim();
                // Only emptiness is checked before TestPhone.isPhone; unlike ForgetPwd01Activity,
                // there is no 11-character gate.
                if (phone.equals("")) {
                    ToastUtils.showToast(this, "请输入手机号!");
                }else{
                    boolean phone1 = TestPhone.isPhone(this, phone);
                    if (phone1) {
                        Intent intent3=new Intent(this,MessageCodeActivity.class);
                        // forget 2 marks the passwordless route to MessageCodeActivity;
                        // ForgetPwd01Activity uses 0 for recovery.
                        intent3.putExtra("forget",2);
                        intent3.putExtra("phone",phone);
                        startActivity(intent3);
                        FinishActivity.addActivity(this);
                    } else {
                        ToastUtils.showToast(this, "请输入手机号格式不正确!");
                    }
                }
                break;
        }
    }

    /**
     * 微信登录
     */
    public void wxLogin() {
        // Builds a WeChat SendAuth request for the user-info scope, with a fixed state string, and
        // sends it through the shared TheApplication.mWxApi. Nothing in this class receives the
        // reply.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        TheApplication.mWxApi.sendReq(req);
        FinishActivity.addActivity(this);
    }

    /**
     * QQ 登录
     */
    private Tencent mTencent;

    /**
     * A new Tencent instance is created on every tap and kept in mTencent. Login starts only when
     * that instance has no valid session; otherwise the tap does nothing further.
     */
    private void QQLogin() {
        // APP_ID 替换为你的应用从官方网站申请到的合法appId
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", new BaseUiListener());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ login screen returns here. onActivityResultData hands its data to a new
        // BaseUiListener, which is how onComplete below receives the response.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
    }

    /**
     * Receives the QQ login outcome: only onComplete acts on it, onError logs the message, and
     * onCancel ignores the cancellation.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            Log.e("onComplete", response.toString());
            try {
                // The response is treated as a JSONObject. If it has no openid, getString throws
                // JSONException, the stack trace is printed and no request is sent.
                String openid = ((JSONObject) response).getString("openid");
                Map<String, Object> map = new HashMap<>();
                // The openid travels under the key postDatas.
                map.put("postDatas", openid);
                HttpClient.postHttp(FreePwdActivity.this, "http://203.0.113.10:8080/Young_user/user/QQ", map, new HttpCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        ThirdBean thirdBean = JSONUtils.parserObject(s, ThirdBean.class);
                        String code = thirdBean.getCode();
                        // A "200" reply carries a userid (an int, stored as text) and a phone.
                        // Both are saved to "huayoung", where FensiSearchActivity reads userid,
                        // before MainActivity opens.
                        if (code.equals("200")) {
                            int userid = thirdBean.getData().getUserid();
                            String phone = thirdBean.getData().getPhone();
                            SharedPreferencesUtil.putSharePreStr(FreePwdActivity.this, "huayoung", "userid", userid + "");
                            SharedPreferencesUtil.putSharePreStr(FreePwdActivity.this, "huayoung", "phone", phone);
                            Intent intent = new Intent(FreePwdActivity.this, MainActivity.class);
                            startActivity(intent);
                            FinishActivity.clearActivity();
                            finish();
                        } else if (code.equals("500")) {
                            Intent intent = new Intent(FreePwdActivity.this, BindPhoneActivity.class);
                            startActivity(intent);
                            FinishActivity.clearActivity();
                            finish();
                        }

                    }

                    @Override
                    public void onError(String s) {
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            Log.e("onComplete", e.errorMessage);
        }

        @Override
        public void onCancel() {

        }

    }

}
