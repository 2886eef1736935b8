/*
 * Reads and writes saved search history through SpUtil, with the gift flag picking the gift store
 * or the strategy store. History is saved as one comma-joined string, and getRecordModes turns a
 * record list into display rows.
 */
package com.allerix.gamebox.mode.biz;

import android.content.Intent;
import android.text.TextUtils;

import com.allerix.gamebox.mode.mode.RecordMode;
import com.allerix.gamebox.view.base.Configuration;
import com.allerix.gamebox.view.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录：攻略搜索的，或（gift 为 true 时）礼包搜索的
 */
public class StrategySearchBiz {

    /**
     * Stays false with the no-argument constructor, which selects the strategy history.
     */
    boolean gift;

    public StrategySearchBiz() {
    }

    public StrategySearchBiz(boolean gift) {
        this.gift = gift;
    }

    public List<String> getAllGameNames() {
        return Configuration.getAllGameNames();
    }

    public String getHint(Intent intent) {
        return intent.getStringExtra("condition");
    }

    public List<String> getRecord() {
        return gift ? SpUtil.getGiftSearchRecord() : SpUtil.getStrategySearchRecord();
    }

    /**
     * Joins with commas, e.g. ["a", "b"] is saved as "a,b".
     */
    public void saveRecord(List<String> records) {
        save(TextUtils.join(",", records));
    }

    /**
     * Clearing saves an empty string instead of removing the stored value.
     */
    public void clearRecord() {
        save("");
    }

    private void save(CharSequence text) {
        if (gift)
            SpUtil.setGiftSearchRecord(text);
        else
            SpUtil.setStrategySearchRecord(text);
    }

    /**
     * 每条记录一行，有记录时最后加一行“清除搜索历史”
     */
    public List<RecordMode> getRecordModes(List<String> records) {
        List<RecordMode> modes = new ArrayList<>();
        for (String record : records)
            modes.add(new RecordMode(record));
        // The clear row needs at least one record, so an empty history gives an empty list.
        if (!modes.isEmpty())
            modes.add(new RecordMode("清除搜索历史"));
        return modes;
    }

}
