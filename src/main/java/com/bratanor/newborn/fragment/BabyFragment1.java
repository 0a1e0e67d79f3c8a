/*
 * Shows a title bar and four icons, and sends each tap to a login check, another screen, a toast
 * or a photo flow. onBaseCreate uses the fields that BabyFragment1_ViewBinding fills, so binding
 * must run first. Icon 2 opens a bottom dialog whose album and camera buttons both start
 * ImageGridActivity with IMAGE_PICKER. onActivityResult then passes the first returned image path
 * and a newly generated output file to EditImageActivity.
 */
package com.bratanor.newborn.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.BabyActivity;
import com.bratanor.newborn.activity.DashijiReleaseActivity;
import com.bratanor.newborn.activity.LoginActivity;
import com.bratanor.newborn.app.MyApplication;
import com.bratanor.newborn.base.BaseFragment;
import com.bratanor.newborn.utils.DisplayUtil;
import com.bratanor.newborn.utils.FileUtils;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class BabyFragment1 extends BaseFragment {
    @BindView(R.id.left_back_iv)
    ImageView leftBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Request code given to EditImageActivity.start when the picked photo is sent for editing.
     */
    public static final int ACTION_REQUEST_EDITIMAGE = 9;
    public static final int IMAGE_SIZE = 1;
    @BindView(R.id.status_view)
    View statusView;


    @Override
    public int getLayout() {
        return R.layout.fragment_baby1;
    }

    /**
     * Request code shared by the album and camera launches, so both results go through the same
     * branch in onActivityResult.
     */
    private static final int IMAGE_PICKER = 1;

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {

        // Sizes the status view to the status bar height from DisplayUtil, so it acts as a spacer
        // above the title row.
        statusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        titleTv.setText(getResources().getString(R.string.tab_baby));
        leftBackIv.setVisibility(View.GONE);
    }


    /**
     * Icons 1, 2 and 4 need login: if SPUtils has no user_id, which reads as the default "", or an
     * empty one, a toast is shown and LoginActivity opens. The method then returns before the
     * icon's own action. Icon 3 shows only a toast.
     */
    @OnClick({R.id.icon1_iv, R.id.icon2_iv, R.id.icon3_iv, R.id.icon4_iv})
    public void onClikc(View view) {
        switch (view.getId()) {
            case R.id.icon1_iv:
                if (TextUtils.isEmpty(SPUtils.getString(mActivity, "user_id", ""))) {
                    ToastUtil.makeToast(mActivity, "请先登录");
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    return;
                }
                // BabyActivity gets the extra "type" = "0"; DashijiReleaseActivity below gets
                // "flag" = "fengcai" instead.
                startActivity(new Intent(mActivity, BabyActivity.class).putExtra("type", "0"));
                break;
            case R.id.icon2_iv:
                if (TextUtils.isEmpty(SPUtils.getString(mActivity, "user_id", ""))) {
                    ToastUtil.makeToast(mActivity, "请先登录");
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    return;
                }

                showHeadDialog();
                break;
            case R.id.icon3_iv:
                ToastUtil.makeToast(mActivity, "该功能暂未开放");
                break;
            case R.id.icon4_iv:
                if (TextUtils.isEmpty(SPUtils.getString(mActivity, "user_id", ""))) {
                    ToastUtil.makeToast(mActivity, "请先登录");
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, DashijiReleaseActivity.class).putExtra("flag", "fengcai"));
                break;
        }
    }

    /**
     * Each button listener captures the local dialog: album and camera call cancel before
     * launching the picker, the cancel button calls dismiss.
     */
    private void showHeadDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.layout_photo_choose1, null);
        TextView btnPhotoAlbum = inflate.findViewById(R.id.btn_photo_album);
        TextView btnPhotograph = inflate.findViewById(R.id.btn_photograph);
        TextView btnCancel = inflate.findViewById(R.id.cancel);
        Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        btnPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Only the album path sets up the picker here, with IMAGE_SIZE (1) and true,
                // before opening the grid.
                MyApplication.getInstance().initImagePicker(IMAGE_SIZE, true);
                Intent intent = new Intent(mActivity, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }
        });
        btnPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // The camera path opens the same grid with the TAKE extra and the same request
                // code, so its result is handled like an album pick.
                Intent intent = new Intent(mActivity, ImageGridActivity.class);
                intent.putExtra("TAKE", true);  // 是否是直接打开相机
                startActivityForResult(intent, IMAGE_PICKER);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The window is adjusted before show: DialogFragmentAnimation transitions, y equal to the
        // display height in pixels, full width and content height, applied through
        // onWindowAttributesChanged.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogFragmentAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_CODE_ITEMS for IMAGE_PICKER with non-null data. Any other result,
        // such as leaving the picker without choosing, is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                // Only index 0 of the returned list is used. For example, picking a.jpg sends that
                // path as the source and the absolute path from FileUtils.genEditFile as the
                // output.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                String imagePath = images.get(0).path;
                // 原图
                File outputFile = FileUtils.genEditFile();
                EditImageActivity.start(mActivity, imagePath, outputFile.getAbsolutePath(), ACTION_REQUEST_EDITIMAGE, "宝宝风采", "0");
            }
        }
    }


}
