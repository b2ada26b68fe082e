/*
 * Defines a list of the user's questions with a state update. The model loads a paged question
 * list and sends a state update, each with its own parameter class. The view gets the question
 * list with a no-more-data flag, and gets a single updated question with its position.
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

public interface AskMeContract {


    interface Model extends IModel {
        /**
         * Double-wrapped: a BaseListResponse inside a BaseResponse.
         */
        Observable<BaseResponse<BaseListResponse<MyQuestionChildEntity>>> getMyQuestionList(MyProblemListRequestParamter myProblemListRequestParamter);

        /**
         * Emits only a String, so any updated question handed to handleUpdateUserAskState must be
         * built by the caller, not taken from this response.
         */
        Observable<BaseResponse<String>> requestUserAskState(UpdateUserStateRequestParamter updateUserStateRequestParamter);
    }

    interface View extends IView {


        /**
         * noMoreData is true when paging has ended, the inverse of a has-more flag.
         */
        void showMyAskList(List<MyQuestionChildEntity> myQuestionChildEntities,boolean noMoreData);

        /**
         * Takes one entity despite the plural parameter name, plus the list position of the
         * changed row.
         */
        void handleUpdateUserAskState(MyQuestionChildEntity myQuestionChildEntities,int position);

    }

}
