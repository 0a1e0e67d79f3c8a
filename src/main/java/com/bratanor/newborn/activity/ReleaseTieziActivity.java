/*
 * Lets the user write a post with a title, a body, a hidden flag and photos, then sends it to the
 * server. Picked photo paths arrive through onActivityResult into originImages and dragImages.
 * Both lists end with a placeholder entry that reopens the picker, and the RecyclerView shows
 * dragImages with drag and delete support. On publish, the photos are Base64-encoded on a worker
 * thread and uploaded first, and the string the server returns is passed to initRelease, which
 * posts the topic. List changes reach the adapter on the main thread through MyRunnable and
 * MyHandler.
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
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.suke.widget.SwitchButton;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.PostArticleImgAdapter;
import com.bratanor.newborn.app.MyApplication;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.bean.UpLoadImagesBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.OnRecyclerItemClickListener;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.StringUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;
import com.bratanor.newborn.views.MyCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReleaseTieziActivity extends BaseActivity {
    /**
     * Directory and image-folder names passed to InitCacheFileUtils.initImgDir before the
     * placeholder path is built.
     */
    public final static String FILE_DIR_NAME = "com.zhqywl.xiuzhuoying";
    public final static String FILE_IMG_NAME = "images";
    TextView titleTv;
    TextView rightTv;
    EditText contentEt;
    EditText titleEt;
    ImageView releaseTrendsAdd;
    RecyclerView imageRv;
    TextView releaseTrendsTv;
    SwitchButton statusTv;
    /**
     * 请求相册
     */
    private static final int REQUEST_IMAGE_ONE = 1005;
    /**
     * 请求更换图片
     */
    private static final int REQUEST_IMAGE_TWO = 1006;
    /**
     * 请求视频录制
     */
    private static final int REQUEST_VIDEOTAPE = 1008;
    public static final int IMAGE_SIZE = 9;
    /**
     * The list the adapter shows and the drag callback works on. initTheImages creates it anew, so
     * it stays null until the first photos come back from the picker.
     */
    private ArrayList<String> dragImages;
    /**
     * Photo paths in pick order, with the placeholder kept last; new picks are inserted just
     * before it.
     */
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * Rebuilt on each publish tap from dragImages without the placeholder; the upload thread reads
     * it.
     */
    private ArrayList<String> notBtnImageList = new ArrayList<>();
    private PostArticleImgAdapter postArticleImgAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * 1 while the switch is on and 0 otherwise; sent as the is_hidden value.
     */
    private int isNiming = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_release_tiezi;
    }

    private MyHandler myHandler = new MyHandler(this);

    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep a finished activity alive;
         * handleMessage does nothing once the activity has been collected.
         */
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReleaseTieziActivity activity = (ReleaseTieziActivity) reference.get();
            // what 1 is the refresh signal that MyRunnable sends after it updates the lists.
            if (activity != null && msg.what == 1) {
                activity.postArticleImgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initData() {
        titleTv.setText("发布帖子");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("发布");
        statusTv.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    Logger.getLogger().e("------");
                    isNiming = 1;
                } else {
                    isNiming = 0;
                }
            }
        });

    }

    /**
     * Shared click handler for the bound views, dispatched by view id.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_back) {
            finish();
        } else if (id == R.id.release_trends_add) {
            selectDialog();
        } else if (id == R.id.right_icon_ll) {
            // Only the body is checked: an empty or whitespace-only body stops here, while a blank
            // title is allowed.
            if (TextUtils.isEmpty(contentEt.getText().toString().trim())){
                ToastUtil.makeToast(mInstance,getString(R.string.input_content));
                return;
            }
            notBtnImageList.clear();
            if (dragImages != null) {
                for (int i = 0; i < dragImages.size(); i++) {
                    // A placeholder entry is recognised because it contains the
                    // glide_plus_icon_string text, which initTheImages puts at the front of the
                    // placeholder path.
                    if (!dragImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                        notBtnImageList.add(dragImages.get(i));
                    }
                }
            }
            // With photos, the upload runs first and its response calls initRelease. Without
            // photos, the topic is posted at once with no images value.
            if (notBtnImageList.size() != 0) {
                initUpLoad();
            } else {
                initRelease("");
            }

        }
    }

    private void initUpLoad() {
        // The dialog stays open across both requests. The error branches below close it, and on
        // success initRelease closes it when its own request returns.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        final Map<String, String> params = new HashMap<>();
        params.put("service", "Personal.MultiBase64Upload");
        // Decoding and encoding full-size photos takes long, so it runs off the main thread; the
        // request's answer still comes back on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each photo is decoded at full size, Base64-encoded and followed by a dash, so
                // two photos give "A-B-".
                StringBuffer image = new StringBuffer();
                for (int i = 0; i < notBtnImageList.size(); i++) {
                    Bitmap bitmap = BitmapFactory.decodeFile(notBtnImageList.get(i));
                    String s = StringUtils.bitmapToBase64(bitmap);
                    s = s + "-";
                    image.append(s);
                }
                // Drops the trailing dash, turning "A-B-" into "A-B". The list is never empty
                // here, because onClick only calls initUpLoad when it has entries.
                params.put("images", image.substring(0, image.length() - 1));
                ApiManager.getInstence().getDailyService().All_JK(params).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {

                            String string = response.body().string();
                            Logger.getLogger().e("-------" + string);
                            UpLoadImagesBean upLoadImagesBean = new Gson().fromJson(string, UpLoadImagesBean.class);
                            // Success needs an outer ret of 200 and an inner msgcode of 0. The
                            // returned str is what initRelease sends as images.
                            if (upLoadImagesBean.getRet() == 200) {
                                if (upLoadImagesBean.getData().getMsgcode() == 0) {
                                    initRelease(upLoadImagesBean.getData().getData().getStr());
                                } else {
                                    ToastUtil.makeToast(mInstance, upLoadImagesBean.getData().getMsg());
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
        }).start();
    }

    private void initRelease(String images) {
        Map<String, String> params = new HashMap<>();
        // The title is sent as typed, even if it is empty.
        params.put("title", titleEt.getText().toString());
        params.put("content", contentEt.getText().toString());
        params.put("is_hidden", isNiming + "");
        // The images key is left out entirely when no photos were uploaded.
        if (!TextUtils.isEmpty(images)) {
            params.put("images", images);
        }
        // The token saved under "token" is sent as a Bearer value; if none is saved, the value is
        // just "Bearer ".
        ApiManager.getInstence().getDailyService().topic_add("Bearer " + SPUtils.getString(mInstance, "token", ""), params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String string = response.body().string();
                    Logger.getLogger().e("-------" + string);
                    BaseJson baseJson = new Gson().fromJson(string, BaseJson.class);
                    // A code of 1 means the post was accepted. The "update" string is posted on
                    // the default EventBus so subscribers can refresh, then the screen closes.
                    if (baseJson.getCode() == 1) {
                        ToastUtil.makeToast(mInstance, "发布成功");
                        EventBus.getDefault().post("update");
                        finish();
                    } else {
                        ToastUtil.makeToast(mInstance, baseJson.getMsg());
                    }
                } catch (Exception e) {
                    // The dialog is already closed at this point, so a parse failure only prints
                    // the trace.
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
     * 底部弹框
     */
    private void selectDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_photo_choose, null);
        TextView select = view.findViewById(R.id.btn_photo_album);
        TextView photo = view.findViewById(R.id.btn_photograph);
        TextView cancel = view.findViewById(R.id.cancel);
        final Dialog dialog = new Dialog(mInstance, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The picker is configured with IMAGE_SIZE before the grid opens for the album
                // choice.
                MyApplication.getInstance().initImagePicker(IMAGE_SIZE, true);// 开启多选
                Intent intent = new Intent(mInstance, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE_ONE);

            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(mInstance, ImageGridActivity.class);
                // The camera choice opens the same grid with the TAKE extra and the same request
                // code, so its result is handled like an album pick.
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, REQUEST_IMAGE_ONE);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogFragmentAnimation);// 添加动画
        // 设置显示位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialog.onWindowAttributesChanged(lp);
        // 显示dialog
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying the picker's RESULT_CODE_ITEMS are handled; any other result code
        // leaves the lists unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_IMAGE_ONE) {
                //设置缺省图为从多选界面返回不显示
                releaseTrendsAdd.setVisibility(View.INVISIBLE);
                imageRv.setVisibility(View.VISIBLE);
                // The picked items come in extra_result_items. Their paths are appended to
                // originImages before initTheImages adds the placeholder after them.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    originImages.add(images.get(i).path);
                }
                // Must run before initRecyclerView, because it creates the dragImages list that
                // the adapter and drag callback receive.
                initTheImages();
                //初始化拖拽RV
                initRecyclerView();
            } else if (data != null && requestCode == REQUEST_IMAGE_TWO) {
                //替换图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                ArrayList<String> imageList = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    imageList.add(images.get(i).path);
                }
                // Images picked from the placeholder are inserted before it on the main thread
                // (add = true), where the adapter and the drag callback read the lists.
                myHandler.post(new MyRunnable(imageList, originImages, dragImages, myHandler, true));
            }
        }

    }

    public void initRecyclerView() {
        // The adapter and MyCallBack share this dragImages instance, so in-place changes made by
        // MyRunnable appear after notifyDataSetChanged.
        postArticleImgAdapter = new PostArticleImgAdapter(this, dragImages);
        // Four columns, vertical.
        imageRv.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        imageRv.setAdapter(postArticleImgAdapter);
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, dragImages, originImages);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(imageRv);
        imageRv.addOnItemTouchListener(new OnRecyclerItemClickListener(imageRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Only the placeholder tile reacts to a tap, and its position is looked up in
                // originImages.
                if (originImages.get(viewHolder.getAdapterPosition())
                        .contains(getString(R.string.glide_plus_icon_string))) {
                    ImagePicker.getInstance().setShowCamera(true);// 显示拍照按钮
                    // originImages counts the placeholder, so the limit adds one back. With three
                    // photos plus the placeholder it is 9 - 4 + 1 = 6, which keeps the total at
                    // nine.
                    ImagePicker.getInstance().setSelectLimit(IMAGE_SIZE - originImages.size() + 1);
                    Intent intent = new Intent(mInstance, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_IMAGE_TWO);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                // The last position holds the placeholder, so that item cannot be dragged.
                if (viewHolder.getLayoutPosition() != dragImages.size() - 1) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });

        //拖拽回调
        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                if (isDelete) {
                    releaseTrendsTv.setBackgroundResource(R.color.holo_red_dark);
                    releaseTrendsTv.setText(getResources().getString(R.string.post_delete_tv_s));
                    //只剩添加按钮时恢复缺省图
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
            public void dragState(boolean isStart) {
                // The delete strip is visible only while a drag is in progress.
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


    /**
     * 添加缺省图
     */
    private void initTheImages() {
        //初始化文件夹名字和文件夹下图片名字
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        // The path joins the marker text, the package name, "/mipmap/" and the numeric id of
        // plus_icon. The marker prefix is how other code tells the placeholder from photo paths.
        String path = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(this).packageName + "/mipmap/" + R.mipmap.plus_icon;
        dragImages = new ArrayList<>();
        // Added after the picked paths, so the placeholder ends up last in both lists.
        originImages.add(path);
        dragImages.addAll(originImages);
        // With add = false the runnable changes nothing and only queues a refresh. Both run on
        // the main thread after onActivityResult returns, and by then initRecyclerView has set
        // the adapter.
        myHandler.post(new MyRunnable(dragImages, originImages, dragImages, myHandler, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending runnables and refresh messages so none of them run after the activity is
        // gone.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * An inner class because it reads the activity's string resource for the placeholder marker.
     * myHandler runs it on the main thread, and it finishes by sending the what-1 refresh message.
     */
    class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages, Handler handler, boolean add) {
            this.images = images;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            new SdcardUtils();
            // The insertion point just before the trailing placeholder. With originImages [a, b,
            // +] the offset is 2; picking c and d gives [a, b, c, d, +], because the offset grows
            // after each insert.
            int offset = originImages.size() - 1;
            for (int i = 0; i < images.size(); i++) {
                // Placeholder entries in the incoming list are skipped.
                if (!images.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                    if (!add) {
                        //如果不是新增，拖拽的时候只是换位，不需要改变originImages的位置
                        images.set(i, images.get(i));
                    } else {
                        // dragImages and originImages are separate lists here, so each gets the
                        // same insert at the same index.
                        dragImages.add(offset, images.get(i));
                        originImages.add(offset, images.get(i));
                        offset++;
                    }
                }
            }
            Message message = new Message();
            message.what = 1;
            // The refresh goes through the handler instead of calling the adapter directly, so
            // MyHandler can first check that the activity still exists.
            handler.sendMessage(message);
        }
    }

}
