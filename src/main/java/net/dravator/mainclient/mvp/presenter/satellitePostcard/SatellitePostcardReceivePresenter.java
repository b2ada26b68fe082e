/*
 * Holds the model, view and collaborators for a postcard receive screen without making any
 * requests of its own; its contract comes from the handphoto package. The injected constructor
 * stores the error handler, application and app manager, and onDestroy runs BasePresenter's
 * teardown and then clears them.
 */
package net.dravator.mainclient.mvp.presenter.satellitePostcard;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.handphoto.SatellitePostcardReceiveContract;

import scope.SessionScope;

@SessionScope
public class SatellitePostcardReceivePresenter extends BasePresenter<SatellitePostcardReceiveContract.Model, SatellitePostcardReceiveContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;


    @Inject
    public SatellitePostcardReceivePresenter(SatellitePostcardReceiveContract.Model model, SatellitePostcardReceiveContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
