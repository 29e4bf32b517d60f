/*
 * Loads another user's profile, identified by the "otherUserid" extra, and lets the viewer follow
 * or unfollow, send a friend request, and open that user's posts, photos, following list and fans
 * list. onCreate binds the views and then requests the profile. The reply is kept in info, which
 * both showInfo and onClick read, and onClick ignores taps until info arrives. After a successful
 * follow or friend action the profile is fetched again, so the follow state and counts are redrawn
 * from the server's reply rather than changed locally. A server flag of "1" hides the photo strip
 * or blocks the posts list.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.OtherUserBean;
import com.example.administrator.hua_young.httpuitls.Constant;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 其他用户的资料：关注、加好友，查看他的动态、照片、关注和粉丝
 */
public class DaRenInfoActivity2 extends BaseActivity implements View.OnClickListener {

    private TitleWidget titleWidget;
    private XCRoundImageView iv_logo;
    private TextView tv_name, tv_info, tv_signature, tv_sport;
    private TextView tv_dongtai_num, tv_guanzhu_num, tv_fensi_num;
    private TextView tv_follow, tv_add_friend;
    private LinearLayout ll_photos;
    /**
     * There are four fixed slots for photo1 to photo4; showInfo walks a names array of the same
     * length.
     */
    private ImageView[] photos = new ImageView[4];
    private String otherUserid;
    /**
     * info stays null until the first "200" reply, and onClick returns early while it is null.
     */
    private OtherUserBean.Data info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daren_info);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        otherUserid = getIntent().getStringExtra("otherUserid");
        initView();
        getUserData();
    }

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        iv_logo = (XCRoundImageView) findViewById(R.id.iv_logo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_signature = (TextView) findViewById(R.id.tv_signature);
        tv_sport = (TextView) findViewById(R.id.tv_sport);
        tv_dongtai_num = (TextView) findViewById(R.id.tv_dongtai_num);
        tv_guanzhu_num = (TextView) findViewById(R.id.tv_guanzhu_num);
        tv_fensi_num = (TextView) findViewById(R.id.tv_fensi_num);
        tv_follow = (TextView) findViewById(R.id.tv_follow);
        tv_add_friend = (TextView) findViewById(R.id.tv_add_friend);
        ll_photos = (LinearLayout) findViewById(R.id.ll_photos);
        photos[0] = (ImageView) findViewById(R.id.iv_photo1);
        photos[1] = (ImageView) findViewById(R.id.iv_photo2);
        photos[2] = (ImageView) findViewById(R.id.iv_photo3);
        photos[3] = (ImageView) findViewById(R.id.iv_photo4);
        findViewById(R.id.ll_dongtai).setOnClickListener(this);
        findViewById(R.id.ll_guanzhu).setOnClickListener(this);
        findViewById(R.id.ll_fensi).setOnClickListener(this);
        ll_photos.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        tv_add_friend.setOnClickListener(this);
    }

    //单个用户信息
    private void getUserData() {
        Map<String, Object> map = new HashMap<>();
        // userid is inherited and not declared in this class; the request sends the viewer's id
        // and the profile owner's id.
        map.put("userid", userid);
        map.put("otherid", otherUserid);
        HttpClient.postHttp(this, Constant.applyforbyidUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                OtherUserBean bean = JSONUtils.parserObject(s, OtherUserBean.class);
                // On a non-200 reply info is left unchanged, so any earlier profile stays on
                // screen and taps keep using it.
                if (bean.getCode().equals("200")) {
                    info = bean.getData();
                    showInfo();
                } else {
                    ToastUtils.showToast(DaRenInfoActivity2.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

    private void showInfo() {
        titleWidget.setTitle(info.getPetname());
        // The avatar URL is a fixed photo path followed by the touxiang file name; the placeholder
        // shows while the image loads.
        Glide.with(this).load("http://203.0.113.10:8080/photo/touxiang/" + info.getTouxiang()).asBitmap().placeholder(R.mipmap.zwt_c).into(iv_logo);
        tv_name.setText(info.getPetname());
        // text() turns nulls into empty strings. For example, a null sex and age "23" display as "
        // 23岁".
        tv_info.setText(text(info.getSex()) + "  " + text(info.getAge()) + "岁");
        tv_signature.setText(text(info.getSignature()));
        tv_sport.setText("运动：" + text(info.getSport()) + "  频率：" + text(info.getFrequency()) + "  目的：" + text(info.getPurpose()));
        tv_dongtai_num.setText(text(info.getDynamicnumber()));
        tv_guanzhu_num.setText(text(info.getAttentionnumber()));
        tv_fensi_num.setText(text(info.getFansnumber()));
        // "1" means already followed. Both the label and the selected state come from it, so the
        // view can be styled by selection.
        tv_follow.setText("1".equals(info.getWhetherattention()) ? "已关注" : "关注");
        tv_follow.setSelected("1".equals(info.getWhetherattention()));
        //照片不公开时不显示
        if ("1".equals(info.getPhotojurisdiction())) {
            ll_photos.setVisibility(View.GONE);
        } else {
            ll_photos.setVisibility(View.VISIBLE);
            String[] names = {info.getPhoto1(), info.getPhoto2(), info.getPhoto3(), info.getPhoto4()};
            for (int i = 0; i < photos.length; i++) {
                // An empty slot is made INVISIBLE rather than GONE, so the other slots keep their
                // positions. For example, with only photo1 and photo2 set, slots 3 and 4 still
                // take up space.
                photos[i].setVisibility(names[i] == null ? View.INVISIBLE : View.VISIBLE);
                Glide.with(this).load("http://203.0.113.10:8080/photo/" + names[i]).asBitmap().placeholder(R.mipmap.zwt_c).into(photos[i]);
            }
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View view) {
        if (info == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_follow:
                // Follow or unfollow is chosen from the cached state. Both requests send
                // otherUserid under the "attentionid" key.
                if ("1".equals(info.getWhetherattention())) {
                    postAction(Constant.deleteattentionUrl, "attentionid");
                } else {
                    postAction(Constant.insertattentionUrl, "attentionid");
                }
                break;
            case R.id.tv_add_friend:
                // A friend request sends the same id under "friendid".
                postAction(Constant.addapplyforUrl, "friendid");
                break;
            case R.id.ll_dongtai:
                //动态不公开时不能查看
                if (!"1".equals(info.getDynamicjurisdiction())) {
                    Intent intent = new Intent(this, MyDongTaiActivity.class);
                    intent.putExtra("daren", "daren");
                    intent.putExtra("otherUserid", otherUserid);
                    startActivity(intent);
                }
                break;
            // This case is only reachable while the strip is visible, because showInfo sets it to
            // GONE when photos are private.
            case R.id.ll_photos:
                Intent photos = new Intent(this, SeeAllPicActivity.class);
                photos.putExtra("otherid", otherUserid);
                startActivity(photos);
                break;
            case R.id.ll_guanzhu:
            // Both tabs share one screen. flag 1 selects the following list and 0 the fans list,
            // and the owner's id goes in "darenjinfo".
            case R.id.ll_fensi:
                Intent intent = new Intent(this, FenSi2Activity.class);
                intent.putExtra("flag", view.getId() == R.id.ll_guanzhu ? 1 : 0);
                intent.putExtra("darenjinfo", otherUserid);
                startActivity(intent);
                break;
        }
    }

    //关注、取消关注、加好友
    private void postAction(String url, String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put(key, otherUserid);
        HttpClient.postHttp(this, url, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                // The server message is shown whether or not the call succeeded; only a "200"
                // triggers the reload.
                ToastUtils.showToast(DaRenInfoActivity2.this, codeBean.getMsg());
                if (codeBean.getCode().equals("200")) {
                    getUserData();
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }
}
