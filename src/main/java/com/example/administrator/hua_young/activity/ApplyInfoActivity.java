/*
 * Shows application entries for the current user and opens a detail screen for the one tapped.
 * initView builds the vertical list and immediately calls getApplyData, which posts the user id to
 * the applyfor endpoint with HttpClient.postHttp2. On code "200" with at least one entry, an
 * ApplyAdapter fills the list, and each click passes the application's id, nickname and avatar to
 * FriendDetailsApplyActivity and then closes this screen. Data is fetched once, when the activity
 * is created.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.ApplyAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.ApplyBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请消息
 */

public class ApplyInfoActivity extends BaseActivity {
    private TitleWidget titleWidget;
    private RecyclerView recyclerview;
    /**
     * Created only after a successful, non-empty reply; until then the list has no adapter.
     */
    private ApplyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        StatusUtil.setUseStatusBarColor(this, 0,Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);//是否沉浸状态栏
        initView();
    }


    private void initView() {
        titleWidget= (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        recyclerview= (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ApplyInfoActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // Starting the load here means it runs after the list and its layout manager exist, and
        // only once per creation.
        getApplyData();
    }

    private void getApplyData() {
        Map<String, Object> map = new HashMap<>();
        // userid is not a field declared in this class, so the value sent is the one inherited
        // from BaseActivity; unlike the other screens, it is not read from preferences here.
        map.put("userid",userid);
        HttpClient.postHttp2(this, "http://203.0.113.10:8080/Young_user/user2/applyfor", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                final  ApplyBean applyBean = JSONUtils.parserObject(s, ApplyBean.class);
                final String code = applyBean.getCode();
                // Nothing is shown unless code is "200" and the list has at least one entry; the
                // error callback is empty, so a failed request also leaves the list blank.
                if (code.equals("200")) {
                    final List<ApplyBean.Data> data = applyBean.getData();
                    if (data.size() > 0) {
                        adapter = new ApplyAdapter(ApplyInfoActivity.this, R.layout.list_item_apply_guanzhu, data);
                        recyclerview.setAdapter(adapter);
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                Intent intent = new Intent(ApplyInfoActivity.this, FriendDetailsApplyActivity.class);
                                intent.putExtra("applyforid", data.get(position).getApplyforid());
                                intent.putExtra("name", data.get(position).getPetname());
                                intent.putExtra("touxiang", data.get(position).getTouxiang());
                                startActivity(intent);
                                // finish() removes this screen once the detail screen is started,
                                // so pressing back there does not return here; opening it again
                                // fetches the list anew.
                                finish();
                            }
                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                    }

                }
            }

            @Override
            public void onError(String s) {
            }
        });
    }
}
