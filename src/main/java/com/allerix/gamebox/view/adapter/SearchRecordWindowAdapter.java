/*
 * Drop-down adapter for a search box that lists game names containing the typed text. The
 * constructor fills it with matches for the starting text, and its Filter reruns the same match on
 * every new constraint and replaces the shown items.
 */
package com.allerix.gamebox.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.allerix.gamebox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框下拉：包含输入文字的游戏名
 */
public class SearchRecordWindowAdapter extends ArrayAdapter<String> {

    List<String> names;

    public SearchRecordWindowAdapter(Context cxt, List<String> names, String text) {
        // Uses only the layout resource, so the adapter starts empty until addAll below.
        super(cxt, R.layout.item_record);
        this.names = names;
        addAll(match(text));
    }

    /**
     * Matching is a case-sensitive substring test, and an empty text matches every name; for names
     * "Alpha" and "Beta", "ta" matches only "Beta".
     */
    List<String> match(CharSequence text) {
        List<String> list = new ArrayList<>();
        for (String name : names)
            if (name.contains(text))
                list.add(name);
        return list;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Count and values come from the same list, so they always agree.
                FilterResults results = new FilterResults();
                // 输入少于两个字时下拉以null过滤，此时显示全部游戏名
                List<String> list = match(constraint == null ? "" : constraint);
                results.values = list;
                results.count = list.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clearing first makes the new matches replace, not extend, the old ones.
                clear();
                addAll((List<String>) results.values);
            }
        };
    }

}
