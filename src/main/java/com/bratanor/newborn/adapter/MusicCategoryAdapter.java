/*
 * Shows MusicCategoryBean items as a name and an image, with Glide loading Constants.IP1 plus the
 * item's img path. createBaseViewHolder adjusts each new row view with AutoUtils.auto once, before
 * the library creates the holder, while convert runs again on every rebind.
 */
package com.bratanor.newborn.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.MusicCategoryBean;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.utils.AutoUtils;

import java.util.List;

public class MusicCategoryAdapter extends BaseQuickAdapter<MusicCategoryBean.DataBean, BaseViewHolder> {

    public MusicCategoryAdapter(int layoutResId, @Nullable List<MusicCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicCategoryBean.DataBean item) {
        helper.setText(R.id.content_tv, item.getName());
        Glide.with(mContext).load(Constants.IP1 + item.getImg()).into((ImageView) helper.getView(R.id.content_iv));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
