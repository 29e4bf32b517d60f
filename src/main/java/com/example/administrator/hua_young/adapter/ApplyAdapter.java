/*
 * Binds follow-request rows: the nickname, and the avatar loaded from the server's avatar folder
 * with a placeholder until it arrives. The follow button is hidden in every row, and no click
 * handling is set here.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.ApplyBean;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.List;

/**
 * 申请关注列表
 */
public class ApplyAdapter extends CommonAdapter<ApplyBean.Data> {
    public ApplyAdapter(Context context, int layoutId, List<ApplyBean.Data> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ApplyBean.Data data, int position) {
        holder.setText(R.id.tv_name, data.getPetname());
        XCRoundImageView iv = (XCRoundImageView) holder.getConvertView().findViewById(R.id.iv_logo);
        Glide.with(mContext).load("http://203.0.113.10:8080/photo/touxiang/" + data.getTouxiang()).asBitmap().placeholder(R.mipmap.zwt_c).into(iv);
        // Hidden on each bind, so a reused row view never shows the button.
        holder.setVisible(R.id.rl_guanzhu, false);
    }
}
