// Stand-in for the NetEase NIM SDK's NIMClient: hands out the services of the in-process IM cloud
// (com.netease.nimlib.NimCloud) and keeps the notification settings (no notifications are posted).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static boolean sNotificationOn;
    private static StatusBarNotificationConfig sNotificationConfig;

    /** A non-null loginInfo logs that account in again, as the SDK's automatic login does. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        if (options != null) {
            sNotificationConfig = options.statusBarNotificationConfig;
        }
        NimCloud.autoLogin(loginInfo);
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no NIM service " + clazz.getName(), e);
            }
            SERVICES.put(clazz, service);
        }
        return clazz.cast(service);
    }

    public static void toggleNotification(boolean on) {
        sNotificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        sNotificationConfig = config;
    }
}
