/*
 * Requests the audio front page data from AudioFMService through the repository manager: the
 * carousel list, the index and further index pages. Each method returns the service Observable
 * without subscribing. Only getAudioIndexMore builds a parameter object, and the other two calls
 * take no input.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.video.AudioFMContract;
import net.dravator.mainclient.mvp.model.api.service.AudioFMService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.voice.AiCarouselItem;
import net.dravator.mainclient.mvp.model.entity.voice.AudioIndex;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioPageParam;

import scope.SessionScope;

@SessionScope
public class AudioFMModel extends BaseModel implements AudioFMContract.Model {
    private Gson mGson;
    private Application mApplication;

    /**
     * No request body; the call goes straight to AudioFMService.getAiCarousel.
     */
    @Override
    public Observable<BaseResponse<List<AiCarouselItem>>> getAiCarousel() {
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).getAiCarousel();
    }

    /**
     * Also takes no parameters. It returns the index as a single AudioIndex rather than a list.
     */
    @Override
    public Observable<BaseResponse<AudioIndex>> getAudioIndex() {
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).getAudioIndex();
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<AudioItem>>> getAudioIndexMore(int pageNum) {
        // Only the page number is set. No id, sort or page size is added, so those fields keep
        // whatever AudioPageParam holds by default.
        AudioPageParam pageParam = new AudioPageParam();
        pageParam.setPageNum(pageNum);
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).getAudioIndexMore(pageParam);
    }

    /**
     * The repository manager goes to BaseModel, and Gson and Application are kept in fields.
     */
    @Inject
    public AudioFMModel(RepositoryManager repositoryManager, Gson gson, Application application) {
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
