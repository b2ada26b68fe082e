/*
 * Fetches the audio channel list from AudioFMService for VoiceNewsListContract.Model, forwarding a
 * caller-built IdParam and returning the service Observable unsubscribed.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListContract;
import net.dravator.mainclient.mvp.model.api.service.AudioFMService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdParam;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioChannel;

import scope.PageScope;

@PageScope
public class VoiceNewsListModel extends BaseModel implements VoiceNewsListContract.Model {
    /**
     * Both fields are package-private, so other classes in this package can access them directly.
     */
    Gson mGson;
    Application mApplication;


    /**
     * The caller builds the IdParam and sets its id. The method forwards it unchanged to
     * AudioFMService.channelList, which yields a list of AudioChannel.
     */
    @Override
    public Observable<BaseResponse<List<AudioChannel>>> getChannelList(IdParam ip) {
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).channelList(ip);
    }


    /**
     * The repository manager goes to BaseModel, and the other two dependencies are kept in fields.
     */
    @Inject
    public VoiceNewsListModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    /**
     * Runs the base teardown, then clears Gson and Application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
