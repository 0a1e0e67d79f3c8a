/*
 * Lets the user write a text-only post and send it to the server's "Personal.SavePost" service.
 * initData reads three intent extras that decide the post's relation and category. The send tap
 * checks that the text isn't blank, then initRelease builds the form map and enqueues the request.
 * On a success code the text box is cleared and the list screen opens with the same three extras.
 * The header's right control opens that list screen directly.
 */
package com.bratanor.newborn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class DashijiReleaseActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.fb_tv)
    TextView fbTv;
    @BindView(R.id.content_et)
    EditText contentEt;

    /**
     * Copied from the launching intent in initData and reused both for the request and when
     * forwarding to the list screen.
     */
    private String flag, father_id, mather_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dashiji_release;
    }

    @Override
    public void initData() {
        titleTv.setText("发布大事记");
        rightTv.setText("记录");
        rightTv.setVisibility(View.VISIBLE);
        // Any extra the caller omits comes back null and is passed on unchanged to the request and
        // the forwarded intent.
        flag = getIntent().getStringExtra("flag");
        father_id = getIntent().getStringExtra("father_id");
        mather_id = getIntent().getStringExtra("mather_id");
    }

    @OnClick({R.id.left_back, R.id.fb_tv, R.id.right_icon_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.fb_tv:
                // Trimming means text that is only spaces counts as empty and is rejected before
                // any request is made.
                if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, getString(R.string.input_content));
                } else {
                    initRelease();
                }
                break;
            case R.id.right_icon_ll:
                // Opens the list screen with the same three extras, so it shows the context this
                // post would belong to.
                startActivity(new Intent(mInstance,
                        DashijiActivity.class).putExtra("father_id", father_id)
                        .putExtra("mather_id", mather_id)
                        .putExtra("flag", flag));
                break;
        }
    }

    //发布
    private void initRelease() {
        // Every value is sent as a string, including the numeric codes "0" to "4".
        Map<String, String> map = new HashMap<>();
        map.put("service", "Personal.SavePost");
        map.put("user_id", SPUtils.getString(mInstance, "user_id", ""));
        map.put("content", contentEt.getText().toString());
        // The father id takes precedence over the mother id. With an empty father_id and a
        // mather_id of "12", relation_id is "12". With both empty it is "0".
        if (!TextUtils.isEmpty(father_id)) {
            //爸爸id
            map.put("relation_id", father_id);
        } else if (!TextUtils.isEmpty(mather_id)) {
            //妈妈id
            map.put("relation_id", mather_id);
        } else {
            //无id
            map.put("relation_id", "0");
        }
        // Chooses the category from flag: "fengcai" gives type 3, "dangan" gives type 4, and both
        // send is_zhuanshu "0". Any other value gives type 2 with is_zhuanshu "1".
        if (flag.equals("fengcai") || flag.equals("dangan")) {
            if (flag.equals("fengcai")) {
                //发布到风采页
                map.put("type", "3");
            } else {
                //发布到成长档案
                map.put("type", "4");
            }
            //0：否 1：是
            map.put("is_zhuanshu", "0");
        } else {
            //0：否 1：是
            map.put("is_zhuanshu", "1");
            //4成长档案,3风采,2动态
            map.put("type", "2");
        }
        // enqueue runs the call off the main thread, and Retrofit delivers both callbacks on the
        // main thread, so the views can be touched in them.
        Call<ResponseBody> call = ApiManager.getInstence().getDailyService().All_JK(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String string = response.body().string();
                    Logger.getLogger().e("-------" + string);
                    CodeBean bean = new Gson().fromJson(string, CodeBean.class);
                    // A ret of 200 means the server handled the request. The msgcode inside data
                    // separately reports whether the save succeeded, with 0 meaning it did.
                    if (bean.getRet() == 200) {
                        ToastUtil.makeToast(mInstance, bean.getData().getMsg());
                        if (bean.getData().getMsgcode() == 0) {
                            // The box is cleared before the list screen opens, so returning here
                            // doesn't offer the same text for a second post.
                            contentEt.setText("");
                            startActivity(new Intent(mInstance,
                                    DashijiActivity.class).putExtra("father_id", father_id)
                                    .putExtra("mather_id", mather_id)
                                    .putExtra("flag", flag));
                        }
                    }
                } catch (Exception e) {
                    // An unreadable body or bad JSON prints a trace and shows the failure.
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
