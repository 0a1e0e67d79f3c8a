/*
 * Lets the user compose a post from text plus either up to nine images or one video, then uploads
 * the media and saves the post. The add button opens a bottom sheet whose choices start pickers.
 * onActivityResult records the chosen kind in theType and fills either the image grid or the video
 * preview. For images, originImages and dragImages keep the chosen paths in the same order with a
 * plus tile last, and are shared with the adapter, the drag callback and MyRunnable. Publishing
 * sends images as one Base64 request or the video as a multipart file, and either result goes to
 * initRelease, which saves the post and closes the screen on success.
 */
package com.bratanor.newborn.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hys.utils.AppUtils;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;
import com.iceteck.silicompressorr.SiliCompressor;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.PostArticleImgAdapter;
import com.bratanor.newborn.app.MyApplication;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.bean.CodeBean;
import com.bratanor.newborn.bean.UpLoadImagesBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.GetVideoPathFromUri;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.MobileModelUtil;
import com.bratanor.newborn.utils.OnRecyclerItemClickListener;
import com.bratanor.newborn.utils.PictureUtil;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.StringUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.VideoUtil;
import com.bratanor.newborn.utils.ViewUtils;
import com.bratanor.newborn.views.MyCallBack;
import com.bratanor.newborn.views.ShowVideoDialog;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ReleaseTrendsActivity extends BaseActivity {

    /**
     * Folder and subfolder names handed to InitCacheFileUtils.initImgDir before the image grid is
     * first built.
     */
    public static final String FILE_DIR_NAME = "com.zhqywl.xiuzhuoying";
    public static final String FILE_IMG_NAME = "images";
    /**
     * Also used in the plus-tile picker limit: with four photos chosen, originImages holds five
     * entries, so the limit is 9 - 5 + 1 = 5 and the total reaches nine photos.
     */
    public static final int IMAGE_SIZE = 9;//允许选择图片最大数
    /**
     * Request codes for onActivityResult: ONE comes from the album or camera choice in the bottom
     * sheet and TWO from the plus tile in the grid; image results arrive with
     * ImagePicker.RESULT_CODE_ITEMS, while VIDEO (picker) and VIDEOTAPE (camera capture) arrive
     * with RESULT_OK.
     */
    private static final int REQUEST_IMAGE_ONE = 1005;
    private static final int REQUEST_IMAGE_TWO = 1006;
    private static final int REQUEST_VIDEO = 1007;
    private static final int REQUEST_VIDEOTAPE = 1008;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.release_trends_add)
    ImageView releaseTrendsAdd;
    @BindView(R.id.image_rv)
    RecyclerView imageRv;
    @BindView(R.id.release_trends_tv)
    TextView releaseTrendsTv;
    @BindView(R.id.release_trends_video)
    ImageView releaseTrendsVideo;
    @BindView(R.id.release_trends_video_show)
    RelativeLayout releaseTrendsVideoShow;
    /**
     * Chosen image paths in display order, ending with the plus-tile URI once initTheImages has
     * run; the item click handler indexes it with adapter positions, so it must stay in step with
     * dragImages.
     */
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * List the adapter shows and MyCallBack reorders; it stays null until the first image result,
     * which the publish handler checks for.
     */
    private ArrayList<String> dragImages;
    private ItemTouchHelper itemTouchHelper;
    private PostArticleImgAdapter postArticleImgAdapter;
    /**
     * Rebuilt on each publish tap from dragImages minus the plus tile; initUpLoad's worker thread
     * encodes exactly these files.
     */
    private ArrayList<String> notBtnImageList = new ArrayList<>();
    /**
     * Empty when nothing is attached, "containImg" after an image result and "containVid" after a
     * video result; the publish handler picks its path from it, and deleting the video resets it
     * to empty.
     */
    private String theType = "";
    /**
     * Local file path resolved from the returned video URI; compressVideo replaces it with the
     * compressed file before triggering the upload.
     */
    private String videoPath = "";
    /**
     * Read from the launching intent in initData and sent unchanged as the "type" field when the
     * post is saved.
     */
    private String type;
    /**
     * Created with the activity on the main thread, so MyRunnable and the adapter refresh in
     * MyHandler both run there.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Message 1, sent by compressVideo's worker thread, starts uploadVideo on the main thread,
     * where the loading dialog and the request are created.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                uploadVideo();
            }
            return false;
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_trends;
    }

    @Override
    public void initData() {
        titleTv.setText("发布精彩瞬间");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("发布");
        // getStringExtra gives null when the launching intent has no "type" extra, and that null
        // is then put into the save request's map as is.
        type = getIntent().getStringExtra("type");
    }

    @OnClick({R.id.left_back, R.id.release_trends_add, R.id.right_icon_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.release_trends_add:
                selectDialog();
                break;
            case R.id.right_icon_ll://发布
                // Text is required for both images and video, so this check runs before theType is
                // examined.
                if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    ToastUtil.makeToast(this, "请输入内容");
                    return;
                }
                if (theType.equals("containImg")) {
                    notBtnImageList.clear();
                    // dragImages is null until images have been picked; the loop is then skipped
                    // and the empty-list toast below is shown.
                    if (dragImages != null) {
                        for (int i = 0; i < dragImages.size(); i++) {
                            // The plus tile is recognised by its URI containing
                            // glide_plus_icon_string; every other entry is a real file path.
                            if (!dragImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                                notBtnImageList.add(dragImages.get(i));
                            }
                        }
                    }
                    // initUpLoad needs at least one path, since it strips the last character of
                    // the joined string.
                    if (notBtnImageList.size() == 0) {
                        ToastUtil.makeToast(mInstance, "请选择图片");
                    } else {
                        initUpLoad();
                    }
                } else if (theType.equals("containVid")) {
                    // The 15000 limit matches the 15-second message, so the duration is compared
                    // in milliseconds; the video is uploaded as it is, without going through
                    // compressVideo.
                    if (Integer.parseInt(VideoUtil.getDuration(videoPath)) <= 15000) {
                        uploadVideo();
                    } else {
                        ToastUtil.makeToast(this, "视频不能超过15秒");
                    }
                } else {
                    ToastUtil.makeToast(mInstance, "请上传图片或视频");
                }
                break;
        }
    }

    /**
     * Shows the loading dialog, encodes every file in notBtnImageList as Base64 and sends them in
     * one Personal.MultiBase64Upload request. On success the dialog is left open and initRelease
     * continues with the server's image string, so the dialog closes in initRelease's callback.
     */
    private void initUpLoad() {
        ViewUtils.createLoadingDialog(mInstance, "加载");
        final Map<String, String> map = new HashMap<String, String>();
        map.put("service", "Personal.MultiBase64Upload");
        // Decoding and encoding full-size photos takes long, so it runs off the main thread; the
        // request's answer still comes back on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < notBtnImageList.size(); i++) {
                    Bitmap mBitmap = BitmapFactory.decodeFile(notBtnImageList.get(i));
                    // Each encoded image is followed by "-", so three files A, B and C build
                    // "A-B-C-", and the substring below trims it to "A-B-C".
                    sb.append(StringUtils.bitmapToBase64(mBitmap) + "-");
                }
                map.put("images", sb.substring(0, sb.length() - 1));
                ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String result = response.body().string();
                            Logger.getLogger().e("-------" + result);
                            UpLoadImagesBean bean = new Gson().fromJson(result, UpLoadImagesBean.class);
                            // Two levels of status: ret 200 means the call was handled, and
                            // msgcode 0 inside data means the upload succeeded; any other case,
                            // including a parse error, closes the dialog and stops.
                            if (bean.getRet() == 200) {
                                ToastUtil.makeToast(mInstance, bean.getData().getMsg());
                                if (bean.getData().getMsgcode() == 0) {
                                    initRelease(bean.getData().getData().getStr(), "");
                                } else {
                                    ViewUtils.cancelLoadingDialog();
                                }
                            } else {
                                ViewUtils.cancelLoadingDialog();
                                ToastUtil.makeToast(mInstance, bean.getMsg());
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
        }).start();
    }

    /**
     * Saves the post through Personal.SavePost with the typed text and the stored user_id; in the
     * shown callers exactly one of images or video is non-empty, and an empty value is left out of
     * the map. The screen closes only when ret is 200 and msgcode is 0; otherwise the user stays
     * on the form with the server message shown.
     */
    private void initRelease(String images, String video) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("service", "Personal.SavePost");
        map.put("user_id", SPUtils.getString(mInstance, "user_id", ""));
        map.put("content", contentEt.getText().toString());
        if (!TextUtils.isEmpty(images)) {
            map.put("images", images);
        }
        if (!TextUtils.isEmpty(video)) {
            map.put("video", video);
        }
        // relation_id and is_zhuanshu are always sent as "0" from this screen.
        map.put("relation_id", "0");
        map.put("is_zhuanshu", "0");
        map.put("type", type);
        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Closed before parsing, so the dialog from initUpLoad or uploadVideo goes
                    // away even when reading or parsing the body throws.
                    ViewUtils.cancelLoadingDialog();
                    String result = response.body().string();
                    Logger.getLogger().e("-------" + result);
                    CodeBean bean = new Gson().fromJson(result, CodeBean.class);
                    if (bean.getRet() == 200) {
                        ToastUtil.makeToast(mInstance, bean.getData().getMsg());
                        if (bean.getData().getMsgcode() == 0) {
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
     * Builds a full-width bottom sheet with four sources and a cancel item; each source closes the
     * sheet before starting its activity, and the results come back through onActivityResult.
     */
    private void selectDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_photo_choose, null);
        TextView btn_album = view.findViewById(R.id.btn_photo_album);
        TextView btn_photograph = view.findViewById(R.id.btn_photograph);
        TextView bottom_video = view.findViewById(R.id.bottom_video);
        TextView bottom_videotape = view.findViewById(R.id.bottom_videotape);
        TextView cancel = view.findViewById(R.id.cancel);
        final Dialog dialog = new Dialog(mInstance, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        btn_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Configures the shared picker for up to IMAGE_SIZE images before opening the
                // grid; both the album and camera choices use REQUEST_IMAGE_ONE, so their results
                // follow the same path.
                MyApplication.getInstance().initImagePicker(IMAGE_SIZE, true);
                Intent intent = new Intent(mInstance, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE_ONE);
            }
        });
        btn_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                Intent intent = new Intent(mInstance, ImageGridActivity.class);
                // Differs from the album choice only by the "TAKE" extra and by leaving the picker
                // configuration as it is.
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, REQUEST_IMAGE_ONE);
            }
        });
        bottom_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                selectVideo();
            }
        });
        bottom_videotape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Without CAMERA permission only the request is made; the capture starts on a
                // later tap once the permission is granted, since this handler does not retry.
                if (ActivityCompat.checkSelfPermission(mInstance, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent1 = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    startActivityForResult(intent1, REQUEST_VIDEOTAPE);
                } else {
                    ActivityCompat.requestPermissions(mInstance, new String[]{Manifest.permission.CAMERA}, 0);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogFragmentAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置窗口的相对屏幕的位置
        lp.x = 0; // 新位置X坐标
        // A y offset equal to the display height, with full width and wrap-content height, places
        // the sheet against the bottom of the screen; onWindowAttributesChanged below applies
        // these values.
        lp.y = getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true); // 点击对话框以外的区域时取消对话框
        dialog.show();
    }

    public void selectVideo() {
        if (MobileModelUtil.isMIUI()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(Intent.createChooser(intent, "选择视频"), REQUEST_VIDEO);
        } else {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // This intent is for SDK < 19
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
            } else {
                // This intent is for SDK >=19 (Kitkat and above)
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("video/*");
            }
            startActivityForResult(Intent.createChooser(intent, "选择视频"), REQUEST_VIDEO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker reports its own result code, so image and video results are told apart
        // first by result code and then by request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if ((data != null) && (requestCode == REQUEST_IMAGE_ONE)) {
                // First batch: the add button gives way to the grid and the paths are appended,
                // then initTheImages adds the plus tile and initRecyclerView builds the adapter;
                // that order matters because the adapter needs dragImages to exist.
                theType = "containImg";
                //添加图片
                releaseTrendsAdd.setVisibility(View.INVISIBLE);
                imageRv.setVisibility(View.VISIBLE);

                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < imageItems.size(); i++) {
                    String myFile = null;
                    try {
                        myFile = "" + PictureUtil.createTmpFile(mInstance);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    originImages.add(imageItems.get(i).path);
                }
                initTheImages();
                initRecyclerView();
            } else if ((data != null) && (requestCode == REQUEST_IMAGE_TWO)) {
                //添加图片
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ArrayList<String> addImages = new ArrayList<>();
                for (int i = 0; i < imageItems.size(); i++) {
                    String myFile = null;
                    try {
                        myFile = "" + PictureUtil.createTmpFile(mInstance);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    addImages.add(imageItems.get(i).path);
                }
                // Adds the new paths to both lists on the main thread, where the adapter and the
                // drag callback read them; the adapter is refreshed when message 1 arrives.
                myHandler.post(new MyRunnable(addImages, originImages, dragImages, myHandler, true));
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // The gallery pick and the camera recording are handled the same way: switch to video
            // mode, resolve the URI to a path, show its thumbnail and wire up the preview's
            // handlers. Images chosen earlier stay in the lists, but theType now selects the video
            // path on publish.
            if ((data != null) && (requestCode == REQUEST_VIDEO)) {
                theType = "containVid";
                releaseTrendsAdd.setVisibility(View.INVISIBLE);
                releaseTrendsVideoShow.setVisibility(View.VISIBLE);
                videoPath = GetVideoPathFromUri.getPath(this, data.getData());
                releaseTrendsVideo.setImageBitmap(VideoUtil.getVideoThumbnail(videoPath));
                initVideo();
            } else if ((data != null) && (requestCode == REQUEST_VIDEOTAPE)) {
                theType = "containVid";
                releaseTrendsAdd.setVisibility(View.INVISIBLE);
                releaseTrendsVideoShow.setVisibility(View.VISIBLE);
                videoPath = GetVideoPathFromUri.getPath(this, data.getData());
                releaseTrendsVideo.setImageBitmap(VideoUtil.getVideoThumbnail(videoPath));
                initVideo();
            }
        }
    }

    /**
     * A tap plays the video in a dialog; a long press offers one delete item that clears theType
     * and brings back the add button, so publishing is refused until new media is chosen.
     */
    public void initVideo() {
        releaseTrendsVideoShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVideoDialog();
            }
        });
        releaseTrendsVideoShow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ReleaseTrendsActivity.this);
                String[] CONTENT = new String[]{getResources().getString(R.string.delete_video)};
                builder.setItems(CONTENT, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        theType = "";
                        releaseTrendsAdd.setVisibility(View.VISIBLE);
                        releaseTrendsVideoShow.setVisibility(View.INVISIBLE);
                    }
                });
                builder.show();
                return false;
            }
        });
    }

    /**
     * Opens ShowVideoDialog on videoPath at full screen width; any touch on it dismisses the
     * dialog.
     */
    private void showVideoDialog() {
        final ShowVideoDialog myDialog = new ShowVideoDialog(mInstance, videoPath, 1);
        myDialog.setCanceledOnTouchOutside(true);
        // 设置dialog宽度
        android.view.WindowManager.LayoutParams p = myDialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;  // 宽度填满屏幕
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度自适应内容
        myDialog.onWindowAttributesChanged(p);
        myDialog.show();
        myDialog.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                myDialog.dismiss();
                return false;
            }
        });
    }

    /**
     * Binds dragImages to a four-column staggered grid and attaches MyCallBack with the adapter
     * and both lists, so drags reorder and delete entries in the same lists this activity reads on
     * publish.
     */
    public void initRecyclerView() {
        postArticleImgAdapter = new PostArticleImgAdapter(ReleaseTrendsActivity.this, dragImages);
        imageRv.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        imageRv.setAdapter(postArticleImgAdapter);
        MyCallBack callBack = new MyCallBack(postArticleImgAdapter, dragImages, originImages);
        itemTouchHelper = new ItemTouchHelper(callBack);
        itemTouchHelper.attachToRecyclerView(imageRv);
        //添加RecyclerView的监听器
        imageRv.addOnItemTouchListener(new OnRecyclerItemClickListener(imageRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Positions index originImages although the adapter shows dragImages, which relies
                // on both lists keeping the same order.
                String item = originImages.get(viewHolder.getAdapterPosition());
                if (item.contains(getString(R.string.glide_plus_icon_string))) {
                    ImagePicker.getInstance().setShowCamera(true);//允许拍照
                    // One is added back because originImages.size() counts the plus tile: with
                    // three photos, 9 - 4 + 1 = 6 more may be picked.
                    ImagePicker.getInstance().setSelectLimit(IMAGE_SIZE - originImages.size() + 1);
                    Intent intent = new Intent(mInstance, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_IMAGE_TWO);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                // The plus tile is always last, so it is excluded from dragging.
                if (viewHolder.getLayoutPosition() != (dragImages.size() - 1)) {
                    itemTouchHelper.startDrag(viewHolder);//通过编程的方式去启动一个拖拽事件
                }
            }
        });
        //删除拖拽布局改变数据
        callBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean delete) {
                if (delete) {
                    // The strip turns dark red with the delete text when MyCallBack reports delete
                    // as true, and back to light red with the other text when it reports false.
                    releaseTrendsTv.setBackgroundResource(R.color.holo_red_dark);
                    releaseTrendsTv.setText(getResources().getString(R.string.post_delete_tv_s));
                    // When only one entry remains at a delete, the grid is hidden, the add button
                    // returns and originImages is emptied, so the next first pick starts a new
                    // list.
                    if (dragImages.size() == 1) {
                        releaseTrendsAdd.setVisibility(View.VISIBLE);
                        imageRv.setVisibility(View.INVISIBLE);
                        originImages.clear();
                    }
                } else {
                    releaseTrendsTv.setText(getResources().getString(R.string.post_delete_tv_d));
                    releaseTrendsTv.setBackgroundResource(R.color.holo_red_light);
                }
            }

            @Override
            public void clearView() {
            }

            @Override
            public void dragState(boolean start) {
                // The strip is visible only while a drag is in progress.
                if (start) {
                    releaseTrendsTv.setVisibility(View.VISIBLE);
                } else {
                    releaseTrendsTv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Creates the image cache folder and appends the plus tile URI, built from the glide prefix,
     * the package name and the plus_icon resource id. It then copies originImages into a new
     * dragImages, so both lists start identical with the tile last.
     */
    private void initTheImages() {
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        String uriString = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(this).packageName + "/mipmap/" + R.mipmap.plus_icon;
        dragImages = new ArrayList<>();
        originImages.add(uriString);
        dragImages.addAll(originImages);
        // The run, posted to myHandler, sends message 1, which refreshes the adapter on the main
        // thread. Neither can run until this result callback returns, so initRecyclerView has
        // already created postArticleImgAdapter by then.
        myHandler.post(new MyRunnable(dragImages, originImages, dragImages, myHandler, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending MyRunnable posts and refresh messages, so none of them runs after the
        // activity is destroyed.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Inner class so it can call getString; posted to myHandler, it runs on the main thread,
     * changes the shared lists and then sends message 1 so MyHandler refreshes the adapter.
     */
    class MyRunnable implements Runnable {
        Handler handler;
        ArrayList<String> dragImages;
        ArrayList<String> images;
        ArrayList<String> originImages;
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
            SdcardUtils sdcardUtils = new SdcardUtils();
            // n is the index of the plus tile; each new path is inserted there in both lists and n
            // moves on, keeping the order and the tile last. Example: [a, b, +] gives n = 2, and
            // adding c then d yields [a, b, c, +] and then [a, b, c, d, +].
            int n = originImages.size() - 1;
            for (int i = 0; i < images.size(); i++) {
                // Entries that are the plus tile are never inserted.
                if (!images.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                    if (!isAdd) {
                        // With isAdd false the list is left as it is; this run only serves to post
                        // the refresh message.
                        images.set(i, images.get(i));
                    } else {
                        dragImages.add(n, images.get(i));
                        originImages.add(n, images.get(i));
                        n++;
                    }
                }
            }
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Compresses videoPath into /sdcard/myFolder on a worker thread, creating the folder if it is
     * missing, then stores the output path in videoPath and sends message 1 to mHandler, which
     * starts uploadVideo. If compression throws URISyntaxException, no message is sent and no
     * upload starts.
     */
    public void compressVideo() {
        Thread thread1 = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //Create a dir "/sdcard/myFolder" folder if not created!!!
                    File file = new File("/sdcard/myFolder");

                    if (!file.exists()) {

                        file.mkdir();
                    }
                    //Generate compressed video in this path
                    String filePath = SiliCompressor.with(ReleaseTrendsActivity.this).compressVideo(videoPath, "/sdcard/myFolder");
                    videoPath = filePath;
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);

                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        };
        thread1.start();

    }

    /**
     * Sends the video file as a multipart part named "file", with the stored token in a Bearer
     * header. On code 1 the response data, cast to a String, becomes the video value passed to
     * initRelease; other codes show the server message. The dialog opened here is closed before
     * parsing, and initRelease does not open another.
     */
    private void uploadVideo() {
        ViewUtils.createLoadingDialog(mInstance, "加载");
        //创建文件对象
        File file = new File(videoPath);
        //把文件封装进请求体中
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //把请求体封装进上传文件请求参数中
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        ApiManager.getInstence().getDailyService().postFile("Bearer " + SPUtils.getString(mInstance, "token", ""), part)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            ViewUtils.cancelLoadingDialog();
                            String result = response.body().string();
                            Logger.getLogger().e("-------" + result);
                            BaseJson bean = new Gson().fromJson(result, BaseJson.class);
                            if (bean.getCode() == 1) {
                                initRelease("", (String) bean.getData());
                            } else {
                                ToastUtil.makeToast(mInstance, bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(ReleaseTrendsActivity.this, getString(R.string.onFailure));
                    }
                });

    }

    /**
     * Static and holding the activity only through a WeakReference, so queued messages do not keep
     * a destroyed activity in memory; a message whose activity has been collected is ignored, and
     * message 1 refreshes the image adapter.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<Activity>(activity);
        }

        public void handleMessage(Message msg) {
            ReleaseTrendsActivity activity = (ReleaseTrendsActivity) reference.get();
            if (activity != null) {
                if (msg.what == 1) {
                    activity.postArticleImgAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
