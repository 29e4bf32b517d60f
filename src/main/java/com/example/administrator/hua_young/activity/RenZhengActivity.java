/*
 * Collects a real name, a gender and an ID number, and posts them with the logged-in user's id to
 * the identity endpoint. onCreate styles the title bar and makes its tvExplain text act as the
 * submit button. The click handler requires both text fields to be non-empty after trimming before
 * it calls identity. The reply's code and msg decide the outcome: the message is always shown as a
 * toast, and the screen closes only on code "200".
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.httpuitls.Constant;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证：姓名、性别、身份证号
 */
public class RenZhengActivity extends BaseActivity {

    private TitleWidget titleWidget;
    private EditText et_name, et_idnumber;
    /**
     * Only this button's checked state is read: whenever it is unchecked, the gender sent is 女.
     */
    private RadioButton rb_man;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, because BaseActivity.onCreate loads userid from shared preferences
        // and identity puts that id into the request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.setRighttv3("提交");
        titleWidget.tvExplain.setTextSize(15);
        titleWidget.tvExplain.setTextColor(Color.parseColor("#FF9408"));
        et_name = (EditText) findViewById(R.id.et_name);
        et_idnumber = (EditText) findViewById(R.id.et_idnumber);
        rb_man = (RadioButton) findViewById(R.id.rb_man);
        // This is the submit action for the 提交 text set just above.
        titleWidget.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString().trim();
                String idnumber = et_idnumber.getText().toString().trim();
                // The values are trimmed before the check, so input made only of spaces counts as
                // empty and no request is sent.
                if (name.equals("") || idnumber.equals("")) {
                    ToastUtils.showToast(RenZhengActivity.this, "请输入完整信息");
                } else {
                    identity(name, rb_man.isChecked() ? "男" : "女", idnumber);
                }
            }
        });
    }

    /**
     * Sends four form fields: userid, name, gender and idnumber. The outcome arrives later in one
     * of the two callback methods.
     */
    private void identity(String name, String gender, String idnumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("name", name);
        map.put("gender", gender);
        map.put("idnumber", idnumber);
        HttpClient.postHttp(this, Constant.identityUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                ToastUtils.showToast(RenZhengActivity.this, codeBean.getMsg());
                // The code is compared as a string. Any other code keeps the form open and filled,
                // so the user can correct it after reading the toast.
                if (codeBean.getCode().equals("200")) {
                    finish();
                }
            }

            @Override
            public void onError(String s) {
                // A failure is only logged, so the user gets no toast and the form stays as it
                // was.
                Log.e("s", s);
            }
        });
    }
}
