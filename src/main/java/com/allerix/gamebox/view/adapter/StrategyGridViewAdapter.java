/*
 * Fills each grid cell with one StrategyMode. The inherited inflate helper, given convertView,
 * supplies the cell view, and the item's image URL and source text are then bound into it.
 */
package com.allerix.gamebox.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.mode.StrategyMode;
import com.allerix.gamebox.view.utils.image.ImageLoadUtils;

import java.util.List;

/**
 * 攻略界面头部的热门游戏：图标、游戏名
 */
public class StrategyGridViewAdapter extends StrategyAdapter {

    public StrategyGridViewAdapter(List<StrategyMode> modes, Context cxt) {
        super(modes, cxt);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflate(convertView, R.layout.item_strategy_grid, parent);
        // position indexes the inherited modes list directly, so the list must hold at least
        // position + 1 entries.
        StrategyMode mode = modes.get(position);
        ImageLoadUtils.loadNormalImg(view.findViewById(R.id.id_strategyItem_img), mContext, mode.getStrategyImgUrl());
        setText(view, R.id.id_strategyItem_game, mode.getStrategySource());
        return view;
    }

}
