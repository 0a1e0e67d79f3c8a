/*
 * Binds each DashijiBean item's content and creation time into two text views of a
 * BaseQuickAdapter row. createBaseViewHolder passes every new row view through AutoUtils.auto
 * before the library wraps it in a holder, so convert only has to fill the text.
 */
package com.bratanor.newborn.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.DashijiBean;
import com.bratanor.newborn.utils.AutoUtils;

import java.util.List;

public class DashijiAdapter1 extends BaseQuickAdapter<DashijiBean.DataBeanX.DataBean, BaseViewHolder> {

    public DashijiAdapter1(int layoutResId, @Nullable List<DashijiBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DashijiBean.DataBeanX.DataBean item) {
        helper.setText(R.id.content_tv, item.getContent()).setText(R.id.time_tv, item.getCreated_at());
    }
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
