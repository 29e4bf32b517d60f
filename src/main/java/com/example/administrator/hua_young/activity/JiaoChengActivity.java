/*
 * Shows the current merchant's videos in a two-column grid. The merchant id comes from the
 * "businessid" entry in the "huayoung" shared preferences, not from the intent, so it depends on
 * that value having been saved earlier. initView sets up the grid once, then initData sends a
 * single request for page 1. A "200" code binds the returned videos and hides the rl_kecheng
 * placeholder. Any other code shows the placeholder, and a request error is ignored.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.JiaoChengVideoAdapter;
import com.example.administrator.hua_young.base.CompatHomeKeyActivity;
import com.example.administrator.hua_young.bean.VideoBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.GridSpacingItemDecoration;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiaoChengActivity extends CompatHomeKeyActivity {

    private TitleWidget titleWidget;
    private RecyclerView recyclerView;
    private RelativeLayout rl_kecheng;
    private List<String> list=new ArrayList<>();
    private JiaoChengVideoAdapter adapter;
    /**
     * Loaded from preferences in onCreate before initData, and sent as the "merchantid" parameter.
     */
    private String businessid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaocheng);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        businessid = SharedPreferencesUtil.getSharePreStr(this,"huayoung","businessid");
        initView();
        initData();

    }

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        rl_kecheng = (RelativeLayout) findViewById(R.id.rl_kecheng);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // GridLayoutManager extends LinearLayoutManager, which is why it can be held in this type.
        // It lays out 2 items per row, and with VERTICAL orientation the rows scroll up and down.
        LinearLayoutManager layoutManager = new GridLayoutManager(this,2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration is added only once here. Each further addItemDecoration call would stack
        // another decoration on top of it.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 14, true));
        // Tells RecyclerView that changes in adapter content do not change the RecyclerView's own
        // size, so it can skip re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // Only page 1 is ever requested. Nothing in this class asks for later pages.
        int page = 1;
        map.put("page",page);
        map.put("merchantid",businessid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young/Android/user/listVideo", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s",s);
                VideoBean videoBean1 = JSONUtils.parserObject(s,VideoBean.class);

                String code = videoBean1.getCode();
                final List<VideoBean.MyVideo> list = new ArrayList<>();
                // On "200" the placeholder is hidden whether or not the returned list has any
                // items.
                if (code.equals("200")){
                    rl_kecheng.setVisibility(View.GONE);
                    List<VideoBean.MyVideo> list1 = videoBean1.getDataTemp().getList();
                    // The adapter is built on each successful response from the server's list,
                    // using the list_item_sijiao row layout.
                    adapter = new JiaoChengVideoAdapter(JiaoChengActivity.this, R.layout.list_item_sijiao,list1);
                    recyclerView.setAdapter(adapter);
                }else {
                    rl_kecheng.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

}
