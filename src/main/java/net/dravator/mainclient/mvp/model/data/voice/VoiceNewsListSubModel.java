/*
 * Requests one page of recommended audio items for a given id from AudioFMService for
 * VoiceNewsListSubContract.Model. It fills an AudioPageParam and returns the service Observable
 * unsubscribed.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListSubContract;
import net.dravator.mainclient.mvp.model.api.service.AudioFMService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioPageParam;

import scope.SessionScope;

@SessionScope
public class VoiceNewsListSubModel extends BaseModel implements VoiceNewsListSubContract.Model {
    /**
     * These fields are package-private rather than private.
     */
    Gson mGson;
    Application mApplication;

    @Override
    public Observable<BaseResponse<BaseListResponse<AudioItem>>> getRecommendList(long id, int pageNum) {
        // This uses the same AudioPageParam type as AudioFMModel.getAudioIndexMore, but it also
        // sets the id and calls getAudioPage instead of getAudioIndexMore.
        AudioPageParam pageParam = new AudioPageParam();
        pageParam.setId(id);
        pageParam.setPageNum(pageNum);
        // No sort or page size is set, so both keep their AudioPageParam defaults.
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).getAudioPage(pageParam);
    }

    /**
     * The repository manager is handed to BaseModel, and Gson and Application are stored.
     */
    @Inject
    public VoiceNewsListSubModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
