/*
 * Builds one Retrofit proxy for VplayServices on an HTTP client that logs full request and
 * response bodies, allows 10 seconds to connect and 30 seconds per read, and runs
 * SessionRequestInterceptor on each network request to add session and device headers. The
 * constructor does all the setup, so callers create a RestClient and then take the proxy from
 * getVplayServices.
 */
package com.gartavia.blacksheepvalue.server.rest;

import com.gartavia.blacksheepvalue.server.VplayServices;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    private VplayServices vplayServices;

    public RestClient() {
        HttpLoggingInterceptor loggerInterceptor = new HttpLoggingInterceptor();
        loggerInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder().addInterceptor(loggerInterceptor);
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        // As a network interceptor it runs after the application-level logging interceptor, so the
        // logged request does not show the headers it adds.
        okHttpClientBuilder.addNetworkInterceptor(new SessionRequestInterceptor());
        okHttpClientBuilder.build();

        Retrofit retrofit = getRetrofit(okHttpClientBuilder);
        vplayServices = retrofit.create(VplayServices.class);
    }

    /**
     * The base URL is read from the "api.base.url" system property on each call, with a built-in
     * fallback, and Retrofit rejects a base URL that does not end in a slash.
     */
    public static Retrofit getRetrofit(OkHttpClient.Builder builder) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.app.example/"))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public VplayServices getVplayServices() {
        return vplayServices;
    }
}
