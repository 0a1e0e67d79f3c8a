/*
 * Reuses the article page but loads the ad link as a complete address.
 */
package com.bratanor.newborn.activity;

/**
 * 广告页：HomeFragment 的轮播图传入 ad_link，直接加载。
 */
public class WebViewActivity extends WebActivity {

    @Override
    public void initData() {
        load("详情", getIntent().getStringExtra("ad_link"));
    }
}
