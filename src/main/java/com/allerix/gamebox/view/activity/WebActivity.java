/*
 * Web screen that loads the intent's "url" extra into the layout's WebView and shows the "title"
 * extra in the title bar. The left image is its only clickable control and closes the screen.
 */
package com.allerix.gamebox.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allerix.gamebox.R;
import com.allerix.gamebox.view.base.BaseActivity;
import com.allerix.gamebox.view.custom.TitleBarView;

/**
 * 描述：网页界面，显示"url"，标题为"title"
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        titleBar.setTitleText(getIntent().getStringExtra("title"));
        titleBar.setLeftImg(R.drawable.icon_back_grey);
        // The left image is the only view with this listener, so onClick finishes without checking
        // ids.
        titleBar.getLeftImg().setOnClickListener(this);
        WebView webView = findViewById(R.id.id_web_webView);
        // 跳转留在本界面
        webView.setWebViewClient(new WebViewClient());
        // The page loads only after the WebViewClient is set, so links followed from the first
        // page are handled by it as well.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
