/*
 * Lists the friends of the stored user, fetched from a server. An empty panel replaces the list
 * when none are returned, and pull-to-refresh fetches again. Tapping a friend first posts an
 * add-conversation request, with the friend's remarks when present, and then opens that friend's
 * profile screen. getHXUserInfo looks up a user's chat account through the server, logs the
 * current user into the chat client with the stored phone number when needed, and opens a chat
 * screen. The view and user id are set up in each onCreateView, and initView runs before initData
 * so the list views and refresh listener exist before the first request.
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
import com.example.administrator.hua_young.activity.DaRenInfoActivity2;
import com.example.administrator.hua_young.adapter.HuiHua2Adapter;
import com.example.administrator.hua_young.base.BaseFragment;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.FriendBean;
import com.example.administrator.hua_young.bean.HXBean;
import com.example.administrator.hua_young.easechat.DemoHelper;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendFragment extends BaseFragment {

    View view;

    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private HuiHua2Adapter adapter;
    private RelativeLayout rl_empty,rl_getCode,rl_search;
    /**
     * Read from the "huayoung" preferences in every onCreateView and sent with each request this
     * fragment makes.
     */
    private String userid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root is inflated anew on each call, so the friend list is requested again whenever
        // the view is recreated.
        view = View.inflate(getActivity(), R.layout.fragment_fd,null);

        userid = SharedPreferencesUtil.getSharePreStr(getActivity(),"huayoung","userid");

        initView();

        initData();

        return view;
    }

    private void initView() {
        refreshLayout = (TwinklingRefreshLayout)view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview);
        rl_search = (RelativeLayout)view.findViewById(R.id.rl_search);
        rl_getCode = (RelativeLayout)view.findViewById(R.id.rl_getCode);
        rl_empty = (RelativeLayout)view.findViewById(R.id.rl_empty);

        // The search and code rows in this layout are hidden on this screen.
        rl_search.setVisibility(View.GONE);
        rl_getCode.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // finishRefreshing is called right after the request is issued rather than from
                // its callback, so the indicator does not wait for the response.
                getFriendData();

                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // There is no paging here; load-more only closes its indicator.
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void initData() {

        // The layout manager is set before the first request so that the adapter attached in the
        // callback can lay out its items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        getFriendData();


    }

    /**
     * When the code is "200", a non-empty list shows the recycler and hides the empty panel, and
     * zero friends does the reverse. Other codes and request errors leave both views as they were.
     */
    private void getFriendData() {

        Map<String, Object> map = new HashMap<>();
        map.put("userid",userid);

        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/friend", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {

                Log.e("s",s);

                FriendBean friendBean = JSONUtils.parserObject(s,FriendBean.class);
                if (friendBean.getCode().equals("200")){

                    final List<FriendBean.Data> data = friendBean.getData();

                    if (data.size() > 0){

                        recyclerView.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.GONE);

                        // Each successful fetch builds a new adapter over the fresh data,
                        // replacing the old adapter and its listener.
                        adapter = new HuiHua2Adapter(getActivity(),R.layout.list_item_huihua,data);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                                int friendid = data.get(position).getFriendid();
                                String remarks = data.get(position).getRemarks();

                                // A friend without remarks uses the overload that leaves remarks
                                // out of the request. For example, friendid 12 with remarks "x"
                                // sends userid, friendid 12 and remarks "x".
                                if (remarks == null){

                                    addConversationData(friendid);

                                }else {

                                    addConversationData(friendid,remarks);
                                }



                                // The profile opens right after the conversation request is sent,
                                // without waiting for its reply. whetherattention is sent as "1"
                                // for every entry in this list.
                                Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                                intent.putExtra("otherUserid",""+friendid);
                                intent.putExtra("whetherattention","1");
                                startActivity(intent);

                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });

                    }else {

                        recyclerView.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * Registers a conversation between the stored user and this friend. The reply's code is
     * parsed, but the "200" and "500" branches are empty, so only the raw reply and errors reach
     * the log.
     */
    private void addConversationData(int friendid) {

        Map<String, Object> map = new HashMap<>();
        map.put("userid",userid);
        map.put("friendid",friendid);

        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/addconversation", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {

                Log.e("s",s);

                CodeBean codeBean = JSONUtils.parserObject(s,CodeBean.class);
                String code = codeBean.getCode();

                if (code.equals("200")){



                }else if (code.equals("500")){



                }
            }

            @Override
            public void onError(String s) {
                Log.e("s",s);
            }
        });
    }

    /**
     * Sends the same request as the overload above, plus remarks. Because of the null check, a
     * null remarks value produces exactly the one-argument request.
     */
    private void addConversationData(int friendid,String remarks) {

        Map<String, Object> map = new HashMap<>();
        map.put("userid",userid);
        map.put("friendid",friendid);

        if (remarks != null){

            map.put("remarks",remarks);
        }

        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/addconversation", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {

                Log.e("s",s);

                CodeBean codeBean = JSONUtils.parserObject(s,CodeBean.class);
                String code = codeBean.getCode();

                if (code.equals("200")){



                }else if (code.equals("500")){



                }
            }

            @Override
            public void onError(String s) {
                Log.e("s",s);
            }
        });
    }

    /**
     * Resolves the friend's chat account, then opens a chat screen that uses the returned phone as
     * both easemobUserName and userName and passes petname through.
     */
    private void getHXUserInfo(int friendid, final String petname) {

        // The current user's phone number serves as both the chat user name and the password when
        // a login is needed.
        final String hxNumber = SharedPreferencesUtil.getSharePreStr(getActivity(),"huayoung","phone");

        Map<String, Object> map = new HashMap<>();
        // The friend's id, not the stored user id, is sent under the key userid.
        map.put("userid",friendid);

        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user/huanxin", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                HXBean hxBean = JSONUtils.parserObject(s,HXBean.class);

                if (hxBean.getCode().equals("200")){

                    final String otherPhone = hxBean.getData().getPhone();

                    // If the chat client already has a logged-in session, the chat opens at once.
                    // Otherwise it opens only after login succeeds, and a failed login is only
                    // logged.
                    boolean loggedIn = DemoHelper.getInstance().isLoggedIn();

                    if (loggedIn){
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("easemobUserName",otherPhone);
                        intent.putExtra("userName",otherPhone);
                        intent.putExtra("petname",petname);
                        startActivity(intent);
                    }else {
                        EMClient.getInstance().login(hxNumber, hxNumber, new EMCallBack() {
                            @Override
                            public void onSuccess() {

                                Log.e("onSuccess","onSuccess");

                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("easemobUserName",otherPhone);
                                intent.putExtra("userName",otherPhone);
                                intent.putExtra("petname",petname);
                                startActivity(intent);

                            }

                            @Override
                            public void onError(int i, String s) {

                                Log.e("EMClientonError",s);
                            }

                            @Override
                            public void onProgress(int i, String s) {
                                Log.e("onProgress","onProgress");
                            }
                        });
                    }


                }

            }

            // Request errors are ignored, so no chat screen opens.
            @Override
            public void onError(String s) {

            }
        });
    }

}
