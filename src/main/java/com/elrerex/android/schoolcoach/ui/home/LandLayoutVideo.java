/*
 * Subclasses the standard player with both constructors delegating straight to super and adding no
 * behaviour. The two-argument constructor lets layout inflation create it as its own view type.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player of ActivityLearnDetail (detail_player).
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
