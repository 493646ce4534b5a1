/*
 * Opens a viewer's live room. start() passes the room id in the Intent, and onCreate asks the
 * spectator API about that room on an IO thread. Back on the main thread, a result of 1 with data
 * hands the room id and pull URL to ChatRoomActivity.openRoom, which plays the stream and joins
 * the chat. Any other result toasts the server's message, and an error toasts a network notice.
 * The subscription is disposed in onDestroy so that a late reply does not reach a destroyed
 * screen.
 */
package com.elrerex.android.schoolcoach.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elrerex.android.schoolcoach.model.SpectatorBean;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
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
 * A viewer's live room: the room's stream address comes from the spectator entrance, then the
 * viewer enters the course's chat room.
 */
public class AudienceActivity extends ChatRoomActivity {
    private static final String EXTRA_ROOM_ID = "roomId";
    private Disposable spectatorDisposable;

    public static void start(Context context, String roomId) {
        Intent intent = new Intent(context, AudienceActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because it builds the layout and sets titleText, which the
        // next line uses.
        super.onCreate(savedInstanceState);
        titleText.setText("直播");
        final String roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        UserInfo userInfo = CacheHelper.getUserInfo();
        HashMap<String, String> hashMap = new HashMap<>();
        // A missing user, or an empty token or user id, is sent as "" rather than null, so the map
        // always holds all three keys even when no one is logged in.
        hashMap.put("token", userInfo == null || StringUtil.isEmpty(userInfo.getToken()) ? "" : userInfo.getToken());
        hashMap.put("userId", userInfo == null || StringUtil.isEmpty(userInfo.getUserId()) ? "" : userInfo.getUserId());
        hashMap.put("roomId", StringUtil.isEmpty(roomId) ? "" : roomId);
        spectatorDisposable = DataUtils.API_SERVICE.spectatorApi(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpectatorBean>() {
                    @Override
                    public void accept(@NonNull SpectatorBean spectatorBean) throws Exception {
                        // Both checks are needed: a result of 1 with null data would otherwise
                        // throw on getPullUrl.
                        if (spectatorBean.getResult() == 1 && spectatorBean.getData() != null) {
                            openRoom(roomId, spectatorBean.getData().getPullUrl());
                        } else {
                            SchoolCoachHelper.toast(spectatorBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        SchoolCoachHelper.toast("网络出错");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (spectatorDisposable != null) {
            spectatorDisposable.dispose();
        }
        super.onDestroy();
    }
}
