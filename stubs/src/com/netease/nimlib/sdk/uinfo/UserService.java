// Stand-in for the NetEase NIM SDK's UserService: user profiles held in the in-process IM cloud.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

public class UserService {

    /** The known profile of the account, or null when the cloud has none. */
    public NimUserInfo getUserInfo(String account) {
        return NimCloud.getUserInfo(account);
    }

    /** Updates the logged-in account's profile (fails with 1000 when nobody is logged in). */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        return NimCloud.updateUserInfo(fields);
    }
}
