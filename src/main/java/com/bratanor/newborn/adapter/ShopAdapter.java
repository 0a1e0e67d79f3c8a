/*
 * Supplies grid cells for a list of shop goods. getView inflates and scales a cell only when no
 * recycled view is offered, then fills in the name, the price after a "¥" sign and an image loaded
 * by Glide. The list and the activity are held by reference, and getCount and getItem read the
 * list directly, so changes to it show on the grid's next refresh.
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
import com.bratanor.newborn.bean.ShopListBean;
import com.bratanor.newborn.utils.AutoUtils;

import java.util.List;

/**
 * 商城商品格子：图片、名称和价格；点击由 ShopViewPagerFragment 处理。
 */
public class ShopAdapter extends BaseAdapter {
    /**
     * Held as passed, not copied; getCount calls size() on it, so it must not be null.
     */
    private List<ShopListBean.DataBeanX.DataBean> mList;
    private BaseActivity mActivity;

    public ShopAdapter(List<ShopListBean.DataBeanX.DataBean> mList, BaseActivity mActivity) {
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
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView has already been inflated and scaled, so only a fresh inflate
        // goes through AutoUtils.
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.layout_shop_adapter, parent, false);
            AutoUtils.auto(convertView);
        }
        ShopListBean.DataBeanX.DataBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.title_tv)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.money_tv)).setText("¥" + bean.getPrice());
        // Glide.with(activity) ties the request to that activity's lifecycle, and loading into a
        // reused ImageView replaces its earlier request.
        Glide.with(mActivity).load(bean.getImage()).into((ImageView) convertView.findViewById(R.id.content_iv));
        return convertView;
    }
}
