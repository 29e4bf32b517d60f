/*
 * Collects a phone number, checks its format locally, then posts it to the registerphone endpoint
 * before moving on to MessageCodeActivity. A TextWatcher dims or brightens the field and the next
 * label as the user types. Tapping rl_login validates the number with TestPhone.isPhone and calls
 * checkIsRegist, which opens the next screen only when the server answers "200". ll_code and
 * iv_back both just close the screen.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.FinishActivity;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.TestPhone;
import com.example.administrator.hua_young.uitls.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RegiestActivity2 extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_code;
    private ImageView iv_back;
    private EditText et_phone;
    private TextView tv_next;
    private RelativeLayout rl_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regiest2);
        initView();
    }

    private void initView() {

        ll_code = (LinearLayout) findViewById(R.id.ll_code);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_phone  = (EditText)findViewById(R.id.et_phone);
        tv_next = (TextView)findViewById(R.id.tv_next);
        rl_login = (RelativeLayout) findViewById(R.id.rl_login);

        ll_code.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_login.setOnClickListener(this);



        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The field is shown at full opacity once it holds any non-blank text. It fades to
                // 0.1 when empty or only spaces.
                if (et_phone.getText().toString().trim().length() >0 ){
                    et_phone.setAlpha(1f);
                }else {
                    et_phone.setAlpha(0.1f);
                }

                // This method only dims tv_next and afterTextChanged only brightens it, using
                // trimmed length here and untrimmed length below. Example: ten digits plus a
                // trailing space give trimmed length 10, so alpha drops to 0.5. afterTextChanged
                // then runs, sees length 11 and sets alpha back to 1.
                if (et_phone.getText().toString().trim().length() <11 ){
                    tv_next.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Length 11 or more restores full opacity. Opacity alone does not block anything,
                // because the check is started from rl_login.
                if (et_phone.getText().toString().length()>=11){
                    tv_next.setAlpha(1f);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_code://返回

                finish();
                break;
            case R.id.iv_back:

                finish();
                break;
            case R.id.rl_login:
                // The trimmed text is both validated and sent, so surrounding spaces never reach
                // the server.
                String number = et_phone.getText().toString().trim();
                boolean phone = TestPhone.isPhone(this, number);
                if (phone){
                    checkIsRegist(number);
                }else {
                    ToastUtils.showToast(RegiestActivity2.this,"请输入手机号格式不正确!");
                }
                break;
        }

    }

    /**
     * Posts the phone to the registerphone endpoint. On "200" it opens MessageCodeActivity with
     * the number and forget set to 1, saves the number under "phone" in the "huayoung"
     * preferences, and hands this activity to FinishActivity. On "500" it shows the server's
     * message. Any other code is ignored, and an error is only logged.
     */
    private void checkIsRegist(final String number){
        Map<String,Object> params = new HashMap<>();
        params.put("phone",number);
        HttpClient.postHttp(RegiestActivity2.this, "http://203.0.113.10:8080/Young_user/user/registerphone", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result){
                Log.e("s",result);
                CodeBean codeBean = JSONUtils.parserObject(result, CodeBean.class);
                String code = codeBean.getCode();
                if (code.equals("200")){
                    Intent intent = new Intent(RegiestActivity2.this,MessageCodeActivity.class);
                    intent.putExtra("phone",number);
                    intent.putExtra("forget",1);
                    startActivity(intent);
                    SharedPreferencesUtil.putSharePreStr(RegiestActivity2.this,"huayoung","phone",number);
                    // This activity is not finished here. It stays open behind the next screen and
                    // is registered with FinishActivity instead.
                    FinishActivity.addActivity(RegiestActivity2.this);
                }else if(code.equals("500")){
                    ToastUtils.showToast(RegiestActivity2.this,codeBean.getMsg());
                }
            }

            @Override
            public void onError(String error){
                Log.e("s",error);
            }
        });
    }

}
