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
import com.bratanor.newborn.utils.AppManager;
import com.bratanor.newborn.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base screen that inflates the subclass layout into a ViewStub inside activity_base, binds views
 * with ButterKnife, then calls initData().
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView{

    public Activity mInstance;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view is inflated, so sizes are scaled against a 1080x1920 design.
        AutoUtils.setSize(BaseActivity.this,false, 1080,1920);
        setContentView(R.layout.activity_base);
        AppManager.getAppManager().addActivity(this);
        mInstance = this;
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_content);
        // The layout resource must be set before inflate(), and a ViewStub can be inflated only
        // once.
        viewStub.setLayoutResource(getLayoutId());
        View view = viewStub.inflate();
        AutoUtils.auto(view);
        // Binding happens after the stub is inflated so the subclass layout's views exist;
        // initData() then runs with bound fields.
        bind = ButterKnife.bind(this);
        initData();
    }

    public void goToNextActivity(Class<?> cls) {
        startActivity(new Intent(this,cls));
        // Finishes this screen so Back does not return to it.
        finish();
    }

    public void goToActivity(Class<?> cls){
        startActivity(new Intent(this,cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // bind stays null if onCreate did not get as far as binding.
        if (bind != null) {
            bind.unbind();
        }
        AppManager.getAppManager().finishActivity(this);
    }
}
