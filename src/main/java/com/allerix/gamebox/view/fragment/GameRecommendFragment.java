/*
 * Shows the game recommendation list, with a pull-to-refresh layout and a customer-service button.
 * After the xUtils annotations fill the widget fields, onCreateView builds
 * GameRecommendFragmentPresenter. The presenter reads the list, the refresh layout and the
 * fragment's visibility back through this fragment's view interface. onCreateView then calls the
 * presenter's setup steps before the first request. Clicking the button opens CallCenterActivity.
 */
package com.allerix.gamebox.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.view.GameRecommendFragmentView;
import com.allerix.gamebox.presenter.GameRecommendFragmentPresenter;
import com.allerix.gamebox.view.activity.CallCenterActivity;
import com.allerix.gamebox.view.base.BaseFragment;
import com.allerix.gamebox.view.custom.RecommendListView;
import com.allerix.gamebox.view.custom.RefreshLayout;

/**
 * 游戏推荐
 */
public class GameRecommendFragment extends BaseFragment implements GameRecommendFragmentView {

    GameRecommendFragmentPresenter fragmentPresenter;
    @ViewInject(R.id.id_recommend_listView)
    RecommendListView listView;
    @ViewInject(R.id.id_recommend_refresh)
    RefreshLayout refreshLayout;
    @ViewInject(R.id.id_recommend_customer)
    ImageView customerIv;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once per fragment instance. Later calls reuse the cached view
        // but still re-inject, replace the presenter and request again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_game_recommend, container, false);
        }
        ViewUtils.inject(this, view);
        fragmentPresenter = new GameRecommendFragmentPresenter(this, getActivity());
        // Unlike the category fragment, the adapter is set before the header view is initialized,
        // and there is no initView step.
        fragmentPresenter.setAdapter();
        fragmentPresenter.initHeaderView();
        fragmentPresenter.initListener();
        fragmentPresenter.requestHttp(0);
        return view;
    }

    @OnClick({R.id.id_recommend_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_recommend_customer:
                startActivity(new Intent(getActivity(), CallCenterActivity.class));
                break;
        }
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public RecommendListView getRecommendListViewView() {
        return listView;
    }

    @Override
    public boolean ismVisible() {
        return isVisible();
    }

}
