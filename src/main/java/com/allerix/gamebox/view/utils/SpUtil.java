/*
 * Reads and writes user fields and two search histories in the private SharedPreferences file
 * "gamebox", as strings, longs and booleans. Every access opens that file through
 * MyApplication.getInstance(), so the application instance must exist first. Writes use apply, so
 * a get right after a set sees the new value while the disk write finishes in the background.
 */
package com.allerix.gamebox.view.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.allerix.gamebox.view.base.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地保存的用户信息和搜索记录
 */
public class SpUtil {

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("gamebox", Context.MODE_PRIVATE);
    }

    private static String get(String key, String def) {
        return sp().getString(key, def);
    }

    private static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * 用户id既不为空也不是"0"即为已登录
     */
    public static boolean isLogin() {
        // Example: with nothing stored the default "0" comes back, which counts as logged out.
        // "1001" counts as logged in, and an empty string counts as logged out.
        String id = getUserId();
        return !TextUtils.isEmpty(id) && !"0".equals(id);
    }

    public static String getUserId() {
        return get("user_id", "0");
    }

    public static void setUserId(String userId) {
        put("user_id", userId);
    }

    public static String getAccount() {
        return get("account", "");
    }

    public static void setAccount(String account) {
        put("account", account);
    }

    public static String getPwd() {
        return get("pwd", "");
    }

    public static void setPwd(String pwd) {
        put("pwd", pwd);
    }

    public static String getHeaderUrl() {
        return get("header_url", "");
    }

    public static void setHeaderUrl(String url) {
        put("header_url", url);
    }

    public static String getPhone() {
        return get("phone", "");
    }

    public static void setPhone(String phone) {
        put("phone", phone);
    }

    public static long getCyanUserId() {
        return sp().getLong("cyan_user_id", 0);
    }

    public static void setCyanUserId(long id) {
        sp().edit().putLong("cyan_user_id", id).apply();
    }

    public static boolean getIsLoginCyan() {
        return sp().getBoolean("is_login_cyan", false);
    }

    public static void setIsLoginCyan(boolean login) {
        sp().edit().putBoolean("is_login_cyan", login).apply();
    }

    /**
     * 逗号连接保存的记录，读出为可修改的列表
     */
    private static List<String> getRecord(String key) {
        // A fresh ArrayList is returned, so callers may add or remove entries before saving the
        // joined text back.
        String text = get(key, "");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // String.split drops trailing empty parts: "a,b," reads as [a, b], while ",a" reads as
            // ["", a]. An entry that itself contains a comma comes back as two entries.
            list.addAll(Arrays.asList(text.split(",")));
        }
        return list;
    }

    public static List<String> getStrategySearchRecord() {
        return getRecord("strategy_record");
    }

    public static void setStrategySearchRecord(CharSequence record) {
        // Stores whatever text the caller built; getRecord expects it to be comma-joined.
        put("strategy_record", record.toString());
    }

    public static List<String> getGiftSearchRecord() {
        return getRecord("gift_record");
    }

    public static void setGiftSearchRecord(CharSequence record) {
        put("gift_record", record.toString());
    }
}
