/*
 * Base for activities. onCreate inflates activity_base, swaps the subclass layout from getLayoutId
 * into the view_content ViewStub, scales it for a 1080×1920 design, binds ButterKnife and only
 * then calls initData, so views are bound before any subclass setup runs. Each activity is added
 * to AppManager on create and removed in onDestroy. onDestroy also unbinds the views and
 * unregisters from EventBus. sendForMsg wraps a request whose answer is only a message.
 */
package com.bratanor.newborn.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.utils.AppManager;
import com.bratanor.newborn.utils.AutoUtils;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView{

    /**
     * Set to this activity in onCreate and used as the Context inside request callbacks.
     */
    public Activity mInstance;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before AutoUtils.auto(view) below, so the inflated views are scaled against a
        // 1080×1920 design size.
        AutoUtils.setSize(BaseActivity.this,false, 1080,1920);
        setContentView(R.layout.activity_base);
        AppManager.getAppManager().addActivity(this);
        mInstance = this;
        ViewStub viewStub = findViewById(R.id.view_content);
        // getLayoutId must return a valid layout here, because a ViewStub can be inflated only
        // once and is replaced by that layout.
        viewStub.setLayoutResource(getLayoutId());
        View view = viewStub.inflate();
        AutoUtils.auto(view);
        // Must follow the inflate: the subclass's bound views live in the layout that was just
        // placed into the stub.
        bind = ButterKnife.bind(this);
        initData();
    }

    public void goToNextActivity(Class<?> cls) {
        startActivity(new Intent(this,cls));
        // Closes the current screen, so pressing back from the new one does not return here.
        finish();
    }

    public void goToActivity(Class<?> cls){
        startActivity(new Intent(this,cls));
    }

    /**
     * Sends a request whose answer is a BaseJson and shows its msg; when finishOnSuccess is set, a
     * code of 1 closes this screen (register and password reset go back to login).
     */
    protected void sendForMsg(Call<ResponseBody> call, final boolean finishOnSuccess) {
        // The loading dialog opened here is closed in both onResponse and onFailure.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.load));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Closed before parsing, so the dialog goes away even when reading or parsing
                    // the body throws into the catch below.
                    ViewUtils.cancelLoadingDialog();
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    BaseJson json = new Gson().fromJson(result, BaseJson.class);
                    ToastUtil.makeToast(mInstance, json.getMsg());
                    if (finishOnSuccess && json.getCode() == 1) {
                        finish();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registering the activity with AppManager in onCreate; together they keep the
        // manager's list in step with live screens.
        EventBus.getDefault().unregister(this);
        if (bind != null) {
            bind.unbind();
        }
        AppManager.getAppManager().finishActivity(this);
    }
}
