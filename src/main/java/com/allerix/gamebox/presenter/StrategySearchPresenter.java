/*
 * Runs the strategy search screen: a title bar with an autocompleting search field above a list of
 * past searches under a header. initView loads every game name for the dropdown, then the saved
 * search records and the list rows built from them. setAdapter then binds those rows, and update
 * reloads them from storage. A search, whether typed or picked from the history, moves its text to
 * the end of records, saves the whole list through the biz layer and opens the result screen with
 * the text as condition.
 */
package com.allerix.gamebox.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.biz.StrategySearchBiz;
import com.allerix.gamebox.mode.mode.RecordMode;
import com.allerix.gamebox.mode.view.StrategySearchView;
import com.allerix.gamebox.view.activity.StrategySearchResultActivity;
import com.allerix.gamebox.view.adapter.RecordAdapter;
import com.allerix.gamebox.view.adapter.SearchRecordWindowAdapter;
import com.allerix.gamebox.view.custom.CustomizeEditText;
import com.allerix.gamebox.view.custom.SearchTitleBarView;
import com.allerix.gamebox.view.utils.DisplayMetricsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 攻略搜索presenter
 *
 */
public class StrategySearchPresenter extends BasePresenter implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    Context mContext;
    StrategySearchView view;
    RecordAdapter mAdapter;
    SearchRecordWindowAdapter adapter;
    StrategySearchBiz biz = new StrategySearchBiz();
    /**
     * One row per record, built from records; it is cleared and rebuilt together with records.
     */
    List<RecordMode> modes = new ArrayList<>();
    /**
     * Search history in saved order with the most recent search last; every search writes this
     * whole list back to storage.
     */
    List<String> records = new ArrayList<>();
    List<String> allGameName = new ArrayList<>();
    View headerView;

    public StrategySearchPresenter(StrategySearchView searchView, Context cxt) {
        this.mContext = cxt;
        this.view = searchView;
    }

    /**
     * 设置标题栏
     */
    @SuppressLint("InflateParams")
    public void initView() {
        // These names feed only the dropdown adapter created below, not the history list.
        allGameName.addAll(getAllGameNames());
        records.addAll(getRecord());// 获取本地记录
        modes.addAll(getRecordModes(records));
        // Inflated with no parent, hence the InflateParams suppression; it takes list position 0,
        // so history rows start at position 1.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_record_header, null);
        headerView.setBackgroundColor(mContext.getResources().getColor(R.color.background));
        getListView().addHeaderView(headerView);
        getSearchTitleBarView().setLeftImg(R.drawable.icon_back_grey);
        getSearchTitleBarView().setRightImg(R.drawable.ic_sousuo);
        CustomizeEditText editText = getSearchTitleBarView().getCustomizeEditText();
        adapter = new SearchRecordWindowAdapter(mContext, allGameName, "");
        editText.setAdapter(adapter);
        editText.setHint(getHint());
        // The dropdown spans the full screen width and sits 3 dp below the field, converted to
        // pixels for the current screen density.
        editText.setDropDownWidth(DisplayMetricsUtils.getScreenWidth(mContext));
        editText.setDropDownVerticalOffset(DisplayMetricsUtils.dipTopx(mContext, 3));
    }

    /**
     * 设置listView适配器
     */
    public void setAdapter() {
        // Created once over modes and rebound on later calls.
        if (mAdapter == null) {
            mAdapter = new RecordAdapter(mContext, modes);
        }
        getListView().setAdapter(mAdapter);
    }

    /**
     * 设置监听
     */
    public void initListener() {
        getSearchTitleBarView().getLeftImg().setOnClickListener(this);
        getSearchTitleBarView().getRightImg().setOnClickListener(this);
        getListView().setOnItemClickListener(this);
    }

    public SearchTitleBarView getSearchTitleBarView() {
        return view.getSearchTitleBarView();
    }

    public ListView getListView() {
        return view.getListView();
    }

    public Intent getIntent() {
        return view.getIntent();
    }

    public List<String> getAllGameNames() {
        return biz.getAllGameNames();
    }

    public String getHint() {
        return biz.getHint(getIntent());
    }

    public List<String> getRecord() {
        return biz.getRecord();
    }

    public void saveRecord(List<String> records) {
        biz.saveRecord(records);
    }

    public List<RecordMode> getRecordModes(List<String> records) {
        return biz.getRecordModes(records);
    }

    public void clearRecord() {
        biz.clearRecord();
    }

    /**
     * 更新数据
     */
    public void update() {
        // Both lists are cleared and refilled in place, so mAdapter keeps working on the same
        // modes object; setAdapter must have run first.
        modes.clear();
        records.clear();
        records.addAll(getRecord());// 获取本地记录
        modes.addAll(getRecordModes(records));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示toast
     *
     * @param text 内容
     */
    private void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_searchTitle_leftImg:
                close(mContext);
                break;
            case R.id.id_searchTitle_rightImg:
                String str = getSearchTitleBarView().getCustomizeEditText().getText().toString();
                // Empty text only shows a prompt and saves nothing.
                if (!TextUtils.isEmpty(str)) {
                    // Removing the text before adding it keeps each string once and moves it to
                    // the end: with records [a, b, c], a search for a gives [b, c, a].
                    if (records.contains(str))
                        records.remove(str);
                    records.add(str);
                    saveRecord(records);
                    openOtherActivity(mContext, new Intent(mContext,
                            StrategySearchResultActivity.class).putExtra(
                            "condition", str));
                } else
                    showToast("请输入搜索内容");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A tap at position modes.size() wipes both the stored history and the in-memory lists;
        // with 3 records, a tap at position 3 clears them.
        if (position == modes.size()) {
            clearRecord();
            modes.clear();
            records.clear();
            mAdapter.notifyDataSetChanged();
        } else if (position > 0) {
            String str = modes.get(position - 1).getRecord();
            records.remove(str);
            records.add(str);
            saveRecord(records);
            openOtherActivity(mContext, new Intent(mContext,
                    StrategySearchResultActivity.class).putExtra("condition",
                    str));
        }

    }

}
