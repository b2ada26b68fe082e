/*
 * Turns plain ids, page numbers and flags into request parameter objects and hands them to
 * AudioFMService or ChannelService from the repository manager, returning the service Observable
 * unsubscribed. orderColumn is the only method here that reads mApplication. It therefore relies
 * on the @Inject constructor having stored it, and it must be called before onDestroy, which sets
 * that field to null.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.voice.AiAudioContract;
import net.dravator.mainclient.mvp.model.api.service.AudioFMService;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdParam;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.entity.voice.param.AiAudioParam;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioSpecialParam;

import scope.SessionScope;

@SessionScope
public class AiAudioModel extends BaseModel implements AiAudioContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Override
    public Observable<BaseResponse<AudioDetailData>> getAudioDetail(long id) {
        // Wraps the bare id in the IdParam body that getAudioDetail expects.
        IdParam ip = new IdParam();
        ip.setId(id);
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).getAudioDetail(ip);
    }

    @Override
    public Observable<BaseResponse<List<AudioItem>>> getAiAudioList(long id, int pageNum, boolean desc) {
        AiAudioParam ap = new AiAudioParam();
        ap.setId(id);
        // The sort order is sent as an int: desc true gives 0 and desc false gives 1.
        // getAudioSpecialPage below passes the flag as a boolean instead.
        ap.setSort(desc ? 0 : 1);
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).getAiAudioList(ap);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<AudioItem>>> getAudioSpecialPage(long id, int pageNum, boolean desc) {
        AudioSpecialParam specialParam = new AudioSpecialParam();
        specialParam.setId(id);
        // AudioSpecialParam takes the boolean desc flag directly, with no 0/1 mapping.
        specialParam.setSort(desc);
        specialParam.setPageNum(pageNum);
        // The page size is fixed at 40 per request, so page 2 asks for the second block of 40.
        // VoiceDownloadModel's version of this call leaves the size unset.
        specialParam.setPageSize(40);
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).getAudioSpecialPage(specialParam);
    }

    @Override
    public Observable<BaseResponse<SpecialZoneDetailEntity>> getShortPlayDetail(ShortPlayPram shortPlayPram) {
        return null;
    }

    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumn(long specialId, boolean isOrder) {
        // ColumnOrderReqParamter is built from mApplication, so this line reads the field that
        // onDestroy clears.
        ColumnOrderReqParamter reqParamter = new ColumnOrderReqParamter(mApplication);
        // The column id is sent as a decimal string; for example, specialId 1024 becomes "1024".
        reqParamter.setColumnId(String.valueOf(specialId));
        // The order type is fixed at 4. VoiceContentDetailModel sends the same value.
        reqParamter.setOrderType(4);
        // isOrder true sends op type 1, and false sends 0.
        reqParamter.setOpType(isOrder ? 1 : 0);
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).orderColumn(reqParamter);
    }

    /**
     * The repository manager goes to BaseModel. Gson and Application are stored, and orderColumn
     * needs Application.
     */
    @Inject
    public AiAudioModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Runs the base teardown, then nulls both fields. After this, orderColumn would pass null into
     * ColumnOrderReqParamter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
