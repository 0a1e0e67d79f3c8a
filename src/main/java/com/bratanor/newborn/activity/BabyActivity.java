/*
 * Hosts a single BabyFragment: the layout supplies a container with id frameLayout, and initData
 * adds a new fragment instance to it in one committed transaction.
 */
package com.bratanor.newborn.activity;

import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.fragment.BabyFragment;

/**
 * 宝宝资料（BabyFragment1 以 type "0" 打开）：在容器里放 BabyFragment。
 */
public class BabyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby;
    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, new BabyFragment()).commit();
    }
}
