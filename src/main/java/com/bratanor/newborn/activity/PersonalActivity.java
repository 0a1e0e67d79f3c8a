/*
 * Shows and edits the profile of the user whose id SPUtils stores. One second after initData, the
 * profile is loaded from Login.GErenxinxi into the nickname, mobile, level and avatar views. The
 * nickname and avatar rows open dialogs that end in Login.UserInfoEdit through initFinish. A typed
 * nickname goes straight to initFinish. An avatar is picked in ImageGridActivity, comes back in
 * onActivityResult, is compressed into a temporary file, shown, Base64-encoded and sent. Each
 * request goes through the shared All_JK call with a service entry, opens the ViewUtils loading
 * dialog, and its callbacks close it.
 */
package com.bratanor.newborn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.squareup.picasso.Picasso;
import com.bratanor.newborn.R;
import com.bratanor.newborn.app.MyApplication;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.BaseBean;
import com.bratanor.newborn.bean.UserDataBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.AutoUtils;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.PictureUtil;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;
import com.bratanor.newborn.views.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.head_iv)
    CircleImageView headIv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.level_tv)
    TextView levelTv;

    /**
     * Request code used by both picker launches in showHeadDialog and matched in onActivityResult.
     */
    private static final int IMAGE_PICKER = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initData() {
        titleTv.setText("个人资料");
        // This loading dialog is closed only by initUserData's callbacks. The Handler runs that
        // request 1000 ms later, so the dialog stays up for at least that long.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.load));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initUserData();
            }
        },1000);

    }

    @OnClick({R.id.left_back, R.id.head_ll, R.id.nickname_ll})
    public void onClikc(View view) {
        // Receives the three clicks wired in PersonalActivity_ViewBinding. left_back just closes
        // the screen.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.head_ll:
                showHeadDialog();
                break;
            case R.id.nickname_ll:
                showNameDialog("nickname");
                break;
            default:
                break;
        }
    }

    private void showNameDialog(String name) {
        View view = getLayoutInflater().inflate(R.layout.layout_name_dialog, null);
        AutoUtils.auto(view);
        TextView cancelBtn = view.findViewById(R.id.cancel_btn);
        TextView sureBtn = view.findViewById(R.id.sure_btn);
        EditText nameEt = view.findViewById(R.id.name_et);

        // The dialog fills the screen in both the content and the window parameters. Nothing is
        // sent unless the confirm button is pressed.
        final Dialog dialog = new Dialog(mInstance, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The label takes the typed text once the server has saved it (see initFinish).
                // Empty input keeps the label and sends no nickname, because initFinish leaves
                // empty values out.
                initFinish(nameEt.getText().toString().trim(),"");
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the typed text and sends no request.
                dialog.dismiss();

            }
        });

        // Sets the window animation and places the window at x 0 and y equal to the display
        // height, at full width and height.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogFragmentAnimation);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    private void showHeadDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_photo_choose1, null);
        TextView albumBtn = view.findViewById(R.id.btn_photo_album);
        TextView photographBtn = view.findViewById(R.id.btn_photograph);
        TextView cancelBtn = view.findViewById(R.id.cancel);

        final Dialog dialog = new Dialog(mInstance, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The album path sets up the shared picker through MyApplication before launching. The
        // photograph path skips this and runs with whatever picker setup is current.
        albumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                MyApplication.getInstance().initImagePicker(9, true);
                Intent intent = new Intent(mInstance, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }
        });

        photographBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                // Same activity and request code as the album button, plus the TAKE extra, so both
                // paths end in the IMAGE_PICKER branch of onActivityResult.
                Intent intent = new Intent(mInstance, ImageGridActivity.class);
                intent.putExtra("TAKE",true);
                startActivityForResult(intent, IMAGE_PICKER);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here starts no picker and leaves the avatar unchanged.
                dialog.dismiss();

            }
        });



        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogFragmentAnimation);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: image picker returned selected items
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                // Only the first returned item is used, even when several were selected.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                String imgUrl = images.get(0).path;

                String tmpFile = "";
                // The compressed copy goes into a fresh temporary file. If that file can't be
                // made, a toast shows and nothing is uploaded.
                try {
                    tmpFile = PictureUtil.createTmpFile(mInstance).getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.makeToast(mInstance, "图片处理失败");
                    return;
                }
                // compressImage writes into tmpFile, and its returned path is used for both
                // display and upload.
                String compressPath = PictureUtil.compressImage(imgUrl, tmpFile, 30);

                // The new avatar is shown at once, before the server answers. The result of the
                // upload does not change this view.
                Picasso.with(mInstance).load(Uri.fromFile(new File(compressPath))).into(headIv);
                // The compressed file is decoded again and re-encoded by getStringImage, so the
                // upload is always JPEG.
                String imgStr = getStringImage(BitmapFactory.decodeFile(compressPath));
                // An empty nickname means only head_pic goes into the request.
                initFinish("",imgStr);
            }
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into memory and returns it as Base64. The DEFAULT
     * flag wraps the text into lines, and that wrapped form is what is sent as head_pic.
     */
    private String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Sends Login.UserInfoEdit. Empty nickname or head_pic values are left out of the map, so each
     * call changes only the field that was given. A ret of 200 shows the server message; a given
     * nickname goes on the label only when msgcode is 0 (saved). Any other ret shows nothing and
     * keeps the label.
     */
    private void initFinish(String nickname,String head_pic){
        // Closed again by whichever callback runs.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.load));
        Map<String, String> map = new HashMap<>();
        map.put("service", "Login.UserInfoEdit");
        // With no stored id, an empty user_id is sent.
        map.put("user_id", SPUtils.getString(mInstance,"user_id",""));
        if(!TextUtils.isEmpty(nickname)){
            map.put("nickname",nickname);
        }
        if(!TextUtils.isEmpty(head_pic)){
            map.put("head_pic",head_pic);
        }

        // The whole map goes as one request, and the service entry names the server action.
        Call<ResponseBody> call = ApiManager.getInstence().getDailyService().All_JK(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The dialog is closed first inside the try, so it closes even if reading the
                    // body or parsing throws. Such exceptions show as a failed request.
                    ViewUtils.cancelLoadingDialog();
                    String result = response.body().string();
                    Logger.getLogger().e("-----" + result);
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    if (baseBean.getRet() == 200) {
                        ToastUtil.makeToast(mInstance, baseBean.getData().getMsg());
                        if (baseBean.getData().getMsgcode() == 0 && !TextUtils.isEmpty(nickname)) {
                            nicknameTv.setText(nickname);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure keeps the nickname label and shows the generic failure text.
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    /**
     * Fetches the profile and fills the views only when ret is 200 and msgcode is 0. Any other
     * answer just closes the loading dialog that initData opened.
     */
    private void initUserData() {
        Map<String, String> map = new HashMap<>();
        map.put("service", "Login.GErenxinxi");
        map.put("user_id", SPUtils.getString(mInstance, "user_id", ""));

        Call<ResponseBody> call = ApiManager.getInstence().getDailyService().All_JK(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();

                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    UserDataBean userDataBean = new Gson().fromJson(result,UserDataBean.class);
                    if (userDataBean.getRet()==200){
                        if (userDataBean.getData().getMsgcode()==0){
                            UserDataBean.DataBeanX.DataBean dataBean = userDataBean.getData().getData();
                            // An empty nickname shows the placeholder text instead of a blank
                            // label.
                            if (!TextUtils.isEmpty(dataBean.getNickname())){
                                nicknameTv.setText(dataBean.getNickname());
                            }else {
                                nicknameTv.setText("未设置");
                            }

                            // Level "1" shows the member label, and any other value shows the
                            // regular-user label. A null level throws here and ends in the failure
                            // toast below.
                            if (dataBean.getLevel().equals("1")){
                                levelTv.setText("会员");
                            }else {
                                levelTv.setText("普通用户");
                            }
                            mobileTv.setText(dataBean.getMobile());
                            // Glide loads the avatar from the returned head_pic value into the
                            // same view that onActivityResult fills.
                            Glide.with(mInstance).load(dataBean.getHead_pic()).into(headIv);

                        }
                    }
                } catch (Exception e) {
                    // Reading or parsing errors, and missing fields, end here with the generic
                    // failure toast.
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
}
