/*
 * RecyclerView adapter for game categories: each row shows a name and an icon taken from a
 * GameModel. Holder looks its two views up once when a row is created, and onBindViewHolder fills
 * them for each position. The list is stored by reference, not copied, so changes to it show only
 * after a notify call.
 */
package com.allerix.gamebox.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.mode.GameModel;
import com.allerix.gamebox.view.utils.image.ImageLoadUtils;

import java.util.List;

/**
 * 游戏分类，每行一个分类（图标、名称）
 */
public class GameClassifyAdapter extends RecyclerView.Adapter<GameClassifyAdapter.Holder> {
    private Context mContext;
    private List<GameModel> items;

    public GameClassifyAdapter(Context cxt, List<GameModel> items) {
        this.mContext = cxt;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(items.get(position).getGameName());
        // The icon is loaded through ImageLoadUtils on every bind, so a reused row gets the image
        // for its new position.
        ImageLoadUtils.loadNormalImg(holder.icon, mContext, items.get(position).getGameIcon());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the views so binding avoids a findViewById on every scroll.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.id_item_game_name);
            icon = view.findViewById(R.id.id_item_game_icon);
        }
    }
}
