package com.elrerex.android.schoolcoach.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodsCache;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;
import com.netease.nimlib.sdk.NIMClient;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: a static instance for code without a Context, the Volley queue, and the list
 * of live screens that exit() closes.
 */
public class SchoolCoachApp extends Application {

    private static SchoolCoachApp instance;

    private RequestQueue mRequestQueue;
    /** Screens created and not yet destroyed, oldest first. */
    private final List<Activity> mActivities = new ArrayList<Activity>();

    private GoodsCache mGoodsCache = new GoodsCache();
    private ArrayList<HomeTestBean> mHomeBeans = new ArrayList<HomeTestBean>();

    public SchoolCoachApp() {
        // Set as early as possible: field initialisers of other classes may read it.
        instance = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mGoodsCache.setGoods(new ArrayList<GoodBean>());
        // The outside SDKs the screens use and nothing else starts: IM (the screens log in
        // themselves), social share/sign-in, and the push channel (ActivityLogin binds the account).
        NIMClient.init(this, null, null);
        UMShareAPI.get(this);
        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
        });
    }

    public static SchoolCoachApp getApplication() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    /**
     * Finishes every open screen and ends the process.
     */
    public void exit() {
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public GoodsCache getGoodsCache() {
        return mGoodsCache;
    }

    public ArrayList<HomeTestBean> getHomeBeans() {
        return mHomeBeans;
    }
}
