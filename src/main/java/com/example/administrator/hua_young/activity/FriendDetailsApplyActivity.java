/*
 * Shows one pending friend application and lets the current user accept or reject it. The
 * applicant's name and avatar come from the launching Intent. Each button posts the inherited
 * userid and the applicant id to a different server action. On code "200" both paths broadcast the
 * same "addFd" action, show the server message and close the screen, while "500" only shows the
 * message. The Intent extras are read in onCreate before initView runs, because initView uses name
 * and touxiang at once.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.HashMap;
import java.util.Map;

public class FriendDetailsApplyActivity extends BaseActivity {


    private TitleWidget titleWidget;
    /**
     * Applicant id from the "applyforid" extra. Accept sends it under the key "friendid" and
     * reject under "applyforid".
     */
    String applyforid;
    String name;
    /**
     * File name from the "touxiang" extra, appended to the avatar path when loading the image.
     */
    String touxiang;
    private TextView tv_title;
    private XCRoundImageView iv_logo;
    private RelativeLayout rl_sure, rl_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fd_apply);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);

        // The extras must be stored before initView, which binds name to the title and starts the
        // avatar load with touxiang.
        applyforid = getIntent().getStringExtra("applyforid");
        name = getIntent().getStringExtra("name");
        touxiang = getIntent().getStringExtra("touxiang");
        initView();

    }

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        rl_sure = (RelativeLayout) findViewById(R.id.rl_sure);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        tv_title = (TextView) findViewById(R.id.tv_title2);
        iv_logo = (XCRoundImageView) findViewById(R.id.iv_logo);
        tv_title.setText(name);
        // Loads the avatar as a bitmap from a fixed path plus touxiang, showing the zwt_c
        // placeholder until the load completes.
        Glide.with(this)
                .load("http://203.0.113.10:8080/photo/touxiang/" + touxiang)
                .asBitmap()
                .placeholder(R.mipmap.zwt_c)
                .into(iv_logo);
        rl_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The accept request carries the applicant id under "friendid", while the reject
                // request below uses "applyforid" for the same value.
                Map<String, Object> map = new HashMap<>();
                map.put("userid", userid);
                map.put("friendid", applyforid);
                HttpClient.postHttp2(FriendDetailsApplyActivity.this, "http://203.0.113.10:8080/Young_user/user2/addfriend", map, new HttpCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("s", s);
                        CodeBean codebean = JSONUtils.parserObject(s, CodeBean.class);
                        String code = codebean.getCode();
                        // Only "200" and "500" are handled; any other code leaves the screen open
                        // with no message.
                        if (code.equals("200")) {
                            Intent intent = new Intent();
                            intent.setAction("addFd");
                            // Receivers registered for "addFd" are told to refresh. Reject sends
                            // the very same action, so a listener cannot tell accept from reject.
                            sendBroadcast(intent);
                            ToastUtils.showToast(FriendDetailsApplyActivity.this, codebean.getMsg());
                            // Closing after success keeps the handled application from being
                            // answered a second time from this screen.
                            finish();
                        } else if (code.equals("500")) {
                            ToastUtils.showToast(FriendDetailsApplyActivity.this, codebean.getMsg());

                        }
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
            }
        });
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("userid", userid);
                map.put("applyforid", applyforid);
                HttpClient.postHttp2(FriendDetailsApplyActivity.this, "http://203.0.113.10:8080/Young_user/user2/reject", map, new HttpCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("s", s);
                        CodeBean codebean = JSONUtils.parserObject(s, CodeBean.class);
                        String code = codebean.getCode();
                        // Same handling as accept: "200" broadcasts, shows the message and closes,
                        // "500" only shows the message.
                        if (code.equals("200")) {
                            Intent intent = new Intent();
                            intent.setAction("addFd");
                            sendBroadcast(intent);
                            ToastUtils.showToast(FriendDetailsApplyActivity.this, codebean.getMsg());
                            finish();
                        } else if (code.equals("500")) {
                            ToastUtils.showToast(FriendDetailsApplyActivity.this, codebean.getMsg());

                        }
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
            }
        });
    }

}
