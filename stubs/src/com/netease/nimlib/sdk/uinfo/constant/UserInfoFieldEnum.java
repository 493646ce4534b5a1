// Stand-in for the NetEase NIM SDK's UserInfoFieldEnum: the profile fields this app updates.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name,
    AVATAR
}
