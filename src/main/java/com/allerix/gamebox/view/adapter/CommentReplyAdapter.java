/*
 * List adapter for replies the user received. Each row is the shared comment row from
 * RecycleCommentsAdapter.row, filled with the commenter, time and text, plus a quote line with the
 * content that was replied to. The list is held by reference, so changes to it show only after the
 * adapter is notified.
 */
package com.allerix.gamebox.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.mode.CommentMode;

import java.util.List;

/**
 * 我收到的回复
 */
public class CommentReplyAdapter extends BaseAdapter {
    private List<CommentMode> modes;
    private Context mContext;

    public CommentReplyAdapter(List<CommentMode> modes, Context cxt) {
        this.modes = modes;
        mContext = cxt;
    }

    @Override
    public int getCount() {
        return modes.size();
    }

    @Override
    public Object getItem(int position) {
        return modes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentMode mode = modes.get(position);
        // Passing convertView lets the shared helper reuse a recycled row and inflate only when
        // there is none.
        View view = RecycleCommentsAdapter.row(mContext, convertView, parent, mode.getCommentName(), mode.getCommentTime(), mode.getComment());
        // 被回复的评论
        TextView quote = view.findViewById(R.id.id_comment_quote);
        // Made visible on every bind because the other adapters sharing this row layout never
        // touch the quote view.
        quote.setVisibility(View.VISIBLE);
        quote.setText(mContext.getString(R.string.comment_quote, mode.getReplyContent()));
        return view;
    }
}
