/*
 * Robolectric tests that drive the strategy screen, strategy search, its results screen and gift
 * search against the local test server, checking which screens are started and what histories
 * SpUtil keeps. next consumes the latest started intent, asserts its target class and joins the
 * requested extras, each followed by a space, so every expected string ends in a space. tap clicks
 * a row by adapter position, search types a query and presses the search button, and back brings a
 * screen through pause to resume as on return.
 */
package com.allerix.gamebox;

import static com.allerix.gamebox.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;
import com.allerix.gamebox.view.activity.*;
import com.allerix.gamebox.view.utils.SpUtil;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Strategy screen, strategy search and its results, gift search. */
@RunWith(RobolectricTestRunner.class)
public class StrategyTest {
  /**
   * The url and title extras, joined as next returns them, that are expected for the first
   * article; both the strategy list and the search results lead to it.
   */
  static String P = "http://127.0.0.1:8765/page/1 新手入门：第一艘飞船 ";
  @Before public void setUp() throws Exception { startServer(); }
  /**
   * Each call takes the next started intent off the queue, so successive calls check successive
   * launches; with none left the intent is null and getComponent throws. A missing extra joins as
   * "null ", and gameId 4 with name N gives "4 N ".
   */
  static String next(Activity a, Class<?> c, String... k) {
    Intent i = shadowOf(a).getNextStartedActivity();
    assertEquals(c.getName(), i.getComponent().getClassName());
    String s = "";
    for (String x : k) s += i.getStringExtra(x) + " ";
    return s;
  }
  /**
   * getChildAt counts from the first visible row, so the adapter position is shifted first: with
   * position 2 at the top of the screen, position 3 clicks child 1.
   */
  static void tap(AdapterView<?> l, int p) { l.performItemClick(l.getChildAt(p - l.getFirstVisiblePosition()), p, 0); }
  static TextView search(Activity a, String s) {
    TextView e = a.findViewById(R.id.id_searchTitle_editText);
    e.setText(s);
    a.findViewById(R.id.id_searchTitle_rightImg).performClick();
    return e;
  }
  static void back(ActivityController<?> c) throws Exception {
    // Imitates coming back from the started screen, so what the activity runs on restart and
    // resume runs again before the history rows are read.
    c.pause().stop().restart().resume();
    // A condition that already holds idles the main looper once, running work posted during the
    // resume.
    waitUntil(() -> true);
  }

  @Test
  public void strategyScreen() throws Exception {
    var a = Robolectric.buildActivity(StrategyActivity.class).setup().get();
    ListView l = a.findViewById(R.id.id_strategy_listView);
    GridView g = a.findViewById(R.id.id_strategyHeader_gridView);
    // Both the list and the header grid are filled from server replies, so the test waits for text
    // from each.
    waitUntil(() -> texts(l).contains("星图") && texts(g).contains("极速赛车"));
    assertEquals(3, g.getNumColumns());
    tap(l, 1);
    assertEquals(P, next(a, WebActivity.class, "url", "title"));
    tap(g, 2);
    assertEquals("4 极速赛车 ", next(a, StrategyListActivity.class, "gameId", "gameName"));
    a.findViewById(R.id.id_search_editText).performClick();
    next(a, StrategySearchActivity.class);
  }

  @Test
  public void strategySearchHistory() throws Exception {
    var c = Robolectric.buildActivity(StrategySearchActivity.class).setup();
    var a = c.get();
    ListView l = a.findViewById(R.id.id_strategySearch_listView);
    // An empty query only shows a toast asking for input.
    search(a, "");
    assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    search(a, "ab");
    assertEquals("ab ", next(a, StrategySearchResultActivity.class, "condition"));
    search(a, "cd");
    next(a, StrategySearchResultActivity.class);
    assertEquals(List.of("ab", "cd"), SpUtil.getStrategySearchRecord());
    back(c);
    // The list shows the stored entries in stored order and then the clear row; other visible text
    // may come earlier, hence endsWith.
    assertTrue(texts(l).endsWith("ab\ncd\n清除搜索历史\n"));
    tap(l, 1);
    assertEquals("ab ", next(a, StrategySearchResultActivity.class, "condition"));
    // Reusing an entry moves it to the end instead of adding a copy.
    assertEquals(List.of("cd", "ab"), SpUtil.getStrategySearchRecord());
    // Position 3 is the clear row after the history rows at 1 and 2.
    tap(l, 3);
    waitUntil(() -> !texts(l).contains("cd") && SpUtil.getStrategySearchRecord().isEmpty());
  }

  @Test
  public void searchResults() throws Exception {
    var a = Robolectric.buildActivity(StrategySearchResultActivity.class,
      new Intent().putExtra("condition", "星际")).setup().get();
    ListView l = a.findViewById(R.id.id_strategySearchResult_listView);
    waitUntil(() -> texts(l).contains("星图") && !texts(l).contains("门派"));
    tap(l, 0);
    assertEquals(P, next(a, WebActivity.class, "url", "title"));
    // The first condition stays in the box as its hint while the new query runs.
    assertEquals("星际", search(a, "门派").getHint().toString());
    waitUntil(() -> texts(l).contains("门派") && !texts(l).contains("星图"));
    // Only the query typed here is recorded, not the condition from the intent.
    assertEquals(List.of("门派"), SpUtil.getStrategySearchRecord());
  }

  @Test
  public void giftSearchHistory() throws Exception {
    // A strategy entry stored beforehand shows that gift searches keep a history of their own and
    // leave this one unchanged.
    SpUtil.setStrategySearchRecord("zz");
    var c = Robolectric.buildActivity(GiftSearchActivity.class).setup();
    var a = c.get();
    ListView l = a.findViewById(R.id.id_search_history);
    search(a, "gx");
    assertEquals("gx ", next(a, GameGiftActivity.class, "condition"));
    assertEquals(List.of("gx"), SpUtil.getGiftSearchRecord());
    assertEquals(List.of("zz"), SpUtil.getStrategySearchRecord());
    back(c);
    assertTrue(texts(l).endsWith("gx\n清除搜索历史\n"));
    tap(l, 1);
    assertEquals("gx ", next(a, GameGiftActivity.class, "condition"));
  }
}
