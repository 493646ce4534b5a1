// Stand-in for GSYVideoPlayer's base player view: no decoder or surface here; it holds the address,
// the title and the play state, shows a title, back, full-screen, lock and start/pause control, and
// reports through its StandardVideoAllCallBack (objects = {title, player}, as GSY passes them).
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

public abstract class GSYVideoPlayer extends FrameLayout {
    /**
     * Only four of GSY's play states exist here: preparing, buffering and error, which the
     * library's player passes through, are never entered.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    /** GSY plays one video at a time: the one playing, and the one in full screen. */
    private static GSYVideoPlayer sPlaying;
    private static GSYVideoPlayer sFullscreen;

    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected StandardVideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected final FrameLayout mThumbImageViewLayout;
    private long mSeekOnStart;
    private long mPosition;
    private long mPlayingSince;

    private final TextView mTitleTextView;
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;
    private final ImageView mLockScreen;
    private final TextView mStartButton;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        mBackButton = new ImageView(context);
        top.addView(mBackButton);
        mTitleTextView = new TextView(context);
        top.addView(mTitleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mStartButton = new TextView(context);
        mStartButton.setText("播放");
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLockScreen = new ImageView(context);
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLockCurScreen);
                }
            }
        });
        addView(mLockScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay: nothing is downloaded here, so there is nothing to cache.
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void startPlayLogic() {
        if (sPlaying != null && sPlaying != this) {
            sPlaying.release();
        }
        sPlaying = this;
        mPosition = mSeekOnStart;
        mSeekOnStart = 0;
        resume();
        // GSY calls onPrepared only once the media has actually been prepared; this stub posts it
        // straight after switching to playing, and the post fires only if the player is still
        // playing when it runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mVideoAllCallBack != null && mCurrentState == CURRENT_STATE_PLAYING) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle, GSYVideoPlayer.this);
                }
            }
        });
    }

    private void clickStart() {
        if (mUrl == null || mUrl.trim().isEmpty()) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            mPosition = getCurrentPositionWhenPlaying();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            resume();
        } else {
            startPlayLogic();
        }
    }

    private void resume() {
        mPlayingSince = SystemClock.elapsedRealtime();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** The media ran to its end (no decoder here: the host driver or a test calls this). */
    public void onAutoCompletion() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            mPosition = getCurrentPositionWhenPlaying();
            setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
            }
        }
    }

    public void release() {
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (sPlaying == this) {
            sPlaying = null;
        }
    }

    public static void releaseAllVideos() {
        if (sPlaying != null) {
            sPlaying.release();
        }
        sFullscreen = null;
    }

    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The same view stands for the full-screen one; bars and rotation have nothing to act on.
        mIfCurrentIsFullscreen = true;
        sFullscreen = this;
        mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        }
        return this;
    }

    /** Takes the full-screen player back; true when one was in full screen. */
    protected static boolean backFromFull() {
        GSYVideoPlayer player = sFullscreen;
        if (player == null) {
            return false;
        }
        player.mIfCurrentIsFullscreen = false;
        player.mLockCurScreen = false;
        player.mLockScreen.setVisibility(GONE);
        sFullscreen = null;
        if (player.mVideoAllCallBack != null) {
            player.mVideoAllCallBack.onQuitFullscreen(player.mUrl, player.mTitle, player);
        }
        return true;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * The position comes from the clock rather than from any media: with mPosition 3000 and
     * mPlayingSince 10000 ms ago, a playing player reports 13000; a paused one reports mPosition,
     * and any other state reports 0.
     */
    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            return (int) (mPosition + SystemClock.elapsedRealtime() - mPlayingSince);
        }
        return mCurrentState == CURRENT_STATE_PAUSE ? (int) mPosition : 0;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        mStartButton.setText(state == CURRENT_STATE_PLAYING ? "暂停" : state == CURRENT_STATE_AUTO_COMPLETE ? "重新播放" : "播放");
    }
}
