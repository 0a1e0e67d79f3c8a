/*
 * Screen for posting either a feeding record or a health record, chosen by the "flag" intent
 * extra; "feed" also requires a feeding time. The picked image paths live in originImages and
 * dragImages, with a plus-icon entry kept last that acts as the add button. A RecyclerView with
 * drag support shows them, and MyRunnable and MyHandler insert later picks and refresh the adapter
 * on the main thread. Publishing first uploads the real images as one dash-joined Base64 string.
 * It then sends the text, the returned string and, for feeds, the time, with the stored bearer
 * token, and success closes the screen.
 */
package com.bratanor.newborn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.hys.utils.AppUtils;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.PostArticleImgAdapter;
import com.bratanor.newborn.app.MyApplication;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.BaseJson;
import com.bratanor.newborn.bean.UpLoadImagesBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.DisplayUtil;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * File description:发布喂养记录和健康记录
 */
public class ReleaseFeedAndHealthyRecordActivity extends BaseActivity {

    /**
     * Directory and subfolder names passed to InitCacheFileUtils.initImgDir before the plus entry
     * is built.
     */
    public static final String FILE_DIR_NAME = "com.zhqywl.xiuzhuoying";
    public static final String FILE_IMG_NAME = "images";

    /**
     * Maximum number of images. The album button passes it to the picker, and the plus entry uses
     * it to compute the remaining slots.
     */
    public static final int IMAGE_SIZE = 9;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.release_trends_add)
    ImageView releaseTrendsAdd;
    @BindView(R.id.release_trends_rv)
    RecyclerView imageRv;
    @BindView(R.id.release_trends_tv)
    TextView releaseTrendsTv;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.feed_time_rl)
    RelativeLayout feedTimeRl;
    @BindView(R.id.feed_time_tv)
    TextView feedTimeTv;

    /**
     * ONE marks a pick from the dialog and makes onActivityResult rebuild both lists; TWO marks a
     * pick from the plus entry and inserts into the existing lists.
     */
    private static final int REQUEST_IMAGE_ONE = 1005;
    private static final int REQUEST_IMAGE_TWO = 1006;
    private static final int REQUEST_VIDEOTAPE = 1008;
    /**
     * The list the adapter and the drag callback work on. It is null until the first pick, is
     * rebuilt in initTheImages, and ends with the plus entry.
     */
    private ArrayList<String> dragImages;
    /**
     * Kept in step with dragImages. The tap listener indexes it by adapter position, and
     * MyRunnable finds the plus entry's slot from its size.
     */
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * Read in initData and compared with "feed" wherever the two record types differ; any other
     * value is handled as a health record.
     */
    private String flag;
    private PostArticleImgAdapter postArticleImgAdapter;
    private ItemTouchHelper itemTouchHelper;
    private TimePickerView pvTime;
    /**
     * Feeding time as formatted by StringUtils.getStrTime. It stays empty until the picker
     * confirms, and while it is empty a feed cannot be published.
     */
    private String strTime;
    /**
     * Real image paths, meaning dragImages without the plus entry. It is rebuilt on each publish
     * tap and read by the upload thread.
     */
    private ArrayList<String> notBtnImageList = new ArrayList<>();
    /**
     * Created with the activity and holds it only weakly, so queued messages do not keep a
     * finished screen alive.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_feed_and_healthy_record;
    }

    @Override
    public void initData() {
        // The extra must be present, since equals is called on it directly; it sets the title and
        // whether the time row shows.
        flag = getIntent().getStringExtra("flag");
        if (flag.equals("feed")){
            titleTv.setText("发布喂养记录");
            feedTimeRl.setVisibility(View.VISIBLE);
        }else {
            titleTv.setText("发布健康记录");
            feedTimeRl.setVisibility(View.GONE);
        }
        // The publish label is shown here, but the tap is handled through right_icon_ll in
        // onClick.
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("发布");
    }

    @OnClick({R.id.left_back, R.id.right_icon_ll, R.id.release_trends_add,R.id.feed_time_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.right_icon_ll:
                // Validation runs in a fixed order: content first, then the time for feeds. Each
                // failure shows a toast and returns before any request is made.
                if (TextUtils.isEmpty(contentEt.getText().toString().trim())){
                    ToastUtil.makeToast(mInstance,"请输入内容");
                    return;
                }
                if (flag.equals("feed")){
                    if (TextUtils.isEmpty(strTime)){
                        ToastUtil.makeToast(mInstance,"请选择喂养时间");
                        return;
                    }
                }
                // Drops the plus entry by its glide_plus_icon_string marker, so [a.jpg, b.jpg,
                // plus] gives [a.jpg, b.jpg]. If nothing was ever picked, dragImages is null and
                // the list stays empty.
                notBtnImageList.clear();
                if (dragImages != null) {
                    for (int i = 0; i < dragImages.size(); i++) {
                        if (!dragImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                            notBtnImageList.add(dragImages.get(i));
                        }
                    }
                }
                // With images, the upload runs first and its callback calls initRelease with the
                // server's string. With none, release runs at once with an empty string, which
                // leaves images out of the request.
                if (notBtnImageList.size() != 0) {
                    initUpLoad();
                }else {
                    initRelease("");
                }
                break;
            case R.id.release_trends_add:
                selectDialog();
                break;
            case R.id.feed_time_rl:
                // The keyboard is hidden so it does not cover the picker.
                DisplayUtil.hideSoftInput(mInstance,feedTimeRl);
                initTimePicker();
                break;
        }
    }

    private void initTimePicker() {
        // A new picker is built on every tap. The six true flags show year, month, day, hour,
        // minute and second.
        pvTime = new TimePickerBuilder(mInstance, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                strTime = StringUtils.getStrTime(date);
                feedTimeTv.setText(strTime);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setTitleText("喂养时间")
                .build();
        pvTime.show();
    }

    /**
     * 图片上传
     */
    private void initUpLoad() {
        // The loading dialog stays up through both requests. Every failing path cancels it, while
        // upload success leaves it for initRelease's callbacks to close.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        final Map<String, String> maps = new HashMap<>();
        maps.put("service", "Personal.MultiBase64Upload");
        // Decoding and encoding full-size photos takes long, so it runs off the main thread; the
        // request's answer still comes back on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each image is decoded at full size, Base64-encoded and followed by "-", so two
                // images give "A-B-".
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < notBtnImageList.size(); i++) {
                    sb.append(StringUtils.bitmapToBase64(BitmapFactory.decodeFile(notBtnImageList.get(i))) + "-");
                }
                // Drops the trailing dash, so "A-B-" becomes "A-B". There must be at least one
                // image, which onClick checks before calling.
                maps.put("images", sb.substring(0, sb.length() - 1));
                ApiManager.getInstence().getDailyService()
                        .All_JK(maps)
                        .enqueue(new retrofit2.Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    String string = response.body().string();
                                    Logger.getLogger().e("-------" + string);
                                    UpLoadImagesBean baseJson = new Gson().fromJson(string, UpLoadImagesBean.class);
                                    // Two status levels are checked: ret 200 first, then msgcode
                                    // 0. Only then is data.data.str passed on as the images value;
                                    // otherwise the server message is shown.
                                    if (baseJson.getRet() == 200) {
                                        if (baseJson.getData().getMsgcode() == 0) {
                                            initRelease(baseJson.getData().getData().getStr());
                                        }else {
                                            ToastUtil.makeToast(mInstance,baseJson.getData().getMsg());
                                            ViewUtils.cancelLoadingDialog();
                                        }
                                    } else {
                                        ViewUtils.cancelLoadingDialog();
                                        ToastUtil.makeToast(mInstance,baseJson.getMsg());
                                    }

                                } catch (Exception e) {
                                    // A parse error or a missing body only logs and closes the
                                    // dialog, with no toast.
                                    e.printStackTrace();
                                    ViewUtils.cancelLoadingDialog();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ViewUtils.cancelLoadingDialog();
                                ToastUtil.makeToast(mInstance,getString(R.string.onFailure));
                            }
                        });
            }
        }).start();
    }

    /**
     * 发布
     */
    private void initRelease(String str) {
        Map<String,String> maps = new HashMap<>();
        // Content is sent untrimmed, although only its trimmed form was checked for emptiness.
        maps.put("content",contentEt.getText().toString());
        // The images key is left out when str is empty, which is the case when nothing was
        // uploaded.
        if (!TextUtils.isEmpty(str)){
            maps.put("images",str);
        }
        // Feeds add feed_time and go to feed_store; health records go to health_store. Both send
        // the token saved under "token", or just "Bearer " when none is stored.
        if (flag.equals("feed")){
            maps.put("feed_time",strTime);
            ApiManager.getInstence().getDailyService()
                    .feed_store("Bearer " + SPUtils.getString(mInstance, "token", ""), maps)
                    .enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                ViewUtils.cancelLoadingDialog();
                                String string = response.body().string();
                                Logger.getLogger().e("-------" + string);
                                BaseJson baseJson = new Gson().fromJson(string, BaseJson.class);
                                // Code 1 is success and closes the screen. Any other code shows
                                // the server's message and keeps the form filled for another try.
                                if (baseJson.getCode() == 1) {
                                    ToastUtil.makeToast(mInstance,"发布成功");
                                    finish();
                                } else {
                                    ToastUtil.makeToast(mInstance,baseJson.getMsg());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ViewUtils.cancelLoadingDialog();
                            ToastUtil.makeToast(mInstance,getString(R.string.onFailure));
                        }
                    });
        }else {
            ApiManager.getInstence().getDailyService()
                    .health_store("Bearer " + SPUtils.getString(mInstance, "token", ""), maps)
                    .enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // The dialog is closed before the body is read, so a parse failure
                                // below still leaves the screen usable.
                                ViewUtils.cancelLoadingDialog();
                                String string = response.body().string();
                                Logger.getLogger().e("-------" + string);
                                BaseJson baseJson = new Gson().fromJson(string, BaseJson.class);
                                if (baseJson.getCode() == 1) {
                                    ToastUtil.makeToast(mInstance,"发布成功");
                                    finish();
                                } else {
                                    ToastUtil.makeToast(mInstance,baseJson.getMsg());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ViewUtils.cancelLoadingDialog();
                            ToastUtil.makeToast(mInstance,getString(R.string.onFailure));
                        }
                    });
        }
    }

    private void selectDialog() {
        LayoutInflater inflater = getLayoutInflater();
        // Sheet offering album, camera and cancel.
        View view = inflater.inflate(R.layout.layout_photo_choose, null);
        TextView btnPhotoAlbum = view
                .findViewById(R.id.btn_photo_album);
        TextView btnPhotograph = view
                .findViewById(R.id.btn_photograph);
        TextView cancel = view
                .findViewById(R.id.cancel);
        // 创建对话框
        Dialog dialog = new Dialog(mInstance, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        btnPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Only the album path resets the shared picker with IMAGE_SIZE. The camera path
                // reuses whatever limit was set last, for example by the plus entry.
                MyApplication.getInstance().initImagePicker(IMAGE_SIZE, true);
                //选择图片
                Intent intent = new Intent(mInstance, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE_ONE);
            }
        });

        btnPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(mInstance, ImageGridActivity.class);
                intent.putExtra("TAKE", true);  //设置立即拍照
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
        window.setWindowAnimations(R.style.DialogFragmentAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;// 新位置X坐标
        // A y offset equal to the display height, with full width, places the dialog at the bottom
        // edge.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * 选中图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that carry items are handled; any other result code changes nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_IMAGE_ONE) {
                releaseTrendsAdd.setVisibility(View.INVISIBLE);
                imageRv.setVisibility(View.VISIBLE);
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    String localPath = null;
                    try {
                        localPath = "" + PictureUtil.createTmpFile(mInstance);
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                    // Only the picked path is kept. initTheImages then appends the plus entry and
                    // copies everything into a new dragImages, and initRecyclerView binds a new
                    // adapter to it.
                    originImages.add(images.get(i).path);
                }
                initTheImages();
                initRecyclerView();
            } else if (data != null && requestCode == REQUEST_IMAGE_TWO) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    String localPath = null;
                    try {
                        localPath = "" + PictureUtil.createTmpFile(mInstance);
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                    strings.add(images.get(i).path);
                }
                // Posted to the main thread, which the adapter reads the lists on; the run inserts
                // the paths and then has myHandler refresh the adapter.
                myHandler.post(new MyRunnable(strings, originImages, dragImages, myHandler,true));
            }
        }
    }

    public void initRecyclerView() {
        // The adapter and MyCallBack share dragImages itself, so MyRunnable's inserts show up once
        // notifyDataSetChanged runs.
        postArticleImgAdapter = new PostArticleImgAdapter(this, dragImages);
        // Four columns, laid out vertically.
        imageRv.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        imageRv.setAdapter(postArticleImgAdapter);
        //初始化ItemTouchHelper
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, dragImages, originImages);
        // A pick after every image was removed runs this again: the old helper lets go of the list,
        // and the tap listener, which reads the fields, is added the first time only.
        boolean first = itemTouchHelper == null;
        if (!first) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        //将ItemTouchHelper和recyclerView绑定
        itemTouchHelper.attachToRecyclerView(imageRv);
        if (first) {
            imageRv.addOnItemTouchListener(new OnRecyclerItemClickListener(imageRv) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {
                    // Only a tap on the plus entry opens the picker; tapping a photo does nothing.
                    if (originImages.get(vh.getAdapterPosition()).contains(getString(R.string.glide_plus_icon_string))) {
                        ImagePicker.getInstance().setShowCamera(true);
                        // originImages still counts the plus entry, so the +1 restores the true
                        // remaining slots. For example, with 3 photos the size is 4, 9 - 4 = 5,
                        // and the limit becomes 6 = 9 - 3.
                        int size = IMAGE_SIZE - originImages.size();
                        ImagePicker.getInstance().setSelectLimit(size + 1);
                        Intent intent = new Intent(mInstance, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_IMAGE_TWO);
                    }
                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh) {
                    // The last position holds the plus entry, which cannot be dragged.
                    if (vh.getLayoutPosition() != dragImages.size() - 1) {
                        itemTouchHelper.startDrag(vh);
                    }
                }
            });
        }
        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                // releaseTrendsTv shows only during a drag and switches to the dark red label
                // while deleteState reports true.
                if (isDelete) {
                    releaseTrendsTv.setBackgroundResource(R.color.holo_red_dark);
                    releaseTrendsTv.setText(getResources().getString(R.string.post_delete_tv_s));
                    // Once dragImages is down to one entry, the add button comes back and
                    // originImages is emptied. The next pick then starts over through
                    // REQUEST_IMAGE_ONE.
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
     * 初始化image
     */
    private void initTheImages() {
        //在本地存入默认的+
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        // The plus entry is the marker string followed by the package name, "/mipmap/" and the
        // plus_icon resource id; every contains() check looks for that marker.
        String plusImgN = getString(R.string.glide_plus_icon_string) + AppUtils.
                getPackageInfo(this).packageName + "/mipmap/" + R.mipmap.plus_icon;
        // A new list is made each time, so an adapter bound earlier keeps the old list until
        // initRecyclerView creates a new one.
        dragImages = new ArrayList<>();
        originImages.add(plusImgN);
        dragImages.addAll(originImages);

        // With isAdd false the lists are not altered. The run, on the main thread, only posts the
        // refresh message.
        Runnable plusImgNR = new MyRunnable(dragImages, originImages,
                dragImages, myHandler,false);
        myHandler.post(plusImgNR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued runs and refresh messages so none reach a destroyed screen.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, with a weak reference, so it does not hold the activity; messages that arrive after
     * the activity is collected are ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ReleaseFeedAndHealthyRecordActivity activity = (ReleaseFeedAndHealthyRecordActivity) reference.get();
            if (activity != null) {
                if (msg.what == 1) {
                    // what 1 is the refresh signal from MyRunnable. The adapter is already set
                    // when this runs, because initRecyclerView runs in the same main-thread call
                    // that posts the run, before the looper can deliver the message.
                    activity.postArticleImgAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * An inner class so it can call getString for the marker. With isAdd true, it inserts each
     * non-plus path at the plus entry's index in both lists, keeping the plus entry last, and then
     * sends the refresh message.
     */
    class MyRunnable implements Runnable {
        boolean isAdd;
        ArrayList<String> images;
        ArrayList<String> dragImages;
        ArrayList<String> originImages;
        Handler handler;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages,
                          ArrayList<String> dragImages, Handler handler,boolean isAdd) {
            this.images = images;
            this.dragImages = dragImages;
            this.originImages = originImages;
            this.handler = handler;
            this.isAdd = isAdd;
        }

        @Override
        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();
            // num starts at the plus entry's index. With [a, b, plus] it is 2, so adding c and d
            // puts them at 2 and 3, giving [a, b, c, d, plus]. dragImages uses the same index,
            // which works only while both lists stay in step.
            int num = originImages.size() - 1;

            for (int i = 0; i < images.size(); i++) {
                if (!images.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                    if (!isAdd) {
                        images.set(i, images.get(i));
                    }else {
                        dragImages.add(num, images.get(i));
                        originImages.add(num, images.get(i));
                        num++;
                    }
                }
            }
            // The refresh goes through the handler; MyHandler.handleMessage calls
            // notifyDataSetChanged on the adapter.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }
}
