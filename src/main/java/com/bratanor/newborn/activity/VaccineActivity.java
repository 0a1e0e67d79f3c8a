/*
 * Fetches the user's vaccine list once when the screen opens and shows it in a vertical list. The
 * request is a generic service call keyed by the service name and the saved user_id. On success
 * the shared list is refilled in place and the adapter is notified; otherwise the server's message
 * or a failure text is toasted.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.VaccineAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.VaccineListBean;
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
 * 疫苗：Personal.Vaccine_list 的列表交给 VaccineAdapter，确认接种也在那里完成。
 */
public class VaccineActivity extends BaseActivity {

    /**
     * Handed to VaccineAdapter by reference, so refilling this list and notifying updates the rows
     * without a new adapter.
     */
    private List<VaccineListBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private VaccineAdapter vaccineAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vaccine;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("疫苗");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        vaccineAdapter = new VaccineAdapter(mList, mInstance);
        recyclerView.setAdapter(vaccineAdapter);
        initContent();
    }

    private void initContent() {
        // Shown before the request; each callback cancels it first, so it closes even if parsing
        // throws.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.load));
        Map<String, String> map = new HashMap<>();
        map.put("service", "Personal.Vaccine_list");
        // An empty string is sent when no user_id has been saved.
        map.put("user_id", SPUtils.getString(mInstance, "user_id", ""));
        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    // For a non-success HTTP status Retrofit's body() is null; the exception is
                    // caught below, and the list stays as it was with no message.
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    VaccineListBean bean = new Gson().fromJson(result, VaccineListBean.class);
                    // Both the outer ret and the inner msgcode must match. Example: ret 200 with
                    // msgcode 1 toasts getMsg() instead.
                    if (bean.getRet() == 200 && bean.getData().getMsgcode() == 0) {
                        // Clear then addAll replaces the rows rather than appending, so a repeat
                        // load shows no duplicates.
                        mList.clear();
                        mList.addAll(bean.getData().getData());
                        vaccineAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.makeToast(mInstance, bean.getData().getMsg());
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
}
