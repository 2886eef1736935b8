/*
 * Receives the game and banner lists GameRecommendFragmentBiz builds, each delivered through its
 * handler.
 */
package com.allerix.gamebox.mode.listener;

import com.allerix.gamebox.mode.mode.BannerModel;
import com.allerix.gamebox.mode.mode.GameModel;

import java.util.List;

public interface GameRecommendFragmentListener {
    void updateGameListUi(List<GameModel> gameModels);

    void uddateBannerUi(List<BannerModel> bannerModels);
}
