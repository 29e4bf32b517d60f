/*
 * Backs a list-style AdapterView of replies taken from DetailsBean.Reply items. Each row shows the
 * replier's petname followed by a full-width colon, then the reply text. The list is kept by
 * reference, so the count and items always reflect its current contents.
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.bean.DetailsBean;

import java.util.List;

/**
 * 二级评论（回复）
 */
public class CommentTwoAadapter extends BaseAdapter {

    private List<DetailsBean.Reply> lists;
    private Context context;

    public CommentTwoAadapter(List<DetailsBean.Reply> lists, Context context) {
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
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup viewGroup) {
        // Rows are recycled: a view is inflated only when none is passed in, and both texts are
        // set on every call, so no text from a previous item is left behind.
        if (converView == null) {
            converView = View.inflate(context, R.layout.item_comment_reply, null);
        }
        ((TextView) converView.findViewById(R.id.tv_reply_name)).setText(lists.get(position).getPetname() + "：");
        ((TextView) converView.findViewById(R.id.tv_reply_content)).setText(lists.get(position).getContent());
        return converView;
    }
}
