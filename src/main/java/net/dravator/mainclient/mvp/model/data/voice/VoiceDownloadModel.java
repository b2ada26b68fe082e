/*
 * Requests one page of a special's audio items from AudioFMService for
 * VoiceDownloadContract.Model. It copies id, sort flag and page number into an AudioSpecialParam
 * and returns the service Observable unsubscribed.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.voice.VoiceDownloadContract;
import net.dravator.mainclient.mvp.model.api.service.AudioFMService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioSpecialParam;

import scope.PageScope;

@PageScope
public class VoiceDownloadModel extends BaseModel implements VoiceDownloadContract.Model {
    /**
     * These fields are package-private, unlike the private fields in the other models, so code in
     * this package can read or replace them.
     */
    Gson mGson;
    Application mApplication;

    @Override
    public Observable<BaseResponse<BaseListResponse<AudioItem>>> getAudioSpecialPage(long id, int pageNum, boolean desc) {
        // This is the same request as in VoiceContentDetailModel, except that setPageSize is never
        // called, so the page size is whatever AudioSpecialParam holds by default rather than 40.
        AudioSpecialParam specialParam = new AudioSpecialParam();
        specialParam.setId(id);
        specialParam.setSort(desc);
        specialParam.setPageNum(pageNum);
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).getAudioSpecialPage(specialParam);
    }

    /**
     * The repository manager is handed to BaseModel, and Gson and Application are stored.
     */
    @Inject
    public VoiceDownloadModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
