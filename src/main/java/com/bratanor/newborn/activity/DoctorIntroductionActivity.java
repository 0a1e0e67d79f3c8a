/*
 * Shows a static doctor-profile screen with a red status bar and header. The back control finishes
 * the activity.
 */
package com.bratanor.newborn.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.utils.StatusBarUtil;
import com.bratanor.newborn.views.CircleImageView;

public class DoctorIntroductionActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.content_iv)
    CircleImageView contentIv;
    @BindView(R.id.xm_tv)
    TextView xmTv;
    @BindView(R.id.zw_tv)
    TextView zwTv;
    @BindView(R.id.yy_tv)
    TextView yyTv;
    @BindView(R.id.content_tv)
    TextView contentTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_introduction;
    }

    @Override
    public void initData() {
        // The status bar is set to non-immersive before it is coloured, so the title bar below it
        // stays clear of it.
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        StatusBarUtil.setStatusBarColor(mInstance, getResources().getColor(R.color.red5));
        // The header gets the same red as the status bar, so the two read as one band.
        titleLl.setBackgroundColor(getResources().getColor(R.color.red5));
        titleTv.setText("医生简介");
    }

    /**
     * Takes no View argument, since back is its only bound control.
     */
    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }
}
