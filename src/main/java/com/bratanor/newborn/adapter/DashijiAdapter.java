/*
 * Shows DashijiBean items as RecyclerView rows, each with a picture, an optional play icon and the
 * item's content text, and opens an image or video detail screen when a row is tapped.
 * onBindViewHolder picks the row's form per item: items with images show the first image scaled to
 * its aspect ratio, items with only a video show the cover at a fixed height, and items with
 * neither are hidden. ViewHolder binds its views through ButterKnife after AutoUtils adjusts the
 * inflated layout.
 */
package com.bratanor.newborn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.BabyMoreImageActivity;
import com.bratanor.newborn.activity.BabyMoreVideoActivity;
import com.bratanor.newborn.bean.DashijiBean;
import com.bratanor.newborn.utils.AutoUtils;
import com.bratanor.newborn.utils.DisplayUtil;

import java.io.Serializable;
import java.util.List;

public class DashijiAdapter extends RecyclerView.Adapter<DashijiAdapter.ViewHolder> {
    private Activity mContext;
    private List<DashijiBean.DataBeanX.DataBean> mList;
    /**
     * Base size for row pictures, computed once as half of the screen width less 126 pixels, e.g.
     * (1080 - 126) / 2 = 477 on a 1080-pixel-wide screen.
     */
    private int itemSize;

    public DashijiAdapter(List<DashijiBean.DataBeanX.DataBean> list, Activity context) {
        itemSize = (DisplayUtil.getScreenWidth() - 126) / 2;
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_dashiji_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Holders are recycled and may still carry a visible play icon or a hidden row from an
        // earlier item, so both are reset before the branches decide.
        holder.playIv.setVisibility(View.GONE);
        holder.itemView.setVisibility(View.VISIBLE);
        if (mList.get(position).getImages().size() > 0) {
            // The height keeps the first image's aspect ratio at itemSize: itemSize 477 with an
            // 800x600 image gives 477 * 600 / 800 = 357 pixels. Multiplying before dividing keeps
            // the integer result from being truncated to zero or one.
            RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize * mList.get(position).getImages().get(0).getHeight() / mList.get(position).getImages().get(0).getWidth());
            holder.contentIv.setLayoutParams(llp);
            Glide.with(mContext).load(mList.get(position).getImages().get(0).getSrc()).into(holder.contentIv);
            holder.titleTv.setText(mList.get(position).getContent());
        } else if (!TextUtils.isEmpty(mList.get(position).getVideo())) {
            holder.playIv.setVisibility(View.VISIBLE);
            // Video items get a fixed itemSize height, and the cover URL is loaded in place of a
            // picture.
            RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize);
            holder.contentIv.setLayoutParams(llp);
            Glide.with(mContext).load(mList.get(position).getVideo_cover()).into(holder.contentIv);
            holder.titleTv.setText(mList.get(position).getContent());
        } else {
            // Items with no images and no video stay in the list, and getItemCount still counts
            // them; only their row is hidden.
            holder.itemView.setVisibility(View.GONE);
        }
        // On tap the images list is checked for null as well as for being non-empty. It is sent
        // cast to Serializable, so the list object must be Serializable at runtime; otherwise the
        // video and cover URLs are sent. Both carry content and id, and an item matching neither
        // starts nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position).getImages() != null && mList.get(position).getImages().size() > 0) {
                    mContext.startActivity(new Intent(mContext, BabyMoreImageActivity.class).putExtra("imageUrls", (Serializable) mList.get(position).getImages())
                            .putExtra("title", mList.get(position).getContent()).putExtra("id", mList.get(position).getId()));
                } else if (!TextUtils.isEmpty(mList.get(position).getVideo())) {
                    mContext.startActivity(new Intent(mContext, BabyMoreVideoActivity.class).putExtra("videoUrls", mList.get(position).getVideo())
                            .putExtra("videoCoverUrls", mList.get(position).getVideo_cover())
                            .putExtra("title", mList.get(position).getContent()).putExtra("id", mList.get(position).getId()));
                }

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
        @BindView(R.id.play_iv)
        ImageView playIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            super(view);
            // AutoUtils.auto runs on the inflated view before ButterKnife.bind looks up the
            // fields.
            AutoUtils.auto(view);
            ButterKnife.bind(this, view);
        }
    }
}
