/*
 * Builds a cold countdown Observable: an interval on the computation scheduler is cut to seconds +
 * 1 ticks, and each tick is mapped to the remaining count on the main thread.
 */
package com.elrerex.android.schoolcoach.splash;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Countdown: emits seconds, seconds - 1, ..., 0, one a second, observed on the main thread.
 */
public class RxCountDown {

    public static Observable<Integer> countdown(final int seconds) {
        // Initial delay 0 makes the first tick immediate, and take(seconds + 1) includes both
        // ends. For example, seconds 3 gives ticks 0..3, mapped to 3, 2, 1, 0, and then the stream
        // completes; seconds 0 emits a single 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                .take(seconds + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long increaseTime) throws Exception {
                        return seconds - increaseTime.intValue();
                    }
                });
    }
}
