// Stand-in for the NetEase NIM SDK's StatusCode: the online states the stand-in reports.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINED
}
