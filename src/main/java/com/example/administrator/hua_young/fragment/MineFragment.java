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

    /**
     * 资料编辑：行、显示值的 TextView、编辑页面、编辑页面返回的 extra、保存时的字段；请求码是下标
     */
    private static final Object[][] EDITORS = {
            {R.id.rl_petname, R.id.tv_petname, EditNameActivity.class, "name", "petname"},
            {R.id.rl_signature, R.id.tv_signature, EditSignActivity.class, "sign", "signature"},
            {R.id.rl_sex, R.id.tv_sex, EditSexActivity.class, "sex", "sex"},
            {R.id.rl_birthday, R.id.tv_birthday, EditDateActivity.class, "date", "birthday"},
            {R.id.rl_address, R.id.tv_address, EditAddressActivity.class, "address", "address"},
            {R.id.rl_purpose, R.id.tv_purpose, EditMudiActivity.class, "mudi", "purpose"},
            {R.id.rl_duration, R.id.tv_duration, EditNianXianActivity.class, "nianxian", "duration"},
            {R.id.rl_frequency, R.id.tv_frequency, EditPinLvActivity.class, "pinlv", "frequency"},
            {R.id.rl_sport, R.id.tv_sport, EditSportActivity.class, "sport", "sport"},
    };

    /** 打开其他页面的行 */
    private static final Object[][] SCREENS = {
            {R.id.rl_pic, MyPicActivity.class},
            {R.id.rl_data, MyDataActivity.class},
            {R.id.rl_bill, BillActivity.class},
            {R.id.rl_history, SportHistoryActiviy.class},
            {R.id.rl_privacy, UserInfoShowActivity.class},
            {R.id.rl_password, SetPhoneActivity.class},
            {R.id.rl_phone, EditPhoneActivity.class},
            {R.id.rl_feedback, FanKuiActivity.class},
            {R.id.rl_about, AboutActivity.class},
            {R.id.ll_dongtai, MyDongTaiActivity.class},
    };

    private View view;
    private String userid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        userid = SharedPreferencesUtil.getSharePreStr(getActivity(), "huayoung", "userid");
        for (Object[] row : EDITORS) {
            view.findViewById((Integer) row[0]).setOnClickListener(this);
        }
        for (Object[] row : SCREENS) {
            view.findViewById((Integer) row[0]).setOnClickListener(this);
        }
        view.findViewById(R.id.ll_guanzhu).setOnClickListener(this);
        view.findViewById(R.id.ll_fensi).setOnClickListener(this);
        getMessageData();
        return view;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < EDITORS.length; i++) {
            if (v.getId() == (Integer) EDITORS[i][0]) {
                startActivityForResult(new Intent(getActivity(), (Class<?>) EDITORS[i][2]), i);
                return;
            }
        }
        for (Object[] row : SCREENS) {
            if (v.getId() == (Integer) row[0]) {
                startActivity(new Intent(getActivity(), (Class<?>) row[1]));
                return;
            }
        }
        //关注 flag 1，粉丝 flag 0
        Intent intent = new Intent(getActivity(), FenSiActivity.class);
        intent.putExtra("flag", v.getId() == R.id.ll_guanzhu ? 1 : 0);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode < EDITORS.length) {
            updateMessage((String) EDITORS[requestCode][4], data.getStringExtra((String) EDITORS[requestCode][3]));
        }
    }

    //我的资料
    private void getMessageData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(getActivity(), Constant.messageUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                UserMessageBean bean = JSONUtils.parserObject(s, UserMessageBean.class);
                if (bean.getCode().equals("200")) {
                    UserMessageBean.Data data = bean.getData();
                    Glide.with(getActivity()).load("http://203.0.113.10:8080/photo/touxiang/" + data.getTouxiang()).asBitmap()
                            .placeholder(R.mipmap.zwt_c).into((XCRoundImageView) view.findViewById(R.id.iv_logo));
                    setText(R.id.tv_name, data.getPetname());
                    setText(R.id.tv_sign, data.getSignature());
                    setText(R.id.tv_dongtai_num, data.getDynamicnumber());
                    setText(R.id.tv_guanzhu_num, data.getAttentionnumber());
                    setText(R.id.tv_fensi_num, data.getFansnumber());
                    String[] values = {data.getPetname(), data.getSignature(), data.getSex(), data.getBirthday(), data.getAddress(),
                            data.getPurpose(), data.getDuration(), data.getFrequency(), data.getSport()};
                    for (int i = 0; i < EDITORS.length; i++) {
                        setText((Integer) EDITORS[i][1], values[i]);
                    }
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

    private void setText(int id, String text) {
        ((TextView) view.findViewById(id)).setText(text == null ? "" : text);
    }

    //保存一项资料，成功后重新加载
    private void updateMessage(String field, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put(field, value);
        HttpClient.postHttp(getActivity(), Constant.updatemessageUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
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
