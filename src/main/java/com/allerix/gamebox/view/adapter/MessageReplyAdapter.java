/*
 * Expandable-list adapter for reply threads: each group is a direct reply and its children come
 * from that reply's own getReplyMode list. Group and child rows share one row builder that uses
 * RecycleCommentsAdapter.row, puts "nick 回复 replyNick" with the nick in blue, and indents by a
 * different left padding. Children are further set apart by a background color.
 */
package com.allerix.gamebox.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.mode.ReplyMode;
import com.allerix.gamebox.view.utils.CharSequenceUtils;
import com.allerix.gamebox.view.utils.DisplayMetricsUtils;
import com.allerix.gamebox.view.utils.TimeUtils;

import java.util.List;

/**
 * 回复列表：组是直接回复，子项是组下面的回复
 */
public class MessageReplyAdapter extends BaseExpandableListAdapter {
    private List<ReplyMode> modes;
    private Context mContext;

    public MessageReplyAdapter(List<ReplyMode> modes, Context cxt) {
        this.modes = modes;
        mContext = cxt;
    }

    @Override
    public int getGroupCount() {
        return modes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with an empty reply list shows no children.
        return modes.get(groupPosition).getReplyMode().size();
    }

    @Override
    public ReplyMode getGroup(int groupPosition) {
        return modes.get(groupPosition);
    }

    @Override
    public ReplyMode getChild(int groupPosition, int childPosition) {
        return modes.get(groupPosition).getReplyMode().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within their group, which hasStableIds returning false allows.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Groups are padded 40dp on the left and children 64dp, so children sit further in than
        // their group.
        return row(getGroup(groupPosition), convertView, parent, 40);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = row(getChild(groupPosition, childPosition), convertView, parent, 64);
        view.setBackgroundResource(R.color.background);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // "nick 回复 replyNick", the nick in blue; left padding clears the group indicator
    private View row(ReplyMode mode, View convertView, ViewGroup parent, int leftDp) {
        // For nick "Amy" and replyNick "Bo" this builds "Amy 回复 Bo", and the blue span covers
        // characters 0 to 3, which is just "Amy".
        String who = mode.getNick() + " 回复 " + mode.getReplyNick();
        View view = RecycleCommentsAdapter.row(mContext, convertView, parent,
                CharSequenceUtils.builderTextColor(who, Color.BLUE, 0, mode.getNick().length()),
                TimeUtils.formatDateSec(mode.getTime()), mode.getContent());
        // Only the left padding is replaced; top, right and bottom keep the layout's values.
        view.setPadding(DisplayMetricsUtils.dipTopx(mContext, leftDp), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }
}
