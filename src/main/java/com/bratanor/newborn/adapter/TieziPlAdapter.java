/*
 * Renders the comments on a post, each with author, avatar, time, text and a nested vertical list
 * of child comments from TieziPlChildAdapter. Tapping a comment's text opens a reply dialog.
 * Sending non-blank text calls comment_add with the post id, the tapped comment as parent and its
 * author as target. A success posts the string "update" on the default EventBus instead of
 * changing this list, so any refresh is left to subscribers of that event.
 */
package com.bratanor.newborn.adapter;

import android.app.Activity;
import android.app.Dialog;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.bean.TeiziDetailsBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.https.Constants;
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

public class TieziPlAdapter extends BaseQuickAdapter<TeiziDetailsBean.DataBean.NewsBean, BaseViewHolder> {
    /**
     * Holds the list given to the constructor; initRelease reads the tapped comment's ids from it.
     */
    private List<TeiziDetailsBean.DataBean.NewsBean> mList;

    public TieziPlAdapter(int layoutResId, List<TeiziDetailsBean.DataBean.NewsBean> data) {
        super(layoutResId, data);
        this.mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeiziDetailsBean.DataBean.NewsBean item) {
        helper.setText(R.id.time_tv, item.getCreated_at())
                .setText(R.id.content_tv, item.getContent())
                .setText(R.id.nickname_tv, item.getUser().getNickname());
        // There is no hidden-author case here: every comment reads getUser() for both its nickname
        // and its avatar.
        Glide.with(mContext).load(Constants.IP1 + item.getUser().getHead_pic()).into((ImageView) helper.getView(R.id.content_iv));
        ((RecyclerView) helper.getView(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(mContext));
        // A new child adapter and layout manager are made on each bind from this comment's child
        // comments.
        TieziPlChildAdapter adapter = new TieziPlChildAdapter(R.layout.layout_tiezi_details_pl_child_adapter, item.getChild_comments());
        ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(adapter);
        helper.getView(R.id.content_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and carried through the dialog into
                // initRelease.
                showPlDialog(helper.getLayoutPosition());
            }
        });

    }

    private void showPlDialog(int pos) {
        final Dialog dialog;
        // The layout is inflated with no parent, so its size comes from the LayoutParams given to
        // setContentView; mContext must be an Activity for this cast.
        View inflate = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_pl_dialog, null);
        AutoUtils.auto(inflate);
        final EditText contentEt = inflate.findViewById(R.id.content_et);
        final TextView releaseTv = inflate.findViewById(R.id.release_tv);

        dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle1);
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        releaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank or whitespace-only text only closes the dialog and sends nothing;
                // otherwise the untrimmed text is sent.
                if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    dialog.dismiss();
                    return;
                }
                dialog.dismiss();
                initRelease(contentEt.getText().toString(), pos);
            }
        });


        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogFragmentAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        // The window is offset by the full display height on y and spans the screen width with
        // wrapped height.
        lp.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        // The attributes object is edited in place and must be applied here, before show, for the
        // new position and size to take effect.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void initRelease(String content, int position) {
        ViewUtils.createLoadingDialog((Activity) mContext, "加载");
        Map<String, String> map = new HashMap<>();
        // The request names the post as topic_id, the tapped comment as pid and that comment's
        // author as target_user_id.
        map.put("topic_id", "" + mList.get(position).getTopic_id());
        map.put("pid", "" + mList.get(position).getId());
        map.put("content", content);
        map.put("target_user_id", "" + mList.get(position).getUser_id());
        ApiManager.getInstence().getDailyService().comment_add("Bearer " + SPUtils.getString(mContext, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    String json = response.body().string();
                    Logger.getLogger().e("-----" + json);
                    BaseJson baseJson = new Gson().fromJson(json, BaseJson.class);
                    if (baseJson.getCode() == 1) {
                        ToastUtil.makeToast(mContext, "操作成功");
                        // Only code 1 counts as success; this list is not changed here, and the
                        // posted "update" string is what subscribers react to.
                        EventBus.getDefault().post("update");
                    } else {
                        // On any other code the loading dialog is closed and the server's msg is
                        // shown.
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(mContext, baseJson.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors are printed, the loading dialog is closed and the failure is
                    // shown.
                    e.printStackTrace();
                    ViewUtils.cancelLoadingDialog();
                    ToastUtil.makeToast(mContext, mContext.getString(R.string.onFailure));
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure closes the loading dialog and shows the generic failure text.
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mContext, mContext.getString(R.string.onFailure));
            }
        });

    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Every row view goes through AutoUtils.auto before the library wraps it in a holder.
        AutoUtils.auto(view);

        return super.createBaseViewHolder(view);
    }
}
