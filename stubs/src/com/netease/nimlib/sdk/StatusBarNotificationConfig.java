// Stand-in for the NetEase NIM SDK's StatusBarNotificationConfig: the notification settings handed
// to NIMClient (kept; the stand-in posts no notifications).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
}
