/*
 * Reuses the strategy search flow for gifts: it swaps in a biz that uses the gift history and
 * sends every activity it opens to GameGiftActivity.
 */
package com.allerix.gamebox.presenter;

import android.content.Context;
import android.content.Intent;

import com.allerix.gamebox.mode.biz.StrategySearchBiz;
import com.allerix.gamebox.mode.view.GiftSearchView;
import com.allerix.gamebox.view.activity.GameGiftActivity;

/**
 * 礼包搜索presenter：与攻略搜索相同，但用礼包搜索记录，搜索打开礼包界面
 */
public class GiftSearchPresenter extends StrategySearchPresenter {

    public GiftSearchPresenter(GiftSearchView searchView, Context cxt) {
        super(searchView, cxt);
        // The true flag makes the biz read and write the gift search history.
        biz = new StrategySearchBiz(true);
    }

    @Override
    public void openOtherActivity(Context context, Intent intent) {
        // setClass changes only the target of the intent built by the parent, so its extras are
        // kept.
        super.openOtherActivity(context, intent.setClass(context, GameGiftActivity.class));
    }

}
