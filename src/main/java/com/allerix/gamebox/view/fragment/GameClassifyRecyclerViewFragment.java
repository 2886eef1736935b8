/*
 * Shows the game category list. The fragment inflates its layout, binds the swipe-refresh layout
 * and recycler view into fields by annotation, and then hands itself to
 * GameClassifyRecyclerPresenter. The presenter reaches those widgets through the two getters and
 * runs setup and the first request.
 */
package com.allerix.gamebox.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.view.GameClassifyRecyclerView;
import com.allerix.gamebox.presenter.GameClassifyRecyclerPresenter;
import com.allerix.gamebox.view.base.BaseFragment;

/**
 * 游戏分类fragment
 */
public class GameClassifyRecyclerViewFragment extends BaseFragment implements GameClassifyRecyclerView {
    View view;
    GameClassifyRecyclerPresenter classifyPresenter;
    @ViewInject(R.id.id_classify_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.id_classify_recyclerView)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later onCreateView reuses it. Injection, a
        // new presenter and the first request still run on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_classify_recycle, container, false);
        }
        // Injection must come before the presenter is built, because the presenter reads
        // refreshLayout and recyclerView through the getters.
        ViewUtils.inject(this, view);
        classifyPresenter = new GameClassifyRecyclerPresenter(this, getActivity());
        classifyPresenter.initView();
        classifyPresenter.setAdapter();
        classifyPresenter.initListener();
        classifyPresenter.requestHttp(0);
        return view;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
