/*
 * Supplies the column tags for the hand-photo home header, first from a local cache and then from
 * the network. getHandShootTags reads cached JSON and shows it right away if present, then always
 * asks getHandShootTagsNetWork for fresh tags through a TagsCallback. The network method passes
 * the result to the callback and then rewrites the cache. It stores the list as JSON, or an empty
 * string when there is nothing usable. The cache key is a fixed string that must match in every
 * read and write.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoHomeNewsContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNavEntiy;
import net.dravator.mainclient.mvp.tools.json.JsonUtils;

import scope.PageScope;

/**
 * 手举页头部栏目管理
 */
@PageScope
public class HandPhotoHomeNewsPresenter extends BasePresenter<HandPhotoHomeNewsContract.Model, HandPhotoHomeNewsContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public HandPhotoHomeNewsPresenter(HandPhotoHomeNewsContract.Model model, HandPhotoHomeNewsContract.View rootView,
            RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 从缓存取
     */
    public void getHandShootTags(final Context context) {
        // This key is written three more times in getHandShootTagsNetWork. The string must stay
        // identical everywhere, or the cache is never found again.
        String tagJson = SpUtils.getString(context, "handphoto_columns https://mapi.xinhuaxmt.com/");
        if (!TextUtils.isEmpty(tagJson)) {
            // The cache is written with Gson and read back with JsonUtils.parseList, so the two
            // must agree on the JSON layout of HandShootNavEntiy.
            List<HandShootNavEntiy> columnEnties = JsonUtils.parseList(tagJson,HandShootNavEntiy.class);
            if (mRootView != null) {
                mRootView.handleTags(columnEnties);
            }
            // The cached tags are already on screen, so this callback ignores a null result. A
            // failed refresh then leaves the cached tags in place instead of clearing them.
            getHandShootTagsNetWork(context, new TagsCallback() {
                @Override
                public void onTagsLoaded(List<HandShootNavEntiy> handShootTagsEntiyList) {
                    if (mRootView != null && handShootTagsEntiyList != null) {
                        mRootView.handleTags(handShootTagsEntiyList);
                    }
                }
            });
        } else {
            // With no cache there is nothing to keep, so any result is passed to handleTags,
            // including null after a failure or error.
            getHandShootTagsNetWork(context, new TagsCallback() {
                @Override
                public void onTagsLoaded(List<HandShootNavEntiy> handShootTagsEntiyList) {
                    if (mRootView != null) {
                        mRootView.handleTags(handShootTagsEntiyList);
                    }
                }
            });
        }
    }

    /**
     * 从网络获取
     */
    public void getHandShootTagsNetWork(final Context context, final TagsCallback callback) {
        // Unlike the other presenters this shows no loading indicator. It retries once, after two
        // seconds, before giving up.
        mModel.getHandShootTags()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<HandShootNavEntiy>>>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<List<HandShootNavEntiy>> listBaseResponse) {
                        // The callback gets getData() only for a successful response; a failed
                        // response hands over null.
                        if (callback != null) {
                            // The callback runs before the cache is written, so the view updates
                            // first. The new cache value is only read on the next
                            // getHandShootTags.
                            callback.onTagsLoaded(listBaseResponse.isSuccess() ? listBaseResponse.getData() : null);
                        }
                        if (listBaseResponse.isSuccess()) {
                            List<HandShootNavEntiy> list = listBaseResponse.getData();
                            // Only a successful, non-empty list is stored, as JSON. An empty list
                            // or a failed response clears the entry, so the next
                            // getHandShootTags skips the cached step and waits for the network.
                            if (list != null && list.size() > 0) {
                                Gson gson = new Gson();
                                String tenListString = gson.toJson(list);
                                SpUtils.putString(context, "handphoto_columns https://mapi.xinhuaxmt.com/", tenListString);
                            } else {
                                SpUtils.putString(context, "handphoto_columns https://mapi.xinhuaxmt.com/", "");
                            }


                        } else {
                            SpUtils.putString(context, "handphoto_columns https://mapi.xinhuaxmt.com/", "");

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The message uses mRootView without the null check applied in
                        // getHandShootTags. The callback still receives null afterwards, so its
                        // own rules decide whether the view changes.
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                        if (callback != null) {
                            callback.onTagsLoaded(null);
                        }


                    }
                });
    }



    @Override
    public void onDestroy() {
        // Only fields are cleared here. A network request still running is handled by the stream
        // setup and the base teardown, not by this method.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     *标签列表回调
     */
    public interface TagsCallback {
        /**
         * 获取列表
         */
        void onTagsLoaded(List<HandShootNavEntiy> handShootTagsEntiyList);
    }

}
