/*
 * Tests GameActivity's tab strip, its download and message badges, the broadcasts that update
 * them, and the buttons that open other screens. Each test inserts or stores its data before
 * start(), because the download badge shows that data as soon as setup returns. Broadcasts go
 * through send, and the next started Intent is read from the shadow activity.
 */
package com.allerix.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.allerix.gamebox.view.activity.GameActivity;
import com.allerix.gamebox.view.activity.GameSearchActivity;
import com.allerix.gamebox.view.activity.LoginActivity;
import com.allerix.gamebox.view.activity.ManagementActivity;
import com.allerix.gamebox.view.activity.MyMessageActivity;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.receiver.DownActionReceiver;
import com.allerix.gamebox.view.receiver.WarnReceiver;
import com.allerix.gamebox.view.utils.DatabaseUtils;
import com.allerix.gamebox.view.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 4: the game screen's tabs, badges, receivers and buttons. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    GameActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private void start() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private void send(Intent intent) throws Exception {
        activity.sendBroadcast(intent);
        // The condition is already true, so this is a single call of the helper before the badge
        // is checked.
        TestSupport.waitUntil(() -> true);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Rethrowing as AssertionError fails the test without adding a checked exception to
            // the callers.
            throw new AssertionError(e);
        }
    }

    @Test
    public void tabsFollowThePagerAndTaps() {
        start();
        // Four tabs in this order; tapping the third moves the pager to index 2.
        assertEquals("推荐\n新游\n热门\n分类\n", TestSupport.texts(activity.getTabPageIndicator()));
        activity.getTabPageIndicator().getChildAt(2).performClick();
        assertEquals(2, activity.getViewPager().getCurrentItem());
        activity.getViewPager().setCurrentItem(1);
        // The selected tab's text uses titleBarColor and the others a different color. Setting the
        // pager directly must update this as well.
        int selected = activity.getResources().getColor(R.color.titleBarColor);
        assertEquals(selected, ((TextView) activity.getTabPageIndicator().getChildAt(1)).getCurrentTextColor());
        assertTrue(selected != ((TextView) activity.getTabPageIndicator().getChildAt(2)).getCurrentTextColor());
    }

    @Test
    public void downloadBadgeCountsActiveDownloadsAndFollowsTheReceiver() throws Exception {
        // Five rows with status 0 through 4, each under its own game id.
        for (int status = 0; status < 5; status++) {
            DatabaseUtils.getInstanse(MyApplication.getInstance()).getWritableDatabase()
                    .execSQL("INSERT INTO download (game_id, status) VALUES (?, ?)", new Object[]{status, status});
        }
        start();
        TextView badge = activity.getDownBadgeTv();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Three of the five status values count, so the badge shows 3.
        assertEquals("3", badge.getText().toString());
        // The broadcast SIZE replaces the count: 0 hides the badge, and 5 shows "5".
        send(new Intent(DownActionReceiver.ACTION).putExtra(DownActionReceiver.SIZE, 0));
        assertEquals(View.GONE, badge.getVisibility());
        send(new Intent(DownActionReceiver.ACTION).putExtra(DownActionReceiver.SIZE, 5));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
    }

    @Test
    public void noDownloadsNoBadgeUntilTheReceiverCounts() throws Exception {
        start();
        assertEquals(View.GONE, activity.getDownBadgeTv().getVisibility());
        // With no rows the badge starts hidden; a broadcast count of 2 shows it.
        send(new Intent(DownActionReceiver.ACTION).putExtra(DownActionReceiver.SIZE, 2));
        assertEquals("2", activity.getDownBadgeTv().getText().toString());
        assertEquals(View.VISIBLE, activity.getDownBadgeTv().getVisibility());
    }

    @Test
    public void loggedInUserSeesUnreadCountAndIsRefreshed() throws Exception {
        SpUtil.setUserId("1001");
        SpUtil.setAccount("player1");
        SpUtil.setPwd("123456");
        start();
        TextView badge = activity.getMessageBadgeTv();
        // Waits for both the unread badge and the coin value, then also expects the phone number
        // to have been stored.
        TestSupport.waitUntil(() -> badge.getVisibility() == View.VISIBLE && "120".equals(MyApplication.getInstance().getCoin()));
        assertTrue(Integer.parseInt(badge.getText().toString()) >= 1);
        assertEquals("13800000000", SpUtil.getPhone());
        // WARN false hides the message badge; true shows it with empty text rather than a count.
        send(new Intent(WarnReceiver.ACTION).putExtra(WarnReceiver.WARN, false));
        assertEquals(View.GONE, badge.getVisibility());
        send(new Intent(WarnReceiver.ACTION).putExtra(WarnReceiver.WARN, true));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("", badge.getText().toString());
    }

    @Test
    public void loggedOutUserHasNoMessageBadge() throws Exception {
        start();
        TestSupport.waitUntil(() -> true);
        // With no user stored, the badge is still hidden after the wait.
        assertEquals(View.GONE, activity.getMessageBadgeTv().getVisibility());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        start();
        activity.findViewById(R.id.id_main_search).performClick();
        assertEquals(GameSearchActivity.class, classOf(shadowOf(activity).getNextStartedActivity()));
        activity.findViewById(R.id.id_main_down).performClick();
        assertEquals(ManagementActivity.class, classOf(shadowOf(activity).getNextStartedActivity()));
        activity.findViewById(R.id.id_main_message).performClick();
        // Logged out, the message button leads to login. Once a user id is stored, it opens
        // MyMessageActivity with tag 0; the default of -1 shows the extra is really present.
        assertEquals(LoginActivity.class, classOf(shadowOf(activity).getNextStartedActivity()));
        SpUtil.setUserId("1001");
        activity.findViewById(R.id.id_main_message).performClick();
        Intent messages = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyMessageActivity.class, classOf(messages));
        assertEquals(0, messages.getIntExtra("tag", -1));
    }
}
