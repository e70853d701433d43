package com.foundao.library.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit instance (OkHttp + Gson + RxJava2) for the API base URL given to {@link #init(String)}.
 */
public class HttpManager {

    private static HttpManager sInstance;
    private final Retrofit mRetrofit;

    private HttpManager(String baseUrl) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** (Re)builds the client on this base URL. */
    public static void init(String baseUrl) {
        sInstance = new HttpManager(baseUrl);
    }

    public static HttpManager getInstance() {
        return sInstance;
    }

    public <T> T createReq(Class<T> service) {
        return mRetrofit.create(service);
    }
}
