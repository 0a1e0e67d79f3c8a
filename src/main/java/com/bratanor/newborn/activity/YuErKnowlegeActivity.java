/*
 * Reuses the lecture tab screen for parenting articles, changing only the title, the list kind
 * given to each tab and the category request.
 */
package com.bratanor.newborn.activity;

import android.view.View;

import com.bratanor.newborn.R;
import com.bratanor.newborn.fragment.KnowlegeListFragment;
import com.bratanor.newborn.https.ApiManager;

/**
 * 育儿知识：文章分类（information_yuer）做标签页。文章没有搜索接口，所以不显示搜索栏。
 */
public class YuErKnowlegeActivity extends YunFuKnowlegeActivity {

    @Override
    public void initData() {
        // Hidden before initTabs runs.
        findViewById(R.id.search_ll).setVisibility(View.GONE);
        initTabs("育儿知识", KnowlegeListFragment.INFORMATION, ApiManager.getInstence().getDailyService().information_yuer());
    }
}
