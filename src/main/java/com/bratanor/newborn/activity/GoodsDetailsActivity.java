/*
 * Sets a fixed product-details header and wires the back button to finish; initData reads no
 * extras and loads nothing.
 */
package com.bratanor.newborn.activity;

import android.view.View;
import android.widget.TextView;

import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;

/**
 * 商品详情（goods_id）：代码里没有商品详情的数据来源，只显示标题和返回。
 */
public class GoodsDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("商品详情");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
