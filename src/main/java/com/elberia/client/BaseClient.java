/*
 * Shared base for the API clients: it holds a base URL and a Context, and builds a Retrofit that
 * converts JSON with Gson and returns RxJava Observables.
 */
package com.elberia.client;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseClient {
    private final String baseURL;
    private Context context;

    protected BaseClient(Context context, String BaseURL) {
        this.context = context;
        this.baseURL = BaseURL;
    }

    private String getBaseURL() {
        return baseURL;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Builds a new Retrofit and OkHttpClient on each call; Retrofit rejects a base URL that is not
     * a valid HTTP URL or whose path lacks a trailing slash.
     */
    protected Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(getBaseURL())
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

}
