/*
 * Serves the strategy search screen: it maps the "list" items of a search result into strategy
 * models, reads the search hint from an Intent, lists game names, and keeps a most-recent-first
 * search history. The history is stored as one comma-joined string through SpUtil.
 */
package com.allerix.gamebox.mode.biz;

import android.content.Intent;
import android.text.TextUtils;

import com.allerix.gamebox.mode.able.StrategySearchResultAble;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.mode.mode.StrategyMode;
import com.allerix.gamebox.view.base.Configuration;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class StrategySearchResultBiz implements StrategySearchResultAble {
	@Override
	public List<StrategyMode> getStrategyModes(ResultItem resultItem) {
		List<StrategyMode> strategyModes = new ArrayList<StrategyMode>();
		List<ResultItem> resultItems = resultItem.getItems("list");
		if (resultItems != null) {
			for (ResultItem results : resultItems) {
				StrategyMode mode = new StrategyMode();
				String id = results.getString("tid");
				if(!TextUtils.isEmpty(id)){
				mode.setStrategyId(Integer.valueOf(id));}
				mode.setStrategyName(results.getString("title"));
				// Results use the pic key for the image, where StrategyBiz uses logo.
				mode.setStrategyImgUrl(MyApplication.getHttpUrl().getBaseUrl() + results.getString("pic"));
				mode.setTime(results.getString("release_time"));
				mode.setStrategySource(results.getString("gamename"));
				mode.setWriter(results.getString("author"));
				
				// The result's info_url has no scheme, so one is added here.
				mode.setUrl("http://" + results.getString("info_url"));
				 
				strategyModes.add(mode);}
		}
		return strategyModes;
	}

	@Override
	public String getHint(Intent intent) {
		// getExtras returns null when the Intent carries no extras, and then this line throws
		// NullPointerException.
		return intent.getExtras().getString("condition");
	}

	@Override
	public List<String> getAllGameName() {
		return Configuration.getAllGameNames();
	}

	@Override
	public void saveRecord(String record) {
		// Moves record to the front without duplicates, then joins with commas. Example: stored
		// [a, b, c] and record b gives [b, a, c], saved as "b,a,c".
		StringBuilder builder = new StringBuilder();
		List<String> list = SpUtil.getStrategySearchRecord();
		if (list.contains(record)) {
			list.remove(record);
		}
		list.add(0, record);
		for (int i = 0; i < list.size(); i++) {
			// Every element except the last gets a trailing comma, so the saved string neither
			// starts nor ends with a comma.
			if (i < list.size() - 1) {
				builder.append(list.get(i) + ",");
			} else {
				builder.append(list.get(i));
			}
		}
		SpUtil.setStrategySearchRecord(builder);
	}

}
