/*
 * Shows a paged, pull-to-refresh list of entries for the current user, drawn by DashijiAdapter1
 * from the shared mList. initData reads flag and the two relation ids from the intent and wires up
 * refresh and load-more. Every onResume clears the list and reloads page 1. initContent builds the
 * request from page, flag and the ids, appends each non-empty page of a successful reply to mList,
 * and sets the empty-state view from the list size. Refresh resets page to 1, load-more raises it,
 * and a failed load-more steps it back.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.DashijiAdapter1;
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

//大事记
public class DashijiActivity extends BaseActivity
{
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noData_tv)
    TextView noDataTv;

    /**
     * Chooses the type and is_zhuanshu values sent with the request; read once in initData and not
     * changed afterwards.
     */
    private String flag;
    /**
     * 1-based number of the next page to request. Refresh, load-more and the failure paths keep it
     * in step with mList.
     */
    private int page=1;
    /**
     * This same list object is handed to the adapter, so changes show up once notifyDataSetChanged
     * is called.
     */
    private List<DashijiBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private DashijiAdapter1 dashijiAdapter1;
    private String father_id;
    private String mather_id;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_dashiji;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on each return to this screen, so the list is rebuilt from page 1 rather than kept.
        // It needs the adapter that initData creates.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        mList.clear();
        dashijiAdapter1.notifyDataSetChanged();
        page=1;
        initContent();
    }

    @Override
    public void initData()
    {
        titleTv.setText("大事记");
        flag = getIntent().getStringExtra("flag");
        father_id = getIntent().getStringExtra("father_id");
        mather_id = getIntent().getStringExtra("mather_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        dashijiAdapter1 = new DashijiAdapter1(R.layout.layout_dashiji_adapter1, mList);
        recyclerView.setAdapter(dashijiAdapter1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                page = 1;
                mList.clear();
                dashijiAdapter1.notifyDataSetChanged();
                initContent();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout)
            {
                // page is raised before the request; the callbacks lower it again if this page
                // fails.
                page++;
                initContent();
            }
        });
    }

    @OnClick({R.id.left_back})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.left_back:
                finish();
                break;
        }
    }

    //获取列表数据
    private void initContent()
    {
        Map<String, String> map = new HashMap<>();
        map.put("service", "Personal.PostIndex");
        map.put("user_id", SPUtils.getString(mInstance, "user_id", ""));
        map.put("page", page + "");
        // mather_id takes priority over father_id; when neither is set, relation_id is "0".
        if (!TextUtils.isEmpty(mather_id))
        {
            map.put("relation_id", mather_id);
        } else if (!TextUtils.isEmpty(father_id))
        {
            map.put("relation_id", father_id);
        } else
        {
            map.put("relation_id", "0");
        }
        // Example: flag "dangan" sends type 4 with is_zhuanshu 0, "fengcai" sends type 3 with
        // is_zhuanshu 0, and any other flag sends type 2 with is_zhuanshu 1.
        if (flag.equals("fengcai") || flag.equals("dangan"))
        {
            if (flag.equals("fengcai"))//风采
            {
                map.put("type", "3");
            } else//档案
            {
                map.put("type", "4");
            }
            map.put("is_zhuanshu", "0");
        } else
        {
            map.put("is_zhuanshu", "1");
            map.put("type", "2");
        }
        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    // The spinner and both refresh states are ended before parsing, so they stop
                    // even if the body turns out to be unreadable.
                    ViewUtils.cancelLoadingDialog();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String string = response.body().string();
                    Logger.getLogger().e("-------" + string);
                    DashijiBean dashijiBean = new Gson().fromJson(string, DashijiBean.class);
                    // Entries are kept only when ret is 200, msgcode is 0 and the page is
                    // non-empty. Otherwise the list is left as it was and only the empty-state
                    // view is updated.
                    if (dashijiBean.getRet() == 200)
                    {
                        if (dashijiBean.getData().getMsgcode() == 0)
                        {
                            if (dashijiBean.getData().getData() != null && dashijiBean.getData().getData().size() > 0)
                            {
                                mList.addAll(dashijiBean.getData().getData());
                            }
                        }
                    }
                    // noDataTv follows the whole list, not just this page, so an empty later page
                    // still hides it if earlier pages loaded.
                    if (mList.size() != 0)
                    {
                        noDataTv.setVisibility(View.GONE);
                    } else
                    {
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                    dashijiAdapter1.notifyDataSetChanged();
                } catch (Exception e)
                {
                    e.printStackTrace();
                    // A failed load-more leaves the page where it was, so the next one asks for it
                    // again.
                    if (page > 1) page--;
                    if (mList.size() != 0)
                    {
                        noDataTv.setVisibility(View.GONE);
                    } else
                    {
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                ViewUtils.cancelLoadingDialog();
                // Uses the same rollback as the parse-error path, so the next load-more retries
                // this page; page 1 is never lowered.
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (mList.size() != 0)
                {
                    noDataTv.setVisibility(View.GONE);
                } else
                {
                    noDataTv.setVisibility(View.VISIBLE);
                }
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }
}
