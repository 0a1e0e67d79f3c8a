/*
 * A doctor screen with no data: it colours the status bar and title bar red5, sets the header
 * text, and puts the MultiStateView straight into its EMPTY state. The back button finishes the
 * activity.
 */
package com.bratanor.newborn.activity;

import android.view.View;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.utils.StatusBarUtil;

/**
 * 找医生：代码里没有医生的数据来源，只显示标题和空状态（同我的预约）。
 */
public class FindDoctorActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_doctor;
    }

    @Override
    public void initData() {
        // Called with false before setStatusBarColor; the same red5 is then applied to both the
        // status bar and title_ll so the two match.
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        StatusBarUtil.setStatusBarColor(mInstance, getResources().getColor(R.color.red5));
        findViewById(R.id.title_ll).setBackgroundColor(getResources().getColor(R.color.red5));
        ((TextView) findViewById(R.id.title_tv)).setText("找医生");
        ((MultiStateView) findViewById(R.id.stateView)).setViewState(MultiStateView.ViewState.EMPTY);
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
