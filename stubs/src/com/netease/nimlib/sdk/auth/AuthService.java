// Stand-in for the NetEase NIM SDK's AuthService: logs in to the in-process IM cloud. Any non-empty
// account/token pair is accepted (there is no cloud to check the token against); an empty one
// fails with 302. The answer comes later, on the main thread.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.AbortableFuture;

public class AuthService {

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return NimCloud.login(info);
    }

    public void logout() {
        NimCloud.logout();
    }
}
