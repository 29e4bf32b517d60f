/*
 * Searches for users by a typed text and lists the matches. Tapping a match records a conversation
 * with that user on the server and opens that user's detail screen. One click handler sends the
 * text as both phone and petname, together with the inherited userid. On a 200 response with at
 * least one entry, it builds a new HuiHua2Adapter over that response's list. The item click then
 * calls one of two addConversationData overloads, chosen by whether the entry has remarks, and
 * starts DaRenInfoActivity2 without waiting for that request.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.HuiHua2Adapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.FriendBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_input;
    private ImageView iv_back;
    private TextView tv_choose;
    private RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on every search that returns entries.
     */
    private HuiHua2Adapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_search);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(MessageSearchActivity.this, true, true);
        initView();
    }

    private void initView() {
        et_input = (EditText) findViewById(R.id.et_input);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_choose = (TextView) findViewById(R.id.tv_choose);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageSearchActivity.this.finish();
            }
        });
        tv_choose.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Results are stacked vertically.
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        //绑定线形管理器
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose:
                String s = et_input.getText().toString();
                // Only an exactly empty field is rejected; input of spaces is still sent.
                if (s.equals("")) {
                    ToastUtils.showToast(this, "请输入搜索内容!");
                } else {
                   Map<String,Object> map=new HashMap<>();
                   // The same text goes under both phone and petname so one box can search by
                   // either field, alongside the current user's inherited userid.
                   map.put("phone", s);
                   map.put("petname", s);
                   map.put("userid", userid);
                    //获取数据
                    HttpClient.postHttp(MessageSearchActivity.this, "http://203.0.113.10:8080/Young_user/user2/seekfriend",map, new HttpCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            Log.e("S", s);
                            FriendBean friendBean = JSONUtils.parserObject(s, FriendBean.class);
                            String code = friendBean.getCode();
                            // Only code 200 is acted on; other codes and onError leave the current
                            // list as it was.
                            if (code.equals("200")) {
                                //获取集合数据
                                List<FriendBean.Data> data = friendBean.getData();
                                // An empty result hides the list instead of showing an empty
                                // adapter.
                                if (data.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    adapter = new HuiHua2Adapter(MessageSearchActivity.this, R.layout.list_item_huihua, data);
                                    recyclerView.setAdapter(adapter);
                                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                            // data is the list from this response, so position
                                            // indexes the entries the adapter was built with.
                                            int friendid = data.get(position).getUserid();
                                            String remarks=data.get(position).getRemarks();
                                            // A null remarks value uses the overload that leaves
                                            // the remarks key out of the request; otherwise the
                                            // remarks are sent too.
                                            if(remarks==null){
                                                addConversationData(friendid);
                                            }else {
                                                addConversationData(friendid, remarks);
                                            }
                                            // The detail screen opens right away, in parallel with
                                            // the conversation request. It receives the friend id
                                            // as a string and whetherattention "1".
                                            Intent intent2=new Intent(MessageSearchActivity.this,DaRenInfoActivity2.class);
                                            intent2.putExtra("otherUserid",""+friendid);
                                            intent2.putExtra("whetherattention","1");
                                            startActivity(intent2);


                                        }

                                        @Override
                                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                            // Returning false leaves long presses unconsumed.
                                            return false;
                                        }
                                    });
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onError(String s) {
                        }
                    });
                }
                break;
        }
    }

    /**
     * Asks the server to add a conversation between userid and friendid. The response is parsed,
     * but neither the 200 nor the 500 branch acts, and errors are only logged.
     */
    private void addConversationData(int friendid) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("friendid", friendid);
        HttpClient.postHttp(MessageSearchActivity.this, "http://203.0.113.10:8080/Young_user/user2/addconversation", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code = codeBean.getCode();
                if (code.equals("200")) {
                } else if (code.equals("500")) {
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

    private void addConversationData(int friendid, String remarks) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("friendid", friendid);
        // Because of this null check, calling this overload with null remarks sends the same map
        // as the one-argument version.
        if(remarks!=null){
            map.put("remarks", remarks);
        }
        HttpClient.postHttp(MessageSearchActivity.this, "http://203.0.113.10:8080/Young_user/user2/addconversation", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code = codeBean.getCode();
                if (code.equals("200")) {
                } else if (code.equals("500")) {
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }


}
