/*
 * Lists tutorial videos. Each row shows the video name and a rounded screenshot loaded from the
 * server picture folder. Tapping the start button plays the video file from that same folder
 * through PictureSelector's external video player.
 */
package com.example.administrator.hua_young.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.VideoBean;
import com.itheima.roundedimageview.RoundedImageView;
import com.luck.picture.lib.PictureSelector;

import java.util.List;

public class JiaoChengVideoAdapter extends CommonAdapter<VideoBean.MyVideo> {
    /**
     * Kept because playback needs an Activity: this context is cast to Activity on tap, so the
     * adapter must be built with an Activity or the tap throws ClassCastException.
     */
    private final Context context;

    public JiaoChengVideoAdapter(Context context, int layoutId, List<VideoBean.MyVideo> data) {
        super(context, layoutId, data);
        this.context =context;
    }


    @Override
    protected void convert(ViewHolder holder, VideoBean.MyVideo data, int position) {
        String videoname = data.getVideoname();
        holder.setText(R.id.tv_name,videoname);
        RoundedImageView iv_screenshot = (RoundedImageView) holder.getConvertView().findViewById(R.id.iv_screenshot);
        String screenshot = data.getScreenshot();
        Glide.with(mContext).load("http://203.0.113.1:8080/picture/" + screenshot).asBitmap().placeholder(R.mipmap.zwt_c).into(iv_screenshot);

        // Captured as final so the click listener plays the file of the item bound to this row.
        final String video = data.getDatebaseFileName();
        holder.setOnClickListener(R.id.start_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PictureSelector.create((Activity) context).externalPictureVideo("http://203.0.113.1:8080/picture/"+video);

            }
        });
    }
}
