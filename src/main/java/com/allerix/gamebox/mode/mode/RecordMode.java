/*
 * Wraps the text of one search-history row, including the clear-history row.
 */
package com.allerix.gamebox.mode.mode;

/**
 * 一条搜索记录
 */
public class RecordMode {

    String record;

    public RecordMode(String record) {
        this.record = record;
    }

    public String getRecord() {
        return record;
    }

}
