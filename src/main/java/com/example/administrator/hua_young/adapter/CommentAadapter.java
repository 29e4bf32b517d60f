/*
 * Adapter for first-level comments, each row showing the nickname, avatar, content, relative time
 * and a nested reply list backed by CommentTwoAadapter. Inflated rows are reused, with their child
 * views cached in a ViewHolder stored as the view's tag. Tapping a row sends a broadcast with
 * action "erji" carrying that comment's id.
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
import com.example.administrator.hua_young.bean.DetailsBean;
import com.example.administrator.hua_young.uitls.TimeUtil;
import com.example.administrator.hua_young.view.XCRoundImageView;
import com.example.administrator.hua_young.view.ZJLNoScrollListView;

import java.util.Date;
import java.util.List;

public class CommentAadapter extends BaseAdapter {
    private List<DetailsBean.Comment> lists;
    private Context context;

    public CommentAadapter(List<DetailsBean.Comment> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates and looks up the child views only when there is no reused view. After that, the
        // holder comes back from the tag.
        if (converView == null) {
            viewHolder = new ViewHolder();
            converView = View.inflate(context, R.layout.item_comment_level_a, null);
            //评论用户名
            viewHolder.tvNickName = (TextView) converView.findViewById(R.id.tvNickName);
            //评论内容
            viewHolder.tvCommentContent = (TextView) converView.findViewById(R.id.tvCommentContent);
            //评论头像
            viewHolder.iv_logo = (XCRoundImageView) converView.findViewById(R.id.iv_logo);
            //评论时间
            viewHolder.tv_time = (TextView) converView.findViewById(R.id.tv_time);
            //二级评论条目
            viewHolder.lvReplyList = (ZJLNoScrollListView) converView.findViewById(R.id.lvReplyList);
            //回复按钮布局
            viewHolder.rl_reply = (RelativeLayout) converView.findViewById(R.id.rl_reply);
            //item布局
            viewHolder.ll_item = (LinearLayout) converView.findViewById(R.id.ll_item);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }
        viewHolder.tvNickName.setText(lists.get(position).getPetname());
        //评论头像
        Glide.with(context).load("http://203.0.113.10:8080/photo/touxiang/" + lists.get(position).getTouxiang()).asBitmap().placeholder(R.mipmap.zwt_c).into(viewHolder.iv_logo);
        viewHolder.tvCommentContent.setText(lists.get(position).getContent());
        // The comment time is a string of epoch milliseconds. A non-numeric value throws
        // NumberFormatException here.
        long aLong = Long.valueOf(lists.get(position).getTime());
        Date date = new Date(aLong);
        String timeFormatText = TimeUtil.getTimeFormatText(date);
        viewHolder.tv_time.setText(timeFormatText);
        List<DetailsBean.Reply> reply = lists.get(position).getReply();
        // The reply area is shown only when the reply list is non-empty. getReply must not return
        // null, since size() is called on it.
        if (reply.size() > 0) {
            viewHolder.rl_reply.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_reply.setVisibility(View.GONE);
        }
        // A new nested adapter is built on every bind, so a reused row always lists the replies of
        // its current comment.
        CommentTwoAadapter commentTwoAadapter = new CommentTwoAadapter(reply, context);
        viewHolder.lvReplyList.setAdapter(commentTwoAadapter);
        // The listener is set again on every bind, so a reused row reports the comment at its
        // current position.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("commentid", lists.get(position).getCommentid());
                intent.setAction("erji");
                context.sendBroadcast(intent);
            }
        });
        return converView;
    }

    class ViewHolder {
        TextView tvNickName;
        TextView tvCommentContent;
        ImageView iv_reply;
        XCRoundImageView iv_logo;
        TextView tv_time;
        ZJLNoScrollListView lvReplyList;
        RelativeLayout rl_reply;
        LinearLayout ll_item;
    }
}
