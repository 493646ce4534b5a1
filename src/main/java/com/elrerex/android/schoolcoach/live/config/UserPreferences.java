/*
 * Keeps IM notification settings in a private "live_user" preferences file. The ring and vibrate
 * flags are written together. The presence of the ring key is the only sign that settings were
 * ever saved. The notification toggle reads as on when no value exists.
 */
package com.elrerex.android.schoolcoach.live.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

// The user's IM notification settings, kept across starts.
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_RING = "status_ring";
    private static final String KEY_VIBRATE = "status_vibrate";

    /** Notifications are on until the user turns them off. */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /** The saved status-bar settings, null when none were saved. */
    public static StatusBarNotificationConfig getStatusConfig() {
        SharedPreferences sp = getSharedPreferences();
        // setStatusConfig always writes ring and vibrate together, so a missing ring key means
        // nothing was saved. The caller then gets null and can fall back to defaults.
        if (!sp.contains(KEY_RING)) {
            return null;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = sp.getBoolean(KEY_RING, true);
        // The default true is reached only if vibrate is absent while ring is present.
        // setStatusConfig never leaves the keys that way.
        config.vibrate = sp.getBoolean(KEY_VIBRATE, true);
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // config is dereferenced, so it must not be null.
        getSharedPreferences().edit()
                .putBoolean(KEY_RING, config.ring)
                .putBoolean(KEY_VIBRATE, config.vibrate)
                .commit();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("live_user", Context.MODE_PRIVATE);
    }
}
