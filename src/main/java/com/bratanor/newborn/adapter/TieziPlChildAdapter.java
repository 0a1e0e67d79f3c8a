/*
 * Lists the child comments of a post and lets the user reply to one of them. Tapping a comment's
 * text opens a reply dialog. Submitting non-blank text calls initRelease, which sends the reply
 * through the daily service using the topic, parent and user ids of the tapped comment. mList is
 * the same list handed to the base adapter, so the holder positions used by the click handlers
 * index straight into it. When the server accepts the reply, the string "update" is posted on the
 * default EventBus so that subscribers can reload.
 */
package com.bratanor.newborn.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.bean.TeiziDetailsBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.AutoUtils;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 帖子评论adapter
 */
public class TieziPlChildAdapter extends BaseQuickAdapter<TeiziDetailsBean.DataBean.NewsBean.ChildCommentsBeanX, BaseViewHolder> {
    /**
     * Same reference as the adapter's data, so the positions that showPlDialog receives match
     * entries here.
     */
    private List<TeiziDetailsBean.DataBean.NewsBean.ChildCommentsBeanX> mList;

    public TieziPlChildAdapter(int layoutResId, List<TeiziDetailsBean.DataBean.NewsBean.ChildCommentsBeanX> data) {
        super(layoutResId, data);
        this.mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeiziDetailsBean.DataBean.NewsBean.ChildCommentsBeanX item) {
        helper.setText(R.id.content_tv, item.getContent());
        // The position is read with getLayoutPosition when the user clicks, not when the row is
        // bound, so a recycled holder reports the row it currently shows.
        helper.getView(R.id.content_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlDialog(helper.getLayoutPosition());
            }
        });
    }

    /**
     * Casts mContext to Activity, so this adapter must be created with an Activity context or the
     * cast throws. The dialog stays open until the send button is pressed or the user touches
     * outside it.
     */
    private void showPlDialog(int pos) {
        View contentView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_pl_dialog, null);
        AutoUtils.auto(contentView);
        final EditText contentEt = contentView.findViewById(R.id.content_et);
        TextView releaseTv = contentView.findViewById(R.id.release_tv);
        final Dialog dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle1);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        releaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input only closes the dialog and sends nothing. Other
                // input is sent as typed, without trimming.
                if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    initRelease(contentEt.getText().toString(), pos);
                }
            }
        });
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogFragmentAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // The window fills the screen width and its vertical offset is set to the full display
        // height.
        lp.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * All values are sent as strings. Numeric ids are turned into text by concatenating them with
     * "". The auth header is "Bearer " followed by the stored token, which defaults to empty.
     */
    private void initRelease(String content, int position) {
        ViewUtils.createLoadingDialog(((Activity) mContext), "加载");
        Map<String, String> map = new HashMap<>();
        map.put("topic_id", "" + mList.get(position).getTopic_id());
        map.put("pid", "" + mList.get(position).getPid());
        map.put("content", content);
        map.put("target_user_id", "" + mList.get(position).getUser_id());
        ApiManager.getInstence().getDailyService().comment_add("Bearer " + SPUtils.getString(mContext, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    Logger.getLogger().e("-----" + result);
                    BaseJson baseJson = new Gson().fromJson(result, BaseJson.class);
                    // A code of 1 means the reply was accepted. Any other code shows the server's
                    // message as a toast.
                    if (baseJson.getCode() == 1) {
                        ToastUtil.makeToast(mContext, "操作成功");
                        EventBus.getDefault().post("update");
                    } else {
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(mContext, baseJson.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ViewUtils.cancelLoadingDialog();
                    ToastUtil.makeToast(mContext, mContext.getString(R.string.onFailure));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mContext, mContext.getString(R.string.onFailure));
            }
        });
    }

    /**
     * Runs AutoUtils.auto on every inflated item view before the base class wraps it in a holder.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
