/*
 * Binds applicant entries to rows that show only the pet name, and hides both rl_one and rl_two on
 * every row.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.ShenQingBean;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;

import java.util.List;

/**
 * 风采展示adapter
 */

public class FengCaiAdapter extends CommonAdapter<ShenQingBean.Data> {

    private String userid, myPetname;

    public FengCaiAdapter(Context context, int layoutId, List<ShenQingBean.Data> datas) {
        super(context, layoutId, datas);
        // The user id and nickname are read from the "huayoung" preferences once, when the adapter
        // is constructed.
        userid = SharedPreferencesUtil.getSharePreStr(context,"huayoung","userid");
        myPetname = SharedPreferencesUtil.getSharePreStr(context,"huayoung","petname");

    }

    @Override
    protected void convert(ViewHolder holder, ShenQingBean.Data data, int position) {

        holder.setText(R.id.tv_name, data.getPetname());
        // Both blocks are hidden on every bind, so a recycled row can never show them.
        holder.setVisible(R.id.rl_one, false);
        holder.setVisible(R.id.rl_two, false);

    }
}
