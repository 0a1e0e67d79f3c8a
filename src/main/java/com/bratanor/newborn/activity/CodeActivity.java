/*
 * Shows a two-tab pager of fragments and lets the user pick or photograph one image to upload as a
 * payment code. Tapping upload_iv opens a bottom dialog, and each of its two choices starts
 * ImageGridActivity for a result. onActivityResult compresses the chosen image into a temp file,
 * shows it in uploadIv, encodes it as Base64 JPEG and passes it to uploadtx. uploadtx posts that
 * string, and uploadtx1 runs only when the reply has code 1: it sends the returned data string,
 * with the stored token, to a second endpoint, and success there ends the activity. Separately,
 * onStart queues setIndicator so the tab label widths are read after layout.
 */
package com.bratanor.newborn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.squareup.picasso.Picasso;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.CodePagerAdapter;
import com.bratanor.newborn.app.MyApplication;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.fragment.AlipayFragment;
import com.bratanor.newborn.fragment.WxFragment;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.PictureUtil;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//设置-我的收款码
public class CodeActivity extends BaseActivity
{
    /**
     * Request code for ImageGridActivity; onActivityResult acts only on results that come back
     * with this code.
     */
    private static final int IMAGE_PICKER = 1;
    /**
     * Passed as the selection limit to initImagePicker; onActivityResult reads only the first
     * returned item.
     */
    private static final int IMAGE_SIZE = 1;//每次选取的图片数量

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Both the click target that opens the picker dialog and the view where the compressed image
     * is shown; its background is cleared before the image loads.
     */
    @BindView(R.id.upload_iv)
    ImageView uploadIv;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_code;
    }

    @Override
    public void initData()
    {
        titleTv.setText(getString(R.string.my_code));
        // The order of this list sets the tab order, so the first fragment added becomes tab 0 and
        // the second becomes tab 1 below.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new AlipayFragment());
        fragmentList.add(new WxFragment());
        CodePagerAdapter codePagerAdapter = new CodePagerAdapter(getSupportFragmentManager());
        codePagerAdapter.setFragments(fragmentList);
        viewPager.setAdapter(codePagerAdapter);
        //设置tablayout关联viewpager
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter. getTabAt(0) and getTabAt(1) rely on the two fragments added above.
        tabLayout.getTabAt(0).setText("支付宝收款码");
        tabLayout.getTabAt(1).setText("微信收款码");
        //把TabLayout模式设置为标准模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //设置默认选中第一个
        tabLayout.getTabAt(0).select();
    }

    /**
     * Clicks on both views arrive here through the binding class; any other id matches no case and
     * does nothing.
     */
    @OnClick({R.id.left_back,R.id.upload_iv})
    public void onClikc(View view)
    {
        switch (view.getId())
        {
            case R.id.left_back:
                finish();
                break;
            case R.id.upload_iv://上传付款码
                showHeadDialog();
                break;
        }
    }

    /**
     * Builds a new bottom dialog on every call. Both launch choices cancel it before starting the
     * picker, so it is already gone when the result comes back.
     */
    private void showHeadDialog()
    {
        View view = getLayoutInflater().inflate(R.layout.layout_photo_choose1, null);
        TextView choosePhoto = view.findViewById(R.id.btn_photo_album);
        TextView btnPhotograph = view.findViewById(R.id.btn_photograph);
        TextView btnCancel = view.findViewById(R.id.cancel);
        final Dialog dialog = new Dialog(mInstance, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        choosePhoto.setOnClickListener(new View.OnClickListener()
        {//选择照片
            @Override
            public void onClick(View v)
            {
                dialog.cancel();
                // Configures the application-wide picker with the one-image limit and the true
                // flag before ImageGridActivity is started.
                MyApplication.getInstance().initImagePicker(IMAGE_SIZE, true);
                Intent intent1 = new Intent(mInstance, ImageGridActivity.class);
                startActivityForResult(intent1, IMAGE_PICKER);
            }
        });
        btnPhotograph.setOnClickListener(new View.OnClickListener()
        {//拍照
            @Override
            public void onClick(View v)
            {
                dialog.cancel();
                Intent intent = new Intent(mInstance, ImageGridActivity.class);
                intent.putExtra("TAKE", true); // 是否是直接打开相机
                startActivityForResult(intent, IMAGE_PICKER);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogFragmentAnimation);//设置窗口弹出动画
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//设置x坐标
        // With x at 0 and y at the full display height in pixels, the window is pushed as low as
        // the screen allows, so the dialog sits on the bottom edge.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the edited size and position to the window before show is called.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_CODE_ITEMS is ignored, as is any request code other than
        // IMAGE_PICKER.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS)
        {
            //添加图片返回
            if (data != null && requestCode == IMAGE_PICKER)
            {
                // The picker returns its selection as a serializable list under this key; with a
                // limit of one, only index 0 is used.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                //显示图片
                String path = images.get(0).path;
                String absoluteFile = "";
                try
                {
                    // Creates an empty temp file to receive the compressed copy. If it cannot be
                    // created, the method stops before any preview or upload.
                    absoluteFile = PictureUtil.createTmpFile(mInstance).getAbsolutePath();
                } catch (IOException e)
                {
                    e.printStackTrace();
                    ToastUtil.makeToast(mInstance, "图片处理失败");
                    return;
                }
                // PictureUtil writes the compressed image into the temp file and returns the path.
                // Both the preview and the upload start from that compressed copy rather than the
                // original.
                String srcPath = PictureUtil.compressImage(path, absoluteFile, 30);
                // Clears the placeholder background so that only the loaded image shows.
                uploadIv.setBackground(null);
                Picasso.with(mInstance).load(Uri.fromFile(new File(srcPath))).into(uploadIv);
                // Decodes the compressed file back into a Bitmap and re-encodes it as the request
                // body.
                String bmp = getStringImage(BitmapFactory.decodeFile(srcPath));
                uploadtx(bmp);
            }
        }
    }

    //上传图片
    private void uploadtx(String bmp)
    {
        // First step of the upload. The loading dialog stays up until either callback cancels it.
        // A reply with code 1 carries a string in data that the second step needs; any other code
        // shows the server message.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        ApiManager.getInstence().getDailyService().base64Upload(bmp).enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                ViewUtils.cancelLoadingDialog();
                try
                {
                    // A missing body, bad JSON or a wrong data type all land in the catch below:
                    // the trace is printed and the failure toast is shown.
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BaseJson baseJson = new Gson().fromJson(string, BaseJson.class);
                    if (baseJson.getCode() == 1)
                    {
                        // Hands the value returned by the first upload to the second request.
                        // uploadtx1 opens its own loading dialog, since the first one was
                        // cancelled above.
                        uploadtx1((String) baseJson.getData());//上传收款码
                    } else
                    {
                        ToastUtil.makeToast(mInstance, baseJson.getMsg());
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    //补充上传
    private void uploadtx1(String bmp)
    {
        // Second step: sends the value from uploadtx together with the saved token prefixed by
        // "Bearer ", or just the prefix if no token is stored. Code 1 closes the activity, other
        // codes show the server message, and parse errors show the generic failure text.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        ApiManager.getInstence().getDailyService().recharge_payImg("Bearer " + SPUtils.getString(mInstance, "token", ""), bmp).enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                ViewUtils.cancelLoadingDialog();
                try
                {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BaseJson baseJson = new Gson().fromJson(string, BaseJson.class);
                    if (baseJson.getCode() == 1)
                    {
                        ToastUtil.makeToast(mInstance, "上传成功，请耐心等待");
                        // The activity closes only after this second request succeeds; a
                        // successful first step alone leaves it open.
                        finish();
                    } else
                    {
                        ToastUtil.makeToast(mInstance, baseJson.getMsg());
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    //bitmap转为base64
    private String getStringImage(Bitmap bmp)
    {
        // Re-encodes the already compressed file as JPEG at quality 100, so the string can be
        // larger than that file. Base64.DEFAULT also breaks its output into lines, so the string
        // contains newline characters.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Posting to the TabLayout defers setIndicator until after the pending layout pass.
        // onStart runs each time the activity becomes visible, so setIndicator can run several
        // times on the same tabs.
        tabLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                setIndicator();//设置tab宽度,需要延时一段时间,不然WRAP_CONTENT的width为0
            }
        });
    }

//设置Tab宽度为自适应宽度
    public void setIndicator()
    {
        // Reads TabLayout's private mTabStrip and each tab's mTextView through reflection. It then
        // shrinks each tab to its text width and splits the leftover space into equal side
        // margins. If a field is missing or a cast fails, the catch prints the trace and any tabs
        // not yet reached keep their layout.
        try
        {
            Class<?> tabLayout = this.tabLayout.getClass();
            Field tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout llTab = (LinearLayout) tabStrip.get(this.tabLayout);
            for (int i = 0; i < llTab.getChildCount(); i++)
            {
                View child = llTab.getChildAt(i);
                Field mTextView = child.getClass().getDeclaredField("mTextView");
                mTextView.setAccessible(true);
                TextView mTextViewTab = (TextView) mTextView.get(child);
                // Sets each tab label to the normal style.
                mTextViewTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                child.setPadding(0, 0, 0, 0);
                int width = 0;
                width = mTextViewTab.getWidth();
                if (width == 0)
                {
                    // measure(0, 0) passes UNSPECIFIED specs, so the text view reports its natural
                    // width even before it has been laid out.
                    mTextViewTab.measure(0, 0);
                    width = mTextViewTab.getMeasuredWidth();
                }
                //设置tab左右间距
                // The margins set by an earlier call count in, so a second call keeps the same
                // spacing.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                // Example: a 200px tab with no margins and 120px of text gives (200 + 0 + 0 - 120)
                // / 2 = 40 on each side. On a later call, the 120px tab plus margins of 40 and 40
                // gives 40 again. Integer division drops an odd pixel.
                int magin = (child.getWidth() + params.leftMargin + params.rightMargin - width) / 2;
                params.width = width;
                params.leftMargin = magin;
                params.rightMargin = magin;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
