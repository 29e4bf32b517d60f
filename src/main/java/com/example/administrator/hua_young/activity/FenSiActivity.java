/*
 * Shows the fans list (flag 0) or the followed list (flag 1) for the logged-in user, or for the
 * user named by the "darenjinfo" extra. onCreate loads ids and views, fires the request for the
 * chosen list, then registers a receiver for "delete" broadcasts. Each broadcast carries a row
 * position and a followed id; deleteItemData posts an unfollow request and, when it returns, drops
 * that row from the shared data list. Fan rows open DaRenInfoActivity2 and can arm a follow button
 * that posts for the logged-in user and broadcasts "refreshLogo". The receiver registered in
 * onCreate is removed in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.FensiAdapter;
import com.example.administrator.hua_young.adapter.GuanzhuAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.AddGuanZhuBean;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.FensiBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FenSiActivity extends BaseActivity implements View.OnClickListener {

    private TitleWidget titleWidget;
    private RecyclerView recyclerview;
    /**
     * 0 selects fans and 1 selects followed users. Other values load nothing, while the search
     * click treats every non-zero value as the follow search.
     */
    int flag;
    private FensiAdapter adapter;
    private GuanzhuAdapter adapter2;
    private LinearLayout ll_hasdata;
    private RelativeLayout rl_nodata;
    private RelativeLayout rl_search;
    /**
     * Overwritten by otherid when present, so list requests query the viewed user. Follow and
     * unfollow requests re-read the logged-in id from preferences instead.
     */
    private String userid;
    /**
     * Holds the followed list only. It is set solely by getGuanzhuData, and positions from
     * "delete" broadcasts index into it.
     */
    List<AddGuanZhuBean.Data> data;
    String otherid;//被访问的用户ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fensi);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        flag = getIntent().getIntExtra("flag", 0);
        otherid = getIntent().getStringExtra("darenjinfo");
        if (otherid != null) {
            userid = otherid;

        }
        initView();
        initData();
        // Registered last, after the list request has been sent. Its lifetime runs to onDestroy,
        // which must keep the matching unregisterReceiver call.
        registerBoradcastReceiver();
    }
    //动态注册广播
    public void registerBoradcastReceiver() {
        // Only the "delete" action is matched; any other broadcast never reaches onReceive.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("delete");
        //注册广播
        registerReceiver(broadcastReceiver, myIntentFilter);
    }

    /**
     * Both extras default to 0 when absent. For example, an intent with position 2 and attentionid
     * 15 leads to deleteItemData(2, 15).
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("delete")) {
               int position= intent.getIntExtra("position",0);
                int attentionid = intent.getIntExtra("attentionid", 0);
                deleteItemData(position,attentionid);

            }
        }
    };

    /**
     * Posts the logged-in user id with attentionid. In the success callback it removes the row at
     * position from data and redraws adapter2. The response body is only logged and its code is
     * not read. position must be a valid index into data, or List.remove throws
     * IndexOutOfBoundsException.
     */
    private void deleteItemData(final int position, int attentionid) {
        Map<String, Object> map = new HashMap<>();
        // Taken from preferences rather than the userid field, because that field may hold the
        // viewed user's id.
        map.put("userid", SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid"));
        map.put("attentionid", attentionid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/deleteattention", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                // data and adapter2 stay null on the fans screen, since only getGuanzhuData
                // assigns them. There a delete broadcast just sends the request.
                if (data != null) {
                    data.remove(position);
                }
                if (adapter2!=null){
                    // Redrawing every row reflects the shift in indices: after removing index 2 of
                    // 5 items, the former index 3 becomes index 2, so later broadcasts must use
                    // the new positions.
                    adapter2.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });

    }

    private void initView() {
        titleWidget = findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        switch (flag) {
            case 0:
                titleWidget.setTitle("粉丝");
                break;
            case 1:
                titleWidget.setTitle("关注");
                break;

        }

        recyclerview = findViewById(R.id.recyclerview);
        ll_hasdata = findViewById(R.id.ll_hasdata);
        rl_nodata = findViewById(R.id.rl_nodata);
        rl_search = findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

    }

    private void initData() {
        switch (flag) {
            case 0:
                getFansData();
                break;
            case 1:
                getGuanzhuData();
                break;
        }

    }

    private void getGuanzhuData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/attention", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                AddGuanZhuBean guanZhuBean = JSONUtils.parserObject(s, AddGuanZhuBean.class);
                // Only a "200" reply fills data and installs the adapter. Otherwise data stays
                // null and the placeholders are left as the layout defines them.
                if (guanZhuBean.getCode().equals("200")) {
                    data = guanZhuBean.getData();
                    // The field list itself is handed to the adapter, which is the list
                    // deleteItemData removes from before notifying adapter2.
                    adapter2 = new GuanzhuAdapter(FenSiActivity.this, R.layout.list_item_fensi, data);
                    recyclerview.setAdapter(adapter2);
                    // Both callbacks are empty: taps do nothing, and long presses return false so
                    // they are not consumed.
                    adapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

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


    private void getFansData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/fans", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("粉丝列表'", s);
                FensiBean fensiBean = JSONUtils.parserObject(s, FensiBean.class);
                String code = fensiBean.getCode();
                // This local list is separate from the data field of followed users, so fans rows
                // are never touched by deleteItemData.
                final List<FensiBean.Data> data = fensiBean.getData();
                if (code.equals("200")) {
                    // An empty list with code "200" changes nothing on screen. The placeholder is
                    // shown only for a non-"200" code, via the else below. FenSi2Activity handles
                    // these two cases the other way round.
                    if (data.size() > 0) {
                        adapter = new FensiAdapter(FenSiActivity.this, R.layout.list_item_fensi3, data);
                        recyclerview.setAdapter(adapter);
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                //点粉丝消息时，把这个人的userid传到另一个activity，根据这个userid去查另一个人的信息
                                //未关注时，点关注按钮把对方添加进关注列表
                                final TextView tv_state = holder.itemView.findViewById(R.id.tv_state);
                                final RelativeLayout rl_guanzhu = holder.itemView.findViewById(R.id.rl_guanzhu);
                                // isatt "1" is passed on as whetherattention "0", and any other
                                // value as "1".
                                String isatt = data.get(position).getIsatt();
                                Intent intent = new Intent(FenSiActivity.this, DaRenInfoActivity2.class);
                                if (isatt.equals("1")) {
                                    intent.putExtra("whetherattention", "0");
                                } else {
                                    intent.putExtra("whetherattention", "1");

                                }

                                // Appending "" passes the fans id as a String under "otherUserid".
                                intent.putExtra("otherUserid", data.get(position).getFansid() + "");
                                startActivity(intent);

                                // This button listener exists only after the row has been tapped
                                // once, and each tap installs a fresh one. Other isatt values
                                // attach nothing.
                                if (isatt.equals("1")) {//未关注
                                    rl_guanzhu.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Map<String, Object> map = new HashMap<>();
                                            //关注人是登录的用户，不是被查看的用户
                                            map.put("userid", SharedPreferencesUtil.getSharePreStr(FenSiActivity.this, "huayoung", "userid"));
                                            // The followed id comes from the captured fans list at
                                            // the tapped position.
                                            map.put("attentionid", data.get(position).getFansid());
                                            HttpClient.postHttp(FenSiActivity.this, "http://203.0.113.10:8080/Young_user/user2/insertattention", map, new HttpCallBack() {
                                                @Override
                                                public void onSuccess(String s) {
                                                    Log.e("s", s);
                                                    CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                                                    String code = codeBean.getCode();
                                                    // "200" relabels the row and broadcasts
                                                    // "refreshLogo"; "500" shows the server message;
                                                    // other codes do nothing.
                                                    if (code.equals("200")) {
                                                        tv_state.setText("已关注");
                                                        Intent intent1 = new Intent();
                                                        intent1.setAction("refreshLogo");
                                                        sendBroadcast(intent1);

                                                    } else if (code.equals("500")) {
                                                        ToastUtils.showToast(FenSiActivity.this, codeBean.getMsg());

                                                    }
                                                }

                                                @Override
                                                public void onError(String s) {
                                                    Log.e("s", s);
                                                }
                                            });

                                        }
                                    });


                                } else if (isatt.equals("2")) {


                                }


                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                    }
                } else {
                    // Reached for any non-"200" code, hiding the list container and showing the
                    // empty-state layout.
                    ll_hasdata.setVisibility(View.GONE);
                    rl_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String s) {

            }
        });

    }

    @Override
    protected void onResume() {
        // Lists are not refetched on return; follow-list removals arrive only through the "delete"
        // broadcast.
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                if (flag == 0) {
                    Intent intent = new Intent(FenSiActivity.this, FensiSearchActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FenSiActivity.this, GuanzhuSearchActivity.class);
                    startActivity(intent);

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBoradcastReceiver in onCreate. Unregistering a receiver that was
        // never registered throws IllegalArgumentException, so the two calls must stay matched.
        unregisterReceiver(broadcastReceiver);//注销广播
    }
}
