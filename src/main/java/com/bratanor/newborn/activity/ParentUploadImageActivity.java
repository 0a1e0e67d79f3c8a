/*
 * Builds a photo post. The user picks up to IMAGE_SIZE images from the album or camera, and a
 * worker thread writes a compressed JPEG of each. The images are shown in a 4-column grid whose
 * last cell is a "+" tile, and they can be reordered or dropped onto a delete bar. On publish,
 * every non-"+" path is base64-encoded into one string and sent to Personal.MultiBase64Upload. The
 * string the server returns is then sent to Personal.SavePost along with the text. dragImages and
 * originImages are shared by reference between this activity, the adapter, MyCallBack and
 * MyRunnable, and every change to them happens on the main thread.
 */
package com.bratanor.newborn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hys.utils.AppUtils;
import com.hys.utils.DensityUtils;
import com.hys.utils.ImageUtils;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.PostArticleImgAdapter;
import com.bratanor.newborn.app.MyApplication;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.CodeBean;
import com.bratanor.newborn.bean.UpLoadImagesBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.OnRecyclerItemClickListener;
import com.bratanor.newborn.utils.PictureUtil;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.StringUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;
import com.bratanor.newborn.views.MyCallBack;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 家庭发布朋友圈
 */
public class ParentUploadImageActivity extends BaseActivity {

    /**
     * Assigned from the layout by ParentUploadImageActivity_ViewBinding and set back to null by
     * its unbind.
     */
    TextView titleTv;
    TextView rightTv;
    ImageView releaseTrendsAdd;
    RecyclerView imageRv;
    TextView releaseTrendsTv;
    EditText contentEt;

    /**
     * Read from intent extras in initData; initRelease sends father_id as relation_id when it is
     * non-empty and falls back to mother_id.
     */
    private String mother_id;
    private String father_id;
    /**
     * Passed to SavePost exactly as read from the intent.
     */
    private String is_zhuanshu;

    /**
     * 最大上传图片数目
     */
    public static final int IMAGE_SIZE = 9;
    /**
     * Compressed copies are written to getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME +
     * "/img_<millis>.jpg".
     */
    public static final String FILE_DIR_NAME = "com.zhqywl.xiuzhuoying";
    public static final String FILE_IMG_NAME = "images";

    /**
     * ONE marks the first pick, from either the album or the camera, which builds the grid; TWO
     * marks extra picks from the "+" tile, which are inserted before it.
     */
    private static final int REQUEST_IMAGE_ONE = 1005;
    private static final int REQUEST_IMAGE_TWO = 1006;
    private static final int REQUEST_VIDEOTAPE = 1008;

    /**
     * Holds picked paths in the order they were added, with the "+" entry kept last, so that
     * entry's slot is always size() - 1.
     */
    private ArrayList<String> originImages = new ArrayList<>();
    //带有按钮 包含“+” 图片集合  排序之后的
    private ArrayList<String> dragImages;
    //不带+的 图片集合
    private ArrayList<String> notBtnImageList = new ArrayList<>();
    /**
     * Created in initRecyclerView, and until then null.
     */
    private PostArticleImgAdapter postArticleImgAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Created during field initialisation on the main thread, so the runnables and messages posted
     * to it run on the main looper.
     */
    private MyHandler myHandler = new MyHandler(this);


    @Override
    public int getLayoutId() {
        return R.layout.activity_parent_upload_image;
    }

    @Override
    public void initData() {
        titleTv.setText("发布精彩瞬间");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("发布");
        mother_id = getIntent().getStringExtra("mother_id");
        father_id = getIntent().getStringExtra("father_id");
        is_zhuanshu = getIntent().getStringExtra("is_zhuanshu");
    }


    /**
     * Receives the clicks wired up in the binding class for left_back, right_icon_ll and
     * release_trends_add.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back: // 返回
                finish();
                break;
            case R.id.right_icon_ll: // 发布
                // The text is required first, and the image check happens only after that.
                if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, "请输入内容");
                    return;
                }
                // Rebuilt on every publish from the current dragImages, so it follows drag order
                // and deletions; for example, [a, b, "+…"] becomes [a, b].
                notBtnImageList.clear();
                // dragImages stays null until the first pick result, so publishing before that
                // reaches the "请选择图片" toast.
                if (dragImages != null) {
                    for (int i = 0; i < dragImages.size(); i++) {
                        if (!dragImages.get(i).contains(this.getString(R.string.glide_plus_icon_string))) {
                            notBtnImageList.add(dragImages.get(i));
                        }
                    }
                }
                if (notBtnImageList.size() == 0) {
                    ToastUtil.makeToast(mInstance, "请选择图片");
                    return;
                } else {
                    initUpLoad();
                }
                break;
            case R.id.release_trends_add: // 添加帖子照片
                selectDialog();
                break;
        }
    }

    /*
       上传图片
     */
    private void initUpLoad() {
        // The loading dialog stays open across both requests and is closed on each failure path or
        // once the SavePost response arrives.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        Map<String, String> map = new HashMap<>();
        map.put("service", "Personal.MultiBase64Upload");
        StringBuffer sbuffer = new StringBuffer();
        // Each image is decoded at full size from its path, which once the worker has run is the
        // compressed copy. The base64 texts are joined with "-": "AAA" and "BBB" give "AAA-BBB-",
        // and the substring below trims that to "AAA-BBB".
        for (int l = 0; l < notBtnImageList.size(); l++) {
            //原图片
            Bitmap bitmap = BitmapFactory.decodeFile(notBtnImageList.get(l));
            String base64 = StringUtils.bitmapToBase64(bitmap);
            sbuffer.append(base64 + "-");
        }
        //去掉最后一个分隔符“-”
        map.put("images", sbuffer.substring(0, sbuffer.length() - 1));
        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String body = response.body().string();
                    Logger.getLogger().e("-------" + body);
                    UpLoadImagesBean upLoadImagesBean = new Gson().fromJson(body, UpLoadImagesBean.class);
                    // ret 200 means the call itself succeeded, and data.msgcode 0 means the upload
                    // was accepted. initRelease is chained only when both hold, and the dialog
                    // stays open for it.
                    if (upLoadImagesBean.getRet() == 200) {
                        ToastUtil.makeToast(mInstance, upLoadImagesBean.getData().getMsg());
                        if (upLoadImagesBean.getData().getMsgcode() == 0) {
                            initRelease(upLoadImagesBean.getData().getData().getStr());
                        } else {
                            ViewUtils.cancelLoadingDialog();
                        }
                    } else {
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(mInstance, upLoadImagesBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ViewUtils.cancelLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    /**
     * Second request of the publish flow; str is the value the upload call returned for the
     * images, not the local paths.
     */
    private void initRelease(String str) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "Personal.SavePost");
        map.put("user_id", SPUtils.getString(mInstance, "user_id", ""));
        map.put("images", str);
        // If both ids are empty, relation_id is left out of the request entirely.
        if (!TextUtils.isEmpty(father_id)) {
            map.put("relation_id", father_id);
        } else if (!TextUtils.isEmpty(mother_id)) {
            map.put("relation_id", mother_id);
        }
        map.put("is_zhuanshu", is_zhuanshu);
        map.put("content", contentEt.getText().toString());
        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The dialog is closed before parsing, so it closes even if the body is bad.
                    // The activity finishes only when ret is 200 and msgcode is 0.
                    ViewUtils.cancelLoadingDialog();
                    String body = response.body().string();
                    Logger.getLogger().e("-------" + body);
                    CodeBean codeBean = new Gson().fromJson(body, CodeBean.class);
                    if (codeBean.getRet() == 200) {
                        ToastUtil.makeToast(mInstance, codeBean.getData().getMsg());
                        if (codeBean.getData().getMsgcode() == 0) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }


    /**
     * 底部Dialog
     */
    private void selectDialog() {
        // Bottom sheet with album, camera and cancel options. Both picker options return through
        // REQUEST_IMAGE_ONE, so either one builds the grid from scratch.
        View view = getLayoutInflater().inflate(
                R.layout.layout_photo_choose, null);
        TextView btn_album = view.findViewById(R.id.btn_photo_album);
        TextView btn_camera = view.findViewById(R.id.btn_photograph);
        TextView btn_cancel = view.findViewById(R.id.cancel);
        //对话框
        final Dialog dialog = new Dialog(mInstance,
                R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        btn_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // 多选图片，最多 IMAGE_SIZE 张
                MyApplication.getInstance().initImagePicker(IMAGE_SIZE, true);
                Intent intent = new Intent(mInstance, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE_ONE);
            }
        });
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(mInstance, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(intent, REQUEST_IMAGE_ONE);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //获得window窗口的属性
        Window window = dialog.getWindow();
        //设置窗口动画
        window.setWindowAnimations(R.style.DialogFragmentAnimation);
        //设置窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, wrapped height and a y offset equal to the display height lay the sheet
        // along the bottom of the screen.
        lp.x = 0;
        // 设置显示位置
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        // 设置宽度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialog.onWindowAttributesChanged(lp);
        //点击外部可取消
        dialog.setCanceledOnTouchOutside(true);
        //显示对话框
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry picked items are handled; a cancelled picker is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // This branch is reached through selectDialog from the add icon. That icon is visible
            // only before the first pick or after deleteState has emptied the grid and cleared
            // originImages, so originImages starts here holding no images.
            if (data != null && requestCode == REQUEST_IMAGE_ONE) {
                releaseTrendsAdd.setVisibility(View.INVISIBLE);
                imageRv.setVisibility(View.VISIBLE);
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    try {
                        String imgPath = "" + PictureUtil.createTmpFile(mInstance);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The original picked paths go into originImages. initTheImages then appends
                    // the "+" entry and copies everything into dragImages.
                    originImages.add(images.get(i).path);
                }
                initTheImages();
                initRecyclerView();
            } else if (data != null && requestCode == REQUEST_IMAGE_TWO) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ArrayList<String> addList = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    try {
                        String imgPath = "" + PictureUtil.createTmpFile(mInstance);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    addList.add(images.get(i).path);
                }
                // In add mode the worker inserts compressed copies just before "+" in both lists.
                // For example, [a, b, +] plus c and d gives [a, b, c', d', +].
                new Thread(new MyRunnable(addList, originImages, dragImages, myHandler, true)).start();
            }
        }
    }

    //初始化图片列表
    public void initRecyclerView() {
        // The adapter and MyCallBack get the same list objects, so edits made by MyRunnable or by
        // dragging show up after notifyDataSetChanged.
        postArticleImgAdapter = new PostArticleImgAdapter(this, dragImages);
        //4列，纵向
        imageRv.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        imageRv.setAdapter(postArticleImgAdapter);

        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, dragImages, originImages);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(imageRv);

        imageRv.addOnItemTouchListener(new OnRecyclerItemClickListener(imageRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // A tap does something only on the cell whose originImages entry contains the plus
                // marker. The limit adds 1 back for the "+" entry: with 3 photos plus "+", the
                // size is 4 and 9 - 4 + 1 = 6 more may be picked.
                if (originImages.get(vh.getAdapterPosition()).contains(ParentUploadImageActivity.this.getString(R.string.glide_plus_icon_string))) {
                    ImagePicker.getInstance().setShowCamera(true);
                    ImagePicker.getInstance().setSelectLimit(IMAGE_SIZE - originImages.size() + 1);
                    Intent intent = new Intent(mInstance, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_IMAGE_TWO);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Every cell except the last one, which holds "+", can start a drag.
                if (vh.getLayoutPosition() != dragImages.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                if (isDelete) {
                    releaseTrendsTv.setBackgroundResource(R.color.holo_red_dark);
                    releaseTrendsTv.setText(ParentUploadImageActivity.this.getResources().getString(R.string.post_delete_tv_s));
                    // When only the "+" entry is left, the grid hides, the add icon comes back and
                    // originImages is cleared, so the next pick starts from nothing.
                    if (dragImages.size() == 1) {
                        releaseTrendsAdd.setVisibility(View.VISIBLE);
                        imageRv.setVisibility(View.INVISIBLE);
                        originImages.clear();
                    }
                } else {
                    //取消删除的时候
                    releaseTrendsTv.setText(ParentUploadImageActivity.this.getResources().getString(R.string.post_delete_tv_d));
                    releaseTrendsTv.setBackgroundResource(R.color.holo_red_light);
                }
            }

            @Override
            public void dragState(boolean isStart) {
                // The delete bar is shown only while a drag is in progress.
                if (isStart) {
                    releaseTrendsTv.setVisibility(View.VISIBLE);
                } else {
                    releaseTrendsTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void clearView() {

            }
        });
    }

    private void initTheImages() {
        // Called before the worker starts so the target directory for the compressed files is
        // ready.
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        //特殊添加“+”按钮图片
        String plus_icon = this.getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(this).packageName + "/mipmap/" + R.mipmap.plus_icon;
        dragImages = new ArrayList<>();
        originImages.add(plus_icon);
        dragImages.addAll(originImages);

        // First-pick mode: each picked path in dragImages is replaced in place by its compressed
        // copy, while originImages keeps the original paths.
        new Thread(new MyRunnable(dragImages, originImages, dragImages, myHandler, false)).start();
    }

    /**
     * Holds the activity only through a WeakReference, so messages still queued do not keep a
     * finished activity alive.
     */
    private static class MyHandler extends Handler {

        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped.
            ParentUploadImageActivity postArticleActivity = (ParentUploadImageActivity) reference.get();
            if (postArticleActivity != null) {
                if (msg.what == 1) {
                    // initRecyclerView runs synchronously right after the worker is started, so by
                    // the time this message is handled on the main thread the adapter has been
                    // set.
                    postArticleActivity.postArticleImgAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Compresses each non-"+" image to fit 200dp by 200dp and saves it as JPEG on a worker thread,
     * posts each list change to the main thread, then tells the handler to refresh the grid.
     */
    class MyRunnable implements Runnable {

        /**
         * In first-pick mode images is the same object as dragImages; in add mode it holds only
         * the new picks.
         */
        ArrayList<String> images;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean isAdd;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages, Handler handler, boolean isAdd) {
            this.images = images;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
            this.isAdd = isAdd;
        }

        @Override
        public void run() {
            SdcardUtils su = new SdcardUtils();
            //带“+”图片的下标
            int index = originImages.size() - 1;
            for (int i = 0; i < images.size(); i++) {
                //跳过带“+”的图片
                if (!images.get(i).contains(ParentUploadImageActivity.this.getString(R.string.glide_plus_icon_string))) {
                    // The 200dp bound is converted to pixels for the device's density before
                    // scaling.
                    Bitmap bitmap = ImageUtils.compressScaleByWH(images.get(i), DensityUtils.dp2px(mInstance, 200), DensityUtils.dp2px(mInstance, 200));
                    //压缩图片保存的路径
                    String filePath = su.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME
                            + "/" + String.format("img_%d.jpg", System.currentTimeMillis());
                    ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG, true); //通过该路径保存图片
                    // The grid and the drag read the lists on the main thread, so they change there.
                    final int at = i, to = index;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdd) {
                                // Keeps the same position, so the grid order stays as it was
                                // picked.
                                images.set(at, filePath); //用新的图片地址
                            } else {
                                dragImages.add(to, filePath);
                                originImages.add(to, filePath);
                            }
                        }
                    });
                    if (isAdd) {
                        index++;
                    }
                }
            }
            // Sent after every post from this loop, and the main queue runs them in order, so the
            // refresh sees all the list changes.
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the list updates and refresh messages still pending, so none of them run against a
        // destroyed activity.
        myHandler.removeCallbacksAndMessages(null);
    }
}
