/*
 * Builds a Retrofit proxy for ILiveCountService against a separate live-count server, with
 * body-level logging and the same 10-second connect and 30-second read timeouts as RestClient. No
 * session interceptor is added, so these requests carry no auth or device headers. Create the
 * object, then read the proxy through iLiveCountService.
 */
package com.gartavia.blacksheepvalue.server.rest;

import com.gartavia.blacksheepvalue.server.ILiveCountService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClientLiveCount  {
    private ILiveCountService iLiveCountService;

    public RestClientLiveCount() {
        HttpLoggingInterceptor loggerInterceptor = new HttpLoggingInterceptor();
        loggerInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder().addInterceptor(loggerInterceptor);
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okHttpClientBuilder.build();

        Retrofit retrofit = getRetrofitLive(okHttpClientBuilder);
        iLiveCountService = retrofit.create(ILiveCountService.class);
    }

    /**
     * The base URL comes from the "live.count.base.url" system property or the built-in fallback.
     * Its trailing slash makes Retrofit resolve endpoint paths below the application path instead
     * of replacing its last segment.
     */
    public static Retrofit getRetrofitLive(OkHttpClient.Builder builder) {
        return new Retrofit.Builder()
                    .baseUrl(System.getProperty("live.count.base.url", "https://webrtc.live.example:5443/WebRTCAppEE/"))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public ILiveCountService iLiveCountService() {
        return iLiveCountService;
    }
}
