package net.dravator.mainclient.mvp.model.data.search;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.contract.search.NewKnowledgeSearchContract;
import scope.SessionScope;

/**
 * Model of NewKnowledgeSearchContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class NewKnowledgeSearchModel extends BaseModel implements NewKnowledgeSearchContract.Model {
    @Inject
    public NewKnowledgeSearchModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }
}
