/*
 * Login screen that reads account and password from injected fields, sends them through
 * HttpManager and handles the reply itself as the HttpResultListener. The entered values are kept
 * in fields because onSuccess receives only the server response and must still store what the user
 * typed. On an accepted reply it saves credentials and profile values to SpUtil, puts balance
 * values on the application instance, logs in to the comment service and returns RESULT_OK to the
 * caller; on a refused reply or a request error it only shows a toast and stays open.
 */
package com.allerix.gamebox.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.view.base.BaseActivity;
import com.allerix.gamebox.view.base.MyApplication;
import com.allerix.gamebox.view.custom.TitleBarView;
import com.allerix.gamebox.view.utils.CyanSdkUtils;
import com.allerix.gamebox.view.utils.HttpManager;
import com.allerix.gamebox.view.utils.SpUtil;

/**
 * 描述：登录界面
 */
public class LoginActivity extends BaseActivity implements HttpResultListener {

    @ViewInject(R.id.id_title_bar)
    TitleBarView titleBarView;
    @ViewInject(R.id.id_login_account)
    EditText accountEt;
    @ViewInject(R.id.id_login_pwd)
    EditText pwdEt;

    private String account;
    private String pwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection must follow setContentView so the annotated views exist; it also binds the
        // @OnClick method below.
        ViewUtils.inject(this);
        titleBarView.setLeftImg(R.drawable.icon_back_grey);
        titleBarView.setTitleText(R.string.comment_login);
    }

    @OnClick({R.id.id_titleBar_leftImg, R.id.id_login_button})
    public void onClick(View view) {
        if (view.getId() == R.id.id_titleBar_leftImg) {
            finish();
            return;
        }
        // The account is trimmed but the password is not, so spaces typed in a password are sent
        // as part of it; an account of "  " trims to empty and is rejected below.
        account = accountEt.getText().toString().trim();
        pwd = pwdEt.getText().toString();
        // Returning here means no request is sent while either field is empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, R.string.comment_login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The request code 0 comes back as the "what" argument of both callbacks, where it is not
        // checked.
        HttpManager.login(0, this, this, account, pwd);
    }

    @Override
    public void onSuccess(int what, ResultItem resultItem) {
        // Reading "data" before the status check lets one condition reject both a non-1 status and
        // a missing data object.
        ResultItem item = resultItem.getItem("data");
        // 只有status为1且有data才算登录成功，否则提示msg
        if (resultItem.getIntValue("status") != 1 || item == null) {
            Toast.makeText(this, resultItem.getString("msg"), Toast.LENGTH_SHORT).show();
            return;
        }
        SpUtil.setAccount(account);
        SpUtil.setPwd(pwd);
        SpUtil.setUserId(item.getString("id"));
        SpUtil.setHeaderUrl(item.getString("icon_url"));
        SpUtil.setPhone(item.getString("mobile"));
        MyApplication.getInstance().setCoin(item.getString("coin"));
        MyApplication.getInstance().setPlatform(item.getString("platform_money"));
        MyApplication.getInstance().setRecom_bonus(item.getString("recom_bonus"));
        // 登录评论服务
        CyanSdkUtils.getInstance(this).LoginCyanSdk();
        // RESULT_OK tells a caller that started this for a result that the user is now logged in.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(int what, String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
