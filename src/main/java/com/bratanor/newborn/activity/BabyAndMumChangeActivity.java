/*
 * Shows one day's baby or mother change article. initData reads the int extra type and day_num,
 * shows a loading dialog, and posts both to change_changeIndex with a Bearer token read from
 * SPUtils. The callback cancels the dialog, parses the body with Gson into BabyAndMumChangeBean,
 * and on code 1 fills the article title, content and image; any other code toasts the server
 * message.
 */
package com.bratanor.newborn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.BabyAndMumChangeBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.https.Constants;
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
 * 宝宝变化 / 妈妈变化（YunYuBaoJianFragment 传入 type 0 宝宝 / 1 妈妈 和 day_num）：
 * 当天的标题、内容和图片。
 */
public class BabyAndMumChangeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_and_mum_change;
    }

    @Override
    public void initData() {
        // A missing extra defaults to 0, so the screen shows the baby title; any value other than
        // 0 shows the mother title.
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.title_tv)).setText(type == 0 ? "宝宝变化" : "妈妈变化");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.load));
        Map<String, String> map = new HashMap<>();
        // Both values are sent as strings, so a missing day_num goes out as "0".
        map.put("type", type + "");
        map.put("day_num", getIntent().getIntExtra("day_num", 0) + "");
        ApiManager.getInstence().getDailyService().change_changeIndex("Bearer " + SPUtils.getString(mInstance, "token", ""), map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The dialog is cancelled before reading and parsing, so it closes
                            // even when those steps throw and the catch below only prints the
                            // trace.
                            ViewUtils.cancelLoadingDialog();
                            String result = response.body().string();
                            Logger.getLogger().e("------" + result);
                            BabyAndMumChangeBean bean = new Gson().fromJson(result, BabyAndMumChangeBean.class);
                            if (bean.getCode() == 1) {
                                ((TextView) findViewById(R.id.article_title_tv)).setText(bean.getData().getTitle());
                                ((TextView) findViewById(R.id.content_tv)).setText(bean.getData().getContent());
                                // The image field is appended to Constants.IP1 as it stands, so
                                // the server must return a path relative to that base.
                                Glide.with(mInstance).load(Constants.IP1 + bean.getData().getImage()).into((ImageView) findViewById(R.id.content_iv));
                            } else {
                                ToastUtil.makeToast(mInstance, bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure the dialog is closed and a generic string resource
                        // is toasted; there is no retry.
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                    }
                });
    }
}
