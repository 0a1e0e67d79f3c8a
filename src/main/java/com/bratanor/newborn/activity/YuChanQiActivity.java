/*
 * Lets the user set a due date either by picking it directly or by having the server compute it
 * from the start date of the last period and a cycle length. On start, initData fills the cycle
 * choices and initUserData loads the saved due date into yuchanqiTv. The confirm button runs
 * initcalculate when both calculation fields hold text; its result is written to yuchanqiTv and
 * then saved by initSetDate. Otherwise the button saves whatever yuchanqiTv shows. Each request
 * sends the token kept under "token" in SPUtils as a Bearer header, and a successful save posts
 * "update_ycq" on the default EventBus.
 */
package com.bratanor.newborn.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.bean.NewUserDataBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.StringUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YuChanQiActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.yuchanqi_tv)
    TextView yuchanqiTv;
    @BindView(R.id.moci_tv)
    TextView mociTv;
    @BindView(R.id.zhouqi_tv)
    TextView zhouqiTv;
    @BindView(R.id.type_ll)
    LinearLayout typeLl;
    /**
     * Tracks whether the toggle last showed typeLl; each tap of jisuan_yunchanqi_ll flips this
     * flag and the panel's visibility together, starting from false.
     */
    private boolean isTypeClick = false;

    /**
     * Both pickers are rebuilt every time they are opened; these fields only keep the latest one.
     */
    private TimePickerView pvTime;
    private OptionsPickerView pvOptions;
    /**
     * Cycle-length choices as strings, filled in initData; a picker index maps straight to an
     * entry here.
     */
    private List<String> options1Items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_yu_chan_qi;
    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.setting_status));

        // Adds 44 entries, i + 17 for i from 0 to 43, so the choices run from "17" to "60"; index
        // 11 is "28".
        for (int i = 0; i < 44; i++) {
            options1Items.add("" + (i + 17));
        }
        initUserData();
    }


    @OnClick({R.id.left_back, R.id.yuchanqi_ll, R.id.jisuan_yunchanqi_ll, R.id.moci_ll, R.id.zhouqi_ll, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.yuchanqi_ll:
                initDatePicker("yuchanqi");
                break;
            case R.id.jisuan_yunchanqi_ll:
                if (isTypeClick) {
                    isTypeClick = false;
                    typeLl.setVisibility(View.GONE);
                } else {
                    isTypeClick = true;
                    typeLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.moci_ll:
                initDatePicker("moci");
                break;
            case R.id.zhouqi_ll:
                initOptionsPicker();
                break;
            case R.id.sure_tv:
                // Calculation wins: with both the last-period date and the cycle filled, the
                // computed date replaces yuchanqiTv and is saved. The shown due date is saved
                // directly only if one of them is blank, and with all three blank the tap does
                // nothing and shows no message.
                if (!TextUtils.isEmpty(mociTv.getText().toString().trim()) && !TextUtils.isEmpty(zhouqiTv.getText().toString().trim())) {
                    initcalculate();
                } else if (!TextUtils.isEmpty(yuchanqiTv.getText().toString().trim())) {
                    initSetDate();
                }

                break;
        }
    }

    private void initUserData() {
        // Fetches the user profile only to prefill yuchanqiTv with its childbirth value, so the
        // confirm button can save it again unchanged.
        ApiManager.getInstence().getDailyService().auth_me("Bearer " + SPUtils.getString(mInstance, "token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // Retrofit leaves body() null for an unsuccessful HTTP status, so that case
                    // and unparsable JSON both end in the catch below with the failure toast.
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    NewUserDataBean bean = new Gson().fromJson(result, NewUserDataBean.class);
                    // A code of 1 marks success; any other code shows the server's msg and leaves
                    // the fields as they are.
                    if (bean.getCode() == 1) {
                        yuchanqiTv.setText(bean.getData().getChildbirth());
                    } else {
                        ToastUtil.makeToast(mInstance, bean.getMsg());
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

    private void initSetDate() {
        // The dialog opened here is closed in both callbacks, whether the request succeeds, fails
        // or returns bad data.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        Map<String, Object> map = new HashMap<>();
        // The date is sent as the text shown, in the format StringUtils.getStrTime2 produced when
        // it was picked, or as the server returned it.
        map.put("childbirth", yuchanqiTv.getText().toString());
        ApiManager.getInstence().getDailyService().user_setChildbirth("Bearer " + SPUtils.getString(mInstance, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    BaseJson baseJson = new Gson().fromJson(json, BaseJson.class);
                    if (baseJson.getCode() == 1) {
                        // Only a save the server confirmed with code 1 posts this string on the
                        // default bus, so subscribers hear of it only after acceptance.
                        EventBus.getDefault().post("update_ycq");
                        ToastUtil.makeToast(mInstance, "设置成功");
                    } else {
                        ToastUtil.makeToast(mInstance, baseJson.getMsg());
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

    /**
     * The server returns the computed due date. It is shown in yuchanqiTv and then submitted as a
     * picked date is, by initSetDate.
     */
    private void initcalculate() {
        // Closed in the callbacks; on success initSetDate opens its own dialog right after this
        // one is cancelled.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        Map<String, String> map = new HashMap<>();
        // Both values go as displayed: the last-period date as formatted by getStrTime2, and the
        // cycle as a number string such as "28".
        map.put("last_date", mociTv.getText().toString());
        map.put("period", zhouqiTv.getText().toString());

        ApiManager.getInstence().getDailyService().user_calculate("Bearer " + SPUtils.getString(mInstance, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    BaseJson baseJson = new Gson().fromJson(json, BaseJson.class);
                    if (baseJson.getCode() == 1) {
                        // This assumes data is a JSON string. Any other shape throws a
                        // ClassCastException, which is caught below with the failure toast.
                        String data = (String) baseJson.getData();
                        yuchanqiTv.setText(data);
                        // Saving is chained only to a successful calculation; a failed one leaves
                        // yuchanqiTv as it was and saves nothing.
                        initSetDate();
                    } else {
                        ToastUtil.makeToast(mInstance, baseJson.getMsg());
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

    //条件选择器
    private void initOptionsPicker() {
        // option1 indexes options1Items directly, so picking position 11 writes "28"; the other
        // two levels are unused because only one list is set.
        pvOptions = new OptionsPickerBuilder(mInstance, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                zhouqiTv.setText(options1Items.get(option1));
            }
        }).build();
        pvOptions.setPicker(options1Items);
        pvOptions.setTitleText("月经周期");
        pvOptions.show();
    }

    //时间选择器
    private void initDatePicker(final String theLable) {
        // Both calendars start at the current time; which one is then moved depends on the label.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar is lenient, so an out-of-range day rolls into later months. On the 10th, day
        // 289 lands about 279 days after today. The due date's range runs from now to there.
        endDate.set(Calendar.DAY_OF_MONTH, (startDate.get(Calendar.DAY_OF_MONTH) + 279));
        if (theLable.equals("moci")) {
            // The last period began in the past: its range runs from 279 days ago to now.
            endDate = Calendar.getInstance();
            // add, unlike the set above, moves the date back by exactly 279 days, crossing month
            // and year borders.
            startDate.add(Calendar.DAY_OF_MONTH, -279);
        }
        // The callback writes the chosen date, formatted by StringUtils.getStrTime2, to the text
        // view that matches the label. A label other than these two shows a picker with the
        // due-date range that changes nothing and has no title.
        pvTime = new TimePickerBuilder(mInstance, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (theLable.equals("yuchanqi")) {
                    yuchanqiTv.setText(StringUtils.getStrTime2(date));
                } else if (theLable.equals("moci")) {
                    mociTv.setText(StringUtils.getStrTime2(date));
                }
            }
        }).setRangDate(startDate, endDate)
                .build();
        if (theLable.equals("yuchanqi")) {
            pvTime.setTitleText("预产期");
        } else if (theLable.equals("moci")) {
            pvTime.setTitleText("末次经期开始日期");
        }
        pvTime.show();
    }

}
