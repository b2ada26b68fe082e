/*
 * Fetches hot search words from SearchService in a single call whose body is built from the
 * application-wide instance.
 */
package net.dravator.mainclient.mvp.model.data.search;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import java.util.ArrayList;
import javax.inject.Inject;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchHotWordParam;
import net.dravator.mainclient.mvp.model.api.service.SearchService;
import net.dravator.mainclient.mvp.contract.search.SearchContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;
import scope.SessionScope;

/**
 * Model of SearchContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class SearchModel extends BaseModel implements SearchContract.Model {
    /**
     * Forwards only the repository manager.
     */
    @Inject
    public SearchModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    /**
     * The body is built as soon as getHotwords is called, before anyone subscribes, and it comes
     * from MainApplication.getInstance() rather than from the Application given to the
     * constructor.
     */
    @Override
    public Observable<BaseResponse<ArrayList<SearchHotEntity>>> getHotwords() {
        return mRepositoryManager.obtainRetrofitService(SearchService.class).getHotwords(new SearchHotWordParam(MainApplication.getInstance()));
    }

}
