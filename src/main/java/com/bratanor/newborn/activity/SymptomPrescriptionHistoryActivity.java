/*
 * Sets up the prescription history screen with a red5 status bar and title bar, the title text and
 * a vertical list. The list's adapter gets a new empty list that nothing else holds, so no rows
 * can appear later.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.SymptomPrescriptionHistoryAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 症状处方记录：代码里没有记录的数据来源，列表为空。
 */
public class SymptomPrescriptionHistoryActivity extends BaseActivity {

    /**
     * initData reads all three fields, so they must be assigned before it runs.
     */
    TextView titleTv;
    LinearLayout titleLl;
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_symptom_prescription_history;
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        StatusBarUtil.setStatusBarColor(mInstance, getResources().getColor(R.color.red5));
        titleLl.setBackgroundColor(getResources().getColor(R.color.red5));
        titleTv.setText("处方记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        recyclerView.setAdapter(new SymptomPrescriptionHistoryAdapter(R.layout.layout_zzcf_history_adapter, new ArrayList<String>()));
    }

    /**
     * Closes the screen; it takes no view argument, so it serves one control only.
     */
    public void onViewClicked() {
        finish();
    }
}
