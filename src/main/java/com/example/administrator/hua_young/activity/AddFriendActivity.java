/*
 * Lists the current user's fans and lets the user open a fan's profile or go to a search screen.
 * onCreate reads the stored user id from the "huayoung" preferences and builds an empty vertical
 * list. onResume then posts that id to the fans endpoint, so the list is reloaded every time the
 * screen comes back to the foreground. A successful reply replaces the adapter and wires item
 * clicks to DaRenInfoActivity2. The search row is the only view with a click handler, and it opens
 * SearchFriendActivity.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.AddFensiAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.FensiBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFriendActivity extends BaseActivity implements View.OnClickListener {
    private TitleWidget titleWidget;
    private LinearLayout ll_search;
    private RecyclerView recyclerView;
    /**
     * Read once in onCreate and sent as the only request parameter in getFansData; onCreate always
     * runs before onResume, so it is set before the first load.
     */
    private String userid;
    /**
     * Rebuilt on each successful load rather than updated in place, so the item click listener is
     * attached again every time.
     */
    private AddFensiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        StatusUtil.setUseStatusBarColor(this, 0,Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, false, true);//是否沉浸状态栏
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        initView();
    }




    private void initView() {
        titleWidget= (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));

        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        ll_search.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // No adapter is attached here, so the list stays empty until the first fans reply arrives.
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(this, SearchFriendActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Posts {userid} to the fans endpoint and parses the reply into FensiBean through JSONUtils;
     * the error callback is empty, so a failed request leaves whatever list is already shown.
     */
    private void getFansData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/fans", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("粉丝列表'", s);
                final FensiBean fensiBean = JSONUtils.parserObject(s, FensiBean.class);
                String code = fensiBean.getCode();
                final List<FensiBean.Data> data = fensiBean.getData();
                // The adapter is replaced only when code is "200" and at least one fan is
                // returned; with zero fans an earlier list stays visible.
                if (code.equals("200") && data.size()>0) {
                    adapter = new AddFensiAdapter(AddFriendActivity.this, R.layout.list_item_fensi2, data);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            String isatt = data.get(position).getIsatt();
                            Intent intent = new Intent(AddFriendActivity.this, DaRenInfoActivity2.class);
                            // The flag sent to the profile screen is the inverse of isatt: "1"
                            // becomes "0", and any other value, such as "0", becomes "1".
                            if (isatt.equals("1")) {
                                intent.putExtra("whetherattention", "0");
                            } else {
                                intent.putExtra("whetherattention", "1");
                            }
                            // Concatenating with an empty string turns the fan id into text
                            // whatever its type, e.g. 57 becomes "57".
                            intent.putExtra("otherUserid", "" + data.get(position).getFansid());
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

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list after returning from the search
        // or profile screens.
        getFansData();
    }
}
