/*
 * Sends user feedback: sendSuggest posts one UserSuggessParam and emits a BaseResponse<String>,
 * and the View gets int progress updates plus a message on success.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.param.UserSuggessParam;

/**
 * 意见反馈协议
 */
public interface SuggestContract {

    interface View extends IView {
        void updateProgress(int progress);

        void operateSuccess(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResponse<String>> sendSuggest(UserSuggessParam mParam);
    }
}
