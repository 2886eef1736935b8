/*
 * Callback receiving updated message text as a plain string.
 */
package com.allerix.gamebox.mode.listener;

public interface OnMessageUpdateListener {
    void onMessageUpdate(String text);
}
