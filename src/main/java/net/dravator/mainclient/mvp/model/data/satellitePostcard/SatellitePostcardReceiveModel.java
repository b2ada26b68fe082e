package net.dravator.mainclient.mvp.model.data.satellitePostcard;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.contract.handphoto.SatellitePostcardReceiveContract;
import scope.SessionScope;

/**
 * Model of SatellitePostcardReceiveContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class SatellitePostcardReceiveModel extends BaseModel implements SatellitePostcardReceiveContract.Model {
    @Inject
    public SatellitePostcardReceiveModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }
}
