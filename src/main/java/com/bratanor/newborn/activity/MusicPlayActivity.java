/*
 * Player screen. It takes a song list and a start index from its intent, starts and binds
 * MusicService1 with them, and drives the playback controls through the binder mb. Messages posted
 * to the static handler update the screen: what 0 carries the duration and position for the seek
 * bar and the time labels, and what 1 carries a new index, which sets the title and reloads the
 * cover. The views, the list, the index and mb are static, and that is how the static handler
 * reaches them. Each control keeps isOnPlay, the play-button icon and the disc rotation in step.
 */
package com.bratanor.newborn.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zcy.rotateimageview.RotateImageView;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.MusicListBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.services.MusicService1;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.ParseTime;
import com.bratanor.newborn.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.OnClick;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Player screen for a list of songs. Playback runs in MusicService1, which this screen starts,
 * binds, and stops and unbinds in onDestroy.
 */
public class MusicPlayActivity extends BaseActivity {
    public static Activity mContext;
    static SeekBar seekBar;
    private static TextView endTime;
    private static TextView startTime;
    public static RotateImageView contentIv;
    public static TextView titleTv;
    ImageView ksIv;
    /**
     * Null until onServiceConnected and again after onDestroy. The controls check it before using
     * it.
     */
    private static MusicService1.MyBinder mb;
    private static List<MusicListBean.DataBean.ListBean> listOfSong;
    private ServiceConnection conn;
    /**
     * 1 while playing and 0 while paused. It starts at 1, so the first tap on ks_iv pauses.
     */
    private int isOnPlay = 1;
    /**
     * Set from the intent and then from each what-1 message. It selects the title, the cover and
     * the song id that initDetails sends.
     */
    private static int playingNum; // 当前音乐index
    /**
     * Exceptions from either branch are printed and dropped, so a bad message does not end the
     * screen.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 0) {
                    Bundle bundle = msg.getData();
                    int duration = bundle.getInt("duration");
                    int currentPosition = bundle.getInt("currentPosition");
                    seekBar.setMax(duration);
                    endTime.setText(ParseTime.msToString(duration));//最大时长
                    startTime.setText(ParseTime.msToString(currentPosition));//当前播放时长
                    seekBar.setProgress(currentPosition);//进度条
                    // Within the last second the binder is told to advance. For example, duration
                    // 180000 and position 179200 give 179000 <= 179200, so next() runs.
                    if ((duration - 1000) <= currentPosition) {
                        mb.next();
                    }
                } else if (msg.what == 1) {
                    Bundle bundle = msg.getData();
                    playingNum = bundle.getInt("position");
                    // The index must be valid for listOfSong. An out-of-range index throws into
                    // the catch and leaves the title and cover unchanged.
                    titleTv.setText(listOfSong.get(playingNum).getName());
                    Glide.with(mContext).load(Constants.IP1 + listOfSong.get(playingNum).getCategory().getImg()).into(contentIv);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_play;
    }

    @Override
    public void initData() {
        mContext = this;
        titleTv = findViewById(R.id.title_tv);
        contentIv = findViewById(R.id.content_iv);
        seekBar = findViewById(R.id.music_seek_bar);
        endTime = findViewById(R.id.end_time);
        startTime = findViewById(R.id.start_time);

        listOfSong = (List<MusicListBean.DataBean.ListBean>) getIntent().getSerializableExtra("data");
        playingNum = getIntent().getIntExtra("position", 0);

        // The disc starts still. Only a control action turns rotation on.
        contentIv.setSpeed(50);
        contentIv.setRotate(false);

        // The service is started and bound 100 ms later. Until the connection arrives, mb is null
        // and every control except back returns early.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(mInstance, MusicService1.class);
                conn = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName componentName, IBinder service) {
                        // mb is assigned here and cleared in onDestroy; until then the controls
                        // do nothing.
                        mb = (MusicService1.MyBinder) service;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {
                    }
                };
                // The service receives the song list and the start index as extras. startService
                // keeps it running on its own, and onDestroy undoes both the start and the bind.
                mIntent.putExtra("music_data", (Serializable) listOfSong);
                mIntent.putExtra("position", playingNum);
                startService(mIntent);
                bindService(mIntent, conn, BIND_AUTO_CREATE);
            }
        }, 100);

        // The title and cover of the starting song are filled in at once, without waiting for the
        // service.
        titleTv.setText(listOfSong.get(playingNum).getName());
        Glide.with(mContext).load(Constants.IP1 + listOfSong.get(playingNum).getCategory().getImg()).into(contentIv);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // After a drag, playback seeks to the chosen position and always resumes, so the UI is
            // switched to the playing state. Before the service is bound a drag changes nothing.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mb == null) {
                    return;
                }
                mb.pause();
                seekBar.setProgress(seekBar.getProgress());
                // The dragged progress uses the same millisecond scale that the what-0 message
                // sets as max, so it goes straight to updataMediaPlay.
                mb.updataMediaPlay(seekBar.getProgress());
                mb.start();
                ksIv.setBackground(null);
                ksIv.setImageResource(R.mipmap.ic_zt);
                isOnPlay = 1;
                contentIv.setRotate(true);
            }
        });
        // Runs once per opening, for the starting song only.
        initDetails();
    }

    @OnClick({R.id.left_back, R.id.sys_iv, R.id.ks_iv, R.id.xys_iv})
    public void onViewClicked(View view) {
        // Before the service is bound only the back button works.
        if (mb == null && view.getId() != R.id.left_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            // After pre the UI is shown as playing. If it was already playing, nothing else
            // changes.
            case R.id.sys_iv:
                mb.pre();
                if (isOnPlay == 0) {
                    isOnPlay = 1;
                    ksIv.setBackground(null);
                    ksIv.setImageResource(R.mipmap.ic_zt);
                    contentIv.setRotate(true);
                }
                break;
            // Toggle: from 0 it starts playback and shows ic_zt with the disc spinning; from 1 it
            // pauses and shows ic_ks with the disc stopped.
            case R.id.ks_iv:
                if (isOnPlay == 0) {
                    isOnPlay = 1;
                    mb.start();
                    ksIv.setBackground(null);
                    ksIv.setImageResource(R.mipmap.ic_zt);
                    contentIv.setRotate(true);
                } else {
                    isOnPlay = 0;
                    mb.pause();
                    ksIv.setBackground(null);
                    ksIv.setImageResource(R.mipmap.ic_ks);
                    contentIv.setRotate(false);
                }
                break;
            case R.id.xys_iv:
                mb.next();
                if (isOnPlay == 0) {
                    isOnPlay = 1;
                    ksIv.setBackground(null);
                    ksIv.setImageResource(R.mipmap.ic_zt);
                    contentIv.setRotate(true);
                }
                break;
        }
    }

    /**
     * Sends the starting song's id to music_show with the stored token. The reply is only logged
     * and a failure is ignored, so nothing on this screen depends on it.
     */
    private void initDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("id", listOfSong.get(playingNum).getId() + "");
        ApiManager.getInstence().getDailyService().music_show("Bearer " + SPUtils.getString(mInstance, "token", ""), map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String responseStr = response.body().string();
                            Logger.getLogger().e("-----" + responseStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // The service is stopped and unbound here, so it does not outlive this screen. conn is
        // still null if the activity is destroyed within the 100 ms before it was created.
        stopService(new Intent(mInstance, MusicService1.class));
        if (conn != null) {
            unbindService(conn);
        }
        // With the static binder cleared, later control calls return early, and handler calls on
        // it throw into its catch.
        mb = null;
        super.onDestroy();
    }
}
