/*
 * Binds type entries to a BaseQuickAdapter layout, setting each name in content_tv and its image
 * in content_iv. AutoUtils.auto is applied to each item view when its holder is created.
 */
package com.bratanor.newborn.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.YunYuBaoJianTypeBean;
import com.bratanor.newborn.utils.AutoUtils;

import java.util.List;

/**
 * 孕育保健类型adapter
 */
public class YunYuBaojianTypeAdapter extends BaseQuickAdapter<YunYuBaoJianTypeBean, BaseViewHolder> {

    public YunYuBaojianTypeAdapter(int layoutResId, List<YunYuBaoJianTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YunYuBaoJianTypeBean item) {
        helper.setText(R.id.content_tv, item.getName());
        // getUrl supplies a drawable resource id, not an address, because it is passed straight to
        // setImageResource.
        helper.setImageResource(R.id.content_iv, item.getUrl());
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
