/*
 * Lists the user's recently played songs page by page, with pull-to-refresh and load-more, and
 * opens MusicPlayActivity at a tapped row. Refresh resets page to 1 and clears mList, and
 * load-more raises page. Each time, initDetails fetches that page from music_musicLog and appends
 * it, and lowers page again when a later page fails. No category is sent: the request holds only
 * the page number and the stored token.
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
import com.bratanor.newborn.adapter.MusicListAdapter;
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

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicPlayLogActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MusicListAdapter musicListAdapter;
    /**
     * Grows only through initDetails and empties on refresh. The adapter is notified after each
     * change.
     */
    private List<MusicListBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * The page requested next. For example, after two load-mores it is 3, and a failure of page 3
     * sets it back to 2 so the next pull requests 3 again.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_play_log;
    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.zjbf));
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        musicListAdapter = new MusicListAdapter(R.layout.layout_music_list_adapter, mList);
        recyclerView.setAdapter(musicListAdapter);
        // The dialog opened before the first request is closed by whichever initDetails callback
        // runs.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        initDetails();
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // The list empties before the fetch, so a failed refresh leaves it empty instead
                // of showing old rows.
                mList.clear();
                musicListAdapter.notifyDataSetChanged();
                initDetails();
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page rises before the request, so initDetails sends the new number.
                page++;
                initDetails();
            }
        });
        musicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The player receives the whole log list and the tapped index.
                startActivity(new Intent(mInstance, MusicPlayActivity.class).putExtra("data", (Serializable) mList).putExtra("position", position));
            }
        });
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    private void initDetails() {//播放日志
        Map<String, String> map = new HashMap<>();
        // Apart from the page, the only input is the bearer token read from preferences, which is
        // empty if none is stored.
        map.put("page", page + "");
        ApiManager.getInstence().getDailyService().music_musicLog("Bearer " + SPUtils.getString(mInstance, "token", ""), map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            // The spinners stop before the body is read, so a null body or bad
                            // JSON still stops them.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            String responseStr = response.body().string();
                            Logger.getLogger().e("-----" + responseStr);
                            MusicListBean musicListBean = new Gson().fromJson(responseStr, MusicListBean.class);
                            // Appends only on code 1. Otherwise the list stays as it was, and the
                            // adapter is still notified; a load-more steps page back.
                            if (musicListBean.getCode() == 1) {
                                mList.addAll(musicListBean.getData().getList());
                            } else if (page > 1) {
                                page--;
                            }
                            musicListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A body or parse error rolls page back like a network failure, and
                            // page 1 is never lowered.
                            if (page > 1) page--;
                            ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure undoes the load-more step and closes the dialog and
                        // both spinners.
                        if (page > 1) page--;
                        ViewUtils.cancelLoadingDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                    }
                });
    }

}
