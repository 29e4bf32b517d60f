/*
 * Shows system messages and opens one in SystemMsgDetailsActivity when it is tapped. getDatas
 * posts an empty parameter map to the system-messages endpoint. On code "200", a non-empty list
 * fills the RecyclerView and hides tv_empty, and an empty list does the reverse. Each tap passes
 * the tapped message's headline, time and content as extras, which the details screen reads back
 * under the same keys.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.SystemMsgAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.SystemBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageActiviy extends BaseActivity {
    private TitleWidget titleWidget;
    private RecyclerView recyclerView;
    private SystemMsgAdapter adapter;
    private List<String> lists = new ArrayList<>();
    private TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        initView();
        initData();
    }

    private void initView() {
        titleWidget = findViewById(R.id.menu_title);

        titleWidget.setBackMiv(R.mipmap.returnbg);


        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));

        recyclerView = findViewById(R.id.recyclerview);
        tv_empty = findViewById(R.id.tv_empty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // VERTICAL is a static constant read through the instance, which Java allows. It is the
        // same value as LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initData() {
        for (int i = 0; i < 10; i++) {
            lists.add("dadsadsa" + i);
        }

        getDatas();


    }

    private void getDatas() {
        Map<String, Object> params = new HashMap<>();

        // The request carries no parameters.
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/systemessages", params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                SystemBean systemBean = JSONUtils.parserObject(data, SystemBean.class);
                // A code other than "200", or a failed request, leaves both views as the layout
                // defines them.
                if (systemBean.getCode().equals("200")) {
                    List<SystemBean.Data> list = systemBean.getData();
                    // Visibility is set in both branches so that only one of the list and tv_empty
                    // is shown. The adapter and its click listener exist only when there is at
                    // least one message.
                    if (list.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.GONE);
                        adapter = new SystemMsgAdapter(SystemMessageActiviy.this, R.layout.list_item_system_message, list);
                        recyclerView.setAdapter(adapter);

                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // position indexes the same list the adapter was built from, so
                                // the extras come from the tapped row. The keys title, time and
                                // content must match the ones SystemMsgDetailsActivity reads.
                                Intent intent = new Intent(SystemMessageActiviy.this, SystemMsgDetailsActivity.class);
                                intent.putExtra("title", list.get(position).getHeadline());
                                intent.putExtra("time", list.get(position).getTime());
                                intent.putExtra("content", list.get(position).getContent());
                                startActivity(intent);
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                    }


                }


            }

            @Override
            public void onError(String error) {

            }
        });

    }
}
