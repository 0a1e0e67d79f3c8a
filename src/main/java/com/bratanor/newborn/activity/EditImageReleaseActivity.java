/*
 * Publishes one local image with a caption in two chained requests. The first sends the image file
 * as Base64 to "Personal.MultiBase64Upload". On success its returned string is handed to
 * initRelease, which sends the caption and that string to "Personal.SavePost". A single loading
 * dialog covers both calls: it is opened before the upload and dismissed on every exit path of
 * either one. The intent's flag doubles as the screen title and selects the post's category.
 */
package com.bratanor.newborn.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.CodeBean;
import com.bratanor.newborn.bean.UpLoadImagesBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.StringUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditImageReleaseActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.release_trends_add)
    ImageView releaseTrendsAdd;

    /**
     * All three values come from the launching intent's extras; path is a local file path, read
     * both for the preview and for the upload.
     */
    private String path, flag, parent_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_image_release;
    }

    @Override
    public void initData() {
        rightTv.setText("发布");
        rightTv.setVisibility(View.VISIBLE);
        // getExtras() is used directly, so the activity depends on being started with an extras
        // bundle.
        Bundle bundle = getIntent().getExtras();
        flag = bundle.getString("flag");
        path = bundle.getString("path");
        parent_id = bundle.getString("parent_id");
        // The flag text is shown as the title and is later matched against fixed strings in
        // initRelease.
        titleTv.setText(flag);
        Glide.with(mInstance).load(path).into(releaseTrendsAdd);
    }

    @OnClick({R.id.left_back, R.id.right_icon_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.right_icon_ll:
                initUpLoad();
                break;
        }
    }

    //上传图片
    private void initUpLoad() {
        // Opened here and dismissed only by the callbacks, so it stays up across both chained
        // requests.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        Map<String, String> map = new HashMap<>();
        map.put("service", "Personal.MultiBase64Upload");
        // The image is decoded in full and Base64-encoded on the main thread before the request is
        // queued.
        map.put("images", StringUtils.bitmapToBase64(BitmapFactory.decodeFile(path)));
        Call<ResponseBody> call = ApiManager.getInstence().getDailyService().All_JK(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("-------" + string);
                    UpLoadImagesBean bean = new Gson().fromJson(string, UpLoadImagesBean.class);
                    // Only a ret of 200 with a msgcode of 0 continues to the post step. Every
                    // other outcome closes the dialog here.
                    if (bean.getRet() == 200) {
                        ToastUtil.makeToast(mInstance, bean.getData().getMsg());
                        if (bean.getData().getMsgcode() == 0) {
                            // The dialog stays open while the post request runs. Video is passed
                            // as empty, so the post step leaves that key out.
                            initRelease(bean.getData().getData().getStr(), "");
                        } else {
                            ViewUtils.cancelLoadingDialog();
                        }
                    } else {
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(mInstance, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An unreadable body or bad JSON closes the dialog without a message.
                    ViewUtils.cancelLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    //发布动态
    private void initRelease(String images, String video) {
        // Runs only after a successful upload, and initRelease closes the loading dialog that
        // initUpLoad opened.
        Map<String, String> map = new HashMap<>();
        map.put("service", "Personal.SavePost");
        map.put("user_id", SPUtils.getString(mInstance, "user_id", ""));
        map.put("content", contentEt.getText().toString());
        // Empty values are left out of the map entirely rather than sent as blank fields.
        if (!TextUtils.isEmpty(images)) {
            map.put("images", images);
        }
        if (!TextUtils.isEmpty(video)) {
            map.put("video", video);
        }
        //父级
        map.put("relation_id", parent_id);
        // "成长档案" gives type 1 and "宝宝风采" gives type 0, both with is_zhuanshu "0". Any other flag
        // gives type 0 with is_zhuanshu "1".
        if (flag.equals("成长档案")) {
            //发布到成长档案
            map.put("type", "1");
            //0：否 1：是
            map.put("is_zhuanshu", "0");
        } else if (flag.equals("宝宝风采")) {
            map.put("type", "0");
            map.put("is_zhuanshu", "0");
        } else {
            map.put("type", "0");
            //0：否 1：是
            map.put("is_zhuanshu", "1");
        }
        Call<ResponseBody> call = ApiManager.getInstence().getDailyService().All_JK(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Closed first so that it goes away even if reading or parsing the body
                    // throws.
                    ViewUtils.cancelLoadingDialog();
                    String string = response.body().string();
                    Logger.getLogger().e("-------" + string);
                    CodeBean bean = new Gson().fromJson(string, CodeBean.class);
                    if (bean.getRet() == 200) {
                        ToastUtil.makeToast(mInstance, bean.getData().getMsg());
                        if (bean.getData().getMsgcode() == 0) {
                            // The screen closes only when the post is confirmed. On any other
                            // result the user stays with the text still in place.
                            finish();
                        }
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
}
