/*
 * List adapter for strategy articles: each row shows an image, title, source game, writer and time
 * from a StrategyMode. Two small helpers reuse or inflate the row and set texts by view id.
 */
package com.allerix.gamebox.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.mode.StrategyMode;
import com.allerix.gamebox.view.utils.image.ImageLoadUtils;

import java.util.List;

/**
 * 攻略列表：图片、标题、游戏、作者、时间
 */
public class StrategyAdapter extends BaseAdapter {

    List<StrategyMode> modes;
    Context mContext;

    public StrategyAdapter(List<StrategyMode> modes, Context cxt) {
        this.modes = modes;
        this.mContext = cxt;
    }

    @Override
    public int getCount() {
        return modes.size();
    }

    @Override
    public StrategyMode getItem(int position) {
        return modes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the recycled row when there is one, so inflation happens only for new rows.
     */
    View inflate(View convertView, int layout, ViewGroup parent) {
        return convertView != null ? convertView : LayoutInflater.from(mContext).inflate(layout, parent, false);
    }

    /**
     * Any view id passed here must be a TextView in the row layout, or the cast fails.
     */
    void setText(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflate(convertView, R.layout.item_strategy, parent);
        StrategyMode mode = modes.get(position);
        // The image is loaded on every bind, so a reused row gets the picture for its new
        // position.
        ImageLoadUtils.loadNormalImg(view.findViewById(R.id.id_strategyItem_img), mContext, mode.getStrategyImgUrl());
        setText(view, R.id.id_strategyItem_title, mode.getStrategyName());
        setText(view, R.id.id_strategyItem_game, mode.getStrategySource());
        setText(view, R.id.id_strategyItem_writer, mode.getWriter());
        setText(view, R.id.id_strategyItem_time, mode.getTime());
        return view;
    }

}
