// Stand-in for NiceVideoPlayer's TxVideoPlayerController (with this app's finish listener): shows the
// title and a play/pause toggle over the player, and reports the end of playback.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Draws only a title and one text toggle, unlike the library's controller, which also has a seek
 * bar, times and a full-screen button. A tap on the toggle pauses a playing player and otherwise
 * calls start.
 */
public class TxVideoPlayerController extends FrameLayout {
    private final TextView mTitle;
    private final TextView mToggle;
    private NiceVideoPlayer mPlayer;
    private OnVideoPlayFinished mFinishListener;

    public interface OnVideoPlayFinished {
        void onFinished(boolean isfinish);
    }

    public TxVideoPlayerController(Context context) {
        super(context);
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mToggle = new TextView(context);
        mToggle.setText("播放");
        mToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer == null) {
                    return;
                }
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
            }
        });
        addView(mToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setFinishListener(OnVideoPlayFinished listener) {
        mFinishListener = listener;
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mPlayer = player;
    }

    void onPlayStateChanged(int state) {
        switch (state) {
            case NiceVideoPlayer.STATE_PLAYING:
                mToggle.setText("暂停");
                break;
            case NiceVideoPlayer.STATE_ERROR:
                mToggle.setText("播放出错，点击重试");
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                mToggle.setText("重新播放");
                if (mFinishListener != null) {
                    mFinishListener.onFinished(true);
                }
                break;
            default:
                mToggle.setText("播放");
        }
    }
}
