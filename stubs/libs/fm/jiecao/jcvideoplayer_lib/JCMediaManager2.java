package fm.jiecao.jcvideoplayer_lib;

// Stand-in for the app's modified player library's JCMediaManager2: stopVoice() silences the
// shared player by pausing it if it is playing.

import android.media.MediaPlayer;

public class JCMediaManager2 {

    private static JCMediaManager2 mInstance;

    public static synchronized JCMediaManager2 instance() {
        if (mInstance == null) {
            mInstance = new JCMediaManager2();
        }
        return mInstance;
    }

    public void stopVoice() {
        MediaPlayer mediaPlayer = JCMediaManager.instance().mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            JCVideoPlayer jcvd = JCVideoPlayerManager.getCurrentJcvd();
            if (jcvd != null) {
                jcvd.setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_PAUSE);
            }
        }
    }
}
