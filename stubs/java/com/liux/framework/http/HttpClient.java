/*
 * Stand-in for the liux framework's HTTP client: one Retrofit (OkHttp, fastjson converter, RxJava2
 * adapter) built from Url.DOMAIN as it is when a service is asked for, and rebuilt when it changes.
 */
package com.liux.framework.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.peltavik.shifu.data.conf.Url;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    private final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private Retrofit mRetrofit;
    private String mDomain;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public synchronized Retrofit getRetrofit() {
        if (mRetrofit == null || !Url.DOMAIN.equals(mDomain)) {
            mDomain = Url.DOMAIN;
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mDomain + "/")
                    .client(mOkHttpClient)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    public <T> T getRetrofitService(Class<T> service) {
        return getRetrofit().create(service);
    }
}
