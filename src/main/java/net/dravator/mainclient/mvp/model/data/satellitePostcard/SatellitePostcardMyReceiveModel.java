/*
 * Turns page numbers and postcard ids into request bodies for the postcard service and hands its
 * responses back as Observables. Listing received and listing sent cards both go through one
 * helper that wraps a page number, and marking a card read goes through another that wraps an id.
 * Removal and the count call pass straight through without building anything. The class holds no
 * fields of its own, so calls share nothing but the repository manager kept by the base model.
 */
package net.dravator.mainclient.mvp.model.data.satellitePostcard;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostCardIdParam;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardMyReceiveContract;
import net.dravator.mainclient.mvp.model.api.service.PostCardService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardReceiveEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardRemoveList;
import scope.SessionScope;

/**
 * Model of SatellitePostcardMyReceiveContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class SatellitePostcardMyReceiveModel extends BaseModel implements SatellitePostcardMyReceiveContract.Model {
    /**
     * Only the repository manager reaches the base class; every method below uses it to look up
     * PostCardService.
     */
    @Inject
    public SatellitePostcardMyReceiveModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<PostCardReceiveEntity>>> receiveList(int index) {
        // index goes into the body unchanged, so receiveList(3) sends a page param with pageNum 3;
        // nothing here checks the range, so the caller decides what the first page is.
        return mRepositoryManager.obtainRetrofitService(PostCardService.class).receiveList(pageParam(index));
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<PostCardReceiveEntity>>> sendlist(int index) {
        // Same page wrapping as receiveList; only the service method differs.
        return mRepositoryManager.obtainRetrofitService(PostCardService.class).sendlist(pageParam(index));
    }

    @Override
    public Observable<BaseResponse<Integer>> removeSendPostCard(PostCardRemoveList postCardRemoveList) {
        // The caller's removal list is forwarded as the body as given; nothing here checks whether
        // it is empty.
        return mRepositoryManager.obtainRetrofitService(PostCardService.class).removeSendPostCard(postCardRemoveList);
    }

    @Override
    public Observable<BaseResponse> read(int postcardid) {
        // The int id is wrapped so the service receives a PostCardIdParam body, e.g. read(42)
        // sends id 42.
        return mRepositoryManager.obtainRetrofitService(PostCardService.class).read(idParam(postcardid));
    }

    @Override
    public Observable<BaseResponse<Integer>> getCount() {
        // No request body is built for the count.
        return mRepositoryManager.obtainRetrofitService(PostCardService.class).getCount();
    }

    /**
     * Sets only the page number; every other field of the param keeps its default value.
     */
    private static BasePageListParam pageParam(int page) {
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(page);
        return param;
    }

    /**
     * Sets only the id field of a fresh param.
     */
    private static PostCardIdParam idParam(int id) {
        PostCardIdParam param = new PostCardIdParam();
        param.setId(id);
        return param;
    }
}
