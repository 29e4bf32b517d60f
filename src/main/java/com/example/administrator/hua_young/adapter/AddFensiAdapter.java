/*
 * List adapter for fan rows, each showing a nickname, an avatar and a follow or following button
 * chosen by isatt. Tapping follow posts a new attention from the stored user to that row's fansid.
 * On a 200 reply it marks the bean as "2" and swaps the two buttons in place. A 500 reply shows
 * the server message, while other codes and network errors are only logged or ignored.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.FensiBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFensiAdapter extends CommonAdapter<FensiBean.Data> {
    private String userid;
    private Context context;

    public AddFensiAdapter(Context context, int layoutId, List<FensiBean.Data> datas) {
        super(context, layoutId, datas);
        // Read once when the adapter is built and reused for every follow request from its rows.
        userid = SharedPreferencesUtil.getSharePreStr(context, "huayoung", "userid");
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder holder, final FensiBean.Data data, int position) {
        holder.setText(R.id.tv_name, data.getPetname());
        XCRoundImageView iv = (XCRoundImageView) holder.getConvertView().findViewById(R.id.iv_logo);
        Glide.with(mContext).load("http://203.0.113.10:8080/photo/touxiang/" + data.getTouxiang()).asBitmap().placeholder(R.mipmap.zwt_c).into(iv);
        String isatt = data.getIsatt();
        //判断用户是否关注
        if (isatt.equals("1")) {
            holder.setVisible(R.id.rl_guanzhu, true);
            holder.setVisible(R.id.rl_has_guanzhu, false);
        } else if (isatt.equals("2")) {
            holder.setVisible(R.id.rl_guanzhu, false);
            holder.setVisible(R.id.rl_has_guanzhu, true);
        }
        //点击关注并切换为已关注状态
        holder.setOnClickListener(R.id.rl_guanzhu, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("userid", userid);
                map.put("attentionid", data.getFansid());
                HttpClient.postHttp(context, "http://203.0.113.10:8080/Young_user/user2/newattention",
                        map, new HttpCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                Log.e("s", s);
                                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                                String code = codeBean.getCode();
                                if (code.equals("200")) {
                                    // The bean is updated as well as the views, so when the row is
                                    // bound again after scrolling, convert still shows it as
                                    // followed.
                                    data.setIsatt("2");
                                    holder.setVisible(R.id.rl_guanzhu, false);
                                    holder.setVisible(R.id.rl_has_guanzhu, true);
                                } else if (code.equals("500")) {
                                    ToastUtils.showToast(context, codeBean.getMsg());
                                }
                            }

                            @Override
                            public void onError(String str) {
                                Log.e("s", str);
                            }
                        });
            }
        });
    }
}
