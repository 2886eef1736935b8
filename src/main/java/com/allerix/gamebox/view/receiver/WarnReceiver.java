/*
 * Broadcast receiver that passes the boolean extra "warn" of each intent to one optional listener,
 * with false when the extra is missing. Broadcasts that arrive before a listener is set are
 * dropped.
 */
package com.allerix.gamebox.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 新消息提醒的广播，extra "warn" 为是否显示提醒
 */
public class WarnReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.allerix.gamebox.action.WARN";
    public static final String WARN = "warn";
    private WarnNotifiacticonListener listener;

    public interface WarnNotifiacticonListener {
        void notificaticonFun(boolean b);
    }

    public void setWarnNotifiacticonListener(WarnNotifiacticonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.notificaticonFun(intent.getBooleanExtra(WARN, false));
        }
    }
}
