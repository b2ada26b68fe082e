/*
 * Fetches one page of push messages for the PushMessageContract presenter. getPushList turns a
 * bare page number into a BasePageListParam and hands it to UserService through the repository
 * manager held by BaseModel. The Gson and Application references are kept until onDestroy clears
 * them.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.contract.user.PushMessageContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.PushMsgChildEntity;
import scope.SessionScope;

/**
 * Model of PushMessageContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class PushMessageModel extends BaseModel implements PushMessageContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public PushMessageModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<PushMsgChildEntity>>> getPushList(int page) {
        // The page number is passed through unchecked; for page 2 the request carries a param
        // whose pageNum is 2 and whose other fields stay as BasePageListParam's constructor left
        // them.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getPushList(pageParam(page));
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the two references are dropped so the destroyed model no
        // longer points at the Application.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * A new param per call, so two pages requested back to back never share one object.
     */
    private static BasePageListParam pageParam(int page) {
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(page);
        return param;
    }
}
