/*
 * Loads the comment thread of one game into a RecyclerView, with swipe-refresh and paging when the
 * user scrolls near the end. The constructor starts loadTopic. Its success stores the topic id and
 * only then requests the comment count and the first page, because both need that id. initView
 * must therefore run before that reply arrives, since responses go through mAdapter. The
 * refreshing and loading flags keep a refresh and a page load from overlapping, and each comment
 * response clears the flag that matches its what code (0 for refresh, any other value for load).
 */
package com.allerix.gamebox.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.allerix.gamebox.mode.biz.DetailsCommentFragmentBiz;
import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.mode.listener.OnCommentListener;
import com.allerix.gamebox.mode.listener.OnItemClickLitener;
import com.allerix.gamebox.mode.mode.CommentMode;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.mode.view.DetailsCommentFragmentView;
import com.allerix.gamebox.view.activity.LoginActivity;
import com.allerix.gamebox.view.activity.MessageReplyActivity;
import com.allerix.gamebox.view.activity.PublishGameCommentActivity;
import com.allerix.gamebox.view.adapter.RecycleCommentsAdapter;
import com.allerix.gamebox.view.utils.CyanSdkUtils;
import com.allerix.gamebox.view.utils.ListenerManager;
import com.allerix.gamebox.view.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailsCommentFragmentPresenter extends BasePresenter implements OnCommentListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickLitener {
    private List<CommentMode> modes = new ArrayList<>();
    private RecycleCommentsAdapter mAdapter;
    private DetailsCommentFragmentView fragmentView;
    private Context mContext;
    /**
     * Stays 0 until loadTopic succeeds; the count request, the comment requests and the compose
     * screen all use it.
     */
    private long topId = 0;
    /**
     * Pages start at 1, so the first request after loadTopic asks for page 1. Scrolling advances it
     * and a refresh restarts at 1.
     */
    private int pageNo = 1;
    private DetailsCommentFragmentBiz fragmentBiz = new DetailsCommentFragmentBiz();
    private CyanSdkUtils cyanSdkUtils;
    private int what = 0;
    /**
     * True while a next-page request is pending; together with refreshing it blocks new scroll
     * loads and refreshes.
     */
    private boolean loading = false;
    private boolean refreshing = false;

    public DetailsCommentFragmentPresenter(DetailsCommentFragmentView v, Context cxt) {
        fragmentView = v;
        mContext = cxt;
        cyanSdkUtils = CyanSdkUtils.getInstance(cxt);
        loadTopic();
    }

    public void initView() {
        getRefreshLayout().setOnRefreshListener(this);
        mAdapter = new RecycleCommentsAdapter(modes, mContext);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        getListView().setLayoutManager(manager);
        getListView().setItemAnimator(new DefaultItemAnimator());
        getListView().setAdapter(mAdapter);
        getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) getListView().getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Loads when the last visible row is within two of the end. With 20 items, a last
                // visible position of 18 gives 20 < 21 and loads, while 17 gives 20 < 20 and does
                // not.
                if (!refreshing && !loading && totalItemCount < (lastVisibleItem + 3)) {
                    pageNo++;
                    getComments(1);
                    // This flag stops later scroll events from requesting another page until this
                    // request's callback clears it.
                    loading = true;

                }
            }
        });
        mAdapter.setOnItemClickLitener(this);
        getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored user id, or one equal to "0", counts as logged out.
                if (TextUtils.isEmpty(SpUtil.getUserId()) || "0".equals(SpUtil.getUserId())) {
                    openOtherActivity(mContext, new Intent(mContext, LoginActivity.class));
                } else {
                    openOtherActivity(mContext, new Intent(mContext, PublishGameCommentActivity.class).putExtra("topId", topId).putExtra("gameId", getGameId()));
                }
            }
        });
    }

    public void loadTopic() {
        cyanSdkUtils.loadTopic(mContext, getGameId(), new HttpResultListener() {
            @Override
            public void onSuccess(int what, ResultItem resultItem) {
                String id = resultItem.getString("topic_id");
                // A missing or non-numeric topic_id makes Long.valueOf throw a
                // NumberFormatException here.
                topId = Long.valueOf(id);
                Log.e("Comment", "topId is " + topId);
                // Both follow-up requests are made only here, once topId holds the real id.
                getCommentCount();
                getComments(0);
            }

            @Override
            public void onError(int what, String error) {
                // topId stays 0, so the user is told.
                showToast(mContext, error);
            }
        });
    }

    public void getCommentCount() {
        cyanSdkUtils.getCommentCount(mContext, new HttpResultListener() {
            @Override
            public void onSuccess(int what, ResultItem resultItem) {
                // Sends the title with the received cmt_cnt (for example 评论(12) for a count of 12)
                // and the index 1 through ListenerManager. The error branch sends nothing.
                ListenerManager.sendOnPageTitleChange("评论(" + resultItem.getString("cmt_cnt") + ")", 1);
            }

            @Override
            public void onError(int what, String error) {

            }
        }, topId);
    }

    public void getComments(int what) {
        this.what = what;
        cyanSdkUtils.getTopicComments(what, mContext, topId, pageNo, new HttpResultListener() {
            @Override
            public void onSuccess(int what, ResultItem resultItem) {
                getRefreshLayout().setRefreshing(false);
                if (what == 0) {
                    refreshing = false;
                } else {
                    loading = false;
                }
                getModels(resultItem);
            }

            @Override
            public void onError(int what, String error) {
                if (what == 0) {
                    refreshing = false;
                } else {
                    loading = false;
                }
                getRefreshLayout().setRefreshing(false);
            }
        });
    }

    private RecyclerView getListView() {
        return fragmentView.getListView();
    }

    private SwipeRefreshLayout getRefreshLayout() {
        return fragmentView.getRefreshLayout();
    }

    private ImageView getImageView() {
        return fragmentView.getImageView();
    }

    public String getGameId() {
        return fragmentView.getGameId();
    }

    public void getModels(ResultItem resultItem) {
        fragmentBiz.getModes(resultItem, this);
    }

    @Override
    public void onComment(List<CommentMode> modes) {
        // Appends rather than replaces; onRefresh has already emptied modes, so a refresh shows
        // only the new first page.
        this.modes.addAll(modes);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // A swipe made while a request is pending is ignored; that request's callback still calls
        // setRefreshing(false), which stops the spinner.
        if (!refreshing && !loading) {
            pageNo = 1;
            // Emptied before the request so the page-1 response is not appended to the old rows.
            modes.clear();
            refreshing = true;
            getComments(0);
        }
    }

    @Override
    public void onItemClick(CommentMode mode) {
        // Passes the whole CommentMode and the topic id to the reply screen.
        openOtherActivity(mContext, new Intent(mContext, MessageReplyActivity.class).putExtra("mode", mode).putExtra("topId", topId));
    }
}
