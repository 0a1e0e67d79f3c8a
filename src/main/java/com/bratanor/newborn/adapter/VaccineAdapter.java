/*
 * Shows vaccine entries in a RecyclerView with their name, baby age and purpose. Each row's icon
 * and background colour depend on status: 0 means pending, and any other value is shown as done.
 * Tapping the icon of a pending row asks for confirmation. Confirming calls initSure, which posts
 * the Personal.Confirm_vaccine service with the stored user id. A reply with ret 200 and msgcode 0
 * sets that entry's status to 1 in mList and redraws the list. After that the row shows as done
 * and further taps do nothing.
 */
package com.bratanor.newborn.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.bean.BaseBean;
import com.bratanor.newborn.bean.VaccineListBean;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 疫苗列表adapter
 */
public class VaccineAdapter extends RecyclerView.Adapter<VaccineAdapter.ViewHolder> {
    /**
     * The caller's list, modified in place: initSure writes status changes straight into it.
     */
    private List<VaccineListBean.DataBeanX.DataBean> mList;
    /**
     * An Activity is needed here for inflation, the AlertDialog, colour lookup and the loading
     * dialog.
     */
    private Activity mContext;

    public VaccineAdapter(List<VaccineListBean.DataBeanX.DataBean> mList, Activity mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_vaccine_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.nameTv.setText("疫苗名字:" + mList.get(i).getName());
        holder.ageTv.setText("宝宝年龄:" + mList.get(i).getAge());
        holder.zuoyongTv.setText("疫苗作用:" + mList.get(i).getDescribe());
        // Only status 0 counts as pending. For example, a status of 2 is shown with the done icon
        // and colour.
        if (mList.get(i).getStatus() == 0) {
            holder.btnTv.setImageResource(R.mipmap.ic_daijie);
            holder.ll.setBackgroundColor(mContext.getResources().getColor(R.color.daijie));
        } else {
            holder.btnTv.setImageResource(R.mipmap.ic_yijie);
            holder.ll.setBackgroundColor(mContext.getResources().getColor(R.color.yijie));
        }
        holder.btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is checked again at click time, so an entry marked done after the last
                // bind ignores the tap.
                if (mList.get(i).getStatus() == 0) {
                    new AlertDialog.Builder(mContext)
                            .setMessage("确定接种过该疫苗吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // The index is passed along so that the success path updates
                                    // the same entry that was confirmed.
                                    initSure(mList.get(i).getId(), i);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The id comes from the entry's getId. The user_id field is sent as an empty string if nothing
     * is stored.
     */
    private void initSure(String id, int position) {
        ViewUtils.createLoadingDialog(mContext, mContext.getString(R.string.load));
        Map<String, String> map = new HashMap<>();
        map.put("service", "Personal.Confirm_vaccine");
        map.put("user_id", SPUtils.getString(mContext, "user_id", ""));
        map.put("vaccine_id", id);
        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The loading dialog is closed before the body is parsed, so it is gone even
                    // if parsing then throws.
                    ViewUtils.cancelLoadingDialog();
                    String result = response.body().string();
                    Logger.getLogger().e("-------" + result);
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    // The server message is shown for any ret 200 reply, but status changes only
                    // when msgcode is 0.
                    if (baseBean.getRet() == 200) {
                        ToastUtil.makeToast(mContext, baseBean.getData().getMsg());
                        if (baseBean.getData().getMsgcode() == 0) {
                            mList.get(position).setStatus(1);
                            // Rebinds every row, which redraws both the icon and the background
                            // colour of the changed entry.
                            notifyDataSetChanged();
                        }
                    }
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

    /**
     * ButterKnife fills these fields through the generated binding. AutoUtils.auto runs on the
     * view first.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.age_tv)
        TextView ageTv;
        @BindView(R.id.zuoyong_tv)
        TextView zuoyongTv;
        @BindView(R.id.btn_tv)
        ImageView btnTv;
        @BindView(R.id.ll)
        LinearLayout ll;


        ViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            //绑定初始化ButterKnife
            ButterKnife.bind(this, view);
        }
    }
}
