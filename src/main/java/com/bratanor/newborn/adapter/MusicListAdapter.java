/*
 * Lists music items with a download control on each row: items marked downloaded show a status
 * text, the others show a download icon. Tapping the icon starts two separate requests. initLoad
 * fetches the file from Constants.IP1 plus the item URL, writes it to disk and updates the row's
 * icon and status text, while initDownload reports the id to the server. Neither call changes the
 * item itself, so a later rebind goes back to the item's is_download value.
 */
package com.bratanor.newborn.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.bean.MusicListBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.utils.AutoUtils;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.PictureUtil;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicListAdapter extends BaseQuickAdapter<MusicListBean.DataBean.ListBean, BaseViewHolder> {

    public MusicListAdapter(int layoutResId, @Nullable List<MusicListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MusicListBean.DataBean.ListBean item) {
        helper.setText(R.id.content_tv, item.getName());
        // Both views are set in each branch because holders are recycled. is_download 1 shows the
        // status text; any other value shows the icon.
        if (item.getIs_download() == 1) {
            helper.getView(R.id.download_iv).setVisibility(View.GONE);
            helper.getView(R.id.status_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.status_tv, "已下载");
        } else {
            helper.getView(R.id.download_iv).setVisibility(View.VISIBLE);
            helper.getView(R.id.status_tv).setVisibility(View.GONE);
        }
        // A new listener replaces the old one on each bind, so a recycled row's click acts on the
        // item bound last.
        helper.getView(R.id.download_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and status views are fetched at click time and kept by initLoad's
                // asynchronous callbacks, which update them when the request ends.
                initLoad(helper.getView(R.id.download_iv), helper.getView(R.id.status_tv), item.getName(), item.getUrl());
                initDownload(item.getId(), helper.getLayoutPosition());
            }
        });
    }

    /**
     * Switches the row to its in-progress text at once, then downloads from Constants.IP1 plus url
     * asynchronously. The status text changes to the done text only on a successful write; a
     * failed request or a false write brings the icon back.
     */
    private void initLoad(final ImageView iv, final TextView tv, final String name, final String url) {
        iv.setVisibility(View.GONE);
        tv.setVisibility(View.VISIBLE);
        tv.setText("下载中");
        ApiManager.getInstence().getDailyService().downloadFilAsync(Constants.IP1 + url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // The row is marked done only when PictureUtil reports that the body was written
                // under this url and name (a null body, as on an HTTP error, is not). The file is
                // written on a worker thread and the row is changed back on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final boolean written = PictureUtil.writeResponseBodyToDisk(response.body(), url, name);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (written) {
                                    tv.setText("已下载");
                                } else {
                                    tv.setVisibility(View.GONE);
                                    iv.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure hides the status text and shows the icon again, so the row can
                // be tapped once more.
                tv.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reports the download of this id to the server. The token is read from SPUtils under "token",
     * defaulting to empty, and sent after "Bearer ".
     */
    private void initDownload(int id, final int position) {
        Map<String, String> map = new HashMap<>();
        // The id goes as a decimal string under the key "id", e.g. 42 becomes "42".
        map.put("id", id + "");
        ApiManager.getInstence().getDailyService().music_download("Bearer " + SPUtils.getString(mContext, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // Any exception while reading or parsing the body, including a null body, is
                    // caught and printed, so the row keeps whatever state initLoad gave it.
                    String json = response.body().string();
                    Logger.getLogger().e("-----" + json);
                    BaseJson ret = new Gson().fromJson(json, BaseJson.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed report shows the shared onFailure string as a toast and leaves the row
                // as it is.
                ToastUtil.makeToast(mContext, mContext.getString(R.string.onFailure));
            }
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
