/*
 * Shows two contact numbers fetched from the kefu endpoint and opens the phone dialer with either
 * one. initData starts the request, and a reply with code 1 fills the two TextViews. The two icons
 * later read that text back to build the dial intent. A failed network call shows a toast, while a
 * bad or non-1 reply leaves the texts as the layout set them.
 */
package com.bratanor.newborn.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.KefuBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//设置-客服
public class CustomerServiceActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.dh_tv)
    TextView dhTv;
    @BindView(R.id.sjh_tv)
    TextView sjhTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initData() {
        titleTv.setText("客服");
        initConfig();
    }

    private void initConfig() {
        ViewUtils.createLoadingDialog(mInstance, "加载");
        ApiManager.getInstence().getDailyService().kefu().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("-------" + string);
                    KefuBean data = new Gson().fromJson(string, KefuBean.class);
                    // getPhone fills sjhTv and getMobile fills dhTv, so ddh_iv1 dials the phone
                    // value and ddh_iv dials the mobile value.
                    if (data.getCode() == 1) {
                        sjhTv.setText(data.getData().getPhone());
                        dhTv.setText(data.getData().getMobile());
                    }
                } catch (Exception e) {
                    // Parse errors and missing bodies are only printed; no toast is shown on this
                    // path.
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

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick({R.id.left_back, R.id.ddh_iv, R.id.ddh_iv1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.ddh_iv:
                // Dials whatever text the view holds at tap time, which is the layout's text until
                // the request has filled it.
                callPhone(dhTv.getText().toString());
                break;
            case R.id.ddh_iv1:
                callPhone(sjhTv.getText().toString());
                break;
        }
    }
}
