/*
 * Shows a two-column grid of four fixed consultation categories under a red title bar and status
 * bar, and sends taps to other screens. initData styles the bars, attaches the adapter over mList
 * and then fills the list through initContent, so the adapter exists before any row is added. The
 * view fields and the clicks that reach onViewClicked are wired by
 * ExpertConsultationActivity_ViewBinding, so binding must happen before initData runs.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.ExpertConsultationAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.ExpertConsultationBean;
import com.bratanor.newborn.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家问诊
 */
public class ExpertConsultationActivity extends BaseActivity {
    /**
     * Assigned by ExpertConsultationActivity_ViewBinding and null until then.
     */
    TextView titleTv;
    LinearLayout titleLl;
    RecyclerView recyclerView;

    private ExpertConsultationAdapter adapter;
    /**
     * Backing list held by the adapter by reference; rows appear only after it changes and the
     * adapter is notified.
     */
    private List<ExpertConsultationBean> mList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_consultation;
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        StatusBarUtil.setStatusBarColor(mInstance, getResources().getColor(R.color.red5));
        titleTv.setText("专家问诊");
        titleLl.setBackgroundColor(getResources().getColor(R.color.red5));
        // Two columns, so the four entries lay out as a 2 x 2 grid.
        GridLayoutManager manager = new GridLayoutManager(mInstance,2);
        recyclerView.setLayoutManager(manager);
        adapter = new ExpertConsultationAdapter(R.layout.layout_expert_consultation_adapter,mList);
        recyclerView.setAdapter(adapter);

        initContent();

        // Every tile opens FindDoctorActivity; the position is not consulted.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               goToActivity(FindDoctorActivity.class);
            }
        });
    }

    /**
     * Appends one bean for each index from 0 to 3, each with a fixed title, description and icon;
     * mList is never cleared here, so a second call would add four duplicate entries.
     */
    private void initContent() {
        for (int i=0;i<4;i++){
            ExpertConsultationBean bean = new ExpertConsultationBean();
            if (i==0){
                bean.setTitle("成人门诊");
                bean.setDes("成年人精神心理问题");
                bean.setSrc(R.mipmap.ic_crmz_icon);
            }else if (i==1){
                bean.setTitle("产前产后门诊");
                bean.setDes("产前产后焦虑抑郁等");
                bean.setSrc(R.mipmap.ic_cqch_icon);
            }else if (i==2){
                bean.setTitle("儿童青少年门诊");
                bean.setDes("儿童青少年心理问题");
                bean.setSrc(R.mipmap.ic_ytqsn_icon);
            }else if (i==3){
                bean.setTitle("睡眠障碍门诊");
                bean.setDes("各种睡眠问题");
                bean.setSrc(R.mipmap.ic_smza_icon);
            }
            mList.add(bean);
            // Notifies after each add, so the adapter is refreshed four times during one fill.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives clicks from the four views wired in the binding class; the back view closes this
     * screen, the other three open their own screens, and any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                this.finish();
                break;
            case R.id.zys_ll:
                goToActivity(FindDoctorActivity.class);
                break;
            case R.id.zzcf_ll:
                goToActivity(SymptomPrescriptionActivity.class);
                break;
            case R.id.wdyy_ll:
                goToActivity(MySubscribeActivity.class);
                break;
            default:
                break;
        }
    }
}
