/*
 * Loads the user's own comments by page. The model emits them double-wrapped, and the view gets
 * the plain list with a has-records flag.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

public interface CommentMineContract {


    interface Model extends IModel {

        /**
         * Takes only a page number; a BaseListResponse sits inside the BaseResponse.
         */
        Observable<BaseResponse<BaseListResponse<ReportCommentEntity>>> myCommentList(int page);

    }

    interface View extends IView {

        /**
         * hasRecords lets the view tell an empty result apart from a list that has entries.
         */
        void showMyComments(List<ReportCommentEntity> contentEntityList, boolean hasRecords);

    }

}
