/*
 * Turns each endpoint call into a form POST. Each public method picks a URL from the application's
 * UrlModle and lists field names and values, and post() builds the form body and hands it to
 * HttpUtils along with the caller's what code and listener. The what value comes back in the
 * listener callbacks. url() reads the model created in MyApplication.onCreate, so these methods
 * need that to have run.
 */
package com.allerix.gamebox.view.utils;

import android.content.Context;

import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.base.UrlModle;

import okhttp3.FormBody;

/**
 * 各接口的表单请求
 */
public class HttpManager {

    public static void getUnreadCounts(int what, Context context, HttpResultListener listener) {
        // The user id is read from saved preferences at the moment of the call.
        post(what, context, listener, url().getUnreadCounts(), "user_id", SpUtil.getUserId());
    }

    public static void login(int what, Context context, HttpResultListener listener, String account, String pwd) {
        post(what, context, listener, url().getLogin(), "account", account, "pwd", pwd);
    }

    public static void loadTopic(int what, Context context, HttpResultListener listener, String appId, String topicSourceId) {
        post(what, context, listener, url().getTopicLoad(), "client_id", appId, "topic_source_id", topicSourceId);
    }

    public static void getCommentCount(int what, Context context, HttpResultListener listener, String appId, long topId) {
        post(what, context, listener, url().getCommentCount(), "client_id", appId, "topic_id", topId);
    }

    public static void getTopicComments(int what, Context context, HttpResultListener listener, String appId, long topId, int pageNo) {
        post(what, context, listener, url().getTopicComments(), "client_id", appId, "topic_id", topId, "page_no", pageNo);
    }

    public static void getAllGameName(int what, Context context, HttpResultListener listener) {
        // No fields are given, so an empty form body is sent.
        post(what, context, listener, url().getAllGameName());
    }

    private static UrlModle url() {
        return MyApplication.getHttpUrl();
    }

    // 字段名和值成对给出
    private static void post(int what, Context context, HttpResultListener listener, String url, Object... fields) {
        FormBody.Builder builder = new FormBody.Builder();
        // Arguments are taken two at a time, so their count must be even and every name must be a
        // String. For example, ("topic_id", 42L, "page_no", 1) adds topic_id=42 and page_no=1.
        // Values go through String.valueOf, so a null value becomes "null".
        for (int i = 0; i < fields.length; i += 2) {
            builder.add((String) fields[i], String.valueOf(fields[i + 1]));
        }
        HttpUtils.postHttp(context, what, url, builder.build(), listener);
    }
}
