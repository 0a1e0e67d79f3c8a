/*
 * Change-password screen: the back view finishes it, and the confirm view validates the old, new
 * and repeated passwords before initModify sends the old and new ones with the saved token. A
 * success toasts and closes the screen. A server error shows its msg, and a network or parse
 * failure shows the generic failure text.
 */
package com.bratanor.newborn.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.old_pwd_et)
    EditText oldPwdEt;
    @BindView(R.id.newPwd_et)
    EditText newPwdEt;
    @BindView(R.id.sureNewPwd_et)
    EditText sureNewPwdEt;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initData() {
        titleTv.setText("修改密码");

    }

    @OnClick({R.id.left_back, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.sure_tv:
                // Checks stop at the first failure with a toast: old password present, new
                // present, confirmation present, then new equal to confirmation after trimming, so
                // "abc " and "abc" match. Unlike login, no minimum length is checked.
                if (TextUtils.isEmpty(oldPwdEt.getText().toString().trim())){
                    ToastUtil.makeToast(mInstance,"请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(newPwdEt.getText().toString().trim())){
                    ToastUtil.makeToast(mInstance,getString(R.string.input_new_pwd_hint));
                    return;
                }
                if (TextUtils.isEmpty(sureNewPwdEt.getText().toString().trim())){
                    ToastUtil.makeToast(mInstance,"请确认密码");
                    return;
                }
                if (!newPwdEt.getText().toString().trim().equals(sureNewPwdEt.getText().toString().trim())){
                    ToastUtil.makeToast(mInstance,"两次输入密码不相同");
                    return;
                }
                initModify();
                break;
        }
    }
    private void initModify(){
        // The loading dialog opens before the request is queued and is closed in both callbacks.
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.load));
        Map<String,String> map = new HashMap<>();
        // The form keys are oldpwd and password, filled with the same trimmed text that passed
        // validation.
        map.put("oldpwd",oldPwdEt.getText().toString().trim());
        map.put("password",newPwdEt.getText().toString().trim());
        // Authorisation uses the token that LoginActivity stored, prefixed with "Bearer ".
        ApiManager.getInstence().getDailyService().changpwd("Bearer " + SPUtils.getString(mInstance,"token",""),map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                     try {
                         // Dismissing before reading the body means the dialog also closes when a
                         // null body or malformed JSON throws into the catch.
                         ViewUtils.cancelLoadingDialog();
                         String result = response.body().string();
                         Logger.getLogger().e("------" + result);
                         BaseJson json = new Gson().fromJson(result, BaseJson.class);
                         // Only code 1 counts as success and closes the screen; otherwise the
                         // screen stays open and shows the server's message.
                         if (json.getCode() == 1) {
                             ToastUtil.makeToast(mInstance, "修改成功");
                             finish();
                         } else {
                             ToastUtil.makeToast(mInstance, json.getMsg());
                         }
                     }catch (Exception e){
                         e.printStackTrace();
                         ToastUtil.makeToast(mInstance,getString(R.string.onFailure));
                     }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(mInstance,getString(R.string.onFailure));
                    }
                });
    }
}
