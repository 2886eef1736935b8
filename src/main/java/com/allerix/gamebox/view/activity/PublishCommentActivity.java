/*
 * Reply screen: the user types in the layout's edit box and taps the title bar's send text, which
 * submits through CyanSdkUtils with this activity receiving the SubmitResp result. Intent extras
 * give the name shown in the hint, the parent comment id and the topic id. On success it shows a
 * toast and closes; on failure it shows the SDK's error message and stays open so the text can be
 * sent again. Subclasses reuse the whole send flow and only change the hint.
 */
package com.allerix.gamebox.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.allerix.gamebox.R;
import com.allerix.gamebox.view.base.BaseActivity;
import com.allerix.gamebox.view.custom.TitleBarView;
import com.allerix.gamebox.view.utils.CyanSdkUtils;
import com.allerix.gamebox.view.utils.SpUtil;

/**
 * 描述：回复评论("topId"、"replyId"、"commentName")。有子类而xUtils只注入本类声明的成员，故用findViewById
 */
public class PublishCommentActivity extends BaseActivity implements View.OnClickListener, CyanRequestListener<SubmitResp> {

    /**
     * Package-private so a subclass can change the hint after this onCreate has found the view.
     */
    EditText editText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);
        TitleBarView titleBarView = findViewById(R.id.id_title_bar);
        editText = findViewById(R.id.id_publish_editText);
        titleBarView.setLeftImg(R.drawable.icon_back_grey);
        titleBarView.setTitleText(R.string.comment_publish);
        titleBarView.setRightText(getString(R.string.comment_send));
        titleBarView.getLeftImg().setOnClickListener(this);
        // Back and send share this listener; onClick tells them apart by the view id.
        titleBarView.getRightText().setOnClickListener(this);
        // The name is formatted into the hint string; a missing "commentName" extra is passed as
        // null and is formatted as the text "null".
        editText.setHint(getString(R.string.comment_reply_hint, getIntent().getStringExtra("commentName")));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_titleBar_leftImg) {
            finish();
            return;
        }
        // Trimming rejects text that is only whitespace; the comment is sent under the user id
        // stored in SpUtil.
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, R.string.comment_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // 没有"replyId"时父评论为0，即直接评论主题
        CyanSdkUtils.getInstance(this).sendComment(text, SpUtil.getUserId(), "",
                getIntent().getLongExtra("replyId", 0), getIntent().getLongExtra("topId", 0), this, 5f);
    }

    @Override
    public void onRequestSucceeded(SubmitResp resp) {
        // The screen closes only after the SDK reports success, so a failed send keeps the typed
        // text.
        Toast.makeText(this, R.string.comment_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onRequestFailed(CyanException e) {
        Toast.makeText(this, e.error_msg, Toast.LENGTH_SHORT).show();
    }
}
