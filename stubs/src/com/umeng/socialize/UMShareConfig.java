// Stand-in for Umeng social's UMShareConfig: whether a profile request signs in first (the stand-in
// always goes through its sign-in check).
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
