/*
 * Creates the WeChat SDK API object once at process start and registers the app id with it. The
 * object is kept in the static mWxApi, where any class can reach it.
 */
package com.example.administrator.hua_young.application;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class TheApplication extends Application {

    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        //注册到微信
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
