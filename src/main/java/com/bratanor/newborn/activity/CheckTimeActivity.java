/*
 * Shows the prenatal check schedule and lets the user open or reschedule each item. All three
 * network calls go through request, tagged INDEX, SHOW or UPDATE; they share one loading dialog
 * pattern and one callback that branches on the tag. initData builds the adapter over mList and
 * loads the list. Tapping a row fetches its details, and a row's change button opens a date picker
 * whose choice posts the new date and, on success, reloads the list. mList is the adapter's
 * backing list, so it is refilled in place rather than replaced.
 */
package com.bratanor.newborn.activity;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.bean.CheckTimeBean;
import com.bratanor.newborn.bean.CheckTimeDetailsBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.AutoUtils;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.StringUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 产检时间表：api/check/index 的列表；点一项弹出它的内容（api/check/show），
 * "修改日期" 用日期选择器改期（api/check/updateCheckDate）后重新加载列表。
 */
public class CheckTimeActivity extends BaseActivity {

    /**
     * These are the tags that request uses to choose how a reply is parsed; any value other than
     * INDEX or SHOW is handled as UPDATE.
     */
    private static final int INDEX = 0;
    private static final int SHOW = 1;
    private static final int UPDATE = 2;

    /**
     * This list is handed to the adapter when it is built, so it must be changed in place and
     * followed by notifyDataSetChanged for the rows to update.
     */
    private List<CheckTimeBean.DataBean> mList = new ArrayList<>();
    private BaseQuickAdapter<CheckTimeBean.DataBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_time;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("产检时间表");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        adapter = new BaseQuickAdapter<CheckTimeBean.DataBean, BaseViewHolder>(R.layout.layout_check_time_adapter, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final CheckTimeBean.DataBean item) {
                // Each row shows the title and the check date exactly as the server formats it.
                helper.setText(R.id.name_tv, item.getTitle()).setText(R.id.time_tv, item.getCheck_date());
                // The listener is reset on every bind, and the final item it captures keeps the
                // click tied to the row's current data after the view is recycled.
                helper.getView(R.id.change_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(item.getId());
                    }
                });
            }

            @Override
            protected BaseViewHolder createBaseViewHolder(View view) {
                // Runs AutoUtils.auto on each inflated row view before the base class wraps it in
                // a holder.
                AutoUtils.auto(view);
                return super.createBaseViewHolder(view);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, which matches the adapter's rows because no
                // header is added.
                request(ApiManager.getInstence().getDailyService().check_show(token(), mList.get(position).getId()), SHOW);
            }
        });
        recyclerView.setAdapter(adapter);
        request(ApiManager.getInstence().getDailyService().check_index(token()), INDEX);
    }

    private String token() {
        // The token is read on every call, so a newly saved token is used. When none is stored,
        // the header is just "Bearer ".
        return "Bearer " + SPUtils.getString(mInstance, "token", "");
    }

    /**
     * A new picker is built for each click. Only the chosen date, formatted by
     * StringUtils.getStrTime2, is sent together with the row id.
     */
    private void showDatePicker(final String id) {
        TimePickerView pvTime = new TimePickerBuilder(mInstance, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                map.put("check_date", StringUtils.getStrTime2(date));
                // The update runs as its own request; refreshing the list waits for its reply.
                request(ApiManager.getInstence().getDailyService().check_updateCheckDate(token(), map), UPDATE);
            }
        }).build();
        pvTime.setTitleText("产检日期");
        pvTime.show();
    }

    /**
     * INDEX 刷新列表；SHOW 用对话框显示这次产检的内容；UPDATE 提示结果，成功后重新加载列表。
     */
    private void request(Call<ResponseBody> call, final int what) {
        // Each call shows its own loading dialog, and the callback cancels it before doing
        // anything else.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.load));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    if (what == INDEX) {
                        CheckTimeBean bean = new Gson().fromJson(result, CheckTimeBean.class);
                        if (bean.getCode() == 1) {
                            // Clearing and then calling addAll keeps the same list object the
                            // adapter holds.
                            mList.clear();
                            mList.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.makeToast(mInstance, bean.getMsg());
                        }
                    } else if (what == SHOW) {
                        CheckTimeDetailsBean bean = new Gson().fromJson(result, CheckTimeDetailsBean.class);
                        if (bean.getCode() == 1) {
                            // The dialog message puts the check date on the first line and the
                            // content below it.
                            new AlertDialog.Builder(mInstance)
                                    .setTitle(bean.getData().getTitle())
                                    .setMessage(bean.getData().getCheck_date() + "\n" + bean.getData().getContent())
                                    .setPositiveButton("确定", null)
                                    .show();
                        } else {
                            ToastUtil.makeToast(mInstance, bean.getMsg());
                        }
                    } else {
                        // The update reply is parsed only as BaseJson, and its message is toasted
                        // on both success and failure.
                        BaseJson json = new Gson().fromJson(result, BaseJson.class);
                        ToastUtil.makeToast(mInstance, json.getMsg());
                        if (json.getCode() == 1) {
                            // On success, request is called again with INDEX, which opens a fresh
                            // loading dialog after the first one was cancelled.
                            request(ApiManager.getInstence().getDailyService().check_index(token()), INDEX);
                        }
                    }
                } catch (Exception e) {
                    // A null body or unparsable JSON stops here without a toast; the dialog is
                    // already closed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure on any of the three calls gets the same generic toast, whatever the
                // tag.
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }
}
