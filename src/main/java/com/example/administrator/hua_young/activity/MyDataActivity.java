/*
 * Shows the user's health data center: on creation it asks the server for this user's data and
 * writes the weight and height into tv_02 and tv_03. Three rows open the step, weight and height
 * screens.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.MyDataBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人健康数据中心
 */
public class MyDataActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_01;
    private RelativeLayout rl_02;
    private RelativeLayout rl_03;
    private TitleWidget titleWidget;
    private TextView tv_01, tv_02, tv_03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        StatusUtil.setUseStatusBarColor(MyDataActivity.this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(MyDataActivity.this, true, true);
        initView();
        //接口请求获取信息
        getMyDatas();
    }

    private void getMyDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(MyDataActivity.this, "http://203.0.113.10:8080/Young_user/user/mydata", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                MyDataBean myDataBean = JSONUtils.parserObject(s, MyDataBean.class);
                String code = myDataBean.getCode();
                // Only the first entry is read. A 200 response with an empty list leaves the
                // labels unchanged.
                if (code.equals("200") && myDataBean.getData().size() > 0) {
                    String weight = myDataBean.getData().get(0).getWeight();
                    String statura = myDataBean.getData().get(0).getStatura();
                    //设置体重和身高
                    tv_02.setText(weight+"kg");
                    tv_03.setText(statura+"cm");
                } else if (code.equals("500")) {
                    ToastUtils.showToast(MyDataActivity.this, myDataBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        tv_01 = (TextView) findViewById(R.id.tv_01);
        tv_02 = (TextView) findViewById(R.id.tv_02);
        tv_03 = (TextView) findViewById(R.id.tv_03);
        rl_01 = (RelativeLayout) findViewById(R.id.rl_01);
        rl_02 = (RelativeLayout) findViewById(R.id.rl_02);
        rl_03 = (RelativeLayout) findViewById(R.id.rl_03);
        rl_01.setOnClickListener(this);
        rl_02.setOnClickListener(this);
        rl_03.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each row opens its own screen: rl_01 steps, rl_02 weight, rl_03 height.
        switch (view.getId()) {
            case R.id.rl_01:
                Intent stepIntent = new Intent(MyDataActivity.this, StepActivity2.class);
                startActivity(stepIntent);
                break;
            case R.id.rl_02:
                //体重
                Intent weightIntent = new Intent(MyDataActivity.this, TiZhongActivity.class);
                startActivity(weightIntent);
                break;
            case R.id.rl_03:
                Intent heightIntent = new Intent(MyDataActivity.this, ShenGaoActivity.class);
                startActivity(heightIntent);
                break;
        }
    }
}
