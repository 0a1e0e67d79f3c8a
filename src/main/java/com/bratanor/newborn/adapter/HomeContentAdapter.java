/*
 * Feeds a ListView-style list from a list of news items held by reference. Each row shows the
 * item's title, creation time and image, and rows are reused through convertView.
 */
package com.bratanor.newborn.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.NewListBean;
import com.bratanor.newborn.utils.AutoUtils;

import java.util.List;

/**
 * 首页资讯列表：每行图片、标题和时间；点击由 HomeFragment 处理。
 */
public class HomeContentAdapter extends BaseAdapter {
    /**
     * This is the caller's list, not a copy; after changing it the caller must call
     * notifyDataSetChanged.
     */
    private List<NewListBean.DataBeanX.DataBean> mList;
    private BaseActivity mActivity;

    public HomeContentAdapter(List<NewListBean.DataBeanX.DataBean> mList, BaseActivity mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row and runs AutoUtils.auto on it only when no recycled view is given; a
        // reused row skips both and just gets new text and image below.
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.layout_home_content_adapter, parent, false);
            AutoUtils.auto(convertView);
        }
        NewListBean.DataBeanX.DataBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.title_tv)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.time_tv)).setText(bean.getCreated_at());
        // 接口给的是完整图片地址（与轮播图一样），直接加载。
        Glide.with(mActivity).load(bean.getImage()).into((ImageView) convertView.findViewById(R.id.content_iv));
        return convertView;
    }
}
