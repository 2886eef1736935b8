/*
 * Builds a two-level reply tree for one comment from a flat list of SDK comments. getModes resets
 * the shared times counter, then groupUserId collects top-level replies, those whose reply_id
 * equals the comment's id. constructionArray then gives each top-level reply a single flat list
 * that holds all its nested replies at any depth. Because times is an instance field, calls must
 * not overlap on one instance.
 */
package com.allerix.gamebox.mode.biz;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.sohu.cyan.android.sdk.entity.Attachment;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.entity.Passport;
import com.sohu.cyan.android.sdk.http.response.CommentReplyResp;
import com.allerix.gamebox.mode.able.MessageReplyAble;
import com.allerix.gamebox.mode.mode.CommentMode;
import com.allerix.gamebox.mode.mode.ReplyMode;

import java.util.ArrayList;
import java.util.List;

public class MessageReplyBiz implements MessageReplyAble {
	@Override
	public List<ReplyMode> getModes(CommentReplyResp resp, CommentMode commentMode) {
		List<ReplyMode> modes = new ArrayList<>();
		List<Comment> list = resp.comments;
		
		if (list != null) {
			// Without this reset, a second getModes call would skip the top-level branch and use
			// the deeper-level branch with a null replyMode.
			times = 0;
			groupUserId(commentMode, modes, list);
		}
		return modes;
	}

	@Override
	public CommentMode getCommentMode(Intent intent) {
		return (CommentMode) intent.getExtras().get("mode");
	}
	
	/**
	 * Counts calls to constructionArray since getModes last reset it. Only the first call takes the
	 * top-level branch.
	 */
	int times = 0 ;

	/**
	 * Example: comment id 10; A has reply_id 10 and comment_id 11, B has 11 and 12, C has 12 and
	 * 13. Only A is added here. Then A's reply list becomes [B, C], and C's reply nickname is B's.
	 */
	@SuppressLint("UseSparseArrays")
	List<ReplyMode> groupUserId(CommentMode commentMode,
			List<ReplyMode> modes, List<Comment> list) {
		long commentId = Long.valueOf(commentMode.getCommentId());
		for (Comment comment : list) {
			long id = comment.reply_id;
			if (id == commentId) {
				ReplyMode mode = new ReplyMode();
				mode.setContent(comment.content);
				mode.setGroupId(commentId);
				mode.setMessageId(comment.comment_id);
				String imgUrl = "";
				List<Attachment> attachments = comment.attachments;
				for (Attachment attachment : attachments) {
					imgUrl = attachment.url;
				}
				Passport passport = comment.passport;
				mode.setuId(passport.user_id);
				mode.setNick(passport.nickname);
				mode.setImgUrl(imgUrl);
				// Top-level replies name the comment's author as the one replied to.
				mode.setReplyNick(commentMode.getCommentName());
				mode.setReplyUId(commentMode.getCommentUserId());
				mode.setTime(comment.create_time);
				modes.add(mode);
			}
		}
		
		constructionArray(modes, list,null);
		return modes;
	}
	
	// The first call attaches direct replies to each top-level reply; deeper
	// calls append every nested reply of replyMode to the same list.
	private void constructionArray(List<ReplyMode> modes, List<Comment> list,ReplyMode replyMode) {
		times++;
		if(times == 1){
			if(modes!=null){
				for (ReplyMode groupMode : modes) {
					long id = groupMode.getMessageId();
					List<ReplyMode> array = new ArrayList<ReplyMode>();
					for (Comment comment : list) {
						if(id == comment.reply_id){
							ReplyMode replyModeNew = new ReplyMode();
							replyModeNew.setContent(comment.content);
							replyModeNew.setGroupId(groupMode.getMessageId());
							replyModeNew.setMessageId(comment.comment_id);
							String imgUrl = "";
							List<Attachment> attachments = comment.attachments;
							for (Attachment attachment : attachments) {
								imgUrl = attachment.url;
							}
							Passport passport = comment.passport;
							replyModeNew.setuId(passport.user_id);
							replyModeNew.setNick(passport.nickname);
							replyModeNew.setImgUrl(imgUrl);
							replyModeNew.setReplyNick(groupMode.getNick());
							replyModeNew.setReplyUId(groupMode.getuId());
							replyModeNew.setTime(comment.create_time);
							array.add(replyModeNew);
						}
					}
					groupMode.setReplyMode(array);
					// The loop walks a copy because the deeper calls add to array while it is
					// being walked, which would otherwise raise ConcurrentModificationException.
					for (ReplyMode replyModeNew : new ArrayList<ReplyMode>(array)) {
						constructionArray(array, list, replyModeNew);
					}
				}
			}
		}else{
			for (Comment comment : list) {
				long id = replyMode.getMessageId();
				if(id == comment.reply_id){
					ReplyMode replyModeNew = new ReplyMode();
					replyModeNew.setContent(comment.content);
					// Nested replies keep the group id of their top-level reply, which is that
					// reply's message id, 11 for C in the example above.
					replyModeNew.setGroupId(replyMode.getGroupId());
					replyModeNew.setMessageId(comment.comment_id);
					String imgUrl = "";
					List<Attachment> attachments = comment.attachments;
					for (Attachment attachment : attachments) {
						imgUrl = attachment.url;
					}
					Passport passport = comment.passport;
					replyModeNew.setuId(passport.user_id);
					replyModeNew.setNick(passport.nickname);
					replyModeNew.setImgUrl(imgUrl);
					replyModeNew.setReplyNick(replyMode.getNick());
					replyModeNew.setReplyUId(replyMode.getuId());
					replyModeNew.setTime(comment.create_time);
					modes.add(replyModeNew);
					// Recursing right after each add puts every reply just after its parent in the
					// flat list, in depth-first order.
					constructionArray(modes, list, replyModeNew);
				}
			}
		}
	}

	@Override
	public long getTopId(Intent intent) {
		return intent.getExtras().getLong("topId");
	}

}
