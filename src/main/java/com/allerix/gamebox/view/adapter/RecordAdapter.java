/*
 * Adapter for search history rows, where the row text comes from each RecordMode and the last row
 * is centered.
 */
package com.allerix.gamebox.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.mode.RecordMode;

import java.util.List;

/**
 * 搜索记录，最后一行为清除搜索历史
 */
public class RecordAdapter extends ArrayAdapter<RecordMode> {

    public RecordAdapter(Context cxt, List<RecordMode> modes) {
        super(cxt, R.layout.item_record, modes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates item_record, so that layout's root must be a TextView for this
        // cast.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Replaces the text ArrayAdapter set from toString with the record string.
        view.setText(getItem(position).getRecord());
        // Gravity is set on every row so a recycled view never keeps the centered style; with 5
        // items, position 4 is centered and 0 to 3 are not.
        view.setGravity(position == getCount() - 1 ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        return view;
    }

}
