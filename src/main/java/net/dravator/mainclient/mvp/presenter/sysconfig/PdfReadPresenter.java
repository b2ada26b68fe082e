/*
 * Page-scoped presenter for a PDF reading screen that stores its model and view through the base
 * class. The injected error handler, application and app manager are kept but not read by any
 * method shown, so the class adds nothing beyond construction and cleanup.
 */
package net.dravator.mainclient.mvp.presenter.sysconfig;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.sysconfig.PdfReadContract;

import scope.PageScope;

@PageScope
public class PdfReadPresenter extends BasePresenter<PdfReadContract.Model, PdfReadContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public PdfReadPresenter(PdfReadContract.Model model, PdfReadContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the three references are released.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
