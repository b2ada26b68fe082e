/*
 * Presenter for the knowledge search screen that only wires dependencies: the model and view go to
 * BasePresenter, and the other three are stored. No request method is defined, so nothing here
 * reads the stored fields. onDestroy clears them after the parent teardown.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.search.NewKnowledgeSearchContract;

import scope.SessionScope;

@SessionScope
public class NewKnowledgeSearchPresenter extends BasePresenter<NewKnowledgeSearchContract.Model, NewKnowledgeSearchContract.View> {

    private RxErrorHandler mErrorHandler;

    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public NewKnowledgeSearchPresenter(NewKnowledgeSearchContract.Model model, NewKnowledgeSearchContract.View rootView
            , RxErrorHandler handler
            , Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * Clearing happens after the parent's teardown, and any later code on this presenter will find
     * the three fields null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
