// Stand-in for Umeng social's ShareAction: open() shows the share board (the display list); the
// platform picked gets what was handed over and answers as it would: onStart, then onResult.
// Closing the board shares nothing. The last share is kept for tests (getLastShare).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static ShareAction sLastShare;
    private final Activity mActivity;
    private String mText;
    private Object mMedia;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private UMShareListener mListener;
    private SHARE_MEDIA mPlatform;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = mDisplayList[i].getLabel();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(mDisplayList[which]);
                    }
                })
                .show();
    }

    private void share(final SHARE_MEDIA platform) {
        mPlatform = platform;
        synchronized (ShareAction.class) {
            sLastShare = this;
        }
        if (mListener == null) {
            return;
        }
        mListener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onResult(platform);
            }
        });
    }

    /** Test-readable: the last share handed to a platform, or null. */
    public static synchronized ShareAction getLastShare() {
        return sLastShare;
    }

    public String getText() {
        return mText;
    }

    /** The UMWeb or UMImage handed over. */
    public Object getMedia() {
        return mMedia;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }
}
