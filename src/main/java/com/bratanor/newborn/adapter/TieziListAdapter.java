/*
 * Renders a feed of posts and wires up each post's actions. Binding fills the text, like state,
 * author or an anonymous label, the avatar and a nested three-column image grid built from
 * TieziImageAdapter. Tapping an image opens ImagePagerActivity at that image. Tapping the like
 * icon or count calls topic_like and flips the local like state. Tapping the comment count or icon
 * opens TieziDetailsActivity with the post id. The share area sends a webpage message to the
 * WeChat timeline. Handlers that need a post look it up in mList at the holder's layout position
 * at tap time.
 */
package com.bratanor.newborn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.ImagePagerActivity;
import com.bratanor.newborn.activity.TieziDetailsActivity;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.bean.TieziListBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.utils.AutoUtils;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.Util;
import com.bratanor.newborn.utils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TieziListAdapter extends BaseQuickAdapter<TieziListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * The list given to the constructor; click handlers look posts up in it by layout position,
     * and initLike edits entries in it.
     */
    private List<TieziListBean.DataBean.ListBean> mList;
    /**
     * Supplies the resources for the share message, while mContext starts activities and shows
     * toasts.
     */
    private Activity mActivity;

    public TieziListAdapter(int layoutResId, List<TieziListBean.DataBean.ListBean> data, Activity activity) {
        super(layoutResId, data);
        this.mList = data;
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TieziListBean.DataBean.ListBean item) {
        // The time line joins the creation time, five spaces and the view count with its label; a
        // post viewed 12 times shows its time, then 12 and the label.
        helper.setText(R.id.time_tv, item.getCreated_at() + "     " + item.getView_num() + "人看过")
                .setText(R.id.content_tv, item.getContent())
                .setText(R.id.like_num_tv, "" + item.getLike_num())
                .setText(R.id.comment_num_tv, "" + item.getComment_num());
        // isLike 1 means the current user liked the post; any other value shows the unliked icon.
        if (item.getIsLike() == 1) {
            helper.getView(R.id.like_num_iv).setBackgroundResource(R.mipmap.ic_like_click);
        } else {
            helper.getView(R.id.like_num_iv).setBackgroundResource(R.mipmap.ic_like_unclick);
        }
        // When is_hidden is 1 the nickname becomes an anonymous label and getUser() is not read
        // for it.
        if (item.getIs_hidden() == 1) {
            helper.setText(R.id.nickname_tv, "匿名");
        } else {
            helper.setText(R.id.nickname_tv, item.getUser().getNickname());
        }
        // A hidden post shows no avatar either (a null model clears a recycled row's image), and
        // its user is not read.
        Glide.with(mContext).load(item.getIs_hidden() == 1 ? null : Constants.IP1 + item.getUser().getHead_pic()).into((ImageView) helper.getView(R.id.content_iv));

        ((RecyclerView) helper.getView(R.id.recyclerView)).setLayoutManager(new GridLayoutManager(mContext, 3));
        // A new grid adapter is built on every bind from this post's relative image paths.
        TieziImageAdapter adapter = new TieziImageAdapter(R.layout.layout_tiezi_image_adapter, item.getImages());
        ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This post's own path list is captured, so the pager opens this post's images at
                // the tapped one.
                imageBrower(position, item.getImages());
            }
        });
        // The icon and the count both toggle the like, each using the row's position at tap time.
        helper.getView(R.id.like_num_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLike(helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.like_num_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLike(helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.comment_num_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from mList at tap time rather than from the bound item.
                mContext.startActivity(new Intent(mContext, TieziDetailsActivity.class)
                        .putExtra("id", mList.get(helper.getLayoutPosition()).getId())
                );
            }
        });
        helper.getView(R.id.comment_num_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TieziDetailsActivity.class)
                        .putExtra("id", mList.get(helper.getLayoutPosition()).getId())
                );
            }
        });
        helper.getView(R.id.share_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID", false);


                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://app.example/web/download";//这里填分享的网址
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = mActivity.getResources().getString(R.string.app_name);
                msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_logo), true);//这里填缩略图

                // The request carries the message, a transaction tag built from the current
                // millisecond and the timeline scene, so the link is posted to the user's timeline
                // rather than to a chat.
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);

            }
        });

    }

    /**
     * Builds a transaction tag from the type and the current time in milliseconds, e.g. "webpage"
     * followed by the digits of System.currentTimeMillis(); a null type gives only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Turns relative paths into full URLs by prefixing Constants.IP1 and starts the pager with the
     * list and the index to open; paths a.jpg and b.jpg with position 1 open on IP1 + b.jpg.
     */
    private void imageBrower(int position, List<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        List<String> fullUrls = new ArrayList<>();
        fullUrls.clear();
        for (int i = 0; i < urls.size(); i++) {
            fullUrls.add(Constants.IP1 + urls.get(i));
        }
        // The cast lets putExtra store the list as a Serializable extra, which ArrayList supports.
        intent.putExtra("image_urls", (Serializable) fullUrls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    /**
     * Sends the post id with the stored token to topic_like behind a loading dialog, which each
     * callback closes first.
     */
    private void initLike(int layoutPosition) {
        ViewUtils.createLoadingDialog((Activity) mContext, "加载");
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + mList.get(layoutPosition).getId());
        ApiManager.getInstence().getDailyService().topic_like("Bearer " + SPUtils.getString(mContext, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("-----" + json);
                    BaseJson baseJson = new Gson().fromJson(json, BaseJson.class);
                    if (baseJson.getCode() == 1) {
                        ToastUtil.makeToast(mContext, "操作成功");
                        // A success flips the like locally instead of reloading: a liked post with
                        // 5 likes becomes unliked with 4, and an unliked one with 5 becomes liked
                        // with 6.
                        if (mList.get(layoutPosition).getIsLike() == 1) {
                            mList.get(layoutPosition).setIsLike(0);
                            mList.get(layoutPosition).setLike_num(mList.get(layoutPosition).getLike_num() - 1);
                        } else {
                            mList.get(layoutPosition).setIsLike(1);
                            mList.get(layoutPosition).setLike_num(mList.get(layoutPosition).getLike_num() + 1);
                        }

                    } else {
                        ToastUtil.makeToast(mContext, baseJson.getMsg());
                    }
                    // Redraws all rows so convert picks up the new icon and count; it also runs
                    // after a server error, when nothing changed.
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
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


    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Every row view goes through AutoUtils.auto before the library wraps it in a holder.
        AutoUtils.auto(view);

        return super.createBaseViewHolder(view);
    }
}
