/*
 * Shows the coupon centre tab with pull-to-refresh and paged loading. onBaseCreate sets up the
 * header, attaches TicketCenterAdapter over mList and loads page 1. A refresh resets page to 1 and
 * empties the list before reloading, while load-more increments page and appends. Each request
 * sends the stored token as a Bearer value to coupon_index along with the page number. A reply
 * with code 1 updates the service-phone label and appends that page's items.
 */
package com.bratanor.newborn.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.MyTicketCenterActivity;
import com.bratanor.newborn.adapter.TicketCenterAdapter;
import com.bratanor.newborn.base.BaseFragment;
import com.bratanor.newborn.bean.TicketCenterBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.DisplayUtil;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 卡券中心
 */
public class TicketCenterFragment extends BaseFragment {
    ImageView leftBackIv;
    TextView titleTv;
    View statusView;
    TextView mobileTv;
    TextView rightTv;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;


    private TicketCenterAdapter ticketCenterAdapter;
    /**
     * A 1-based page number sent to coupon_index. A refresh resets it to 1, load-more raises it,
     * and a failed request on any page above 1 lowers it again.
     */
    private int page = 1;
    /**
     * Accumulates every loaded page; only a refresh clears it.
     */
    private List<TicketCenterBean.DataBean.ListBean> mList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.fragment_ticket_center;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        statusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        leftBackIv.setVisibility(View.GONE);
        titleTv.setText(getText(R.string.tab_ticket));

        // Sets the header's right-hand label text and makes the label visible.
        rightTv.setText("我的券");
        rightTv.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        ticketCenterAdapter = new TicketCenterAdapter(R.layout.layout_ticket_center_list_adapter, mList);
        recyclerView.setAdapter(ticketCenterAdapter);
        // Only this first load opens a loading dialog. The callbacks cancel the dialog on every
        // request, including later refresh and load-more requests.
        ViewUtils.createLoadingDialog(mActivity, "");

        initContent();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page must be reset before initContent reads it. Clearing the list and notifying
                // first empties the screen at once, so old items are not shown while page 1 loads.
                page = 1;
                mList.clear();
                ticketCenterAdapter.notifyDataSetChanged();
                initContent();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request reads it. For example, once pages 1 and 2 are
                // shown, this sends page 3.
                page++;
                initContent();
            }
        });
    }


    /**
     * Opens MyTicketCenterActivity through the base activity's goToActivity.
     */
    public void onViewClicked() {
        mActivity.goToActivity(MyTicketCenterActivity.class);

    }

    private void initContent() {
        // The token is read from SPUtils on every request, so a token saved after this fragment
        // starts is still sent.
        String token = "Bearer " + SPUtils.getString(mActivity, "token", "");
        ApiManager.getInstence().getDailyService()
                .coupon_index(token, "" + page)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Both refresh states are finished before the body is read, so the
                            // indicators stop even when reading or parsing throws.
                            ViewUtils.cancelLoadingDialog();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            String s = response.body().string();
                            Logger.getLogger().e("-------" + s);
                            TicketCenterBean ticketCenterBean = new Gson().fromJson(s, TicketCenterBean.class);
                            // Only code 1 changes the list. Any other code still reaches
                            // notifyDataSetChanged below, which redraws the list as it was.
                            if (ticketCenterBean.getCode() == 1) {
                                // TextUtils.isEmpty is true for both null and empty, so in either
                                // case the label is cleared and no earlier number stays shown.
                                if (!TextUtils.isEmpty(ticketCenterBean.getData().getKefuMobile())) {
                                    mobileTv.setText("客服电话:" + ticketCenterBean.getData().getKefuMobile());
                                } else {
                                    mobileTv.setText("");
                                }

                                // Appends, so load-more pages stack up below the earlier ones.
                                mList.addAll(ticketCenterBean.getData().getList());
                            }
                            ticketCenterAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // Parse or read errors are reported with the same toast as a network
                            // failure.
                            e.printStackTrace();
                            ToastUtil.makeToast(mActivity, mActivity.getString(R.string.onFailure));
                        }
                    }

                    // A failure also ends both refresh states, so the indicators do not keep
                    // spinning. A failed load-more takes its page number back.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (page > 1) page--;
                        ToastUtil.makeToast(mActivity, mActivity.getString(R.string.onFailure));
                    }
                });
    }


}
