/*
 * Plays one entry's video behind a cover image. fullUrl turns the videoUrls and videoCoverUrls
 * extras into full addresses. The video path is set on the VideoView at once while Glide loads the
 * cover, and tapping the cover hides it and starts playback.
 */
package com.bratanor.newborn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.https.Constants;

/**
 * 一条风采的视频（DashijiAdapter 传入 videoUrls、videoCoverUrls、title、id）：
 * 标题、封面，点封面开始播放。
 */
public class BabyMoreVideoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_more_video;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final VideoView videoView = findViewById(R.id.videoView);
        final ImageView coverIv = findViewById(R.id.cover_iv);
        videoView.setVideoPath(fullUrl(getIntent().getStringExtra("videoUrls")));
        Glide.with(mInstance).load(fullUrl(getIntent().getStringExtra("videoCoverUrls"))).into(coverIv);
        coverIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coverIv.setVisibility(View.GONE);
                videoView.start();
            }
        });
    }

    /** 相对路径加上 Constants.IP1，完整地址原样返回。 */
    private String fullUrl(String url) {
        // For example, "/v/a.mp4" becomes Constants.IP1 followed by "/v/a.mp4". A value that
        // already starts with http is returned unchanged, and null passes through as null.
        return url == null || url.startsWith("http") ? url : Constants.IP1 + url;
    }
}
