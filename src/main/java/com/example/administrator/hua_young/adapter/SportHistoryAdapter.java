/*
 * Lists past workouts with the shop name and sport time. Each record's epoch-millisecond time is
 * turned into the text TimeUtil.getTimeFormatText builds.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.SportHistoryBean;
import com.example.administrator.hua_young.uitls.TimeUtil;

import java.util.Date;
import java.util.List;

public class SportHistoryAdapter extends CommonAdapter<SportHistoryBean.Data> {

    public SportHistoryAdapter(Context context, int layoutId, List<SportHistoryBean.Data> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, SportHistoryBean.Data data, int position) {
        holder.setText(R.id.tv_name,data.getMerchantname());
        holder.setText(R.id.tv01,data.getSporttime());
        // Long.valueOf parses the time string, and null or non-numeric text throws
        // NumberFormatException. The boxed result is unboxed into time.
        long time = Long.valueOf(data.getTime());
        Date date=new Date(time);
        String time_str= TimeUtil.getTimeFormatText(date);
        holder.setText(R.id.tv_time,time_str);
    }
}
