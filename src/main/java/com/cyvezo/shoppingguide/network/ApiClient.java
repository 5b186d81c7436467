/*
 * Builds and caches Retrofit implementations of Api, one per base URL, and runs requests on the io
 * scheduler with results delivered on the main thread.
 */
package com.cyvezo.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static final String BASE_URL = "http://mapi.guide.example/";
    /** 系统属性：接口服务器地址，设置后替代代码中的地址 */
    public static final String URL_PROPERTY = "guide.api.url";

    private static final Map<String, Api> APIS = new HashMap<>();

    public static synchronized Api create(String url) {
        // When the system property is set, it overrides the argument on every call.
        String baseUrl = System.getProperty(URL_PROPERTY, url);
        // The cache key is the resolved URL, so all callers using the same address share one
        // instance; synchronized guards the HashMap.
        Api api = APIS.get(baseUrl);
        if (api == null) {
            // Retrofit rejects a base URL whose path does not end in a slash.
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            APIS.put(baseUrl, api);
        }
        return api;
    }

    /**
     * 在 io 线程请求，结果回到主线程
     */
    public static <T> Disposable call(Observable<T> request, Consumer<T> onOk, Consumer<Throwable> onError) {
        // Subscribing starts the request; disposing the returned Disposable stops the callbacks,
        // for example once the screen is gone.
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onOk, onError);
    }
}
