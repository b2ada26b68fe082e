/*
 * Session-scoped model that fetches one page of attended audio items: getAudioAttention turns its
 * id argument into a page number with pageParam and sends that through
 * OrderService.getAudioAttention from the repository manager.
 */
package net.dravator.mainclient.mvp.model.data.attention;

import android.app.Application;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;
import io.reactivex.Observable;
import java.util.List;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.contract.attention.AudioSpecialAttentionContract;
import net.dravator.mainclient.mvp.model.api.service.OrderService;
import net.dravator.mainclient.mvp.model.entity.attention.AttentionAudioEntity;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import scope.SessionScope;

/**
 * Model of AudioSpecialAttentionContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class AudioSpecialAttentionModel extends BaseModel implements AudioSpecialAttentionContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public AudioSpecialAttentionModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public Observable<BaseResponse<List<AttentionAudioEntity>>> getAudioAttention(int id) {
        // The int named id is used as the page number, e.g. getAudioAttention(2) sends a
        // BasePageListParam whose page number is 2.
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getAudioAttention(pageParam(id));
    }

    @Override
    public void onDestroy() {
        // Clears the references after base teardown; the request path reads neither of them.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Sets only the page number; every other field of BasePageListParam keeps whatever its
     * constructor gives it.
     */
    private static BasePageListParam pageParam(int page) {
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(page);
        return param;
    }
}
