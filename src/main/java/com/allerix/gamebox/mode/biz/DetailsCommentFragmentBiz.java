/*
 * Parses the comments of a detail result on a background thread and hands the built comment models
 * back through a Handler. getModes returns the topic id at once, and the listener receives the
 * list later. The worker first copies each raw item into an SDK Comment with a Passport, then maps
 * those into CommentMode objects.
 */
package com.allerix.gamebox.mode.biz;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.entity.Passport;
import com.allerix.gamebox.mode.able.DetailsCommentFragmentAble;
import com.allerix.gamebox.mode.listener.OnCommentListener;
import com.allerix.gamebox.mode.mode.CommentMode;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.view.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailsCommentFragmentBiz implements DetailsCommentFragmentAble {
	/**
	 * A no-argument Handler binds to the looper of the thread that creates this object, so posted
	 * callbacks run on that thread, not on the worker.
	 */
	Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {

			super.dispatchMessage(msg);
		};
	};

	@Override
	public long getModes(ResultItem resultItem,
			OnCommentListener onCommentListener) {
		// Read on the caller's thread before the worker starts, so a missing or non-numeric
		// topic_id throws here and no thread is started.
		long topicId = Long.valueOf(resultItem.getString("topic_id"));
		MyThread thread = new MyThread(resultItem, onCommentListener);
		thread.start();
		return topicId;
	}

	private class MyThread extends Thread {
		private ResultItem resultItem;
		private OnCommentListener listener;

		public MyThread(ResultItem resultItem,
				OnCommentListener onCommentListener) {
			this.resultItem = resultItem;
			this.listener = onCommentListener;
		}

		/**
		 * Owned by one worker thread; the posted runnable reads this same list after run has
		 * filled it.
		 */
		private List<CommentMode> modes = new ArrayList<>();

		@Override
		public void run() {
			List<ResultItem> items = resultItem.getItems("comments");
			List<Comment> list = new ArrayList<>();
			if (items != null) {
				for (ResultItem item : items) {
					Comment comment = new Comment();
					// Each numeric field goes through Long.valueOf, so a malformed value throws
					// inside the worker, the thread ends, and the listener is never called.
					comment.reply_id = Long.valueOf(item.getString("reply_id"));
					comment.content = item.getString("content");
					comment.comment_id = Long.valueOf(item
							.getString("comment_id"));
					Passport passport = new Passport();
					passport.nickname = item.getItem("passport").getString(
							"nickname");
					// The user id comes from the item itself, while the nickname comes from its
					// nested passport item.
					passport.user_id = Long.valueOf(item.getString("user_id"));
					comment.create_time = Long.valueOf(item
							.getString("create_time"));
					comment.passport = passport;
					list.add(comment);
				}
				modes.clear();
				Log.i("Biz", "list.size=" + list.size());
				for (Comment comment : list) {
					Passport passport = comment.passport;
					long replyId = comment.reply_id;
					CommentMode mode = new CommentMode();
					mode.setComment(comment.content);
					mode.setCommentId(comment.comment_id + "");
					mode.setCommentName(passport.nickname);
					mode.setCommentTime(TimeUtils
							.formatPhotoDate(comment.create_time));
					mode.setReplyId(replyId);
					mode.setCommentUserId(passport.user_id);
					modes.add(mode);
				}
			}
			// The listener is still posted when there are no comments, and then it receives an
			// empty list.
			if (listener != null)
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onComment(modes);
					}
				});
			super.run();
		}
	}
}
