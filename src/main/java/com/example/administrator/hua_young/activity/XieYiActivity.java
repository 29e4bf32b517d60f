/*
 * Shows either the user agreement or the privacy policy in a WebView. The int extra "zhengce"
 * picks which one: 2 sets the privacy policy title and requests agreement 2, while any other
 * value, including 0 when the extra is missing, requests agreement 1. On a 200 reply, the data
 * string is appended to the server's photo path and loaded. The back key walks the WebView history
 * before it leaves the screen.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户协议、隐私政策
 */
public class XieYiActivity extends BaseActivity {
    private TitleWidget titleWidget;
    WebView webView;
    int zhengce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        //设置状态栏的颜色
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        //设置状态栏的图标颜色
        StatusUtil.setSystemStatus(this, true, true);
        // Read before initView, since getMyData inside it chooses the document from this value.
        zhengce = getIntent().getIntExtra("zhengce", 0);
        initView();
    }

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        webView = (WebView) findViewById(R.id.webview);
        // Runs after titleWidget is bound, because the privacy-policy branch sets the title text.
        getMyData();
    }

    /**
     * 用户协议、隐私政策
     */
    private void getMyData() {
        Map<String, Object> map = new HashMap<>();
        if (zhengce == 2) {
            titleWidget.tv_title.setText("隐私政策");
            map.put("agreement", 2);
        } else {
            map.put("agreement", 1);
        }
        HttpClient.postHttp(XieYiActivity.this, "http://203.0.113.10:8080/Young_user/user/agreement", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                // A non-200 reply, or a failed request, leaves the WebView blank and shows no
                // message.
                if (codeBean.getCode().equals("200")) {
                    String data = codeBean.getData();
                    loadWeb(data);
                }
            }

            @Override
            public void onError(String str) {
            }
        });
    }

    /**
     * 加载网页
     */
    public void loadWeb(String s) {
        // For example, data "a.html" loads the server's photo folder plus "a.html".
        String url = "http://203.0.113.10:8080/photo/" + s;
        //覆盖WebView默认通过第三方或者是系统浏览器打开网页的行为，使得网页在WebView中打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only consumes the back key while there is page history. Otherwise the default handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
