/*
 * Plain holder for one strategy entry: an id, an image URL, the source game, a title, a writer, a
 * page URL and a time string. The fields are package-private, so code in the same package can
 * bypass the setters.
 */
package com.allerix.gamebox.mode.mode;

/**
 * 攻略（热门游戏也用它：id、图标、游戏名）
 */
public class StrategyMode {

    int strategyId;
    String strategyImgUrl;
    /**
     * 所属游戏
     */
    String strategySource;
    String strategyName;
    String writer;
    /**
     * StrategySearchResultPresenter opens this URL in WebActivity and uses strategyName as the
     * page title.
     */
    String url;
    /**
     * Stored as text, never parsed.
     */
    String time;

    public int getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(int strategyId) {
        this.strategyId = strategyId;
    }

    public String getStrategyImgUrl() {
        return strategyImgUrl;
    }

    public void setStrategyImgUrl(String strategyImgUrl) {
        this.strategyImgUrl = strategyImgUrl;
    }

    public String getStrategySource() {
        return strategySource;
    }

    public void setStrategySource(String strategySource) {
        this.strategySource = strategySource;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
