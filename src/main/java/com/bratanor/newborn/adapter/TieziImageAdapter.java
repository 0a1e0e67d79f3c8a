/*
 * Shows post images in a grid, loading each relative path through Glide after prefixing it with
 * Constants.IP1.
 */
package com.bratanor.newborn.adapter;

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

public class TieziImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TieziImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each image fills its cell's width, and its height is one third of the screen width less
        // 120: a 1080-wide screen gives (1080 - 120) / 3 = 320, with integer division dropping any
        // remainder.
        helper.getView(R.id.content_iv).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DisplayUtil.getScreenWidth() - 2 * 60) / 3));
        Glide.with(mContext).load(Constants.IP1 + item).into((ImageView) helper.getView(R.id.content_iv));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {

        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
