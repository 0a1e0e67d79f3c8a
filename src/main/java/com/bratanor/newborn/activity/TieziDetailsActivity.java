/*
 * Shows one post's details and lets the user like it, comment on it, delete it and share a link.
 * initData reads the post id from the intent and calls initContent, whose response goes to setData
 * to fill in the text, counts, author, delete icon, image grid and comment list. A successful like
 * or comment calls initContent again to redisplay the post, while a successful delete finishes the
 * screen. The activity is registered on the default EventBus: a posted "update" string triggers a
 * reload, and going back posts its own id as a string. Every request sends the saved token as a
 * Bearer header.
 */
package com.bratanor.newborn.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.TieziImageAdapter;
import com.bratanor.newborn.adapter.TieziPlAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.bean.TeiziDetailsBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.utils.AutoUtils;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.Util;
import com.bratanor.newborn.utils.ViewUtils;
import com.bratanor.newborn.views.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TieziDetailsActivity extends BaseActivity {

    TextView titleTv;
    TextView timeTv;
    TextView contentTv;
    TextView likeNumTv;
    TextView commentNumTv;
    RecyclerView recyclerView;
    CircleImageView contentIv;
    TextView nicknameTv;
    RecyclerView plRecycler;
    ImageView likeNumIv;
    ImageView commentNumIv;
    ImageView delIv;

    /**
     * id is the post id from the intent, or 0 if the extra is absent. user_id is the author's id,
     * set by setData and sent as target_user_id with a new comment.
     */
    private int id, user_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tiezi_details;
    }

    @Override
    public void initData() {

        titleTv.setText("详情");

        EventBus.getDefault().register(this);

        id = getIntent().getIntExtra("id", 0);

        // The dialog opened here is closed in initContent's callback.
        ViewUtils.createLoadingDialog(mInstance, "加载");

        initContent();
    }

    /**
     * Like and comment each have an icon and a text view that lead to the same action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_ll:

                // Builds a web page message with the app name as its title and a thumbnail made
                // from the app logo, then sends it to the timeline scene through the WeChat SDK.
                IWXAPI api = WXAPIFactory.createWXAPI(mInstance, "WECHAT_APP_ID", false);

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://app.example/web/download";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = getResources().getString(R.string.app_name);
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
                msg.thumbData = Util.bmpToByteArray(thumb, true);  // 设置缩略图
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);

                break;
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.like_num_iv:
            case R.id.like_num_tv:
                initLike();
                break;
            case R.id.comment_num_tv:
            case R.id.comment_num_iv:
                showPlDialog();
                break;
            case R.id.del_iv:

                // Deletion runs only from the positive button; the negative button just closes the
                // dialog.
                new AlertDialog.Builder(mInstance).setMessage("确定删除吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                initDel();

                            }
                        }).setNegativeButton("取消", null).create().show();

                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Posts the post id as a String (id 42 becomes "42") before leaving. This activity's own
        // setEvent also receives it but ignores anything other than "update".
        EventBus.getDefault().post(id + "");

        super.onBackPressed();
    }

    private String buildTransaction(final String type) {
        // The type "webpage" yields "webpage" followed by the current milliseconds; a null type
        // yields the milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds a one-field comment dialog whose release button either sends the comment or just
     * closes the dialog.
     */
    private void showPlDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.layout_pl_dialog, null);

        AutoUtils.auto(dialogView);

        EditText contentEt = dialogView.findViewById(R.id.content_et);
        TextView releaseTv = dialogView.findViewById(R.id.release_tv);

        Dialog dialog = new Dialog(mInstance, R.style.transparentFrameWindowStyle1);
        dialog.setContentView(dialogView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        releaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank or whitespace-only input closes the dialog without a request; otherwise
                // the untrimmed text is sent.
                if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {

                    dialog.dismiss();

                } else {

                    dialog.dismiss();

                    initRelease(contentEt.getText().toString());
                }
            }
        });

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogFragmentAnimation);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // The window spans the full width at content height, shifted vertically by the display
        // height. onWindowAttributesChanged below applies these values.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void initRelease(String content) {
        ViewUtils.createLoadingDialog(mInstance, "加载");

        // pid is always "0" here. target_user_id is the author id from the last setData, or 0 if
        // no detail has loaded yet.
        Map<String, String> map = new HashMap();
        map.put("topic_id", id + "");
        map.put("pid", "0");
        map.put("content", content);
        map.put("target_user_id", user_id + "");

        ApiManager.getInstence().getDailyService().comment_add("Bearer " + SPUtils.getString(mInstance, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();

                    Logger.getLogger().e("-----" + json);

                    BaseJson baseJson = new Gson().fromJson(json, BaseJson.class);

                    // On success the loading dialog stays open; the initContent response closes it
                    // after the reload.
                    if (baseJson.getCode() == 1) {

                        ToastUtil.makeToast(mInstance, "操作成功");

                        initContent();

                    } else {
                        // No reload follows on these paths, so the dialog is closed here.
                        ViewUtils.cancelLoadingDialog();

                        ToastUtil.makeToast(mInstance, baseJson.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();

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

    private void initDel() {
        ViewUtils.createLoadingDialog(mInstance, "加载");

        Map<String, String> map = new HashMap();
        map.put("id", id + "");

        ApiManager.getInstence().getDailyService().topic_del("Bearer " + SPUtils.getString(mInstance, "token", ""),
                map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed straight away because no reload follows: success finishes the screen.
                ViewUtils.cancelLoadingDialog();

                try {
                    String json = response.body().string();

                    Logger.getLogger().e("-----" + json);

                    BaseJson baseJson = new Gson().fromJson(json, BaseJson.class);

                    if (baseJson.getCode() == 1) {

                        ToastUtil.makeToast(mInstance, "操作成功");

                        // finish does not pass through onBackPressed, so no id event is posted
                        // after a delete.
                        finish();

                    } else {

                        ToastUtil.makeToast(mInstance, baseJson.getMsg());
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

    private void initLike() {
        ViewUtils.createLoadingDialog(mInstance, "加载");

        Map<String, String> map = new HashMap();
        map.put("id", id + "");

        ApiManager.getInstence().getDailyService().topic_like("Bearer " + SPUtils.getString(mInstance, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();

                    Logger.getLogger().e("-----" + json);

                    BaseJson baseJson = new Gson().fromJson(json, BaseJson.class);

                    // As with comments, a successful like leaves the dialog open for initContent
                    // to close.
                    if (baseJson.getCode() == 1) {

                        ToastUtil.makeToast(mInstance, "操作成功");

                        initContent();

                    } else {
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(mInstance, baseJson.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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

    private void initContent() {

        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("type", "0");

        ApiManager.getInstence().getDailyService().topic_detail("Bearer " + SPUtils.getString(mInstance, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Closes whichever loading dialog is open, whether it came from initData,
                    // initRelease or initLike.
                    ViewUtils.cancelLoadingDialog();

                    String json = response.body().string();

                    Logger.getLogger().e("-------" + json);

                    TeiziDetailsBean teiziDetailsBean = new Gson().fromJson(json, TeiziDetailsBean.class);

                    // Any code other than 1 leaves the screen unchanged and shows no message.
                    if (teiziDetailsBean.getCode() == 1) {

                        setData(teiziDetailsBean.getData());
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

    private void setData(TeiziDetailsBean.DataBean dataBean) {

        // Kept for the next comment request, which sends it as target_user_id.
        user_id = dataBean.getUser_id();

        // Shows the creation time, five spaces, then the view count with its suffix.
        timeTv.setText(dataBean.getCreated_at() + "     " + dataBean.getView_num() + "人看过");
        contentTv.setText(dataBean.getContent());
        likeNumTv.setText("" + dataBean.getLike_num());
        commentNumTv.setText("" + dataBean.getComment_num());

        if (dataBean.getIsLike() == 1) {
            likeNumIv.setBackgroundResource(R.mipmap.ic_like_click);
        } else {
            likeNumIv.setBackgroundResource(R.mipmap.ic_like_unclick);
        }

        // When is_hidden is 1 the nickname is replaced, and the avatar below is left empty.
        if (dataBean.getIs_hidden() == 1) {

            nicknameTv.setText("匿名");
        } else {
            nicknameTv.setText(dataBean.getUser().getNickname());
        }

        // The delete icon shows only when the saved user_id string equals the author id as text; a
        // saved "15" matches author 15.
        if (SPUtils.getString(mInstance, "user_id", "").equals("" + dataBean.getUser_id())) {
            delIv.setVisibility(View.VISIBLE);
        } else {
            delIv.setVisibility(View.GONE);
        }

        // For a post that is not hidden, the relative head_pic path is prefixed with
        // Constants.IP1.
        Glide.with(mInstance).load(dataBean.getIs_hidden() == 1 ? null : Constants.IP1 + dataBean.getUser().getHead_pic()).into(contentIv);

        // Layout managers and adapters are rebuilt on every setData call, so each reload replaces
        // both lists entirely.
        recyclerView.setLayoutManager(new GridLayoutManager(mInstance, 3));

        TieziImageAdapter tieziImageAdapter = new TieziImageAdapter(R.layout.layout_tiezi_image_adapter, dataBean.getImages());

        recyclerView.setAdapter(tieziImageAdapter);

        plRecycler.setLayoutManager(new LinearLayoutManager(mInstance));

        plRecycler.setAdapter(new TieziPlAdapter(R.layout.layout_pl_list_adapter, dataBean.getNews()));

        tieziImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The listener captures this dataBean, so positions index the images of the load
                // that set it.
                imageBrower(i, dataBean.getImages());
            }
        });

    }

    private void imageBrower(int position, List<String> urls) {
        Intent intent = new Intent(mInstance, ImagePagerActivity.class);

        // Each relative image path gets Constants.IP1 as a prefix and keeps its order, so three
        // paths become three full URLs and position i still points at the tapped image.
        List<String> fullUrls = new ArrayList<>();
        fullUrls.clear();

        for (int i = 0; i < urls.size(); i++) {
            fullUrls.add(Constants.IP1 + urls.get(i));
        }
        // The cast lets the list travel as a Serializable extra, and image_index carries the
        // tapped position.
        intent.putExtra("image_urls", (Serializable) fullUrls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEvent(String s) {
        // Only the exact string "update" triggers a reload. Other strings, including the ids this
        // class posts on back, are ignored.
        if (s.equals("update")) {
            initContent();
        }
    }
}
