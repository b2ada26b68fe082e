/*
 * Fetches suggested words for the text typed so far from SearchService, wrapping that text in a
 * suggestion parameter on each call.
 */
package net.dravator.mainclient.mvp.model.data.search;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import java.util.ArrayList;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchSuggestWordParam;
import net.dravator.mainclient.mvp.contract.search.SearchSuggestContract;
import net.dravator.mainclient.mvp.model.api.service.SearchService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.search.SearchSuggestWordEntity;
import scope.SessionScope;

/**
 * Model of SearchSuggestContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class SearchSuggestModel extends BaseModel implements SearchSuggestContract.Model {
    /**
     * Only the repository manager is passed on.
     */
    @Inject
    public SearchSuggestModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    /**
     * A new SearchSuggestWordParam is built on every call; nothing here delays or merges calls
     * made in quick succession, so any such limiting has to happen before this method is reached.
     */
    @Override
    public Observable<BaseResponse<ArrayList<SearchSuggestWordEntity>>> getSuggestWords(String keyWords) {
        return mRepositoryManager.obtainRetrofitService(SearchService.class).getSuggestWords(new SearchSuggestWordParam(keyWords));
    }

}
