package com.example.administrator.hua_young.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.SearchBuniessBean;

import java.util.List;

public class SearchBusinessListAdapter extends CommonAdapter<SearchBuniessBean.Data> {

    public SearchBusinessListAdapter(Context context, int layoutId, List<SearchBuniessBean.Data> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, SearchBuniessBean.Data data, int position) {
        holder.setText(R.id.tv_name,data.getName());


        double price = data.getPrice();
        String yoga = data.getYoga();
        String swim = data.getSwim();
        double distance = data.getDistance();
        String photo = data.getPhoto();

        holder.setText(R.id.tv_juli, distance + "KM");
        holder.setText(R.id.tv_price,""+price);
        // Below 0.1 (100 m) the label is "<100m". Otherwise it is the raw double plus "KM", e.g.
        // 1.5 shows "1.5KM". This overwrites the text set just above.
        if (distance < 0.1) {
            holder.setText(R.id.tv_juli, "<100m");
        } else {
            holder.setText(R.id.tv_juli, distance + "KM");
        }
        // A null value clears the text, so a reused row shows nothing from its last business.
        if (yoga!= null) {
            holder.setText(R.id.tv_02,yoga);
        } else {
            holder.setText(R.id.tv_02,"");
        }
        if (swim!= null) {
            holder.setText(R.id.tv_03,swim);
        } else {
            holder.setText(R.id.tv_03,"");
        }

        //加载头像
        ImageView imageView = (ImageView) holder.getView(R.id.iv_avatar);

        Glide.with(mContext).load("http://203.0.113.1:8080/picture/"+photo).placeholder(R.mipmap.zwt_c).into(imageView);


    }
}
