/*
 * Drives the recommended-games tab. It fills a banner and a game list from a cached server result
 * when built, then from POST replies, and opens detail, web and section screens on taps. Requests
 * go out through requestHttp with a code: 0 refreshes page 1 and 1 loads the next page. Successful
 * replies are posted to a Handler, which caches refresh results and hands the data to the biz
 * object together with this presenter as listener. The listener methods updateGameListUi and
 * uddateBannerUi read the shared what field to choose between replacing and appending. setAdapter
 * must run before initListener and before any list update, since both use mAdapter.
 */
package com.allerix.gamebox.presenter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.biz.GameRecommendFragmentBiz;
import com.allerix.gamebox.mode.listener.GameItemClickListener;
import com.allerix.gamebox.mode.listener.GameRecommendFragmentListener;
import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.mode.mode.BannerModel;
import com.allerix.gamebox.mode.mode.GameModel;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.mode.view.GameRecommendFragmentView;
import com.allerix.gamebox.view.activity.GameDetailsActivity;
import com.allerix.gamebox.view.activity.GameDetailsNewActivity;
import com.allerix.gamebox.view.activity.GameGiftActivity;
import com.allerix.gamebox.view.activity.PrivilegeActivity;
import com.allerix.gamebox.view.activity.RebateActivity;
import com.allerix.gamebox.view.activity.StrategyListActivity;
import com.allerix.gamebox.view.activity.WebActivity;
import com.allerix.gamebox.view.adapter.GameRecommendFragmentAdapter;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.custom.RecommendListView;
import com.allerix.gamebox.view.custom.RefreshLayout;
import com.allerix.gamebox.view.custom.xbanner.XBanner;
import com.allerix.gamebox.view.utils.DisplayMetricsUtils;
import com.allerix.gamebox.view.utils.HttpUtils;
import com.allerix.gamebox.view.utils.cache.ACache;
import com.allerix.gamebox.view.utils.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * One instance serves as refresh, load-more, click, banner and biz listener, so every callback
 * below is registered with this same object.
 */
@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class GameRecommendFragmentPresenter extends BasePresenter implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener, View.OnClickListener, XBanner.XBannerAdapter, XBanner.OnItemClickListener,
        GameItemClickListener, HttpResultListener, GameRecommendFragmentListener {

    GameRecommendFragmentView fragmentView;

    Context mContext;

    GameRecommendFragmentAdapter mAdapter;

    GameRecommendFragmentBiz biz;

    /**
     * Passed to the adapter in setAdapter; it is only ever cleared and appended to, never
     * reassigned.
     */
    List<GameModel> items = new ArrayList<>();

    AlertDialog alertDialog;

    /**
     * Page sent with each request. onRefresh resets it to 1, onLoad raises it before asking, and a
     * failed load-more lowers it again.
     */
    int page = 1;

    ACache cache;

    TextView openServerTab, rankingList, gift, strategy;

    XBanner banner;

    /**
     * Banner entries read by click position in onItemClick, so their order has to match what the
     * banner shows.
     */
    List<BannerModel> bannerArray = new ArrayList<>();

    /**
     * Counts setBannerData calls; only the call made while it is zero binds the list and adapter
     * to the banner.
     */
    int bannerSetCount = 0;

    /**
     * Request code of the last reply the Handler took: 0 for refresh, 1 for load-more. Before any
     * reply it is 0, so lists built from the cache replace rather than append.
     */
    int what;

    /**
     * getCache is called last because it needs both the biz and the cache created above.
     */
    public GameRecommendFragmentPresenter(GameRecommendFragmentView v, Context cxt) {
        this.fragmentView = v;
        this.mContext = cxt;
        biz = new GameRecommendFragmentBiz();
        alertDialog = buildProgressDialog(mContext);
        cache = ACache.get(mContext);
        getCache();

    }

    /**
     * The adapter is made once, so repeat calls reuse it over the same items list.
     */
    public void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new GameRecommendFragmentAdapter(mContext, items);
        }
        getListView().addHeader();
        getListView().setAdapter(mAdapter);

    }

    /**
     * Restores the last refresh result saved under recommend_game. Each section is cleared and
     * rebuilt only when the cached data holds it, so a missing banner or gamelist leaves that list
     * as it is.
     */
    public void getCache() {
        ResultItem data = (ResultItem) cache.getAsObject("recommend_game");
        if (data != null) {
            List<ResultItem> banners = data.getItems("banner");
            if (banners != null) {
                bannerArray.clear();
                getBannerArray(data);
            }
            List<ResultItem> games = data.getItems("gamelist");
            if (games != null) {
                items.clear();
                getArray(data);
            }
        }
    }

    /**
     * Sizes the banner to full screen width at a 36:19 ratio using integer division. For example,
     * 1080 px wide gives 1080 * 19 / 36 = 570 px tall.
     */
    public void initHeaderView() {
        View view = getListView().getHeaderView();
        banner = view.findViewById(R.id.id_banner);
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.width = DisplayMetricsUtils.getScreenWidth(mContext);
        lp.height = lp.width * 19 / 36;
        banner.setLayoutParams(lp);
        openServerTab = view.findViewById(R.id.id_openServerTab);
        rankingList = view.findViewById(R.id.id_rankingList);
        gift = view.findViewById(R.id.id_gift);
        strategy = view.findViewById(R.id.id_strategy);
        openServerTab.setOnClickListener(this);
        rankingList.setOnClickListener(this);
        gift.setOnClickListener(this);
        strategy.setOnClickListener(this);
        banner.setOnItemClickListener(this);

    }

    public void initListener() {
        getRefreshLayout().setOnRefreshListener(this);
        getRefreshLayout().setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        getRefreshLayout().setOnLoadListener(this);
        mAdapter.setOnItemClick(this);
    }

    /**
     * The counter rises even when banner is still null, so binding is tried on the first call
     * only.
     */
    public void setBannerData() {
        if (bannerSetCount == 0) {
            if (banner != null) {
                banner.setData(bannerArray, null);
                banner.setmAdapter(this);
            }
        }
        bannerSetCount++;
    }

    /**
     * Posts channel, the current page and system=1 to the game index URL. The what code travels
     * with the request and comes back in onSuccess or onError to tell refresh from load-more.
     */
    public void requestHttp(int what) {
        String url = MyApplication.getHttpUrl().getGameIndex();
        FormBody body = new FormBody.Builder().add("channel", MyApplication.getConfigModle().getChannelID())
                .add("page", page + "").add("system", "1").build();
        HttpUtils.postHttp(mContext, what, url, body, this);
    }

    public void getBannerArray(ResultItem data) {
        biz.constructBannerArray(mContext, data, this);

    }

    public void getArray(ResultItem data) {
        biz.constructArray(mContext, data, this);
    }

    public RecommendListView getListView() {
        return fragmentView.getRecommendListViewView();
    }

    public boolean isVisible() {
        return fragmentView.ismVisible();
    }

    public RefreshLayout getRefreshLayout() {
        return fragmentView.getRefreshLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_openServerTab:
                openOtherActivity(mContext, new Intent(mContext, RebateActivity.class));
                break;
            case R.id.id_rankingList:
                openOtherActivity(mContext, new Intent(mContext, PrivilegeActivity.class));
                break;
            case R.id.id_gift:
                openOtherActivity(mContext, new Intent(mContext, GameGiftActivity.class));
                break;
            case R.id.id_strategy:
                openOtherActivity(mContext, new Intent(mContext, StrategyListActivity.class));
                break;
        }
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        BannerModel blm = (BannerModel) model;
        String imgUrl = blm.getImageUrl();
        ImageLoadUtils.loadBannerImg((ImageView) view, mContext, imgUrl);
    }

    /**
     * Type 1 opens game details with the game id as a string. Every other type opens the entry's
     * url in a web screen, titled 活动详情 (event details), or 攻略详情 (guide details) when the type is
     * 2.
     */
    @Override
    public void onItemClick(XBanner banner, int position) {
        if (bannerArray.get(position).getType() == 1) {
            openOtherActivity(mContext,
                    new Intent(mContext, GameDetailsActivity.class).putExtra("id", bannerArray.get(position).getGameId() + ""));
        } else {
            String url = bannerArray.get(position).getUrl();
            String title = "活动详情";
            if (bannerArray.get(position).getType() == 2) {
                title = "攻略详情";
            }
            openOtherActivity(mContext,
                    new Intent(mContext, WebActivity.class).putExtra("url", url).putExtra("title", title));
        }
    }

    /**
     * Below Android 5.0 (API 21) the older detail screen opens, otherwise the new one; the game id
     * is sent as a string.
     */
    @Override
    public void gameItemClick(GameModel gameMode) {
        openOtherActivity(mContext, new Intent(mContext,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? GameDetailsActivity.class : GameDetailsNewActivity.class)
                .putExtra("id",
                        gameMode.getGameId() + ""));

    }

    /**
     * Both the refresh and load-more indicators are stopped before the status check, so they also
     * stop when the reply reports an error.
     */
    @Override
    public void onSuccess(int what, ResultItem data) {
        cancelProgressDialog(alertDialog);
        getRefreshLayout().setRefreshing(false);
        getRefreshLayout().setLoading(false);
        // Status "0" means success. Any other status is handled as an error with the server's msg
        // and leaves the lists unchanged.
        if ("0".equals(data.getString("status"))) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = data;
            handler.sendMessage(msg);
        } else {
            onError(what, data.getString("msg"));
        }
    }

    /**
     * Built with no Looper argument, so it handles messages on the thread that created the
     * presenter; onSuccess posts here rather than touching the lists itself.
     */
    Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            // Both branches work on the inner data object of the reply.
            ResultItem data = ((ResultItem) msg.obj).getItem("data");
            what = msg.what;
            switch (what) {
                case 0:
                    // Only refresh results are cached, and the write happens before the null
                    // check.
                    cache.put("recommend_game", data);
                    if (data != null) {
                        List<ResultItem> banners = data.getItems("banner");
                        if (banners != null) {
                            getBannerArray(data);
                        }
                        List<ResultItem> games = data.getItems("gamelist");
                        if (games != null) {
                            getArray(data);
                        }
                    }
                    break;
                // Load-more passes only to the game-list builder; banners are left as they are.
                case 1:
                    getArray(data);
                    break;
            }
        }
    };

    @Override
    public void onError(int what, String error) {
        cancelProgressDialog(alertDialog);
        getRefreshLayout().setRefreshing(false);
        getRefreshLayout().setLoading(false);
        // A failed load-more gives its page back, so the next one asks for it again.
        if (what == 1)
            page--;
        showToast(mContext, error);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestHttp(0);
    }

    @Override
    public void onLoad() {
        page++;
        requestHttp(1);
    }

    /**
     * With what 0 the list is replaced, with 1 it is appended to. For example, a page-2 reply of
     * 10 games after 20 shown gives 30 rows.
     */
    @Override
    public void updateGameListUi(List<GameModel> gameModels) {
        if (what == 0)
            items.clear();
        items.addAll(gameModels);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same replace-or-append rule as the game list, then the banner is bound if this is the first
     * time.
     */
    @Override
    public void uddateBannerUi(List<BannerModel> bannerModels) {
        if (what == 0)
            bannerArray.clear();
        bannerArray.addAll(bannerModels);
        setBannerData();

    }
}
