/*
 * Loads exchange records a page at a time through AudioFMService and builds the page request
 * itself, so callers pass only a number; apart from the injected references cleared in onDestroy
 * it keeps no state.
 */
package net.dravator.mainclient.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.user.ExchangeRecordContract;
import net.dravator.mainclient.mvp.model.api.service.AudioFMService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.ExchangeRecord;

import scope.SessionScope;

@SessionScope
public class ExchangeRecordModel extends BaseModel implements ExchangeRecordContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ExchangeRecordModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    /**
     * A new param is made on each call, so two page requests never share or overwrite one page
     * value. The number is sent unchecked; for example, pageNum 2 goes out as 2.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<ExchangeRecord>>> getExchangeRecord(int pageNum) {
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(pageNum);
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).getExchangeRecord(param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
