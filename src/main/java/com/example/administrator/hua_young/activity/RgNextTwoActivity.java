/*
 * Collects a birth year and month from two scrolling wheels and posts them as one birthday string
 * to the profile-update endpoint, then opens RgNextThreeActivity on a "200" reply. Each wheel's
 * listener stores its label and updates flag, and the year wheel also sets tag. This lets the
 * next-button handler tell which wheels were ever moved and fall back to a wheel's first entry
 * when it was not. The weight chosen on the previous step arrives as an intent extra.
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

public class RgNextTwoActivity extends BaseActivity {
    /**
     * Month label from loopView2; null until that wheel reports a selection.
     */
    String choosedata2;
    /**
     * Year label from loopView; null until that wheel reports a selection.
     */
    String choosedata;
    private String weight;
    private TitleWidget titleWidget;
    private String userid;
    /**
     * Which wheel reported last: 0 for none, 1 for year, 2 for month.
     */
    private int flag=0;
    /**
     * Set to 1 once the year wheel has reported, so a later month selection still knows a year was
     * chosen.
     */
    private int tag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rgnext_two);
        userid = SharedPreferencesUtil.getSharePreStr(RgNextTwoActivity.this,"huayoung","userid");
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        weight = getIntent().getStringExtra("weight");
        initView();
    }

    private void initView() {
        LoopView loopView = (LoopView) findViewById(R.id.loopView);
        LoopView loopView2 = (LoopView) findViewById(R.id.loopView2);
        final ArrayList<String> listyears = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // Years from "1979" to "2038": index i is i + 1979.
            listyears.add("" + (i + 1979));
        }
        final ArrayList<String> listmonths = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Months from "1" to "12": index i is i + 1.
            listmonths.add("" + (i + 1));
        }
        titleWidget = findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.setRighttv3("下一步");
        titleWidget.tvExplain.setTextColor(Color.parseColor("#FF9408"));
        titleWidget.tvExplain.setTextSize(15);
        titleWidget.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (flag){
                    // Neither wheel moved: sends the first entries, "1979" and "1".
                    case 0:String year = listyears.get(0);
                        String month = listmonths.get(0);
                        setBirthData(year,month);
                        break;
                    case 1:
                        //月份可能已在选择年份之前选过
                        String firstMonth = choosedata2 != null ? choosedata2 : listmonths.get(0);
                        // Year moved last. For example, month "5" then year "1990" sends 1990 and
                        // 5, while a year alone sends 1990 and "1".
                        setBirthData(choosedata,firstMonth);
                        break;
                    // Month moved last; tag tells whether the year wheel was moved earlier,
                    // otherwise the default year "1979" is used.
                    case 2:if (tag==0){
                        String firstYear = listyears.get(0);
                        setBirthData(firstYear,choosedata2);
                    }else{
                        setBirthData(choosedata,choosedata2);
                    }
                        break;
                }
            }
        });
        //滑动事件
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
              // flag marks the year as the latest choice, while tag stays 1 for the rest of this
              // screen.
              choosedata= listyears.get(index);
               flag=1;
               tag=1;
            }
        });
        loopView.setItems(listyears);
        loopView.setInitPosition(0);
        loopView2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
              choosedata2= listmonths.get(index);
                // Leaves tag untouched, so case 2 can still use an earlier year in choosedata.
                flag=2;
            }
        });
        loopView2.setItems(listmonths);
        loopView2.setInitPosition(0);
        // Cleared after both wheels are set up, so the first click starts from the default branch
        // unless a wheel has reported since.
        flag=0;
    }

    private void setBirthData(final String year, final String month) {
        Map<String,Object> map = new HashMap<>();
        map.put("userid",userid);
        // The birthday goes as one string, year + "年" + month + "月", e.g. "1990年5月"; year and
        // month are not sent separately.
        map.put("birthday",year+"年"+month+"月");
        HttpClient.postHttp(RgNextTwoActivity.this, "http://203.0.113.10:8080/Young_user/user/updatemessage", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s",s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code = codeBean.getCode();
                // Only "200" advances; other codes show the server message, and errors are only
                // logged.
                if (code.equals("200")){
                    ToastUtils.showToast(RgNextTwoActivity.this,codeBean.getMsg());
                    Intent intent = new Intent(RgNextTwoActivity.this,RgNextThreeActivity.class);
                    startActivity(intent);
                    FinishActivity.addActivity(RgNextTwoActivity.this);
                }else{
                    ToastUtils.showToast(RgNextTwoActivity.this,codeBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s",s);
            }
        });
    }
}
