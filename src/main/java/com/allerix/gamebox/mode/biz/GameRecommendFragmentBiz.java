/*
 * Turns one parsed response into banner models and game models for a
 * GameRecommendFragmentListener. Each method starts its own Thread, reads one array from the given
 * ResultItem, builds one model per object element, and posts the finished list through the shared
 * handler. The two methods share no state except that handler, so they can run in any order or at
 * the same time.
 */
package com.allerix.gamebox.mode.biz;

import android.content.Context;
import android.os.Handler;

import com.allerix.gamebox.mode.listener.GameRecommendFragmentListener;
import com.allerix.gamebox.mode.mode.BannerModel;
import com.allerix.gamebox.mode.mode.GameModel;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.view.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 在子线程中把 "banner" 和 "gamelist" 转成模型，再通过handler回调到创建它的线程
 */
public class GameRecommendFragmentBiz {
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so it
     * must be created on a thread that has one, normally the main thread, or the constructor
     * throws.
     */
    Handler handler = new Handler();

    public void constructBannerArray(Context cxt, final ResultItem data, final GameRecommendFragmentListener listener) {
        new Thread() {
            @Override
            public void run() {
                final List<BannerModel> models = new ArrayList<>();
                // getItems skips array elements that are not JSON objects, so the model list can
                // be shorter than the array.
                for (ResultItem item : data.getItems("banner")) {
                    BannerModel model = new BannerModel();
                    model.setType(item.getIntValue("type"));
                    model.setGameId(item.getIntValue("game_id"));
                    model.setUrl(item.getString("url"));
                    // The image path in the response is appended to the server base URL to form
                    // the full address.
                    model.setImageUrl(MyApplication.getHttpUrl().getBaseUrl() + item.getString("image_url"));
                    models.add(model);
                }
                // Posting rather than calling the listener directly moves the UI update off the
                // worker thread; models is final so the Runnable can capture it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.uddateBannerUi(models);
                    }
                });
            }
        }.start();
    }

    public void constructArray(Context cxt, final ResultItem data, final GameRecommendFragmentListener listener) {
        new Thread() {
            @Override
            public void run() {
                final List<GameModel> models = new ArrayList<>();
                List<ResultItem> items = data.getItems("gamelist");
                // A missing "gamelist" array leaves the list empty, and the listener is still
                // called with that empty list.
                if (items != null) {
                    for (ResultItem item : items) {
                        GameModel model = new GameModel();
                        // Missing numeric keys read as 0 through optInt.
                        model.setGameId(item.getIntValue("id"));
                        model.setGameName(item.getString("gamename"));
                        model.setGameIcon(MyApplication.getHttpUrl().getBaseUrl() + item.getString("icon"));
                        model.setStatus(item.getIntValue("status"));
                        models.add(model);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.updateGameListUi(models);
                    }
                });
            }
        }.start();
    }
}
