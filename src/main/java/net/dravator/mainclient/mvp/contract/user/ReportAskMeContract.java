/*
 * Covers questions put to the current user: getMyQuestionList pages through them with a
 * request-parameter object, and requestUserAskState changes one question's state. The View
 * receives each page with a more-pages flag, and after a state change gets the affected question
 * with an int.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.MyQuestionChildEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.MyProblemListRequestParamter;
import net.dravator.mainclient.mvp.model.entity.user.param.UpdateUserStateRequestParamter;

public interface ReportAskMeContract {

    interface View extends IView {
        /**
         * Gets one page of questions and whether more pages follow.
         */
        void showMyAskList(List<MyQuestionChildEntity> list, boolean hasMore);

        void handleUpdateUserAskState(MyQuestionChildEntity value, int start);
    }

    interface Model extends IModel {

        /**
         * Emits the page wrapped twice, BaseResponse around BaseListResponse, which the View gets
         * unwrapped as a plain list.
         */
        Observable<BaseResponse<BaseListResponse<MyQuestionChildEntity>>> getMyQuestionList(MyProblemListRequestParamter mRequestParamter);

        Observable<BaseResponse<String>> requestUserAskState(UpdateUserStateRequestParamter mRequestParamter);
    }
}
