package fm.jiecao.jcvideoplayer_lib;

// Stand-in for the video player library's JCVideoPlayer (with the app's modified `flag` field).
// The renderer is a plain stand-in: a FrameLayout with a thumbnail (thumbImageView), a start
// button (startButton: play, pause, resume) and a fullscreen button; there is no video surface.
// Sound plays through android.media.MediaPlayer (JCMediaManager). Subclasses hook onPrepared,
// onAutoCompletion, onError, startWindowFullscreen and quitWindowFullscreen.

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class JCVideoPlayer extends FrameLayout {

    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Set by the app to "back" when it closes, before it releases the players; for subclasses to read. */
    public static String flag = "";

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_LAYOUT_NORMAL;
    public String url = "";

    public ImageView thumbImageView;
    public ImageView startButton;
    public ImageView fullscreenButton;

    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartButtonClick();
            }
        });

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    quitWindowFullscreen();
                } else {
                    startWindowFullscreen();
                }
            }
        });
    }

    /**
     * Sets the video to play. The screen argument names the layout the caller shows the player
     * in; the player stays in whatever screen it is in (fullscreen is entered only through
     * startWindowFullscreen). The objects (a title) are not shown by this stand-in.
     */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    /** Makes this the current player and starts preparing its video; it plays once prepared. */
    public void startVideo() {
        JCVideoPlayer previous = JCVideoPlayerManager.getCurrentJcvd();
        if (previous != null && previous != this) {
            previous.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        }
        JCVideoPlayerManager.setCurrentJcvd(this);
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
        JCMediaManager.instance().prepare(url);
    }

    private void onStartButtonClick() {
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                startVideo();
                break;
            case CURRENT_STATE_PLAYING:
                JCMediaManager.instance().mediaPlayer.pause();
                setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
                break;
            case CURRENT_STATE_PAUSE:
                JCMediaManager.instance().mediaPlayer.start();
                setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                break;
        }
    }

    /** Sets the state and shows it: the thumbnail until playback has begun, play or pause on the button. */
    public void setUiWitStateAndScreen(int state) {
        currentState = state;
        boolean started = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
        thumbImageView.setVisibility(started ? INVISIBLE : VISIBLE);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Called when the video is prepared and has started playing. */
    protected void onPrepared() {
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
    }

    /** Called when the video has played to its end. */
    protected void onAutoCompletion() {
        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
    }

    /** Called when the video can't be loaded or played (MediaPlayer's what and extra codes). */
    protected void onError(int what, int extra) {
        setUiWitStateAndScreen(CURRENT_STATE_ERROR);
    }

    /** Moves the player out of its layout into the whole window of its Activity. */
    public void startWindowFullscreen() {
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        ViewGroup window = (ViewGroup) findActivity(getContext()).findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        window.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
    }

    /** Puts the player back where startWindowFullscreen took it from. The player calls it only while in fullscreen. */
    public void quitWindowFullscreen() {
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        currentScreen = SCREEN_LAYOUT_NORMAL;
    }

    /** Leaves fullscreen if the current player is in it; returns whether it was. */
    public static boolean backPress() {
        JCVideoPlayer jcvd = JCVideoPlayerManager.getCurrentJcvd();
        if (jcvd != null && jcvd.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            jcvd.quitWindowFullscreen();
            return true;
        }
        return false;
    }

    /** Stops and releases the playing video; the current player returns to its normal state. */
    public static void releaseAllVideos() {
        JCVideoPlayer jcvd = JCVideoPlayerManager.getCurrentJcvd();
        if (jcvd != null) {
            if (jcvd.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                jcvd.quitWindowFullscreen();
            }
            jcvd.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
            JCVideoPlayerManager.setCurrentJcvd(null);
        }
        JCMediaManager.instance().releaseMediaPlayer();
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
