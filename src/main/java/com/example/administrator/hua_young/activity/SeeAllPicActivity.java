/*
 * Shows one user's photos in a four-column grid and opens a full-screen pager when one is tapped.
 * onCreate takes the user id from the "otherid" intent extra, initView creates imageList, and
 * initData sets up the grid before calling getMyPicList. On a "200" reply the adapter is built
 * from the returned photo list, and each entry is also turned into a MediaDataBean with a full URL
 * in imageList, in the same order, so a tapped grid position picks the matching image in the
 * pager.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.PicListAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.MyPicListBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.StatusBarUtil2;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.GridSpacingItemDecoration;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.ui.pager.view.ImagePagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeeAllPicActivity extends BaseActivity {

    private RelativeLayout iv_back;
    /**
     * Entries from the latest "200" reply; the adapter is built on this list and imageList mirrors
     * it index for index.
     */
    List<MyPicListBean.Date> photos;
    private ImageView iv_addphoto;
    private RecyclerView recyclerView;
    private PicListAdapter adapter;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_pic);
        // The photos shown belong to the user whose id comes in the "otherid" extra; it is sent
        // unchanged as "userid".
        userid = getIntent().getStringExtra("otherid");
        StatusBarUtil2.StatusBarLightMode(this);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        initView();
        initData();
    }


    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        iv_addphoto = (ImageView) findViewById(R.id.iv_addphoto);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created here, before initData starts the request, so the response handler always has a
        // list to append to.
        imageList = new ArrayList<>();

    }


    private void initData() {
        // Four columns in vertical rows; the spacing decoration below is given the same span count
        // of 4.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        //纵向排列
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置间距
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));

        getMyPicList();

    }

    private void getMyPicList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        // On failure only the message is logged and the grid stays empty.
        HttpClient.postHttp(SeeAllPicActivity.this, "http://203.0.113.10:8080/Young_user/user/selectphoto", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("我的照片列表", s);
                MyPicListBean picListBean = JSONUtils.parserObject(s, MyPicListBean.class);
                if (picListBean.getCode().equals("200")) {
                    photos = picListBean.getData();
                    adapter = new PicListAdapter(SeeAllPicActivity.this, R.layout.list_item_pic, photos);
                    recyclerView.setAdapter(adapter);
                    // The grid position is passed straight to the pager with imageList, which
                    // works because imageList is filled in the same order as photos.
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            //预览图片
                            ImagePagerActivity.start(SeeAllPicActivity.this, imageList, position);

                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    // The null check covers only the URL loop; the adapter has already been
                    // created with photos just above.
                    if (photos != null) {

                        for (int i = 0; i < photos.size(); i++) {
                            MediaDataBean mediaDataBean = new MediaDataBean();
                            // Each photo name is appended to the fixed photo path, e.g. "a.jpg"
                            // becomes the base path followed by "a.jpg".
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


    int flag = 0;

    private ArrayList<Integer> lists = new ArrayList<>();
    /**
     * Full-URL preview list handed to the pager; each "200" reply appends to it in photo order.
     */
    private ArrayList<MediaDataBean> imageList;
    private int deleteCount = 0;
}
