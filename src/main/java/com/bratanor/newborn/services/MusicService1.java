/*
 * Plays a song list that arrives in the start Intent, rebuilding its MediaPlayer on each start
 * request and reporting to MusicPlayActivity's static handler: what=0 carries duration and
 * position once a second, what=1 the new index on a track change. Clients bind to get MyBinder,
 * which forwards play, pause, seek and track moves. Track changes wrap around the list, save the
 * index through SPUtils, replace the player and restart the progress timer.
 */
package com.bratanor.newborn.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.MusicPlayActivity;
import com.bratanor.newborn.bean.MusicListBean;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.utils.SPUtils;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MusicService1 extends Service {
    IBinder binder = new MyBinder();
    private MediaPlayer mp;//声明播放器
    private List<MusicListBean.DataBean.ListBean> music_data;
    private List<MusicListBean.DataBean.ListBean> listOfSong;
    private int playingNum;//当前歌曲序号
    Timer timer = null;
    /**
     * Id the notification builder assigns as the channel on Android 8.0 and later.
     */
    private String notificationId = "serviceid";
    private String notificationName = "servicename";
    private NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request replaces the list and index, so a new Intent can switch to a
        // different playlist.
        listOfSong = (List<MusicListBean.DataBean.ListBean>) intent.getSerializableExtra("music_data");
        playingNum = intent.getIntExtra("position", 0);
        try {
            if (timer != null) {
                timer.cancel();
            }
            // onCreate already made a player, so this branch releases and replaces it on every
            // start; reset first returns even an idle player to a state that release accepts.
            if (mp != null) {
                mp.reset();//停止播放,空闲的播放器也可以
                mp.release();//释放播放器
                mp = null;
                mp = new MediaPlayer();
            }
            // The track URL is the IP1 prefix joined to the song's relative URL; prepare() blocks
            // until the stream is ready.
            mp.setDataSource(Constants.IP1 + listOfSong.get(playingNum).getUrl());
            mp.prepare();
            start();
            updataSeekbar();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 进程被杀后不带intent重启时没有歌单可放,所以不重启
        return START_NOT_STICKY;
    }

    private Notification getNotification() {
        // Builds a notification showing the app name and a fixed text.
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("音乐播放");
        //安卓8.0及以上需设置通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

    public class MyBinder extends Binder {
        /**
         * start() also begins a new progress Timer, because pause cancels the old one and a
         * cancelled Timer cannot be reused.
         */
        public void start() {
            MusicService1.this.start();
            MusicService1.this.updataSeekbar();
        }

        public void pause() {
            MusicService1.this.pause();
            if (timer != null) {
                timer.cancel();
            }
        }

        public void updataMediaPlay(int position) {
            MusicService1.this.updataMediaPlay(position);

        }

        public void next() {
            MusicService1.this.next();
        }

        public void pre() {
            MusicService1.this.pre();
        }

        public void playNumSong(int position) throws IOException {
            MusicService1.this.playNumSong(position);
        }

    }


    @Override
    public void onCreate() {
        super.onCreate();
        mp = new MediaPlayer();
    }

    /**
     * 播放音乐
     */
    public void start() {
        mp.start();
    }

    /**
     * 暂停音乐
     */
    public void pause() {
        mp.pause();
    }

    /**
     * 更新播放进度条
     */
    public void updataSeekbar() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                int duration = mp.getDuration();
                int currentPosition = mp.getCurrentPosition();
                Message m = Message.obtain();
                // Progress uses what=0 here, whereas MusicService uses what=2 for the same data,
                // so the handler must read this code for this service.
                m.what = 0;
                Bundle b = new Bundle();
                b.putInt("duration", duration);
                b.putInt("currentPosition", currentPosition);
                m.setData(b);
                MusicPlayActivity.handler.sendMessage(m);
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);

    }

    /**
     * 更新播放的毫秒数
     *
     * @param p
     */
    public void updataMediaPlay(int p) {
        mp.seekTo(p);
    }

    /**
     * 下一首
     */

    public void next() {
        try {
            // Assigns the wrapped index before the call: with 3 songs at index 2, (2 + 1) % 3 = 0.
            playNumSong(playingNum = (playingNum + 1) % listOfSong.size());
        } catch (IOException e) {

        }
    }

    /**
     * 播放第几首歌
     *
     * @param playingNum
     */
    private void playNumSong(int playingNum) throws IOException {
        if (timer != null) {
            timer.cancel();
        }
        // The index is saved as text before the switch, so it is stored even if prepare then
        // throws.
        SPUtils.setString(this, "position", playingNum + "");
        this.playingNum = playingNum;
        mp.stop();//停止播放
        mp.release();//释放播放器
        mp = null;
        // A released MediaPlayer cannot be reused, so each track gets a new instance.
        mp = new MediaPlayer();
        mp.setDataSource(Constants.IP1 + listOfSong.get(playingNum).getUrl());
        mp.prepare();
        Message msg = Message.obtain();
        msg.what = 1;
        Bundle b = new Bundle();
        b.putInt("position", playingNum);
        msg.setData(b);
        MusicPlayActivity.handler.sendMessage(msg);
        start();
        updataSeekbar();
    }

    /**
     * 上一首
     */
    public void pre() {
        try {
            // Adding the size keeps the value non-negative: with 3 songs at index 0, (0 - 1 + 3) %
            // 3 = 2, the last song.
            playNumSong(playingNum = (playingNum - 1 + listOfSong.size()) % listOfSong.size());
        } catch (IOException e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress ticks before freeing the player they read from.
        if (timer != null) {
            timer.cancel();
        }
        if (mp != null) {
            mp.release();//释放播放器
            mp = null;
        }
    }
}
