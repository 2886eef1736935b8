/*
 * RecyclerView adapter for a game's comment list, and home of the static row helper that
 * CommentReplyAdapter and MessageReplyAdapter also use to fill the same row layout.
 * onCreateViewHolder uses the helper only to inflate an empty row; onBindViewHolder uses it again
 * to fill the name, time and text and then sets a click handler that passes the row's CommentMode
 * to the listener.
 */
package com.allerix.gamebox.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.listener.OnItemClickLitener;
import com.allerix.gamebox.mode.mode.CommentMode;

import java.util.List;

/**
 * 游戏评论列表
 */
public class RecycleCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CommentMode> modes;
    private Context mContext;
    private OnItemClickLitener litener;

    public RecycleCommentsAdapter(List<CommentMode> modes, Context cxt) {
        this.modes = modes;
        mContext = cxt;
    }

    public void setOnItemClickLitener(OnItemClickLitener litener) {
        this.litener = litener;
    }

    /**
     * Fills the comment row shared by the comment adapters, inflating it when row is null.
     */
    static View row(Context cxt, View row, ViewGroup parent, CharSequence who, String time, String text) {
        if (row == null) {
            row = LayoutInflater.from(cxt).inflate(R.layout.item_message_reply_header, parent, false);
        }
        ((TextView) row.findViewById(R.id.id_reply_header_title)).setText(who);
        ((TextView) row.findViewById(R.id.id_reply_header_time)).setText(time);
        ((TextView) row.findViewById(R.id.id_reply_header_content)).setText(text);
        return row;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
        return new RecyclerView.ViewHolder(row(mContext, null, parent, null, null, null)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CommentMode mode = modes.get(position);
        // The parent can be null here because the row already exists and the helper inflates only
        // when row is null.
        row(mContext, holder.itemView, null, mode.getCommentName(), mode.getCommentTime(), mode.getComment());
        // Replaced on each bind, so a recycled row reports the comment now at its position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                litener.onItemClick(mode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }
}
