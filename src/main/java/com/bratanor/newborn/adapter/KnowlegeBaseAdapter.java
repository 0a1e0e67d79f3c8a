/*
 * Shows KnowlegeBaseBean entries as a title and a cover image; each item's cover path is appended
 * to Constants.IP1 and loaded by Glide into the row's image view. createBaseViewHolder passes row
 * views through AutoUtils.auto before the library wraps them, and convert fills each holder
 * whenever the list binds it.
 */
package com.bratanor.newborn.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.KnowlegeBaseBean;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.utils.AutoUtils;

import java.util.List;

public class KnowlegeBaseAdapter extends BaseQuickAdapter<KnowlegeBaseBean.DataBean.ListBean, BaseViewHolder> {

    public KnowlegeBaseAdapter(int layoutResId, @Nullable List<KnowlegeBaseBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowlegeBaseBean.DataBean.ListBean item) {
        helper.setText(R.id.title_tv, item.getTitle());
        Glide.with(mContext).load(Constants.IP1 + item.getCover()).into((ImageView) helper.getView(R.id.content_iv));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
