/*
 * Shows a list of circle posts whose source depends on the title passed in the launching Intent:
 * "全部推荐" loads all recommended posts and "收藏" loads the user's collected posts. onCreate reads
 * that title and the stored user id, builds the vertical list with the title in the bar, and then
 * initData picks one of two loaders. Both loaders post the user id, parse the reply into QuanBean
 * and, on code "200", install a QuanAdapter whose item clicks open ArticelActivity for the tapped
 * post. Loading happens once per creation, not on resume.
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
import com.example.administrator.hua_young.adapter.QuanAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.QuanBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllTuiJianActiviy extends BaseActivity {
    private TitleWidget titleWidget;
    /**
     * Extra "titleName" from the launching Intent; it is shown in the bar and also selects which
     * list initData loads, so callers must pass one of the two exact strings.
     */
    String titleName;
    private RecyclerView recyclerView;
    private String userid;
    private QuanAdapter adapter;
    private List<String> lists = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_tuijian);
        StatusUtil.setUseStatusBarColor(this, 0,Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);//是否沉浸状态栏
        // If the extra is missing this is null, and initData then matches neither branch and loads
        // nothing.
        titleName = getIntent().getStringExtra("titleName");
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        // initView must run before initData because the loaders' callbacks call setAdapter on
        // recyclerView, which is only assigned in initView.
        initView();

        initData();

    }


    private void initView() {
        titleWidget= (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitle(titleName);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));


        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);


        LinearLayoutManager layoutManager = new LinearLayoutManager(AllTuiJianActiviy.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

    }

    private void initData() {
        // Calling equals on the literal keeps a null title from throwing; any title other than the
        // two checked leaves the list empty.
        if ("全部推荐".equals(titleName)) {
            getAllDatas();
        } else if ("收藏".equals(titleName)) {
            getMyColletDatas();
        }
    }

    //我的收藏
    private void getMyColletDatas() {

        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(AllTuiJianActiviy.this, "http://203.0.113.10:8080/Young_user/user2/collect", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                QuanBean quanBean = JSONUtils.parserObject(s, QuanBean.class);
                // Only code "200" installs an adapter; any other code, like the empty error
                // callback, leaves the list as it was.
                if (quanBean.getCode().equals("200")){
                    quanBean.getPhoto();
                    // Kept final so the click listener reads the same list the adapter shows,
                    // indexing it by the clicked position.
                    final List<QuanBean.Data> data = quanBean.getData();
                    adapter = new QuanAdapter(AllTuiJianActiviy.this, R.layout.list_item_quan_tuijian,data);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent = new Intent(AllTuiJianActiviy.this, ArticelActivity.class);
                            int youngquanid = data.get(position).getYoungid();
                            // The int post id is sent as a string under the key "youngquanid",
                            // e.g. 12 becomes "12".
                            intent.putExtra("youngquanid", "" + youngquanid);
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onError(String s) {
            }
        });
    }


    //全部推荐
    private void getAllDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(AllTuiJianActiviy.this, "http://203.0.113.10:8080/Young_user/user2/Youngcircleall", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                QuanBean quanBean = JSONUtils.parserObject(s, QuanBean.class);
                if (quanBean.getCode().equals("200")){
                    quanBean.getPhoto();
                    final List<QuanBean.Data> data = quanBean.getData();
                    adapter = new QuanAdapter(AllTuiJianActiviy.this, R.layout.list_item_quan_tuijian,data);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent = new Intent(AllTuiJianActiviy.this, ArticelActivity.class);
                            int youngquanid = data.get(position).getYoungid();
                            intent.putExtra("youngquanid", "" + youngquanid);
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }

            }

            @Override
            public void onError(String s) {
            }
        });
    }
}
