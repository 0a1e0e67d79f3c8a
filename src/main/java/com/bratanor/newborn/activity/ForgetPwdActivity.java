/*
 * Resets a password by SMS code. onClick reads the trimmed phone first for every button.
 * getCode_tv validates the phone and requests an SMS through api_sms. sure_tv checks the phone, a
 * non-empty code, a password of at least six characters and a matching confirmation, in that
 * order, and stops at the first failure with a toast. Both requests go to the inherited
 * sendForMsg, with false for the code request and true for the change.
 */
package com.bratanor.newborn.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.StringUtils;
import com.bratanor.newborn.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码（LoginActivity 以 flag "forget" 打开）：手机号 + 短信验证码 + 两次新密码，
 * 不带 token 调 api/auth/changpwd。
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText mobileEt;
    private EditText codeEt;
    private EditText newPwdEt;
    private EditText sureNewPwdEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("忘记密码");
        mobileEt = findViewById(R.id.mobile_et);
        codeEt = findViewById(R.id.code_et);
        newPwdEt = findViewById(R.id.newPwd_et);
        sureNewPwdEt = findViewById(R.id.sureNewPwd_et);
        findViewById(R.id.left_back).setOnClickListener(this);
        findViewById(R.id.getCode_tv).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The phone is read before the switch, even for left_back, because both other branches
        // need it.
        String mobile = mobileEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.getCode_tv:
                if (!StringUtils.isPhoneNumberValid(mobile)) {
                    ToastUtil.makeToast(mInstance, getString(R.string.mobile_error));
                    return;
                }
                sendForMsg(ApiManager.getInstence().getDailyService().api_sms(mobile), false);
                break;
            case R.id.sure_tv:
                String pwd = newPwdEt.getText().toString().trim();
                if (!StringUtils.isPhoneNumberValid(mobile)) {
                    ToastUtil.makeToast(mInstance, getString(R.string.mobile_error));
                    return;
                }
                if (TextUtils.isEmpty(codeEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, "请输入验证码");
                    return;
                }
                // Length is measured after trimming, so "12345" fails and "123456" passes.
                if (pwd.length() < 6) {
                    ToastUtil.makeToast(mInstance, getString(R.string.input_pwd_hint1));
                    return;
                }
                // The confirmation is trimmed before comparison, so spaces at either end do not
                // cause a mismatch.
                if (!pwd.equals(sureNewPwdEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, "两次密码不一致");
                    return;
                }
                // Only the first password is sent; the confirmation was checked on the device.
                Map<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("code", codeEt.getText().toString().trim());
                map.put("password", pwd);
                // 未登录，没有 token：Authorization 只有 "Bearer"。
                sendForMsg(ApiManager.getInstence().getDailyService().changpwd("Bearer", map), true);
                break;
        }
    }
}
