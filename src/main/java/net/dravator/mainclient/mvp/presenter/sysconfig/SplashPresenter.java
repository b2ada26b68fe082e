/*
 * Starts app initialisation for a splash screen by passing its model, error handler and
 * application, together with a caller-supplied callback and view, to AppInitUtil.appInit. It can
 * be built by injection or, without Dagger, from an Application that implements
 * AppComponentProvider, which supplies the repository manager and error handler.
 */
package net.dravator.mainclient.mvp.presenter.sysconfig;

import android.app.Application;

import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.mvp.IView;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.app.utils.AppInitUtil;
import net.dravator.mainclient.mvp.contract.sysconfig.SplashContract;
import net.dravator.mainclient.mvp.model.data.sysconfig.SplashModel;

import org.greenrobot.eventbus.EventBus;

import scope.SessionScope;

@SessionScope
public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {
    //声明变量
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    private String sign;

    @Inject
    public SplashPresenter(SplashContract.Model model, SplashContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Only unregisters from the default EventBus when useEventBus() returns true. The held
        // references are left in place.
        if (useEventBus()) //如果要使用eventbus请将此方法返回true
            EventBus.getDefault().unregister(this);
    }

    public SplashPresenter(Application application) {
        // The Application must implement AppComponentProvider, or this cast throws
        // ClassCastException. A null view is given to the base class.
        super(new SplashModel(((AppComponentProvider) application).getAppComponent().repositoryManager()), null);
        if (mErrorHandler == null) {
            mErrorHandler = ((AppComponentProvider) application).getAppComponent().rxErrorHandler();
        }
        mApplication = application;
    }

    public void appInit(AppInitUtil.AppInitCallback callback, IView view) {
        // Relies on the model, error handler and application set by either constructor. The view
        // comes with each call, since the Application constructor leaves the presenter without
        // one.
        AppInitUtil.appInit(mModel, mErrorHandler, mApplication, callback, view);
    }
}
