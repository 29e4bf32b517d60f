/*
 * Shows one instructor's profile and lets the current user book that instructor. onCreate reads
 * phone and userid from the "huayoung" preferences and id, businessid and coachname from the
 * Intent, then binds views and fetches the profile. Tapping the booking button first fetches the
 * user's identity record. Only a "200" result leads on to a reservation built from the Intent
 * values plus the identity's name and gender; any other code shows a dialog that can open
 * RenZhengActivity. A successful reservation, or a profile whose state reads "已预约", greys out and
 * disables the button.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.FengCaiAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.InstructorDetailsBean;
import com.example.administrator.hua_young.bean.RenZhengBean;
import com.example.administrator.hua_young.dialog.MyDialog;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.DensityUtil;
import com.example.administrator.hua_young.uitls.ScreenSizeUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;
import com.example.administrator.hua_young.view.XCRoundImageView;
import com.itheima.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InstructorActivity extends BaseActivity {

    private TitleWidget titleWidget;
    private TextView tv_name, tv_sex, tv_year, tv_btn;
    private RoundedImageView roundedImageView;
    private TextView tv_jianjie;
    private TextView tv_zhuanye;
    private RelativeLayout rl_getCode;
    /**
     * Instructor id from the Intent, used in the profile request and as "id" in the reservation.
     */
    private String id;
    /**
     * Sent to the reservation request under the key "merchantid".
     */
    private String businessid;
    /**
     * Only passed through into the reservation request.
     */
    private String coachname;
    private String userid;
    private XCRoundImageView iv_logo;
    private ImageView csv;
    private ArrayList titles = new ArrayList<>();
    private RecyclerView recyclerview;
    /**
     * Stored phone number, sent as "tel" when booking.
     */
    private String phone;
    /**
     * m_Dialog holds the booking confirmation and m_Dialog2 the identity prompt; each show call
     * creates a new dialog and stores it here.
     */
    private MyDialog m_Dialog, m_Dialog2;
    private FengCaiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sijiao);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        phone = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "phone");
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        id = getIntent().getStringExtra("id");
        businessid = getIntent().getStringExtra("businessid");
        coachname = getIntent().getStringExtra("coachname");
        // initView must run before initData, because the profile callback writes into the views
        // bound there.
        initView();
        initData();
    }

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_jianjie = (TextView) findViewById(R.id.tv_jianjie);
        tv_zhuanye = (TextView) findViewById(R.id.tv_zhuanye);
        tv_year = (TextView) findViewById(R.id.tv_year);
        rl_getCode = (RelativeLayout) findViewById(R.id.rl_getCode);
        tv_btn = (TextView) findViewById(R.id.tv_btn);
        csv = (ImageView) findViewById(R.id.csv);
        roundedImageView = (RoundedImageView) findViewById(R.id.iv);
        iv_logo = (XCRoundImageView) findViewById(R.id.iv_logo);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        rl_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a two-step chain: identity lookup first, then the reservation only if
                // that lookup succeeds.
                checkRenzheng();
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The row scrolls horizontally.
        recyclerview.setLayoutManager(layout);
    }

    private void checkRenzheng() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user/selectidentity", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                RenZhengBean renZhengBean = JSONUtils.parserObject(s, RenZhengBean.class);
                String code = renZhengBean.getCode();
                // Any code other than "200" goes to the identity dialog. A network error only
                // logs, so the user sees nothing.
                if (code.equals("200")) {
                    String username = renZhengBean.getData().getName();
                    // The name is saved to preferences before booking, so the stored value changes
                    // even if the reservation then fails.
                    SharedPreferencesUtil.putSharePreStr(InstructorActivity.this, "huayoung", "username", username);
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    map.put("merchantid", businessid);
                    map.put("userid", userid);
                    map.put("tel", phone);
                    // Name and sex come from the user's identity record, not the instructor's; sex
                    // is filled from getGender.
                    map.put("username", renZhengBean.getData().getName());
                    map.put("sex", renZhengBean.getData().getGender());
                    map.put("coachname", coachname);
                    HttpClient.postHttp(InstructorActivity.this, "http://203.0.113.10:8080/Young/Android/user/reserve", map, new HttpCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            Log.e("s", s);
                            CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                            String code = codeBean.getCode();
                            // Only success disables the button; other codes leave it active so the
                            // user can try again.
                            if (code.equals("200")) {
                                showDialogYuyue();
                                // The grey colour and the "已预约" text match what initData applies
                                // when the profile is already booked, so both paths leave the
                                // button looking the same.
                                rl_getCode.setClickable(false);
                                rl_getCode.setBackgroundColor(Color.parseColor("#BDBDBD"));
                                tv_btn.setText("已预约");
                            }
                        }

                        @Override
                        public void onError(String s) {
                            Log.e("s", s);

                        }
                    });
                } else {
                    showDialogRenzheng();
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

    private void showDialogRenzheng() {
        m_Dialog2 = new MyDialog(this, R.style.dialogdialog);
        m_Dialog2.getWindow().setGravity(Gravity.CENTER);
        // The view is inflated without a parent; its size comes from the layout params passed to
        // setContentView instead.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_renzheng, null);
        RelativeLayout rl_sure = (RelativeLayout) view.findViewById(R.id.rl_sure);
        RelativeLayout rl_sure1 = (RelativeLayout) view.findViewById(R.id.rl_sure1);
        int screenWidth = ScreenSizeUtils.getWidth(this);
        // The dialog width is the screen width minus 24dp. For example, on a 1080-pixel-wide
        // screen where 24dp comes out as 72px, the dialog is 1008px wide.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth - DensityUtil.dip2px(this, 24.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        m_Dialog2.setContentView(view, layoutParams);
        m_Dialog2.show();
        m_Dialog2.setCanceledOnTouchOutside(true);
        // rl_sure1 only closes the prompt, while rl_sure also opens RenZhengActivity.
        rl_sure1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_Dialog2.dismiss();
            }
        });
        rl_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_Dialog2.dismiss();
                Intent intent = new Intent(InstructorActivity.this, RenZhengActivity.class);
                // RenZhengActivity is started with the extra "code" set to "500" after this dialog
                // is dismissed.
                intent.putExtra("code", "500");
                startActivity(intent);
            }
        });
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("userid", userid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young/Android/user/coach/message", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                InstructorDetailsBean instructorBean = JSONUtils.parserObject(s, InstructorDetailsBean.class);
                // On any other code the views keep their layout defaults and the button stays
                // active.
                if (instructorBean.getCode().equals("200")) {
                    InstructorDetailsBean.Data data = instructorBean.getData();
                    String major = data.getMajor();
                    String name = data.getName();
                    String message = data.getMessage();
                    String sex = data.getSex();
                    String state = data.getState();
                    String age = data.getAge();
                    tv_name.setText(name);
                    // The age is shown with a suffix: an age of "5" displays as "5年教龄".
                    tv_year.setText(age + "年教龄");
                    // "0" shows 男 (male) and "1" shows 女 (female); any other value leaves tv_sex
                    // unchanged.
                    switch (sex) {
                        case "0":
                            tv_sex.setText("男");
                            break;
                        case "1":
                            tv_sex.setText("女");
                            break;
                    }
                    tv_jianjie.setText(message);
                    tv_zhuanye.setText(major);
                    // A profile that already reads "已预约" disables the button, so the same
                    // instructor cannot be booked again from here.
                    if (state.equals("已预约")) {
                        rl_getCode.setClickable(false);
                        rl_getCode.setBackgroundColor(Color.parseColor("#BDBDBD"));
                        tv_btn.setText("已预约");
                    }
                    // The photo is loaded as a bitmap from a fixed path plus the picture file
                    // name, with the zwt_c placeholder shown until it loads.
                    Glide.with(InstructorActivity.this)
                            .load("http://203.0.113.10:8080/picture/" + data.getPicture())
                            .asBitmap()
                            .placeholder(R.mipmap.zwt_c)
                            .into(iv_logo);
                }

            }

            @Override
            public void onError(String s) {
                Log.e("s", s);

            }
        });
    }

    /**
     * The confirmation dialog has no buttons; it closes by touching outside it or pressing back.
     */
    private void showDialogYuyue() {
        m_Dialog = new MyDialog(InstructorActivity.this, R.style.dialogdialog);
        m_Dialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_yuyue, null);
        int screenWidth = ScreenSizeUtils.getWidth(this);
        // Uses the same width rule as the identity prompt: screen width minus 24dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth - DensityUtil.dip2px(this, 24.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        m_Dialog.setContentView(view, layoutParams);
        m_Dialog.show();
        m_Dialog.setCanceledOnTouchOutside(true);
    }


}
