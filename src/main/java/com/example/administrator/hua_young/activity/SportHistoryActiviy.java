/*
 * Lists the signed-in user's exercise log. onCreate reads userid from the huayoung preferences,
 * sets up a vertical RecyclerView, and then posts userid to the exercise-log endpoint. On a
 * response code of "200" the returned entries become a new SportHistoryAdapter. Any other code
 * shows the server's msg as a toast.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.SportHistoryAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.SportHistoryBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportHistoryActiviy extends BaseActivity {
    private TitleWidget titleWidget;
    private RecyclerView recyclerView;
    private SportHistoryAdapter adapter;
    private List<String> lists = new ArrayList<>();
    private String userid;
    private TextView tv01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_history);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        // userid must be read before initData, because getDatas sends it as the only request
        // parameter.
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        initView();
        initData();
    }

    private void initView() {
        titleWidget = findViewById(R.id.menu_title);

        titleWidget.setBackMiv(R.mipmap.returnbg);


        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));

        recyclerView = findViewById(R.id.recyclerview);
        tv01 = findViewById(R.id.tv01);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The layout manager is set here so the RecyclerView can lay out rows as soon as getDatas
        // attaches an adapter.
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initData() {
        getDatas();
    }

    private void getDatas() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        // Each successful response builds a new adapter instead of updating an existing one, so
        // the list shows exactly the latest data.
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user/exerciselog", params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("s", data);
                SportHistoryBean sportHistoryBean = JSONUtils.parserObject(data,
                        SportHistoryBean.class);
                // Success is recognized only by the exact string "200". Any other value takes the
                // toast branch.
                if (sportHistoryBean.getCode().equals("200")) {
                    List<SportHistoryBean.Data> dataList = sportHistoryBean.getData();
                    adapter = new SportHistoryAdapter(SportHistoryActiviy.this
                            , R.layout.list_item_sport, dataList);
                    recyclerView.setAdapter(adapter);

                } else {
                    ToastUtils.showToast(SportHistoryActiviy.this, sportHistoryBean.getMsg());
                }
            }

            // A failed request shows nothing and attaches no adapter, so the list stays empty.
            @Override
            public void onError(String error) {

            }
        });

    }

}
