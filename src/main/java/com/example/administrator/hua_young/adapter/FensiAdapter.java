package com.example.administrator.hua_young.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.DaRenInfoActivity2;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.FensiBean;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.List;

public class FensiAdapter extends CommonAdapter<FensiBean.Data> {
    private Context context;
    private String userid;
    public FensiAdapter(Context context, int layoutId, List<FensiBean.Data> datas) {
        super(context, layoutId, datas);
        this.context=context;
        userid = SharedPreferencesUtil.getSharePreStr(context, "huayoung","userid");
    }

    @Override
    protected void convert(ViewHolder holder, final FensiBean.Data s, int position) {
        holder.setText(R.id.tv_name,s.getPetname());
        XCRoundImageView imageView = (XCRoundImageView) holder.getConvertView().findViewById(R.id.iv_logo);
        Glide.with(mContext).load("http://203.0.113.1:8080/photo/touxiang/"+s.getTouxiang()).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);
        String isatt = s.getIsatt();
        if(isatt.equals("1")){
            holder.setText(R.id.tv_state,"未关注");
        }else if(isatt.equals("2")){
            holder.setText(R.id.tv_state,"已关注");
        }
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String isatt = s.getIsatt();
                Intent intent = new Intent(context,DaRenInfoActivity2.class);
                if(isatt.equals("1")){
                    intent.putExtra("whetherattention","0");//未关注
                }else{
                    intent.putExtra("whetherattention","1");//已关注
                }
                intent.putExtra("otherUserid",""+s.getFansid());
                context.startActivity(intent);

            }
        });
    }
}
