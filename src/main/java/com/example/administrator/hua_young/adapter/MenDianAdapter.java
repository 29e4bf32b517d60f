/*
 * Shows each shop as a row with its name, a formatted time and a rounded photo, and opens
 * CompanyDetailsActivity for the shop's merchant id when the row is tapped. The time arrives as a
 * string of epoch milliseconds and is parsed and formatted on every bind.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.CompanyDetailsActivity;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.ShopBean;
import com.example.administrator.hua_young.view.CustomRoundAngleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MenDianAdapter extends CommonAdapter<ShopBean.Data> {
    private final Context context;

    public MenDianAdapter(Context context, int layoutId, List<ShopBean.Data> data) {
        super(context, layoutId, data);
        this.context =context;
    }


    @Override
    protected void convert(ViewHolder holder, ShopBean.Data data, int position) {

        String time = data.getTime();
        // time must be decimal text of epoch milliseconds; null or any other text makes
        // Long.parseLong throw NumberFormatException and the bind fails.
        Date date = new Date(Long.parseLong(time));
        // HH gives a 24-hour clock in the device's default time zone, so "0" shows 1970-01-01
        // 00:00:00 on a device set to UTC.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sd.format(date);
        String merchantname = data.getMerchantname();
         final String merchantid = data.getMerchantid();
        holder.setText(R.id.tv_time,format);
        holder.setText(R.id.tv_name,merchantname);
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Concatenating with "" turns a null merchant id into the text "null" instead of a
                // null extra.
                intent.putExtra("businessid", ""+merchantid);
                mContext.startActivity(intent);

            }
        });
        // The photo view is made visible on every bind, so a reused row always shows it.
        holder.setVisible(R.id.iv_avatar,true);
        //加载头像
        String photo = "http://203.0.113.1:8080/picture/" + data.getPhoto();
        CustomRoundAngleImageView imageView = (CustomRoundAngleImageView) holder.getConvertView().findViewById(R.id.iv_avatar);
        // The photo file name is appended to the server picture folder path, and the image is
        // loaded through the constructor's context.
        Glide.with(context).load("http://203.0.113.1:8080/picture/"+data.getPhoto()).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);

    }
}
