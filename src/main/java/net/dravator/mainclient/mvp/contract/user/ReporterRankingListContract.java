/*
 * Fetches ranked reporter lists a page at a time: both Model calls take the same BasePageListParam
 * and emit the same doubly wrapped type, while the View has one callback taking the inner
 * BaseListResponse.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.ReporterRankingEntity;

public interface ReporterRankingListContract {

    interface View extends IView {

        void handlePopularityReporter(BaseListResponse<ReporterRankingEntity> reporterRankingEntityBaseResponse);
    }

    interface Model extends IModel {

        Observable<BaseResponse<BaseListResponse<ReporterRankingEntity>>> popularityReporter(BasePageListParam page);

        /**
         * Has no View callback of its own; once unwrapped, its result fits
         * handlePopularityReporter.
         */
        Observable<BaseResponse<BaseListResponse<ReporterRankingEntity>>> getWeekData(BasePageListParam page);
    }
}
