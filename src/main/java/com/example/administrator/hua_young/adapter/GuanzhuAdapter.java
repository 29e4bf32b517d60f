/*
 * Fills each row of a followed-users list with the user's nickname and a round avatar, and wires
 * four taps. The delete button removes nothing here: it broadcasts an intent with action "delete",
 * the row position and the followed id, and leaves the removal to whatever receiver listens for
 * that action. Taps on the avatar or on the whole row open DaRenInfoActivity2 for that user with
 * whetherattention "1". The mark button only redraws the list.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.DaRenInfoActivity2;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.AddGuanZhuBean;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.List;

public class GuanzhuAdapter extends CommonAdapter<AddGuanZhuBean.Data> {
    public GuanzhuAdapter(Context context, int layoutId, List<AddGuanZhuBean.Data> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(final ViewHolder holder, final AddGuanZhuBean.Data item, final int position) {
        holder.setText(R.id.tv_name,item.getPetname());
        XCRoundImageView iv= (XCRoundImageView) holder.getConvertView().findViewById(R.id.iv_logo);
        // The stored avatar file name is appended to a fixed server folder path, and the
        // placeholder shows while the image loads.
        Glide.with(mContext).load("http://203.0.113.1:8080/photo/touxiang/"+item.getTouxiang()).asBitmap().placeholder(R.mipmap.zwt_c).into(iv);

        // position and item are final captures from this bind call, so each listener reports the
        // row it was bound with.
        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("position",position);
                intent.putExtra("attentionid",item.getAttentionid());
                intent.setAction("delete");
                mContext.sendBroadcast(intent);

            }
        });
        // No data changes here; notifyDataSetChanged only makes the list rebind its visible rows.
        holder.setOnClickListener(R.id.mark, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //将数据刷新
                GuanzhuAdapter.this.notifyDataSetChanged();
            }
        });

        holder.setOnClickListener(R.id.iv_logo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DaRenInfoActivity2.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context given to
                // the adapter is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("otherUserid", "" + item.getAttentionid());
                intent.putExtra("whetherattention","1");
                mContext.startActivity(intent);

            }
        });
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row here is a followed user, so isatt is "2" and a row tap sends
                // whetherattention "1", as an avatar tap does.
                String isatt="2";
                Intent intent = new Intent(mContext,DaRenInfoActivity2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (isatt.equals("1")) {
                    intent.putExtra("whetherattention", "0");
                }else {
                    intent.putExtra("whetherattention", "1");
                }
                intent.putExtra("otherUserid", "" + item.getAttentionid());
                mContext.startActivity(intent);

            }
        });
    }
}
