/*
 * Binds merchant rows: the name, the distance, the price, up to four activity tags and a photo.
 * Each optional text is cleared when it is null, so a reused row view does not keep the previous
 * merchant's text.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.ShangJiaBean;
import com.example.administrator.hua_young.view.CustomRoundAngleImageView;

import java.util.List;

public class BusinessListAdapter extends CommonAdapter<ShangJiaBean> {
    private Context context;

    public BusinessListAdapter(Context context, int layoutId, List<ShangJiaBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final ShangJiaBean data, int position) {
        CustomRoundAngleImageView imageView = (CustomRoundAngleImageView) holder.getView(R.id.iv_avatar);
        holder.setText(R.id.tv_name, data.getName());
        String price = data.getPrice();
        String dance = data.getDance();
        String yoga = data.getYoga();
        String swim = data.getSwim();
        String distance = data.getDistance();
        String fitness = data.getFitness();
        String photo = data.getPhoto();
        // The distance string is parsed as kilometres. Below 0.1 it shows "<100m", and otherwise
        // the raw string plus "KM", so "0.05" shows "<100m" and "1.2" shows "1.2KM".
        if (Double.parseDouble(distance) < 0.1) {
            holder.setText(R.id.tv_juli, "<100m");
        } else {
            holder.setText(R.id.tv_juli, distance + "KM");
        }
        if (price != null) {
            holder.setText(R.id.tv_price, price);
        } else {
            holder.setText(R.id.tv_price, "");
        }
        if (dance != null) {
            // The first three tags get a trailing "、" separator, and fitness, as the last tag, is
            // shown without one.
            holder.setText(R.id.tv_01, dance + "、");
        } else {
            holder.setText(R.id.tv_01, "");
        }
        if (yoga != null) {
            holder.setText(R.id.tv_02, yoga + "、");
        } else {
            holder.setText(R.id.tv_02, "");
        }
        if (swim != null) {
            holder.setText(R.id.tv_03, swim + "、");
        } else {
            holder.setText(R.id.tv_03, "");
        }
        if (fitness != null) {
            holder.setText(R.id.tv_04, "" + fitness);
        } else {
            holder.setText(R.id.tv_04, "");
        }
        Glide.with(context).load("http://203.0.113.10:8080/picture/" + photo).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);
    }
}
