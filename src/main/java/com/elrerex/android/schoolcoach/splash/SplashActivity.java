/*
 * Plays a splash video and lets the user skip to FragmentTabActivity. onCreate loads a fixed video
 * address into the player. It also starts a five-step countdown whose values are written to the
 * skip text, and a runnable that counts seconds in recLen and logs them. onDestroy stops both the
 * runnable and the countdown subscription.
 */
package com.elrerex.android.schoolcoach.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.ui.FragmentTabActivity;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SplashActivity extends Activity {
    private int recLen=0;
    TextView textView;
    EmptyControlVideo videoPlayer;
    private Handler handler;
    private Disposable countdownDisposable;
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            recLen++;
            Log.e("aaa", recLen+"");
            // Reposting itself makes this repeat every second until onDestroy removes it.
            handler.postDelayed(this, 1000);

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        videoPlayer = (EmptyControlVideo) findViewById(R.id.video_player);
        textView = (TextView) findViewById(R.id.skip_real);
        videoPlayer.setUp("http://baobab.wdjcdn.com/14564977406580.mp4",false, "");
        doCountDown();
        findViewById(R.id.skip_real).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this,FragmentTabActivity.class));
                finish();
            }
        });
        // handler is assigned before the first post, and the runnable reads it only when it runs a
        // second later.
        handler=new Handler();
        handler.postDelayed(runnable, 1000);//每隔1s执行
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        // Disposing ends the countdown subscription, so it stops writing to textView after the
        // activity is destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    private void doCountDown() {
        Observable<Integer> countdown = RxCountDown.countdown(5);
        countdownDisposable = countdown.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                // Sets the starting text on subscription, before the first value is emitted.
                appendLog("5s后跳过");
            }
        })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        // Each emitted integer is shown as the number of seconds before skipping.
                        appendLog(integer+"s后跳过");
                    }
                });
    }

    private void appendLog(String s) {
        Log.e("aaa", s);
        textView.setText(s);
    }
}
