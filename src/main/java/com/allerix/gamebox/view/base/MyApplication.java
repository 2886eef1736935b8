/*
 * Application object that, at startup, builds the server URL model and channel config from string
 * resources, initialises the comment SDK, logs it in when a saved login exists, and requests the
 * full game-name list. The static getters hand out the instance and models created in onCreate, so
 * they return null if read before it runs. Coin, platform and recom_bonus are per-instance strings
 * that start as "0".
 */
package com.allerix.gamebox.view.base;

import android.app.Application;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.view.utils.CyanSdkUtils;
import com.allerix.gamebox.view.utils.HttpManager;
import com.allerix.gamebox.view.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用：服务器地址、渠道、用户的金币等，启动时注册评论服务并加载全部游戏名
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static UrlModle httpUrl;
    private static ConfigModle configModle;
    private String coin = "0";
    private String platform = "0";
    private String recom_bonus = "0";

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is published first, so code reached from the calls below can already use
        // getInstance.
        instance = this;
        httpUrl = new UrlModle(getString(R.string.http_url));
        configModle = new ConfigModle(getString(R.string.channel_id));
        CyanSdkUtils.initCyanSdk(this);
        if (SpUtil.isLogin()) {
            CyanSdkUtils.getInstance(this).LoginCyanSdk();
        }
        // The request runs asynchronously and its result arrives through the listener; onError
        // does nothing, so Configuration keeps its previous list, which starts empty.
        HttpManager.getAllGameName(0, this, new HttpResultListener() {
            @Override
            public void onSuccess(int what, ResultItem resultItem) {
                ResultItem data = resultItem.getItem("data");
                List<ResultItem> items = data == null ? null : data.getItems("list");
                // Names are stored only when status is "0" and data.list exists; for example,
                // status "1" or a missing data object leaves the list unchanged. Each entry adds
                // its gamename, in server order.
                if ("0".equals(resultItem.getString("status")) && items != null) {
                    List<String> names = new ArrayList<>();
                    for (ResultItem item : items) {
                        names.add(item.getString("gamename"));
                    }
                    Configuration.setAllGameNames(names);
                }
            }

            @Override
            public void onError(int what, String error) {
            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static UrlModle getHttpUrl() {
        return httpUrl;
    }

    public static ConfigModle getConfigModle() {
        return configModle;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getRecom_bonus() {
        return recom_bonus;
    }

    public void setRecom_bonus(String recom_bonus) {
        this.recom_bonus = recom_bonus;
    }
}
