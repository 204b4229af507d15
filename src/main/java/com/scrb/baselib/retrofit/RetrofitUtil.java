/*
 * A lazily built singleton holding the ApiService. init must store the base URL before the first
 * getInstance, because the constructor reads it once.
 */
package com.scrb.baselib.retrofit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitUtil {
    private static String baseUrl;
    private static RetrofitUtil instance;
    private final ApiService api;

    private RetrofitUtil() {
        // Scalars comes first so String results keep the raw body; everything else falls through
        // to Gson.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** The server the app reads, set once by the Application. */
    public static void init(String url) {
        baseUrl = url;
    }

    /**
     * synchronized so that two simultaneous first calls still build one instance; a later init
     * does not change it.
     */
    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    public ApiService Api() {
        return api;
    }
}
