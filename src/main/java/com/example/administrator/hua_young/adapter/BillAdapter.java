/*
 * Binds bill rows with the formatted time, the merchant name, the amount shown as a deduction, and
 * the merchant picture fetched from the server's picture folder.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.BillBean;
import com.example.administrator.hua_young.view.CustomRoundAngleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 账单
 */
public class BillAdapter extends CommonAdapter<BillBean.Data> {
    public BillAdapter(Context context, int layoutId, List<BillBean.Data> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BillBean.Data data, int position) {
        // Epoch milliseconds, formatted in the device's default time zone. For example, 0 shows as
        // 1970-01-01 00:00:00 on a device set to UTC.
        long time = data.getTime();
        Date date = new Date(time);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formatTime = sd.format(date);
        String merchantname = data.getMerchantname();
        String money = data.getMoney();
        holder.setText(R.id.tv_time, formatTime);
        holder.setText(R.id.tv_name, merchantname);
        // Always prefixed with a minus sign, so "25.00" displays as "-25.00".
        holder.setText(R.id.tv_bill, "-" + money);
        CustomRoundAngleImageView imageView = (CustomRoundAngleImageView) holder.getConvertView().findViewById(R.id.iv_avatar);
        Glide.with(mContext).load("http://203.0.113.10:8080/picture/" + data.getMerchanttx()).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);
    }
}
