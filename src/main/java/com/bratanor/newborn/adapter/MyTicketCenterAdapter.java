/*
 * Lists coupon entries with name, price, image and a vertical action label, and asks the server to
 * mark a coupon used when its label is tapped. mList is the same list object handed to the base
 * adapter, so initSy can read an item's id and set its status, and notifyDataSetChanged then
 * redraws from that list. Status 1 shows one label and any other value shows the other.
 */
package com.bratanor.newborn.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.bean.MyTicketCenterBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.utils.AutoUtils;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTicketCenterAdapter extends BaseQuickAdapter<MyTicketCenterBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * The same list reference given to super, indexed by layout position in initSy; changes made
     * through it are what convert sees on the next redraw.
     */
    private List<MyTicketCenterBean.DataBean.ListBean> mList;

    public MyTicketCenterAdapter(int layoutResId, @Nullable List<MyTicketCenterBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        mList = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyTicketCenterBean.DataBean.ListBean item) {
        helper.setText(R.id.title_tv, item.getCoupon().getName())
                .setText(R.id.price_tv, "￥" + item.getCoupon().getMoney());
        if (item.getStatus() == 1) {
            // Newlines put one character on each line so the label reads vertically.
            helper.setText(R.id.content_tv, "已\n使\n用");
        } else {
            helper.setText(R.id.content_tv, "立\n即\n使\n用");
        }
        Glide.with(mContext).load(Constants.IP1 + item.getCoupon().getImage()).into((ImageView) helper.getView(R.id.content_iv));

        // The click is wired on every bind whatever the status, and the server's reply decides the
        // outcome.
        helper.getView(R.id.content_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time, so it gives the row's current index
                // rather than the one it had at bind.
                initSy(helper.getLayoutPosition());
            }
        });
    }

    private void initSy(final int layoutPosition) {
        // The loading dialog needs an Activity, so mContext must be one here. Both callbacks close
        // the dialog.
        ViewUtils.createLoadingDialog((Activity) mContext, "加载");
        // The coupon id is sent as a string, with the SPUtils "token" value after "Bearer " as the
        // authorization.
        ApiManager.getInstence().getDailyService().coupon_useCoupon("Bearer " + SPUtils.getString(mContext, "token", ""), mList.get(layoutPosition).getId() + "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("-----" + json);
                    BaseJson ret = new Gson().fromJson(json, BaseJson.class);
                    // Code 1 means success: the item's status becomes 1 locally, without reloading
                    // from the server. Otherwise the server's msg is shown. notifyDataSetChanged
                    // runs in both cases.
                    if (ret.getCode() == 1) {
                        ToastUtil.makeToast(mContext, "操作成功");
                        mList.get(layoutPosition).setStatus(1);
                    } else {
                        ToastUtil.makeToast(mContext, ret.getMsg());
                    }
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mContext, mContext.getString(R.string.onFailure));
            }
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
