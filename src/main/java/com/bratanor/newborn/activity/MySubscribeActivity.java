/*
 * Sets up a reservation screen: it colors the status bar and title bar with one color, sets the
 * title text and puts the state view in its empty state, and it loads no data.
 */
package com.bratanor.newborn.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.utils.StatusBarUtil;
import com.bratanor.newborn.views.CircleImageView;

public class MySubscribeActivity extends BaseActivity {

    TextView titleTv;
    LinearLayout titleLl;
    CircleImageView contentIv;
    TextView xmTv;
    TextView zwTv;
    TextView yyTv;
    TextView moneyTv;
    TextView sjTv;
    TextView hzxmTv;
    MultiStateView stateView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    public void initData() {
        // The status bar and the title bar use the same color resource, so the two appear as one
        // continuous band at the top.
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        StatusBarUtil.setStatusBarColor(mInstance, getResources().getColor(R.color.red5));
        titleLl.setBackgroundColor(getResources().getColor(R.color.red5));
        titleTv.setText("我的预约");
        // Forced to EMPTY at start because nothing on this screen fetches content to fill the
        // other bound views.
        stateView.setViewState(MultiStateView.ViewState.EMPTY);
    }

    public void onViewClicked() {
        finish();
    }
}
