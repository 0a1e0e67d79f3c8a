/*
 * Shows a list of strings, one per row, writing each one into the content_tv view of whichever
 * layout the caller passes in.
 */
package com.bratanor.newborn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.newborn.R;

import java.util.List;

/**
 * 症状处方记录里每条记录的内层列表：每行一段文字。
 */
public class SymptomPrescriptionHistoryItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Any layout given here must contain a content_tv view.
     */
    public SymptomPrescriptionHistoryItemAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.content_tv, item);
    }
}
