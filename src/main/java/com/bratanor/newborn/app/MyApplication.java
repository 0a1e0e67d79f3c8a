/*
 * Runs once per process before any screen. It keeps static handles to itself and to the
 * application context, sets up DisplayUtil, and configures the shared ImagePicker for single
 * selection with an 800×800 crop box. mApp is set in the constructor, so getInstance works from
 * the moment the object exists. sContext is set only in onCreate, so getContext returns null until
 * then.
 */
package com.bratanor.newborn.app;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.bratanor.newborn.utils.DisplayUtil;
import com.bratanor.newborn.views.PicassoImageLoader;

public class MyApplication extends Application {

    private static MyApplication mApp;
    private static Context sContext;
    private MediaPlayer mediaPlayer;
    private int playTime;

    public static Context getContext() {
        return sContext;
    }

    public MyApplication() {mApp = this;}

    @Override
    public void onCreate() {
        super.onCreate();

        sContext = getApplicationContext();

        DisplayUtil.init(this);

        // Single-image mode with a limit of 1; a screen wanting several images must call
        // initImagePicker again.
        initImagePicker(1,false);
    }

    public static MyApplication getInstance() {return mApp;}

    public int getPlayTime() {return playTime;}

    public void setPlayTime(int playTime) {this.playTime = playTime;}


    /**
     * Writes every setting into the process-wide ImagePicker singleton, so the most recent call
     * wins for all later pickers. For example, (9, true) switches to multi-select with a limit of
     * 9. The crop and output sizes stay fixed: the crop box is 800×800 pixels and the saved file
     * is 1000×1000 pixels.
     */
    public void initImagePicker(int SelectLimit,boolean isMulti) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setMultiMode(isMulti);
        imagePicker.setSelectLimit(SelectLimit);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }
}
