/*
 * Broadcast receiver that passes the int extra "size" of each intent to one optional listener,
 * with 0 when the extra is missing. Broadcasts that arrive before a listener is set are dropped.
 */
package com.allerix.gamebox.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载数量变化的广播，extra "size" 为进行中的下载数
 */
public class DownActionReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.allerix.gamebox.action.DOWN";
    public static final String SIZE = "size";
    private DownActivonListener listener;

    public interface DownActivonListener {
        void downAction(int size);
    }

    public void setDownActivonListener(DownActivonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.downAction(intent.getIntExtra(SIZE, 0));
        }
    }
}
