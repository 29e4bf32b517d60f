/*
 * Screen where the signed-in user switches two visibility settings, photos on tg_01 and dynamics
 * on tg_02, by way of two ToggleButtons. On create it reads the stored user id, binds the views,
 * and then asks the server for the current settings. The reply sets both toggles, and only after
 * that is flag set to 1. From then on, each toggle change posts one key with the value "2" when
 * checked or "1" when unchecked. Any change made while flag is still 0 is never sent.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.QuanxianBean;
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
 * 个人资料展示可见性权限
 */
public class UserInfoShowActivity extends BaseActivity {
    private TitleWidget titleWidget;
    private ToggleButton tg_01, tg_02;
    private String userid;
    /**
     * Form parameter names sent to the server, one per toggle. closeDT posts exactly one of them
     * with each request.
     */
    private String dynamicJurisdictionKey = "dynamicjurisdiction";
    private String photoJurisdictionKey = "photojurisdiction";
    /**
     * Stays 0 until checkStatus gets a 200 reply, and both listeners do nothing while it is 0.
     * This keeps the setChecked calls made while loading from being echoed back to the server as
     * changes.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_show);
        // User id read from the "huayoung" preferences file. It goes into both the status request
        // and every change request.
        userid = SharedPreferencesUtil.getSharePreStr(UserInfoShowActivity.this, "huayoung", "userid");
        //设置状态栏的颜色
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        //设置状态栏的图标颜色
        StatusUtil.setSystemStatus(this, false, true);
        // initView must run before checkStatus, because the status callback writes to tg_01 and
        // tg_02.
        initView();
        checkStatus();
    }

    /**
     * 查看开关状态
     */
    private void checkStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(UserInfoShowActivity.this, "http://203.0.113.10:8080/Young_user/user/jurisdictionstatus", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                QuanxianBean quanxianBean = JSONUtils.parserObject(s, QuanxianBean.class);
                // On any code other than "200", the server message is shown and flag stays 0, so
                // the toggles stay inert for the life of this screen.
                if (quanxianBean.getCode().equals("200")) {
                    String dynamicJurisdiction = quanxianBean.getData().getDynamicjurisdiction();
                    // "1" maps to unchecked and any other value to checked. For example, photo "1"
                    // with dynamic "2" gives tg_01 off and tg_02 on.
                    if (quanxianBean.getData().getPhotojurisdiction().equals("1")) {
                        tg_01.setChecked(false);
                    } else {
                        tg_01.setChecked(true);
                    }
                    if (dynamicJurisdiction.equals("1")) {
                        tg_02.setChecked(false);
                    } else {
                        tg_02.setChecked(true);
                    }
                    // Set only after both setChecked calls, so the listener calls they trigger saw
                    // flag 0 and posted nothing.
                    flag = 1;

                } else {
                    ToastUtils.showToast(UserInfoShowActivity.this, quanxianBean.getMsg());
                }
            }

            @Override
            public void onError(String e) {
                // A failed status request is only logged, so flag stays 0 and toggle changes are
                // never sent.
                Log.e("s", e);
            }
        });
    }

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        tg_01 = (ToggleButton) findViewById(R.id.tg_01);
        tg_02 = (ToggleButton) findViewById(R.id.tg_02);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        tg_01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked sends "2" and unchecked sends "1", the reverse of the mapping used when
                // loading.
                if (flag == 1) {
                    if (b) {
                        closeDT(photoJurisdictionKey, "2");
                    } else {
                        closeDT(photoJurisdictionKey, "1");
                    }
                }
            }
        });
        tg_02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (flag == 1) {
                    if (b) {
                        closeDT(dynamicJurisdictionKey, "2");
                        Toast.makeText(UserInfoShowActivity.this, "it's on now", Toast.LENGTH_SHORT).show();
                    } else {
                        closeDT(dynamicJurisdictionKey, "1");
                    }
                }
            }
        });
    }

    /**
     * 修改个人资料展示权限
     */
    private void closeDT(String jurisdiction, String value) {
        // Posts userid plus the single changed key. Both reply branches show the server's message,
        // and a network error is only logged, so the toggle is not rolled back if the change
        // fails.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put(jurisdiction, value);
        HttpClient.postHttp(UserInfoShowActivity.this, "http://203.0.113.10:8080/Young_user/user/jurisdiction", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                if (codeBean.getCode().equals("200")) {
                    ToastUtils.showToast(UserInfoShowActivity.this, codeBean.getMsg());
                } else {
                    ToastUtils.showToast(UserInfoShowActivity.this, codeBean.getMsg());
                }
            }

            @Override
            public void onError(String e) {
                Log.e("s", e);
            }
        });
    }
}
