/*
 * Drives a subscription detail view. It pages through a column's news, fetches extra per-item info
 * for a news list, sets the push toggle for a column, and sends a support request for one news
 * item. Each request runs through the model or a helper on the IO scheduler, is retried, and
 * reports on the main thread. Paging and push changes show the view's loading indicator; the other
 * two calls run without it. Where onError is overridden, errors left after the retries show a
 * string resource message; elsewhere they go to the injected RxErrorHandler.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.main.DingYueDetailContract;
import net.dravator.mainclient.mvp.model.entity.attention.AccountPushToggleParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnNewsListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ColumnListReqParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;

import scope.SessionScope;

/**
 * 订阅详情
 */
@SessionScope
public class DingYueDetailPresenter extends BasePresenter<DingYueDetailContract.Model, DingYueDetailContract.View> {
	private boolean isRefresh = false;
	private boolean req_cms_data_4_mix = false;
	private NavChildEntity entity;
	private CommentEnums.RecommendType news_recommend;
	private RxErrorHandler mErrorHandler;
	private Application mApplication;
	private AppManager mAppManager;

	@Inject
	public DingYueDetailPresenter(DingYueDetailContract.Model model, DingYueDetailContract.View rootView
			, RxErrorHandler handler
			, Application application
			, AppManager appManager) {
		super(model, rootView);
		this.mErrorHandler = handler;
		this.mApplication = application;
		this.mAppManager = appManager;
	}

	/**
	 * RetryWithDelay(1, 2) allows one retry after two seconds. showLoading runs once on the main
	 * thread before the first attempt, and doFinally hides the indicator however the chain ends.
	 */
	public void getColumnNewsList(String cid, int pageNum) {
		ColumnListReqParam columnListReqParam = new ColumnListReqParam();
		columnListReqParam.setCid(cid);
		columnListReqParam.setPageNum(pageNum);
		mModel.getDingYueNewsList(columnListReqParam).subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(1, 2))
				.doOnSubscribe(disposable -> {
					mRootView.showLoading();
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> {
					mRootView.hideLoading();
				}).compose(RxUtils.bindToLifecycle(mRootView))
				.subscribe(new ErrorHandleSubscriber<BaseResponse<ColumnNewsListEntity>>(mErrorHandler) {
					@Override
					public void onNext(@NonNull BaseResponse<ColumnNewsListEntity> response) {
						// Success with non-null data passes the whole response, not just its data.
						// Any other reply shows the server's own message, which may itself be null
						// or empty.
						if (response.isSuccess() && response.getData() != null)
							mRootView.handleDingYueNewsList(response);
						else
							mRootView.showMessage(response.getMessage());

					}

					// This override keeps errors from reaching the RxErrorHandler and shows the
					// network string resource instead.
					@Override
					public void onError(Throwable t) {
						mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
					}
				});
	}

	/**
	 * The observable comes from NewsStaticInfoUtil rather than the model and emits a map keyed by
	 * string. Only successful replies reach handleNewsStaticInfo. Unsuccessful ones are dropped
	 * without a message, and errors go to the RxErrorHandler.
	 */
	public void getNewsStaticInfo(List<NewsEntity> newsList) {
		NewsStaticInfoUtil.getNewsStaticInfoForList(newsList)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(2, 1))
				.doOnSubscribe(disposable -> {
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> {
				})
				.compose(RxUtils.bindToLifecycle(mRootView))
				.subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {
					@Override
					public void onNext(@androidx.annotation.NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> mapBaseResponse) {
						if (mapBaseResponse.isSuccess())
							mRootView.handleNewsStaticInfo(mapBaseResponse.getData());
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


	/**
	 * pushToggle is sent as given, and the view is told the new state as pushToggle == 1, so 1
	 * gives true while 0 or any other value gives false. The request gets one retry after two
	 * seconds, with the loading indicator shown around it.
	 */
	public void setPushToggle(Context context, String cid, int pushToggle) {
		AccountPushToggleParam accountPushToggleParam = new AccountPushToggleParam(context, cid, pushToggle);
		mModel.setPushToggle(accountPushToggleParam).subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(1, 2))
				.doOnSubscribe(disposable -> {
					mRootView.showLoading();
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> {
					mRootView.hideLoading();
				})
				.compose(RxUtils.bindToLifecycle(mRootView))
				.subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
					@Override
					public void onNext(@NonNull BaseResponse baseResponse) {
						// An unsuccessful reply shows the server's message instead of calling
						// handleSetPushToggle.
						if (null != mRootView && baseResponse.isSuccess()) {
							mRootView.handleSetPushToggle(baseResponse, pushToggle == 1, cid);
						} else {
							mRootView.showMessage(baseResponse.getMessage());
						}
					}
				});
	}

	/**
	 * Sends only the news id and shows no loading indicator. It allows up to two retries, one
	 * second apart.
	 */
	public void support(long id) {
		NewsIdParam newsIdParam = new NewsIdParam();
		newsIdParam.setId(id);
		mModel.support(newsIdParam).subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(2, 1))
				.doOnSubscribe(disposable -> {

				}).subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> {
				}).compose(RxUtils.bindToLifecycle(mRootView))
				.subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
					@Override
					public void onNext(BaseResponse<Boolean> response) {
						// A successful reply is handed to handleSupport whole; an unsuccessful one
						// shows the server's message.
						if (response != null && response.isSuccess()) {
							mRootView.handleSupport(response);
						} else {
							mRootView.showMessage(response.getMessage());
						}
					}

					// As in getColumnNewsList, errors left after the retries show the network
					// string resource rather than reaching the RxErrorHandler.
					@Override
					public void onError(Throwable t) {
						mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
					}
				});
	}
}
