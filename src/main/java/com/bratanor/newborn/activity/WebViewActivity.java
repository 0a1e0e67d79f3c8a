package com.bratanor.newborn.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;

/**
 * 广告页：HomeFragment 的轮播图传入 ad_link，直接加载。
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("详情");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接留在本页打开，不跳到浏览器。
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("ad_link"));
    }
}
