/*
 * Wraps PostCardService for a postcard detail screen. It fetches a postcard's detail, generates a
 * postcard, inserts one and marks one as read. getDetail and read take a bare int and turn it into
 * a PostCardIdParam through idParam, while generate and insert forward their param objects
 * unchanged. The service is looked up through the inherited repository manager on every call.
 */
package net.dravator.mainclient.mvp.model.data.satellitePostcard;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostCardIdParam;
import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardDetailContract;
import net.dravator.mainclient.mvp.model.api.service.PostCardService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardDetailEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardGenerateEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostCardGenerateParam;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostcardSendParam;
import scope.SessionScope;

/**
 * Model of SatellitePostcardDetailContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class SatellitePostcardDetailModel extends BaseModel implements SatellitePostcardDetailContract.Model {
    /**
     * Built by SatellitePostcardDetailModel_Factory. Only the repository manager goes to
     * BaseModel.
     */
    @Inject
    public SatellitePostcardDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    /**
     * The int is wrapped before sending; for example, getDetail(42) sends a PostCardIdParam whose
     * id is 42.
     */
    @Override
    public Observable<BaseResponse<PostCardDetailEntity>> getDetail(int omcpostcardid) {
        return mRepositoryManager.obtainRetrofitService(PostCardService.class).getDetail(idParam(omcpostcardid));
    }

    @Override
    public Observable<BaseResponse<PostCardGenerateEntity>> generate(PostCardGenerateParam postCardGenerateParam) {
        // The contract method is named generate, but the request goes to the service's
        // getGenerate.
        return mRepositoryManager.obtainRetrofitService(PostCardService.class).getGenerate(postCardGenerateParam);
    }

    @Override
    public Observable<BaseResponse> insert(PostcardSendParam postcardSendParam) {
        return mRepositoryManager.obtainRetrofitService(PostCardService.class).insert(postcardSendParam);
    }

    /**
     * The int argument is used as the postcard id, just as in getDetail, and is wrapped by idParam
     * in the same way.
     */
    @Override
    public Observable<BaseResponse> read(int read) {
        return mRepositoryManager.obtainRetrofitService(PostCardService.class).read(idParam(read));
    }

    /**
     * Creates a new param on each call, so no param object is shared between requests in flight.
     * The id is not range-checked, so zero or negative values are sent as given.
     */
    private static PostCardIdParam idParam(int id) {
        PostCardIdParam param = new PostCardIdParam();
        param.setId(id);
        return param;
    }
}
