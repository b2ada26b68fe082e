/*
 * Asks SearchService for the hot search list, turning the caller's boolean into a small map body.
 * One private helper builds that map, and the public call only wires the map to the service.
 */
package net.dravator.mainclient.mvp.model.data.search;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import java.util.List;
import javax.inject.Inject;
import java.util.HashMap;
import net.dravator.mainclient.mvp.contract.search.SearchHotContract;
import net.dravator.mainclient.mvp.model.api.service.SearchService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotPageEntity;
import scope.SessionScope;

/**
 * Model of SearchHotContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class SearchHotModel extends BaseModel implements SearchHotContract.Model {
    /**
     * Only the repository manager reaches the base class.
     */
    @Inject
    public SearchHotModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    /**
     * getSearchHotList(true) sends the map with isMore 1, and getSearchHotList(false) sends it
     * with isMore 0.
     */
    @Override
    public Observable<BaseResponse<List<SearchHotPageEntity>>> getSearchHotList(boolean isMore) {
        return mRepositoryManager.obtainRetrofitService(SearchService.class).getSearchHotList(hotListParam(isMore));
    }

    /**
     * Body {"isMore":1} asks for the full hot list, {"isMore":0} for the first part.
     */
    private static HashMap<String, Integer> hotListParam(boolean isMore) {
        // A new map is made per call, so no body is shared between requests.
        HashMap<String, Integer> param = new HashMap<>();
        // The flag goes out as an Integer rather than a boolean because the map is typed String to
        // Integer.
        param.put("isMore", isMore ? 1 : 0);
        return param;
    }
}
