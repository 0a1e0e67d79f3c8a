/*
 * Binds each notice item to a row showing its title and creation time. Each new row view is scaled
 * through AutoUtils before its holder is built. A tap on a row starts the notice detail screen,
 * with that row's item passed as an Intent extra under the key "bean".
 */
package com.bratanor.newborn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.NoticeDatailsActivity;
import com.bratanor.newborn.bean.NoticeBean;
import com.bratanor.newborn.utils.AutoUtils;

import java.util.List;

/**
 * 平台公告列表：每行标题和时间，点击打开公告详情。
 */
public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * The listener captures data, the same list handed to super, so position picks the item that
     * convert drew for that row.
     */
    public NoticeAdapter(final List<NoticeBean.DataBeanX.DataBean> data, final Activity activity) {
        super(R.layout.layout_notice_adapter, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This uses the Serializable overload of putExtra, which works because
                // NoticeBean's DataBean implements Serializable.
                activity.startActivity(new Intent(activity, NoticeDatailsActivity.class).putExtra("bean", data.get(position)));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean.DataBeanX.DataBean item) {
        helper.setText(R.id.title_tv, item.getTitle()).setText(R.id.time_tv, item.getCreated_at());
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // BaseQuickAdapter calls this only when it creates a holder, so each row view is scaled
        // once and not again when it is reused.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
