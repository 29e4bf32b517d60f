/*
 * Shows each friend as a row with a nickname and a round avatar, which is loaded from the server
 * avatar folder by the stored file name, with a placeholder until it loads.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.FriendBean;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.List;

public class HuiHua2Adapter extends CommonAdapter<FriendBean.Data> {
    public HuiHua2Adapter(Context context, int layoutId, List<FriendBean.Data> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, FriendBean.Data data, int position) {

        String touxiang = data.getTouxiang();

        holder.setText(R.id.tv_name,data.getPetname());
        XCRoundImageView imageView = (XCRoundImageView) holder.getConvertView().findViewById(R.id.iv_logo);
        Glide.with(mContext).load("http://203.0.113.1:8080/photo/touxiang/" + touxiang).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);

        // Friend rows have no time to show, so the time field is hidden on every bind, which also
        // hides it on a reused row.
        holder.setVisible(R.id.tv_time, false);

    }
}
