/*
 * Writes the IM account and token to a private preferences file named "live_auth". It uses the
 * application context from DemoCache, so it works from any screen.
 */
package com.elrerex.android.schoolcoach.live.config;

import android.content.Context;
import android.content.SharedPreferences;

// The IM account and token of the last successful IM login, kept across starts.
public class AuthPreferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        // commit writes to disk on the calling thread before returning.
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, account).commit();
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).commit();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("live_auth", Context.MODE_PRIVATE);
    }
}
