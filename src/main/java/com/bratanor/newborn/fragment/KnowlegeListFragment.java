/*
 * Shows one category of either lectures or articles, chosen by the kind argument, as a paged list
 * with pull-to-refresh and pull-up loading. newInstance stores kind and category_id in the
 * arguments, which onBaseCreate and every request read back. onBaseCreate builds the adapter for
 * that kind over one of two backing lists. reload then resets paging and calls initContent, which
 * requests the current page with the saved token and appends the parsed rows. The page counter is
 * shared by refresh, load-more and the failure path.
 */
package com.bratanor.newborn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.YunFuKnowlegeDetailsActivity;
import com.bratanor.newborn.adapter.KnowlegeBaseAdapter;
import com.bratanor.newborn.adapter.YunFuKnowlegeAdapter;
import com.bratanor.newborn.base.BaseFragment;
import com.bratanor.newborn.bean.KnowlegeBaseBean;
import com.bratanor.newborn.bean.YunfuKnowlegeListBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 知识列表的一页（一个分类）：讲座（lecture_index）或文章（information_index），下拉刷新、上拉加载下一页。
 */
public class KnowlegeListFragment extends BaseFragment {
    /**
     * Values for the kind argument; any kind other than LECTURE, null included, takes the article
     * path in both onBaseCreate and initContent.
     */
    public static final String LECTURE = "lecture";
    public static final String INFORMATION = "information";

    private SmartRefreshLayout refreshLayout;
    /**
     * Held as the raw RecyclerView.Adapter type so either adapter fits; only notifyDataSetChanged
     * is called on it.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Only the list matching kind is ever filled; the other stays empty but is still cleared by
     * reload.
     */
    private List<YunfuKnowlegeListBean.DataBean.ListBean> lectureList = new ArrayList<>();
    private List<KnowlegeBaseBean.DataBean.ListBean> informationList = new ArrayList<>();
    private String kind;
    /**
     * 1-based page number sent with each request. Load-more raises it before the request, and a
     * failed request lowers it again, never below 1.
     */
    private int page = 1;

    /**
     * Both values travel as fragment arguments, so they are read back with getArguments in
     * onBaseCreate and on every request.
     */
    public static KnowlegeListFragment newInstance(String kind, String categoryId) {
        Bundle args = new Bundle();
        args.putString("kind", kind);
        args.putString("category_id", categoryId);
        KnowlegeListFragment fragment = new KnowlegeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_knowlege_list;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // Read once here; kind then fixes both the adapter and the endpoint for this fragment.
        kind = getArguments().getString("kind");
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        if (LECTURE.equals(kind)) {
            // 讲座行的点击由 YunFuKnowlegeAdapter 自己打开详情。
            adapter = new YunFuKnowlegeAdapter(lectureList, mActivity);
        } else {
            // Article rows open the shared details screen with kind INFORMATION. position indexes
            // informationList directly, the same list this adapter was given.
            KnowlegeBaseAdapter knowlegeBaseAdapter = new KnowlegeBaseAdapter(R.layout.layout_yunfu_knowlege_adapter, informationList);
            knowlegeBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The int id becomes a string by concatenation, e.g. 42 becomes "42".
                    startActivity(new Intent(mActivity, YunFuKnowlegeDetailsActivity.class)
                            .putExtra("details_id", "" + informationList.get(position).getId())
                            .putExtra("details_title", informationList.get(position).getTitle())
                            .putExtra("kind", INFORMATION));
                }
            });
            adapter = knowlegeBaseAdapter;
        }
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        // Pull-down always starts over from page 1 via reload.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so initContent asks for the next page, e.g. 1 becomes
                // 2; onFailure undoes this if the call fails.
                page++;
                initContent();
            }
        });
        // 翻页后视图会重建，重建时从第一页重新加载，不在旧数据后面追加。
        reload();
    }

    /**
     * Empties both lists and notifies the adapter before the request, so old rows vanish at once
     * rather than when the reply arrives.
     */
    private void reload() {
        page = 1;
        lectureList.clear();
        informationList.clear();
        adapter.notifyDataSetChanged();
        initContent();
    }

    /**
     * Sends category_id and page as form fields with the Bearer token and picks lecture_index or
     * information_index by kind. Rows are only ever appended here, so a full reload depends on
     * reload clearing the lists first.
     */
    private void initContent() {
        Map<String, String> map = new HashMap<>();
        map.put("category_id", getArguments().getString("category_id"));
        map.put("page", "" + page);
        String token = "Bearer " + SPUtils.getString(mActivity, "token", "");
        Call<ResponseBody> call = LECTURE.equals(kind)
                ? ApiManager.getInstence().getDailyService().lecture_index(token, map)
                : ApiManager.getInstence().getDailyService().information_index(token, map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Both spinners are stopped first, so they end even if reading or parsing the
                    // body throws below.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Any exception here, such as a missing body or JSON that does not parse, is
                    // caught below and only printed; the list keeps its rows.
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    if (LECTURE.equals(kind)) {
                        YunfuKnowlegeListBean bean = new Gson().fromJson(json, YunfuKnowlegeListBean.class);
                        // Rows are added only when code is 1; any other code leaves the list as it
                        // was.
                        if (bean.getCode() == 1) {
                            lectureList.addAll(bean.getData().getList());
                        }
                    } else {
                        KnowlegeBaseBean bean = new Gson().fromJson(json, KnowlegeBaseBean.class);
                        if (bean.getCode() == 1) {
                            informationList.addAll(bean.getData().getList());
                        }
                    }
                    // One full refresh after appending covers both the added rows and the
                    // unchanged case.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Only a load-more raised the page, so it is undone here and a failed refresh
                // stays at 1. E.g. page 3 fails, the counter drops back to 2, and the next pull-up
                // asks for 3 again.
                if (page > 1) {
                    page--;
                }
                ToastUtil.makeToast(mActivity, mActivity.getString(R.string.onFailure));
            }
        });
    }
}
