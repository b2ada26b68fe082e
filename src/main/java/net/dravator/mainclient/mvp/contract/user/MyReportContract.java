package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;

public interface MyReportContract {
    interface View extends IView {
        /**
         * The list holds only the page asked for through BasePageListParam. hasMore tells the
         * view whether to keep paging.
         */
        void showMyReportList(List<LiveItemEntity> reportList, boolean hasMore);
    }

    interface Model extends IModel {

        Observable<BaseResponse<BaseListResponse<LiveItemEntity>>> requestMyReportList(BasePageListParam myProReqParam);
    }
}
