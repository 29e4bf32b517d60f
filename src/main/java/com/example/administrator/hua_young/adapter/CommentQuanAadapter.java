/*
 * Binds top-level comments to rows from item_comment_level_a, each showing nickname, avatar, text,
 * a relative time and a nested non-scrolling list of replies. Rows are recycled through a
 * ViewHolder stored as the view's tag, so every field is rewritten on each bind. Tapping a row
 * sends an "erji2" broadcast that carries that comment's id. Replies are drawn by a new
 * CommentTwoQuanAadapter on every bind.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.bean.ArticleDetailsBean;
import com.example.administrator.hua_young.uitls.TimeUtil;
import com.example.administrator.hua_young.view.XCRoundImageView;
import com.example.administrator.hua_young.view.ZJLNoScrollListView;

import java.util.Date;
import java.util.List;

/**
 * 评论1级全部adapter
 */

public class CommentQuanAadapter extends BaseAdapter {

    /**
     * The constructor stores the caller's list reference, and getCount and getItem read it
     * directly, so changes to that list appear after the adapter is notified.
     */
    private List<ArticleDetailsBean.Comment> lists;
    private Context context;

    public CommentQuanAadapter(List<ArticleDetailsBean.Comment> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids change when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View converView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Only a null convertView is inflated and has its children looked up; a recycled view
        // takes the holder from its tag and skips findViewById.
        if (converView == null) {
            viewHolder = new ViewHolder();
            converView = View.inflate(context, R.layout.item_comment_level_a, null);
            viewHolder.tvNickName = (TextView) converView.findViewById(R.id.tvNickName);
            viewHolder.tvCommentContent = (TextView) converView.findViewById(R.id.tvCommentContent);
            viewHolder.iv_logo = (XCRoundImageView) converView.findViewById(R.id.iv_logo);
            viewHolder.tv_time = (TextView) converView.findViewById(R.id.tv_time);
            viewHolder.lvReplyList = (ZJLNoScrollListView) converView.findViewById(R.id.lvReplyList);
            viewHolder.rl_reply = (RelativeLayout) converView.findViewById(R.id.rl_reply);
            viewHolder.ll_item = (LinearLayout) converView.findViewById(R.id.ll_item);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }

        viewHolder.tvNickName.setText(lists.get(i).getPetname());
        // The avatar file name is appended to the server's avatar photo path, and the placeholder
        // shows while the bitmap loads.
        Glide.with(context).load("http://203.0.113.10:8080/photo/touxiang/" + lists.get(i).getTouxiang()).asBitmap()
                .placeholder(R.mipmap.zwt_c).into(viewHolder.iv_logo);
        viewHolder.tvCommentContent.setText(lists.get(i).getContent());
        // The time string must be epoch milliseconds; a non-numeric value makes Long.valueOf throw
        // NumberFormatException.
        long time = Long.valueOf(lists.get(i).getTime());
        Date date = new Date(time);
        String text = TimeUtil.getTimeFormatText(date);
        viewHolder.tv_time.setText(text);


        List<ArticleDetailsBean.Reply> reply = lists.get(i).getReply();
        // The reply list must be non-null; an empty list hides the rl_reply block, so a recycled
        // row does not show a reply area that belongs to another comment.
        if (reply.size() > 0) {
            viewHolder.rl_reply.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_reply.setVisibility(View.GONE);
        }
        // A fresh child adapter is set on each bind because a recycled row may still hold a
        // different comment's replies.
        CommentTwoQuanAadapter commentTwoAadapter = new CommentTwoQuanAadapter(reply, context);
        viewHolder.lvReplyList.setAdapter(commentTwoAadapter);


        // The listener is replaced on each bind, so the captured i always matches the row now
        // shown.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("commentid", lists.get(i).getCommentid());
                intent.setAction("erji2");
                context.sendBroadcast(intent);
            }
        });


        return converView;
    }

    class ViewHolder {
        TextView tvNickName;
        TextView tvCommentContent;
        TextView tv_time;
        ZJLNoScrollListView lvReplyList;
        XCRoundImageView iv_logo;
        ImageView iv_reply;
        RelativeLayout rl_reply;
        LinearLayout ll_item;
    }
}
