/*
 * Shows the user's music download log as a paged pull-to-refresh list and opens the player when a
 * row is tapped. initData attaches the adapter to mList and requests page 1. The refresh listener
 * resets page, the load-more listener advances it, and both then call initDetails. That method's
 * callback appends the server rows to mList, stops both indicators and steps page back when a load
 * fails. Because the adapter reads mList directly, every change to it is followed by
 * notifyDataSetChanged.
 */
package com.bratanor.newborn.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.MusicDownloadLogAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.MusicListBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMusicActivity extends BaseActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView titleTv;


    /**
     * Backing list handed to the adapter by reference; initDetails only appends rows to it, and
     * only a refresh clears it.
     */
    private List<MusicListBean.DataBean.ListBean> mList = new ArrayList<>();
    private MusicDownloadLogAdapter musicDownloadLogAdapter;
    /**
     * Page for the next request; it starts at 1 and cannot drop below 1, because every step back
     * is guarded by page > 1.
     */
    private int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_music;
    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.wdxz));

        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        musicDownloadLogAdapter = new MusicDownloadLogAdapter(R.layout.layout_music_list_adapter, mList);
        recyclerView.setAdapter(musicDownloadLogAdapter);

        // Both callbacks in initDetails close this dialog, so it has to be open before the first
        // request is sent.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        initDetails();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新时回到第一页并清空集合,以防数据叠加
                page = 1;
                mList.clear();
                musicDownloadLogAdapter.notifyDataSetChanged();
                initDetails();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the call so the request asks for the next page: at page 2 a
                // load-more requests 3, and if that fails page returns to 2, so the next load-more
                // asks for 3 again.
                page++;
                initDetails();
            }
        });

        musicDownloadLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole list plus the tapped index; the cast is needed because mList is
                // declared as List, and the object behind it is an ArrayList, which is
                // Serializable.
                startActivity(new Intent(mInstance, MusicPlayActivity.class).putExtra("data", (Serializable) mList).putExtra("position", position));
            }
        });
    }

    /**
     * Invoked by MyMusicActivity_ViewBinding when the back view is tapped.
     */
    public void onViewClicked() {
        finish();
    }


    private void initDetails() {
        // The page goes to the service as a string value under the key "page".
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");


        // Sends the saved "token" value as a Bearer credential; enqueue returns at once, and one
        // of the two callbacks below runs when the call ends.
        ApiManager.getInstence().getDailyService().music_downloadLog("Bearer " + SPUtils.getString(mInstance, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();

                try {
                    // Both finish calls are made because this one callback serves the first load,
                    // a refresh and a load-more alike, and nothing records which of them started
                    // the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    // A null body or malformed JSON throws into the catch below, which leaves mList
                    // unchanged and shows the failure toast.
                    String string = response.body().string();
                    Logger.getLogger().e("-----" + string);
                    MusicListBean bean = new Gson().fromJson(string, MusicListBean.class);
                    // Only code 1 adds rows. Any other code still reaches the notify below, so
                    // right after a refresh the list shows empty; a load-more steps page back.
                    if (bean.getCode() == 1) {
                        mList.addAll(bean.getData().getList());

                    } else if (page > 1) {
                        page--;
                    }

                    musicDownloadLogAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                    if (page > 1) page--;
                    ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Undoes the load-more increment so a retry asks for the same page. A failed
                // refresh leaves the list empty, because it was cleared before the request was
                // sent.
                if (page > 1) page--;
                ViewUtils.cancelLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }
}
