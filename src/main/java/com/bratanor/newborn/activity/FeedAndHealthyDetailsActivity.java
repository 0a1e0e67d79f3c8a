/*
 * Shows one feed or health record: its text, a time line and a three-column grid of image paths.
 * initData reads the "id" and "flag" extras and then calls initDetails, which shows a loading
 * dialog and posts the id to the feed endpoint when flag equals "feed", or to the health endpoint
 * otherwise. Both callbacks close the dialog, parse the body into FeedAndHealthyRecordDetailsBean
 * and fill the views only when code is 1. A failed call, or any error while handling the reply,
 * shows the failure toast.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.FeedAndHealthyRecordImageAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.FeedAndHealthyRecordDetailsBean;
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
 * 喂养、健康记录详情
 */
public class FeedAndHealthyDetailsActivity extends BaseActivity {
    /**
     * Assigned by FeedAndHealthyDetailsActivity_ViewBinding.
     */
    TextView titleTv;
    TextView contentTv;
    TextView timeTv;
    RecyclerView recyclerView;

    private FeedAndHealthyRecordImageAdapter feedAndHealthyRecordImageAdapter;
    /**
     * Image paths shown by the grid adapter; filled from the comma-separated images field of the
     * reply.
     */
    private List<String> mList = new ArrayList<>();

    /**
     * Both come from the launching Intent; flag selects the endpoint and the label of the time
     * line.
     */
    private String id, flag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_and_healthy_details;
    }

    @Override
    public void initData() {
        // FeedAndHealthyRecordActivity sends the id as a string and passes its own flag value
        // through.
        id = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");
        titleTv.setText("详情");

        // Three columns, so seven images fill rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(mInstance, 3);
        recyclerView.setLayoutManager(manager);
        feedAndHealthyRecordImageAdapter = new FeedAndHealthyRecordImageAdapter(R.layout.layout_feed_and_health_record_image_adapter, mList);
        recyclerView.setAdapter(feedAndHealthyRecordImageAdapter);
        initDetails();
    }

    /**
     * Called by the binding for the back view; closes the screen.
     */
    public void onViewClicked() {
        FeedAndHealthyDetailsActivity.this.finish();
    }

    /**
     * The request sends the "token" preference as a Bearer header, and the header holds an empty
     * token when none is stored. Only one branch runs. mList is appended to, not cleared, so this
     * relies on being called once per screen.
     */
    private void initDetails() {
        ViewUtils.createLoadingDialog(mInstance, "加载");
        Map<String, String> m = new HashMap<>();
        m.put("id", id);
        // Any flag other than "feed", including "health", takes the health branch.
        if (flag.equals("feed")) {
            //喂养
            ApiManager.getInstence().getDailyService()
                    .feed_show("Bearer " + SPUtils.getString(mInstance, "token", ""), m).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    ViewUtils.cancelLoadingDialog();
                    try {
                        // A null body or bad JSON lands in the catch, which shows the failure
                        // toast; the screen stays blank.
                        String json = response.body().string();
                        Logger.getLogger().e("------" + json);
                        FeedAndHealthyRecordDetailsBean bean = new Gson().fromJson(json, FeedAndHealthyRecordDetailsBean.class);
                        // For other codes the dialog is closed, but the views keep their layout
                        // defaults and no message is shown.
                        if (bean.getCode() == 1) {
                            contentTv.setText(bean.getData().getContent());
                            // Feed records show the feed time, while the health branch shows the
                            // creation time instead.
                            timeTv.setText("喂养时间:"+bean.getData().getFeed_time());
                            String images = bean.getData().getImages();
                            if (!TextUtils.isEmpty(images)){
                                // Splitting "a.jpg,b.jpg" gives two paths; an empty or null images
                                // field leaves the grid empty.
                                String[] imagePaths = images.split(",");
                                for (int i = 0; i < imagePaths.length; i++) {
                                    mList.add(imagePaths[i]);
                                }
                                // Notified once after all paths are added rather than once per
                                // item.
                                feedAndHealthyRecordImageAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Closes the dialog and shows the same toast as a parse failure.
                    ViewUtils.cancelLoadingDialog();
                    ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                }
            });
        } else {
            //健康
            ApiManager.getInstence().getDailyService()
                    .health_show("Bearer " + SPUtils.getString(mInstance, "token", ""),m).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    ViewUtils.cancelLoadingDialog();
                    try {
                        String json = response.body().string();
                        Logger.getLogger().e("------" + json);
                        FeedAndHealthyRecordDetailsBean bean = new Gson().fromJson(json,FeedAndHealthyRecordDetailsBean.class);
                        if (bean.getCode() == 1) {
                            contentTv.setText(bean.getData().getContent());
                            // Same handling as the feed branch, except the time line uses
                            // created_at under a different label.
                            timeTv.setText("发布时间:"+bean.getData().getCreated_at());
                            String images = bean.getData().getImages();
                            if (!TextUtils.isEmpty(images)){
                                String[] imagePaths = images.split(",");
                                for (int i = 0; i < imagePaths.length; i++) {
                                    mList.add(imagePaths[i]);
                                }
                                feedAndHealthyRecordImageAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ViewUtils.cancelLoadingDialog();
                    ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                }
            });
        }
    }
}
