/*
 * Builds Retrofit service implementations over Config.API_URL. Each one gets a new OkHttp client
 * that resolves hosts through MyDns, uses 30-second timeouts and a 10 MB disk cache, and a Gson
 * with a fixed date pattern. Callers normally use getInstance, whose instance is created on first
 * access.
 */
package com.elrerex.android.schoolcoach.netutils;

import android.content.Context;

import com.elrerex.android.schoolcoach.Config;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetServiceFactory {

    private final Gson mGsonDateFormat;

    public NetServiceFactory(){
        // The pattern governs java.util.Date fields in response beans. A date string in any other
        // form makes Gson fail the parse.
        this.mGsonDateFormat = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }

    public static NetServiceFactory getInstance(){
        return  SingletonHolder.INSTANCE;
    }

    /**
     * 得到retrofit，然后通过传入不同的ApiService获取具体的服务实现类
     * service 对应的是请求方式(使用什么方式请求)
     */
    public <S> S createService(Class<S> serviceClass, Context context) {

        // Every call builds a new Retrofit and OkHttp client, so services created separately share
        // no connection pool.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.API_URL)
                .client(getOkHttpClient(context))
                .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    private OkHttpClient getOkHttpClient(Context context) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.dns(new MyDns());


        // DEFAULT_TIMEOUT is 1000 * 30 = 30000 ms, which is 30 seconds, applied separately to
        // connecting, writing and reading.
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        httpClientBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        httpClientBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        File httpCacheDirectory = new File(context.getCacheDir(), "OkHttpCache");
        // The cache holds 10 * 1024 * 1024 = 10485760 bytes, and OkHttp evicts older entries
        // beyond that size.
        httpClientBuilder.cache(new Cache(httpCacheDirectory, 10 * 1024 * 1024));
        return httpClientBuilder.build();
    }


    /**
     * 超时时长（毫秒）
     */
    private static final long DEFAULT_TIMEOUT = 1000 * 30;

    /**
     * 在访问NetServiceFactory的时候创建单例
     */
    private static class SingletonHolder {
        /**
         * The JVM initializes this holder once, on the first getInstance call, so concurrent first
         * callers receive the same instance.
         */
        private static final NetServiceFactory INSTANCE = new NetServiceFactory();
    }
}
