// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity between portrait and landscape
// on request. There is no orientation sensor here, so setEnable only records whether it may follow one.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private Activity mActivity;
    private boolean mEnable;

    public OrientationUtils(Activity activity, GSYVideoPlayer gsyVideoPlayer) {
        mActivity = activity;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnable() {
        return mEnable;
    }

    /** The full-screen button: landscape when portrait, portrait otherwise. */
    public void resolveByClick() {
        if (mActivity == null) {
            return;
        }
        boolean land = mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        mActivity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void backToProtVideo() {
        if (mActivity != null && mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
        mEnable = false;
        mActivity = null;
    }
}
