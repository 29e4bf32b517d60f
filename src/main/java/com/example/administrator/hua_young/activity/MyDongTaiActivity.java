/*
 * Shows a paged, vertical list of posts fetched from the server for one user: either the signed-in
 * user, whose id comes from shared preferences, or another user whose id arrives in the launching
 * intent. onCreate picks the user and the mode, binds the views and registers a broadcast
 * receiver. onResume and each "refreshLogo" broadcast reload page 1 through getDongTaiData, which
 * also switches between the list and the empty view. Pull-to-refresh rebuilds the adapter from the
 * first page, and load-more appends later pages to the shared date list. The page field carries
 * the next page number between these calls, and all three requests post the same userid and page
 * fields to one endpoint.
 */
package com.example.administrator.hua_young.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.DongTaiAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.DontTaiBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDongTaiActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_camara;
    private RelativeLayout rl_empty;
    /**
     * Next page to request. It is set to 2 whenever a first page builds an adapter and goes up by
     * one after each non-empty load-more, so after pages 1 and 2 have loaded it holds 3.
     */
    private int page = 1;
    private String userid;
    private DongTaiAdapter findListAdapter;
    /**
     * Rows of the latest first-page response; load-more appends to this list and then notifies the
     * adapter that was built from it.
     */
    List<DontTaiBean.Data> date;
    /**
     * True when showing the signed-in user's own posts; it is passed to every adapter this
     * activity creates.
     */
    boolean ismy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dongtai);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        // Any non-null "daren" extra means another user's posts are shown, using "otherUserid" and
        // hiding the camera button; without it the signed-in user's own posts are shown.
        String daren = getIntent().getStringExtra("daren");
        initView();
        // Registered here and unregistered in onDestroy, so registration and removal stay paired
        // over the activity's life.
        registerBoradcastReceiver();
        if (daren != null) {
            userid = getIntent().getStringExtra("otherUserid");
            tv_title.setText("动态");
            iv_camara.setVisibility(View.GONE);
            ismy = false;

        } else {
            userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
            tv_title.setText("我的动态");
            iv_camara.setVisibility(View.VISIBLE);
            ismy = true;
        }
        // Only the layout manager is set up here; the first data load happens in onResume, which
        // runs after onCreate.
        initData();
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("refreshLogo");
        //注册广播
        registerReceiver(broadcastReceiver, myIntentFilter);
    }

    /**
     * While registered, reloads the first page whenever a "refreshLogo" broadcast arrives.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getDongTaiData();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that coming back from another screen, such as the post composer
        // opened by the camera button, shows page 1 again.
        getDongTaiData();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_camara = (ImageView) findViewById(R.id.iv_camara);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resets paging so that getRefrshDatas asks for the first page; finishRefreshing
                // runs right after the request is issued rather than from its callback.
                page = 1;
                getRefrshDatas();
                if (findListAdapter != null)
                    findListAdapter.notifyDataSetChanged();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //首页未加载成功时先加载第一页
                if (findListAdapter == null) {
                    getRefrshDatas();
                } else {
                    // An adapter exists only after a first page has loaded, so date is non-null
                    // when getRefreshMore appends to it.
                    getRefreshMore();
                }
                refreshLayout.finishLoadmore();
            }

        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_camara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyDongTaiActivity.this, SendDongTaiActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Always requests page 1, whatever the page field holds. On code 200 with rows, it installs a
     * new adapter and sets page to 2; on code 200 with an empty list, it hides the refresh layout
     * and shows rl_empty. Other codes and errors are only logged.
     */
    private void getDongTaiData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("page", 1);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/dynamicbyuserid", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                DontTaiBean dontTaiBean = JSONUtils.parserObject(s, DontTaiBean.class);
                int code = dontTaiBean.getCode();
                if (200 == code) {
                    date = dontTaiBean.getData();
                    if (date.size() > 0) {
                        findListAdapter = new DongTaiAdapter(MyDongTaiActivity.this, R.layout.list_item_dongtai, date, ismy);
                        recyclerView.setAdapter(findListAdapter);
                        page = 2;
                        refreshLayout.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

    /**
     * Requests the page held in page. page is still 1 whenever findListAdapter is null, because
     * both are set only together. On code 200 it builds a fresh adapter over the result and sets
     * page to 2. Unlike getDongTaiData, it does not switch between the list and the empty view.
     */
    private void getRefrshDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("page", page);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/dynamicbyuserid", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                DontTaiBean dontTaiBean = JSONUtils.parserObject(s, DontTaiBean.class);
                int code = dontTaiBean.getCode();
                if (200 == code) {
                    date = dontTaiBean.getData();
                    findListAdapter = new DongTaiAdapter(MyDongTaiActivity.this, R.layout.list_item_dongtai, date, ismy);
                    recyclerView.setAdapter(findListAdapter);
                    page = 2;

                }
            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });

    }

    /**
     * Fetches the current page. For example, with page 2 and ten rows returned, date grows by ten,
     * the adapter is notified and page becomes 3. An empty page shows a no-more-data toast and
     * leaves page unchanged, so the next load-more asks for the same page again.
     */
    private void getRefreshMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("page", page);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/dynamicbyuserid", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                DontTaiBean dontTaiBean = JSONUtils.parserObject(s, DontTaiBean.class);
                int code = dontTaiBean.getCode();
                if (200 == code) {
                    List<DontTaiBean.Data> dateMore = dontTaiBean.getData();
                    if (dateMore.size() > 0) {
                        date.addAll(dateMore);
                        findListAdapter.notifyDataSetChanged();
                        page++;
                    } else {
                        ToastUtils.showToast(MyDongTaiActivity.this, "没有更多数据了!");
                    }
                }

            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call made in onCreate.
        unregisterReceiver(broadcastReceiver);
    }
}
