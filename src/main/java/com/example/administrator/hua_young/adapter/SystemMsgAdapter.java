/*
 * Shows system messages with a headline, content and a time text, which TimeUtil.getTimeFormatText
 * builds from the message's epoch-millisecond time.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.SystemBean;
import com.example.administrator.hua_young.uitls.TimeUtil;

import java.util.Date;
import java.util.List;

public class SystemMsgAdapter extends CommonAdapter<SystemBean.Data> {
    /**
     * The list parameter is a raw List, so the compiler does not check that it holds
     * SystemBean.Data; any other element type fails with ClassCastException when its row is bound.
     */
    public SystemMsgAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, SystemBean.Data item, int position) {
        holder.setText(R.id.tv_name,item.getHeadline());
        holder.setText(R.id.tv_content,item.getContent());

        // getTime must return decimal epoch milliseconds; any other text makes parseLong throw
        // NumberFormatException.
        long time = Long.parseLong(item.getTime());
        Date date = new Date(time);
        //间隔时间
        String time_str = TimeUtil.getTimeFormatText(date);
        holder.setText(R.id.tv_time,time_str);
    }
}
