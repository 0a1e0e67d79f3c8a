/*
 * Lists feed or health records page by page, chosen by the "flag" extra, with pull-to-refresh,
 * load-more, an add button and tap-through to the details screen. initData sets the title, adapter
 * and listeners. onResume, refresh and load-more then set page and call initFeedContent or
 * initHealthContent, whose callbacks append the page to mList, end both refresh animations and
 * switch the state view to empty, content or error. page is the shared cursor: it is reset to 1
 * with the list cleared on resume and refresh, raised on load-more and lowered again when a call
 * fails.
 */
package com.bratanor.newborn.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.FeedAndHealthyRecordAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.FeedAndHealthyRecordBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 喂奶  健康
 */
public class FeedAndHealthyRecordActivity extends BaseActivity {
    TextView titleTv;
    ImageView rightIcon;
    RecyclerView recyclerView;
    /**
     * Shows the empty, content or error layout, depending on the last reply.
     */
    MultiStateView stateView;
    SmartRefreshLayout refreshLayout;
    private FeedAndHealthyRecordAdapter feedAndHealthyRecordAdapter;
    /**
     * Held by the adapter by reference; every fetch appends to it, and the click handler indexes
     * it by position.
     */
    private List<FeedAndHealthyRecordBean.DataBean.ListBean> mList = new ArrayList<>();

    /**
     * 1-based page number, sent as the "page" parameter.
     */
    private int page = 1;
    private String flag;
    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_and_healthy_record;
    }

    /**
     * Reloads from page 1 each time the screen comes back to the front, such as after returning
     * from the release screen. It relies on initData having set flag and created the adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Only this path shows the loading dialog; refresh and load-more have only the layout's
        // own indicators, yet every callback closes the dialog anyway.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        page = 1;
        // Clearing before the request keeps the reply from being appended to stale rows.
        mList.clear();
        feedAndHealthyRecordAdapter.notifyDataSetChanged();
    if (flag.equals("feed")){
        initFeedContent();
    }else{
        initHealthContent();
    }

    }

    @Override
    public void initData() {
        flag = getIntent().getStringExtra("flag");
        // Any value other than "feed" is treated as health for the title, the adapter and every
        // fetch.
        if (flag.equals("feed")){
            titleTv.setText("喂养记录");
        }else{
            titleTv.setText("健康记录");
        }
        // Taps on the add icon arrive through right_icon_ll in onViewClicked.
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setBackgroundResource(R.mipmap.ic_add_icon);

        LinearLayoutManager manager = new LinearLayoutManager(mInstance);
        recyclerView.setLayoutManager(manager);
        feedAndHealthyRecordAdapter = new FeedAndHealthyRecordAdapter(R.layout.layout_feed_and_healthy_record_adapter, mList,flag);
        recyclerView.setAdapter(feedAndHealthyRecordAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same reset as onResume, but without the loading dialog.
                page = 1;
                mList.clear();
                feedAndHealthyRecordAdapter.notifyDataSetChanged();
                if (flag.equals("feed")){
                    initFeedContent();
                }else{
                    initHealthContent();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request (a failure takes it back), and each
                // response is appended to the rows already shown.
                page++;
                if (flag.equals("feed")){
                    initFeedContent();
                }else{
                    initHealthContent();
                }
            }
        });

        feedAndHealthyRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the record id as a string plus flag, which the details screen uses to
                // pick its endpoint.
                startActivity(new Intent(mInstance, FeedAndHealthyDetailsActivity.class)
                        .putExtra("id", mList.get(position).getId()+"")
                        .putExtra("flag", flag)
                );
            }
        });
    }


    /**
     * Back closes the screen, the add icon opens the release screen with the same flag, and other
     * ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                FeedAndHealthyRecordActivity.this.finish();
                break;
            case R.id.right_icon_ll:
                startActivity(new Intent(mInstance, ReleaseFeedAndHealthyRecordActivity.class)
                .putExtra("flag", flag));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the current page of health records, with the stored token as a Bearer header, and
     * appends it to mList.
     */
    private void initHealthContent() {
        Map<String,String> m = new HashMap<>();
        m.put("page", page + "");
        //健康
        ApiManager.getInstence().getDailyService()
                .health_index("Bearer " + SPUtils.getString(mInstance, "token", ""),m).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // Both animations are ended regardless of which gesture started the call.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    FeedAndHealthyRecordBean bean = new Gson().fromJson(json,FeedAndHealthyRecordBean.class);
                    // A code other than 1 adds nothing, but the state is still chosen from the
                    // rows already held.
                    if (bean.getCode() == 1) {
                        mList.addAll(bean.getData().getList());
                    }

                    feedAndHealthyRecordAdapter.notifyDataSetChanged();

                    // Emptiness is judged on the whole list, so an empty third page after two full
                    // ones still shows content.
                    if (mList.size() == 0) {
                        stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse or body errors show the error view but leave page unchanged.
                    if (stateView != null) {
                        stateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Example: load-more raised page from 2 to 3 and the call failed, so page returns
                // to 2 and the next load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                // The error view replaces the list even when earlier pages were loaded.
                stateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }


    /**
     * Fetches one page of feed records; it works the same way as initHealthContent, but against the feed
     * endpoint.
     */
    private void initFeedContent() {
        Map<String,String> m = new HashMap<>();
        m.put("page", page + "");
        //喂奶
        ApiManager.getInstence().getDailyService()
                .feed_index("Bearer " + SPUtils.getString(mInstance, "token", ""),m).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed whether or not onResume opened it.
                ViewUtils.cancelLoadingDialog();
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    FeedAndHealthyRecordBean bean = new Gson().fromJson(json,FeedAndHealthyRecordBean.class);
                    if (bean.getCode() == 1) {
                        mList.addAll(bean.getData().getList());
                    }

                    feedAndHealthyRecordAdapter.notifyDataSetChanged();

                    if (mList.size() == 0) {
                        stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (stateView != null) {
                        stateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Same rollback as the health fetch: page 3 goes back to 2, and page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                stateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }
}
