/*
 * Plays the saved song list through one MediaPlayer, reporting to MusicPlayActivity's static
 * handler: what=0 when a track finishes, what=1 with the new index on a track change, what=2 with
 * duration and position each second. onCreate reads the list and last index from SPUtils, and
 * binding starts playback. The bound MyBinder drives start, pause, seek and track moves. Each
 * track change releases the old player, builds a new one with the same completion listener, and
 * saves the index back.
 */
package com.bratanor.newborn.services;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.bratanor.newborn.activity.MusicPlayActivity;
import com.bratanor.newborn.bean.MusicListBean;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.utils.SPUtils;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service {
    /**
     * Handed to every client from onBind; its methods forward to this service and manage the
     * progress timer.
     */
    IBinder binder = new MyBinder();
    private MediaPlayer mp;//声明播放器
    private List<MusicListBean.DataBean.ListBean> listOfSong;
    private int playingNum;//当前歌曲序号
    Timer timer = null;
    /**
     * Created once in onBind and reattached in playNumSong, because each track gets a brand new
     * MediaPlayer that would otherwise report no completion.
     */
    private MediaPlayer.OnCompletionListener completionListener;//每个新播放器都设上

    public class MyBinder extends Binder {
        public void start() {
            MusicService.this.start();
            MusicService.this.updataSeekbar();
        }

        public void pause() {
            // Cancelling the timer stops the once-a-second progress messages while paused; start()
            // creates a fresh Timer, since a cancelled Timer cannot be rescheduled.
            MusicService.this.pause();
            if (timer != null) {
                timer.cancel();
            }
        }

        public void updataMediaPlay(int position) {
            MusicService.this.updataMediaPlay(position);

        }

        public void next() {
            MusicService.this.next();
        }

        public void pre() {
            MusicService.this.pre();
        }

        public void playNumSong(int position) throws IOException {
            MusicService.this.playNumSong(position);
        }

    }

    /**
     * prepare() blocks until the stream can play, so binding returns only after the current track
     * is loaded and started.
     */
    public IBinder onBind(Intent intent) {
        try {
            mp.setDataSource(Constants.IP1 + listOfSong.get(playingNum).getUrl());
            mp.prepare();
            start();
            updataSeekbar();
            mp.setOnCompletionListener(completionListener = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Message m = Message.obtain();
                    m.what = 0;
                    Bundle b = new Bundle();
                    b.putInt("currentPosition", mediaPlayer.getCurrentPosition());
                    m.setData(b);
                    MusicPlayActivity.handler.sendMessage(m);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        return binder;
    }

    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        if (mp != null) {
            mp.release();//释放播放器
            mp = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mp = new MediaPlayer();
        // The song list and the last index are both read from SPUtils, so playback resumes at the
        // index that playNumSong last saved.
        listOfSong = (List<MusicListBean.DataBean.ListBean>) SPUtils.getBean(this, "data");
        playingNum = Integer.parseInt(SPUtils.getString(this, "position", "0"));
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
        // The task runs on the Timer's background thread; sending through the handler hands
        // duration and position to the activity's thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                int duration = mp.getDuration();
                int currentPosition = mp.getCurrentPosition();
                Message m = Message.obtain();
                m.what = 2;
                Bundle b = new Bundle();
                b.putInt("duration", duration);
                b.putInt("currentPosition", currentPosition);
                m.setData(b);
                MusicPlayActivity.handler.sendMessage(m);
            }
        };
        timer = new Timer();
        // Delay 0 and period 1000 give one update immediately and then one every second.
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
            // playingNum is incremented first, then wrapped; with 5 songs and index 4, ++ gives 5
            // and 5 % 5 = 0, the first song.
            playNumSong(++playingNum % listOfSong.size());
        } catch (IOException e) {

        }
    }

    /**
     * 播放第几首歌
     *
     * @param playingNum
     */
    private void playNumSong(int playingNum) throws IOException {
        // Stops the old player's ticks before it is released, so no task reads a released player.
        if (timer != null) {
            timer.cancel();
        }
        // Saved as text, matching the Integer.parseInt read in onCreate.
        SPUtils.setString(this, "position", playingNum + "");
        this.playingNum = playingNum;
        mp.stop();//停止播放
        mp.release();//释放播放器
        mp = null;
        // A fresh player is needed because a released MediaPlayer cannot be reused.
        mp = new MediaPlayer();
        mp.setOnCompletionListener(completionListener);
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
            // Adding the list size keeps the index non-negative before the modulo: with 5 songs
            // and index 0, -1 + 5 = 4 and 4 % 5 = 4, the last song.
            playNumSong((--playingNum + listOfSong.size()) % listOfSong.size());
        } catch (IOException e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress ticks first, then frees the player.
        if (timer != null) {
            timer.cancel();
        }
        if (mp != null) {
            mp.release();//释放播放器
            mp = null;
        }
    }
}
