/*
 * Opens a page in a WebView under the app's title bar; subclasses reuse load with their own title
 * and address instead of the article one.
 */
package com.bratanor.newborn.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.https.Constants;

/**
 * 资讯详情：HomeFragment 传入 new_id，加载 Constants.IP2 + new_id。
 */
public class WebActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        // Example: new_id 15 gives Constants.IP2 followed by 15; a missing extra appends the text
        // null.
        load("资讯详情", Constants.IP2 + getIntent().getStringExtra("new_id"));
    }

    /**
     * 标题栏显示 title，返回键关闭本页，WebView 加载 url。
     */
    protected void load(String title, String url) {
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webView);
        // Scripts are enabled so that pages relying on JavaScript render.
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接留在本页打开，不跳到浏览器。
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
