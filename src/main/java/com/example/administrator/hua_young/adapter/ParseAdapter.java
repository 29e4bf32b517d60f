/*
 * Binds a list of plain strings to round image views, treating each string as an avatar file name.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.List;

public class ParseAdapter extends CommonAdapter<String> {
    public ParseAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, String data, int position) {
        XCRoundImageView imageView= (XCRoundImageView) holder.getConvertView().findViewById(R.id.iv);
        // Each string is appended to the server avatar folder path, so the list must hold bare
        // file names, not full paths.
        Glide.with(mContext).load("http://203.0.113.1:8080/photo/touxiang/"+data).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);
    }
}
