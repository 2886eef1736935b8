/*
 * Drives the comment screens end to end against the server from TestSupport.startServer: game
 * details with its comment count, login, publishing comments and replies, the reply thread and the
 * message list. The helpers chain together. open builds an activity from an Intent's component,
 * text and click act on views and return the activity, and next checks and returns the Intent an
 * activity last started so it can be opened in turn. Waiting for isFinishing marks a send or login
 * that closed its screen.
 */
package com.allerix.gamebox;

import static com.allerix.gamebox.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;
import com.allerix.gamebox.mode.mode.CommentMode;
import com.allerix.gamebox.presenter.MessageReplyPresenter;
import com.allerix.gamebox.view.activity.*;
import com.allerix.gamebox.view.utils.SpUtil;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** Issue 7 jobs. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
  /**
   * u is unique per run, so the assertions match only comments this test posted; me is the account
   * login types in.
   */
  String u = "c" + System.nanoTime(), me = "player1";
  Activity d;

  @Before public void setUp() throws Exception { startServer(); }
  Intent in(Class<?> c) { return new Intent(RuntimeEnvironment.getApplication(), c); }
  Activity click(Activity a, int id) { a.findViewById(id).performClick(); return a; }
  /**
   * Polls until the most recent toast has exactly this text.
   */
  void toast(String s) throws Exception { waitUntil(() -> s.equals(ShadowToast.getTextOfLatestToast())); }
  Activity text(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); return a; }

  Activity open(Intent i) throws Exception {
    return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
  }
  Intent next(Activity a, Class<?> c) {
    var i = shadowOf(a).getNextStartedActivity();
    assertEquals(c.getName(), i.getComponent().getClassName());
    return i;
  }
  Activity send(Intent i, String s) throws Exception {
    // On the publish screens the title bar's right text acts as the send button.
    return click(text(open(i), R.id.id_publish_editText, s), R.id.id_titleBar_rightText);
  }
  Activity login(String pwd) throws Exception {
    return click(text(text(open(in(LoginActivity.class)), R.id.id_login_account, me), R.id.id_login_pwd, pwd), R.id.id_login_button);
  }

  String expand(Activity a, String s) throws Exception {
    ExpandableListView l = a.findViewById(R.id.id_reply_listview);
    waitUntil(() -> l.getExpandableListAdapter().getGroupCount() > 0);
    l.expandGroup(0);
    waitUntil(() -> texts(l).contains(s));
    return texts(l);
  }

  /**
   * Waits until the title shows a bracketed number and the first comment row exists, then strips
   * every non-digit. For example, a title ending in (12) gives 12.
   */
  int details() throws Exception {
    d = open(in(GameDetailsActivity.class).putExtra("id", "1"));
    TextView t = d.findViewById(R.id.id_titleBar_title);
    waitUntil(() -> texts(t).matches("评论\\(\\d+\\)\n") && row() != null);
    return Integer.parseInt(texts(t).replaceAll("\\D", ""));
  }

  /**
   * gameDetails expects the comment it just posted to be this first child.
   */
  android.view.View row() { return d.<android.view.ViewGroup>findViewById(R.id.id_details_comment_list).getChildAt(0); }

  @Test public void gameDetails() throws Exception {
    int n = details();
    // Tapping publish while logged out starts LoginActivity. After a login that closes that
    // screen, the same tap opens the publish screen.
    next(click(d, R.id.id_details_comment_publish), LoginActivity.class);
    waitUntil(login("123456")::isFinishing);
    var p = next(click(d, R.id.id_details_comment_publish), PublishGameCommentActivity.class);
    waitUntil(send(p, u)::isFinishing);
    // Reopening the details screen must show one more comment, with the new text in the first row
    // under the account name.
    assertEquals(n + 1, details());
    assertTrue(texts(row()).matches(me + "\n.+\n" + u + "\n"));
    row().performClick();
    var r = next(d, MessageReplyActivity.class);
    // Tapping the row passes its CommentMode under "mode", and the reply screen must render it
    // under its header line.
    assertEquals(u, ((CommentMode) r.getSerializableExtra("mode")).getComment());
    assertTrue(texts(open(r).findViewById(R.id.id_reply_listview)).matches("我发表的评论:\n.+\n" + u + "\n"));
  }

  @Test public void replyScreen() throws Exception {
    var c = new CommentMode();
    c.setCommentId("1");
    c.setCommentName(me);
    c.setCommentUserId(1);
    c.setComment(u);
    // Only the Cyan user id is stored at first, so the first publish tap below leads to
    // LoginActivity.
    SpUtil.setCyanUserId(2);
    var r = open(in(MessageReplyActivity.class).putExtra("mode", c).putExtra("topId", 9L));
    String t = expand(r, "老司机");
    ExpandableListView l = r.findViewById(R.id.id_reply_listview);
    // g is the group object before the reload. A different object afterwards shows request()
    // replaced the data, and identical text shows the reload neither drops nor duplicates replies.
    var g = l.getExpandableListAdapter().getGroup(0);
    // presenter is private, so reflection is used to reach it and call request() directly.
    var f = MessageReplyActivity.class.getDeclaredField("presenter");
    f.setAccessible(true);
    ((MessageReplyPresenter) f.get(r)).request();
    waitUntil(() -> l.getExpandableListAdapter().getGroup(0) != g);
    assertEquals(t, expand(r, "老司机"));
    assertTrue(t.startsWith(me + "发表的评论:\n" + u + "\n路人甲 回复 player1\n"));
    assertTrue(t.contains("好听\n老司机 回复 路人甲\n"));
    next(click(r, R.id.id_titleBar_rightText), LoginActivity.class);
    // Storing just a password is enough for the same tap to open PublishCommentActivity.
    SpUtil.setPwd("1");
    var p = next(click(r, R.id.id_titleBar_rightText), PublishCommentActivity.class);
    // The extras must hold exactly the topic id, the replied comment id and the commenter's name.
    assertEquals("Bundle[{topId=9, replyId=1, commentName=player1}]", p.getExtras().toString());
  }

  @Test public void loginAndMessages() throws Exception {
    send(in(PublishCommentActivity.class), u);
    toast("未登录评论服务");
    // An empty password keeps the login screen open and shows the missing-input toast.
    assertFalse(login("").isFinishing());
    toast("请输入账号和密码");
    Activity a = login("bad");
    toast("账号或密码错误");
    assertFalse(a.isFinishing());
    waitUntil((a = login("123456"))::isFinishing);
    // A successful login finishes with RESULT_OK and stores user id 1001.
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    assertEquals("1001", SpUtil.getUserId());
    var to5 = in(PublishCommentActivity.class).putExtra("replyId", 5L);
    // A single space counts as no content.
    send(to5, " ");
    toast("请输入内容");
    // A reply id the server does not know is rejected with a toast.
    send(new Intent(to5).putExtra("replyId", 99999L), u);
    toast("回复的评论不存在");
    waitUntil(send(to5, u + "a")::isFinishing);
    var m = open(in(MyMessageActivity.class));
    ListView l = m.findViewById(R.id.id_comment_listView);
    // The message list must show the new reply together with the text of the user's own comment it
    // answered.
    waitUntil(() -> texts(l).contains(u + "a\n我的评论：剑宗最强\n"));
    l.performItemClick(l.getChildAt(0), 0, 0);
    waitUntil(send(next(m, PublishCommentActivity.class), u + "b")::isFinishing);
    var c = new CommentMode();
    c.setCommentId("4");
    // The thread for comment id 4 must contain the b reply, which expand waits for, and also the
    // earlier a reply.
    assertTrue(expand(open(in(MessageReplyActivity.class).putExtra("mode", c)), u + "b\n").contains(u + "a\n"));
  }
}
