/*
 * Holds one game for lists: a numeric id, a name, a full icon URL and a status code.
 */
package com.allerix.gamebox.mode.mode;

/**
 * 游戏
 */
public class GameModel {
    private int gameId;
    private String gameName;
    private String gameIcon;
    /**
     * GameRecommendFragmentBiz fills status from the response, but GameClassifyRecyclerPresenter
     * never sets it, so there it stays 0.
     */
    private int status;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
