/*
 * Holds one banner as GameRecommendFragmentBiz builds it: a full image URL, a type, a target game
 * id and a page URL.
 */
package com.allerix.gamebox.mode.mode;

/**
 * 轮播图：类型1打开游戏详情，其他类型打开网页
 */
public class BannerModel {
    private String imageUrl;
    /**
     * Filled with optInt, so a missing type arrives as 0.
     */
    private int type;
    private int gameId;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
