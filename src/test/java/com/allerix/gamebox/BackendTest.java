/*
 * Exercises HttpManager, HttpUtils and CyanSdkUtils against the server started by
 * TestSupport.startServer. call and cyan store the single callback result in an array and block in
 * TestSupport.waitUntil until it is set. ok also requires that result to be a ResultItem delivered
 * on the main Looper. The SpUtil values set before each request choose which user it acts as.
 */
package com.allerix.gamebox;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Looper;
import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.utils.*;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.function.Consumer;
import okhttp3.FormBody;

/** HTTP layer and comment SDK on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void answersFromDataOnMainLooper() throws Exception {
        SpUtil.setUserId("1001");
        // The login is started on a new thread, yet ok passes only if the answer arrives on the
        // main Looper; call would store "off" otherwise.
        ResultItem r = ok(l -> new Thread(() -> HttpManager.login(0, ctx, l, "player1", "123456")).start());
        assertEquals(1, r.getIntValue("status"));
        assertEquals("1001", r.getItem("data").getString("id"));
        r = ok(l -> HttpManager.getUnreadCounts(0, ctx, l));
        assertEquals(1, r.getIntValue("status"));
        // parseInt throws if data is not an integer, which fails the test.
        Integer.parseInt(r.getString("data"));
    }

    @Test
    public void sentCommentComesBack() throws Exception {
        CyanSdkUtils cy = CyanSdkUtils.getInstance(ctx);
        // The count is read first, so the check after sending can expect exactly one more.
        long top = Long.parseLong(ok(l -> cy.loadTopic(ctx, "1", l)).getString("topic_id"));
        int n = ok(l -> cy.getCommentCount(ctx, l, top)).getIntValue("cmt_cnt");
        login("guest2", "路人甲", 2);
        // nanoTime makes the text unique, so the searches below match only the comment sent in
        // this run.
        String t = "re" + System.nanoTime();
        assertTrue(cyan(l -> cy.sendComment(t, "guest2", "", 1, top, l, 5f)) instanceof SubmitResp);
        assertEquals(n + 1, ok(l -> cy.getCommentCount(ctx, l, top)).getIntValue("cmt_cnt"));
        assertTrue(ok(l -> CyanSdkUtils.getTopicComments(0, ctx, top, 1, l)).getItems("comments").stream()
                .anyMatch(c -> t.equals(c.getString("content")) && "1".equals(c.getString("reply_id"))
                        && "路人甲".equals(c.getItem("passport").getString("nickname"))));
        assertTrue(((CommentReplyResp) cyan(l -> cy.commentReplies(top, 1, l))).comments.stream()
                .anyMatch(c -> t.equals(c.content) && c.attachments != null));
        // After switching to user 1001, the new reply must appear in that user's getUserNewReply
        // results with its replied_content filled in.
        login("1001", "player1", 1);
        assertTrue(((UserReplyResp) cyan(l -> cy.getUserNewReply(1, l))).replies.stream()
                .anyMatch(c -> t.equals(c.content) && "画面很棒，飞船好多".equals(c.replied_content)));
    }

    @Test
    public void errorPaths() throws Exception {
        refused(ok(l -> HttpManager.login(0, ctx, l, "player1", "wrong")));
        SpUtil.setUserId("999");
        refused(ok(l -> HttpManager.getUnreadCounts(0, ctx, l)));
        for (String u : new String[]{"http://127.0.0.1:1/x", MyApplication.getHttpUrl().getBaseUrl() + "img/red.png"})
            assertTrue(call(l -> HttpUtils.postHttp(ctx, 0, u, new FormBody.Builder().build(), l)) instanceof String);
        // No Cyan login is made in this test, and this request must fail with a CyanException.
        assertTrue(cyan(l -> CyanSdkUtils.getInstance(ctx).getUserNewReply(1, l)) instanceof CyanException);
    }

    /**
     * A refusal is still a parsed ResultItem, not an HTTP error: status other than 1, a msg, and
     * no data.
     */
    static void refused(ResultItem r) {
        assertNotEquals(1, r.getIntValue("status"));
        assertNotNull(r.getString("msg"));
        assertNull(r.getString("data"));
    }

    void login(String id, String name, long cyanId) throws Exception {
        SpUtil.setUserId(id);
        SpUtil.setAccount(name);
        CyanSdkUtils.getInstance(ctx).LoginCyanSdk();
        // Waiting until the stored Cyan user id equals cyanId ensures the login has been recorded
        // before later requests rely on it.
        TestSupport.waitUntil(() -> SpUtil.getCyanUserId() == cyanId);
    }

    static Object call(Consumer<HttpResultListener> c) throws Exception {
        // A one-element array lets the anonymous listener store its result in a local captured
        // from this method.
        Object[] out = {null};
        c.accept(new HttpResultListener() {
            // A success delivered off the main Looper is stored as "off", which ok then reports as
            // the failure message.
            public void onSuccess(int w, ResultItem r) { out[0] = Looper.getMainLooper().isCurrentThread() ? r : "off"; }
            public void onError(int w, String e) { out[0] = e; }
        });
        TestSupport.waitUntil(() -> out[0] != null);
        return out[0];
    }

    static ResultItem ok(Consumer<HttpResultListener> c) throws Exception {
        Object o = call(c);
        // The stored value is the assertion message, so a failed check prints the error text or
        // "off".
        assertTrue(String.valueOf(o), o instanceof ResultItem);
        return (ResultItem) o;
    }

    static CyanRequestListener cb(Object[] out) {
        return new CyanRequestListener() {
            public void onRequestSucceeded(Object r) { out[0] = r; }
            public void onRequestFailed(CyanException e) { out[0] = e; }
        };
    }

    static Object cyan(Consumer<CyanRequestListener> c) throws Exception {
        Object[] out = {null};
        c.accept(cb(out));
        TestSupport.waitUntil(() -> out[0] != null);
        return out[0];
    }
}
