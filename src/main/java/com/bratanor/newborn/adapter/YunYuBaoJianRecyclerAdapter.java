/*
 * Shows a row of dated entries and highlights the selected one. The row at index pos is drawn in
 * black and all others in gray. Clicking an entry posts a "dayNum-index" string on the default
 * EventBus instead of changing the selection here. The selection moves only when setPos is called.
 */
package com.bratanor.newborn.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.YunYuBaoJianWeekDataBean;
import com.bratanor.newborn.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 孕育保健日期adapter
 */
public class YunYuBaoJianRecyclerAdapter extends RecyclerView.Adapter<YunYuBaoJianRecyclerAdapter.ViewHolder> {
    private List<YunYuBaoJianWeekDataBean.DataBean> mList;
    private Activity mContext;
    /**
     * Starts at 0, so the first entry is highlighted until setPos is called.
     */
    private int pos = 0;

    public YunYuBaoJianRecyclerAdapter(List<YunYuBaoJianWeekDataBean.DataBean> mList, Activity mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    /**
     * Rebinds every row, so the old selection turns gray and the new one turns black in one pass.
     */
    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_yunyu_baojian_recycler_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        if (i == pos) {
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.gray4));
        }
        // The text is built as week day, then the date in parentheses.
        holder.contentTv.setText(mList.get(i).getWeek_day() + "(" + mList.get(i).getDate() + ")");
        holder.contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, an entry with day_num 3 at index 5 posts "3-5". The subscriber must
                // split on "-" to get both values back.
                EventBus.getDefault().post(mList.get(i).getDay_num() + "-" + i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_tv)
        TextView contentTv;

        ViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            //绑定初始化ButterKnife
            ButterKnife.bind(this, view);
        }
    }
}
