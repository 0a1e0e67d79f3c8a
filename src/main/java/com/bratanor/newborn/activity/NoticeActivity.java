/*
 * Shows a list of notices that the caller passes in the intent extra "bean", with thin gray
 * dividers between rows. It makes no request of its own. Pulling to refresh only ends the refresh
 * animation after 800 ms, and the list stays as it was.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hys.utils.DensityUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.NoticeAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.NoticeBean;
import com.bratanor.newborn.utils.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {

    TextView titleTv;
    ImageView leftBackIv;
    ImageView rightIcon;
    RecyclerView recyclerView;
    View statusView;
    SmartRefreshLayout refreshLayout;
    LinearLayout noDataLl;
    MultiStateView stateView;

    private List<NoticeBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private NoticeAdapter noticeAdapter;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initData() {
        titleTv.setText("平台公告");
        refreshLayout.setRefreshHeader(new ClassicsHeader(mInstance));

        // Replaces the empty list created at the field with the caller's list; the cast is
        // unchecked, so the element type is not verified here.
        mList = (List<NoticeBean.DataBeanX.DataBean>) getIntent().getSerializableExtra("bean");

        noticeAdapter=new NoticeAdapter(mList,mInstance);

        // The divider height is 0.5 dp converted to pixels for this screen's density, for example
        // about 1 px at density 2.
        final LinearItemDecoration decoration = new LinearItemDecoration(mInstance)
                .height(DensityUtils.dp2px(mInstance, 0.5f))
                .color(mInstance.getResources().getColor(R.color.gray2));

        recyclerView.addItemDecoration(decoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        recyclerView.setAdapter(noticeAdapter);



        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only closes the refresh indicator after a delay; nothing is reloaded and mList
                // is unchanged.
                refreshlayout.finishRefresh(800);
            }
        });

    }

    public void onViewClicked() {
        finish();
    }
}
