package com.dravator.xinhuasdk.integration;

import android.app.Application;
import android.text.TextUtils;

import com.dravator.xinhuasdk.utils.DensityUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Single entry for the network layer. The Retrofit instance is built on the first
 * obtainRetrofitService call, with the base URL read at that moment from the manifest meta-data
 * {@link #API_BASE_URL}; each service interface is then created once and cached.
 */
@Singleton
public class RepositoryManager implements IRepositoryManager {
    /**
     * Manifest meta-data holding the base URL of the backend (must end with "/").
     */
    public static final String API_BASE_URL = "API_BASE_URL";
    private static final int TIME_OUT = 30;

    private final Application mApplication;
    private final Gson mGson;
    private Retrofit mRetrofit;
    private final Map<String, Object> mRetrofitServiceCache = new HashMap<>();

    @Inject
    public RepositoryManager(Application application, Gson gson) {
        this.mApplication = application;
        this.mGson = gson;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object retrofitService = mRetrofitServiceCache.get(service.getCanonicalName());
        if (retrofitService == null) {
            retrofitService = getRetrofit().create(service);
            mRetrofitServiceCache.put(service.getCanonicalName(), retrofitService);
        }
        return service.cast(retrofitService);
    }

    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS);
            // An application that is an Interceptor adds what every request carries.
            if (mApplication instanceof Interceptor) {
                builder.addInterceptor((Interceptor) mApplication);
            }
            OkHttpClient client = builder.build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(readBaseUrl())
                    .client(client)
                    // String answers (the STS credentials, raw pages) as they come; everything else through Gson
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    /**
     * Reads API_BASE_URL from the application's meta-data; without it Retrofit cannot be built.
     */
    private String readBaseUrl() {
        String url = DensityUtils.getMetaData(mApplication, API_BASE_URL);
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("No " + API_BASE_URL + " meta-data in the manifest");
        }
        return url;
    }
}
