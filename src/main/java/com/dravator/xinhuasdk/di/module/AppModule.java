package com.dravator.xinhuasdk.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import timber.log.Timber;

/**
 * App-wide bindings that have no @Inject constructor of their own. The application is given to
 * the component's builder.
 */
@Module
public class AppModule {

    @Singleton
    @Provides
    static Gson provideGson() {
        return new GsonBuilder()
                .serializeNulls()
                .create();
    }

    /**
     * Shared key-value store of the whole app (AppComponent.extras()).
     */
    @Singleton
    @Provides
    static Map<String, Object> provideExtras() {
        return new HashMap<>();
    }

    /**
     * Errors that reach an ErrorHandleSubscriber without an own onError go to the application when
     * it is a ResponseErrorListener (the app's own handling), else they are logged.
     */
    @Singleton
    @Provides
    static RxErrorHandler provideRxErrorHandler(Application application) {
        return RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(application instanceof ResponseErrorListener
                        ? (ResponseErrorListener) application : new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        Timber.w(t, "request failed");
                    }
                })
                .build();
    }
}
