package com.bratanor.newborn.views;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.greenrobot.eventbus.EventBus;

/**
 * The home screen's player. It tells the screen what happened through EventBus Strings:
 * "complete" when a video has played to its end, "error" when it can't be played, "into" when it
 * goes fullscreen and "back" when it leaves fullscreen.
 */
public class MyVideoPlayer extends JCVideoPlayerStandard {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAutoCompletion() {
        super.onAutoCompletion();
        EventBus.getDefault().post("complete");
    }

    @Override
    protected void onError(int what, int extra) {
        super.onError(what, extra);
        EventBus.getDefault().post("error");
    }

    @Override
    public void startWindowFullscreen() {
        boolean wasFullscreen = currentScreen == SCREEN_WINDOW_FULLSCREEN;
        super.startWindowFullscreen();
        if (!wasFullscreen) {
            EventBus.getDefault().post("into");
        }
    }

    @Override
    public void quitWindowFullscreen() {
        boolean wasFullscreen = currentScreen == SCREEN_WINDOW_FULLSCREEN;
        super.quitWindowFullscreen();
        if (wasFullscreen) {
            EventBus.getDefault().post("back");
        }
    }
}
