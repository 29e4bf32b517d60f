/*
 * Loads the instructors for the business id passed in the launching intent and shows them as a
 * vertical list. onCreate reads that id, builds the views and then sends one POST request. The
 * success callback either binds the returned list to the RecyclerView or hides the list and shows
 * the empty layout. Tapping an instructor opens InstructorActivity with that instructor's id and
 * name plus the same business id. A failed request is only logged, so the screen keeps whatever
 * visibility the layout inflated with.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.SiJiaoAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.InstructorBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstructorListActivity extends BaseActivity {

    private TitleWidget titleWidget;
    private RecyclerView recyclerView;

    private SiJiaoAdapter adapter;
    /**
     * Taken from the "businessid" intent extra. It is sent as the request's "id" parameter and
     * forwarded unchanged to every InstructorActivity opened from this list.
     */
    private String businessid;
    private RelativeLayout rl_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sijiao_list);
        // This must be read before initData runs, because getDataList puts it into the request
        // map. getStringExtra gives null when the extra is absent, and that null is then sent and
        // forwarded as is.
        businessid = getIntent().getStringExtra("businessid");
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        // initView has to run first, since initData and the request callback use recyclerView and
        // rl_empty found there.
        initView();
        initData();

    }

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);


        titleWidget.mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private void initData() {

        // The layout manager is set here, but the adapter is only attached inside the success
        // callback of this request.
        getDataList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

    }

    private void getDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", businessid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young/Android/user/coach", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                InstructorBean bean = JSONUtils.parserObject(s, InstructorBean.class);
                // The code is compared as the string "200". Any other code is handled exactly like
                // an empty list: the list is hidden and the empty layout is shown.
                if (bean.getCode().equals("200")) {
                    // Declared final so the click listener can capture it. The click position
                    // indexes this same list that the adapter displays.
                    final List<InstructorBean.Person> list = bean.getDataTemp().getList();
                    if (list.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.GONE);
                        // A new adapter is built on every successful response, replacing any
                        // earlier one.
                        adapter = new SiJiaoAdapter(InstructorListActivity.this, R.layout.list_item_instructor, list);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                Intent intent = new Intent(InstructorListActivity.this, InstructorActivity.class);
                                // Appending "" turns whatever getId returns into text. For
                                // example, an id of 7 is sent as "7".
                                intent.putExtra("id",list.get(position).getId()+"");
                                intent.putExtra("businessid",businessid);
                                intent.putExtra("coachname",list.get(position).getName());
                                startActivity(intent);
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String s) {
                // Errors are only logged. No visibility changes and no adapter is set.
                Log.e("s", s);
            }
        });
    }
}
