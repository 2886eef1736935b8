/*
 * Shared helpers for the presenters that extend it: a spinner dialog, toasts, starting and
 * finishing activities, the login flag, badges on text views, and broadcast receiver registration.
 * It holds no state, so callers pass the Context on every call.
 */
package com.allerix.gamebox.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.allerix.gamebox.view.custom.BGABadgeView;
import com.allerix.gamebox.view.receiver.DownActionReceiver;
import com.allerix.gamebox.view.receiver.WarnReceiver;
import com.allerix.gamebox.view.utils.SpUtil;

/**
 * presenter的公共方法
 */
public class BasePresenter {

    public AlertDialog buildProgressDialog(Context cxt) {
        // The dialog is shown at once and returned so the caller can later hand it to
        // cancelProgressDialog.
        AlertDialog dialog = new AlertDialog.Builder(cxt).setView(new ProgressBar(cxt)).create();
        dialog.show();
        return dialog;
    }

    public void cancelProgressDialog(AlertDialog dialog) {
        // A null or already hidden dialog is ignored, so the call may repeat, as
        // StrategySearchResultPresenter does on every response.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showToast(Context cxt, String text) {
        Toast.makeText(cxt, text, Toast.LENGTH_SHORT).show();
    }

    public void openOtherActivity(Context cxt, Intent intent) {
        cxt.startActivity(intent);
    }

    /**
     * The Context must be an Activity, or the cast throws ClassCastException.
     */
    public void close(Context cxt) {
        ((Activity) cxt).finish();
    }

    public boolean isLogin() {
        return SpUtil.isLogin();
    }

    public BGABadgeView showDownBadgeView(Context cxt, TextView textView, String text) {
        return showBadgeView(cxt, textView, text);
    }

    public BGABadgeView showMessageBadgeView(Context cxt, TextView textView, String text) {
        return showBadgeView(cxt, textView, text);
    }

    /**
     * "0" 不显示角标，空文字显示为圆点
     */
    private BGABadgeView showBadgeView(Context cxt, TextView textView, String text) {
        BGABadgeView badge = new BGABadgeView(textView);
        badge.setText(text);
        // A badge is created and returned even when the text is "0" and it stays hidden.
        if (!"0".equals(text)) {
            badge.show(false);
        }
        return badge;
    }

    public void registerWarnReceiver(Context cxt, WarnReceiver receiver) {
        // Listens only for WarnReceiver.ACTION; the caller keeps the receiver and must unregister
        // it with the same Context.
        cxt.registerReceiver(receiver, new IntentFilter(WarnReceiver.ACTION));
    }

    public void registerDownloadActionReceiver(Context cxt, DownActionReceiver receiver) {
        cxt.registerReceiver(receiver, new IntentFilter(DownActionReceiver.ACTION));
    }
}
