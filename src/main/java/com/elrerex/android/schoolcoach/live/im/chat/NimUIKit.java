package com.elrerex.android.schoolcoach.live.im.chat;

import android.content.Context;

import com.elrerex.android.schoolcoach.live.config.DemoCache;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

// Entry points of the IM screens: the account the chat rows act for, the avatar cache, one-to-one chat.
public class NimUIKit {
    private static final ImageLoaderKit IMAGE_LOADER_KIT = new ImageLoaderKit();

    /** The chat rows read the account from DemoCache. */
    public static void setAccount(String account) {
        DemoCache.setAccount(account);
    }

    public static ImageLoaderKit getImageLoaderKit() {
        return IMAGE_LOADER_KIT;
    }

    public static Context getContext() {
        return DemoCache.getContext();
    }

    /** The app has no one-to-one chat screen, so the user is told so. */
    public static void startP2PSession(Context context, String account, ChatRoomMessage anchor, String name) {
        SchoolCoachHelper.toast("暂不支持私聊");
    }

    public static class ImageLoaderKit {

        /** Avatars are loaded (and cached) by Glide when a row shows them, so nothing is fetched ahead. */
        public void buildImageCache() {
        }
    }
}
