/*
 * Shows the signed-in user's profile and counters, and lets each profile field be edited in its
 * own screen and saved back to the server. onCreateView reads userid, binds views in initView and
 * then requests the profile with getMessageData; clicks either start an edit screen for a result
 * or open a plain screen. onActivityResult maps the request code to a server field name and the
 * matching result extra, updateMessage posts that single field, and a success reply triggers
 * getMessageData again so the screen shows the stored value.
 */
package com.example.administrator.hua_young.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.AboutActivity;
import com.example.administrator.hua_young.activity.BillActivity;
import com.example.administrator.hua_young.activity.EditAddressActivity;
import com.example.administrator.hua_young.activity.EditDateActivity;
import com.example.administrator.hua_young.activity.EditMudiActivity;
import com.example.administrator.hua_young.activity.EditNameActivity;
import com.example.administrator.hua_young.activity.EditNianXianActivity;
import com.example.administrator.hua_young.activity.EditPhoneActivity;
import com.example.administrator.hua_young.activity.EditPinLvActivity;
import com.example.administrator.hua_young.activity.EditSexActivity;
import com.example.administrator.hua_young.activity.EditSignActivity;
import com.example.administrator.hua_young.activity.EditSportActivity;
import com.example.administrator.hua_young.activity.FanKuiActivity;
import com.example.administrator.hua_young.activity.FenSiActivity;
import com.example.administrator.hua_young.activity.MyDataActivity;
import com.example.administrator.hua_young.activity.MyDongTaiActivity;
import com.example.administrator.hua_young.activity.MyPicActivity;
import com.example.administrator.hua_young.activity.SetPhoneActivity;
import com.example.administrator.hua_young.activity.SportHistoryActiviy;
import com.example.administrator.hua_young.activity.UserInfoShowActivity;
import com.example.administrator.hua_young.base.BaseFragment;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.UserMessageBean;
import com.example.administrator.hua_young.httpuitls.Constant;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的：资料、各项资料的编辑和设置
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    //资料编辑页面的请求码
    private static final int REQUEST_PETNAME = 1;
    /**
     * Each code must stay distinct and match one case in both onClick and onActivityResult; a
     * duplicate would send one screen's result to the wrong server field.
     */
    private static final int REQUEST_SIGNATURE = 2;
    private static final int REQUEST_SEX = 3;
    private static final int REQUEST_BIRTHDAY = 4;
    private static final int REQUEST_ADDRESS = 5;
    private static final int REQUEST_PURPOSE = 6;
    private static final int REQUEST_DURATION = 7;
    private static final int REQUEST_FREQUENCY = 8;
    private static final int REQUEST_SPORT = 9;

    private View view;
    /**
     * Read once in onCreateView and sent with every profile read and update.
     */
    private String userid;
    private XCRoundImageView iv_logo;
    /**
     * Header views: name, sign and three counters, all filled from the profile reply.
     */
    private TextView tv_name, tv_sign, tv_dongtai_num, tv_guanzhu_num, tv_fensi_num;
    /**
     * Detail rows, one TextView per editable field, filled from the same reply; petname and
     * signature appear both here and in the header.
     */
    private TextView tv_petname, tv_signature, tv_sex, tv_birthday, tv_address, tv_purpose, tv_duration, tv_frequency, tv_sport;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        userid = SharedPreferencesUtil.getSharePreStr(getActivity(), "huayoung", "userid");
        // initView must run before getMessageData because the reply's callback writes straight
        // into the TextViews it binds.
        initView();
        // The profile is fetched when the view is created, not on resume; later refreshes come
        // from the success path of updateMessage.
        getMessageData();
        return view;
    }

    /**
     * Binds the text views and registers this fragment as click listener on twenty-one rows and
     * counters; every id registered here needs a case in onClick or its tap does nothing.
     */
    private void initView() {
        iv_logo = (XCRoundImageView) view.findViewById(R.id.iv_logo);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_sign = (TextView) view.findViewById(R.id.tv_sign);
        tv_dongtai_num = (TextView) view.findViewById(R.id.tv_dongtai_num);
        tv_guanzhu_num = (TextView) view.findViewById(R.id.tv_guanzhu_num);
        tv_fensi_num = (TextView) view.findViewById(R.id.tv_fensi_num);
        tv_petname = (TextView) view.findViewById(R.id.tv_petname);
        tv_signature = (TextView) view.findViewById(R.id.tv_signature);
        tv_sex = (TextView) view.findViewById(R.id.tv_sex);
        tv_birthday = (TextView) view.findViewById(R.id.tv_birthday);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_purpose = (TextView) view.findViewById(R.id.tv_purpose);
        tv_duration = (TextView) view.findViewById(R.id.tv_duration);
        tv_frequency = (TextView) view.findViewById(R.id.tv_frequency);
        tv_sport = (TextView) view.findViewById(R.id.tv_sport);
        view.findViewById(R.id.rl_petname).setOnClickListener(this);
        view.findViewById(R.id.rl_signature).setOnClickListener(this);
        view.findViewById(R.id.rl_sex).setOnClickListener(this);
        view.findViewById(R.id.rl_birthday).setOnClickListener(this);
        view.findViewById(R.id.rl_address).setOnClickListener(this);
        view.findViewById(R.id.rl_purpose).setOnClickListener(this);
        view.findViewById(R.id.rl_duration).setOnClickListener(this);
        view.findViewById(R.id.rl_frequency).setOnClickListener(this);
        view.findViewById(R.id.rl_sport).setOnClickListener(this);
        view.findViewById(R.id.rl_pic).setOnClickListener(this);
        view.findViewById(R.id.rl_data).setOnClickListener(this);
        view.findViewById(R.id.rl_bill).setOnClickListener(this);
        view.findViewById(R.id.rl_history).setOnClickListener(this);
        view.findViewById(R.id.rl_privacy).setOnClickListener(this);
        view.findViewById(R.id.rl_password).setOnClickListener(this);
        view.findViewById(R.id.rl_phone).setOnClickListener(this);
        view.findViewById(R.id.rl_feedback).setOnClickListener(this);
        view.findViewById(R.id.rl_about).setOnClickListener(this);
        view.findViewById(R.id.ll_dongtai).setOnClickListener(this);
        view.findViewById(R.id.ll_guanzhu).setOnClickListener(this);
        view.findViewById(R.id.ll_fensi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The nine edit rows use startActivityForResult with their own request code so the
        // returned value can be saved; the other rows open screens whose results are not read
        // here.
        switch (v.getId()) {
            case R.id.rl_petname:
                startActivityForResult(new Intent(getActivity(), EditNameActivity.class), REQUEST_PETNAME);
                break;
            case R.id.rl_signature:
                startActivityForResult(new Intent(getActivity(), EditSignActivity.class), REQUEST_SIGNATURE);
                break;
            case R.id.rl_sex:
                startActivityForResult(new Intent(getActivity(), EditSexActivity.class), REQUEST_SEX);
                break;
            case R.id.rl_birthday:
                startActivityForResult(new Intent(getActivity(), EditDateActivity.class), REQUEST_BIRTHDAY);
                break;
            case R.id.rl_address:
                startActivityForResult(new Intent(getActivity(), EditAddressActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.rl_purpose:
                startActivityForResult(new Intent(getActivity(), EditMudiActivity.class), REQUEST_PURPOSE);
                break;
            case R.id.rl_duration:
                startActivityForResult(new Intent(getActivity(), EditNianXianActivity.class), REQUEST_DURATION);
                break;
            case R.id.rl_frequency:
                startActivityForResult(new Intent(getActivity(), EditPinLvActivity.class), REQUEST_FREQUENCY);
                break;
            case R.id.rl_sport:
                startActivityForResult(new Intent(getActivity(), EditSportActivity.class), REQUEST_SPORT);
                break;
            case R.id.rl_pic:
                startActivity(new Intent(getActivity(), MyPicActivity.class));
                break;
            case R.id.rl_data:
                startActivity(new Intent(getActivity(), MyDataActivity.class));
                break;
            case R.id.rl_bill:
                startActivity(new Intent(getActivity(), BillActivity.class));
                break;
            case R.id.rl_history:
                startActivity(new Intent(getActivity(), SportHistoryActiviy.class));
                break;
            case R.id.rl_privacy:
                startActivity(new Intent(getActivity(), UserInfoShowActivity.class));
                break;
            case R.id.rl_password:
                startActivity(new Intent(getActivity(), SetPhoneActivity.class));
                break;
            case R.id.rl_phone:
                startActivity(new Intent(getActivity(), EditPhoneActivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(getActivity(), FanKuiActivity.class));
                break;
            case R.id.rl_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.ll_dongtai:
                startActivity(new Intent(getActivity(), MyDongTaiActivity.class));
                break;
            case R.id.ll_guanzhu:       //关注
                Intent guanzhu = new Intent(getActivity(), FenSiActivity.class);
                // flag 1 here versus flag 0 below is the only difference between the two
                // FenSiActivity launches.
                guanzhu.putExtra("flag", 1);
                startActivity(guanzhu);
                break;
            case R.id.ll_fensi:         //粉丝
                Intent fensi = new Intent(getActivity(), FenSiActivity.class);
                fensi.putExtra("flag", 0);
                startActivity(fensi);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result Intent is handled whatever resultCode is; an edit screen closed
        // without returning an Intent ends here and nothing is sent.
        if (data == null) {
            return;
        }
        // Each case pairs a server field name with the extra key its edit screen returns; for
        // example REQUEST_PURPOSE reads the mudi extra and sends it as purpose, and
        // REQUEST_BIRTHDAY sends the date extra as birthday.
        switch (requestCode) {
            case REQUEST_PETNAME:
                updateMessage("petname", data.getStringExtra("name"));
                break;
            case REQUEST_SIGNATURE:
                updateMessage("signature", data.getStringExtra("sign"));
                break;
            case REQUEST_SEX:
                updateMessage("sex", data.getStringExtra("sex"));
                break;
            case REQUEST_BIRTHDAY:
                updateMessage("birthday", data.getStringExtra("date"));
                break;
            case REQUEST_ADDRESS:
                updateMessage("address", data.getStringExtra("address"));
                break;
            case REQUEST_PURPOSE:
                updateMessage("purpose", data.getStringExtra("mudi"));
                break;
            case REQUEST_DURATION:
                updateMessage("duration", data.getStringExtra("nianxian"));
                break;
            case REQUEST_FREQUENCY:
                updateMessage("frequency", data.getStringExtra("pinlv"));
                break;
            case REQUEST_SPORT:
                updateMessage("sport", data.getStringExtra("sport"));
                break;
        }
    }

    //我的资料
    private void getMessageData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        // Only a "200" code updates the views; any other reply leaves them unchanged, and errors
        // are only logged.
        HttpClient.postHttp(getActivity(), Constant.messageUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                UserMessageBean bean = JSONUtils.parserObject(s, UserMessageBean.class);
                if (bean.getCode().equals("200")) {
                    UserMessageBean.Data data = bean.getData();
                    // The touxiang value is appended to a fixed image path and loaded as a bitmap
                    // into iv_logo, with the placeholder drawable shown until the image arrives.
                    Glide.with(getActivity()).load("http://203.0.113.10:8080/photo/touxiang/" + data.getTouxiang()).asBitmap()
                            .placeholder(R.mipmap.zwt_c).into(iv_logo);
                    // Values go through setText so a missing field clears its view instead of
                    // passing null.
                    setText(tv_name, data.getPetname());
                    setText(tv_sign, data.getSignature());
                    // The three counters are shown exactly as returned, with no number formatting.
                    setText(tv_dongtai_num, data.getDynamicnumber());
                    setText(tv_guanzhu_num, data.getAttentionnumber());
                    setText(tv_fensi_num, data.getFansnumber());
                    setText(tv_petname, data.getPetname());
                    setText(tv_signature, data.getSignature());
                    setText(tv_sex, data.getSex());
                    setText(tv_birthday, data.getBirthday());
                    setText(tv_address, data.getAddress());
                    setText(tv_purpose, data.getPurpose());
                    setText(tv_duration, data.getDuration());
                    setText(tv_frequency, data.getFrequency());
                    setText(tv_sport, data.getSport());
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

    /**
     * Replaces null with an empty string before setting the text, so every caller can pass a field
     * that may be absent.
     */
    private void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }

    //保存一项资料，成功后重新加载
    private void updateMessage(String field, String value) {
        // Sends only userid plus the one edited field; for example, editing the sex row posts
        // userid and sex with the returned value, and every other profile field is left out of the
        // request.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put(field, value);
        HttpClient.postHttp(getActivity(), Constant.updatemessageUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                // After a "200" reply the whole profile is fetched again rather than writing the
                // value into the row, so the screen shows what the server stored; on any other
                // code the old text stays.
                if (codeBean.getCode().equals("200")) {
                    getMessageData();
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }
}
