/*
 * Shows a merchant's course pictures in a two-column grid and opens a full-screen pager when one
 * is tapped. The id arrives as "businessid" and is sent as "merchantid". On a "200" reply
 * imageList is refilled with MediaDataBean entries holding full URLs built from the returned file
 * names, and a new FuWuAdapter over that list is attached. The click listener hands the same list
 * and the tapped position to ImagePagerActivity. Any other reply leaves the grid empty.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.FuWuAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.CoursePictureBean;
import com.example.administrator.hua_young.httpuitls.Constant;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.GridSpacingItemDecoration;
import com.example.administrator.hua_young.view.TitleWidget;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.ui.pager.view.ImagePagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程：商家的课程图片
 */
public class KeChengActivity extends BaseActivity {

    private TitleWidget titleWidget;
    private RecyclerView recyclerView;
    private String businessid;
    /**
     * The adapter and the pager share this list object, which is refilled in place.
     */
    private ArrayList<MediaDataBean> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kecheng);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        businessid = getIntent().getStringExtra("businessid");
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The grid has two columns, matching the span count given to the decoration on the next
        // line.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The decoration is added once here rather than per reply, so reloading does not stack
        // spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 14, true));
        getCourseData();
    }

    private void getCourseData() {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantid", businessid);
        HttpClient.postHttp(this, Constant.listCoursePicturebyidUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                CoursePictureBean bean = JSONUtils.parserObject(s, CoursePictureBean.class);
                if (bean.getCode().equals("200")) {
                    // The list is cleared first so a repeated load does not duplicate pictures.
                    imageList.clear();
                    for (CoursePictureBean.Data data : bean.getData()) {
                        MediaDataBean mediaDataBean = new MediaDataBean();
                        // Each URL is the fixed picture path followed by the stored file name; for
                        // example "a.jpg" becomes ".../picture/a.jpg".
                        mediaDataBean.setMediaPath("http://203.0.113.10:8080/picture/" + data.getDatebaseFileName());
                        imageList.add(mediaDataBean);
                    }
                    // A new adapter is created on every successful reply.
                    FuWuAdapter adapter = new FuWuAdapter(KeChengActivity.this, R.layout.list_item_image2, imageList);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The grid shows imageList directly, so the adapter position is also
                            // the pager's start index.
                            ImagePagerActivity.start(KeChengActivity.this, imageList, position);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Returning false leaves long presses unconsumed.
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
}
