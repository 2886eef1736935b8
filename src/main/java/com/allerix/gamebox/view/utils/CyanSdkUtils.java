/*
 * Wraps the Cyan comment SDK. A static method registers the app, and a lazily created shared
 * instance calls the SDK directly with the caller's listener or routes requests to HttpManager
 * with the app id. Login runs on a background thread from user data stored in SpUtil. On success
 * it posts back through a Handler to fetch the user info, with this object as listener; its
 * callbacks store the Cyan user id, or 0 on failure. Where a call can throw CyanException, the
 * exception is printed and, except during registration, handed to the listener's onRequestFailed.
 */
package com.allerix.gamebox.view.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.Config;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.AttachementResp;
import com.sohu.cyan.android.sdk.http.response.CommentReplyResp;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCountResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.sohu.cyan.android.sdk.http.response.UserCommentResp;
import com.sohu.cyan.android.sdk.http.response.UserInfoResp;
import com.sohu.cyan.android.sdk.http.response.UserReplyResp;
import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.view.base.MyApplication;

import java.io.File;

public class CyanSdkUtils implements CyanRequestListener<UserInfoResp> {

    Context mContext;
    /**
     * This field is static, so every construction replaces it with CyanSdk.getInstance for that
     * context. All instance methods call this object.
     */
    private static CyanSdk sdk;
    private static final String appId = "YOUR_CYAN_APP_ID";
    private static final String appKey = "YOUR_CYAN_APP_KEY";
    /**
     * Created on the first getInstance call with that call's context. Contexts passed on later
     * calls are ignored.
     */
    public static CyanSdkUtils instance;

    public CyanSdkUtils(Context context) {
        mContext = context;
        sdk = CyanSdk.getInstance(context);
    }

    public static CyanSdkUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CyanSdkUtils(context);
        }
        return instance;
    }

    public static void initCyanSdk(Context context) {
        Config config = new Config();
        try {
            // The app id and key are registered with the application's base URL. A CyanException
            // is only printed, so callers get no sign of failure.
            CyanSdk.register(context, appId, appKey, MyApplication.getHttpUrl().getBaseUrl(), config);
        } catch (CyanException e) {
            e.printStackTrace();
        }
    }


    public void getCommentCount1(String topicSourceId, CyanRequestListener<TopicCountResp> listener, long topId) {
        // Topic source ids get the "game_" prefix here and in loadTopic1, so both methods address
        // the same topic.
        sdk.getCommentCount("game_" + topicSourceId, "", topId, listener);
    }

    /**
     * 获取评论数
     *
     * @param mContext
     * @param listener
     * @param topId
     */
    public void getCommentCount(Context mContext, HttpResultListener listener, long topId) {
        // Goes through HttpManager instead of the SDK, with request code 1 and the app id. The
        // context passed in is used, not mContext.
        HttpManager.getCommentCount(1, mContext, listener, appId, topId);
    }

    public void loadTopic1(String topicSourceId, CyanRequestListener<TopicLoadResp> listener) {
        sdk.loadTopic("game_" + topicSourceId, "", "", null, 20, 5, "floor", 1, 2, listener);
    }

    /**
     * 加载主题
     *
     * @param mContext
     * @param topicSourceId
     * @param listener
     */
    public void loadTopic(Context mContext, String topicSourceId, HttpResultListener listener) {
        HttpManager.loadTopic(1, mContext, listener, appId, topicSourceId);
    }

    /**
     * 提交评论
     *
     * @param comment
     * @param other     第三方账户关联evm里的uid
     * @param aturl
     * @param parent_id
     * @param topic_id
     * @param listener
     */
    public void sendComment(String comment, String other, String aturl, long parent_id, long topic_id, CyanRequestListener<SubmitResp> listener, float grad) {
        try {
            // On a CyanException the failure is printed and reported to the same listener that
            // would receive the result, so callers handle both outcomes in one place.
            sdk.submitComment(topic_id, comment, parent_id, aturl, 42, grad, other, listener);
        } catch (CyanException e) {
            e.printStackTrace();
            listener.onRequestFailed(e);
        }
    }

    public void LoginCyanSdk() {
        // Returns at once. The account is set on a new thread, so the login flag and the Cyan user
        // id update later.
        new MyThread().start();
    }

    class MyThread extends Thread {
        @Override
        public void run() {
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.isv_refer_id = SpUtil.getUserId();
            accountInfo.nickname = SpUtil.getAccount();//用户昵称
            accountInfo.img_url = SpUtil.getHeaderUrl();//用户头像地址
            sdk.setAccountInfo(accountInfo, new CallBack() {
                @Override
                public void success() {
                    SpUtil.setIsLoginCyan(true);
                    // The user info request is posted to handler, which runs it on the looper of
                    // the thread that constructed this object. It passes this object as listener,
                    // so onRequestSucceeded or onRequestFailed records the Cyan user id.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getUserInfo(CyanSdkUtils.this);
                        }
                    });
                }

                @Override
                public void error(CyanException e) {
                    SpUtil.setIsLoginCyan(false);
                }
            });
            super.run();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    public void getUserInfo(CyanRequestListener<UserInfoResp> listener) {
        try {
            sdk.getUserInfo(listener);
        } catch (CyanException e) {
            e.printStackTrace();
            listener.onRequestFailed(e);
        }

    }

    /**
     * A failed user info lookup stores 0 as the Cyan user id, so an earlier id is not kept.
     */
    @Override
    public void onRequestFailed(CyanException ce) {
        // 处理异常
        SpUtil.setCyanUserId(0);
    }

    /**
     * Runs as the listener of the getUserInfo call posted after login, saving the returned
     * user_id.
     */
    @Override
    public void onRequestSucceeded(UserInfoResp user) {
        // 处理user对象
        Log.i("CYSDK", "cyid is " + user.user_id);
        SpUtil.setCyanUserId(user.user_id);
    }

    public void attachUpload(String path, CyanRequestListener<AttachementResp> listener) {
        // The path is wrapped in a File as given. A CyanException from the upload is printed and
        // sent to the listener.
        File file = new File(path);
        try {
            sdk.attachUpload(file, listener);
        } catch (CyanException e) {
            e.printStackTrace();
            listener.onRequestFailed(e);
        }
    }

    /**
     * 获取主题下评论
     *
     * @param mContext
     * @param topId
     * @param pageNo
     * @param listener
     */
    public static void getTopicComments(int what, Context mContext, long topId, int pageNo, HttpResultListener listener) {
        // Static, unlike the other HttpManager routes, and lets the caller choose the request code
        // what instead of the fixed 1.
        HttpManager.getTopicComments(what, mContext, listener, appId, topId, pageNo);
    }

    /**
     * 获取评论的回复
     *
     * @param topicId
     * @param commendId
     * @param listener
     */
    public void commentReplies(long topicId, long commendId, CyanRequestListener<CommentReplyResp> listener) {
        sdk.commentReplies(topicId, commendId, Integer.MAX_VALUE, 1, listener);
    }

    /**
     * 获取当前用户发布的评论
     * @param page
     * @param cyanRequestListener
     */
    public void getUserComments(int page, CyanRequestListener<UserCommentResp> cyanRequestListener) {
        try {
            // The page size is 15. A CyanException triggers a new background login and is passed
            // to the listener, but this request is not retried.
            sdk.getUserComments(page, 15, cyanRequestListener);
        } catch (CyanException e) {
            // LoginCyanSdk returns at once, so onRequestFailed runs before the new login has
            // finished.
            LoginCyanSdk();
            e.printStackTrace();
            cyanRequestListener.onRequestFailed(e);
        }
    }

    /**
     * 获取当前用户收到的回复
     * @param page
     * @param cyanRequestListener
     */
    public void getUserNewReply(int page,CyanRequestListener<UserReplyResp> cyanRequestListener){
        try {
            // Same as getUserComments: 15 per page, and a failure starts a re-login and reaches
            // the listener without retrying this request.
            sdk.getUserNewReply(page, 15, cyanRequestListener);
        } catch (CyanException e) {
            LoginCyanSdk();
            e.printStackTrace();
            cyanRequestListener.onRequestFailed(e);
        }
    }
}
