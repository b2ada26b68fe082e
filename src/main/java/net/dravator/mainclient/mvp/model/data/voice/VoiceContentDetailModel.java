/*
 * Builds request parameter objects for a single audio item, its paged special list, and column
 * subscription. The requests go to AudioFMService or ChannelService and are returned as
 * unsubscribed Observables. orderColumn reads mApplication, so it needs the injecting constructor
 * and must run before onDestroy clears that field. getAudioSpecialPage and orderColumn build the
 * same requests as AiAudioModel's methods of those names.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.voice.VoiceContentDetailContract;
import net.dravator.mainclient.mvp.model.api.service.AudioFMService;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdParam;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioSpecialParam;

import scope.SessionScope;

@SessionScope
public class VoiceContentDetailModel extends BaseModel implements VoiceContentDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Override
    public Observable<BaseResponse<AudioDetailData>> getAudioDetail(long id) {
        // Wraps the id in the IdParam body that AudioFMService.getAudioDetail expects.
        IdParam ip = new IdParam();
        ip.setId(id);
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).getAudioDetail(ip);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<AudioItem>>> getAudioSpecialPage(long id, int pageNum, boolean desc) {
        AudioSpecialParam specialParam = new AudioSpecialParam();
        specialParam.setId(id);
        // The boolean desc flag is passed through as is.
        specialParam.setSort(desc);
        specialParam.setPageNum(pageNum);
        // The page size is fixed at 40 items per request.
        specialParam.setPageSize(40);
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).getAudioSpecialPage(specialParam);
    }

    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumn(long id, boolean isOrder) {
        // The parameter object is built from mApplication, which is null after onDestroy.
        ColumnOrderReqParamter reqParamter = new ColumnOrderReqParamter(mApplication);
        // The numeric id is sent as a string; for example, 77 becomes "77".
        reqParamter.setColumnId(String.valueOf(id));
        // The order type is fixed at 4, matching AiAudioModel.
        reqParamter.setOrderType(4);
        // isOrder true maps to op type 1, and false to 0.
        reqParamter.setOpType(isOrder ? 1 : 0);
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).orderColumn(reqParamter);
    }

    /**
     * The repository manager goes to BaseModel. Application is stored for orderColumn.
     */
    @Inject
    public VoiceContentDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Runs the base teardown, then nulls Gson and Application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
