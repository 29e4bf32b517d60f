/*
 * Lists weight records, each row showing the weight and the date of the record.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.WeightBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TiZhongAdapter extends CommonAdapter<WeightBean.Data> {
    public TiZhongAdapter(Context context, int layoutId, List<WeightBean.Data> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, WeightBean.Data data, int position) {
        // tv_name shows the weight; tv_time shows the record's time (time2, epoch milliseconds) as yyyy-MM-dd.
        holder.setText(R.id.tv_name,""+data.getWeight());
          // Long.valueOf throws NumberFormatException for a null or non-numeric time2. Here
          // 86400000 shows 1970-01-02 on a UTC device.
          holder.setText(R.id.tv_time,new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(data.getTime2()))));
    }
}
