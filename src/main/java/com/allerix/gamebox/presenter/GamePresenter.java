/*
 * Runs the main game screen: it ties a tab indicator and an underline indicator to one ViewPager,
 * keeps the badges on the download and message buttons current, and opens the search,
 * download-management and message screens. setAdapter must run before initView, because initView
 * divides the screen width by the adapter's page count. Badge updates come from the two broadcast
 * receivers registered in initListener and from ListenerManager's message-count events. initView
 * subscribes to those events and also fires one itself after it fetches the unread count. When the
 * user is logged in, initView also starts a login call from a separate thread to refresh the
 * cached profile values.
 */
package com.allerix.gamebox.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.biz.GameBiz;
import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.mode.listener.OnMessageUpdateListener;
import com.allerix.gamebox.mode.mode.GameModel;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.mode.view.GameView;
import com.allerix.gamebox.view.activity.GameSearchActivity;
import com.allerix.gamebox.view.activity.LoginActivity;
import com.allerix.gamebox.view.activity.ManagementActivity;
import com.allerix.gamebox.view.activity.MyMessageActivity;
import com.allerix.gamebox.view.adapter.GameViewPagerAdapter;
import com.allerix.gamebox.view.base.Constant;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.custom.BGABadgeView;
import com.allerix.gamebox.view.custom.CustomerUnderlinePageIndicator;
import com.allerix.gamebox.view.custom.viewpagerindicator.TabPageIndicator;
import com.allerix.gamebox.view.receiver.DownActionReceiver;
import com.allerix.gamebox.view.receiver.WarnReceiver;
import com.allerix.gamebox.view.utils.DatabaseUtils;
import com.allerix.gamebox.view.utils.DisplayMetricsUtils;
import com.allerix.gamebox.view.utils.HttpManager;
import com.allerix.gamebox.view.utils.ListenerManager;
import com.allerix.gamebox.view.utils.SpUtil;

import java.util.List;

public class GamePresenter extends BasePresenter implements View.OnClickListener, DownActionReceiver.DownActivonListener,
        WarnReceiver.WarnNotifiacticonListener, OnMessageUpdateListener {
    private GameView gameView;
    private GameViewPagerAdapter<Fragment> mAdapter;
    private TabPageIndicator indicator;
    private CustomerUnderlinePageIndicator underlineIndicator;
    private DownActionReceiver actionReceiver;
    private ViewPager viewPager;
    private WarnReceiver receiver;
    private float width = 0;
    private float widthOffset = 0;
    /**
     * downBadge stays null until some download count is positive; messageBadge is created in
     * initView.
     */
    private BGABadgeView downBadge, messageBadge;
    private Context mContext;
    /**
     * True while the last message update carried a non-zero count; it picks the tag extra sent to
     * MyMessageActivity.
     */
    private boolean toMessageList = false;
    /**
     * Created with the no-argument constructor, so posted Runnables run on the looper of the
     * thread that built this presenter.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    };
    private GameBiz gameBiz = new GameBiz();

    public GamePresenter(GameView view, Context cxt) {
        mContext = cxt;
        gameView = view;
        viewPager = gameView.getViewPager();
        indicator = gameView.getTabPageIndicator();
        underlineIndicator = gameView.getCustomerUnderlinePageIndicator();
    }

    public void initView() {
        indicator.setViewPager(viewPager);
        underlineIndicator.setViewPager(viewPager);
        underlineIndicator.setFades(false);
        // The tab indicator forwards page changes to the underline, so the underline follows
        // swipes.
        indicator.setOnPageChangeListener(underlineIndicator);
        width = indicator.getTextWidth();
        // Centers the underline under each tab's text. With a screen width of 1080, 4 pages and a
        // text width of 100, the offset is (270 - 100) / 2 = 85.
        widthOffset = (DisplayMetricsUtils.getScreenWidth(mContext) / getAdapter().getCount() - width) / 2;
        underlineIndicator.setDefultWidth(width);
        underlineIndicator.setDefultOffset(widthOffset);
        viewPager.setCurrentItem(0);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(4);
        initDownBadge();
        ListenerManager.registerOnMessageUpdateListener(this);
        // Built with "0" before any count is known; onMessageUpdate later hides it or fills in the
        // real count.
        messageBadge = showMessageBadgeView(mContext, getMessageBadgeTv(), "0");
        if (isLogin()) {
            HttpManager.getUnreadCounts(0, mContext, new HttpResultListener() {
                @Override
                public void onSuccess(int what, ResultItem resultItem) {
                    // Only a status of 1 is taken as success. The count is then stored in Constant
                    // and broadcast, which reaches this presenter's own onMessageUpdate.
                    if (1 == resultItem.getIntValue("status")) {
                        String text = resultItem.getString("data");
                        Log.i("onMessageUpdate", "onSuccess text is " + text);
                        Constant.setMessageNum(text);
                        ListenerManager.sendOnMessageUpdateListener(Constant.getMessageNum());
                    }
                }

                @Override
                public void onError(int what, String error) {
                }
            });
            // Logs in again with the stored account and password to refresh the cached profile
            // values.
            new MyThread().start();
        }
    }

    private class MyThread extends Thread {
        @Override
        public void run() {
            HttpManager.login(80, mContext, new HttpResultListener() {
                @Override
                public void onSuccess(int what, ResultItem resultItem) {
                    // Without a data object nothing is stored, and the previous values remain.
                    ResultItem item = resultItem.getItem("data");
                    if (item != null) {
                        //用户id
                        String uId = item.getString("id");
                        SpUtil.setUserId(uId);
                        //头像url
                        String header = item.getString("icon_url");
                        SpUtil.setHeaderUrl(header);
                        //金币
                        String coin = item.getString("coin");
                        MyApplication.getInstance().setCoin(coin);
                        //平台币
                        String platform = item.getString("platform_money");
                        MyApplication.getInstance().setPlatform(platform);
                        //推荐
                        String bonus = item.getString("recom_bonus");
                        MyApplication.getInstance().setRecom_bonus(bonus);
                        //电话
                        String phone = item.getString("mobile");
                        SpUtil.setPhone(phone);
                    }
                }

                @Override
                public void onError(int what, String error) {
                }
            }, SpUtil.getAccount(), SpUtil.getPwd());
            super.run();
        }
    }

    private void initDownBadge() {
        // Counts downloads whose status is 1, 2 or 3. With none, no badge is created here, and
        // downAction creates one later when its size turns positive.
        List<GameModel> gameModels = DatabaseUtils.getInstanse(mContext).getDownloadList();
        int count = 0;
        for (GameModel mode : gameModels) {
            if (mode.getStatus() == 1 || mode.getStatus() == 2 || mode.getStatus() == 3) {
                count++;
            }
        }
        if (count > 0) {
            downBadge = showDownBadgeView(mContext, getDownBadgeTv(), "" + count);
        }
    }

    public <T> void setAdapter(Activity activity, List<T> list) {
        if (mAdapter == null) {
            // The activity must be a FragmentActivity, or this cast throws ClassCastException; the
            // adapter is created once and reused on later calls.
            mAdapter = new GameViewPagerAdapter<>(((FragmentActivity) activity).getSupportFragmentManager());
        }
        // Unchecked cast: the list must hold Fragment objects, or the pager fails when it uses
        // them.
        mAdapter.setArray((List<Fragment>) list);
        mAdapter.setmTitleList(gameBiz.getTitles(activity, R.array.fragment_game_title));
        viewPager.setAdapter(mAdapter);
    }

    public void initListener() {
        // All three buttons sit inside the search bar view and share onClick, which tells them
        // apart by id.
        getSearchView().findViewById(R.id.id_main_search).setOnClickListener(this);
        getSearchView().findViewById(R.id.id_main_down).setOnClickListener(this);
        getSearchView().findViewById(R.id.id_main_message).setOnClickListener(this);
        receiver = new WarnReceiver();
        // Both receivers are kept in fields, and this presenter is their listener for warning and
        // download-count events.
        registerWarnReceiver(mContext, receiver);
        receiver.setWarnNotifiacticonListener(this);
        actionReceiver = new DownActionReceiver();
        registerDownloadActionReceiver(mContext, actionReceiver);
        actionReceiver.setDownActivonListener(this);
    }

    public <T> GameViewPagerAdapter<T> getAdapter() {
        return (GameViewPagerAdapter<T>) mAdapter;
    }

    public <T> List<T> getViews() {
        return gameView.getViews(mContext);
    }

    public TextView getDownBadgeTv() {
        return gameView.getDownBadgeTv();
    }

    public TextView getMessageBadgeTv() {
        return gameView.getMessageBadgeTv();
    }

    public <T> List<T> constructViews() {
        return gameBiz.constructViews();
    }

    public List<String> getTitles(Context cxt, int resId) {
        return gameBiz.getTitles(cxt, resId);
    }

    public RelativeLayout getSearchView() {
        return gameView.getSearchView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_main_search:
                openOtherActivity(mContext, new Intent(mContext, GameSearchActivity.class));
                break;
            case R.id.id_main_down:
                openOtherActivity(mContext, new Intent(mContext, ManagementActivity.class));
                break;
            case R.id.id_main_message:
                // Here only a user id of exactly "0" counts as logged out, and the message badge
                // then stays as it is.
                if ("0".equals(SpUtil.getUserId())) {
                    openOtherActivity(mContext, new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Hides the badge, then sends tag 1 when the last update reported unread messages
                // and tag 0 otherwise.
                if (messageBadge != null && messageBadge.isShown()) {
                    messageBadge.hide(true);
                }
                openOtherActivity(mContext, new Intent(mContext, MyMessageActivity.class).putExtra("tag", toMessageList ? 1 : 0));
                break;
            default:
                break;
        }
    }

    @Override
    public void downAction(int size) {
        // A positive size shows the count and creates the badge on first use; zero or less only
        // hides an existing badge.
        if (size > 0) {
            if (downBadge == null) {
                downBadge = showDownBadgeView(mContext, getDownBadgeTv(), "" + size);
            } else {
                if (!downBadge.isShown()) {
                    downBadge.show(true);
                }
                downBadge.setText("" + size);
            }
        } else {
            if (downBadge != null) {
                if (downBadge.isShown()) {
                    downBadge.hide(true);
                }
            }
        }

    }

    @Override
    public void notificaticonFun(boolean b) {
        if (b) {
            // A true flag shows an empty-text badge when none is visible; false hides any visible
            // badge.
            if (messageBadge == null || !messageBadge.isShown()) {
                messageBadge = showMessageBadgeView(mContext, getMessageBadgeTv(), "");
            }
        } else {
            if (messageBadge != null) {
                if (messageBadge.isShown()) {
                    messageBadge.hide(true);
                }
            }
        }
    }

    @Override
    public void onMessageUpdate(final String text) {
        Log.i("onMessageUpdate", "text is " + text);
        // Badge changes are posted to handler so they run on its thread, whichever thread sent the
        // update.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Empty or "0" means no unread messages. For example, "3" sets toMessageList and
                // shows 3 on the badge, while "0" clears toMessageList and hides the badge.
                if (TextUtils.isEmpty(text) || "0".equals(text)) {
                    toMessageList = false;
                    if (messageBadge != null && messageBadge.isShown()) {
                        messageBadge.hide();
                    }
                    return;
                }
                toMessageList = true;
                if (messageBadge != null) {
                    if (!messageBadge.isShown()) {
                        messageBadge.showShape(true);
                    }
                    messageBadge.setText(text);
                }
            }
        });
    }
}
