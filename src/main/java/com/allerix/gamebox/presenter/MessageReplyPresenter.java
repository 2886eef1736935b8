/*
 * Shows one comment with its replies in an expandable list and lets the user reply to the comment
 * or to any reply. The comment and topic id come from the view's Intent through the biz object
 * when the presenter is built. request asks the Cyan SDK for the replies, and onRequestSucceeded
 * swaps them into the list the adapter shows. Each reply action opens the publish screen with the
 * topic id, the id being answered and that author's nick. Only the title-bar reply first sends a
 * user with no stored password, or a stored "0", to the login screen.
 */
package com.allerix.gamebox.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.CommentReplyResp;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.biz.MessageReplyBiz;
import com.allerix.gamebox.mode.mode.CommentMode;
import com.allerix.gamebox.mode.mode.ReplyMode;
import com.allerix.gamebox.mode.view.MessageReplyView;
import com.allerix.gamebox.view.activity.LoginActivity;
import com.allerix.gamebox.view.activity.PublishCommentActivity;
import com.allerix.gamebox.view.adapter.MessageReplyAdapter;
import com.allerix.gamebox.view.custom.TitleBarView;
import com.allerix.gamebox.view.utils.CharSequenceUtils;
import com.allerix.gamebox.view.utils.CyanSdkUtils;
import com.allerix.gamebox.view.utils.SpUtil;
import com.allerix.gamebox.view.utils.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as click, group-click, child-click and Cyan reply listener.
 */
public class MessageReplyPresenter extends BasePresenter implements View.OnClickListener, ExpandableListView.OnGroupClickListener,
		ExpandableListView.OnChildClickListener, CyanRequestListener<CommentReplyResp> {

	Context mContext;

	MessageReplyView replyView;

	/**
	 * Group data for the adapter, cleared and refilled in place after each successful request.
	 */
	List<ReplyMode> replyModes = new ArrayList<>();

	MessageReplyAdapter mAdapter;

	MessageReplyBiz replyBiz;

	CyanSdkUtils sdkUtils;

	/**
	 * Read once in the constructor, so it stays fixed for the presenter's life.
	 */
	CommentMode commentMode;

	/**
	 * getCommentMode reads the view's Intent, so replyView must be set before it runs.
	 */
	public MessageReplyPresenter(MessageReplyView v, Context cxt) {
		this.mContext = cxt;
		this.replyView = v;
		replyBiz = new MessageReplyBiz();
		sdkUtils = CyanSdkUtils.getInstance(mContext);
		commentMode = getCommentMode();
	}

	public void initView() {
		getTitleBarView().setTitleText("消息回复");
		getTitleBarView().setLeftImg(R.drawable.icon_back_grey);
		getTitleBarView().setRightText("回复");

	}

	/**
	 * Each call inflates and adds another header, while the adapter is made only once.
	 */
	public void setAdapter() {
		if (mAdapter == null) {
			mAdapter = new MessageReplyAdapter(replyModes, mContext);
		}
		initHeader();
		getListView().setAdapter(mAdapter);
	}

	public void initListener() {
		getTitleBarView().getLeftImg().setOnClickListener(this);
		getTitleBarView().getRightText().setOnClickListener(this);
		getListView().setOnGroupClickListener(this);
		getListView().setOnChildClickListener(this);
	}

	@SuppressLint("InflateParams")
	private void initHeader() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_reply_header, null);
		TextView headerTitle = view.findViewById(R.id.id_reply_header_title);
		TextView headerContent = view.findViewById(R.id.id_reply_header_content);
		ImageView headerImg = view.findViewById(R.id.id_reply_header_img);
		TextView headerTime = view.findViewById(R.id.id_reply_header_time);

		String title = commentMode.getCommentName();
		// The title becomes "我" when the stored Cyan user id equals the comment author's Cyan id.
		if (SpUtil.getCyanUserId() == commentMode.getCommentUserId())
			title = "我";
		title = title + "发表的评论:";
		// Colours all but the last six characters, which are 发表的评论:, so only the name turns blue.
		// For 我发表的评论: (length 7), only 我 is coloured.
		SpannableStringBuilder builder = CharSequenceUtils.builderTextColor(title, Color.BLUE, 0, title.length() - 6);
		headerTitle.setText(builder);
		headerContent.setText(commentMode.getComment());
		String imgUrl = commentMode.getCommentImgUrl();
		// With no image URL, the header image is left as inflated.
		if (!TextUtils.isEmpty(imgUrl))
			ImageLoadUtils.loadNormalImg(headerImg, mContext, imgUrl);

		headerTime.setText(commentMode.getCommentTime());
		getListView().addHeaderView(view);

	}

	/**
	 * The comment id is held as a string and parsed here; a non-numeric id makes Long.valueOf
	 * throw NumberFormatException.
	 */
	public void request() {
		sdkUtils.commentReplies(getTopId(), Long.valueOf(commentMode.getCommentId()), this);
	}

	public TitleBarView getTitleBarView() {
		return replyView.getTitleBarView();
	}

	public ExpandableListView getListView() {
		return replyView.getListView();
	}

	public Intent getIntent() {
		return replyView.getIntent();
	}

	public List<ReplyMode> getModes(CommentReplyResp resp) {
		return replyBiz.getModes(resp, commentMode);
	}

	public CommentMode getCommentMode() {
		return replyBiz.getCommentMode(getIntent());
	}

	public long getTopId() {
		return replyBiz.getTopId(getIntent());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_titleBar_leftImg:
				close(mContext);
				break;
			case R.id.id_titleBar_rightText:
				// An empty stored password or "0" counts as logged out.
				if (TextUtils.isEmpty(SpUtil.getPwd()) || "0".equals(SpUtil.getPwd())) {
					openOtherActivity(mContext, new Intent(mContext,
							LoginActivity.class));
				} else {
					openOtherActivity(mContext, new Intent(mContext, PublishCommentActivity.class).
							putExtra("topId", getTopId()).putExtra("replyId", Long.valueOf(commentMode.getCommentId())).
							putExtra("commentName",commentMode.getCommentName()));
				}
				break;
		}

	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Only a group with no child replies opens the publish screen on tap. Returning false lets
		// the list still expand or collapse groups that have children.
		if (replyModes.get(groupPosition).getReplyMode() == null || replyModes.get(groupPosition).getReplyMode().size() == 0) {
			openOtherActivity(mContext, new Intent(mContext, PublishCommentActivity.class).
					putExtra("topId", getTopId()).putExtra("replyId", Long.valueOf(replyModes.get(groupPosition).getMessageId())).
					putExtra("commentName",replyModes.get(groupPosition).getNick()));
		}
		return false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Replies to the tapped child, using its own message id and nick rather than the group's.
		openOtherActivity(mContext, new Intent(mContext, PublishCommentActivity.class).
				putExtra("topId", getTopId()).putExtra("replyId", Long.valueOf(replyModes.get(groupPosition).
				getReplyMode().get(childPosition).getMessageId())).
				putExtra("commentName",replyModes.get(groupPosition).getReplyMode().get(childPosition).getNick()));
		return false;
	}

	@Override
	public void onRequestFailed(CyanException error) {
		showToast(mContext, error.error_msg);

	}

	@Override
	public void onRequestSucceeded(CommentReplyResp resp) {
		// The list is replaced as a whole, so repeating the request never duplicates replies.
		replyModes.clear();
		replyModes.addAll(getModes(resp));
		mAdapter.notifyDataSetChanged();
	}
}
