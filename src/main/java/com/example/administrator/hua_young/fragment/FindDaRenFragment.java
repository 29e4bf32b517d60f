/*
 * Shows a paged list of people from one peoplenearby endpoint, narrowed by sex and by the stored
 * city, with pull-to-refresh, load-more and a full-screen filter popup. Every loader posts userid
 * and a page number. Depending on the filter it also adds a sex value and the city as address.
 * First-page loaders replace data, install a new SuperStartAdapter and set page to 2, while
 * load-more loaders append to data and advance page. The fields flag, page, data and
 * superStartAdapter are shared by all paths: flag records the last applied filter so refresh and
 * load-more call the matching loaders. The loaders rely on the views, userid and city that
 * onCreateView sets up.
 */
package com.example.administrator.hua_young.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.DaRenInfoActivity2;
import com.example.administrator.hua_young.adapter.SuperStartAdapter;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.DarenBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends LazyFragment, whose loadData hook below starts the first request. The fragment is also
 * the single click listener for the filter bar and for every control inside the popup, so onClick
 * tells them apart by view id.
 */
public class FindDaRenFragment extends LazyFragment implements View.OnClickListener {


    private RecyclerView recyclerView;
    /**
     * Root view kept across onCreateView calls, so the list, the popup and the loaded pages
     * survive when the view is requested again. showPopWindow also uses it as the popup's anchor.
     */
    View view;
    private TwinklingRefreshLayout refreshLayout;

    /**
     * The list on screen. First-page loaders replace it with the parsed list and load-more loaders
     * call addAll on it. Every item click reads data.get(position) from this field at click time,
     * so a click indexes whatever list the field holds at that moment.
     */
    List<DarenBean.Data> data;
    /**
     * Next page number that load-more sends. onRefresh and the confirm button set it to 1, a
     * successful first-page load sets it to 2, and each non-empty load-more adds 1. For example, 2
     * becomes 3 after one appended page, and an empty reply leaves it unchanged.
     */
    private int page = 1;
    /**
     * Null until the first successful first-page load. onLoadMore uses that null to fall back to a
     * refresh, and the load-more callbacks call notifyDataSetChanged and setOnItemClickListener on
     * it.
     */
    private SuperStartAdapter superStartAdapter;
    /**
     * Chooses the loaders that refresh and load-more call. Values 1 and 0 mean all people
     * nationwide and send the same fields; 2 is men and 3 women nationwide; 4 is all, 5 men and 6
     * women in the stored city. loadData and the confirm button set it, and getDatas sets it to 0
     * right after confirm has stored 1.
     */
    private int flag = 0;//标识
    /**
     * Filter bar in the fragment layout; clicking it opens the popup through onClick.
     */
    private LinearLayout ll_shaixuan;
    /**
     * Built once in initPop and reused for every opening, so the views inside it and the sex and
     * juli fields keep their last values between openings.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_top;
    private RelativeLayout rl_all;
    private RelativeLayout rl_man;
    private RelativeLayout rl_women;
    private RelativeLayout rl_tongcheng;
    private RelativeLayout rl_quanguo;
    private TextView tv_all;
    private TextView tv_man;
    private TextView tv_women;
    private TextView tv_tongcheng;
    private TextView tv_quanguo;
    private TextView tv_sure;
    /**
     * Pending sex choice set by the popup rows. It only affects requests once the confirm button
     * maps it, together with juli, to a flag and a first-page loader.
     */
    private int sex = 0;//0全部1男2女
    /**
     * Pending distance choice. With 0 the chosen loaders send the stored city as address; with 1
     * they leave the address key out of the request.
     */
    private int juli = 0;//0同城1全国
    /**
     * Read once on first inflation and sent as the userid field in every request.
     */
    private String userid;
    /**
     * Read once on first inflation. Only the same-city loaders, flags 4 to 6, send it, under the
     * address key.
     */
    private String city;


    /**
     * Builds the view on the first call and returns the same one later. The order inflate, read
     * preferences, initView, initPop, initData matters: the init methods look up views in the
     * inflated layout, and the loaders read userid and city.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A reused view may still be attached to the container from an earlier call. Android
        // rejects adding a child that already has a parent, so it is detached here before being
        // returned.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.fragment_daren, container, false);
            // Both values come from the preferences file named huayoung and are read only in this
            // branch. Later changes to them are not picked up by this fragment's requests.
            userid = SharedPreferencesUtil.getSharePreStr(getActivity(), "huayoung", "userid");
            city = SharedPreferencesUtil.getSharePreStr(getActivity(), "huayoung", "city");


            initView();
            initPop();
            initData();
        }
        return view;
    }

    /**
     * Binds the list, the refresh layout and the filter bar. It also installs the refresh
     * listener, which dispatches on flag to the matching loader.
     */
    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refreshLayout);
        ll_shaixuan = (LinearLayout) view.findViewById(R.id.ll_shaixuan);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh always starts again from page 1, whatever the filter. The refresh
                // loaders for flags 0, 1, 4, 5 and 6 send this field; those for flags 2 and 3 send
                // a literal 1.
                page = 1;
                // There is no default branch: a flag outside 0 to 6 posts nothing, though page has
                // still been reset.
                switch (flag) {
                    case 0:
                        getRefreshDatas();
                        break;
                    case 1:
                        getRefreshAllDatas();
                        break;
                    case 2:
                        getRefreshManDatas();
                        break;
                    case 3:
                        getRefreshWomenDatas();
                        break;
                    case 4:
                        getRefreshCityAllDatas();
                        break;
                    case 5:
                        getRefreshCityManDatas();
                        break;
                    case 6:
                        getRefreshCityWomenDatas();
                        break;
                }
                // This notifies the adapter held when this line runs. Each loader's onSuccess
                // builds its own new adapter and sets it on the RecyclerView.
                if (superStartAdapter != null) {
                    superStartAdapter.notifyDataSetChanged();
                }

                // The refresh indicator is closed here in the listener rather than in the loader
                // callbacks, so closing it does not depend on onSuccess or onError.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Before a first page has loaded there is nothing to add to, so the flag's first
                // page is loaded as a refresh does.
                if (superStartAdapter == null) {
                    onRefresh(refreshLayout);
                    return;
                }
                // Same flag mapping as onRefresh. Each load-more loader sends the current page
                // field and advances it only when the reply holds items.
                switch (flag) {
                    case 0:
                        getRefreshMore();
                        break;
                    case 1:
                        getRefreshMoreAllDatas();
                        break;
                    case 2:
                        getRefreshMoreManDatas();
                        break;
                    case 3:
                        getRefreshMoreWomenDatas();
                        break;
                    case 4:
                        getRefreshMoreCityAllDatas();
                        break;
                    case 5:
                        getRefreshMoreCityManDatas();
                        break;
                    case 6:
                        getRefreshMoreCityWomenDatas();
                        break;
                }
                // Like finishRefreshing, this runs once postHttp has returned rather than from the
                // callbacks. The fallback branch above returns before reaching this line.
                refreshLayout.finishLoadmore();
            }
        });
        ll_shaixuan.setOnClickListener(this);
    }

    /**
     * Load-more for flag 6: the women value, the stored city as address and the current page. It
     * appends to data and calls superStartAdapter, which onLoadMore only lets it do once an
     * adapter exists.
     */
    private void getRefreshMoreCityWomenDatas() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("sex", "女");
        map.put("address", city);
        map.put("page", page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                // The raw reply is logged at error level before parsing. On failure, onError only
                // logs under the second tag, so neither path touches data, page or the adapter.
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                List<DarenBean.Data> dataMore = darenBean.getData();
                // An empty page leaves page and data as they were and shows a toast that there is
                // no more data. The next pull asks for the same page again.
                if (dataMore.size() > 0) {
                    data.addAll(dataMore);

                    superStartAdapter.notifyDataSetChanged();
                    // Advanced only after items arrive. For example, if page 3 returns items, the
                    // next load-more requests page 4.
                    page = page + 1;
                    // Replaces the listener set by the first-page load with one of the same
                    // behaviour. Both read the data field when an item is clicked, so appended
                    // items resolve through either listener.
                    superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // This int shadows the String field userid inside the callback. It
                            // holds the clicked person's id, which is turned into a String by
                            // concatenation for the intent extra.
                            int userid = data.get(position).getUserid();
                            String whetherattention = data.get(position).getWhetherattention();

                            // DaRenInfoActivity2 receives the clicked person's id under
                            // otherUserid and that item's whetherattention value as it came from
                            // the reply.
                            Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                            intent.putExtra("otherUserid", "" + userid);
                            intent.putExtra("whetherattention", whetherattention);
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据了!");
                }

            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * Refresh for flag 6. It sends the same fields as getCityWomenData, but the page comes from
     * the field, which onRefresh has just set to 1.
     */
    private void getRefreshCityWomenDatas() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("sex", "女");
        map.put("address", city);
        map.put("page", page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                // The field is overwritten before the null test below. With a null list the
                // adapter and page stay as they were, while data already holds null.
                data = darenBean.getData();
                // Every result installs a new adapter, an empty one too, and moves page to 2.
                if (data != null) {
                    superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                    recyclerView.setAdapter(superStartAdapter);
                    page = 2;
                    superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            int userid = data.get(position).getUserid();
                            String whetherattention = data.get(position).getWhetherattention();

                            Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                            intent.putExtra("otherUserid", "" + userid);
                            intent.putExtra("whetherattention", whetherattention);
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
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * Load-more for flag 5: the men value, the stored city as address and the current page. On a
     * non-empty reply it appends, notifies and advances page; on an empty one it shows the toast.
     */
    private void getRefreshMoreCityManDatas() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("sex", "男");
        map.put("address", city);
        map.put("page", page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                List<DarenBean.Data> dataMore = darenBean.getData();
                if (dataMore.size() > 0) {
                    // Appends to the same list object the current adapter was built with rather
                    // than replacing the field, so earlier items keep their positions.
                    data.addAll(dataMore);

                    superStartAdapter.notifyDataSetChanged();
                    page = page + 1;
                    superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            int userid = data.get(position).getUserid();
                            String whetherattention = data.get(position).getWhetherattention();

                            Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                            intent.putExtra("otherUserid", "" + userid);
                            intent.putExtra("whetherattention", whetherattention);
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据了!");
                }

            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * Refresh for flag 5. It sends userid, the men value, the city as address and the page field
     * that onRefresh reset to 1.
     */
    private void getRefreshCityManDatas() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("sex", "男");
        map.put("address", city);
        map.put("page", page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                data = darenBean.getData();
                // Only a parsed list installs the new adapter and moves page to 2. A missing list
                // leaves the old adapter and page untouched.
                if (data != null) {
                    superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                    recyclerView.setAdapter(superStartAdapter);
                    page = 2;
                    superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            int userid = data.get(position).getUserid();
                            String whetherattention = data.get(position).getWhetherattention();

                            Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                            intent.putExtra("otherUserid", "" + userid);
                            intent.putExtra("whetherattention", whetherattention);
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
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * Load-more for flag 4. loadData starts with that flag, so this is the load-more path in use
     * until a different filter is confirmed.
     */
    private void getRefreshMoreCityAllDatas() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("address", city);
        map.put("page", page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                List<DarenBean.Data> dataMore = darenBean.getData();
                // The toast is the only feedback for an empty page. Page and data stay unchanged,
                // so another pull retries the same page.
                if (dataMore.size() > 0) {
                    data.addAll(dataMore);

                    superStartAdapter.notifyDataSetChanged();
                    page = page + 1;
                    superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            int userid = data.get(position).getUserid();
                            String whetherattention = data.get(position).getWhetherattention();

                            Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                            intent.putExtra("otherUserid", "" + userid);
                            intent.putExtra("whetherattention", whetherattention);
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据了!");
                }

            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * Refresh for flag 4, the same fields as getCityAllData. The new adapter is installed for every
     * result, so an empty one empties the list.
     */
    private void getRefreshCityAllDatas() {
        // No sex key is sent; this is the request the confirm button uses for the all-sexes choice
        // in the same city.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("address", city);
        map.put("page", page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                data = darenBean.getData();
                if (data != null) {
                    superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                    recyclerView.setAdapter(superStartAdapter);
                    // The reply answered page 1, so 2 is the next page load-more will ask for.
                    page = 2;
                    superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            int userid = data.get(position).getUserid();
                            String whetherattention = data.get(position).getWhetherattention();

                            Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                            intent.putExtra("otherUserid", "" + userid);
                            intent.putExtra("whetherattention", whetherattention);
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
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * Load-more for flag 3: the women value with no address key, so the request is not limited to
     * the stored city.
     */
    private void getRefreshMoreWomenDatas() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("sex", "女");
        map.put("page", page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                List<DarenBean.Data> dataMore = darenBean.getData();
                if (dataMore.size() > 0) {
                    data.addAll(dataMore);

                    superStartAdapter.notifyDataSetChanged();
                    page = page + 1;
                    superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            int userid = data.get(position).getUserid();
                            String whetherattention = data.get(position).getWhetherattention();

                            Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                            intent.putExtra("otherUserid", "" + userid);
                            intent.putExtra("whetherattention", whetherattention);
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据了!");
                }

            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * Refresh for flag 3. It sends a literal page 1 rather than reading the field, which onRefresh
     * has set to 1 anyway.
     */
    private void getRefreshWomenDatas() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("sex", "女");
        map.put("page", 1);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                data = darenBean.getData();
                // Same null guard as the same-city refreshes: only a parsed list replaces the
                // adapter and sets page to 2.
                if (data != null) {
                    superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                    recyclerView.setAdapter(superStartAdapter);
                    page = 2;
                    superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            int userid = data.get(position).getUserid();
                            String whetherattention = data.get(position).getWhetherattention();

                            Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                            intent.putExtra("otherUserid", "" + userid);
                            intent.putExtra("whetherattention", whetherattention);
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
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * Load-more for flag 2: the men value with no address key and the current page, appending to
     * data on a non-empty reply.
     */
    private void getRefreshMoreManDatas() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("sex", "男");
        map.put("page", page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                List<DarenBean.Data> dataMore = darenBean.getData();
                if (dataMore.size() > 0) {
                    data.addAll(dataMore);

                    superStartAdapter.notifyDataSetChanged();
                    page = page + 1;
                    superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            int userid = data.get(position).getUserid();
                            String whetherattention = data.get(position).getWhetherattention();

                            Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                            intent.putExtra("otherUserid", "" + userid);
                            intent.putExtra("whetherattention", whetherattention);
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据了!");
                }

            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * Refresh for flag 2, with a literal page 1. It installs a new adapter for whatever getData
     * returns, without the null test that the women and same-city refreshes apply.
     */
    private void getRefreshManDatas() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("sex", "男");
        map.put("page", 1);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                data = darenBean.getData();
                superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                recyclerView.setAdapter(superStartAdapter);
                page = 2;
                superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        int userid = data.get(position).getUserid();
                        String whetherattention = data.get(position).getWhetherattention();

                        Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                        intent.putExtra("otherUserid", "" + userid);
                        intent.putExtra("whetherattention", whetherattention);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * Load-more for flag 1. It sends only userid and page, the same request that getRefreshMore
     * builds for flag 0.
     */
    private void getRefreshMoreAllDatas() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("page", page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                List<DarenBean.Data> dataMore = darenBean.getData();
                if (dataMore.size() > 0) {
                    data.addAll(dataMore);

                    superStartAdapter.notifyDataSetChanged();
                    page = page + 1;
                    superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            int userid = data.get(position).getUserid();
                            String whetherattention = data.get(position).getWhetherattention();

                            Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                            intent.putExtra("otherUserid", "" + userid);
                            intent.putExtra("whetherattention", whetherattention);
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据了!");
                }

            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * Refresh for flag 1. It has the same fields as getRefreshDatas, with page taken from the
     * field that onRefresh set to 1.
     */
    private void getRefreshAllDatas() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("page", page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                data = darenBean.getData();
                superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                recyclerView.setAdapter(superStartAdapter);
                page = 2;
                superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        int userid = data.get(position).getUserid();
                        String whetherattention = data.get(position).getWhetherattention();

                        Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                        intent.putExtra("otherUserid", "" + userid);
                        intent.putExtra("whetherattention", whetherattention);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * Load-more for flag 0, the value getDatas leaves in flag after the all-nationwide choice is
     * confirmed.
     */
    private void getRefreshMore() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("page", page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                List<DarenBean.Data> dataMore = darenBean.getData();
                if (dataMore.size() > 0) {
                    data.addAll(dataMore);

                    superStartAdapter.notifyDataSetChanged();
                    page = page + 1;
                    superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            int userid = data.get(position).getUserid();
                            String whetherattention = data.get(position).getWhetherattention();

                            Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                            intent.putExtra("otherUserid", "" + userid);
                            intent.putExtra("whetherattention", whetherattention);
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据了!");
                }

            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * Refresh for flag 0. It sends userid and the page field, which is 1 here, and on success
     * replaces data and the adapter and sets page to 2.
     */
    private void getRefreshDatas() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("page", page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                data = darenBean.getData();
                superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                recyclerView.setAdapter(superStartAdapter);
                page = 2;
                superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        int userid = data.get(position).getUserid();
                        String whetherattention = data.get(position).getWhetherattention();

                        Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                        intent.putExtra("otherUserid", "" + userid);
                        intent.putExtra("whetherattention", whetherattention);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * A RecyclerView lays out no rows without a layout manager. This vertical LinearLayoutManager
     * is set once, during the first onCreateView, so every adapter the loaders install later uses
     * it.
     */
    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * First page for the all-nationwide choice. It sends userid and the page field, which the
     * confirm button has just set to 1.
     */
    private void getDatas() {
        // This overwrites the 1 that onClick stored just before calling here. After this choice,
        // refresh and load-more go through case 0, whose requests carry the same fields as case 1.
        flag = 0;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("page", page);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                data = darenBean.getData();
                superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                recyclerView.setAdapter(superStartAdapter);
                // Set only on success. After a failed request, page keeps the 1 from the confirm
                // button.
                page = 2;
                superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        int userid = data.get(position).getUserid();
                        String whetherattention = data.get(position).getWhetherattention();

                        Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                        intent.putExtra("otherUserid", "" + userid);
                        intent.putExtra("whetherattention", whetherattention);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * First page for flag 3 (women, nationwide). The adapter is replaced for every result.
     */
    private void getWomenData() {
        // Sends a literal page 1. The confirm button also resets the page field, but this request
        // does not read it.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("sex", "女");
        map.put("page", 1);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                data = darenBean.getData();
                // A reply without a list leaves the previous adapter on screen and page at the 1
                // set by the confirm button.
                if (data != null) {
                    superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                    recyclerView.setAdapter(superStartAdapter);
                    page = 2;
                    superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            int userid = data.get(position).getUserid();
                            String whetherattention = data.get(position).getWhetherattention();

                            Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                            intent.putExtra("otherUserid", "" + userid);
                            intent.putExtra("whetherattention", whetherattention);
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
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * First page for flag 2: the men value, no address key and a literal page 1. The parsed list
     * always becomes data and backs a new adapter.
     */
    private void getManData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("sex", "男");
        map.put("page", 1);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                data = darenBean.getData();
                superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                recyclerView.setAdapter(superStartAdapter);
                page = 2;
                superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        int userid = data.get(position).getUserid();
                        String whetherattention = data.get(position).getWhetherattention();

                        Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                        intent.putExtra("otherUserid", "" + userid);
                        intent.putExtra("whetherattention", whetherattention);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * First-page request with only userid and a literal page 1. The result replaces data and the
     * adapter and sets page to 2, like the other first-page loaders.
     */
    private void getAllData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("page", 1);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                data = darenBean.getData();
                superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                recyclerView.setAdapter(superStartAdapter);
                page = 2;
                superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        int userid = data.get(position).getUserid();
                        String whetherattention = data.get(position).getWhetherattention();

                        Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                        intent.putExtra("otherUserid", "" + userid);
                        intent.putExtra("whetherattention", whetherattention);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * The first list shown comes from getCityAllData, which sends the stored city. flag is 4, as for a
     * confirmed same-city filter, so refresh and load-more keep to the stored city.
     */
    @Override
    protected void loadData() {
        // Set before the request, so a refresh or load-more started while it is pending already
        // uses the same-city loaders.
        flag = 4;
        getCityAllData();
    }

    /**
     * Handles the filter bar, the popup's ll_top area, the five choice rows and the confirm
     * button. Row clicks only record sex or juli and restyle the rows: the chosen row gets
     * shape_juxing_bg_cheng with white text, and the others get shape_juxing_bg with #282828 text.
     * Nothing is requested until confirm.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_shaixuan:
                showPopWindow();
                break;
            // Dismisses without applying the choices. The recorded sex and juli remain for the
            // next opening, but flag, page and the list do not change.
            case R.id.ll_top:
                popupWindow.dismiss();
                break;
            case R.id.rl_all:
                sex = 0;
                rl_all.setBackgroundResource(R.drawable.shape_juxing_bg_cheng);
                rl_man.setBackgroundResource(R.drawable.shape_juxing_bg);
                rl_women.setBackgroundResource(R.drawable.shape_juxing_bg);
                tv_all.setTextColor(Color.parseColor("#ffffff"));
                tv_man.setTextColor(Color.parseColor("#282828"));
                tv_women.setTextColor(Color.parseColor("#282828"));
                break;
            case R.id.rl_man:
                sex = 1;
                rl_all.setBackgroundResource(R.drawable.shape_juxing_bg);
                rl_man.setBackgroundResource(R.drawable.shape_juxing_bg_cheng);
                rl_women.setBackgroundResource(R.drawable.shape_juxing_bg);
                tv_all.setTextColor(Color.parseColor("#282828"));
                tv_man.setTextColor(Color.parseColor("#ffffff"));
                tv_women.setTextColor(Color.parseColor("#282828"));
                break;
            // Only the two distance rows change here; the sex rows keep their styling because the
            // sex and distance choices are independent.
            case R.id.rl_quanguo:
                juli = 1;
                rl_tongcheng.setBackgroundResource(R.drawable.shape_juxing_bg);
                rl_quanguo.setBackgroundResource(R.drawable.shape_juxing_bg_cheng);
                tv_quanguo.setTextColor(Color.parseColor("#ffffff"));
                tv_tongcheng.setTextColor(Color.parseColor("#282828"));
                break;
            case R.id.rl_tongcheng:
                juli = 0;
                rl_tongcheng.setBackgroundResource(R.drawable.shape_juxing_bg_cheng);
                rl_quanguo.setBackgroundResource(R.drawable.shape_juxing_bg);
                tv_quanguo.setTextColor(Color.parseColor("#282828"));
                tv_tongcheng.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.rl_women:
                sex = 2;
                rl_all.setBackgroundResource(R.drawable.shape_juxing_bg);
                rl_man.setBackgroundResource(R.drawable.shape_juxing_bg);
                rl_women.setBackgroundResource(R.drawable.shape_juxing_bg_cheng);
                tv_all.setTextColor(Color.parseColor("#282828"));
                tv_man.setTextColor(Color.parseColor("#282828"));
                tv_women.setTextColor(Color.parseColor("#ffffff"));
                break;
            // Confirm maps the pair (sex, juli) to a flag and a first-page loader. In this class
            // sex only takes 0, 1 or 2 and juli only 0 or 1, so exactly one of the six branches
            // runs. For example, men nationwide (sex 1, juli 1) gives flag 2 and getManData.
            case R.id.tv_sure:
                popupWindow.dismiss();
                // Reset so the new filter does not continue the previous filter's page count. The
                // chosen loader sets page to 2 once its reply arrives.
                page = 1;
                if (sex == 0 && juli == 0) {
                    flag = 4;
                    getCityAllData();
                } else if (sex == 1 && juli == 0) {
                    flag = 5;
                    getCityManData();
                } else if (sex == 2 && juli == 0) {
                    flag = 6;
                    getCityWomenData();
                } else if (sex == 0 && juli == 1) {
                    flag = 1;
                    getDatas();
                } else if (sex == 1 && juli == 1) {
                    flag = 2;
                    getManData();
                } else if (sex == 2 && juli == 1) {
                    flag = 3;
                    getWomenData();
                }

                break;
        }
    }

    /**
     * First page for flag 6: the women value, the stored city as address and a literal page 1. On
     * success it replaces data and the adapter and sets page to 2.
     */
    private void getCityWomenData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("sex", "女");
        map.put("address", city);
        map.put("page", 1);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                data = darenBean.getData();
                superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                recyclerView.setAdapter(superStartAdapter);
                page = 2;
                superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        int userid = data.get(position).getUserid();
                        String whetherattention = data.get(position).getWhetherattention();

                        Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                        intent.putExtra("otherUserid", "" + userid);
                        intent.putExtra("whetherattention", whetherattention);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }


    /**
     * First page for flag 5: the men value, the stored city as address and a literal page 1. It
     * has the same success handling as the other first-page loaders.
     */
    private void getCityManData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("sex", "男");
        map.put("address", city);
        map.put("page", 1);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                data = darenBean.getData();
                superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                recyclerView.setAdapter(superStartAdapter);
                page = 2;
                superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        int userid = data.get(position).getUserid();
                        String whetherattention = data.get(position).getWhetherattention();

                        Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                        intent.putExtra("otherUserid", "" + userid);
                        intent.putExtra("whetherattention", whetherattention);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }

    /**
     * First page for flag 4. It is used both by loadData and by the confirm button for all sexes
     * in the same city, and it sends userid, address and a literal page 1.
     */
    private void getCityAllData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);
        map.put("address", city);
        map.put("page", 1);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/peoplenearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("达人", s);
                DarenBean darenBean = JSONUtils.parserObject(s, DarenBean.class);
                data = darenBean.getData();
                // The parsed list becomes data and backs the new adapter without a null test.
                // Later load-more calls append to this same list object.
                superStartAdapter = new SuperStartAdapter(getActivity(), R.layout.list_item_daren, data);
                recyclerView.setAdapter(superStartAdapter);
                page = 2;
                superStartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        int userid = data.get(position).getUserid();
                        String whetherattention = data.get(position).getWhetherattention();

                        Intent intent = new Intent(getActivity(), DaRenInfoActivity2.class);
                        intent.putExtra("otherUserid", "" + userid);
                        intent.putExtra("whetherattention", whetherattention);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onError(String s) {
                Log.e("达人失败", s);
            }
        });
    }


    /**
     * Inflates the filter sheet once with a null parent, since a PopupWindow is not part of the
     * fragment's view tree. Every control in the sheet is routed to this fragment's onClick.
     */
    private void initPop() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shaixuan_bottom, null, false);

        // 第二个参数和第三个参数分别代表弹窗的宽高，这里设置成全屏
        popupWindow = new PopupWindow(inflate,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll_top = (LinearLayout) inflate.findViewById(R.id.ll_top);
        rl_all = (RelativeLayout) inflate.findViewById(R.id.rl_all);
        rl_man = (RelativeLayout) inflate.findViewById(R.id.rl_man);
        rl_women = (RelativeLayout) inflate.findViewById(R.id.rl_women);
        rl_tongcheng = (RelativeLayout) inflate.findViewById(R.id.rl_tongcheng);
        rl_quanguo = (RelativeLayout) inflate.findViewById(R.id.rl_quanguo);
        tv_all = (TextView) inflate.findViewById(R.id.tv_all);
        tv_man = (TextView) inflate.findViewById(R.id.tv_man);
        tv_women = (TextView) inflate.findViewById(R.id.tv_women);
        tv_tongcheng = (TextView) inflate.findViewById(R.id.tv_tongcheng);
        tv_quanguo = (TextView) inflate.findViewById(R.id.tv_quanguo);
        tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);


        //popwindow显示或消失时的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置popwindow外其他区域可操作
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // With clipping disabled the window may extend past the screen bounds, so the MATCH_PARENT
        // size is not trimmed to the screen.
        popupWindow.setClippingEnabled(false);
        // The ll_top click closes the popup through onClick, leaving any row choices recorded but
        // not applied.
        ll_top.setOnClickListener(this);
        rl_all.setOnClickListener(this);
        rl_man.setOnClickListener(this);
        rl_women.setOnClickListener(this);
        rl_tongcheng.setOnClickListener(this);
        rl_quanguo.setOnClickListener(this);
        // Only this button turns the recorded sex and juli into a new flag and request.
        tv_sure.setOnClickListener(this);

    }

    /**
     * Shows the popup over the fragment's root view with bottom gravity and no offset. Because its
     * size is MATCH_PARENT, it covers the whole window.
     */
    private void showPopWindow() {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

}
