package com.elrerex.android.schoolcoach.live.config;

import android.content.Context;

import com.elrerex.android.schoolcoach.application.SchoolCoachApp;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

// The IM account logged in on this device and the IM settings the screens share.
public class DemoCache {
    private static String account;

    public static Context getContext() {
        return SchoolCoachApp.getContext();
    }

    /** "" until an IM login succeeded. */
    public static String getAccount() {
        return account == null ? "" : account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    /** The IM profile of the logged-in account, null when the IM service has none. */
    public static NimUserInfo getUserInfo() {
        return NIMClient.getService(UserService.class).getUserInfo(getAccount());
    }

    /** Default status-bar settings (sound and vibration on), used until the user saved others. */
    public static StatusBarNotificationConfig getNotificationConfig() {
        return new StatusBarNotificationConfig();
    }
}
