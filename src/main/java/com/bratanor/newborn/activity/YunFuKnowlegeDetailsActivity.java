/*
 * Shows one knowledge item as HTML in a WebView. The title comes straight from the intent, and the
 * kind extra picks the article or lecture endpoint for the id. A code 1 reply has its content
 * loaded into the page. A loading dialog covers the request and is cancelled first in both
 * callbacks.
 */
package com.bratanor.newborn.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.KnowlegeDetailsBean;
import com.bratanor.newborn.fragment.KnowlegeListFragment;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 知识详情：details_id 的讲座（lecture_detail），或 kind 为 information 时的文章（information_show），内容为 HTML。
 */
public class YunFuKnowlegeDetailsActivity extends BaseActivity {

    /**
     * Both fields are read in initData, so they must be assigned before it runs.
     */
    TextView titleTv;
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yun_fu_knowlege_details;
    }

    @Override
    public void initData() {
        titleTv.setText(getIntent().getStringExtra("details_title"));
        String id = getIntent().getStringExtra("details_id");
        // equals is called on the constant, so a missing kind extra is just null and falls to the
        // lecture branch.
        Call<ResponseBody> call = KnowlegeListFragment.INFORMATION.equals(getIntent().getStringExtra("kind"))
                ? ApiManager.getInstence().getDailyService().information_show(id)
                : ApiManager.getInstence().getDailyService().lecture_detail(id);
        ViewUtils.createLoadingDialog(mInstance, "加载");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    KnowlegeDetailsBean bean = new Gson().fromJson(json, KnowlegeDetailsBean.class);
                    if (bean.getCode() == 1) {
                        // With a null base URL the page's origin is about:blank, so only absolute
                        // resource addresses in the HTML resolve.
                        webView.loadDataWithBaseURL(null, bean.getData().getContent(), Constants.mimeType, Constants.encoding, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    /**
     * Closes the screen; it takes no view, so it serves one control only.
     */
    public void onViewClicked() {
        finish();
    }
}
