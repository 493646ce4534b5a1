package com.elrerex.android.schoolcoach.live.im.chat.cache;

// Builds the IM data caches after a login. The live screens read only user profiles, which the IM
// service keeps itself (UserService.getUserInfo), so there is nothing to build here.
public class DataCacheManager {

    public static void buildDataCacheAsync() {
    }
}
