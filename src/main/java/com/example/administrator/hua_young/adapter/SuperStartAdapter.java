/*
 * Binds nearby users to rows. petname, sex and signature go into text views, and the touxiang file
 * name is appended to a fixed avatar folder URL and loaded by Glide into the iv_logo
 * XCRoundImageView.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.DarenBean;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.List;

/**
 * Young达人（附近的人）
 */
public class SuperStartAdapter extends CommonAdapter<DarenBean.Data> {

    public SuperStartAdapter(Context context, int layoutId, List<DarenBean.Data> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DarenBean.Data data, int position) {
        holder.setText(R.id.tv_name, data.getPetname());
        // A null sex or signature is shown as an empty string, which also clears any text left
        // from a recycled row. petname is set without this check.
        holder.setText(R.id.tv_sex, data.getSex() == null ? "" : data.getSex());
        holder.setText(R.id.tv_signature, data.getSignature() == null ? "" : data.getSignature());
        XCRoundImageView imageView = (XCRoundImageView) holder.getView(R.id.iv_logo);
        Glide.with(mContext).load("http://203.0.113.10:8080/photo/touxiang/" + data.getTouxiang()).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);
    }
}
