/*
 * Converts a user reply response into comment display models, one per received reply, with the
 * time formatted to text. A null reply list gives an empty result instead of an error.
 */
package com.allerix.gamebox.mode.biz;

import com.sohu.cyan.android.sdk.entity.Attachment;
import com.sohu.cyan.android.sdk.entity.Passport;
import com.sohu.cyan.android.sdk.entity.ReplyRcvComment;
import com.sohu.cyan.android.sdk.http.response.UserReplyResp;
import com.allerix.gamebox.mode.able.CommentFragmentAble;
import com.allerix.gamebox.mode.mode.CommentMode;
import com.allerix.gamebox.view.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentFragmentBiz implements CommentFragmentAble {
	@Override
	public List<CommentMode> getCommentModes(UserReplyResp resp) {
		List<CommentMode> commentModes = new ArrayList<>();
		List<ReplyRcvComment> comments = resp.replies ;
		if(comments!=null){
			for (ReplyRcvComment replyComment : comments) {
				CommentMode mode = new CommentMode();
				mode.setComment(replyComment.content);
				// The numeric comment id is stored as a string; MessageReplyBiz.groupUserId parses
				// it back with Long.valueOf.
				mode.setCommentId(replyComment.comment_id+"");
				mode.setTopId(replyComment.topic_id);
				Passport passport = replyComment.passport ;
				mode.setReplyContent(replyComment.replied_content);
				mode.setCommentName(passport.nickname);
				mode.setCommentUserId(passport.user_id);
				// Stays empty when there are no attachments, so the model never holds a null image
				// address.
				String url = "" ;
				List<Attachment> attachments = replyComment.attachments ;
				if(attachments!=null){
				for (Attachment attachment : attachments) {
					// the last attachment's image address wins
					url = attachment.url;
				}}
				mode.setCommentImgUrl(url);
				mode.setCommentTime(TimeUtils.formatDateSec(
						replyComment.create_time));
				// This second call replaces the passport user id set above, so the reply's own
				// user_id is what the model keeps.
				mode.setCommentUserId(replyComment.user_id);
				commentModes.add(mode);
			}
		}
		return commentModes;
	}

}
