/*
 * Session-scoped model for one book: getBookDetail and integralExchange both wrap the book id in
 * an IdParam and send it through NewKnowledgeService from the repository manager. The injected
 * Gson and Application are accepted but not stored.
 */
package net.dravator.mainclient.mvp.model.data.book;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdParam;
import net.dravator.mainclient.mvp.contract.book.BookDetailContract;
import net.dravator.mainclient.mvp.model.api.service.NewKnowledgeService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;
import scope.SessionScope;

/**
 * Model of BookDetailContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class BookDetailModel extends BaseModel implements BookDetailContract.Model {
    @Inject
    public BookDetailModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<BookDetail>> getBookDetail(long aid) {
        return mRepositoryManager.obtainRetrofitService(NewKnowledgeService.class).getBookDetail(idParam(aid));
    }

    @Override
    public Observable<BaseResponse<Boolean>> integralExchange(long aid) {
        // Sends the same IdParam shape as getBookDetail to a different endpoint; the result is
        // BaseResponse<Boolean>, read by the caller after subscribing.
        return mRepositoryManager.obtainRetrofitService(NewKnowledgeService.class).integralExchange(idParam(aid));
    }

    /**
     * The long id is set unchanged, e.g. 1024L becomes an IdParam with id 1024.
     */
    private static IdParam idParam(long id) {
        IdParam param = new IdParam();
        param.setId(id);
        return param;
    }
}
