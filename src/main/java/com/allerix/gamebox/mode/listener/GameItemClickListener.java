/*
 * Callback receiving the GameModel of a clicked game item.
 */
package com.allerix.gamebox.mode.listener;

import com.allerix.gamebox.mode.mode.GameModel;

public interface GameItemClickListener {
    void gameItemClick(GameModel gameMode);
}
