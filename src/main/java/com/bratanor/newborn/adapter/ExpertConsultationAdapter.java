/*
 * Fills consultation rows with a title, a description and a background taken from the item's src.
 * Because src goes to setBackgroundRes, it must be a drawable resource id and not a URL. New row
 * views pass through AutoUtils.auto before the library builds their holder.
 */
package com.bratanor.newborn.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.ExpertConsultationBean;
import com.bratanor.newborn.utils.AutoUtils;

import java.util.List;

public class ExpertConsultationAdapter extends BaseQuickAdapter<ExpertConsultationBean, BaseViewHolder> {

    public ExpertConsultationAdapter(int layoutResId, @Nullable List<ExpertConsultationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertConsultationBean item) {
        helper.setText(R.id.title_tv, item.getTitle()).setText(R.id.tv_des, item.getDes());
        helper.setBackgroundRes(R.id.tp_iv, item.getSrc());
    }
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
