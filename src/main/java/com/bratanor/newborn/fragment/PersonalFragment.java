/*
 * Shows the signed-in user's profile and a support contact, and routes taps on the page's entries
 * to other screens or actions. The support text is fetched once in onBaseCreate, while the profile
 * is fetched again on resume and whenever the page is shown after being hidden. The last accepted
 * profile is kept in userData for later taps. onClikc switches on the tapped view's id. logout and
 * the two document entries call the server first, with a loading dialog open meanwhile. Every
 * network failure shows the same toast.
 */
package com.bratanor.newborn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.BabyActivity;
import com.bratanor.newborn.activity.CodeActivity;
import com.bratanor.newborn.activity.LoginActivity;
import com.bratanor.newborn.activity.ModifyPwdActivity;
import com.bratanor.newborn.activity.ParentImageActivity;
import com.bratanor.newborn.activity.PersonalActivity;
import com.bratanor.newborn.activity.PersonalDadActivity;
import com.bratanor.newborn.base.BaseFragment;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.bean.ConfigBean;
import com.bratanor.newborn.bean.KefuBean;
import com.bratanor.newborn.bean.UserDataBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;
import com.bratanor.newborn.views.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心：头像、昵称、会员等级、手机号（Login.GErenxinxi）和客服联系方式（kefu），以及各项入口。
 */
public class PersonalFragment extends BaseFragment {

    /**
     * The callbacks below write into these views, so they must be bound before any reply arrives.
     */
    CircleImageView headIv;
    TextView nicknameTv;
    TextView levelTv;
    TextView mobileTv;
    ImageView codeIv;
    TextView lxfsTv;
    /**
     * The last profile received with ret 200 and msgcode 0. It stays null until then, and a later
     * failed or rejected reply keeps the previous value.
     */
    private UserDataBean.DataBeanX.DataBean userData;

    @Override
    public int getLayout() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // Support details load once per view creation, unlike the profile, which reloads in
        // onResume and onHiddenChanged.
        initKefu();
    }

    /**
     * 每次回到本页（从个人资料返回、切回本标签）都重新取用户资料，显示修改后的内容。
     */
    @Override
    public void onResume() {
        super.onResume();
        initUserData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible reloads; hiding does nothing.
        if (!hidden) {
            initUserData();
        }
    }

    /**
     * Dispatches by view id. Several ids can share one target, and an id not listed reaches
     * default and does nothing.
     */
    public void onClikc(View view) {
        switch (view.getId()) {
            case R.id.personal_ll:
                mActivity.goToActivity(PersonalActivity.class);
                break;
            // All three ids open the same CodeActivity.
            case R.id.code_ll:
            case R.id.chongzhi_tv:
            case R.id.qwcz_iv:
                mActivity.goToActivity(CodeActivity.class);
                break;
            case R.id.setting_ll:
                mActivity.goToActivity(ModifyPwdActivity.class);
                break;
            // setting_ll1 logs out rather than opening a screen.
            case R.id.setting_ll1:
                logout();
                break;
            case R.id.dad_ll:
                // 资料到达之前点击不做任何事：宝爸页需要 father_bind、father_id。
                if (userData != null) {
                    startActivity(new Intent(mActivity, PersonalDadActivity.class)
                            .putExtra("father_bind", userData.getFather_bind())
                            .putExtra("father_id", userData.getFather_id()));
                }
                break;
            case R.id.mum_ll:
                // 宝妈即当前用户。
                startActivity(new Intent(mActivity, ParentImageActivity.class).putExtra("mather_id", SPUtils.getString(mActivity, "user_id", "")));
                break;
            case R.id.baby_ll:
                startActivity(new Intent(mActivity, BabyActivity.class).putExtra("type", "0"));
                break;
            // Both document entries go through showConfig with the config name to request and the
            // dialog title.
            case R.id.yhxy_tv:
                showConfig("user_agreement", "用户协议");
                break;
            case R.id.yszc_tv:
                showConfig("privacy_policy", "隐私政策");
                break;
            default:
                // address_ll：代码里没有收货地址页。
                break;
        }
    }

    /**
     * Posts the saved user_id to All_JK. Only a reply with ret 200 and inner msgcode 0 updates
     * userData and the four views; any other reply leaves them as they were.
     */
    private void initUserData() {
        Map<String, String> map = new HashMap<>();
        map.put("service", "Login.GErenxinxi");
        map.put("user_id", SPUtils.getString(mActivity, "user_id", ""));
        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    UserDataBean userDataBean = new Gson().fromJson(result, UserDataBean.class);
                    if (userDataBean.getRet() == 200 && userDataBean.getData().getMsgcode() == 0) {
                        userData = userDataBean.getData().getData();
                        // An empty or null nickname shows 未设置. Level "1" shows 会员, and any other
                        // value, null included, shows 普通用户.
                        nicknameTv.setText(TextUtils.isEmpty(userData.getNickname()) ? "未设置" : userData.getNickname());
                        levelTv.setText("1".equals(userData.getLevel()) ? "会员" : "普通用户");
                        mobileTv.setText(userData.getMobile());
                        // head_pic is handed to Glide as given, with no host prefix added.
                        Glide.with(mActivity).load(userData.getHead_pic()).into(headIv);
                    }
                } catch (Exception e) {
                    // Any exception, e.g. a missing body or data, is only printed; views already
                    // set keep their text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.makeToast(mActivity, mActivity.getString(R.string.onFailure));
            }
        });
    }

    /**
     * Unlike the All_JK call above, kefu signals success with code 1; any other code leaves lxfsTv
     * untouched.
     */
    private void initKefu() {
        ApiManager.getInstence().getDailyService().kefu().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    KefuBean kefuBean = new Gson().fromJson(result, KefuBean.class);
                    if (kefuBean.getCode() == 1) {
                        lxfsTv.setText("联系方式：" + kefuBean.getData().getMobile());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.makeToast(mActivity, mActivity.getString(R.string.onFailure));
            }
        });
    }

    /**
     * 退出登录：token 作废后清除本地的 token、user_id，回到登录页并关闭主页。
     */
    private void logout() {
        // The loading dialog opened here is closed first in both callbacks, before the body is
        // read, so it never outlives the reply or failure.
        ViewUtils.createLoadingDialog(mActivity, "加载");
        ApiManager.getInstence().getDailyService().auth_cancel("Bearer " + SPUtils.getString(mActivity, "token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    BaseJson baseJson = new Gson().fromJson(result, BaseJson.class);
                    // On any other code the server's msg is shown and the saved token and user_id
                    // stay as they were.
                    if (baseJson.getCode() == 1) {
                        // Credentials are blanked before goToNextActivity, so nothing after the
                        // switch reads the old token.
                        SPUtils.setString(mActivity, "token", "");
                        SPUtils.setString(mActivity, "user_id", "");
                        mActivity.goToNextActivity(LoginActivity.class);
                    } else {
                        ToastUtil.makeToast(mActivity, baseJson.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mActivity, mActivity.getString(R.string.onFailure));
            }
        });
    }

    /**
     * 用户协议 / 隐私政策：getConfigByName 取 HTML 文本，在对话框里显示。
     */
    private void showConfig(String name, final String title) {
        // title is final so the anonymous callback can use it. This dialog, like logout's, is
        // closed before parsing in both callbacks.
        ViewUtils.createLoadingDialog(mActivity, "加载");
        ApiManager.getInstence().getDailyService().getConfigByName(name).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    ConfigBean configBean = new Gson().fromJson(result, ConfigBean.class);
                    // Only code 1 opens the dialog; any other code closes the loader and shows
                    // nothing.
                    if (configBean.getCode() == 1) {
                        // Html.fromHtml turns the value's markup into styled text, so tags appear
                        // as formatting, not literally; the button just closes the dialog.
                        new AlertDialog.Builder(mActivity).setTitle(title)
                                .setMessage(Html.fromHtml(configBean.getData().getValue()))
                                .setPositiveButton("确定", null).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mActivity, mActivity.getString(R.string.onFailure));
            }
        });
    }
}
