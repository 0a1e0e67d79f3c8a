/*
 * Binds each string of its list to a row holding a nested vertical RecyclerView, which
 * SymptomPrescriptionHistoryItemAdapter fills. Row views pass through AutoUtils.auto as they are
 * created.
 */
package com.bratanor.newborn.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.newborn.R;
import com.bratanor.newborn.utils.AutoUtils;

import java.util.List;

public class SymptomPrescriptionHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public SymptomPrescriptionHistoryAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RecyclerView itemRecyclerView = helper.getView(R.id.recyclerView);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The nested adapter is built from the whole mData list, not from item, so each row gets
        // the same entries; a new adapter and layout manager are made on every bind.
        SymptomPrescriptionHistoryItemAdapter adapter = new SymptomPrescriptionHistoryItemAdapter(R.layout.layout_zzcf_history_item_adapter, mData);
        itemRecyclerView.setAdapter(adapter);

    }


    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);

        return super.createBaseViewHolder(view);
    }
}
