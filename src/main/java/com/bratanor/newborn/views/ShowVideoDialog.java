package com.bratanor.newborn.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.bratanor.newborn.https.Constants;

/**
 * Dialog that plays a video from its start, on a black background. type 1 means videoPath is a
 * local file; any other type means a path on the server under Constants.IP1.
 */
public class ShowVideoDialog extends Dialog {

    private final String videoPath;
    private final int type;
    private FrameLayout contentView;
    private VideoView videoView;

    public ShowVideoDialog(Activity activity, String videoPath, int type) {
        super(activity);
        this.videoPath = videoPath;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new FrameLayout(getContext());
        contentView.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(getContext());
        contentView.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setVideoPath(type == 1 ? videoPath : Constants.IP1 + videoPath);
    }

    /**
     * Touches anywhere on the dialog's content go to the listener. Call after show().
     */
    public void setOnTouchListener(View.OnTouchListener listener) {
        contentView.setOnTouchListener(listener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.stopPlayback();
    }
}
