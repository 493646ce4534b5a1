// Stand-in for the AMap location SDK's AMapLocationClient: this device has no location fix unless a
// test's own call sets one (setTestFix); without one, startLocation reports a failed attempt
// (error code 13), as a device without GPS, Wi-Fi or cell data does. Reports come on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation sFix;
    private AMapLocationListener mListener;
    private boolean mStarted;

    public AMapLocationClient(Context context) {
    }

    /** Test-only: the fix the device reports from now on (null: none). */
    public static synchronized void setTestFix(AMapLocation fix) {
        sFix = fix;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
        final AMapLocationListener listener = mListener;
        final AMapLocation answer;
        synchronized (AMapLocationClient.class) {
            answer = sFix;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || !mStarted) {
                    return;
                }
                if (answer != null) {
                    listener.onLocationChanged(answer);
                } else {
                    AMapLocation none = new AMapLocation("lbs");
                    none.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                    listener.onLocationChanged(none);
                }
            }
        });
    }

    /** Drops the report of an attempt still pending. */
    public void stopLocation() {
        mStarted = false;
    }

    public void onDestroy() {
        mStarted = false;
        mListener = null;
    }
}
