/*
 * Lets the user type a message and post it either as a complaint about one merchant or as general
 * feedback. When the launching intent carries a "tousu" extra, that text becomes the title and the
 * post includes the "merchantid" extra. Otherwise a fixed feedback title is shown and only the
 * user id and text are sent. A "200" reply shows the server message and closes the screen. The
 * complaint path also shows the message on "500". Any other reply, or a network error, leaves the
 * screen open without feedback.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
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

public class FanKuiActivity extends BaseActivity {

    private TitleWidget titleWidget;
    /**
     * Read once from the "huayoung" preferences in onCreate and sent with both kinds of
     * submission, so it must be loaded before any click can happen.
     */
    private String userid;
    private EditText et_content;
    /**
     * Non-null selects both the custom title and the merchant complaint request. Null selects the
     * fixed title and the general feedback request.
     */
    String tousu;
    /**
     * Used only in the complaint branch. If the intent lacks it, the map carries a null value for
     * "merchantid".
     */
    String merchantid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fankui);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, false, true);
        userid=SharedPreferencesUtil.getSharePreStr(this,"huayoung","userid");
        tousu = getIntent().getStringExtra("tousu");
        merchantid = getIntent().getStringExtra("merchantid");

        initView();
    }

    private void initView() {
        titleWidget = findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);


        // The same null test is repeated in the click handler, so title and request type always
        // agree.
        if (tousu!=null){
            titleWidget.setTitle(tousu);
        }else {
            titleWidget.setTitle("意见反馈");
        }

        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        // The submit text is placed by setRighttv3, but the handler that actually submits is
        // attached to tvExplain below.
        titleWidget.setRighttv3("提交");
        titleWidget.tvExplain.setTextColor(Color.parseColor("#FF9408"));
        titleWidget.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and
                // only triggers the prompt toast.
                String content = et_content.getText().toString().trim();
                if (content.equals("")){
                    ToastUtils.showToast(FanKuiActivity.this,"请输入内容");
                }else {
                    if (tousu!=null){
                        //提交本店投诉
                        Map<String, Object> map = new HashMap<>();
                        map.put("merchantid",merchantid);
                        map.put("userid",userid);
                        map.put("content",content);

                        HttpClient.postHttp(FanKuiActivity.this, "http://203.0.113.10:8080/Young/Android/user/addOpinion", map, new HttpCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                                String code = codeBean.getCode();
                                // Only "200" finishes the activity. On "500" the toast shows the
                                // server's message and the typed text stays, so the user can
                                // resubmit.
                                if (code.equals("200")){
                                    ToastUtils.showToast(FanKuiActivity.this,codeBean.getMsg());
                                    finish();
                                }else if (code.equals("500")) {
                                    ToastUtils.showToast(FanKuiActivity.this, codeBean.getMsg());

                                }
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });
                    }else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("userid",userid);
                        map.put("content",content);
                        // This branch reacts only to "200". Any other code leaves the screen
                        // unchanged with no message.
                        HttpClient.postHttp(FanKuiActivity.this, "http://203.0.113.10:8080/Young_user/user/opinion", map, new HttpCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                                String code = codeBean.getCode();
                                if (code.equals("200")){
                                    ToastUtils.showToast(FanKuiActivity.this,codeBean.getMsg());
                                    finish();
                                }
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });

                    }

                }

            }
        });

        // Assigned after the click listener is registered, which works because the listener only
        // reads et_content when tapped, after onCreate has returned.
        et_content = findViewById(R.id.et_content);
    }
}
