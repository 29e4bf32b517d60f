/*
 * Binds each picked media item to a row by loading the file at its media path into the row's image
 * view, with a placeholder drawable shown until the load finishes.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.laojiang.imagepickers.data.MediaDataBean;

import java.util.ArrayList;

public class FuWuAdapter extends CommonAdapter<MediaDataBean> {
    public FuWuAdapter(Context context, int layoutId, ArrayList<MediaDataBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, MediaDataBean data, int position) {
        ImageView imageView = holder.getConvertView().findViewById(R.id.iv);
        // The media path is loaded as it is, with no server prefix, so it must already be a
        // location Glide can resolve on its own.
        Glide.with(mContext).load(data.getMediaPath()).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);
    }

}
