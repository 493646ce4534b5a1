// Stand-in for Umeng social's UMShareAPI: social sign-in. No platform account exists on this device
// unless a test's own call sets one (setAccount); without one, getPlatformInfo shows the SDK's own tip
// ("请先安装<platform>客户端") and answers onError ("no account"). Answers come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** UMAuthListener action of a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;
    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS = new HashMap<>();
    private UMShareConfig mConfig;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Test-only: the signed-in account of a platform (profile fields, e.g. "uid"); null removes it. */
    public static synchronized void setAccount(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            ACCOUNTS.remove(platform);
        } else {
            ACCOUNTS.put(platform, new HashMap<>(profile));
        }
    }

    public void setShareConfig(UMShareConfig config) {
        mConfig = config;
    }

    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = ACCOUNTS.containsKey(platform) ? new HashMap<>(ACCOUNTS.get(platform)) : null;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile == null) {
                    Toast.makeText(activity, "请先安装" + platform + "客户端", Toast.LENGTH_SHORT).show();
                    listener.onError(platform, ACTION_GET_PROFILE, new Throwable("no account: " + platform + " is not signed in on this device"));
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, profile);
                }
            }
        });
    }

    /** Platform screens hand their results back here; the stand-in opens none, so nothing waits. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
