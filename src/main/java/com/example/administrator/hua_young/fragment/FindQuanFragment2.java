/*
 * Shows one community page with a round avatar at the top, three shortcut rows and a vertical list
 * loaded from a server for the stored user id. The root view is inflated once and cached in a
 * field. Later onCreateView calls detach and return it, so the views are looked up and the request
 * is sent only on the first call. initView must run before the request, because the response
 * callback writes into the list and avatar views that initView finds. Tapping a list entry opens
 * an article screen with that entry's id, and the shortcut rows open listing or message screens.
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
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.AllTuiJianActiviy;
import com.example.administrator.hua_young.activity.ArticelActivity;
import com.example.administrator.hua_young.activity.SystemMessageActiviy;
import com.example.administrator.hua_young.adapter.QuanAdapter;
import com.example.administrator.hua_young.base.BaseFragment;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.QuanBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.view.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindQuanFragment2 extends BaseFragment implements View.OnClickListener{

    /**
     * A non-null value means the views, listeners and data for this instance are already in place.
     */
    View view;

    private QuanAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout ll_all,ll_collet,ll_system;
    private CustomRoundAngleImageView topImage;

    private List<String> lists;
    private String userid;

    public FindQuanFragment2() {

        lists = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A cached view may still be attached to the container from the previous view creation. A
        // view can have only one parent, so it is removed before being returned to be added again.
        if (view != null) {

            ViewGroup parent = (ViewGroup) view.getParent();

            if (parent != null) {

                parent.removeView(view);

            }

        } else {

            view = View.inflate(getActivity(), R.layout.fragment_young_quan2, null);
            // The user id comes from the "huayoung" preferences and is read only on the first
            // creation, so it stays the same for the life of this instance.
            userid = SharedPreferencesUtil.getSharePreStr(getActivity(),"huayoung","userid");

            initView(view);
            initData();
        }

        return view;
    }

    private void initData() {


        getDatas();

    }

    /**
     * Posts the user id. When the response code is "200", this fills the avatar and replaces the
     * list adapter. Other codes leave the screen unchanged, and request errors are only logged.
     */
    private void getDatas() {

        Map<String, Object> map = new HashMap<>();
        map.put("userid",userid);

        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young_user/user2/Youngcircle", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s",s);
                QuanBean quanBean = JSONUtils.parserObject(s,QuanBean.class);

                if (quanBean.getCode().equals("200")){

                    // The photo URL from the response is loaded into topImage as a bitmap, with a
                    // placeholder image shown until it arrives.
                    String photo = quanBean.getPhoto();
                    // This is final so the click listener below indexes the same list the adapter
                    // shows; for example, position 2 reads the third entry's id.
                    final List<QuanBean.Data> data = quanBean.getData();

                    /*
                    * 加载顶部用户头像
                    * */

                    Glide.with(getActivity())
                            .load(photo)
                            .asBitmap()
                            .placeholder(R.mipmap.zwt_c)
                            .into(topImage);


                    /*
                    * 加载列表
                    * */

                    adapter = new QuanAdapter(getActivity(),R.layout.list_item_quan_tuijian,data);
                    // A new adapter is built for each successful response, so the item click
                    // listener has to be attached to it afterwards.
                    recyclerView.setAdapter(adapter);


                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                            Intent intent = new Intent(getActivity(), ArticelActivity.class);
                            // The integer id is sent as a string extra, so 57 becomes "57" and the
                            // receiving screen must read a string.
                            int youngquanid = data.get(position).getYoungid();
                            intent.putExtra("youngquanid",""+youngquanid);
                            startActivity(intent);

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

                Log.e("s",s);
            }
        });
    }

    /**
     * Looks up the widgets and gives the list a vertical layout manager before any adapter exists,
     * because the response callback only sets the adapter.
     */
    private void initView(View view) {

        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview);
        ll_all = (LinearLayout)view.findViewById(R.id.ll_all);
        ll_collet = (LinearLayout)view.findViewById(R.id.ll_collet);
        ll_system = (LinearLayout)view.findViewById(R.id.ll_system);

        topImage = (CustomRoundAngleImageView)view.findViewById(R.id.iv_avatar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        ll_all.setOnClickListener(this);
        ll_collet.setOnClickListener(this);
        ll_system.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {

        // Both recommendation rows open the same listing screen and differ only in the titleName
        // extra. The system row opens the message screen with no extras.
        switch (view.getId()){

            case R.id.ll_all:

                Intent intent = new Intent(getActivity(), AllTuiJianActiviy.class);
                intent.putExtra("titleName","全部推荐");
                startActivity(intent);

                break;

            case R.id.ll_collet:

                Intent collectIntent = new Intent(getActivity(), AllTuiJianActiviy.class);
                collectIntent.putExtra("titleName","收藏");
                startActivity(collectIntent);

                break;

            case R.id.ll_system:

                Intent systemIntent = new Intent(getActivity(), SystemMessageActiviy.class);
                startActivity(systemIntent);

                break;
        }

    }

}
