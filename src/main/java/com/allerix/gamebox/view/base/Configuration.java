/*
 * Process-wide static list of game names that starts empty; the setter replaces the list reference
 * and does not copy its entries.
 */
package com.allerix.gamebox.view.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据：全部游戏名（应用启动时从服务器取一次）
 */
public class Configuration {

    static List<String> allGameNames = new ArrayList<>();

    public static List<String> getAllGameNames() {
        return allGameNames;
    }

    public static void setAllGameNames(List<String> names) {
        allGameNames = names;
    }

}
