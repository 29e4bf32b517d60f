/*
 * Shows one merchant's detail page, taking the merchant id and a picture file name from the
 * launching intent and drawing the header images from that name. It then sends two POST requests
 * with the id: one for the merchant details and one for the merchant's promotions. The details
 * callback fills the text views, keeps facility and location strings in fields, builds facility
 * labels and a horizontal picture strip whose items open a full-screen pager. The promotions
 * callback adds one label per entry. Clicks open related screens with the id, dial the shown
 * number, open a map with the stored coordinates, or ask the server before opening the complaint
 * form.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.FuWuAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.base.MultiItemTypeAdapter;
import com.example.administrator.hua_young.bean.BsActiveBean;
import com.example.administrator.hua_young.bean.BuniessDetailsBean;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.CustomRoundAngleImageView;
import com.example.administrator.hua_young.view.FlowLayout;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.ui.pager.view.ImagePagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for every clickable view bound in initView, and onClick switches on
 * the view id.
 */
public class CompanyDetailsActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout ll_sijiao;
    private LinearLayout ll_kecheng;
    private LinearLayout ll_jiaocheng;
    private TextView tv_people;
    private TextView tv_01;
    private TextView tv_02;
    private TextView tv_03;
    private TextView tv_price;
    private TextView tv_phone;
    private TextView tv_address;
    private LinearLayout ll_phone;
    private FlowLayout flowlayout_hot2;
    private LinearLayout ll_tousu;
    private FlowLayout flowlayout_hot;
    /**
     * Comes from the "businessid" intent extra. It is sent as "merchantid" in every request and
     * passed on to the instructor, course, tutorial and complaint screens.
     */
    private String businessid;
    private TextView tv_title;
    private TextView tv_name;
    private ImageView iv_back;
    private CustomRoundAngleImageView iv_avatar;
    private LinearLayout ll_mianfei;
    private LinearLayout ll_huodong;
    private RecyclerView recyclerview;
    private FuWuAdapter adapter;
    /**
     * Receives picture URLs in the details callback; initLeftView declares a local list with the
     * same name that hides this field inside that method.
     */
    private List<String> lists = new ArrayList<>();
    private String userid;
    /**
     * Holds the number from the details response; the dial click reads the text view instead of
     * this field.
     */
    private String tel;
    private ArrayList titles = new ArrayList<>();
    /**
     * Is set in initView and used by both network callbacks to inflate label views, so initView
     * must run before initData.
     */
    private LayoutInflater mInflater;
    private String imagurl;
    private ImageView iv_bg;
    private LinearLayout ll_hdandmianfei;
    private TextView tv_bottom;
    /**
     * These strings are copied from the details response. The facility ones are read by
     * initLeftView, while lon, lat and name are forwarded by the address click and stay null until
     * the response arrives.
     */
    String lon, lat, name, meal_bar, nutritious, fruits, towel, pingpang, gymnasium, slippers, badminton, closet, water_bar, bike_room;
    String child_area, billiards, water, coach_room, dance, yoga, swim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_details);
        // Both extras are read before initView, which builds image URLs from imagurl; a missing
        // extra is null, and string concatenation turns it into the text "null" in the URL.
        businessid = getIntent().getStringExtra("businessid");
        imagurl = getIntent().getStringExtra("imagurl");
        // The saved user id is only sent with the complaint eligibility check.
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, false);
        // The view setup must come first, because the callbacks started by initData write into
        // these views and use mInflater.
        initView();
        initData();
    }

    private void initView() {
        ll_sijiao = (LinearLayout) findViewById(R.id.ll_sijiao);
        ll_kecheng = (LinearLayout) findViewById(R.id.ll_kecheng);
        ll_jiaocheng = (LinearLayout) findViewById(R.id.ll_jiaocheng);
        tv_people = (TextView) findViewById(R.id.tv_people);
        tv_01 = (TextView) findViewById(R.id.tv_01);
        tv_02 = (TextView) findViewById(R.id.tv_02);
        tv_03 = (TextView) findViewById(R.id.tv_03);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        ll_tousu = (LinearLayout) findViewById(R.id.ll_tousu);
        flowlayout_hot = (FlowLayout) findViewById(R.id.flowlayout_hot);
        flowlayout_hot2 = (FlowLayout) findViewById(R.id.flowlayout_hot2);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_avatar = (CustomRoundAngleImageView) findViewById(R.id.iv_avatar);
        ll_mianfei = (LinearLayout) findViewById(R.id.ll_mianfei);
        ll_huodong = (LinearLayout) findViewById(R.id.ll_huodong);
        ll_hdandmianfei = (LinearLayout) findViewById(R.id.ll_hdandmianfei);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_sijiao.setOnClickListener(this);
        ll_kecheng.setOnClickListener(this);
        ll_jiaocheng.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        ll_tousu.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_bottom.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        mInflater = this.getLayoutInflater();
        // The picture strip scrolls sideways; its adapter is only set once the details response
        // lists pictures.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(layoutManager);

        // The avatar is decoded as a bitmap and shows the placeholder until the download finishes.
        Glide.with(this).load("http://203.0.113.10:8080/picture/" + imagurl)
                .asBitmap()
                .placeholder(R.mipmap.zwt_c)
                .into(iv_avatar);
        // The background reuses the same picture URL as the avatar.
        Glide.with(this).load("http://203.0.113.10:8080/picture/" + imagurl).placeholder(R.mipmap.zwt_c).into(iv_bg);
        // Color a fixed part of the bottom text, counted from its end
        String msg = tv_bottom.getText().toString().trim();
        SpannableStringBuilder style = new SpannableStringBuilder(msg);
        // The span is placed relative to the end of the trimmed text, so the text must be at least
        // 30 characters long or the start index is negative. For a 40-character text it colors
        // indices 10 to 17, eight characters; EXCLUSIVE_INCLUSIVE also colors text inserted at the
        // span's end.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9408")), msg.length() - 30, msg.length() - 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_bottom.setText(style);
    }

    private void initData() {
        // The two requests do not depend on each other, and their callbacks touch different views,
        // so they may complete in either order.
        getBusinessData();
        getActiveData();
    }

    /**
     * Posts the merchant id and turns each returned promotion into a label in flowlayout_hot.
     */
    private void getActiveData() {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantid", businessid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young/Android/user/selectActivity", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                BsActiveBean bsActiveBean = JSONUtils.parserObject(s, BsActiveBean.class);
                // A code other than "200" is ignored without feedback, and onError only logs.
                if (bsActiveBean.getCode().equals("200")) {
                    dataactive = bsActiveBean.getData();
                    // A null list hides the promotions section. An empty list leaves its
                    // visibility as the layout sets it, and only a non-empty list shows it.
                    if (dataactive != null) {
                        if (dataactive.size() > 0) {
                            ll_huodong.setVisibility(View.VISIBLE);
                            for (int i = 0; i < dataactive.size(); i++) {
                                // The view is inflated against flowlayout_hot without attaching,
                                // so it takes that parent's layout params and is then added
                                // explicitly. Labels are appended and never removed, so a second
                                // response would add duplicates.
                                TextView tv = (TextView) mInflater.inflate(
                                        R.layout.item_search_label2, flowlayout_hot, false);
                                int maxlimit = dataactive.get(i).getMaxlimit();
                                int reducing = dataactive.get(i).getReducing();
                                // Each label embeds the two integers in a fixed text, for example
                                // maxlimit 60 and reducing 10 put 60 first and 10 second.
                                tv.setText("满" + maxlimit + "分减" + reducing + "分钟;");
                                flowlayout_hot.addView(tv);
                            }
                        }
                    } else {
                        ll_huodong.setVisibility(View.GONE);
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
     * Keeps the last promotion list received and is only read inside the promotions callback.
     */
    List<BsActiveBean.Data> dataactive;

    /**
     * Posts the merchant id and, on code "200", fills the page; any other code shows the server's
     * message as a toast.
     */
    private void getBusinessData() {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantid", businessid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young/Android/user/listmerchantpage", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                BuniessDetailsBean bean = JSONUtils.parserObject(s, BuniessDetailsBean.class);
                if (bean.getCode().equals("200")) {
                    BuniessDetailsBean.Data data = bean.getData();
                    // The occupancy is shown as current over total, so 12 and 50 appear as
                    // "12/50".
                    int currPeople = bean.getData().getCurrPeople();
                    int people = bean.getData().getPeople();
                    name = bean.getData().getName();
                    String price = bean.getData().getPrice();
                    lon = bean.getData().getLon();
                    lat = bean.getData().getLat();
                    meal_bar = bean.getData().getMeal_bar();
                    nutritious = bean.getData().getNutritious();
                    fruits = bean.getData().getFruits();
                    towel = bean.getData().getTowel();
                    pingpang = bean.getData().getPingpang();
                    gymnasium = bean.getData().getGymnasium();
                    slippers = bean.getData().getSlippers();
                    badminton = bean.getData().getBadminton();
                    closet = bean.getData().getCloset();
                    water_bar = bean.getData().getWater_bar();
                    bike_room = bean.getData().getBike_room();
                    child_area = bean.getData().getChild_area();
                    billiards = bean.getData().getBilliards();
                    water = bean.getData().getWater();
                    coach_room = bean.getData().getCoach_room();
                    // The first of the three summary text views shows the fitness value.
                    dance = data.getFitness();
                    yoga = data.getYoga();
                    swim = data.getSwim();
                    String address = data.getAddress();
                    tel = data.getTel();
                    tv_people.setText(currPeople + "/" + people);
                    tv_title.setText(name);
                    tv_name.setText(name);
                    tv_price.setText(price);
                    tv_01.setText(dance);
                    tv_02.setText(yoga);
                    tv_03.setText(swim);
                    tv_phone.setText(tel);
                    tv_address.setText(address);
                    // Must run after the facility fields above are assigned, because initLeftView
                    // reads them to build its labels.
                    initLeftView();
                    // Only lists is cleared. imageList and titles are appended to, so each
                    // picture's index in imageList matches its position in the strip.
                    lists.clear();
                    List<BuniessDetailsBean.Result> result = bean.getResult();
                    if (result != null) {
                        for (int i = 0; i < result.size(); i++) {
                            String datebaseFileName = result.get(i).getDatebaseFileName();
                            // Picture URLs use the same prefix as the header images, followed by
                            // the stored file name.
                            lists.add("http://203.0.113.10:8080/picture/" + datebaseFileName);
                            titles.add(i + "");
                            MediaDataBean mediaDataBean = new MediaDataBean();
                            mediaDataBean.setMediaPath("http://203.0.113.10:8080/picture/" + datebaseFileName);
                            imageList.add(mediaDataBean);
                        }
                        // The adapter is built only when the response contains a result list; a
                        // null list leaves the strip without an adapter.
                        adapter = new FuWuAdapter(CompanyDetailsActivity.this, R.layout.list_item_image2, imageList);
                        recyclerview.setAdapter(adapter);
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // Passing the whole imageList with the tapped position makes the
                                // pager open at the picture that was touched.
                                ImagePagerActivity.start(CompanyDetailsActivity.this, imageList, position);
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                                // Returning false leaves the long press unconsumed.
                                return false;
                            }
                        });
                    }
                } else {
                    ToastUtils.showToast(CompanyDetailsActivity.this, bean.getMsg());
                }


            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });


    }

    /**
     * Backs both the picture strip adapter and the full-screen pager.
     */
    ArrayList<MediaDataBean> imageList = new ArrayList<>();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sijiao:
                Intent intent = new Intent(CompanyDetailsActivity.this, InstructorListActivity.class);
                intent.putExtra("businessid", businessid);
                startActivity(intent);
                break;
            case R.id.ll_kecheng:
                Intent courseIntent = new Intent(CompanyDetailsActivity.this, KeChengActivity.class);
                courseIntent.putExtra("businessid", businessid);
                startActivity(courseIntent);
                break;
            case R.id.ll_jiaocheng:
                // The tutorial screen gets the id through the "huayoung" preferences file instead
                // of an intent extra.
                SharedPreferencesUtil.putSharePreStr(this, "huayoung", "businessid", businessid);
                Intent tutorialIntent = new Intent(CompanyDetailsActivity.this, JiaoChengActivity.class);

                startActivity(tutorialIntent);
                break;
            case R.id.tv_phone:
            case R.id.ll_phone:
                // The number comes from the text view, so before the details load it dials
                // whatever text the layout holds.
                String tel = tv_phone.getText().toString().trim();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                startActivity(callIntent);
                break;
            case R.id.ll_tousu:
                Map<String, Object> map = new HashMap<>();
                map.put("merchantid", businessid);
                map.put("userid", userid);
                // The complaint form opens only after the server checks this user against this
                // merchant.
                HttpClient.postHttp(this, "http://203.0.113.10:8080/Young/Android/user/isExercised", map, new HttpCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("s", s);
                        CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                        // Only code "200" opens the feedback screen with the complaint flag and
                        // merchant id; any other code shows the server message.
                        if (codeBean.getCode().equals("200")) {

                            Intent intent = new Intent(CompanyDetailsActivity.this, FanKuiActivity.class);
                            intent.putExtra("tousu", "投诉");
                            intent.putExtra("merchantid", businessid);
                            startActivity(intent);


                        } else {
                            ToastUtils.showToast(CompanyDetailsActivity.this, codeBean.getMsg());
                        }
                    }

                    // Network errors here are ignored, so a failed check leaves the user without
                    // any feedback.
                    @Override
                    public void onError(String s) {

                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bottom:
                // The bottom text, whose tail is colored in initView, opens XieYiActivity.
                Intent intent1 = new Intent(this, XieYiActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_address:
                Intent addressIntent = new Intent(CompanyDetailsActivity.this, ShowAddressActivity.class);
                // These values are null if the details response has not arrived or did not
                // succeed.
                addressIntent.putExtra("lon", lon);
                addressIntent.putExtra("lat", lat);
                addressIntent.putExtra("name", name);
                startActivity(addressIntent);
                break;
        }
    }

    /**
     * Gathers the facility strings from the details response and adds one label per present
     * facility to flowlayout_hot2, in a fixed order.
     */
    private void initLeftView() {
        ArrayList<String> lists = new ArrayList<>();
        // A facility is skipped when it is null or empty. For example, if only towel and water are
        // set, two labels appear, with towel first.
        if (meal_bar != null && !"".equals(meal_bar))
            lists.add(meal_bar);
        if (nutritious != null && !"".equals(nutritious))
            lists.add(nutritious);
        if (fruits != null && !"".equals(fruits))
            lists.add(fruits);
        if (towel != null && !"".equals(towel))
            lists.add(towel);
        if (pingpang != null && !"".equals(pingpang))
            lists.add(pingpang);
        if (gymnasium != null && !"".equals(gymnasium))
            lists.add(gymnasium);
        if (slippers != null && !"".equals(slippers))
            lists.add(slippers);
        if (badminton != null && !"".equals(badminton))
            lists.add(badminton);
        if (closet != null && !"".equals(closet))
            lists.add(closet);
        if (water_bar != null && !"".equals(water_bar))
            lists.add(water_bar);
        if (bike_room != null && !"".equals(bike_room))
            lists.add(bike_room);
        if (child_area != null && !"".equals(child_area))
            lists.add(child_area);
        if (billiards != null && !"".equals(billiards))
            lists.add(billiards);
        if (water != null && !"".equals(water))
            lists.add(water);
        if (coach_room != null && !"".equals(coach_room))
            lists.add(coach_room);
        // With no facilities at all, the free-services section is hidden.
        if (lists.size() > 0) {
            ll_mianfei.setVisibility(View.VISIBLE);
            for (int i = 0; i < lists.size(); i++) {
                TextView tv = (TextView) mInflater.inflate(
                        R.layout.item_search_label, flowlayout_hot2, false);
                tv.setText(lists.get(i));
                // The background is set in code for each label in addition to the inflated layout.
                tv.setBackgroundResource(R.drawable.shape_serch_one);
                flowlayout_hot2.addView(tv);
            }
        } else {
            ll_mianfei.setVisibility(View.GONE);
        }
    }

    /**
     * Is bound and given its click listener in initView like the other views, although it is
     * declared here.
     */
    private LinearLayout ll_address;
}
