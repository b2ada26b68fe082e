/*
 * Session-scoped model that loads child areas: getChildAreas forwards the caller's
 * HandShootAreaParam to HandShootService.getByParentArea from the repository manager. It has two
 * constructors, one marked for injection and one that also takes Gson and Application and ignores
 * them.
 */
package net.dravator.mainclient.mvp.model.data.handphoto;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import java.util.List;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.api.service.HandShootService;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAddressListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootAddressEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootAreaParam;
import scope.SessionScope;

/**
 * Model of HandPhotoAddressListContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class HandPhotoAddressListModel extends BaseModel implements HandPhotoAddressListContract.Model {
    /**
     * Marked for injection; only the repository manager is required.
     */
    @Inject
    public HandPhotoAddressListModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The factory in this package calls this form; Gson and Application are dropped and only the
     * repository manager reaches the superclass.
     */
    public HandPhotoAddressListModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        this(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<List<HandShootAddressEntity>>> getChildAreas(HandShootAreaParam param) {
        return mRepositoryManager.obtainRetrofitService(HandShootService.class).getByParentArea(param);
    }

}
