/*
 * Final step of password recovery: asks for the new password twice and posts it, with the phone
 * number and verification code from the Intent, to the update endpoint. Two TextWatchers record in
 * tag and tag2 whether each field has at least six trimmed characters; these flags only drive the
 * opacity of the fields and of tv_sure. The click handler runs its own checks before calling
 * UpdatePwdData: both fields non-empty, letters plus digits, and both entries equal. A "200" reply
 * closes the recovery screens.
 */
package com.example.administrator.hua_young.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.FinishActivity;
import com.example.administrator.hua_young.uitls.PwdCheckUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwd02Activity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rl_login;
    private ImageView iv_back;
    private EditText et_pwd,et_pwd2;
    private TextView tv_sure;
    /**
     * Both come from the Intent extras of the previous step. getStringExtra gives null when an
     * extra is absent, and that null goes into the request map as is.
     */
    String phone;
    String yzm;
    /**
     * Set to 1 when et_pwd holds at least six trimmed characters; tag2 does the same for et_pwd2.
     */
    int tag=0;
    int tag2=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd2);
        phone = getIntent().getStringExtra("phone");
        yzm = getIntent().getStringExtra("yzm");
        initView();
    }

    private void initView(){
        rl_login= (RelativeLayout) findViewById(R.id.rl_login);
        iv_back= (ImageView) findViewById(R.id.iv_back);

        et_pwd= (EditText) findViewById(R.id.et_pwd);
        et_pwd2= (EditText) findViewById(R.id.et_pwd2);
        tv_sure= (TextView) findViewById(R.id.tv_sure);

        rl_login.setOnClickListener(this);

        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (et_pwd.getText().toString().trim().length()>=6){
                    et_pwd.setAlpha(1);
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
                if (et_pwd2.getText().toString().trim().length()>=6){
                    et_pwd2.setAlpha(1);
                    tag2=1;
                }else{
                    et_pwd2.setAlpha(0.1f);
                    tag2=0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // tv_sure is only recomputed here, after et_pwd2 changes, so editing just the
                // first field leaves its opacity unchanged.
                if (tag2==1&&tag==1){
                    tv_sure.setAlpha(1);
                }else{
                    tv_sure.setAlpha(0.1f);
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_login:
                // tag and tag2 are not read here, so the six-character threshold affects only
                // appearance.
                String epwd01 = et_pwd.getText().toString().trim();
                String epwd02 = et_pwd2.getText().toString().trim();

                    if (epwd01.equals("") || epwd02.equals("")) {
                        ToastUtils.showToast(this, "请输入密码");
                    } else {
                        // Only the first entry is checked for letters and digits; the equality
                        // test below carries the rule over to the second.
                        boolean letterDigit = PwdCheckUtil.isLetterDigit(epwd01);
                        if (!letterDigit) {
                            ToastUtils.showToast(this, "密码需至少包含一个英文字母和一个数字");
                        } else {
                            if (!epwd01.equals(epwd02)) {
                                ToastUtils.showToast(this, "两次输入的密码不一致");
                            } else {
                                // Reached only when both entries are non-empty, the first passes
                                // the letter-digit check, and the two match exactly after
                                // trimming.
                                UpdatePwdData(phone,epwd01);
                            }
                        }
                    }
                break;
        }
    }

    /**
     * Sends phone, yzm and the new password. A "200" reply calls FinishActivity.clearActivity and
     * closes this screen, and "500" shows the server's msg. Any other code, or a network error, is
     * only logged.
     */
    private void UpdatePwdData(String phone,String pwd){
        Map<String,Object> map=new HashMap<>();
        map.put("phone",phone);
        map.put("yzm",yzm);
        map.put("password",pwd);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user/updatepassword", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s",s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code = codeBean.getCode();
                if (code.equals("200")){
                    FinishActivity.clearActivity();
                    ForgetPwd02Activity.this.finish();
                }else if (code.equals("500")){
                    ToastUtils.showToast(ForgetPwd02Activity.this,codeBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s",s);
            }
        });

    }
}
