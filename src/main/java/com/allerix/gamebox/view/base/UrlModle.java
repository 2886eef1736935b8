/*
 * Builds each endpoint URL by appending a fixed path to the base given at construction. No
 * separator is inserted, so a base ending in "api/" gives "api/game/index", while a base without
 * the trailing slash would run the path into it.
 */
package com.allerix.gamebox.view.base;

/**
 * 服务器地址：基础地址加各接口路径
 */
public class UrlModle {
    private final String baseUrl;

    public UrlModle(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getGameIndex() {
        return baseUrl + "game/index";
    }

    public String getArticleList() {
        return baseUrl + "article/list";
    }

    public String getStrategySearch() {
        return baseUrl + "article/search";
    }

    public String getGameClassify() {
        return baseUrl + "game/classify";
    }

    public String getAllGameName() {
        return baseUrl + "game/names";
    }

    public String getUnreadCounts() {
        return baseUrl + "user/unread";
    }

    public String getLogin() {
        return baseUrl + "user/login";
    }

    public String getTopicLoad() {
        return baseUrl + "comment/topic/load";
    }

    public String getCommentCount() {
        return baseUrl + "comment/topic/count";
    }

    public String getTopicComments() {
        return baseUrl + "comment/topic/comments";
    }
}
