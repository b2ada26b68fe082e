/*
 * Creates ZhengJiSubmitPresenter instances for Dagger. It takes the ZhengJiSubmitContract model
 * and view, an RxErrorHandler, the Application and the AppManager. The factory holds only
 * providers and resolves them on each get() call. get() passes the resulting values to
 * newInstance, which is the only place in this file that invokes the presenter constructor.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.news.ZhengJiSubmitContract;

/**
 * Dagger factory that creates {@link ZhengJiSubmitPresenter}.
 */

public final class ZhengJiSubmitPresenterFactory implements Factory<ZhengJiSubmitPresenter> {
    /**
     * The providers are set once by the constructor and never replaced. Values are pulled from
     * them only when get() runs.
     */
    private final Provider<ZhengJiSubmitContract.Model> modelProvider;
    private final Provider<ZhengJiSubmitContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> integrationProvider;

    /**
     * Assigns the providers without validating them. A null provider causes a NullPointerException
     * only later, inside get().
     */
    public ZhengJiSubmitPresenterFactory(Provider<ZhengJiSubmitContract.Model> modelProvider,
                                         Provider<ZhengJiSubmitContract.View> viewProvider,
                                         Provider<RxErrorHandler> errorHandlerProvider,
                                         Provider<Application> applicationProvider,
                                         Provider<AppManager> integrationProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.integrationProvider = integrationProvider;
    }

    /**
     * Static factory method identical in effect to the constructor. It lets wiring code avoid
     * calling new.
     */
    public static ZhengJiSubmitPresenterFactory create(Provider<ZhengJiSubmitContract.Model> modelProvider,
                                                       Provider<ZhengJiSubmitContract.View> viewProvider,
                                                       Provider<RxErrorHandler> errorHandlerProvider,
                                                       Provider<Application> applicationProvider,
                                                       Provider<AppManager> integrationProvider) {
        return new ZhengJiSubmitPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, integrationProvider);
    }

    /**
     * Builds the presenter from dependencies already at hand and skips the providers. The five
     * values go to the constructor unchanged and in the order received.
     */
    public static ZhengJiSubmitPresenter newInstance(ZhengJiSubmitContract.Model model, ZhengJiSubmitContract.View rootView,
                                                     RxErrorHandler handler, Application application, AppManager appManager) {
        return new ZhengJiSubmitPresenter(model, rootView, handler, application, appManager);
    }

    /**
     * Each call returns a new presenter. The providers are asked left to right, from model through
     * app manager. If one of them throws, the providers after it are not called and the exception
     * propagates with no presenter created.
     */
    @Override
    public ZhengJiSubmitPresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), integrationProvider.get());
    }
}
