/*
 * Holds the injected model, view, error handler, Application and AppManager for the video crop
 * success screen. Its only behaviour is releasing those references when it is destroyed.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.live.VideoCropSuccContract;

import scope.SessionScope;

@SessionScope
public class VideoCropSuccPresenter extends BasePresenter<VideoCropSuccContract.Model, VideoCropSuccContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;


    /**
     * The model and view are passed to BasePresenter, and the other three are stored here.
     */
    @Inject
    public VideoCropSuccPresenter(VideoCropSuccContract.Model model, VideoCropSuccContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }




    /**
     * Base teardown runs first, then the three references held here are set to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


}
