/*
 * Binds a father account to the signed-in user. onClick finishes on back; otherwise it requires a
 * non-empty trimmed phone and password before calling initBind. initBind posts service
 * Personal.RelationLogin with the phone, the password, the stored user_id and the caller's flag
 * extra as type to the shared All_JK endpoint. When ret is 200 and msgcode is 0, it returns result
 * code 101 with father_bind and father_id and closes. Any other reply toasts the nested message.
 */
package com.bratanor.newborn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.CodeBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定宝爸（PersonalDadActivity 以 flag "1"、请求码 100 打开）：宝爸账号的手机号和密码走
 * Personal.RelationLogin，成功后以结果码 101 带回 father_bind "1" 和 father_id。
 */
public class BindingIdentityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both fields are read twice: once in onClick for validation and again in initBind for the
     * request, trimmed each time.
     */
    private EditText mobileEt;
    private EditText pwdEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_identity;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("绑定宝爸");
        mobileEt = findViewById(R.id.mobile_et);
        pwdEt = findViewById(R.id.pwd_et);
        findViewById(R.id.left_back).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only left_back and sure_tv are registered, so any other id reaching this point is
        // treated as the confirm button.
        if (view.getId() == R.id.left_back) {
            finish();
        } else if (TextUtils.isEmpty(mobileEt.getText().toString().trim())) {
            ToastUtil.makeToast(mInstance, "请输入手机号码");
        } else if (TextUtils.isEmpty(pwdEt.getText().toString().trim())) {
            ToastUtil.makeToast(mInstance, "请输入密码");
        } else {
            initBind();
        }
    }

    private void initBind() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.load));
        Map<String, String> map = new HashMap<>();
        map.put("service", "Personal.RelationLogin");
        map.put("mobile", mobileEt.getText().toString().trim());
        map.put("password", pwdEt.getText().toString().trim());
        // When no user_id is stored this is an empty string, and the request is still sent.
        map.put("user_id", SPUtils.getString(mInstance, "user_id", ""));
        // If the opener passed no flag extra, this puts null, which HashMap accepts.
        map.put("type", getIntent().getStringExtra("flag"));
        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                    // Success needs both the outer ret of 200 and the inner msgcode of 0; if
                    // either check fails, the reply falls through to the toast of data.msg.
                    if (codeBean.getRet() == 200 && codeBean.getData().getMsgcode() == 0) {
                        // father_id is turned into a string with + "" so the caller reads both
                        // extras as strings.
                        setResult(101, new Intent().putExtra("father_bind", "1")
                                .putExtra("father_id", codeBean.getData().getData().getId() + ""));
                        finish();
                    } else {
                        ToastUtil.makeToast(mInstance, codeBean.getData().getMsg());
                    }
                } catch (Exception e) {
                    // A null body or malformed JSON ends here with the dialog already closed and
                    // no toast shown.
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
