/*
 * Sends book searches to NewKnowledgeService, mapping a search name and paging values onto a
 * BookSearchParam body. Nothing is kept between calls.
 */
package net.dravator.mainclient.mvp.model.data.search;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.BookSearchParam;
import net.dravator.mainclient.mvp.model.api.service.NewKnowledgeService;
import net.dravator.mainclient.mvp.contract.search.SearchKnowledgeResultContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.Book;
import scope.SessionScope;

/**
 * Model of SearchKnowledgeResultContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class SearchKnowledgeResultModel extends BaseModel implements SearchKnowledgeResultContract.Model {
    /**
     * Only the repository manager is forwarded to the base class.
     */
    @Inject
    public SearchKnowledgeResultModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    /**
     * name becomes the keywords field; bookSearch("sea", 2, 20) asks for page 2, 20 books per
     * page, for "sea". Page and size are not checked here, so zero or negative values reach the
     * service as given.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<Book>>> bookSearch(String name, int page, int pageSize) {
        BookSearchParam param = new BookSearchParam();
        param.setKeywords(name);
        param.setPageNum(page);
        param.setPageSize(pageSize);
        return mRepositoryManager.obtainRetrofitService(NewKnowledgeService.class).bookSearch(param);
    }

}
