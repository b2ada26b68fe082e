/*
 * Supplies AssistantContract data by turning each contract call into one request on the
 * AssistantService obtained from the inherited repository manager, returning that Observable
 * unchanged. No caching, mapping or error handling happens here; the subscriber deals with the
 * BaseResponse. The injected Gson and Application are held only until onDestroy clears them.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.AssistantContract;
import net.dravator.mainclient.mvp.model.api.service.AssistantService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.sysconfig.VoiceTagNewBean;
import net.dravator.mainclient.mvp.model.entity.user.param.ServiceTagUpdataRet;
import net.dravator.mainclient.mvp.model.entity.user.param.VoicetTagUpdataParam;

import scope.SessionScope;

/**
 * One instance per SessionScope component, so every injection within one session gets this same
 * model.
 */
@SessionScope
public class AssistantModel extends BaseModel implements AssistantContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public AssistantModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    @Override
    public Observable<BaseResponse<List<VoiceTagNewBean>>> getFastTags() {
        return mRepositoryManager.obtainRetrofitService(AssistantService.class).getFastTags();
    }

    /**
     * The parameter object is forwarded exactly as given; this method neither reads nor checks it.
     */
    @Override
    public Observable<BaseResponse<List<ServiceTagUpdataRet>>> getFastTagsRecord(VoicetTagUpdataParam voicetTagUpdataParam) {
        return mRepositoryManager.obtainRetrofitService(AssistantService.class).getFastTagsRecord(voicetTagUpdataParam);
    }

    /**
     * Runs the base cleanup first, then drops the injected references so a destroyed model no
     * longer holds the Application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
