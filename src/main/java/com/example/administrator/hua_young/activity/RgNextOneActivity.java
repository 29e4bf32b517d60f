/*
 * Lets the user pick a body weight on a scrolling wheel and posts it to the server as a profile
 * update before moving on. The user id is read from the "huayoung" shared preferences, where the
 * registration screen stores it. The title bar's right-hand text acts as the next button. The flag
 * and choosedata fields, set by the wheel listener, decide whether the wheel's first entry or the
 * scrolled entry is sent. On a "200" reply the weight is passed on to RgNextTwoActivity.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.FinishActivity;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RgNextOneActivity extends BaseActivity {

    private TitleWidget titleWidget;
    private String userid;
    /**
     * 0 until the wheel reports a selection, then 1; decides which value the next button submits.
     */
    private int flag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rgnext_one);
        // The id stored at registration; every update request from this screen is keyed by it.
        userid = SharedPreferencesUtil.getSharePreStr(RgNextOneActivity.this,"huayoung","userid");
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        initView();
    }

    private void initView() {
        LoopView loopView = (LoopView) findViewById(R.id.loopView);
        final ArrayList<String> hDataList = new ArrayList<>();
        // Sixty entries from "40" to "99": index i shows i + 40, so index 0 is "40" and index 59
        // is "99".
        for (int i = 0; i < 60; i++) {
            hDataList.add("" + (i + 40));
        }
        titleWidget = findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        // The right-hand title text reads "Next step" and is the only control here that submits.
        titleWidget.setRighttv3("下一步");
        titleWidget.tvExplain.setTextColor(Color.parseColor("#FF9408"));
        titleWidget.tvExplain.setTextSize(15);
        titleWidget.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (flag){
                    // With no scroll reported, the wheel still shows its first entry, so "40" is
                    // sent.
                    case 0:String s = hDataList.get(0);
                        setTizhongData(s);
                        break;
                    case 1:
                        setTizhongData2(choosedata);
                        break;
                }
            }
        });
        //滑动事件
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
               // Stores the chosen label for the next click, e.g. index 25 gives "65".
               choosedata= hDataList.get(index);
                flag=1;
            }
        });
        loopView.setItems(hDataList);
        loopView.setInitPosition(0);
        // Set after the wheel is configured, so the first click takes the default branch unless a
        // selection has been reported since.
        flag=0;
    }
    /**
     * Latest label reported by the wheel; it is null until the first selection, which is why flag
     * guards its use.
     */
    String choosedata;
    //未滑动时提交默认体重
    private void setTizhongData(final String weight) {
        // Only the user id and the weight are sent; the birthday and height steps post to the same
        // endpoint with their own single field.
        Map<String,Object> map = new HashMap<>();
        map.put("userid",userid);
        map.put("weight",weight);
        //体重
        HttpClient.postHttp(RgNextOneActivity.this, "http://203.0.113.10:8080/Young_user/user/updatemessage", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s",s);
                // Only a code of "200" advances; any other code shows the server's message and
                // stays here, and a network error is only logged.
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code = codeBean.getCode();
                if (code.equals("200")){
                    ToastUtils.showToast(RgNextOneActivity.this,codeBean.getMsg());
                    Intent intent = new Intent(RgNextOneActivity.this,RgNextTwoActivity.class);
                    // The weight travels as an intent extra, which RgNextTwoActivity reads in
                    // onCreate.
                    intent.putExtra("weight",weight);
                    startActivity(intent);
                    // Handed to FinishActivity.addActivity rather than finished here, so this
                    // screen stays open behind the next one.
                    FinishActivity.addActivity(RgNextOneActivity.this);
                }else{
                    ToastUtils.showToast(RgNextOneActivity.this,codeBean.getMsg());
                }
            }
            @Override
            public void onError(String s) {
                Log.e("s",s);
            }
        });
    }

    //滑动选择后提交所选体重
    private void setTizhongData2(final String s) {
        Map<String,Object> map = new HashMap<>();
        map.put("userid",userid);
        map.put("weight",s);
        //体重
        HttpClient.postHttp(RgNextOneActivity.this, "http://203.0.113.10:8080/Young_user/user/updatemessage", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s",s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code = codeBean.getCode();
                if (code.equals("200")){
                    ToastUtils.showToast(RgNextOneActivity.this,codeBean.getMsg());
                    Intent intent = new Intent(RgNextOneActivity.this,RgNextTwoActivity.class);
                    // choosedata holds the same value as s here, since setTizhongData2 is only
                    // called with it.
                    intent.putExtra("weight",choosedata);
                    startActivity(intent);
                    FinishActivity.addActivity(RgNextOneActivity.this);
                }else{
                    ToastUtils.showToast(RgNextOneActivity.this,codeBean.getMsg());
                }
            }
            @Override
            public void onError(String s) {
                Log.e("s",s);
            }
        });
    }
}
