/*
 * Shows image paths as a list of pictures, putting Constants.IP1 in front of each path before
 * Glide loads it into the row's image view. New row views pass through AutoUtils.auto before their
 * holder is built.
 */
package com.bratanor.newborn.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.newborn.R;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.utils.AutoUtils;
import com.bratanor.newborn.utils.DisplayUtil;

import java.util.List;

public class FeedAndHealthyRecordImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedAndHealthyRecordImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each picture's height is a third of the screen width less 120 pixels, e.g. (1080 - 120)
        // / 3 = 320 on a 1080-pixel screen. It is set again on every bind.
        helper.getView(R.id.content_iv).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DisplayUtil.getScreenWidth() - 120) / 3));
        Glide.with(mContext).load(Constants.IP1 + item).into((ImageView) helper.getView(R.id.content_iv));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
