/*
 * Runs the login screen: phone-and-password login, WeChat and QQ login, and links to registration,
 * password recovery, password-free login and two policy pages. onCreate skips straight to
 * MainActivity when a "userid" is already stored in the "huayoung" preferences. Two TextWatchers
 * on the phone and password fields set flag to 1 once the phone has at least 11 characters and the
 * password at least 6, and onClick uses flag to gate the login request. A successful password
 * login or QQ login writes userid, phone and pwd (and petname for password login) into the
 * "huayoung" preferences, which the startup check reads. QQ login runs through the Tencent SDK
 * into BaseUiListener.onComplete, which posts the openid and routes to MainActivity or
 * BindPhoneActivity depending on the returned code.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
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
import com.example.administrator.hua_young.bean.RegistBean;
import com.example.administrator.hua_young.bean.ThirdBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.CheckQQWX;
import com.example.administrator.hua_young.uitls.FinishActivity;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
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

public class LogInActivity3 extends BaseActivity implements View.OnClickListener {

    private EditText et_phone;     //手机号
    private EditText et_password;     //密码
    private TextView tv_login;
    private ImageView iv_wx, iv_qq;
    private AppCompatTextView actv_click;
    private TextView actv_click1,actv_click2,tv_01,tv_02;
    private RelativeLayout rl_login;
    /**
     * Only the two afterTextChanged handlers write this field, and they only ever set it to 1.
     */
    private int flag=0;          //标记 0表示不可点击登录，1表示可点击登录


    /**
     * Created again on each QQ icon tap in QQLogin.
     */
    private Tencent mTencent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login3);
        initView();
        // initView runs before this check. A non-empty userid, written by either login path in
        // this class, sends the user straight to MainActivity, and finish removes the login screen
        // from the back stack.
        String userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        if (!userid.equals("")) {
            Intent mainIntent = new Intent(LogInActivity3.this, MainActivity.class);
            LogInActivity3.this.startActivity(mainIntent);
            LogInActivity3.this.finish();
        }
    }

    private void initView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_login = (TextView) findViewById(R.id.tv_login);
        rl_login = (RelativeLayout) findViewById(R.id.rl_login);
        actv_click = findViewById(R.id.actv_click);
        actv_click2 = findViewById(R.id.actv_click2);
        actv_click1 = findViewById(R.id.actv_click1);
        iv_wx = (ImageView) findViewById(R.id.iv_wx);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);
        tv_01 = findViewById(R.id.tv_01);
        tv_02 = findViewById(R.id.tv_02);


        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogInActivity3.this,XieYiActivity.class);
                // The "zhengce" extra tells XieYiActivity which page to show: tv_01 sends 1 and
                // tv_02 sends 2.
                intent.putExtra("zhengce",1);
                startActivity(intent);
            }
        });
        tv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogInActivity3.this,XieYiActivity.class);
                intent.putExtra("zhengce",2);
                startActivity(intent);
            }
        });


        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is fully opaque while it holds non-blank text. When it is empty or
                // only whitespace it drops to 0.1 alpha.
                if (et_phone.getText().toString().trim().length() > 0) {
                    et_phone.setAlpha(1f);
                } else {
                    et_phone.setAlpha(0.1f);
                }

                // Dims the login button to half alpha while the trimmed phone is shorter than 11
                // characters. flag is left unchanged.
                if (et_phone.getText().toString().trim().length() < 11) {
                    tv_login.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lengths here are not trimmed, unlike in onTextChanged. For example, an
                // 11-character phone with a 6-character password makes the button opaque and sets
                // flag to 1, while a 10-character phone changes nothing.
                int length = et_password.getText().toString().length();
                int length_phone = et_phone.getText().toString().length();
                if (length >= 6 && length_phone >= 11) {
                    tv_login.setAlpha(1f);
                    flag = 1;
                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_password.getText().toString().trim().length() > 0) {
                    et_password.setAlpha(1f);
                } else {
                    et_password.setAlpha(0.1f);
                }

                if (et_password.getText().toString().trim().length() < 11) {
                    tv_login.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This mirrors the phone watcher, so whichever field is edited last can enable
                // login once both thresholds are met.
                int length = et_phone.getText().toString().length();
                int length_pwd = et_password.getText().toString().length();
                if (length >= 11 && length_pwd >= 6) {
                    tv_login.setAlpha(1f);
                    flag = 1;
                }
            }
        });
        rl_login.setOnClickListener(this);
        actv_click2.setOnClickListener(this);
        actv_click1.setOnClickListener(this);
        actv_click.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_login:         //登录按钮
                // flag is 0 until a watcher has seen both length thresholds met at the same
                // moment.
                if (flag == 0) {
                    ToastUtils.showToast(this, "请输入手机号或密码!");
                    return;
                } else {
                    String pwd = et_password.getText().toString().trim();
                    String number = et_phone.getText().toString().trim();
                    // The trimmed number is checked by TestPhone before any request is sent. A
                    // failed check shows a toast and sends nothing.
                    boolean phone = TestPhone.isPhone(this, number);
                    if (phone) {
                        loginByPwd(number, pwd);
                    } else {
                        ToastUtils.showToast(this, "请输入手机号格式不正确!");
                    }
                }
                break;
            case R.id.actv_click2:
                Intent intent = new Intent(this, RegiestActivity2.class);
                startActivity(intent);
                // Registers this activity with FinishActivity, whose clearActivity is called in
                // the QQ login callbacks below.
                FinishActivity.addActivity(this);
                break;
            case R.id.actv_click1:
                Intent forgetPwdIntent = new Intent(this, ForgetPwd01Activity.class);
                startActivity(forgetPwdIntent);
                break;
            case R.id.actv_click:
                Intent freePwdIntent = new Intent(this, FreePwdActivity.class);
                startActivity(freePwdIntent);
                break;
            case R.id.iv_wx:                    //微信登录
                // The WeChat path checks that the client is installed before sending the request,
                // while the QQ path goes straight to QQLogin.
                if (CheckQQWX.isWeixinAvilible(this)) {
                    wxLogin();
                } else {
                    ToastUtils.showToast(this, "您还未安装微信客户端");
                }
                break;
            case R.id.iv_qq:                  //QQ登录
                QQLogin();
                break;
        }
    }

    /**
     * 微信登录
     */
    public void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat authorization scope for user info. The state string is
        // returned in WeChat's auth response, and no method of this class handles that response.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        TheApplication.mWxApi.sendReq(req);
        FinishActivity.addActivity(this);
    }

    //普通登录
    private void loginByPwd(String phoneNumber, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneNumber);
        map.put("password", pwd);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user/login", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                RegistBean registBean = JSONUtils.parserObject(s, RegistBean.class);
                // On "200" the server's user data is saved. The same phone number goes into both
                // "phone" and "phone2", and "pwd" takes the password value from the response
                // rather than from the typed field.
                if (registBean.getCode().equals("200")) {
                    String msg = registBean.getMsg();
                    String userid = registBean.getData().getUserid();
                    String phone = registBean.getData().getPhone();
                    String petname = registBean.getData().getPetname();
                    SharedPreferencesUtil.putSharePreStr(LogInActivity3.this, "huayoung", "userid", userid);
                    SharedPreferencesUtil.putSharePreStr(LogInActivity3.this, "huayoung", "phone", phone);
                    SharedPreferencesUtil.putSharePreStr(LogInActivity3.this, "huayoung", "phone2", phone);
                    SharedPreferencesUtil.putSharePreStr(LogInActivity3.this, "huayoung", "petname", petname);
                    SharedPreferencesUtil.putSharePreStr(LogInActivity3.this, "huayoung", "pwd", registBean.getData().getPassword());
                    ToastUtils.showToast(LogInActivity3.this, msg);
                    Intent intent = new Intent(LogInActivity3.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing here keeps the Back button from returning to the login screen
                    // after MainActivity opens.
                    finish();
                } else {
                    String msg = registBean.getMsg();
                    ToastUtils.showToast(LogInActivity3.this, msg);
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }



    /*********************
     * 调用Android SDK进行QQ登录
     *************************/

    private void QQLogin() {
        // A new Tencent instance is made with the application context on every tap. Login starts
        // only when the instance has no valid session; otherwise the tap does nothing further.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", new BaseUiListener());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the returned login result back to the Tencent SDK, which reports it to a fresh
        // BaseUiListener and so reaches onComplete, onError or onCancel.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
    }

    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            try {
                // The response is cast to JSONObject. If it has no "openid", getString throws a
                // JSONException, which is caught below, so no request is sent.
                String openidString = ((JSONObject) response).getString("openid");
                Map<String, Object> map = new HashMap<>();
                map.put("postDatas", openidString);
                HttpClient.postHttp(LogInActivity3.this, "http://203.0.113.10:8080/Young_user/user/QQ", map, new HttpCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        ThirdBean thirdBean = JSONUtils.parserObject(s, ThirdBean.class);
                        String code = thirdBean.getCode();
                        // "200" logs the user in. "500" opens BindPhoneActivity instead. Any other
                        // code does nothing and leaves this screen open.
                        if (code.equals("200")) {
                            // The userid arrives as an int here and is stored as text through the
                            // +"" conversion, because the startup check reads it with
                            // getSharePreStr.
                            int userid = thirdBean.getData().getUserid();
                            String phone = thirdBean.getData().getPhone();
                            SharedPreferencesUtil.putSharePreStr(LogInActivity3.this, "huayoung", "userid", userid + "");
                            SharedPreferencesUtil.putSharePreStr(LogInActivity3.this, "huayoung", "phone", phone);
                            SharedPreferencesUtil.putSharePreStr(LogInActivity3.this, "huayoung", "pwd", thirdBean.getData().getPassword());
                            Intent intent = new Intent(LogInActivity3.this, MainActivity.class);
                            startActivity(intent);
                            FinishActivity.clearActivity();
                            finish();
                        } else if (code.equals("500")) {
                            Intent intent = new Intent(LogInActivity3.this, BindPhoneActivity.class);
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

        /*
        * 登录失败回调
        * */
        @Override
        public void onError(UiError e) {
            // A QQ login failure is only logged. A cancel does nothing at all.
            Log.e("onComplete", e.errorMessage);
        }
        /*
        * 登录取消回调
        * */
        @Override
        public void onCancel() {
        }

    }
}
