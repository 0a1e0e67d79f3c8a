/*
 * Shows a RecyclerView list of knowledge articles, each with a category name, a title and a cover
 * image. Tapping a row opens YunFuKnowlegeDetailsActivity and passes the article's id and title as
 * extras. The list and Activity are supplied by the caller and read on every bind.
 */
package com.bratanor.newborn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.YunFuKnowlegeDetailsActivity;
import com.bratanor.newborn.bean.YunfuKnowlegeListBean;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.utils.AutoUtils;

import java.util.List;

/**
 * 孕妇知识列表adapter
 */
public class YunFuKnowlegeAdapter extends RecyclerView.Adapter<YunFuKnowlegeAdapter.ViewHolder> {
    private List<YunfuKnowlegeListBean.DataBean.ListBean> mList;
    private Activity mContext;

    public YunFuKnowlegeAdapter(List<YunfuKnowlegeListBean.DataBean.ListBean> mList, Activity mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_yunfu_knowlege_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // getCategory must return non-null for every entry, or binding that row throws.
        holder.contentTv.setText(mList.get(i).getCategory().getName());
        holder.titleTv.setText(mList.get(i).getTitle());
        // The cover field is a path appended to Constants.IP1 to form the full image address that
        // Glide loads.
        Glide.with(mContext).load(Constants.IP1 + mList.get(i).getCover()).into(holder.contentIv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is sent as a string under "details_id", because concatenating it with ""
                // converts it. The title goes unchanged under "details_title".
                mContext.startActivity(new Intent(mContext, YunFuKnowlegeDetailsActivity.class)
                        .putExtra("details_id", "" + mList.get(i).getId())
                        .putExtra("details_title", mList.get(i).getTitle()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_iv)
        ImageView contentIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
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
