/*
 * Binds a list of image URL strings to rows of the given layout. Each row's iv_image is loaded by
 * Glide as a bitmap, with zwt_c shown until the load finishes.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;

import java.util.List;

/**
 * 文章的图片
 */
public class ArticleDetailsAdapter extends CommonAdapter<String> {

    public ArticleDetailsAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String url, int position) {
        // The item string is used as the full URL, with no host added in front.
        Glide.with(mContext).load(url).asBitmap().placeholder(R.mipmap.zwt_c).into((ImageView) holder.getView(R.id.iv_image));
    }
}
