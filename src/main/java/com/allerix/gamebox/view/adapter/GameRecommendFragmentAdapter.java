/*
 * List adapter for recommended games: each row shows a game's name and icon, and a tap passes that
 * row's GameModel to an optional listener. Rows are reused through convertView, and each bind
 * refills the views and replaces the click handler. The list is stored by reference, so changes
 * need notifyDataSetChanged to appear.
 */
package com.allerix.gamebox.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.listener.GameItemClickListener;
import com.allerix.gamebox.mode.mode.GameModel;
import com.allerix.gamebox.view.utils.image.ImageLoadUtils;

import java.util.List;

/**
 * 推荐游戏列表，每行一个游戏（图标、名称）
 */
public class GameRecommendFragmentAdapter extends BaseAdapter {
    private Context mContext;
    private List<GameModel> items;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private GameItemClickListener listener;

    public GameRecommendFragmentAdapter(Context cxt, List<GameModel> items) {
        this.mContext = cxt;
        this.items = items;
    }

    public void setOnItemClick(GameItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when the list has no view to recycle.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_game, parent, false);
        }
        // Final so the click handler below can capture this row's model.
        final GameModel model = items.get(position);
        ((TextView) convertView.findViewById(R.id.id_item_game_name)).setText(model.getGameName());
        ImageLoadUtils.loadNormalImg(convertView.findViewById(R.id.id_item_game_icon), mContext, model.getGameIcon());
        // A new handler is set on every bind, so a recycled row reports the game now at its
        // position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after the rows were drawn still
                // receives taps.
                if (listener != null) {
                    listener.gameItemClick(model);
                }
            }
        });
        return convertView;
    }
}
