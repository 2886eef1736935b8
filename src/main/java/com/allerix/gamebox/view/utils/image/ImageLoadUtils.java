/*
 * Loads an image URL into an ImageView. The download and the BitmapFactory decoding run on
 * OkHttp's thread, and the bitmap is set on the main thread. The wanted map keeps the last URL
 * requested for each view. A finished download is applied only if its URL still matches that
 * entry, so a reused list row does not end up with an older image.
 */
package com.allerix.gamebox.view.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 子线程下载并解码图片，主线程显示
 */
public class ImageLoadUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    // 每个ImageView最后要显示的地址，列表复用时旧图不覆盖新图
    private static final Map<ImageView, String> wanted = new WeakHashMap<>();

    public static void loadNormalImg(ImageView view, Context context, String url) {
        load(view, url);
    }

    public static void loadBannerImg(ImageView view, Context context, String url) {
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        load(view, url);
    }

    private static void load(final ImageView view, final String url) {
        // String.valueOf turns a null url into "null", which HttpUrl.parse rejects. Null,
        // malformed and non-http URLs therefore return here without a request.
        HttpUrl httpUrl = HttpUrl.parse(String.valueOf(url));
        if (httpUrl == null) {
            return;
        }
        // Weak keys let views that are no longer referenced elsewhere be collected along with
        // their entry.
        wanted.put(view, url);
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a view asks for A, then B, and A finishes last. wanted
                            // holds B, so A is dropped. A null bitmap, from bytes that do not
                            // decode, also leaves the view unchanged.
                            if (bitmap != null && url.equals(wanted.get(view))) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        });
    }
}
