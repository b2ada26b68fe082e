/*
 * Sends a channel subscribe or unsubscribe request and passes the server's reply to the view. The
 * request is built from the caller's context, subscription type, order type and column id. It runs
 * on the IO scheduler with retries and reports on the main thread, with no loading indicator. The
 * injected collaborators are held until onDestroy clears them.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.news.ChannelBookContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ColumnOrderRequestParamter;

import scope.SessionScope;

/**
 * 频道列表 订阅/取消订阅的接口
 */
@SessionScope
public class ChannelBookPresenter extends BasePresenter<ChannelBookContract.Model, ChannelBookContract.View> {
   private RxErrorHandler mErrorHandler;
   private Application mApplication;
   private AppManager mAppManager;

   @Inject
   public ChannelBookPresenter(ChannelBookContract.Model model, ChannelBookContract.View rootView
     , RxErrorHandler handler
     , Application application
     , AppManager appManager) {
      super(model, rootView);
      this.mErrorHandler = handler;
      this.mApplication = application;
      this.mAppManager = appManager;
   }

   /**
    * subType goes into the parameter's constructor, while orderType and columnId are set
    * afterwards. RetryWithDelay(2, 1) allows up to two retries, one second apart. The empty
    * doOnSubscribe and doFinally mean the view shows no progress for this call.
    */
   public void channelBook(Context context, int subType, int orderType, String columnId) {
      ColumnOrderRequestParamter requestParamter = new ColumnOrderRequestParamter(context, subType);
      requestParamter.setOrderType(orderType);
      requestParamter.setColumnId(columnId);
      mModel.channelBook(requestParamter)
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(2, 1))
        .doOnSubscribe(disposable -> {
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
        })
        .compose(RxUtils.bindToLifecycle(mRootView))
        .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
           @Override
           public void onNext(@NonNull BaseResponse<NavChildEntity> userBaseResponse) {
              // The whole response is passed on without checking isSuccess, so handleChannelBook
              // must tell success from failure itself. Errors left after the retries go to the
              // injected RxErrorHandler, because onError is not overridden.
              mRootView.handleChannelBook(userBaseResponse);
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
