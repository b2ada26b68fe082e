/*
 * Serves two reporter popularity rankings, an overall one and a weekly one, each paged by a
 * caller-supplied BasePageListParam. Both map one-to-one onto UserService endpoints through
 * BaseModel's repository manager and return the same entity list type, so the presenter can feed
 * either result into one list.
 */
package net.dravator.mainclient.mvp.model.data.user;

import com.google.gson.Gson;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import io.reactivex.Observable;
import javax.inject.Inject;
import net.dravator.mainclient.mvp.contract.user.ReporterRankingListContract;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.ReporterRankingEntity;
import scope.SessionScope;

/**
 * Model of ReporterRankingListContract: each call returns the service's lazy Observable; nothing is sent before
 * subscription.
 */
@SessionScope
public class ReporterRankingListModel extends BaseModel implements ReporterRankingListContract.Model {
    @Inject
    public ReporterRankingListModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<ReporterRankingEntity>>> popularityReporter(BasePageListParam page) {
        // Overall ranking; the page object goes to the service exactly as received.
        return mRepositoryManager.obtainRetrofitService(UserService.class).popularityReporter(page);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<ReporterRankingEntity>>> getWeekData(BasePageListParam page) {
        // The method name differs from the endpoint: getWeekData calls weekPopularityReporter, so
        // searching for the endpoint name will not find this method.
        return mRepositoryManager.obtainRetrofitService(UserService.class).weekPopularityReporter(page);
    }

}
