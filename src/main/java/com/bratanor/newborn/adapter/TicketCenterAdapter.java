/*
 * Shows a list of coupons, each with a name, price, image and claim button, and claims a coupon
 * through the daily service when its button is tapped. The tap reads the row's current layout
 * position, and the request sends that entry's id with the stored token. A loading dialog stays up
 * until a callback closes it. On a success code the entry is removed from the list and the whole
 * list is redrawn.
 */
package com.bratanor.newborn.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.bean.TicketCenterBean;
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

public class TicketCenterAdapter extends BaseQuickAdapter<TicketCenterBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Holds the list given to the constructor; initLq reads ids from it and removes claimed
     * entries from it.
     */
    private List<TicketCenterBean.DataBean.ListBean> mList;

    public TicketCenterAdapter(int layoutResId, List<TicketCenterBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketCenterBean.DataBean.ListBean item) {
        // The price is the yuan sign joined to the money value, and the button label is four
        // characters, one per line.
        helper.setText(R.id.title_tv, item.getName())
                .setText(R.id.price_tv, "￥" + item.getMoney())
                .setText(R.id.content_tv, "立\n即\n领\n取");
        // The bean's image path is relative and is prefixed with Constants.IP1.
        Glide.with(mContext).load(Constants.IP1 + item.getImage()).into((ImageView) helper.getView(R.id.content_iv));
        helper.getView(R.id.content_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so it matches the row even
                // after entries above it were removed.
                initLq(helper.getLayoutPosition());

            }
        });

    }

    private void initLq(int layoutPosition) {
        ViewUtils.createLoadingDialog((Activity) mContext, "加载");
        // The header is "Bearer " joined to the stored token, which defaults to "" when none is
        // saved. The context must be an Activity for the dialog cast.
        ApiManager.getInstence().getDailyService().getCoupon("Bearer " + SPUtils.getString(mContext, "token", ""), "" + mList.get(layoutPosition).getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // A non-success response has a null body(); the resulting exception is caught
                    // below and shown as a failed request.
                    String json = response.body().string();
                    Logger.getLogger().e("-----" + json);
                    BaseJson baseJson = new Gson().fromJson(json, BaseJson.class);
                    // Only code 1 counts as success; any other code shows the server's msg and
                    // leaves the list unchanged.
                    if (baseJson.getCode() == 1) {
                        ToastUtil.makeToast(mContext, "操作成功");
                        mList.remove(layoutPosition);
                    } else {
                        ToastUtil.makeToast(mContext, baseJson.getMsg());
                    }
                    // Runs on both branches and redraws every row; after a removal, e.g. claiming
                    // position 2 of 5, the old rows 3 and 4 move up to 2 and 3.
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.makeToast(mContext, mContext.getString(R.string.onFailure));
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure closes the dialog as onResponse does, then shows the generic
                // failure text.
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mContext, mContext.getString(R.string.onFailure));
            }
        });


    }


    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Every row view goes through AutoUtils.auto before the library wraps it in a holder.
        AutoUtils.auto(view);

        return super.createBaseViewHolder(view);
    }
}
