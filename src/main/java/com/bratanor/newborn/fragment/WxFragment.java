/*
 * Shows a payment QR code fetched from recharge_info, with a line naming the payee, the price and
 * a support phone. onBaseCreate finds the views, opens a loading dialog and starts the request one
 * second later. initContent stores the image path in wxUrl and loads it. A tap opens the image
 * full screen. A long press, once storage permission is held, offers a download that decodes the
 * image with Glide and saves it through AlipayFragment.saveImageToGallery. Both gestures build the
 * address as Constants.IP1 + wxUrl.
 */
package com.bratanor.newborn.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.ImagePagerActivity;
import com.bratanor.newborn.base.BaseFragment;
import com.bratanor.newborn.bean.QRCodeBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微信收款码：recharge_info 的 wx 二维码和付款提示；点击全屏查看，长按可下载（同 AlipayFragment）。
 */
public class WxFragment extends BaseFragment {

    private ImageView codeIv;
    private TextView tipTv;
    /**
     * Path of the QR image relative to Constants.IP1; null until a reply with code 1 arrives.
     */
    private String wxUrl;

    @Override
    public int getLayout() {
        // Reuses the alipay layout; only code_iv and tip_tv are looked up from it.
        return R.layout.fragment_alipay;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        codeIv = getView().findViewById(R.id.code_iv);
        tipTv = getView().findViewById(R.id.tip_tv);
        // This dialog is closed only by initContent's callbacks, after the one-second delay and
        // the request.
        ViewUtils.createLoadingDialog(mActivity, getString(R.string.load));
        // new Handler() binds to the looper of the thread running onBaseCreate, so initContent
        // runs there 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initContent();
            }
        }, 1000);
        codeIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Without write permission the long press only asks for it, with request code 1.
                // The dialog is not shown in that branch, so the user long-presses again after
                // granting.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    showChoiceDialog();
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        codeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ImagePagerActivity receives a one-item list and starts at index 0.
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(Constants.IP1 + wxUrl);
                startActivity(new Intent(mActivity, ImagePagerActivity.class).putExtra("image_urls", imageUrls).putExtra("image_index", 0));
            }
        });
    }

    /**
     * 底部弹框只留一个“下载”按钮：取到图片后由 AlipayFragment.saveImageToGallery 存入相册。
     */
    private void showChoiceDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_photo_choose2, null);
        TextView albumBtn = view.findViewById(R.id.btn_photo_album);
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        // MATCH_PARENT width lets the sheet span the screen.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        albumBtn.setText("下载");
        view.findViewById(R.id.btn_photograph).setVisibility(View.GONE);
        view.findViewById(R.id.line_tv).setVisibility(View.GONE);
        albumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes at once; the save happens later, when Glide delivers the
                // decoded bitmap.
                dialog.cancel();
                Glide.with(getActivity()).asBitmap().load(Constants.IP1 + wxUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        AlipayFragment.saveImageToGallery(getActivity(), resource);
                    }
                });
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // x 0 and y set to the display height push the window toward the bottom edge, and the
        // width stretches across the screen.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Closes the loading dialog first, before reading the body, so it ends even when parsing
     * fails. On code 1 it keeps wx in wxUrl, loads Constants.IP1 + wxUrl with Picasso and writes
     * the payment tip.
     */
    private void initContent() {
        ApiManager.getInstence().getDailyService().recharge_info("Bearer " + SPUtils.getString(mActivity, "token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    QRCodeBean wxBean = new Gson().fromJson(json, QRCodeBean.class);
                    if (wxBean.getCode() == 1) {
                        wxUrl = wxBean.getData().getWx();
                        Picasso.with(mActivity).load(Constants.IP1 + wxUrl).into(codeIv);
                        // For example, name A, vip_price 99 and kefu_mobile M give 扫一扫，向A付款99元,
                        // then 客服电话:M on a second line.
                        tipTv.setText("扫一扫，向" + wxBean.getData().getName() + "付款" + wxBean.getData().getVip_price() + "元\n客服电话:" + wxBean.getData().getKefu_mobile());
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
