/*
 * Shows only a title bar: initData sets the title text and makes the back control finish the
 * activity, with no data loaded.
 */
package com.bratanor.newborn.activity;

import android.view.View;
import android.widget.TextView;

import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;

/**
 * 益智游戏：代码里没有它的内容来源，只有标题和返回。
 */
public class YiZhiGameActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_yi_zhi_game;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("益智游戏");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
