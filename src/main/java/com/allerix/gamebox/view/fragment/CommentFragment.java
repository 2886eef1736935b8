/*
 * Fragment for received replies that only supplies views. onCreateView inflates the layout,
 * injects the annotated fields, then creates a presenter that sets the adapter, wires the
 * listeners and starts the request. The presenter reaches the list and refresh layout through the
 * getters, so injection must happen before the presenter is created.
 */
package com.allerix.gamebox.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.view.CommentFragmentView;
import com.allerix.gamebox.presenter.CommentFragmentPresenter;
import com.allerix.gamebox.view.base.BaseFragment;
import com.allerix.gamebox.view.custom.RefreshLayout;

/**
 * 我收到的回复
 */
public class CommentFragment extends BaseFragment implements CommentFragmentView {
    @ViewInject(R.id.id_comment_refresh)
    RefreshLayout refreshLayout;
    @ViewInject(R.id.id_comment_listView)
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        ViewUtils.inject(this, view);
        // A new presenter is made on each onCreateView, so recreating the view sends a fresh
        // request.
        CommentFragmentPresenter presenter = new CommentFragmentPresenter(this, getActivity());
        presenter.setAdapter();
        presenter.initListener();
        presenter.request();
        return view;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public ListView getListView() {
        return listView;
    }
}
