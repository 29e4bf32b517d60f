/*
 * Shows a paged, pull-to-refresh list of posts fetched from the server and reacts to "zan"
 * broadcasts. A first page is loaded through loadData or a pull-down refresh; both replace the
 * shared date list, build a new FindListAdapter over it and set page to 2. Load-more appends the
 * next page to date and advances page only when rows arrive. The broadcast receiver, registered in
 * onCreateView and unregistered in onDestroy, starts a QQ share of one post, reloads from page 1,
 * or marks one listed post as praised in place. Tapping a row opens DongTaiDetailsActivity2 with
 * that row's dynamicid.
 */
package com.example.administrator.hua_young.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.DongTaiDetailsActivity2;
import com.example.administrator.hua_young.adapter.FindListAdapter;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.DontTaiBean;
import com.example.administrator.hua_young.bean.ShareBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.utils.HttpUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindDTFragment extends LazyFragment {
    /**
     * Cached root view. On a later onCreateView it is detached from its old parent and returned
     * again instead of being re-inflated, so initView and initData run only once.
     */
    View view;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Read from shared preferences on first view creation and sent as userid with every list
     * request.
     */
    private String userid;
    private Tencent mTencent;
    /**
     * Share arguments are built in the receiver's network callback and read later on the UI thread
     * by shareToQQ, which is why this is a field rather than a local.
     */
    private Bundle params;
    /**
     * The list behind the adapter. A first-page load replaces it wholesale, load-more grows it
     * with addAll, and the receiver's praise branch edits it in place. Click handlers read it at
     * click time, so a position indexes into its current contents.
     */
    List<DontTaiBean.Data> date;
    private FindListAdapter findListAdapter;
    /**
     * Next page to request. It starts at 1, becomes 2 after a successful first-page load, then
     * grows by one per non-empty load-more, for example 1 to 2 to 3.
     */
    private int page=1;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                // The receiver is registered on both paths, including when a cached view is
                // reused.
                registerBoradcastReceiver();
            } else {
                view = inflater.inflate(R.layout.fragment_blank, container, false);
                userid= SharedPreferencesUtil.getSharePreStr(getActivity(),"huayoung","userid");
                initView();
                initData();
                registerBoradcastReceiver();
            }
        return view;
    }
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // 注册广播
        myIntentFilter.addAction("zan");
        // Only the "zan" action reaches the receiver, which is why onReceive can call equals on
        // the action without a null check.
        getActivity().registerReceiver(broadcastReceiver, myIntentFilter);
    }
    private void initView() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
         refreshLayout= (TwinklingRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView= (RecyclerView) view.findViewById(R.id.recyclerview);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting page first makes the request ask for page 1; the callback then sets
                // page to 2 once the reply succeeds.
                page=1;
                getRefreshData01(page);
                // This refreshes whatever adapter is current now; the replacement adapter built
                // from the new reply is installed later, inside the request callback.
                if (findListAdapter!=null) {
                    findListAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //首页未加载成功时先加载第一页
                if (findListAdapter == null) {
                    getRefreshData01(page);
                } else {
                    getRefreshMoreData();
                }
                refreshLayout.finishLoadmore();
            }


        });

    }
    /**
     * Loads one page. On code 200 it discards the current list and adapter in favour of new ones;
     * any other code, or onError, leaves the list and page unchanged.
     */
    private void getRefreshData01(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid",userid);
        map.put("page",pageIndex);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/dynamic", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                DontTaiBean dontTaiBean = JSONUtils.parserObject(s, DontTaiBean.class);
                final int code = dontTaiBean.getCode();
                if (200 == code) {
                    date = dontTaiBean.getData();
                    findListAdapter = new FindListAdapter(getActivity(), R.layout.list_item_dongtai, date);
                    recyclerView.setAdapter(findListAdapter);
                    page=2;
                    findListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                            Intent intent= new Intent(getActivity(),DongTaiDetailsActivity2.class);
                            // The int id is turned into a String by concatenation, so the detail
                            // screen receives it as a string extra.
                            intent.putExtra("dynamicid",date.get(position).getDynamicid()+"");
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
                Log.e("s", s);
            }
        });
    }

    /**
     * Requests the page held in the field instead of taking a parameter, so it depends on an
     * earlier successful first-page load having set page to 2 or more.
     */
    private void getRefreshMoreData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid",userid);
        map.put("page",page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/dynamic", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                DontTaiBean dontTaiBean = JSONUtils.parserObject(s, DontTaiBean.class);
                final int code = dontTaiBean.getCode();
                if (200 == code) {
                    List<DontTaiBean.Data> date1 = dontTaiBean.getData();
                    // A non-empty reply appends rows and advances page. An empty one only shows a
                    // toast and leaves page as is, so the next load-more asks for the same page
                    // again. Example: with page at 3, five rows arrive, date grows by five and
                    // page becomes 4.
                    if (date1.size()>0) {
                    date.addAll(date1);
                    findListAdapter.notifyDataSetChanged();
                    page=page+1;
                        findListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                                Intent intent= new Intent(getActivity(),DongTaiDetailsActivity2.class);
                                intent.putExtra("dynamicid",date.get(position).getDynamicid()+"");
                                startActivity(intent);
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });

                    }else{
                    ToastUtils.showToast(getActivity(),"没有更多数据了!");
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
     * Only attaches a vertical LinearLayoutManager; list data arrives later from loadData or a
     * refresh.
     */
    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }
    /**
     * Same request and first-page handling as getRefreshData01, but it uses the page field.
     * Callers that want a full reload set page to 1 first, as the receiver does.
     */
    private void getDongTaiData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid",userid);
        map.put("page",page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/dynamic", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                DontTaiBean dontTaiBean = JSONUtils.parserObject(s, DontTaiBean.class);
                final int code = dontTaiBean.getCode();
                if (200 == code) {
                  date = dontTaiBean.getData();
                    findListAdapter = new FindListAdapter(getActivity(), R.layout.list_item_dongtai, date);
                    recyclerView.setAdapter(findListAdapter);
                    page=2;
                    findListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent= new Intent(getActivity(),DongTaiDetailsActivity2.class);
                            intent.putExtra("dynamicid",date.get(position).getDynamicid()+"");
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
                Log.e("s", s);
            }
        });
    }
    // Handles "zan" broadcasts: QQ share, list reload, or marking the praised post by its dynamicid
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The shareqq extra selects the share branch. Without it, the dongtai extra selects a
            // reload, and otherwise the praise branch runs.
            String action = intent.getAction();
            String shareqq=intent.getStringExtra("shareqq");
            if (action.equals("zan")) {
                if ("shareqq".equals(shareqq)) {
                    // Defaults to 0 when the sender put no dynamicid extra.
                    final int dynamicid=intent.getIntExtra("dynamicid",0);
                    Map<String, Object> map = new HashMap<>();
                    map.put("dynamicid",dynamicid);
                HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/fenxiang", map, new HttpCallBack() {

                    @Override
                    public void onSuccess(String s) {
                        Log.e("s",s);
                        ShareBean shareBean = JSONUtils.parserObject(s, ShareBean.class);
                        // ShareBean's code is a string, so success is tested with equals on "200";
                        // any other code, and onError, does nothing.
                        if (shareBean.getCode().equals("200")) {
                            final String data = shareBean.getData().getFenxing();
                            String content=shareBean.getData().getContent();
                            params = new Bundle();
                            params.putInt("req_type", 1);
                            // A null content becomes an empty summary, so the bundle always
                            // carries the key.
                            if (content!=null) {
                                params.putString("summary", content);
                            }else{
                                params.putString("summary","");
                            }
                            params.putString("title", "花young");
                            params.putString("targetUrl", data);
                            params.putString("imageUrl", "http://203.0.113.10/photo/log.png");
                            params.putString("appName", "花young");
                            params.putString("cflag", "其它附加功能");
                            // shareToQQ is posted through OkGo's runOnUiThread so it runs on the
                            // main thread, whatever thread delivered the reply.
                            HttpUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTencent.shareToQQ(getActivity(), params, new MyIUiListener());
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
            }else if ("dongtai".equals(intent.getStringExtra("dongtai"))){
                // Resets paging so that getDongTaiData reloads from the first page.
                page=1;
                getDongTaiData();
            }else{
                    // There is nothing to mark before the first list has loaded.
                    if (date == null || findListAdapter == null) {
                        return;
                    }
                    //点赞的那一条（不在列表里就不变）
                    int dynamicid = intent.getIntExtra("dynamicid", 0);
                    // The loop does not stop at the first match, so every row with this dynamicid
                    // is updated and the adapter is notified once per match.
                    for (DontTaiBean.Data row : date) {
                        if (row.getDynamicid() == dynamicid) {
                            row.setPraise(1);
                            // praisenumber must hold a decimal integer string; for example, "12"
                            // becomes "13", while null or non-numeric text makes Integer.parseInt
                            // throw.
                            row.setPraisenumber(String.valueOf(Integer.parseInt(row.getPraisenumber()) + 1));
                            findListAdapter.notifyDataSetChanged();
                        }
                    }
                }
         }
    }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the activity stops delivering broadcasts
        // to this fragment.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void loadData() {
        // Called through LazyFragment. It reuses getDongTaiData, so it loads whatever page the
        // field holds, which is 1 on a fresh fragment.
        getDongTaiData();
    }
    /**
     * Share listener whose callbacks are all empty, so completion, errors and cancellation are
     * ignored.
     */
    class MyIUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Hands every activity result to the Tencent SDK so it can finish share flows; request code
     * 10100 is also passed to handleResultData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new MyIUiListener());
        if (requestCode == 10100) {
            Tencent.handleResultData(data, new MyIUiListener());
        }
    }

}
