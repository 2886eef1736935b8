/*
 * Maps lists of strategy result items into strategy models, one for the header and one for the
 * main list. Image paths are made absolute by prefixing the application's base URL.
 */
package com.allerix.gamebox.mode.biz;

import android.text.TextUtils;

import com.allerix.gamebox.mode.able.StrategyAble;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.mode.mode.StrategyMode;
import com.allerix.gamebox.view.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class StrategyBiz implements StrategyAble {

	@Override
	public List<StrategyMode> getHeader(List<ResultItem> resultItem) {
		List<StrategyMode> item = new ArrayList<StrategyMode>();
		for (ResultItem result : resultItem) {
			StrategyMode mode = new StrategyMode();
			String id = result.getString("id");
			// An empty id leaves the model's default strategy id; a non-empty non-numeric id makes
			// Integer.valueOf throw.
			if(!TextUtils.isEmpty(id)){
			mode.setStrategyId(Integer.valueOf(id));}
			// The base URL is added even when logo is missing, unlike in getModes.
			mode.setStrategyImgUrl(MyApplication.getHttpUrl().getBaseUrl() + result.getString("logo"));
			mode.setStrategySource(result.getString("gamename"));
			item.add(mode);
		}
		return item;
	}

	@Override
	public List<StrategyMode> getModes(List<ResultItem> resultItem) {
		List<StrategyMode> item = new ArrayList<StrategyMode>();
		for (ResultItem result : resultItem) {
			StrategyMode mode = new StrategyMode();
			String id = result.getString("tid");
			if(!TextUtils.isEmpty(id)){
			mode.setStrategyId(Integer.valueOf(id));}
			String imgUrl = result.getString("logo");
			// Only a non-empty logo gets the base URL, so a missing logo stays null or empty,
			// never a bare base URL.
			if(!TextUtils.isEmpty(imgUrl)){
				imgUrl = MyApplication.getHttpUrl().getBaseUrl() + result.getString("logo");
			}
			mode.setStrategyImgUrl(imgUrl);
			mode.setStrategyName(result.getString("title"));
			mode.setStrategySource(result.getString("gamename"));
			mode.setWriter(result.getString("author"));
			mode.setUrl(result.getString("info_url"));
			mode.setTime(result.getString("release_time"));
			item.add(mode);
		}
		return item;
	}

}
