/*
 * Data source for the screen that lists more attention categories. Each method turns a presenter
 * request into one Retrofit call obtained from the repository manager and returns that Observable
 * unsubscribed, so no network work starts until the caller subscribes. The injected Gson and
 * Application are kept only until onDestroy clears them.
 */
package net.dravator.mainclient.mvp.model.data.youth;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.youth.YouthAttentionMoreContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.YouthService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;

import scope.SessionScope;

/**
 * @描述 关注"更多分类"数据模型类
 */
@SessionScope
public class YouthAttentionMoreModel extends BaseModel implements YouthAttentionMoreContract.Model {

    private Application mApplication;
    private Gson mGson;

    @Inject
    public YouthAttentionMoreModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Releases the references held for this model's scope, so the model should not be used
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<LatticeChildListEntity>>> getYouthMoreAttention(BasePageListParam basePageListParam) {
        return mRepositoryManager.obtainRetrofitService(YouthService.class).getYouthMoreAttention(basePageListParam);
    }

    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter paramter) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).orderColumn(paramter);
    }

}
