/*
 * Runs a two-tab messages/friends screen and shows a banner for pending friend requests. It
 * inflates fragment_talk and wires the tab, add-friend and search clicks, then swaps
 * MessageFragment or FriendFragment into the R.id.layout container through the child fragment
 * manager. getApplyData posts the stored userid to applyforUrl and shows or hides the ll_top
 * banner from the reply. It runs on every resume and whenever the messages tab is chosen. The
 * visibility of rl_bottom02 doubles as the "friends tab is active" flag that the reply handler
 * reads.
 */
package com.example.administrator.hua_young.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.AddFriendActivity;
import com.example.administrator.hua_young.activity.ApplyInfoActivity;
import com.example.administrator.hua_young.activity.MessageSearchActivity;
import com.example.administrator.hua_young.base.BaseFragment;
import com.example.administrator.hua_young.bean.FriendBean;
import com.example.administrator.hua_young.httpuitls.Constant;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息
 */

public class TalkFragement2 extends BaseFragment implements View.OnClickListener {

    /**
     * Set in initView; showLeftView and showRightView use it, so they only work after onCreateView
     * has run.
     */
    FragmentManager childFragmentManager;
    private View view;
    private RelativeLayout rl_left;
    private RelativeLayout rl_right;
    private RelativeLayout rl_bottom01;
    private RelativeLayout rl_bottom02;
    private ImageView add_friend;
    private TextView tv_01;
    private TextView tv_02;
    private LinearLayout ll_top;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the root of fragment_talk are not applied.
        view = View.inflate(getActivity(), R.layout.fragment_talk, null);
        // Read before initView and before onResume can call getApplyData, so the request always
        // has this value to send.
        userid = SharedPreferencesUtil.getSharePreStr(getActivity(), "huayoung", "userid");

        initView();
        return view;
    }

    private RelativeLayout rl_search;

    private void initView() {
        rl_left = view.findViewById(R.id.rl_left);
        rl_right = view.findViewById(R.id.rl_right);
        rl_bottom01 = view.findViewById(R.id.rl_bottom01);
        rl_bottom02 = view.findViewById(R.id.rl_bottom02);
        add_friend = view.findViewById(R.id.add_friend);
        tv_01 = view.findViewById(R.id.tv_01);
        tv_02 = view.findViewById(R.id.tv_02);

        ll_top = view.findViewById(R.id.ll_top);
        rl_search = view.findViewById(R.id.rl_search);

        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        add_friend.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        childFragmentManager = getChildFragmentManager();
        // The messages tab is the starting content; each replace creates a fresh fragment instance
        // instead of reusing the earlier one.
        childFragmentManager.beginTransaction().replace(R.id.layout, new MessageFragment()).commit();
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through and are ignored.
        switch (view.getId()) {
            case R.id.add_friend:
                Intent intent = new Intent(getActivity(), AddFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_left:
                showLeftView();
                break;
            case R.id.rl_right:
                showRightView();
                break;
            //消息搜索
            case R.id.rl_search:
                Intent searchIntent = new Intent(getActivity(), MessageSearchActivity.class);
                startActivity(searchIntent);
                break;
        }
    }


    /**
     * Highlights the second label, shows its underline and loads a new FriendFragment. ll_top is
     * hidden because the request banner belongs only to the messages tab.
     */
    private void showRightView() {
        tv_01.setTextColor(Color.parseColor("#999999"));
        tv_02.setTextColor(Color.parseColor("#000000"));
        rl_bottom01.setVisibility(View.GONE);
        rl_bottom02.setVisibility(View.VISIBLE);
        childFragmentManager.beginTransaction().replace(R.id.layout, new FriendFragment()).commit();
        ll_top.setVisibility(View.GONE);
    }


    /**
     * Does not hide ll_top directly; the re-request decides it from the server reply.
     */
    private void showLeftView() {
        tv_01.setTextColor(Color.parseColor("#000000"));
        tv_02.setTextColor(Color.parseColor("#999999"));
        rl_bottom01.setVisibility(View.VISIBLE);
        rl_bottom02.setVisibility(View.GONE);
        childFragmentManager.beginTransaction().replace(R.id.layout, new MessageFragment()).commit();
        // Runs after rl_bottom02 is set to GONE, so the reply handler treats the messages tab as
        // active.
        getApplyData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the banner each time the fragment returns to the foreground, for example after
        // coming back from ApplyInfoActivity.
        getApplyData();
    }

    private String userid;

    /**
     * Sends only userid; the reply is parsed into FriendBean and decides the banner.
     */
    private void getApplyData() {
        Map<String,Object> map = new HashMap<>();
        map.put("userid",userid);
        HttpClient.postHttp2(getActivity(), Constant.applyforUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                FriendBean friendBean = JSONUtils.parserObject(s,FriendBean.class);

                // The code is compared as the string "200"; any other code hides the banner.
                if (friendBean.getCode().equals("200")){
                    List<FriendBean.Data> data = friendBean.getData();
                    // With 2 pending requests on the messages tab the banner shows; on the friends
                    // tab, or with an empty list, it hides.
                    if (data.size()>0 && rl_bottom02.getVisibility() != View.VISIBLE){
                        ll_top.setVisibility(View.VISIBLE);
                        // A new listener replaces the previous one on each successful reply.
                        ll_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ApplyInfoActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else {
                        ll_top.setVisibility(View.GONE);
                    }
                }else {
                    ll_top.setVisibility(View.GONE);
                }
            }

            // Errors change nothing, so the banner keeps whatever visibility it last had.
            @Override
            public void onError(String s) {

            }
        });

    }
}
