/*
 * Loads quick tags for the assistant view, then the server's view of the tags the user clicked
 * before. getFastTags() fetches the tag list and, once that stream ends for any reason, chains
 * into getFastTagsRecord(). That method reads the locally stored click record and, when there is
 * one, sends it to the server and passes the reply to the view. Both requests run off the main
 * thread, deliver on it, retry on failure and are bound to the view's lifecycle. onDestroy()
 * clears the injected references, so no request should be started after it.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;
import android.text.TextUtils;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.main.AssistantContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.sysconfig.VoiceTagNewBean;
import net.dravator.mainclient.mvp.model.entity.user.param.ServiceTagUpdataRet;
import net.dravator.mainclient.mvp.model.entity.user.param.VoicetTagUpdataParam;

import scope.SessionScope;

@SessionScope
public class AssistantPresenter extends BasePresenter<AssistantContract.Model, AssistantContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public AssistantPresenter(AssistantContract.Model model, AssistantContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * 获取快速标签
     */
    public void getFastTags(){
        // The request runs on the io scheduler because the subscribeOn nearest the source wins,
        // while the later subscribeOn(mainThread) makes the showLoading callback run on the main
        // thread. RetryWithDelay(1, 2) allows one retry after a delay of 2 seconds in
        // rxerrorhandler. doFinally fires after completion, error or disposal, so the record
        // request starts whether or not the tag request succeeded.
        mModel.getFastTags().
                subscribeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getFastTagsRecord())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<VoiceTagNewBean>>>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull BaseResponse<List<VoiceTagNewBean>> listBaseResponse) {
                        // Tags reach the view only for a successful, non-empty list; for example,
                        // a success with zero tags falls to the else branch and shows a message.
                        // The server's message is preferred, and the generic network string is
                        // used when that message is empty.
                        if (listBaseResponse.isSuccess()&&listBaseResponse.getData()!=null&&listBaseResponse.getData().size()>0){
                            ((AssistantContract.View) mRootView).handleFastTags(listBaseResponse.getData());
                        }else {
                            if (!TextUtils.isEmpty(listBaseResponse.getMessage())){
                                ((AssistantContract.View)mRootView).showMessage(listBaseResponse.getMessage());
                            }else {
                                ((AssistantContract.View)mRootView).showMessage(mApplication.getString(R.string.network_not_geili));
                            }
                        }
                    }
                });

    }

    /**
     * 获取快速标签点击记录
     */
    public void getFastTagsRecord(){
        // The record is read through SpUtils under the key voiceTagRecord; if nothing is stored or
        // the list is empty, the view gets null and no request is made.
        List recordList = (List) SpUtils.getObject(mApplication, "voiceTagRecord");
        if (recordList==null||recordList.size()==0){
            ((AssistantContract.View)mRootView).handleTagRecord(null);
            return;
        }
        VoicetTagUpdataParam updataParam =  new VoicetTagUpdataParam(mApplication);
        mModel.getFastTagsRecord(updataParam.serviceUpdateParamList(recordList)).
                subscribeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {/*请求结束*/})
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ServiceTagUpdataRet>>>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull BaseResponse<List<ServiceTagUpdataRet>> listBaseResponse) {
                        if (listBaseResponse.getData()!=null){
                            ((AssistantContract.View) mRootView).handleTagRecord(listBaseResponse.getData());
                        }else {
                            ((AssistantContract.View) mRootView).handleTagRecord(null);
                        }
                    }
                    // super.onError lets the shared RxErrorHandler process the failure; as with
                    // null data, the view still gets a null record instead of no callback.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ((AssistantContract.View) mRootView).handleTagRecord(null);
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
