/*
 * Loads the details of one magazine issue for an activity-scoped view. magazineDetail builds a
 * request from the issue id, runs the model call on a background thread and delivers the result on
 * the main thread. Loading is shown when the call is subscribed and hidden when it ends, fails or
 * is disposed. On success the view gets the issue entity first and then its converted news list.
 * onDestroy drops the injected references after the base presenter's own teardown.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.di.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxLifecycleUtils;
import net.dravator.mainclient.mvp.contract.news.MagazineDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.SubjectEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ThemeRequestParamter;
import net.dravator.mainclient.mvp.tools.news.NewsDataUtils;

@ActivityScope
public class MagazineDetailPresenter extends BasePresenter<MagazineDetailContract.Model,
        MagazineDetailContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public MagazineDetailPresenter(MagazineDetailContract.Model model, MagazineDetailContract.View
            rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * 期刊 详情
     */
    public void magazineDetail(Context context, int relId) {
        ThemeRequestParamter requestParamter = new ThemeRequestParamter(relId);
        requestParamter.setRelid(relId);
        // There are two subscribeOn calls. The upper one puts the model call on the io scheduler.
        // The lower one makes the doOnSubscribe above it, and so showLoading, run on the main
        // thread. A failing call is retried up to two times, one second apart, before the error
        // reaches onError.
        mModel.magazineDetail(requestParamter)
              .subscribeOn(Schedulers.io())
              .retryWhen(new RetryWithDelay(2, 1))
              .doOnSubscribe(disposable -> mRootView.showLoading())
              .subscribeOn(AndroidSchedulers.mainThread())
              .observeOn(AndroidSchedulers.mainThread())
              .doFinally(() -> mRootView.hideLoading())
              .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
              .subscribe(new ErrorHandleSubscriber<BaseResult<SubjectEntity>>(mErrorHandler) {
                  @Override
                  public void onNext(@NonNull final BaseResult<SubjectEntity> result) {
                      // Only a successful result with data reaches the view handlers.
                      // convertNewsList gets false and a flag that is true when the request's page
                      // number is 1. Its list replaces the entity's own list before the view sees
                      // either.
                      if (result != null && result.isSuccState() && result.getData() != null) {
                          result.getData().setDataNews((ArrayList) NewsDataUtils.convertNewsList
                                  (result.getData().getDataNews(), false, requestParamter.getPageNum()
                                          == 1));
                          mRootView.handleMagazineBase(result.getData());
                          mRootView.handleMagazineSubNews(result.getData().getDataNews());
                      } else if (result != null) {
                          mRootView.showMessage(result.getMessage());
                      } else {
                          mRootView.showMessage(null);
                      }
                  }

                  @Override
                  public void onError(Throwable e) {
                      // This replaces the subscriber's error path without calling super, so the
                      // view only gets a null message. hideLoading still runs through doFinally.
                      mRootView.showMessage(null);
                  }
              });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
