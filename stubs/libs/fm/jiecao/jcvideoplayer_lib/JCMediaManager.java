package fm.jiecao.jcvideoplayer_lib;

// Stand-in for the video player library's JCMediaManager: owns the one android.media.MediaPlayer
// that plays the current player's video (null until the first video is prepared and after a
// release), and reports prepared, completion and error to the current player.

import android.media.MediaPlayer;

import java.io.IOException;

public class JCMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private static JCMediaManager mInstance;

    public MediaPlayer mediaPlayer;

    private JCMediaManager() {
    }

    public static synchronized JCMediaManager instance() {
        if (mInstance == null) {
            mInstance = new JCMediaManager();
        }
        return mInstance;
    }

    /** Starts preparing url in a new MediaPlayer; playback starts once it is prepared. */
    void prepare(String url) {
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        JCVideoPlayer jcvd = JCVideoPlayerManager.getCurrentJcvd();
        if (jcvd != null) {
            jcvd.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        JCVideoPlayer jcvd = JCVideoPlayerManager.getCurrentJcvd();
        if (jcvd != null) {
            jcvd.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        JCVideoPlayer jcvd = JCVideoPlayerManager.getCurrentJcvd();
        if (jcvd != null) {
            jcvd.onError(what, extra);
        }
        return true;
    }
}
