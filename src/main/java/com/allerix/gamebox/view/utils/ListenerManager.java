/*
 * Static registry for two kinds of listeners, unread-message updates and page-title changes. The
 * send methods call each registered listener in registration order, on the calling thread.
 */
package com.allerix.gamebox.view.utils;

import com.allerix.gamebox.mode.listener.OnMessageUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读消息和页面标题的监听
 */
public class ListenerManager {

    public interface OnPageTitleChangeListener {
        void onPageTitleChange(String title, int index);
    }

    /**
     * Plain lists: registering the same listener twice makes it run twice, and remove drops only
     * its first occurrence.
     */
    private static final List<OnMessageUpdateListener> messageListeners = new ArrayList<>();
    private static final List<OnPageTitleChangeListener> titleListeners = new ArrayList<>();

    public static void registerOnMessageUpdateListener(OnMessageUpdateListener listener) {
        messageListeners.add(listener);
    }

    public static void sendOnMessageUpdateListener(String text) {
        // Iterates over a copy, so a listener may register or unregister during the dispatch
        // without a ConcurrentModificationException.
        for (OnMessageUpdateListener listener : new ArrayList<>(messageListeners)) {
            listener.onMessageUpdate(text);
        }
    }

    public static void registerOnPageTitleChangeListener(OnPageTitleChangeListener listener) {
        titleListeners.add(listener);
    }

    public static void unregisterOnPageTitleChangeListener(OnPageTitleChangeListener listener) {
        titleListeners.remove(listener);
    }

    public static void sendOnPageTitleChange(String title, int index) {
        for (OnPageTitleChangeListener listener : new ArrayList<>(titleListeners)) {
            listener.onPageTitleChange(title, index);
        }
    }
}
