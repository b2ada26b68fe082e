/*
 * Presenter for the send screen. It only wires dependencies: the base class keeps the model and
 * view, and this class stores the injected error handler, application and app manager, then
 * releases them in onDestroy. It defines no requests of its own.
 */
package net.dravator.mainclient.mvp.presenter.satellitePostcard;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardSendContract;

import scope.SessionScope;

@SessionScope
public class SatellitePostcardSendPresenter extends BasePresenter<SatellitePostcardSendContract.Model, SatellitePostcardSendContract.View> {

    private RxErrorHandler mErrorHandler;

    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SatellitePostcardSendPresenter(SatellitePostcardSendContract.Model model, SatellitePostcardSendContract.View rootView
            , RxErrorHandler handler
            , Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * The parent teardown runs first, then the three references are dropped so the destroyed
     * presenter holds none of them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
