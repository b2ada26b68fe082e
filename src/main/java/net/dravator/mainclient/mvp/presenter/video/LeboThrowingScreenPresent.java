/*
 * Fragment-scoped presenter for the screen-casting view. It holds the injected error handler,
 * application and app manager. It is typed as a LeboDeviceManager.ScreenResultListener, so it can
 * be handed device results as a list of LelinkServiceInfo.
 */
package net.dravator.mainclient.mvp.presenter.video;

import android.app.Application;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.video.LeboThrowingScreenContract;
import net.dravator.mainclient.mvp.tools.lebo.LeboDeviceManager;

@FragmentScope
public class LeboThrowingScreenPresent extends BasePresenter<LeboThrowingScreenContract.Model,
        LeboThrowingScreenContract.View> implements LeboDeviceManager.ScreenResultListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public LeboThrowingScreenPresent(LeboThrowingScreenContract.Model model, LeboThrowingScreenContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void getResult(List<LelinkServiceInfo> lelinkServiceInfos) {

    }

    /**
     * Base teardown runs first. Then the three injected references are cleared, so none of them
     * stays reachable from this presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
