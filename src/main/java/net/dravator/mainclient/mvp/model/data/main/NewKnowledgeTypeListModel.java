/*
 * Loads book lists in two ways. getMyBookList pages by a pair of time strings, and getBookTypeList
 * pages by a module id and a page number. Each method fills a new request object and returns the
 * Observable from NewKnowledgeService, which it gets from the inherited repository manager.
 * Nothing is kept between calls.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.NewKnowledgeTypeListContract;
import net.dravator.mainclient.mvp.model.api.service.NewKnowledgeService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.Book;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdPageParam;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.MyBookParam;

import scope.SessionScope;

@SessionScope
public class NewKnowledgeTypeListModel extends BaseModel implements NewKnowledgeTypeListContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public NewKnowledgeTypeListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then the local Gson and Application references are
        // dropped.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<List<Book>>> getMyBookList(String nextTime, String prevTime) {
        // Both time strings are copied as they are, null or empty included. This method does not
        // check whether one or both are set.
        MyBookParam param = new MyBookParam();
        param.setNextTime(nextTime);
        param.setPrevTime(prevTime);
        // The result is a plain list wrapped in BaseResponse. Unlike getBookTypeList, it carries
        // no BaseListResponse paging wrapper.
        return mRepositoryManager.obtainRetrofitService(NewKnowledgeService.class).getMyBookList(param);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<Book>>> getBookTypeList(long moduleId, int pageNum) {
        // moduleId becomes the request id and pageNum the page. For example, moduleId 12 and
        // pageNum 2 ask getBookPage for the second page of module 12.
        IdPageParam param = new IdPageParam();
        param.setPageNum(pageNum);
        param.setId(moduleId);
        return mRepositoryManager.obtainRetrofitService(NewKnowledgeService.class).getBookPage(param);
    }
}
