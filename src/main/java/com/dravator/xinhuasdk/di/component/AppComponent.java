package com.dravator.xinhuasdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.delegate.AppDelegate;
import com.dravator.xinhuasdk.di.module.AppModule;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import java.util.Map;

import javax.inject.Singleton;

import dagger.Component;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * App-wide component: the services every screen component depends on. Built once by AppDelegate
 * in Application.onCreate (implementation: DaggerAppComponent).
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    Application application();

    /**
     * 用于管理所有 activity
     */
    AppManager appManager();

    /**
     * 用于管理网络请求层
     */
    RepositoryManager repositoryManager();

    /**
     * RxJava 错误处理管理类
     */
    RxErrorHandler rxErrorHandler();

    /**
     * Json 序列化库
     */
    Gson gson();

    /**
     * 用来存取一些整个App公用的数据,切勿大量存放大容量数据
     */
    Map<String, Object> extras();

    void inject(AppDelegate delegate);
}
