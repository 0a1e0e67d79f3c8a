/*
 * Lists feeding or health records as a title and a time line, and the flag given at construction
 * decides which time is shown. With flag "feed" the row shows the feed time after its prefix; any
 * other value shows the creation time after a different prefix. New row views pass through
 * AutoUtils.auto before their holder is built.
 */
package com.bratanor.newborn.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.FeedAndHealthyRecordBean;
import com.bratanor.newborn.utils.AutoUtils;

import java.util.List;

public class FeedAndHealthyRecordAdapter extends BaseQuickAdapter<FeedAndHealthyRecordBean.DataBean.ListBean, BaseViewHolder> {
    private String flag;

    public FeedAndHealthyRecordAdapter(int layoutResId, @Nullable List<FeedAndHealthyRecordBean.DataBean.ListBean> data, String flag) {
        super(layoutResId, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedAndHealthyRecordBean.DataBean.ListBean item) {
        helper.setText(R.id.title_tv, item.getContent());
        // flag must be non-null, since equals is called on it for every bound row.
        if (flag.equals("feed")) {
            helper.setText(R.id.time_tv, "喂养时间:" + item.getFeed_time());
        } else {
            helper.setText(R.id.time_tv, "发布时间:" + item.getCreated_at());
        }
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
