/*
 * Login screen: it checks the typed mobile number and password, posts them to the login service,
 * and on success saves the returned user id and token to shared preferences before moving on to
 * MainActivity. Clicks on the three text views arrive through the bound onClick, and only the
 * login path reaches initLogin, which runs the request asynchronously and reports each outcome as
 * a toast. The saved "token" is what MainActivity and ModifyPwdActivity later send as a Bearer
 * header.
 */
package com.bratanor.newborn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.LoginBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.AgreementDialogUtils;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.StatusBarUtil;
import com.bratanor.newborn.utils.StringUtils;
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

public class LoginActivity extends BaseActivity{

    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.pwd_et)
    EditText pwdEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        StatusBarUtil.setTranslucentStatus(mInstance);
        // The agreement notice shows whenever the "load" preference is missing or stored as an
        // empty string, since "" is also the default passed in.
        if (SPUtils.getString(mInstance,"load","").equals("")) {
            AgreementDialogUtils.showNoticeDialog(mInstance, "");
       }
    }

    @OnClick({R.id.forget_tv, R.id.login_tv,R.id.register_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_tv:
                startActivity(new Intent(mInstance,ForgetPwdActivity.class).putExtra("flag","forget"));
                break;
            case R.id.register_tv:
                goToActivity(RegisterActivity.class);
                break;
            case R.id.login_tv:
                // Checks run in this order, and the first failure toasts and returns, so only one
                // message shows at a time. Both fields are trimmed, so a password typed as "
                // 12345 " counts as 5 characters and fails the length check below.
                if (TextUtils.isEmpty(accountEt.getText().toString().trim())){
                    ToastUtil.makeToast(mInstance,getString(R.string.input_account_hint));
                    return;
                }
                if (!StringUtils.isPhoneNumberValid(accountEt.getText().toString().trim())){
                    ToastUtil.makeToast(mInstance,getString(R.string.mobile_error));
                    return;
                }
                if (TextUtils.isEmpty(pwdEt.getText().toString().trim())){
                    ToastUtil.makeToast(mInstance,getString(R.string.input_pwd_hint));
                    return;
                }
                if (pwdEt.getText().toString().trim().length()<6){
                    ToastUtil.makeToast(mInstance,getString(R.string.input_pwd_hint1));
                    return;
                }
                initLogin();
                break;
        }
    }
    /**
     * Builds the form map from the same trimmed values that were validated, so what is checked is
     * what is sent.
     */
    private void initLogin(){
        Map<String,String> map = new HashMap<>();
        map.put("mobile",accountEt.getText().toString().trim());
        map.put("password",pwdEt.getText().toString().trim());
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.load));
        ApiManager.getInstence().getDailyService().login(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
              try {
                  // The dialog is dismissed before the body is read, so it also closes when
                  // reading or parsing throws. A null body or malformed JSON ends in the catch and
                  // shows the generic failure toast.
                  ViewUtils.cancelLoadingDialog();
                  String result= response.body().string();
                  LoginBean bean= new Gson().fromJson(result,LoginBean.class);
                  // A code of 1 means success; any other code shows the server's msg text instead.
                  if (bean.getCode()==1){
                      ToastUtil.makeToast(mInstance,"登录成功");
                      // user_id and token are written before navigating, so the next screen can
                      // read them.
                      SPUtils.setString(mInstance,"user_id",bean.getData().getUser().getId()+"");
                      SPUtils.setString(mInstance,"token",bean.getData().getToken());
                      goToNextActivity(MainActivity.class);

                  }else {
                      ToastUtil.makeToast(mInstance,bean.getMsg());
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
