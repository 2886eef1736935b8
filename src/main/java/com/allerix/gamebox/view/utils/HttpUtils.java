/*
 * Sends a POST with OkHttp and hands the outcome to a HttpResultListener on the main thread.
 * postHttp enqueues the call and returns at once. OkHttp later calls onFailure or onResponse on
 * its own thread, and both go through deliver, which posts to a Handler on the main Looper. The
 * caller's what value is passed back unchanged, so one listener can tell several requests apart.
 */
package com.allerix.gamebox.view.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.mode.mode.ResultItem;

import org.json.JSONException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp POST，回复解析成ResultItem后在主线程回调
 */
public class HttpUtils {
    /**
     * One client and one main-thread Handler are shared by every request.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postHttp(Context context, final int what, String url, RequestBody body,
                                final HttpResultListener listener) {
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, "网络错误: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the body on every path, including the two exceptions
                // caught below.
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody.string();
                    // The body is read before the status check, so a non-2xx reply can carry the
                    // server's text in the error message.
                    if (response.isSuccessful()) {
                        // ResultItem(text) can throw JSONException, which is caught below, so a
                        // 200 reply whose body is not valid JSON still reaches onError.
                        deliver(new ResultItem(text), null);
                    } else {
                        deliver(null, "服务器错误 " + response.code() + ": " + text);
                    }
                } catch (IOException e) {
                    deliver(null, "网络错误: " + e.getMessage());
                } catch (JSONException e) {
                    deliver(null, "数据格式错误: " + e.getMessage());
                }
            }

            private void deliver(final ResultItem item, final String error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-null item selects onSuccess; error is read only when item is null.
                        if (item != null) {
                            listener.onSuccess(what, item);
                        } else {
                            listener.onError(what, error);
                        }
                    }
                });
            }
        });
    }
}
