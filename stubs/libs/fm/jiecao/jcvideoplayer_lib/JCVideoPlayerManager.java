package fm.jiecao.jcvideoplayer_lib;

// Stand-in for the video player library's JCVideoPlayerManager: remembers the player that last
// started playing.

public class JCVideoPlayerManager {

    private static JCVideoPlayer currentJcvd;

    public static JCVideoPlayer getCurrentJcvd() {
        return currentJcvd;
    }

    static void setCurrentJcvd(JCVideoPlayer jcvd) {
        currentJcvd = jcvd;
    }
}
