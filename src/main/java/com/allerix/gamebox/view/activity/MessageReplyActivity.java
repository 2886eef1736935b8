/*
 * Shows message replies in an expandable list under a title bar. After xUtils injects both views,
 * MessageReplyPresenter sets up the views, adapter and listeners, and only then issues its
 * request.
 */
package com.allerix.gamebox.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ExpandableListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.view.MessageReplyView;
import com.allerix.gamebox.presenter.MessageReplyPresenter;
import com.allerix.gamebox.view.base.BaseActivity;
import com.allerix.gamebox.view.custom.TitleBarView;

/**
 * 描述：消息回复界面
 */
public class MessageReplyActivity extends BaseActivity implements
		MessageReplyView {

	/**
	 * 标题栏
	 */
	@ViewInject(R.id.id_title_bar)
	TitleBarView titleBarView;
	/**
	 * 列表
	 */
	@ViewInject(R.id.id_reply_listview)
	ExpandableListView listView;
	MessageReplyPresenter presenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply);
		ViewUtils.inject(this);
		presenter = new MessageReplyPresenter(this, this);
		presenter.initView();
		presenter.setAdapter();
		presenter.initListener();
		// The request comes last, once the adapter and listeners exist. It runs only in onCreate,
		// so the list is not requested again on resume or restart.
		presenter.request();
	}

	@Override
	public TitleBarView getTitleBarView() {
		return titleBarView;
	}

	@Override
	public ExpandableListView getListView() {
		return listView;
	}

}
