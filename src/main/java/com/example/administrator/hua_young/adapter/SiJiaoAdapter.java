/*
 * Shows each private instructor as a row with a name, introduction text and a round photo, which
 * is loaded from the server picture folder by the picture file name.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.InstructorBean;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.List;

/**
 * 私教
 */

public class SiJiaoAdapter extends CommonAdapter<InstructorBean.Person> {


    public SiJiaoAdapter(Context context, int layoutId, List<InstructorBean.Person> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, InstructorBean.Person data, int position) {
        holder.setText(R.id.tv_name,data.getName());
        holder.setText(R.id.tv_jieshao,data.getMessage());
        XCRoundImageView imageView = holder.getConvertView().findViewById(R.id.iv_logo);
        String picture = data.getPicture();
        // The placeholder shows until the photo loads, and it also replaces the previous
        // instructor's image when a row is reused.
        Glide.with(mContext).load("http://203.0.113.1:8080/picture/" + picture).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);

    }
}
