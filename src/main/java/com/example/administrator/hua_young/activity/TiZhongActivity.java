/*
 * Lists the user's weight history and adds new entries. onCreate gives the RecyclerView a vertical
 * LinearLayoutManager, wires the title bar's 添加 action and loads the history through
 * getWeightData. addWeight posts the trimmed input. On a "200" reply it clears the field and
 * reloads. Every successful reload builds a new TiZhongAdapter from the returned list rather than
 * updating the old one.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.TiZhongAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.WeightBean;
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
 * 体重：历史记录和添加新的体重
 */
public class TiZhongActivity extends BaseActivity {

    private TitleWidget titleWidget;
    private EditText et_weight;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tizhong);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.setRighttv3("添加");
        titleWidget.tvExplain.setTextSize(15);
        titleWidget.tvExplain.setTextColor(Color.parseColor("#FF9408"));
        et_weight = (EditText) findViewById(R.id.et_weight);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The layout manager must be set before rows can be shown. LinearLayoutManager with only a
        // context lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleWidget.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String weight = et_weight.getText().toString().trim();
                // The input is trimmed, so whitespace-only input is rejected. The value is not
                // checked to be a number.
                if (weight.equals("")) {
                    ToastUtils.showToast(TiZhongActivity.this, "请输入体重");
                } else {
                    addWeight(weight);
                }
            }
        });
        getWeightData();
    }

    //体重记录
    private void getWeightData() {
        // Posts only userid. The data list in the reply replaces whatever the RecyclerView showed
        // before, so a reload after an add shows the full list the server returns.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(this, Constant.weightAllUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                WeightBean weightBean = JSONUtils.parserObject(s, WeightBean.class);
                if (weightBean.getCode().equals("200")) {
                    // A new adapter is set on each successful load. With a non-200 code the
                    // previous list stays on screen.
                    recyclerView.setAdapter(new TiZhongAdapter(TiZhongActivity.this, R.layout.list_item_tizhong, weightBean.getData()));
                }
            }

            @Override
            public void onError(String s) {
                // A failed load is only logged, and the previous list stays visible.
                Log.e("s", s);
            }
        });
    }

    private void addWeight(String weight) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("weight", weight);
        HttpClient.postHttp(this, Constant.addweightUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                // The toast shows the server's msg whatever the code is.
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                ToastUtils.showToast(TiZhongActivity.this, codeBean.getMsg());
                if (codeBean.getCode().equals("200")) {
                    // The field is cleared only on success, so a rejected value stays in it for
                    // editing.
                    et_weight.setText("");
                    getWeightData();
                }
            }

            @Override
            public void onError(String s) {
                // A failed add is only logged, and the input is kept.
                Log.e("s", s);
            }
        });
    }
}
