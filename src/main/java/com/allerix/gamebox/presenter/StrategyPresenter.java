/*
 * Drives the strategy screen: a list of articles under a header grid of hot games, both filled
 * from one paged article-list request. initView must run before setAdapter and initListener,
 * because it builds the grid and its adapter, which the listener wiring and the handler both use.
 * A refresh resets page to 1 and sends request code 0, while a load-more advances page and sends
 * code 1. A successful reply travels as a Message to handler, which replaces the list and the
 * header on 0 or appends to the list on 1, then notifies both adapters. A failure stops the
 * indicators, rolls back a load-more page and shows the server's message.
 */
package com.allerix.gamebox.presenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.biz.StrategyBiz;
import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.mode.mode.StrategyMode;
import com.allerix.gamebox.mode.view.StrategyView;
import com.allerix.gamebox.view.activity.StrategyListActivity;
import com.allerix.gamebox.view.activity.StrategySearchActivity;
import com.allerix.gamebox.view.activity.WebActivity;
import com.allerix.gamebox.view.adapter.StrategyAdapter;
import com.allerix.gamebox.view.adapter.StrategyGridViewAdapter;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.custom.CustomizeEditText;
import com.allerix.gamebox.view.custom.MyGridView;
import com.allerix.gamebox.view.custom.RefreshLayout;
import com.allerix.gamebox.view.custom.TitleBarView;
import com.allerix.gamebox.view.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 攻略presenter
 *
 */
@SuppressLint("HandlerLeak")
public class StrategyPresenter extends BasePresenter implements View.OnClickListener,
        AdapterView.OnItemClickListener, HttpResultListener, SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {
    StrategyView view;
    Context mContext;
    StrategyBiz biz;
    StrategyAdapter mAdapter;
    StrategyGridViewAdapter gridViewAdapter;
    /**
     * Rows behind mAdapter; a refresh replaces its contents and a load-more appends to it, always
     * on this same list object that was given to the adapter.
     */
    List<StrategyMode> strategyModes = new ArrayList<>();
    /**
     * Hot-game entries behind the header grid; they are replaced only by a refresh whose reply
     * contains hot_game.
     */
    List<StrategyMode> headerData = new ArrayList<>();
    View headerView;
    MyGridView gridView;
    AlertDialog alertDialog;
    /**
     * Next page to request: starts at 1, is reset by onRefresh, is incremented by onLoad and is
     * decremented again when a load-more fails.
     */
    int page = 1;

    public StrategyPresenter(StrategyView v, Context cxt) {
        this.view = v;
        this.mContext = cxt;
        this.biz = new StrategyBiz();
    }

    /**
     * 设置标题
     */
    public void initView() {
        // Kept in a field so that onSuccess and onError can cancel it.
        alertDialog = buildProgressDialog(mContext);
        getTitleBarView().setLeftImg(R.drawable.icon_back_grey);
        getTitleBarView().setTitleText(R.string.strategy);
        // Inflated against the list view without attaching it (false), so the header gets the
        // list's layout params; addHeaderView attaches it below.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_strategy_header, getListView(), false);
        gridView = headerView.findViewById(R.id.id_strategyHeader_gridView);
        setGridAdapter();
        // The header takes list position 0, which is why list clicks are shifted by one in
        // onItemClick; on older Android versions a header must also be added before setAdapter.
        getListView().addHeaderView(headerView);
    }

    private void setGridAdapter() {
        // Created once and rebound on later calls, always over the same headerData list.
        if (gridViewAdapter == null) {
            gridViewAdapter = new StrategyGridViewAdapter(headerData, mContext);
        }
        gridView.setAdapter(gridViewAdapter);
    }

    private void setGridNum() {
        // The column count follows the number of hot games, capped at four: 2 games give 2
        // columns, and 7 games give 4 columns spread over two rows.
        if (headerData.size() > 3) {
            gridView.setNumColumns(4);
        } else {
            gridView.setNumColumns(headerData.size());
        }
    }

    /**
     * 设置listView适配器
     */
    public void setAdapter() {
        // Created once and reused, so calling this again only rebinds the same adapter over
        // strategyModes.
        if (mAdapter == null) {
            mAdapter = new StrategyAdapter(strategyModes, mContext);
        }
        getListView().setAdapter(mAdapter);
    }

    /**
     * 设置监听
     */
    public void initListener() {
        getTitleBarView().getLeftImg().setOnClickListener(this);
        getCustomizeEditText().setOnClickListener(this);
        // gridView exists only after initView, so initView has to run before this method.
        gridView.setOnItemClickListener(this);
        getListView().setOnItemClickListener(this);
        getRefreshLayout().setOnRefreshListener(this);
        getRefreshLayout().setOnLoadListener(this);
    }

    /**
     * what is handed to HttpUtils together with this presenter as the listener; onSuccess and
     * onError read it as 0 for a refresh and 1 for a load-more. The current page field is sent, so
     * callers set page first.
     */
    public void requestHttp(int what) {
        String url = MyApplication.getHttpUrl().getArticleList();
        RequestBody requestBody = new FormBody.Builder()
                .add("channel_id", MyApplication.getConfigModle().getChannelID())
                .add("page", "" + page)
                .add("type", "2")
                .build();
        HttpUtils.postHttp(mContext, what, url, requestBody, this);
    }


    public TitleBarView getTitleBarView() {
        return view.getTitleBarView();
    }

    public CustomizeEditText getCustomizeEditText() {
        return view.getCustomizeEditText();
    }

    public LinearLayout getLinearLayout() {
        return view.getLinearLayout();
    }

    public RefreshLayout getRefreshLayout() {
        return view.getRefreshLayout();
    }

    public ListView getListView() {
        return view.getListView();
    }

    public List<StrategyMode> getHeader(List<ResultItem> resultItems) {
        return biz.getHeader(resultItems);
    }

    public List<StrategyMode> getModes(List<ResultItem> resultItems) {
        return biz.getModes(resultItems);
    }

    @Override
    public void onClick(View v) {
        // The title's back arrow closes the screen, and a tap on the search field opens
        // StrategySearchActivity.
        switch (v.getId()) {
            case R.id.id_search_editText:
                Intent intent = new Intent(mContext, StrategySearchActivity.class);
                openOtherActivity(mContext, intent);
                break;
            case R.id.id_titleBar_leftImg:
                close(mContext);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent;
        // The grid and the list share this listener, so the parent id tells them apart; grid
        // positions index headerData directly because the grid has no header.
        switch (parent.getId()) {
            case R.id.id_strategyHeader_gridView:
                StrategyMode headerMode = headerData.get(position);
                intent = new Intent(mContext, StrategyListActivity.class);
                // The id is turned into a string with + "", so the receiving activity gets gameId
                // as a String extra.
                intent.putExtra("gameId", headerMode.getStrategyId() + "").putExtra("gameName", headerMode.getStrategySource());
                openOtherActivity(mContext, intent);
                break;
            default:
                // position 0 is the header view, not a list entry
                if (position < 1 || position > strategyModes.size())
                    break;
                // For example, with the header at position 0, a tap at position 3 opens
                // strategyModes.get(2).
                StrategyMode mode = strategyModes.get(position - 1);
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", mode.getUrl()).putExtra("title", mode.getStrategyName());
                openOtherActivity(mContext, intent);
                break;
        }
    }

    @Override
    public void onSuccess(int what, ResultItem resultItem) {
        // Every reply, good or bad, first clears the dialog and both the refresh and the load-more
        // indicators.
        cancelProgressDialog(alertDialog);
        getRefreshLayout().setRefreshing(false);
        getRefreshLayout().setLoading(false);
        String status = resultItem.getString("status");
        // Only status "0" counts as success; any other status is handled as an error with the
        // server's msg.
        if ("0".equals(status)) {
            // The data item is passed to handler instead of being applied here, so the list and
            // adapter changes run on the handler's looper thread.
            Message message = new Message();
            message.what = what;
            message.obj = resultItem.getItem("data");
            handler.sendMessage(message);
        } else
            onError(what, resultItem.getString("msg"));
    }

    @Override
    public void onError(int what, String error) {
        cancelProgressDialog(alertDialog);
        getRefreshLayout().setRefreshing(false);
        getRefreshLayout().setLoading(false);
        // A failed load-more gives its page back, so the next one asks for it again.
        if (what == 1)
            page--;
        showToast(mContext, error);
    }

    /**
     * Created in a field initializer without a Looper argument, so it is bound to the looper of
     * the thread that constructs the presenter. It calls both adapters, so initView and setAdapter
     * must have run before the first reply arrives.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            ResultItem resultItem = (ResultItem) msg.obj;
            List<ResultItem> resultItems = resultItem.getItems("list");
            List<ResultItem> list = resultItem.getItems("hot_game");
            switch (msg.what) {
                case 0:
                    // A refresh replaces each part only if the reply contains it; a missing list
                    // or hot_game leaves the old entries in place.
                    if (resultItems != null) {
                        strategyModes.clear();
                        strategyModes.addAll(getModes(resultItems));
                    }
                    if (list != null) {
                        headerData.clear();
                        headerData.addAll(getHeader(list));
                    }
                    break;
                case 1:
                    // A load-more touches only the article list; the header grid keeps its hot
                    // games.
                    if (resultItems != null)
                        strategyModes.addAll(getModes(resultItems));
                    break;
            }
            // The column count is recomputed on every reply, even when headerData did not change.
            setGridNum();
            mAdapter.notifyDataSetChanged();
            gridViewAdapter.notifyDataSetChanged();
        }

    };

    @Override
    public void onLoad() {
        // Advanced before requesting so the next page is fetched (a failure gives it back); what 1
        // makes the handler append.
        page++;
        requestHttp(1);
    }

    @Override
    public void onRefresh() {
        // Back to the first page; request code 0 makes the handler replace the rows instead of
        // appending to them.
        page = 1;
        requestHttp(0);
    }
}
