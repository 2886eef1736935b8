/*
 * Runs the strategy search results screen. initView takes the first condition from the launching
 * intent, shows it as the hint, attaches suggestions of every game name and shows a progress
 * dialog. requestHttp posts condition and page; onSuccess hands the data object to the handler,
 * which replaces the list for what 0 and appends for what 1. The search button and pull-to-refresh
 * reset page to 1, load-more advances it, and every response stops the dialog and both spinners.
 */
package com.allerix.gamebox.presenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.biz.StrategySearchResultBiz;
import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.mode.mode.StrategyMode;
import com.allerix.gamebox.mode.view.StrategySearchResultView;
import com.allerix.gamebox.view.activity.WebActivity;
import com.allerix.gamebox.view.adapter.SearchRecordWindowAdapter;
import com.allerix.gamebox.view.adapter.StrategyAdapter;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.custom.CustomizeEditText;
import com.allerix.gamebox.view.custom.RefreshLayout;
import com.allerix.gamebox.view.utils.DisplayMetricsUtils;
import com.allerix.gamebox.view.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 攻略搜索结果presenter
 */
@SuppressLint("HandlerLeak")
public class StrategySearchResultPresenter extends BasePresenter implements View.OnClickListener,
        AdapterView.OnItemClickListener, HttpResultListener, SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {
    StrategySearchResultView view;
    Context mContext;
    /**
     * Built with the presenter, so it is ready when initView reads the hint.
     */
    StrategySearchResultBiz biz = new StrategySearchResultBiz();
    StrategyAdapter mAdapter;
    /**
     * Given to the adapter at creation and afterwards changed only in place by the handler.
     */
    List<StrategyMode> strategyModes = new ArrayList<>();
    /**
     * Shown by initView and dismissed by the first response, success or error.
     */
    AlertDialog alertDialog;
    /**
     * 当前搜索内容，先取自intent，再次搜索时换成输入的文字
     */
    String condition;
    /**
     * Next page to request, starting at 1.
     */
    int page = 1;

    public StrategySearchResultPresenter(StrategySearchResultView v, Context cxt) {
        this.view = v;
        this.mContext = cxt;
    }

    public void initView() {
        view.getSearchTitleBarView().setLeftImg(R.drawable.icon_back_grey);
        view.getSearchTitleBarView().setRightImg(R.drawable.ic_sousuo);
        // The intent's condition extra is both the first query and the hint; a missing extra gives
        // null.
        condition = biz.getHint(view.getIntent());
        CustomizeEditText editText = getEditText();
        editText.setHint(condition);
        editText.setAdapter(new SearchRecordWindowAdapter(mContext, biz.getAllGameName(), ""));
        // The suggestion drop-down spans the screen width and sits 3 dp below the field, converted
        // to pixels.
        editText.setDropDownWidth(DisplayMetricsUtils.getScreenWidth(mContext));
        editText.setDropDownVerticalOffset(DisplayMetricsUtils.dipTopx(mContext, 3));
        // Shown at once, before any request is made.
        alertDialog = buildProgressDialog(mContext);
    }

    public void setAdapter() {
        if (mAdapter == null) {
            // Created once; later calls bind the same adapter again.
            mAdapter = new StrategyAdapter(strategyModes, mContext);
        }
        view.getListView().setAdapter(mAdapter);
    }

    public void initListener() {
        view.getSearchTitleBarView().getLeftImg().setOnClickListener(this);
        view.getSearchTitleBarView().getRightImg().setOnClickListener(this);
        view.getListView().setOnItemClickListener(this);
        view.getRefreshLayout().setOnRefreshListener(this);
        view.getRefreshLayout().setOnLoadListener(this);
    }

    /**
     * what 0 替换列表，1 追加
     */
    public void requestHttp(int what) {
        // Page is sent as decimal text, e.g. page 2 becomes "2".
        RequestBody requestBody = new FormBody.Builder()
                .add("condition", condition)
                .add("page", "" + page)
                .build();
        HttpUtils.postHttp(mContext, what, MyApplication.getHttpUrl().getStrategySearch(), requestBody, this);
    }

    CustomizeEditText getEditText() {
        return view.getSearchTitleBarView().getCustomizeEditText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_searchTitle_leftImg:
                close(mContext);
                break;
            case R.id.id_searchTitle_rightImg:
                // Reads the typed text, not the hint, so a new search needs input.
                String str = getEditText().getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    // The query is saved to history before the request, even if the request then
                    // fails.
                    biz.saveRecord(str);
                    condition = str;
                    // A new query restarts at page 1 and shows the refresh spinner, and what 0
                    // makes the handler replace the old rows.
                    page = 1;
                    view.getRefreshLayout().setRefreshing(true);
                    requestHttp(0);
                } else
                    showToast(mContext, "请输入搜索内容");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the end of the data list are ignored.
        if (position < strategyModes.size()) {
            StrategyMode mode = strategyModes.get(position);
            openOtherActivity(mContext, new Intent(mContext, WebActivity.class)
                    .putExtra("url", mode.getUrl()).putExtra("title", mode.getStrategyName()));
        }
    }

    @Override
    public void onSuccess(int what, ResultItem resultItem) {
        stopLoading();
        // Status must be the text "0"; any other status goes to onError with the server message.
        if ("0".equals(resultItem.getString("status"))) {
            Message message = new Message();
            message.what = what;
            // Only the data object travels to the handler, and what travels with it as msg.what.
            message.obj = resultItem.getItem("data");
            // Sent through the handler so the list change and adapter notification run on the
            // thread that created this presenter.
            handler.sendMessage(message);
        } else
            onError(what, resultItem.getString("msg"));
    }

    @Override
    public void onError(int what, String error) {
        // Stops the dialog and both spinners before the page is adjusted.
        stopLoading();
        // a failed load-more gives its page back
        if (what == 1)
            page--;
        // A bad status from onSuccess also lands here, so it undoes the page too, e.g. a failed
        // load-more of page 2 sets page back to 1 and the next onLoad asks for 2 again.
        showToast(mContext, error);
    }

    void stopLoading() {
        // cancelProgressDialog ignores a dialog that is already hidden, so stopLoading can run
        // twice when onSuccess falls through to onError.
        cancelProgressDialog(alertDialog);
        view.getRefreshLayout().setRefreshing(false);
        view.getRefreshLayout().setLoading(false);
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the presenter
     * must be created on a thread that has one, normally the main thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // what 0 replaces the rows and any other value appends, e.g. 10 new results on 20
            // shown leave 30.
            if (msg.what == 0)
                strategyModes.clear();
            strategyModes.addAll(biz.getStrategyModes((ResultItem) msg.obj));
            // mAdapter must already exist, so setAdapter has to run before the first response.
            mAdapter.notifyDataSetChanged();
        }

    };

    @Override
    public void onLoad() {
        // Advances before requesting; onError takes it back for what 1.
        page++;
        requestHttp(1);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 with the current condition and replaces the list.
        page = 1;
        requestHttp(0);
    }

}
