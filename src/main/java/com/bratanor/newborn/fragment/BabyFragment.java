/*
 * Shows and edits the signed-in user's baby profile. Creation sizes a status-bar spacer, hides the
 * back arrow, sets the title, and loads the profile through All_JK with the Personal.Baby_detail
 * service. It also builds the sex picker. Each editable field sends its own Personal.Update_detail
 * request holding only that field and user_id: name, weight and birthday send on the keyboard's
 * Done action, and sex sends when a picker choice is made. All requests show a loading dialog that
 * both callbacks close.
 */
package com.bratanor.newborn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseFragment;
import com.bratanor.newborn.bean.BabyBean;
import com.bratanor.newborn.bean.BaseBean;
import com.bratanor.newborn.bean.BaseInfoBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.DisplayUtil;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;
import com.bratanor.newborn.views.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BabyFragment extends BaseFragment {

    ImageView leftBackIv;
    TextView titleTv;
    RoundImageView contentIv;
    TextView matherNameTv;
    TextView babyNameEt;
    TextView sexTv;
    EditText birthEt;
    EditText weightEt;
    TextView zhufuTv;
    View statusView;
    /**
     * Built once in initSexPicker; onClikc checks it for null so a click before that point does
     * nothing.
     */
    private OptionsPickerView sexOptions;
    /**
     * Holds "1"→男 and "2"→女; the picker's selected index points into this list.
     */
    private List<BaseInfoBean> optionsItems = new ArrayList<>();

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // The spacer takes the status bar's height, so the title bar below starts under the system
        // status bar.
        statusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        leftBackIv.setVisibility(View.GONE);
        titleTv.setText(getString(R.string.tab_baby));

        initContent();
        initSexPicker();

        babyNameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the Done action sends. Returning false leaves the event unconsumed, so the
                // editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
                    }
                    // Whitespace-only text sends nothing; other text is sent untrimmed, so " Tom "
                    // goes out as " Tom ".
                    if (!TextUtils.isEmpty(babyNameEt.getText().toString().trim())) {
                        // The parameter order is sex, baby_name, weight, birthday; only the name
                        // slot is filled here.
                        setBabyData("",babyNameEt.getText().toString(),"","");
                    }
                }
                return false;
            }
        });

        weightEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
                    }
                    if (!TextUtils.isEmpty(weightEt.getText().toString().trim())) {
                        // The weight text goes in the third slot, the others stay empty.
                        setBabyData("","",weightEt.getText().toString(),"");
                    }
                }
                return false;
            }
        });

        birthEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
                    }
                    if (!TextUtils.isEmpty(birthEt.getText().toString().trim())) {
                        // The birthday text goes in the fourth slot, the others stay empty.
                        setBabyData("", "", "", birthEt.getText().toString());
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_baby;
    }

    /**
     * Opens the sex picker for the sex_ll view; the null check covers a call before initSexPicker
     * has run.
     */
    public void onClikc(View view) {
        switch (view.getId()) {
            case R.id.dashiji_rl:
                break;

            case R.id.sex_ll:if (sexOptions != null) {
                sexOptions.show();
            }
                break;
        }
    }

    private void initSexPicker() {
        //选项1
        optionsItems.add(new BaseInfoBean("1","男"));
        optionsItems.add(new BaseInfoBean("2","女"));
        sexOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the wheel index. For example, index 1 shows 女 and sends key "2" as
                // the sex.
                sexTv.setText(optionsItems.get(options1).getPickerViewText());
                //返回的分别是三个级别的选中位置
               setBabyData(optionsItems.get(options1).getKey(),"","","");
            }
        })
                .setTitleText("性别选择")
                .build();
        sexOptions.setPicker(optionsItems);
    }

    /**
     * Empty arguments are left out of the map, so only the filled field changes on the server. For
     * example, weight "3.5" sends {service, user_id, weight=3.5}.
     */
    private void setBabyData(String sex,String baby_name,String weight,String birthday) {
        ViewUtils.createLoadingDialog(mActivity, getString(R.string.load));
        Map<String,String> map = new HashMap<>();
        map.put("service","Personal.Update_detail");
        // Falls back to an empty string when no user_id has been stored.
        map.put("user_id",SPUtils.getString(mActivity,"user_id",""));
        if (!TextUtils.isEmpty(weight)) {
            map.put("weight",weight);
        }
        if (!TextUtils.isEmpty(birthday)) {
            map.put("birthday",birthday);
        }
        if (!TextUtils.isEmpty(baby_name)) {
            map.put("baby_name",baby_name);
        }
        if (!TextUtils.isEmpty(sex)) {
            map.put("sex",sex);
        }


        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String json = response.body().string();
                    Logger.getLogger().e("--------"+json);
                    BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                    // Shows the server's data.msg whether or not the update succeeded; a null body
                    // or missing data ends in the catch's failure toast.
                    ToastUtil.makeToast(mActivity,baseBean.getData().getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.makeToast(mActivity,mActivity.getString(R.string.onFailure));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mActivity,mActivity.getString(R.string.onFailure));
            }
        });
    }

    private void initContent() {
        ViewUtils.createLoadingDialog(mActivity, getString(R.string.load));
        Map<String,String> map = new HashMap<>();
        map.put("service","Personal.Baby_detail");
        map.put("user_id",SPUtils.getString(mActivity,"user_id",""));

        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String json = response.body().string();
                    Logger.getLogger().e("-------"+json);
                    BabyBean babyBean = new Gson().fromJson(json, BabyBean.class);
                    // Requires both ret 200 and data msgcode 0. Any other combination leaves the
                    // fields as they were, without a toast.
                    if (babyBean.getRet() == 200 && babyBean.getData().getMsgcode() == 0) {
                        BabyBean.DataBeanX.DataBean dataBean = babyBean.getData().getData();
                        matherNameTv.setText("妈妈姓名:"+dataBean.getMum_name());
                        babyNameEt.setText(dataBean.getBaby_name());
                        // "1" shows 男 and any other value shows 女. A null sex throws into the
                        // catch, leaving the fields after this one unset.
                        if (dataBean.getSex().equals("1")) {
                            sexTv.setText("男");
                        } else {
                            sexTv.setText("女");
                        }
                        // Keeps only the first 10 characters, for example the yyyy-MM-dd part of a
                        // longer timestamp. A shorter, empty or null birthday is shown as it is.
                        String birthday = dataBean.getBirthday();
                        birthEt.setText(birthday != null && birthday.length() > 10 ? birthday.substring(0,10) : birthday);
                        weightEt.setText(dataBean.getWeight());
                        // With no wish, only the label is shown.
                        if (!TextUtils.isEmpty(dataBean.getWish())) {
                            zhufuTv.setText("长辈寄语:"+dataBean.getWish());
                        } else {
                            zhufuTv.setText("长辈寄语:");
                        }
                        // Skipped when empty, leaving contentIv showing whatever it held before.
                        if (!TextUtils.isEmpty(dataBean.getPicture())) {
                            Picasso.with(mActivity).load(dataBean.getPicture()).into(contentIv);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.makeToast(mActivity,mActivity.getString(R.string.onFailure));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mActivity,mActivity.getString(R.string.onFailure));
            }
        });
    }

}
