/*
 * Feeds a RecyclerView with one image row per string in the list, inflating item_post_activity for
 * each row and loading the string into its ImageView with Glide. The string is passed to Glide as
 * it stands, with no prefix added. Rows at position 9 and above are hidden, so at most nine images
 * (positions 0 to 8) are visible.
 */
package com.bratanor.newborn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bratanor.newborn.R;

import java.util.List;

public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.MyViewHolder> {

    private List<String> mDatas;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;

    public PostArticleImgAdapter(Context context, List<String> datas) {
        mDatas = datas;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_post_activity, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Visibility is set on both branches because a recycled holder keeps the state of the row
        // it last showed.
        if (position >= 9) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
        }
        // The load runs for hidden rows too; only the view's visibility differs.
        Glide.with(mContext).load(mDatas.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sdv);

        }
    }
}
