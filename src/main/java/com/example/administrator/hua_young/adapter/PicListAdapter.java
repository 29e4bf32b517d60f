/*
 * Shows the user's album photos in a RecyclerView. Each item's photo name is appended to a fixed
 * photo folder URL and loaded by Glide as a bitmap into iv_pic, with a zwt_c placeholder.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.MyPicListBean;

import java.util.List;

/**
 * 相册列表，iv_check 是删除时的选中标记
 */
public class PicListAdapter extends CommonAdapter<MyPicListBean.Date> {

    public PicListAdapter(Context context, int layoutId, List<MyPicListBean.Date> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyPicListBean.Date date, int position) {
        // The selection mark is hidden on every bind, so a recycled row never carries a mark over
        // from another item. Nothing in this adapter shows it.
        holder.setVisible(R.id.iv_check, false);
        Glide.with(mContext).load("http://203.0.113.10:8080/photo/" + date.getPhoto()).asBitmap().placeholder(R.mipmap.zwt_c).into((ImageView) holder.getView(R.id.iv_pic));
    }
}
