/*
 * Tests the mine screen, the driving screen and a set of title-bar screens under Robolectric.
 * start builds an activity from a class and an Intent, c clicks a view by id, and opened checks
 * the class of the next started activity. The tests pass a null Intent where the screen needs no
 * extras.
 */
package com.allerix.gamebox;

import static com.allerix.gamebox.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import com.allerix.gamebox.view.activity.*;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.utils.SpUtil;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Mine, driving, web and plain screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before
    public void setUp() throws Exception {
        startServer();
    }

    static Activity start(Class<? extends Activity> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void opened(Class<?> c, Activity a) {
        assertEquals(c.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    static void c(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void mineLogin() throws Exception {
        Activity a = start(MineActivity.class, null);
        assertEquals("点击登录\n", texts(a.findViewById(R.id.id_mine_headerLayout)));
        c(a, R.id.id_mine_headerImg);
        Intent i = shadowOf(a).getNextStartedActivity();
        // The Intent the mine screen started is reused here, so receiveResult below matches that
        // request.
        Activity l = start(LoginActivity.class, i);
        l.<EditText>findViewById(R.id.id_login_account).setText("player1");
        l.<EditText>findViewById(R.id.id_login_pwd).setText("123456");
        c(l, R.id.id_login_button);
        waitUntil(l::isFinishing);
        // receiveResult hands the login's result code back to the mine screen. The screen must
        // then show the account name and the three values from the server.
        shadowOf(a).receiveResult(i, shadowOf(l).getResultCode(), null);
        assertEquals("player1\n120\n35\n8\n", texts(a.findViewById(R.id.id_mine_headerLayout))
                + texts(a.findViewById(R.id.id_mine_values)));
    }

    @Test
    public void mineMenuAndScroll() {
        Activity a = start(MineActivity.class, null);
        ListView l = a.findViewById(R.id.id_mine_gridView);
        // Menu items 0 to 4 must open these screens in this order.
        Class<?>[] pages = {MyMessageActivity.class, ManagementActivity.class, StrategyActivity.class,
                GiftSearchActivity.class, DrivingActivity.class};
        for (int i = 0; i < 5; i++) {
            l.performItemClick(l.getChildAt(i), i, i);
            opened(pages[i], a);
        }
        View v = a.findViewById(R.id.id_mine_title);
        ScrollView s = a.findViewById(R.id.id_mine_scrollview);
        // The title's alpha follows the scroll: partly transparent at y 5, opaque at 999, and
        // still opaque back at 30.
        s.scrollTo(0, 5);
        assertTrue(v.getAlpha() > 0 && v.getAlpha() < 1);
        s.scrollTo(0, 999);
        assertEquals(1, v.getAlpha(), 0);
        s.scrollTo(0, 30);
        assertEquals(1, v.getAlpha(), 0);
    }

    @Test
    public void driving() {
        // The coin text is read from the application object, so it is set before the screen opens.
        MyApplication.getInstance().setCoin("74");
        Activity d = start(DrivingActivity.class, null);
        assertEquals("开车\n最新\n最热\n我的积分：\n74\n发布动态\n", texts(d.getWindow().getDecorView()));
        ((ViewGroup) d.findViewById(R.id.id_driving_tabPageIndicator)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) d.findViewById(R.id.id_driving_viewPager)).getCurrentItem());
        c(d, R.id.id_driving_publishDynamics);
        // Publishing needs a user id: without one the login screen opens, and with one the publish
        // screen opens.
        opened(LoginActivity.class, d);
        SpUtil.setUserId("1001");
        c(d, R.id.id_driving_publishDynamics);
        opened(PublishDynamicsActivity.class, d);
    }

    @Test
    public void screens() {
        // Every screen gets the same url and title extras. Only WebActivity shows the title extra;
        // the rest show their own titles.
        Object[][] all = {{CallCenterActivity.class, "客服中心"}, {RebateActivity.class, "返利"},
                {PrivilegeActivity.class, "特权"}, {GameGiftActivity.class, "礼包"}, {ManagementActivity.class, "下载管理"},
                {GameSearchActivity.class, "游戏搜索"}, {PublishDynamicsActivity.class, "发布动态"}, {WebActivity.class, "W"}};
        String u = "http://h/p";
        Activity a = null;
        for (Object[] s : all) {
            a = start((Class) s[0], new Intent().putExtra("url", u).putExtra("title", "W"));
            assertEquals(s[1] + "\n", texts(a.findViewById(R.id.id_title_bar)));
            c(a, R.id.id_titleBar_leftImg);
            // The left title-bar image must finish each screen.
            assertTrue(a.isFinishing());
        }
        // a is the last screen started, WebActivity, and its WebView must have loaded the url
        // extra.
        assertEquals(u, shadowOf((WebView) a.findViewById(R.id.id_web_webView)).getLastLoadedUrl());
        // A condition extra replaces GameGiftActivity's own title.
        a = start(GameGiftActivity.class, new Intent().putExtra("condition", "VIP3"));
        assertEquals("VIP3\n", texts(a.findViewById(R.id.id_title_bar)));
    }
}
