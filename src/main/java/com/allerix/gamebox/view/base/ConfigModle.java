/*
 * Immutable holder for a channel ID, fixed at construction and never changed.
 */
package com.allerix.gamebox.view.base;

/**
 * 渠道配置
 */
public class ConfigModle {
    private final String channelID;

    public ConfigModle(String channelID) {
        this.channelID = channelID;
    }

    public String getChannelID() {
        return channelID;
    }
}
