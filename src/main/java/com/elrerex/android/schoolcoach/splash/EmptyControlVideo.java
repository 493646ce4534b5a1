/*
 * Subclasses the standard player and changes only one thing: both constructors call one helper
 * after super returns, so the views the parent builds already exist before they are hidden.
 */
package com.elrerex.android.schoolcoach.splash;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Splash video player without controls: no title, back, start or full-screen button.
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context) {
        super(context);
        hideControls();
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideControls();
    }

    /**
     * This needs the parent's views to exist, which is why each constructor runs it only after
     * super. GONE also frees the space those views would take in the layout.
     */
    private void hideControls() {
        getTitleTextView().setVisibility(GONE);
        getBackButton().setVisibility(GONE);
        getStartButton().setVisibility(GONE);
        getFullscreenButton().setVisibility(GONE);
    }
}
