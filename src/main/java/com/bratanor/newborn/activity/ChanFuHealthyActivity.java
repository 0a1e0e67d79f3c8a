/*
 * Overrides initData completely, so the parent's own setup is skipped. It hides search_ll and
 * passes this topic's title, the INFORMATION list type and an information_chanfu call to the
 * inherited initTabs.
 */
package com.bratanor.newborn.activity;

import android.view.View;

import com.bratanor.newborn.R;
import com.bratanor.newborn.fragment.KnowlegeListFragment;
import com.bratanor.newborn.https.ApiManager;

/**
 * 产妇健康：与育儿知识相同，分类取自 information_chanfu。
 */
public class ChanFuHealthyActivity extends YuErKnowlegeActivity {

    @Override
    public void initData() {
        findViewById(R.id.search_ll).setVisibility(View.GONE);
        initTabs("产妇健康", KnowlegeListFragment.INFORMATION, ApiManager.getInstence().getDailyService().information_chanfu());
    }
}
