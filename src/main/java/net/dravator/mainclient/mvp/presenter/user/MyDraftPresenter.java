/*
 * Runs draft operations through the model and hands each result to the view: listing drafts,
 * deleting a set of ids, looking up a draft or changing its upload state by merge path, saving a
 * draft, and sending a report request. Every chain subscribes to the model on the io scheduler,
 * resubscribes after an error with RetryWithDelay, and delivers onNext to a view callback on the
 * main thread. Errors go to the injected RxErrorHandler unless a subscriber overrides onError. For
 * delMutiply, queryDraftByMergePath, updateStateByPath and save, a boolean decides whether the
 * chain is composed with RxUtils.bindToLifecycle(mRootView), and the shorter overloads pick a
 * default for it.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.MyDraftContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;

import scope.SessionScope;

/**
 * mModel and mRootView, used by every method here, are inherited from BasePresenter and typed by
 * the draft contract's Model and View.
 */
@SessionScope
public class MyDraftPresenter extends BasePresenter<MyDraftContract.Model, MyDraftContract.View> {
    /**
     * Each ErrorHandleSubscriber gets this handler when it is created, so a subscriber keeps the
     * handler it got even after onDestroy clears this field.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public MyDraftPresenter(MyDraftContract.Model model, MyDraftContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Loads all drafts and is always bound to the view lifecycle; the view never gets null,
     * because a null result is replaced by an empty ArrayList.
     */
    public void getList() {
        // The io subscribeOn nearest the source decides where the query runs. The later
        // subscribeOn(mainThread) only moves the operators between the two calls, such as
        // doOnSubscribe, onto the main thread. With RetryWithDelay(2, 1), a failing query is
        // resubscribed twice, so the error path is reached only after the third failure.
        mModel.queryDraftList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so the loading indicator
                    // is hidden on every exit, including when the lifecycle binding below disposes
                    // the chain.
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ReportSaveEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(List<ReportSaveEntity> list) {
                        // Replacing null with an empty list lets showMyDraftList rely on a
                        // non-null argument.
                        if (list == null){
                            mRootView.showMyDraftList(new ArrayList<ReportSaveEntity>());
                        }else {
                            mRootView.showMyDraftList(list);
                        }
                    }
                });
    }

    /**
     * Deletes the drafts whose ids are in set and calls operateDelDraftSuccess when the model
     * emits; the emitted Integer is not passed on. A null set throws at toArray before any request
     * starts, and an empty set still sends an empty array to the model.
     */
    public void delMutiply(Set<Long> set, boolean loading) {
        // Passing new Long[0] lets toArray allocate an array of the set's size; the element order
        // follows the set's iteration order.
        Long[] ids = set.toArray(new Long[0]);
        // With loading true the chain is bound to the view lifecycle; with false it runs to
        // completion whatever happens to the view.
        if (loading) {
            mModel.delMutiply(ids)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    }).compose(RxUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<Integer>(mErrorHandler) {
                        @Override
                        public void onNext(Integer integer) {
                            mRootView.operateDelDraftSuccess();
                        }
                    });
        } else {
            mModel.delMutiply(ids)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(new ErrorHandleSubscriber<Integer>(mErrorHandler) {
                        @Override
                        public void onNext(Integer integer) {
                            mRootView.operateDelDraftSuccess();
                        }
                    });
        }
    }


    /**
     * Subscriptions started before this keep the handler they were created with, but a method
     * called afterwards would build its subscriber around a null handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 通过唯一路径查询草稿
     */
    public void queryDraftByMergePath(String mergePath) {
        // Defaults loading to true, so this form is always lifecycle-bound.
        queryDraftByMergePath(mergePath, true);
    }

    /**
     * Looks up one draft by merge path and passes the emitted entity to
     * handleQueryDraftByMergePath. The two branches differ only in whether bindToLifecycle is
     * composed.
     */
    public void queryDraftByMergePath(String mergePath, boolean loading) {
        if (loading) {
            mModel.queryDraftByMergePath(mergePath)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    }).compose(RxUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<ReportSaveEntity>(mErrorHandler) {
                        @Override
                        public void onNext(ReportSaveEntity reportSaveEntity) {
                            mRootView.handleQueryDraftByMergePath(reportSaveEntity);
                        }
                    });
        } else {
            mModel.queryDraftByMergePath(mergePath)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(new ErrorHandleSubscriber<ReportSaveEntity>(mErrorHandler) {
                        @Override
                        public void onNext(ReportSaveEntity reportSaveEntity) {
                            mRootView.handleQueryDraftByMergePath(reportSaveEntity);
                        }
                    });
        }
    }

    /**
     * 通过唯一路径更改草稿上传状态
     */
    public void updateStateByPath(Context context, String mergePath, int uploadState, boolean loading) {
        // Asks the model to set the upload state of the draft at mergePath and forwards the
        // emitted Integer to handleUpdateStateByPath. The context is only passed through to the
        // model, and loading true binds the chain to the view lifecycle.
        if (loading) {
            mModel.updateStateByPath(context, mergePath, uploadState)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .compose(RxUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<Integer>(mErrorHandler) {
                        @Override
                        public void onNext(Integer id) {
                            mRootView.handleUpdateStateByPath(id);
                        }
                    });
        } else {
            mModel.updateStateByPath(context, mergePath, uploadState)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(new ErrorHandleSubscriber<Integer>(mErrorHandler) {
                        @Override
                        public void onNext(Integer id) {
                            mRootView.handleUpdateStateByPath(id);
                        }
                    });
        }
    }

    /**
     * 爆料上传网络请求
     */
    public void videoReportAdd(Context mContext, ReportAddRequestParamter paramter) {
        videoReportAdd(mContext, paramter, false);
    }

    /**
     * 爆料上传网络请求
     */
    public void videoReportAdd(Context mContext, ReportAddRequestParamter paramter, boolean isLong) {
        // Both branches compose bindToLifecycle and override onError the same way, so the outcome
        // does not depend on isLong.
        if (isLong) {
            mModel.reportAdd(mContext, paramter)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .compose(RxUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                        @Override
                        public void onNext(BaseResponse response) {
                            // The response reaches the view whether or not it reports success; no
                            // check happens here.
                            mRootView.handleAddReport(response);
                        }

                        // Overriding onError without calling super keeps this failure away from
                        // the RxErrorHandler. Once the retries run out, the view gets
                        // handleAddReportError instead.
                        @Override
                        public void onError(Throwable e) {
                            mRootView.handleAddReportError();
                        }
                    });
        } else {
            mModel.reportAdd(mContext, paramter)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .compose(RxUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                        @Override
                        public void onNext(BaseResponse response) {
                            mRootView.handleAddReport(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mRootView.handleAddReportError();
                        }
                    });
        }
    }

    /**
     * 保存草稿
     */
    public void save(ReportSaveEntity entity) {
        // Defaults isLong to true, so this form is bound to the view lifecycle.
        save(entity, true);
    }

    /**
     * 保存草稿
     */
    public void save(ReportSaveEntity entity, boolean isLong) {
        // Saves the draft and forwards the emitted Long id to handleSave. Here isLong selects the
        // lifecycle-bound chain when true and the unbound one when false.
        if (isLong) {
            mModel.save(entity)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .compose(RxUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<Long>(mErrorHandler) {
                        @Override
                        public void onNext(Long id) {
                            mRootView.handleSave(id);
                        }
                    });
        } else {
            mModel.save(entity)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(new ErrorHandleSubscriber<Long>(mErrorHandler) {
                        @Override
                        public void onNext(Long id) {
                            mRootView.handleSave(id);
                        }
                    });
        }
    }

}
