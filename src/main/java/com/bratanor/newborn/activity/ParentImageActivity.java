/*
 * Shows a two-column, paged gallery of posts for one parent, chosen by whichever of the father_id
 * or mather_id extras is non-empty, with the father taking precedence. initData sets up the
 * header, the upload button, the refresh header and footer, and a staggered grid whose adapter
 * reads mList directly. initContent sends a form map with service Personal.PostIndex and the
 * current page. It parses the reply with Gson and appends the items. Pull-to-refresh and every
 * onResume reset page to 1 and clear mList before loading. Load-more raises page first, and
 * failures step it back. Returning from the upload screen triggers onResume, so the list reloads
 * from page 1.
 */
package com.bratanor.newborn.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.DashijiAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.DashijiBean;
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

public class ParentImageActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared with the adapter, which holds the same list. Every change must be followed by
     * notifyDataSetChanged.
     */
    private List<DashijiBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private DashijiAdapter dashijiAdapter;
    /**
     * Only one of these two is expected to be set. A non-empty father_id wins in the title, the
     * request and the upload intent.
     */
    private String father_id;
    private String mather_id;
    /**
     * 1-based page number of the last requested page, sent as the "page" field.
     */
    private int page=1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parent_image;
    }
    @Override
    protected void onResume() {
        super.onResume();

        ViewUtils.createLoadingDialog(mInstance,"加载");
        page=1;
        // dashijiAdapter must already exist here, so initData has to have run before the first
        // onResume.
        mList.clear();
        dashijiAdapter.notifyDataSetChanged();
        initContent();
    }
    @Override
    public void initData() {
        father_id =getIntent().getStringExtra("father_id");
        mather_id =getIntent().getStringExtra("mather_id");
        if (!TextUtils.isEmpty(father_id)) {
            titleTv.setText("宝爸风采");
        } else {
            titleTv.setText("宝妈风采");
        }
        rightTv.setText("上传");
        rightTv.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mInstance));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mInstance));
        // Two columns stacked vertically; items of different heights fill whichever column is
        // shorter.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        dashijiAdapter=new DashijiAdapter(mList,mInstance);
        recyclerView.setAdapter(dashijiAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                mList.clear();
                dashijiAdapter.notifyDataSetChanged();
                initContent();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves before the request, so it asks for the next page. After page
                // 1, load-more sends page=2; if that fails, page goes back to 1.
                page++;
                initContent();
            }
        });
    }

    private void initContent() {

        ViewUtils.createLoadingDialog(mInstance, getString(R.string.load));
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.getString(mInstance, "user_id", ""));
        map.put("service", "Personal.PostIndex");
        // relation_id names the parent whose posts are listed, and is_zhuanshu=1 is sent with
        // every request. The upload screen gets the same flag.
        if (!TextUtils.isEmpty(father_id)) {
            map.put("relation_id", father_id);
        } else {
            map.put("relation_id", mather_id);
        }
        map.put("is_zhuanshu", "1");
        // Map values are strings, so the int is turned into text, for example 2 becomes "2".
        map.put("page", page + "");
        ApiManager.getInstence()
                .getDailyService()
                .All_JK(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The dialog and both refresh indicators are stopped before parsing,
                            // so they end even if parsing throws.
                            ViewUtils.cancelLoadingDialog();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            String json = response.body().string();
                            Logger.getLogger().e("------" + json);
                            Gson gson = new Gson();
                            DashijiBean dashijiBean = gson.fromJson(json, DashijiBean.class);
                            // Items are appended only when ret is 200 and msgcode is 0. Any other
                            // reply leaves the list as it was and shows no message.
                            if (dashijiBean.getRet() == 200) {
                               if (dashijiBean.getData().getMsgcode() == 0) {
                                    // addAll appends, so pages build up one after another. Only
                                    // the refresh and onResume paths clear the list.
                                    mList.addAll(dashijiBean.getData().getData());
                                    dashijiAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            // A null body or malformed JSON ends up here: the user is told, and a
                            // failed load-more leaves the page where it was.
                            e.printStackTrace();
                            if (page > 1) page--;
                            ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        // The step back stops at 1, so page never drops below the first page. For
                        // example, a failed page 3 request leaves page at 2.
                        if (page > 1) page--;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                    }
                });
    }


    /**
     * One handler serves both controls, and the switch on the view id picks the action.
     */
    @OnClick({R.id.left_back, R.id.right_icon_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.right_icon_ll:
                if (!TextUtils.isEmpty(father_id)) {
                    // The parent id travels under "father_id" or "mother_id", matching whichever
                    // parent this screen lists.
                    startActivity(new Intent(mInstance, ParentUploadImageActivity.class).putExtra("father_id", father_id).putExtra("is_zhuanshu","1"));
                } else {
                    startActivity(new Intent(mInstance, ParentUploadImageActivity.class).putExtra("mother_id", mather_id).putExtra("is_zhuanshu","1"));
                }
                break;
        }
    }

}
