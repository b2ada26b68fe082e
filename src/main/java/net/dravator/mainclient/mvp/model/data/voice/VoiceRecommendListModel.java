/*
 * Data model for a paged list of recommendations tied to one audio id. getRecommendList puts the
 * id and page number into an AudioPageParam and sends it through AudioFMService.getAudioPage,
 * which it obtains from the inherited mRepositoryManager. The Observable goes back to the caller
 * as it is. onDestroy runs the base cleanup first and then releases the stored Gson and
 * Application.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.voice.VoiceRecommendListContract;
import net.dravator.mainclient.mvp.model.api.service.AudioFMService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioPageParam;

import scope.PageScope;

@PageScope
public class VoiceRecommendListModel extends BaseModel implements VoiceRecommendListContract.Model {

    /**
     * Package-private rather than private, so other classes in this package can reach them
     * directly.
     */
    Gson mGson;
    Application mApplication;

    @Inject
    public VoiceRecommendListModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<AudioItem>>> getRecommendList(long audioId, int pageNum) {
        AudioPageParam param = new AudioPageParam();
        param.setId(audioId);
        // pageNum is forwarded as given, with no range check; for example, getRecommendList(5, 2)
        // sends id 5 and page 2.
        param.setPageNum(pageNum);
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).getAudioPage(param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set to null after super.onDestroy() so the model no longer references them.
        mGson = null;
        mApplication = null;
    }
}
