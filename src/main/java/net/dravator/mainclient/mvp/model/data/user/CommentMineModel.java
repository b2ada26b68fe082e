/*
 * Fetches the user's own comments a page at a time from the live service, wrapping the page number
 * in a fresh BasePageListParam for each request; onDestroy releases the held references.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.CommentMineContract;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

import scope.SessionScope;

@SessionScope
public class CommentMineModel extends BaseModel implements CommentMineContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public CommentMineModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Only the page number is set on the param, and other paging fields keep the defaults of
     * BasePageListParam. Nothing is checked here, so a zero or negative page reaches the server as
     * given.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<ReportCommentEntity>>> myCommentList(int pageNum) {
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(pageNum);
        return mRepositoryManager.obtainRetrofitService(LiveService.class).myCommentList(param);
    }

    /**
     * Releases the injected references after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
