/*
 * Serves a search results screen with strategy entries from one result, the hint from the
 * launching intent, all game names, and record saving.
 */
package com.allerix.gamebox.mode.able;

import android.content.Intent;

import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.mode.mode.StrategyMode;

import java.util.List;

public interface StrategySearchResultAble {

    List<StrategyMode> getStrategyModes(ResultItem resultItem);

    String getHint(Intent intent);

    List<String> getAllGameName();

    void saveRecord(String record);

}
