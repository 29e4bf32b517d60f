/*
 * Fetches the user's conversation list from the server on every resume and shows it in a
 * RecyclerView, with an empty-state layout when the list has no entries. Tapping an entry posts
 * the friend's id to fetch that friend's chat account phone, logs into EMClient if no current user
 * is set, and then opens ChatActivity with that phone and the friend's petname. userid is read
 * from SharedPreferences in onCreateView and reused by each request, so onCreateView must run
 * before the resume fetch.
 */
package com.example.administrator.hua_young.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.ChatActivity;
import com.example.administrator.hua_young.adapter.HuiHua2Adapter;
import com.example.administrator.hua_young.base.BaseFragment;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.FriendBean;
import com.example.administrator.hua_young.bean.HXBean;
import com.example.administrator.hua_young.easechat.DemoHelper;
import com.example.administrator.hua_young.httpuitls.Constant;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表，点击进入聊天
 */
public class MessageFragment extends BaseFragment {

    private View view;
    private RecyclerView recyclerView;
    private RelativeLayout rl_empty;
    /**
     * Read once per view creation, not per request, so a change of stored user only takes effect
     * when the view is recreated.
     */
    private String userid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, container, false);
        userid = SharedPreferencesUtil.getSharePreStr(getActivity(), "huayoung", "userid");
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        rl_empty = (RelativeLayout) view.findViewById(R.id.rl_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreateView means that returning from ChatActivity, or
        // any other screen, refreshes the list.
        getConversationData();
    }

    //会话列表
    private void getConversationData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        // On success the callback builds a new adapter each time, so every resume rebuilds the
        // whole list rather than updating the old one.
        HttpClient.postHttp(getActivity(), Constant.conversationUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                FriendBean friendBean = JSONUtils.parserObject(s, FriendBean.class);
                // Only the string code "200" is handled; any other code leaves the previous list
                // and empty-state view as they were, and onError only logs.
                if (friendBean.getCode().equals("200")) {
                    // data is final so the click listener below can index the same list that the
                    // adapter shows; a tapped position maps straight to data.get(position).
                    final List<FriendBean.Data> data = friendBean.getData();
                    // Example: zero conversations shows rl_empty, while three conversations hide
                    // it and the list fills with three rows.
                    rl_empty.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
                    HuiHua2Adapter adapter = new HuiHua2Adapter(getActivity(), R.layout.list_item_huihua, data);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The petname travels unchanged to ChatActivity, while friendid is
                            // only used to look up the chat account.
                            getHXUserInfo(data.get(position).getFriendid(), data.get(position).getPetname());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Returning false leaves long presses unhandled.
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

    //取对方的环信账号，登录后进入聊天
    private void getHXUserInfo(int friendid, final String petname) {
        // hxNumber is the signed-in user's stored phone, used below as both the EMClient login
        // name and password.
        final String hxNumber = SharedPreferencesUtil.getSharePreStr(getActivity(), "huayoung", "phone");
        Map<String, Object> map = new HashMap<>();
        // The server is asked about friendid, not the current user, so the reply's phone is the
        // other party's chat account.
        map.put("userid", friendid);
        HttpClient.postHttp(getActivity(), Constant.huanxinUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                HXBean hxBean = JSONUtils.parserObject(s, HXBean.class);
                // On any code other than "200" nothing opens and no error is shown.
                if (hxBean.getCode().equals("200")) {
                    final String otherPhone = hxBean.getData().getPhone();
                    // Login is skipped when EMClient already reports a current user, so an
                    // existing session is reused and ChatActivity opens at once.
                    if (DemoHelper.getInstance().isLoggedIn()) {
                        startChat(otherPhone, petname);
                    } else {
                        // The chat opens only after a successful login; on failure the error is
                        // logged and the tap has no visible effect.
                        EMClient.getInstance().login(hxNumber, hxNumber, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                startChat(otherPhone, petname);
                            }

                            @Override
                            public void onError(int i, String s) {
                                Log.e("EMClientonError", s);
                            }

                            @Override
                            public void onProgress(int i, String s) {
                            }
                        });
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
     * otherPhone fills both the easemobUserName and userName extras, so ChatActivity receives the
     * same value under two keys alongside petname.
     */
    private void startChat(String otherPhone, String petname) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("easemobUserName", otherPhone);
        intent.putExtra("userName", otherPhone);
        intent.putExtra("petname", petname);
        startActivity(intent);
    }
}
