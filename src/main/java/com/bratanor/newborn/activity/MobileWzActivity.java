/*
 * Screen that only inflates activity_mobile_wz; initData is empty, so nothing is loaded or wired.
 */
package com.bratanor.newborn.activity;

import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;

public class MobileWzActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_wz;
    }

    @Override
    public void initData() {

    }
}
