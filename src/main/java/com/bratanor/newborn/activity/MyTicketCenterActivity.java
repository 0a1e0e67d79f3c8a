/*
 * Lists the user's coupons page by page in a pull-to-refresh list. initData attaches the adapter
 * to mList and requests page 1. Pull-to-refresh clears mList and restarts at page 1, load-more
 * advances page, and both then call initContent. initContent's callback appends the returned rows
 * when the code is 1, stops both the refresh and load-more indicators, and shows a toast when the
 * call or the parsing fails. Rows have no click handling here.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.MyTicketCenterAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.MyTicketCenterBean;
import com.bratanor.newborn.https.ApiManager;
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

public class MyTicketCenterActivity extends BaseActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView titleTv;


    /**
     * Shared with the adapter by reference, so each change is followed by notifyDataSetChanged.
     */
    private List<MyTicketCenterBean.DataBean.ListBean> mList = new ArrayList<>();
    private MyTicketCenterAdapter myTicketCenterAdapter;
    /**
     * Page number sent with each request. Refresh resets it to 1, and load-more increments it
     * before requesting and takes it back when the request fails.
     */
    private int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ticket_center;
    }

    @Override
    public void initData() {
        titleTv.setText("我的券");

        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        myTicketCenterAdapter = new MyTicketCenterAdapter(R.layout.layout_ticket_center_list_adapter, mList);
        recyclerView.setAdapter(myTicketCenterAdapter);

        // Opened before the first request; whichever callback runs closes it first.
        ViewUtils.createLoadingDialog(mInstance, "");
        initContent();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新时回到第一页并清空集合,以防数据叠加
                page = 1;
                mList.clear();
                // Notifying right after the clear makes the screen match the emptied list while
                // the new request is pending.
                myTicketCenterAdapter.notifyDataSetChanged();
                initContent();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 1 is shown, page becomes 2 here and initContent asks for
                // page 2.
                page++;
                initContent();
            }
        });

    }

    public void onViewClicked() {
        finish();
    }


    private void initContent() {
        // The page number is passed straight in as a string argument, along with the saved token
        // as a Bearer credential.
        ApiManager.getInstence().getDailyService().coupon_myCoupon("Bearer " + SPUtils.getString(mInstance, "token", ""), page + "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // Closed inside the try so the dialog goes away before any parsing step that
                    // could throw.
                    ViewUtils.cancelLoadingDialog();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    // A null body or malformed JSON throws into the catch, which leaves mList as
                    // it was.
                    String string = response.body().string();
                    Logger.getLogger().e("-------" + string);
                    MyTicketCenterBean bean = new Gson().fromJson(string, MyTicketCenterBean.class);
                    // Only code 1 appends. Other codes still notify, so a refresh that gets one
                    // shows an empty list, and a load-more that gets one asks for the same page
                    // next time.
                    if (bean.getCode() == 1) {
                        mList.addAll(bean.getData().getList());
                    } else if (page > 1) {
                        page--;
                    }

                    myTicketCenterAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Returns page to the last page that loaded, for example from 3 back to 2, so the
                // next load-more tries it again; page 1 stays at 1.
                if (page > 1) page--;
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }
}
