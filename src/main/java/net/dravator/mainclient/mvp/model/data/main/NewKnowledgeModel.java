/*
 * Fetches one page of a book index. getKnowledgeList wraps the page number in a paging request
 * object and passes it to NewKnowledgeService, which it gets from the inherited repository
 * manager. It returns the Observable as it is, so the caller subscribes.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.NewKnowledgeContract;
import net.dravator.mainclient.mvp.model.api.service.NewKnowledgeService;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookIndex;

import scope.SessionScope;

@SessionScope
public class NewKnowledgeModel extends BaseModel implements NewKnowledgeContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public NewKnowledgeModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        // The inherited mRepositoryManager used by getKnowledgeList comes from this call.
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the Gson and Application references are cleared. The model
        // should not be used after this.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<BookIndex>> getKnowledgeList(int pageNum) {
        // Only the page number is set on the new BasePageListParam. Its other paging fields keep
        // that class's own defaults. The page number is passed as given: this method does not
        // check zero or negative values.
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(pageNum);
        return mRepositoryManager.obtainRetrofitService(NewKnowledgeService.class).getBookIndex(param);
    }
}
