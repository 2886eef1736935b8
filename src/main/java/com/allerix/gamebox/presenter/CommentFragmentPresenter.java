/*
 * Shows the user's newest comment replies in a paged list fetched through CyanSdkUtils, and opens
 * the comment-publishing screen for a tapped row. setAdapter must run before any response arrives,
 * because onRequestSucceeded notifies mAdapter and both callbacks cancel the dialog that
 * setAdapter builds. Swipe-refresh resets page to 1 and load-more advances it. The presenter is
 * its own request listener, so every response ends in onRequestSucceeded or onRequestFailed, and
 * both of these stop the refresh and load spinners.
 */
package com.allerix.gamebox.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.UserReplyResp;
import com.allerix.gamebox.mode.biz.CommentFragmentBiz;
import com.allerix.gamebox.mode.mode.CommentMode;
import com.allerix.gamebox.mode.view.CommentFragmentView;
import com.allerix.gamebox.view.activity.PublishCommentActivity;
import com.allerix.gamebox.view.adapter.CommentReplyAdapter;
import com.allerix.gamebox.view.custom.RefreshLayout;
import com.allerix.gamebox.view.utils.CyanSdkUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentFragmentPresenter extends BasePresenter implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, CyanRequestListener<UserReplyResp> {
    /**
     * 1-based page number sent to getUserNewReply; a page-1 response replaces the list and later
     * pages append to it.
     */
    int page = 1;
    CommentReplyAdapter mAdapter;
    /**
     * Backing list handed to the adapter in setAdapter; the request callbacks change it and then
     * notify the adapter.
     */
    List<CommentMode> items = new ArrayList<>();
    CommentFragmentBiz fragmentBiz = new CommentFragmentBiz();
    AlertDialog alertDialog;
    CommentFragmentView fragmentView;
    Context mContext;
    CyanSdkUtils cyanSdkUtils;

    public CommentFragmentPresenter(CommentFragmentView v, Context cxt) {
        fragmentView = v;
        mContext = cxt;
        cyanSdkUtils = CyanSdkUtils.getInstance(mContext);
    }

    /**
     * One adapter is reused across calls, but each call builds a fresh progress dialog.
     */
    public void setAdapter() {
        alertDialog = buildProgressDialog(mContext);
        if (mAdapter == null) {
            mAdapter = new CommentReplyAdapter(items, mContext);
        }
        getListView().setAdapter(mAdapter);
    }

    public void initListener() {
        getListView().setOnItemClickListener(this);
        getRefreshLayout().setOnRefreshListener(this);
        getRefreshLayout().setOnLoadListener(this);
    }

    public void request() {
        cyanSdkUtils.getUserNewReply(page, this);
    }

    public RefreshLayout getRefreshLayout() {
        return fragmentView.getRefreshLayout();
    }

    public ListView getListView() {
        return fragmentView.getListView();
    }

    public List<CommentMode> getCommentModes(UserReplyResp resp) {
        return fragmentBiz.getCommentModes(resp);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped row from items by its position and passes its top id, its comment id as
        // a Long and the commenter name as extras.
        openOtherActivity(mContext, new Intent(mContext, PublishCommentActivity.class).putExtra("topId", items.get(position).getTopId()).putExtra("replyId", Long.valueOf(items.get(position).getCommentId())).putExtra("commentName", items.get(position).getCommentName()));
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request is sent, and onRequestFailed gives it back.
        page++;
        request();
    }

    @Override
    public void onRefresh() {
        page = 1;
        request();
    }

    @Override
    public void onRequestFailed(CyanException exception) {
        cancelProgressDialog(alertDialog);
        showToast(mContext, exception.error_msg);
        // only a load-more advances past page 1
        if (page > 1)
            page--;
        getRefreshLayout().setRefreshing(false);
        getRefreshLayout().setLoading(false);
    }

    @Override
    public void onRequestSucceeded(UserReplyResp resp) {
        cancelProgressDialog(alertDialog);
        getRefreshLayout().setRefreshing(false);
        getRefreshLayout().setLoading(false);
        // Page 1 comes from a refresh or the first request, so it replaces the old rows. For
        // example, after pages 1 and 2 are shown, a refresh leaves only the new page-1 rows.
        if (page == 1) {
            items.clear();
        }
        items.addAll(getCommentModes(resp));
        mAdapter.notifyDataSetChanged();
    }
}
