/*
 * Opens the host's live room with a title chosen by the video flag. If the intent has a room id,
 * that room and URL go straight to openRoom. Otherwise hostEntrance asks the server with the
 * cached token and user id. On success it opens the returned room and push address; on any other
 * result it shows a toast. The request's Disposable is kept and disposed in onDestroy, so no reply
 * is handled after the screen is gone.
 */
package com.elrerex.android.schoolcoach.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elrerex.android.schoolcoach.live.model.GetRoomId;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * The host's live room. The stream goes to the push address; when the caller has no room
 * (StartLiveActivity passes ""), the room and push address come from hostEntrance. The host
 * enters the chat room as its creator and manages members from the chat rows.
 */
public class LiveActivity extends ChatRoomActivity {
    private static final String EXTRA_VIDEO = "isVideo";
    private static final String EXTRA_ROOM_ID = "roomId";
    private static final String EXTRA_URL = "url";
    /**
     * Set only when hostEntrance runs; stays null when the intent already carried a room.
     */
    private Disposable hostEntranceDisposable;

    /**
     * isVideo: video (true) or audio live; liveType repeats it (2 video, 1 audio). isHost is true at
     * every caller: this screen is always the host's.
     */
    public static void start(Context context, boolean isVideo, boolean isHost, String roomId, String url, int liveType) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra(EXTRA_VIDEO, isVideo);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as video, so the title is then "视频直播".
        titleText.setText(getIntent().getBooleanExtra(EXTRA_VIDEO, true) ? "视频直播" : "音频直播");
        String roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        // isEmpty also matches null, blank text and "null", so all of these lead to the server
        // lookup as "" does.
        if (StringUtil.isEmpty(roomId)) {
            hostEntrance();
        } else {
            openRoom(roomId, getIntent().getStringExtra(EXTRA_URL));
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so a late reply cannot call openRoom or toast on a dead
        // screen.
        if (hostEntranceDisposable != null) {
            hostEntranceDisposable.dispose();
        }
        super.onDestroy();
    }

    private void hostEntrance() {
        UserInfo userInfo = CacheHelper.getUserInfo();
        HashMap<String, String> hashMap = new HashMap<>();
        // The key is always sent. With no cached user, or a token that isEmpty rejects (such as
        // "null"), the value is "".
        hashMap.put("token", userInfo == null || StringUtil.isEmpty(userInfo.getToken()) ? "" : userInfo.getToken());
        hashMap.put("userId", userInfo == null || StringUtil.isEmpty(userInfo.getUserId()) ? "" : userInfo.getUserId());
        // The request runs on the io scheduler and the reply comes back on the main thread,
        // because openRoom and the toasts touch the UI.
        hostEntranceDisposable = DataUtils.API_SERVICE.hostEntrance(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetRoomId>() {
                    @Override
                    public void accept(@NonNull GetRoomId getRoomId) throws Exception {
                        // Only result 1 with a data block counts as success. The null check stops
                        // a success code without data from throwing.
                        if (getRoomId.getResult() == 1 && getRoomId.getData() != null) {
                            openRoom(getRoomId.getData().getRoomId(), getRoomId.getData().getBroadcastUrl());
                        } else {
                            SchoolCoachHelper.toast(getRoomId.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any failure of the request, including a parse failure, ends here with a
                        // generic network message.
                        SchoolCoachHelper.toast("网络出错");
                    }
                });
    }
}
