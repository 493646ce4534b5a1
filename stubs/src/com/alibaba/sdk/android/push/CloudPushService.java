// Stand-in for Alibaba Cloud Push's CloudPushService: binds this device to an app account in-process
// (no push channel exists here, so nothing is pushed). Answers come on the main thread.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CloudPushService {
    private String mBoundAccount;

    /** Registers the device with the push channel (always succeeds here). */
    public void register(Context context, CommonCallback callback) {
        answer(callback, null, "success");
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (account == null || account.isEmpty()) {
            answer(callback, "account is empty", null);
            return;
        }
        synchronized (this) {
            mBoundAccount = account;
        }
        answer(callback, null, account);
    }

    public void unbindAccount(CommonCallback callback) {
        synchronized (this) {
            mBoundAccount = null;
        }
        answer(callback, null, "success");
    }

    /** The account bound to this device, or null (readable for tests). */
    public synchronized String getBoundAccount() {
        return mBoundAccount;
    }

    private static void answer(final CommonCallback callback, final String error, final String response) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailed("-1", error);
                }
            }
        });
    }
}
