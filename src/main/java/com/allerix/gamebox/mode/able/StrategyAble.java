/*
 * Maps one list of parsed JSON results to StrategyMode lists, once for a header and once for the
 * body.
 */
package com.allerix.gamebox.mode.able;

import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.mode.mode.StrategyMode;

import java.util.List;

public interface StrategyAble {

    List<StrategyMode> getHeader(List<ResultItem> resultItem);

    List<StrategyMode> getModes(List<ResultItem> resultItem);

}
