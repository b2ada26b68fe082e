/*
 * Data model for the audio play-detail screen, with two requests: one loads an audio item's detail
 * and one changes the subscription state of a column. Each request fills a parameter object and
 * hands it to a Retrofit service obtained from the inherited mRepositoryManager, returning that
 * service's Observable to the caller. The injected Application feeds the column request, and
 * onDestroy clears both stored references after the base cleanup.
 */
package net.dravator.mainclient.mvp.model.data.voice;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.voice.VoicePlayDetailContract;
import net.dravator.mainclient.mvp.model.api.service.AudioFMService;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdParam;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;

import scope.SessionScope;

@SessionScope
public class VoicePlayDetailModel extends BaseModel implements VoicePlayDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public VoicePlayDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * 获取电台详情
     * @param audioId 音频Id
     */
    @Override
    public Observable<BaseResponse<AudioDetailData>> getAudioDetail(long audioId) {
        // The service method takes the id wrapped in an IdParam rather than as a bare long.
        IdParam param = new IdParam();
        param.setId(audioId);
        return mRepositoryManager.obtainRetrofitService(AudioFMService.class).getAudioDetail(param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy(), so orderColumn calls made later build their parameter
        // with a null Application.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<NavChildEntity>> orderColumn(long columnId, int opType, boolean isOrder) {
        // Built from the stored Application.
        ColumnOrderReqParamter paramter = new ColumnOrderReqParamter(mApplication);
        // The column id goes out as text, so 42L becomes "42".
        paramter.setColumnId(String.valueOf(columnId));
        paramter.setOrderType(opType);
        // Only isOrder decides op type, 1 for true and 0 for false; opType goes to setOrderType.
        // For example, orderColumn(7, 2, true) sends column "7", order type 2 and op type 1.
        paramter.setOpType(isOrder ? 1 : 0);
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).orderColumn(paramter);
    }
}
