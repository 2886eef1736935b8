// Stand-in for the unpublished comment SDK (answered by stubs/server).
package com.sohu.cyan.android.sdk.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Attachment;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.entity.Passport;
import com.sohu.cyan.android.sdk.entity.ReplyRcvComment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.AttachementResp;
import com.sohu.cyan.android.sdk.http.response.CommentReplyResp;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCountResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.sohu.cyan.android.sdk.http.response.UserCommentResp;
import com.sohu.cyan.android.sdk.http.response.UserInfoResp;
import com.sohu.cyan.android.sdk.http.response.UserReplyResp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CyanSdk {
    private static CyanSdk instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String baseUrl;
    private final String appId;
    // comment-service user id; 0 until setAccountInfo succeeds
    private volatile long userId;

    private CyanSdk(String appId, String baseUrl) {
        this.appId = appId;
        this.baseUrl = baseUrl;
    }

    public static void register(Context context, String appId, String appKey, String baseUrl, Config config) throws CyanException {
        if (HttpUrl.parse(String.valueOf(baseUrl)) == null) {
            throw new CyanException("服务器地址无效: " + baseUrl);
        }
        instance = new CyanSdk(appId, baseUrl);
    }

    public static CyanSdk getInstance(Context context) {
        return instance;
    }

    public void setAccountInfo(AccountInfo info, final CallBack callBack) {
        post("cyan/login", form("isv_refer_id", info.isv_refer_id, "nickname", info.nickname, "img_url", info.img_url),
                new Req<Long>(new CyanRequestListener<Long>() {
                    @Override
                    public void onRequestSucceeded(Long id) {
                        userId = id;
                        callBack.success();
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        callBack.error(e);
                    }
                }) {
                    @Override
                    Long parse(JSONObject o) throws JSONException {
                        return o.getLong("user_id");
                    }
                });
    }

    public void getUserInfo(CyanRequestListener<UserInfoResp> listener) throws CyanException {
        post("cyan/user", form("user_id", user()), new Req<UserInfoResp>(listener) {
            @Override
            UserInfoResp parse(JSONObject o) throws JSONException {
                UserInfoResp r = new UserInfoResp();
                r.user_id = o.getLong("user_id");
                return r;
            }
        });
    }

    public void submitComment(long topicId, String content, long replyId, String attachUrl, int type, float grade,
                              String other, CyanRequestListener<SubmitResp> listener) throws CyanException {
        post("cyan/submit", form("user_id", user(), "topic_id", topicId, "content", content, "reply_id", replyId,
                "attach_url", attachUrl), new Req<SubmitResp>(listener) {
            @Override
            SubmitResp parse(JSONObject o) throws JSONException {
                SubmitResp r = new SubmitResp();
                r.id = o.getLong("id");
                return r;
            }
        });
    }

    public void commentReplies(long topicId, long commentId, int pageSize, int pageNo, CyanRequestListener<CommentReplyResp> listener) {
        post("cyan/replies", form("topic_id", topicId, "comment_id", commentId, "page_size", pageSize, "page_no", pageNo),
                new Req<CommentReplyResp>(listener) {
                    @Override
                    CommentReplyResp parse(JSONObject o) throws JSONException {
                        CommentReplyResp r = new CommentReplyResp();
                        r.comments = comments(o.getJSONArray("comments"));
                        return r;
                    }
                });
    }

    public void getUserComments(int pageNo, int pageSize, CyanRequestListener<UserCommentResp> listener) throws CyanException {
        post("cyan/mine", form("user_id", user(), "page_no", pageNo, "page_size", pageSize), new Req<UserCommentResp>(listener) {
            @Override
            UserCommentResp parse(JSONObject o) throws JSONException {
                UserCommentResp r = new UserCommentResp();
                r.comments = comments(o.getJSONArray("comments"));
                return r;
            }
        });
    }

    public void getUserNewReply(int pageNo, int pageSize, CyanRequestListener<UserReplyResp> listener) throws CyanException {
        post("cyan/newreply", form("user_id", user(), "page_no", pageNo, "page_size", pageSize), new Req<UserReplyResp>(listener) {
            @Override
            UserReplyResp parse(JSONObject o) throws JSONException {
                UserReplyResp r = new UserReplyResp();
                r.replies = new ArrayList<>();
                JSONArray a = o.getJSONArray("replies");
                for (int i = 0; i < a.length(); i++) {
                    JSONObject c = a.getJSONObject(i);
                    ReplyRcvComment reply = fill(new ReplyRcvComment(), c);
                    reply.topic_id = c.getLong("topic_id");
                    reply.user_id = c.getLong("user_id");
                    reply.replied_content = c.getString("replied_content");
                    r.replies.add(reply);
                }
                return r;
            }
        });
    }

    public void getCommentCount(String topicSourceId, String topicUrl, long topicId, CyanRequestListener<TopicCountResp> listener) {
        post("comment/topic/count", form("client_id", appId, "topic_source_id", topicSourceId, "topic_id", topicId),
                new Req<TopicCountResp>(listener) {
                    @Override
                    TopicCountResp parse(JSONObject o) throws JSONException {
                        TopicCountResp r = new TopicCountResp();
                        r.count = o.getInt("cmt_cnt");
                        return r;
                    }
                });
    }

    public void loadTopic(String topicSourceId, String topicUrl, String title, String category, int pageSize, int hotSize,
                          String orderBy, int depth, int subSize, CyanRequestListener<TopicLoadResp> listener) {
        post("comment/topic/load", form("client_id", appId, "topic_source_id", topicSourceId), new Req<TopicLoadResp>(listener) {
            @Override
            TopicLoadResp parse(JSONObject o) throws JSONException {
                TopicLoadResp r = new TopicLoadResp();
                r.topic_id = o.getLong("topic_id");
                return r;
            }
        });
    }

    public void attachUpload(File file, CyanRequestListener<AttachementResp> listener) throws CyanException {
        if (!file.isFile()) {
            throw new CyanException("文件不存在: " + file);
        }
        post("cyan/upload?name=" + Uri.encode(file.getName()), RequestBody.create(MediaType.parse("application/octet-stream"), file),
                new Req<AttachementResp>(listener) {
                    @Override
                    AttachementResp parse(JSONObject o) throws JSONException {
                        AttachementResp r = new AttachementResp();
                        r.url = o.getString("url");
                        return r;
                    }
                });
    }

    private long user() throws CyanException {
        if (userId == 0) {
            throw new CyanException("未登录评论服务");
        }
        return userId;
    }

    private void post(String path, RequestBody body, Req<?> req) {
        client.newCall(new Request.Builder().url(baseUrl + path).post(body).build()).enqueue(req);
    }

    // names and values in pairs; a null value is left out
    private static RequestBody form(Object... pairs) {
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                builder.add((String) pairs[i], String.valueOf(pairs[i + 1]));
            }
        }
        return builder.build();
    }

    private static List<Comment> comments(JSONArray a) throws JSONException {
        List<Comment> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            list.add(fill(new Comment(), a.getJSONObject(i)));
        }
        return list;
    }

    private static <C extends Comment> C fill(C c, JSONObject o) throws JSONException {
        c.comment_id = o.getLong("comment_id");
        c.reply_id = o.getLong("reply_id");
        c.create_time = o.getLong("create_time");
        c.content = o.getString("content");
        JSONObject p = o.getJSONObject("passport");
        c.passport = new Passport();
        c.passport.user_id = p.getLong("user_id");
        c.passport.nickname = p.getString("nickname");
        c.attachments = new ArrayList<>();
        JSONArray a = o.getJSONArray("attachments");
        for (int i = 0; i < a.length(); i++) {
            Attachment attachment = new Attachment();
            attachment.url = a.getJSONObject(i).getString("url");
            c.attachments.add(attachment);
        }
        return c;
    }

    // parses the reply off the main thread, then answers the listener on the main looper
    private abstract class Req<T> implements Callback, Runnable {
        private final CyanRequestListener<T> listener;
        private T result;
        private CyanException error;

        Req(CyanRequestListener<T> listener) {
            this.listener = listener;
        }

        abstract T parse(JSONObject o) throws JSONException;

        @Override
        public void onFailure(Call call, IOException e) {
            error = new CyanException("网络错误: " + e.getMessage());
            handler.post(this);
        }

        @Override
        public void onResponse(Call call, Response response) {
            try (ResponseBody body = response.body()) {
                JSONObject o = new JSONObject(body.string());
                if (response.isSuccessful()) {
                    result = parse(o);
                } else {
                    error = new CyanException(o.optString("msg", "HTTP " + response.code()));
                }
            } catch (IOException | JSONException e) {
                error = new CyanException(e.toString());
            }
            handler.post(this);
        }

        @Override
        public void run() {
            if (error == null) {
                listener.onRequestSucceeded(result);
            } else {
                listener.onRequestFailed(error);
            }
        }
    }
}
