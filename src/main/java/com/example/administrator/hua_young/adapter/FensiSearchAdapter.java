/*
 * Binds fan-search results to list rows with the same nickname, Glide round avatar with
 * placeholder, and isatt-based follow label as the fan list, but attaches no click handlers.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.FenSiSearchBean;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.List;

public class FensiSearchAdapter extends CommonAdapter<FenSiSearchBean.Data> {

    private String userid;
    public FensiSearchAdapter(Context context, int layoutId, List<FenSiSearchBean.Data> datas) {
        super(context, layoutId, datas);
        userid = SharedPreferencesUtil.getSharePreStr(context, "huayoung","userid");
    }

    @Override
    protected void convert(ViewHolder holder, final FenSiSearchBean.Data item, int position) {
        holder.setText(R.id.tv_name,item.getPetname());
        XCRoundImageView imageView = (XCRoundImageView) holder.getConvertView().findViewById(R.id.iv_logo);
        Glide.with(mContext).load("http://203.0.113.1:8080/photo/touxiang/"+item.getTouxiang()).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);
        // Any isatt other than "1" or "2" leaves the label with the reused row's previous text.
        String isatt = item.getIsatt();
        if(isatt.equals("1")){
            holder.setText(R.id.tv_state,"未关注");
        }else if(isatt.equals("2")){
            holder.setText(R.id.tv_state,"已关注");
        }
    }
}
