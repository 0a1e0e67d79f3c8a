/*
 * Creates an account with an SMS code. Butter Knife injects the fields from their @BindView ids,
 * and the @OnClick method handles the back, code and confirm buttons. The code button validates
 * the phone and sends api_sms with false. The confirm button checks the nickname, phone, code,
 * password length and repeated password in turn, stops at the first failure with a toast, then
 * sends all five values through register to the inherited sendForMsg with true.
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 注册：短信验证码 + 昵称、手机号、两次密码，成功后回到登录页。
 */
public class RegisterActivity extends BaseActivity {

    /**
     * These fields must be bound before initData runs, because initData uses titleTv directly.
     */
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.nc_et)
    EditText ncEt;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.getCode_tv)
    TextView getCodeTv;
    @BindView(R.id.newPwd_et)
    EditText newPwdEt;
    @BindView(R.id.sureNewPwd_et)
    EditText sureNewPwdEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        titleTv.setText("注册");
    }

    /**
     * One handler serves three ids. The switch picks the action, and the phone is read first
     * because both network branches need it.
     */
    @OnClick({R.id.getCode_tv, R.id.left_back, R.id.sure_tv})
    public void onViewClicked(View view) {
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
                if (TextUtils.isEmpty(ncEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, "请输入昵称");
                    return;
                }
                if (!StringUtils.isPhoneNumberValid(mobile)) {
                    ToastUtil.makeToast(mInstance, getString(R.string.mobile_error));
                    return;
                }
                if (TextUtils.isEmpty(codeEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, "请输入验证码");
                    return;
                }
                // Length is measured after trimming, so " 12345 " still fails.
                if (pwd.length() < 6) {
                    ToastUtil.makeToast(mInstance, getString(R.string.input_pwd_hint1));
                    return;
                }
                if (!pwd.equals(sureNewPwdEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, "两次密码不一致");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("nickname", ncEt.getText().toString().trim());
                map.put("mobile", mobile);
                map.put("code", codeEt.getText().toString().trim());
                map.put("password", pwd);
                // The confirmation is sent as well, under password_confirmation, after the local
                // equality check.
                map.put("password_confirmation", sureNewPwdEt.getText().toString().trim());
                // register receives no Authorization value, only the field map.
                sendForMsg(ApiManager.getInstence().getDailyService().register(map), true);
                break;
        }
    }
}
