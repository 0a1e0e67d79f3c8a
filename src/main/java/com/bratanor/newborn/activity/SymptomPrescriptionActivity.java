/*
 * Keeps the find-doctor screen unchanged and replaces only its title, after the parent's initData
 * has run.
 */
package com.bratanor.newborn.activity;

import android.widget.TextView;

import com.bratanor.newborn.R;

/**
 * 症状处方：同找医生，没有数据来源，只显示标题和空状态。
 */
public class SymptomPrescriptionActivity extends FindDoctorActivity {

    @Override
    public void initData() {
        super.initData();
        ((TextView) findViewById(R.id.title_tv)).setText("症状处方");
    }
}
