package fm.jiecao.jcvideoplayer_lib;

// Stand-in for the video player library's JCVideoPlayerStandard: the standard player the app's
// MyVideoPlayer extends. Everything it uses (thumbImageView, startButton, setUp, startVideo,
// startWindowFullscreen, the static releaseAllVideos) is in JCVideoPlayer.

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
