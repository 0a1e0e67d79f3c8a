/*
 * Shows a payment QR code loaded from the server. One second after creation it requests recharge
 * info with the stored token, puts the returned image into codeIv and writes the payee, price and
 * service phone into tipTv. A tap opens the image full screen in ImagePagerActivity. A long press
 * asks for storage write permission or, once it is granted, offers a bottom dialog whose download
 * action fetches the image with Glide and saves it into the gallery. alipayUrl links these steps:
 * it stays null until a code-1 response arrives, and both handlers append it to Constants.IP1 as
 * it is.
 */
package com.bratanor.newborn.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlipayFragment extends BaseFragment {

    /**
     * Assigned by AlipayFragment_ViewBinding, which is why these fields are not private.
     */
    ImageView codeIv;
    TextView tipTv;

    /**
     * Server-relative image path; Constants.IP1 is prefixed to it wherever it is loaded.
     */
    private String alipayUrl;
    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // Stays up through the one-second delay and the request, and is closed in either
        // initContent callback.
        ViewUtils.createLoadingDialog(mActivity, getString(R.string.load));
        Handler handler = new Handler();
        // Handler() uses the looper of the calling thread, so initContent runs on that thread
        // after 1000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initContent();
            }
        },1000);
        codeIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Without the permission this branch only asks for it, with request code 1; the
                // dialog opens on a later long press once the permission has been granted.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    showChoiceDialog();
                }
                // Returning true consumes the long press, so the plain click listener does not
                // also open the viewer.
                return true;
            }
        });
        codeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageBrower(0);
            }
        });

    }

    /**
     * Builds a one-image list, so the only meaningful position is 0.
     */
    private void imageBrower(int position) {
        Intent intent = new Intent(mActivity, ImagePagerActivity.class);
        List<String> imageUrls = new ArrayList<>();
        imageUrls.clear();
        imageUrls.add(Constants.IP1+alipayUrl);
        // The cast holds because the list is an ArrayList, which is Serializable.
        intent.putExtra("image_urls", (Serializable) imageUrls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }
    /**
     * Reuses the photo-choose layout with one action. The album button is relabelled "下载"
     * (download), and the camera button and its divider are hidden.
     */
    private void showChoiceDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_photo_choose2,null);
        TextView albumBtn = view.findViewById(R.id.btn_photo_album);
        TextView photoBtn = view.findViewById(R.id.btn_photograph);
        TextView cancelBtn = view.findViewById(R.id.cancel);
        TextView lineTv = view.findViewById(R.id.line_tv);
        Dialog dialog = new Dialog(getActivity(),R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        albumBtn.setText("下载");
        photoBtn.setVisibility(View.GONE);
        lineTv.setVisibility(View.GONE);
        albumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first; Glide then loads the full URL asynchronously and
                // hands the bitmap to onResourceReady.
                dialog.cancel();
                try {
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(Constants.IP1+alipayUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    saveImageToGallery(getActivity(),resource);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window by the full display height toward the bottom edge, so the sheet sits
        // at the bottom of the screen.
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Writes the bitmap as a JPEG under pictures/qrcode on external storage and, once written, asks
     * the media scanner to index it.
     */
    public static void saveImageToGallery(Activity context, Bitmap bmp) {
        // 首先保存图片
        ViewUtils.createLoadingDialog(context,"");
        // Named by the current time in milliseconds, so two saves within the same millisecond
        // would share one file name.
        String fileName = System.currentTimeMillis()+".jpg";
        String dir1 = Environment.getExternalStorageDirectory()+"/pictures/qrcode/";
        File appDir = new File(dir1);
        if (!appDir.exists()) {
            // mkdir creates only the last folder. If the pictures folder is missing it fails, the
            // stream below throws FileNotFoundException, and saved stays false.
            appDir.mkdir();
        }
        File file = new File(appDir, fileName);
        // Becomes true only after the JPEG has been written, flushed and closed; it decides both
        // the scan broadcast and the toast text.
        boolean saved = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        // 最后通知图库更新
        if (saved) {
            // Asks the media scanner to index the new file so it shows up in the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        // Reached whether or not the write succeeded, because every exception above is caught;
        // the toast says which.
        ViewUtils.cancelLoadingDialog();
        ToastUtil.makeToast(context, saved ? "保存成功" : "保存失败");
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_alipay;
    }
    /**
     * Loads the recharge info. Only a code of 1 fills the image and text; any other code leaves
     * the views empty with no message. A null body, bad JSON or missing data throws into the
     * catch, which shows the failure toast.
     */
    private void initContent() {
        // The token follows "Bearer" after one space.
        ApiManager.getInstence().getDailyService().recharge_info("Bearer " + SPUtils.getString(mActivity,"token","")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Closed before parsing so the dialog goes away even if parsing fails.
                    ViewUtils.cancelLoadingDialog();
                    String json = response.body().string();
                    Logger.getLogger().e("------"+json);
                    QRCodeBean alipayBean = new Gson().fromJson(json, QRCodeBean.class);
                    if (alipayBean.getCode() == 1) {
                        // Stored for the tap viewer and the download action, which both read it
                        // later.
                        alipayUrl = alipayBean.getData().getAlipay();
                        Picasso.with(mActivity).load(Constants.IP1+alipayBean.getData().getAlipay()).into(codeIv);
                        // Gives, for example, "扫一扫，向A付款99元\n客服电话:123" for name A, price 99 and
                        // phone 123.
                        tipTv.setText("扫一扫，向"+ alipayBean.getData().getName()+"付款"+ alipayBean.getData().getVip_price()+"元\n客服电话:"+ alipayBean.getData().getKefu_mobile());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.makeToast(mActivity, mActivity.getString(R.string.onFailure));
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
