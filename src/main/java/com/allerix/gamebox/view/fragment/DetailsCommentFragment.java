/*
 * Comment screen for one game. It inflates its layout, injects the refresh layout, recycler view
 * and publish image, and passes itself to a presenter whose initView call sets things up. The game
 * id comes from the host activity's intent extra "id", read on every call, so it is null when that
 * extra is missing.
 */
package com.allerix.gamebox.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.view.DetailsCommentFragmentView;
import com.allerix.gamebox.presenter.DetailsCommentFragmentPresenter;
import com.allerix.gamebox.view.base.BaseFragment;

/**
 * 游戏评论
 */
public class DetailsCommentFragment extends BaseFragment implements DetailsCommentFragmentView {
    @ViewInject(R.id.id_details_comment_refresh)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.id_details_comment_list)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_details_comment_publish)
    ImageView publishIv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details_comment, container, false);
        // The presenter asks for the topic with getGameId() in its constructor, so injection comes first.
        ViewUtils.inject(this, view);
        new DetailsCommentFragmentPresenter(this, getActivity()).initView();
        return view;
    }

    @Override
    public RecyclerView getListView() {
        return recyclerView;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public ImageView getImageView() {
        return publishIv;
    }

    @Override
    public String getGameId() {
        // Needs an attached activity, because getActivity() returns null before attach and after
        // detach.
        return getActivity().getIntent().getStringExtra("id");
    }
}
