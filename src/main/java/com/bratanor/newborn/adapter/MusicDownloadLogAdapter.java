/*
 * Lists music items by name and hides the row's download_iv view on every bind, so recycled rows
 * never show it. New row views pass through AutoUtils.auto before their holder is created.
 */
package com.bratanor.newborn.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.MusicListBean;
import com.bratanor.newborn.utils.AutoUtils;

import java.util.List;

public class MusicDownloadLogAdapter extends BaseQuickAdapter<MusicListBean.DataBean.ListBean, BaseViewHolder> {

    public MusicDownloadLogAdapter(int layoutResId, @Nullable List<MusicListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicListBean.DataBean.ListBean item) {
        helper.setText(R.id.content_tv, item.getName());
        helper.getView(R.id.download_iv).setVisibility(View.GONE);
    }


    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
