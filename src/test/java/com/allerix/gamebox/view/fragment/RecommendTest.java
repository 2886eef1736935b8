/*
 * Robolectric tests of the game screen's recommend fragment, the first one added, and its classify
 * fragment, the fourth, reaching into their package-visible list, presenter and refresh fields.
 * start builds the activity and picks the recommend fragment, games counts list rows without
 * headers, and pointServerAt swaps MyApplication's static server address by reflection so that a
 * request fails. next consumes the next started intent and asserts its target class. The tests
 * wait on the main looper, as replies arrive asynchronously.
 */
package com.allerix.gamebox.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.allerix.gamebox.R;
import com.allerix.gamebox.TestSupport;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.view.activity.CallCenterActivity;
import com.allerix.gamebox.view.activity.GameActivity;
import com.allerix.gamebox.view.activity.GameDetailsActivity;
import com.allerix.gamebox.view.activity.GameDetailsNewActivity;
import com.allerix.gamebox.view.activity.GameGiftActivity;
import com.allerix.gamebox.view.activity.PrivilegeActivity;
import com.allerix.gamebox.view.activity.RebateActivity;
import com.allerix.gamebox.view.activity.StrategyListActivity;
import com.allerix.gamebox.view.activity.WebActivity;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.base.UrlModle;
import com.allerix.gamebox.view.custom.xbanner.XBanner;
import com.allerix.gamebox.view.utils.cache.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Issue 5: the recommend tab and the classify tab of the game screen. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    /**
     * Replaced on every start, so after a second start they refer to the new activity.
     */
    GameActivity activity;
    GameRecommendFragment recommend;

    @Before
    public void setUp() throws Exception {
        // Clears the CyanSdkUtils and DatabaseUtils singletons, so each test starts without
        // objects left by an earlier application.
        TestSupport.startServer();
    }

    private void start() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        recommend = (GameRecommendFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private int games() {
        // The cast assumes the list wraps its adapter for header views; a count of 11 with one
        // header gives 10 games.
        ListAdapter adapter = recommend.listView.getAdapter();
        return adapter.getCount() - ((HeaderViewListAdapter) adapter).getHeadersCount();
    }

    /** Sets the application's server address and returns the one it replaces. */
    private static Object pointServerAt(Object url) throws Exception {
        Field field = MyApplication.class.getDeclaredField("httpUrl");
        field.setAccessible(true);
        // The field is static, hence the null target; the old value is returned so the caller can
        // restore it.
        Object was = field.get(null);
        field.set(null, url);
        return was;
    }

    private Intent next(Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void gameListPagesOnAndRefreshReplaces() throws Exception {
        start();
        TestSupport.waitUntil(() -> games() == 10);
        // With the address swapped, the load-more call fails, and the toast shows the failure was
        // handled while the list stays at 10.
        Object ok = pointServerAt(new UrlModle("http://127.0.0.1:1/"));
        recommend.fragmentPresenter.onLoad();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        pointServerAt(ok);
        // The state change comes first, as a real drag would report it; then the first visible 5
        // plus 6 visible reaches the total of 11, the list's end, which loads the next page.
        recommend.refreshLayout.onScrollStateChanged(recommend.listView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        recommend.refreshLayout.onScroll(recommend.listView, 5, 6, 11);
        TestSupport.waitUntil(() -> games() == 11);
        // A refresh reloads the first page and replaces the rows instead of appending, so the
        // count falls back to 10.
        recommend.fragmentPresenter.onRefresh();
        TestSupport.waitUntil(() -> games() == 10);
        // The refreshed reply is cached, holding only the first page of games.
        ResultItem cached = (ResultItem) ACache.get(activity).getAsObject("recommend_game");
        assertEquals(10, cached.getItems("gamelist").size());
    }

    @Test
    public void cachedReplyShowsWhenTheNetworkFails() throws Exception {
        start();
        TestSupport.waitUntil(() -> games() == 10);
        pointServerAt(new UrlModle("http://127.0.0.1:1/"));
        // The second activity's request fails, yet it still shows the 10 games cached by the
        // first.
        start();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && games() == 10);
    }

    @Test
    public void bannersGameRowsShortcutsAndCustomerOpenTheirScreens() throws Exception {
        start();
        XBanner banner = (XBanner) recommend.listView.getHeaderView().findViewById(R.id.id_banner);
        // The click is repeated on each pass because banners arrive with the reply; peek leaves
        // the intent queued for next.
        TestSupport.waitUntil(() -> {
            banner.getChildAt(0).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertEquals("2", next(GameDetailsActivity.class).getStringExtra("id"));
        // After run, the same child opens the following banner, here an article page.
        banner.run();
        banner.getChildAt(0).performClick();
        Intent web = next(WebActivity.class);
        assertEquals("攻略详情", web.getStringExtra("title"));
        assertNotNull(web.getStringExtra("url"));
        TestSupport.waitUntil(() -> games() == 10);
        ((HeaderViewListAdapter) recommend.listView.getAdapter()).getWrappedAdapter().getView(0, null, recommend.listView).performClick();
        // Game rows open the newer details screen, while the banner above opened the older one.
        assertEquals("1", next(GameDetailsNewActivity.class).getStringExtra("id"));
        // ids and screens are paired by index, so both arrays must keep the same length and order.
        int[] ids = {R.id.id_openServerTab, R.id.id_rankingList, R.id.id_gift, R.id.id_strategy, R.id.id_recommend_customer};
        Class<?>[] screens = {RebateActivity.class, PrivilegeActivity.class, GameGiftActivity.class, StrategyListActivity.class, CallCenterActivity.class};
        for (int i = 0; i < ids.length; i++) {
            recommend.view.findViewById(ids[i]).performClick();
            next(screens[i]);
        }
    }

    @Test
    public void classifyTabShowsCategoriesAndAPullReloadsThem() throws Exception {
        start();
        GameClassifyRecyclerViewFragment classify = (GameClassifyRecyclerViewFragment) activity.getSupportFragmentManager().getFragments().get(3);
        RecyclerView.Adapter<?> adapter = classify.recyclerView.getAdapter();
        TestSupport.waitUntil(() -> adapter.getItemCount() == 3);
        classify.classifyPresenter.onRefresh();
        // The count is already 3 before the pull, so the test first waits for the reload to end;
        // still 3 afterwards means the reply replaced the categories.
        TestSupport.waitUntil(() -> !classify.refreshLayout.isRefreshing());
        TestSupport.waitUntil(() -> adapter.getItemCount() == 3);
    }
}
