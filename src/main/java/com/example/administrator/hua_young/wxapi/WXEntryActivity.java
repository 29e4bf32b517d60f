/*
 * Receives answers from the WeChat SDK: onCreate hands the launching intent to the shared API
 * object, which calls back onReq or onResp. A successful sign-in answer has its code posted to the
 * server. A 200 reply saves the user's id, phone and password in preferences and opens the main
 * screen, while a 500 reply opens phone binding. Both of those replies also clear the screens
 * tracked by FinishActivity. Every path, including errors and other replies, ends by finishing
 * this activity.
 */
package com.example.administrator.hua_young.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.administrator.hua_young.activity.BindPhoneActivity;
import com.example.administrator.hua_young.activity.MainActivity;
import com.example.administrator.hua_young.application.TheApplication;
import com.example.administrator.hua_young.bean.ThirdBean;
import com.example.administrator.hua_young.httpuitls.Constant;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.FinishActivity;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信的回调：登录授权成功时把 code 交给服务器，像 QQ 登录一样处理回答；其它回答（分享、取消）直接关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TheApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any other answer closes the screen with no request, whether it is a share result or a
        // cancelled or refused sign-in.
        if (!(baseResp instanceof SendAuth.Resp) || baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The one-time code from the sign-in answer goes to the server under the key postDatas.
        map.put("postDatas", ((SendAuth.Resp) baseResp).code);
        HttpClient.postHttp(this, Constant.weixinUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                ThirdBean thirdBean = JSONUtils.parserObject(s, ThirdBean.class);
                String code = thirdBean.getCode();
                if (code.equals("200")) {
                    int userid = thirdBean.getData().getUserid();
                    String phone = thirdBean.getData().getPhone();
                    // These go in the huayoung preferences file, which is where the login screen
                    // looks for a saved userid on launch.
                    SharedPreferencesUtil.putSharePreStr(WXEntryActivity.this, "huayoung", "userid", userid + "");
                    SharedPreferencesUtil.putSharePreStr(WXEntryActivity.this, "huayoung", "phone", phone);
                    SharedPreferencesUtil.putSharePreStr(WXEntryActivity.this, "huayoung", "pwd", thirdBean.getData().getPassword());
                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                    FinishActivity.clearActivity();
                } else if (code.equals("500")) {
                    startActivity(new Intent(WXEntryActivity.this, BindPhoneActivity.class));
                    FinishActivity.clearActivity();
                }
                // Also reached for server codes other than 200 and 500, which open nothing.
                finish();
            }

            @Override
            public void onError(String s) {
                finish();
            }
        });
    }
}
