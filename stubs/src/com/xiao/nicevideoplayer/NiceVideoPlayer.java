// Stand-in for NiceVideoPlayer's player view: no decoder here; it holds the address and the play
// state (idle/playing/paused/completed/error), and the position is the time spent playing.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Holds an address and a play state but decodes nothing. setPlayerType ignores its argument,
 * unlike the library, which uses it to choose the IJK or native player. start goes straight to
 * playing without the library's preparing states. getCurrentPosition counts the real time spent
 * playing rather than reading a media position.
 */
public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    private String mUrl;
    private TxVideoPlayerController mController;
    private int mCurrentState = STATE_IDLE;
    private long mPosition;
    private long mPlayingSince;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        // IJK or native: one stand-in serves both.
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
    }

    public void setController(TxVideoPlayerController controller) {
        removeView(mController);
        mController = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (mUrl == null || mUrl.trim().isEmpty()) {
            setState(STATE_ERROR);
            return;
        }
        if (mCurrentState == STATE_COMPLETED || mCurrentState == STATE_ERROR) {
            mPosition = 0;
        }
        if (mCurrentState != STATE_PLAYING) {
            mPlayingSince = SystemClock.elapsedRealtime();
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            mPosition = getCurrentPosition();
            setState(STATE_PAUSED);
        }
    }

    /** The media ran to its end (there is no decoder here: the host driver or a test calls this). */
    public void complete() {
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PAUSED) {
            mPosition = getCurrentPosition();
            setState(STATE_COMPLETED);
        }
    }

    public void release() {
        mPosition = 0;
        setState(STATE_IDLE);
    }

    public long getCurrentPosition() {
        return mCurrentState == STATE_PLAYING
                ? mPosition + SystemClock.elapsedRealtime() - mPlayingSince : mPosition;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    public boolean isCompleted() {
        return mCurrentState == STATE_COMPLETED;
    }

    public boolean isError() {
        return mCurrentState == STATE_ERROR;
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }
}
