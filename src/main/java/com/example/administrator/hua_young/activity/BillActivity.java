/*
 * Lists the logged-in user's bills. onCreate reads the user id from shared preferences, initView
 * sets up a vertical list, and initData posts the id to the selectbill endpoint. On code "200" the
 * returned entries are bound to a new BillAdapter; other codes and network errors leave the list
 * empty.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.BillAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.BillBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillActivity extends BaseActivity{

    private TitleWidget titleWidget;
    private RecyclerView recyclerView;
    private String userid;
    private BillAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        //改变状态栏的颜色
        StatusUtil.setUseStatusBarColor(this, 0,
                Color.parseColor("#33000000"));
        //更改状态栏字体颜色
        StatusUtil.setSystemStatus(this, true, true);

        // Read before initData, which posts it as "userid".
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");

        // initView must run first, because the success callback sets the adapter on recyclerView,
        // which initView looks up.
        initView();
        initData();

    }
    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }
    /**
     * Creates a new adapter from the response on each successful call rather than updating an
     * existing one.
     */
    private void initData(){
        Map<String, Object> map = new HashMap<>();
        map.put("userid",userid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user/selectbill", map, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("s", result);
                BillBean billBean = JSONUtils.parserObject(result, BillBean.class);
                // Any other code leaves no adapter attached, so the list shows nothing and no
                // message appears.
                if (billBean.getCode().equals("200")){
                    List<BillBean.Data> data = billBean.getData();
                    adapter = new BillAdapter(BillActivity.this, R.layout.list_item_bill, data);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }
}
