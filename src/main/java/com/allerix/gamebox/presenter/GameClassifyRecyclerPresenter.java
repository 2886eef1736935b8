/*
 * Loads the game classification list into a RecyclerView with pull-to-refresh. requestHttp posts
 * the channel id to the classify endpoint. On success, onSuccess replaces the shared items list
 * with one GameModel per element of data.list and notifies the adapter, while a bad response or an
 * error shows a toast. setAdapter must run before the first success, because onSuccess calls
 * mAdapter, and initView sets a vertical linear layout.
 */
package com.allerix.gamebox.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.mode.mode.GameModel;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.mode.view.GameClassifyRecyclerView;
import com.allerix.gamebox.view.adapter.GameClassifyAdapter;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 游戏分类presenter
 */
public class GameClassifyRecyclerPresenter extends BasePresenter implements HttpResultListener,
        SwipeRefreshLayout.OnRefreshListener {
    GameClassifyRecyclerView classifyView;
    Context mContext;
    GameClassifyAdapter mAdapter;
    /**
     * Given to the adapter when it is created, and afterwards only cleared and refilled, never
     * reassigned.
     */
    List<GameModel> items = new ArrayList<>();

    public GameClassifyRecyclerPresenter(GameClassifyRecyclerView v, Context cxt) {
        this.classifyView = v;
        this.mContext = cxt;
    }

    public void initView() {
        getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
    }

    public void setAdapter() {
        // The adapter is created once, so calling setAdapter again binds the same adapter and
        // list.
        if (mAdapter == null) {
            mAdapter = new GameClassifyAdapter(mContext, items);
        }
        getRecyclerView().setAdapter(mAdapter);
    }

    public void initListener() {
        getRefreshLayout().setOnRefreshListener(this);
    }

    public void requestHttp(int what) {
        // The only form field is the channel id from the application config.
        FormBody body = new FormBody.Builder().add("channel", MyApplication.getConfigModle().getChannelID()).build();
        HttpUtils.postHttp(mContext, what, MyApplication.getHttpUrl().getGameClassify(), body, this);
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return classifyView.getRefreshLayout();
    }

    public RecyclerView getRecyclerView() {
        return classifyView.getRecyclerView();
    }

    @Override
    public void onSuccess(int what, ResultItem resultItem) {
        // Refreshing stops on every response, success or not.
        getRefreshLayout().setRefreshing(false);
        ResultItem data = resultItem.getItem("data");
        // Success needs status "0" as text, a data object and a list array; anything else shows
        // msg as a toast, which may be null.
        if ("0".equals(resultItem.getString("status")) && data != null && data.getItems("list") != null) {
            // The old rows are cleared only once the new list is known to exist, so a bad response
            // keeps them.
            items.clear();
            for (ResultItem item : data.getItems("list")) {
                GameModel model = new GameModel();
                model.setGameId(item.getIntValue("id"));
                model.setGameName(item.getString("name"));
                // The icon path is appended to the base URL; status is not read here and stays 0.
                model.setGameIcon(MyApplication.getHttpUrl().getBaseUrl() + item.getString("icon"));
                items.add(model);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            showToast(mContext, resultItem.getString("msg"));
        }
    }

    @Override
    public void onError(int what, String error) {
        getRefreshLayout().setRefreshing(false);
        showToast(mContext, error);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always requests with what 0; this class ignores what in its callbacks.
        requestHttp(0);
    }
}
