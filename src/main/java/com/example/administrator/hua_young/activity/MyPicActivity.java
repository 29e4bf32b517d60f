/*
 * Shows the signed-in user's photos in a four-column grid, where a tap opens a photo full screen,
 * and supports selecting several photos and deleting them. onResume fetches the photo list,
 * rebuilds the adapter, clears any selection and rebuilds imageList of full image paths for the
 * pager. tv_choose switches between normal mode (flag 0) and edit mode (flag 1). In edit mode each
 * tap toggles an item's check mark and keeps the selected ids in lists and their count in
 * deleteCount in step. A second press on tv_choose posts those ids for deletion, then returns to
 * normal mode and fetches the list again.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.PicListAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.MyPicListBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusBarUtil2;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.GridSpacingItemDecoration;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.ui.pager.view.ImagePagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPicActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ImageView iv_addphoto;
    private PicListAdapter adapter;
    /**
     * List from the last fetch; the positions given to the click callback index into it and, in
     * the same order, into imageList.
     */
    List<MyPicListBean.Date> photos;
    private RelativeLayout iv_back;
    /**
     * Built in the same order as photos, so the pager opens at the same position as the tapped
     * grid cell.
     */
    private ArrayList<MediaDataBean> imageList;
    private String userid;
    private TextView tv_choose;
    /**
     * Count shown on the delete button; it is changed together with lists on every toggle and
     * reset with it after a fetch or a delete.
     */
    private int deleteCount = 0;
    int flag = 0; //0：普通状态；1：编辑状态;
    /**
     * Ids of the selected photos, sent as "photoids" when deleting.
     */
    private ArrayList<Integer> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pic);
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        StatusBarUtil2.StatusBarLightMode(this);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume makes photos added in AddPhotoActivity appear on return.
        getMyPicList();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        iv_addphoto = (ImageView) findViewById(R.id.iv_addphoto);
        tv_choose = (TextView) findViewById(R.id.tv_choose);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imageList = new ArrayList<>();

        iv_addphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(MyPicActivity.this, AddPhotoActivity.class);
                startActivity(intent1);
            }
        });
        tv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first press only enters edit mode and shows the current count, e.g. "删除(0)";
                // no request is sent.
                if (flag == 0) {
                    tv_choose.setText("删除(" + deleteCount + ")");
                    flag = 1;
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("photoids", lists);
                    HttpClient.postHttp(MyPicActivity.this, "http://203.0.113.10:8080/Young_user/user/deletephoto", map, new HttpCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            // Runs for any successful response without reading s: it resets the
                            // label and mode, refetches, and drops the selection.
                            tv_choose.setText("选中");
                            flag = 0;
                            getMyPicList();
                            lists.clear();
                            deleteCount = 0;
                        }

                        @Override
                        public void onError(String s) {
                        }
                    });
                }

            }
        });
    }

    private void initData() {
        // Four columns, with the spacing decoration given the same column count so that its gaps
        // line up with the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
    }

    private void getMyPicList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user/selectphoto", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("我的照片列表", s);
                MyPicListBean picListBean = JSONUtils.parserObject(s, MyPicListBean.class);
                if (picListBean.getCode().equals("200")) {
                    photos = picListBean.getData();
                    // A new adapter and click listener are created on every fetch, so clicks
                    // always index into the latest photos.
                    adapter = new PicListAdapter(MyPicActivity.this, R.layout.list_item_pic, photos);
                    recyclerView.setAdapter(adapter);
                    //新列表没有选中的照片
                    lists.clear();
                    deleteCount = 0;
                    // In edit mode, the label is refreshed to show the count reset to 0.
                    if (flag == 1) {
                        tv_choose.setText("删除(" + deleteCount + ")");
                    }
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view1, RecyclerView.ViewHolder holder, int position) {
                            if (flag == 0) {
                                //展示大图
                                ImagePagerActivity.start(MyPicActivity.this, imageList, position);
                            } else {
                                //编辑态
                                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_check);
                                // The check mark's visibility is the item's selection state. For
                                // example, selecting two photos and then deselecting one leaves
                                // one id in lists, deleteCount at 1 and the label "删除(1)".
                                if (imageView.isShown()) {
                                    imageView.setVisibility(View.GONE);
                                    // Passing an Integer object makes List.remove drop the
                                    // matching id rather than the element at that index.
                                    lists.remove(Integer.valueOf(photos.get(position).getPhotoid()));
                                    deleteCount = deleteCount - 1;
                                    tv_choose.setText("删除(" + deleteCount + ")");
                                } else {
                                    imageView.setVisibility(View.VISIBLE);
                                    lists.add(Integer.valueOf(photos.get(position).getPhotoid()));
                                    deleteCount = deleteCount + 1;
                                    tv_choose.setText("删除(" + deleteCount + ")");
                                }
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Returning false leaves long presses unconsumed.
                            return false;
                        }
                    });
                    // imageList is cleared before rebuilding, so it holds exactly one entry per
                    // photo, each being the server photo path followed by that photo's getPhoto
                    // value.
                    if (photos != null) {
                        imageList.clear();
                        for (int i = 0; i < photos.size(); i++) {
                            MediaDataBean mediaDataBean = new MediaDataBean();
                            mediaDataBean.setMediaPath("http://203.0.113.10:8080/photo/" + photos.get(i).getPhoto());
                            imageList.add(mediaDataBean);
                        }
                    }

                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }
}
