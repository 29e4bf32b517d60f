/*
 * Shows the chosen media as a grid of tiles, each with a thumbnail and a close button. While fewer
 * than maxNum items are chosen, a trailing add tile follows them. The adapter reads the caller's
 * list directly, so callers change that list and then notify the adapter. Taps on images and close
 * buttons go to the two optional listeners with the live adapter position.
 */
package com.example.administrator.hua_young.photo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.laojiang.imagepickers.data.MediaDataBean;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布动态时选中的图片、视频；未选满时最后一格是加号（类型 1）
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private int maxNum;
    private Context context;
    private ArrayList<MediaDataBean> photos;
    private CallBackCloseLisenter closeLisenter;
    private CallBackItemLisenter itemLisenter;

    public PhotoAdapter(int maxNum, Context context, ArrayList<MediaDataBean> photos) {
        this.maxNum = maxNum;
        this.context = context;
        this.photos = photos;
    }

    public void setCallBackLisenter(CallBackCloseLisenter closeLisenter) {
        this.closeLisenter = closeLisenter;
    }

    public void setCallBackItemLisenter(CallBackItemLisenter itemLisenter) {
        this.itemLisenter = itemLisenter;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile until the limit is reached: maxNum 9 with 3 photos gives
        // 4 items, with 9 photos gives 9.
        return photos.size() < maxNum ? photos.size() + 1 : photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the last photo is type 1, and that slot exists only while the
        // count is under maxNum.
        return position == photos.size() ? 1 : 0;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        // The add tile hides its close button, so close taps come only from photo tiles.
        if (getItemViewType(position) == 1) {
            holder.iv_photo.setImageResource(R.mipmap.add_pic);
            holder.tv_add.setVisibility(View.VISIBLE);
            holder.iv_close.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(new File(photos.get(position).getMediaPath())).asBitmap().placeholder(R.mipmap.zwt_c).into(holder.iv_photo);
            holder.tv_add.setVisibility(View.GONE);
            holder.iv_close.setVisibility(View.VISIBLE);
        }
        // Fires for photo and add tiles alike; a position equal to the list size means the add
        // tile.
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemLisenter != null) {
                    // Read at click time rather than captured at bind, so the position stays right
                    // after earlier items are removed; it is -1 while the item itself is being
                    // removed.
                    itemLisenter.onItemLisenter(v, holder.getAdapterPosition());
                }
            }
        });
        holder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeLisenter != null) {
                    closeLisenter.onColseButton(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        TextView tv_add;
        ImageView iv_close;

        PhotoViewHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_add = (TextView) itemView.findViewById(R.id.tv_add);
            iv_close = (ImageView) itemView.findViewById(R.id.iv_close);
        }
    }
}
