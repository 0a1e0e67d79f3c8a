/*
 * Searches the lecture list by keyword and shows the results page by page in a RecyclerView with
 * pull-to-refresh and load-more. The search button, a refresh and a load-more each set page and
 * then call initContent. initContent requests that page with the current search text and appends
 * the returned items to mList, the list the adapter reads. When a request fails, returns bad data
 * or gets a code other than 1, page is stepped back if it is above 1, so the next load-more asks
 * for the same page again.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.YunFuKnowlegeAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.YunfuKnowlegeListBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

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

public class YunFuKnowlegeSearchActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_et)
    EditText searchEt;
    private YunFuKnowlegeAdapter yunFuKnowlegeAdapter;
    /**
     * Owned here and shared with the adapter by reference; it is only cleared or appended in
     * place, each time followed by notifyDataSetChanged.
     */
    private List<YunfuKnowlegeListBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Page numbers start at 1; after two load-mores page is 3, and if that request fails it
     * returns to 2.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yun_fu_knowlege_search;
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(mInstance));
        refreshLayout.setRefreshHeader(new ClassicsHeader(mInstance));
        LinearLayoutManager manager = new LinearLayoutManager(mInstance);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        yunFuKnowlegeAdapter = new YunFuKnowlegeAdapter(mList, mInstance);
        recyclerView.setAdapter(yunFuKnowlegeAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh clears the shown list at once, before the new first page arrives, and
                // sends whatever text the box holds, even empty.
                page = 1;
                mList.clear();
                yunFuKnowlegeAdapter.notifyDataSetChanged();
                initContent();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent, so initContent asks for the
                // next page; a failure takes it back.
                page++;
                initContent();
            }
        });
    }

    @OnClick({R.id.left_back, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.search_tv:
                if (TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, "请输入搜索内容");
                    return;
                }
                // Only a search tap opens this dialog; refresh and load-more rely on the layout's
                // own indicators, and both callbacks cancel the dialog either way.
                ViewUtils.createLoadingDialog(mInstance, "加载");
                // a new search starts over from the first page
                page = 1;
                mList.clear();
                yunFuKnowlegeAdapter.notifyDataSetChanged();
                initContent();
                break;
        }
    }

    private void initContent() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // category_id is always sent empty, and keywords is read when the request is built, so
        // editing the box between pages changes the query for the next page.
        map.put("category_id", "");
        map.put("keywords", searchEt.getText().toString());
        ApiManager.getInstence().getDailyService().lecture_index("Bearer " + SPUtils.getString(mInstance, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // Both are finished whichever gesture started the request, so neither
                    // indicator is left spinning.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String json = response.body().string();
                    Logger.getLogger().e("-----" + json);
                    YunfuKnowlegeListBean bean = new Gson().fromJson(json, YunfuKnowlegeListBean.class);
                    // A code other than 1 appends nothing and shows no message, but the adapter is
                    // still notified, and a load-more's page is taken back.
                    if (bean.getCode() == 1) {
                        // New items go after the ones already shown; a null list throws here and
                        // ends in the catch, which steps page back.
                        mList.addAll(bean.getData().getList());
                    } else if (page > 1) {
                        page--;
                    }
                    yunFuKnowlegeAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same rollback as for a code other than 1; page is never stepped below 1.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (page > 1) {
                    page--;
                }
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }
}
