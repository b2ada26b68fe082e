/*
 * Defines account cancellation. The model sends a verification code and then cancels the account
 * through either a LogoutParam or a QuickLogoutParam, and both cancel calls emit an
 * AccountCancellationEntity. The view receives the raw code-sending response and, on success, a
 * mobile number string.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.AccountCancellationEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.GetVerifyCodeParam;
import net.dravator.mainclient.mvp.model.entity.user.param.LogoutParam;
import net.dravator.mainclient.mvp.model.entity.user.param.QuickLogoutParam;

/**
 * Description: 账号注销
 *
 */

public interface AccountCancellationContract {


    interface Model extends IModel {

        /**
         * Returns a raw BaseResponse with no data type parameter, so callers get no typed payload.
         */
        Observable<BaseResponse> sendCode(GetVerifyCodeParam paramter);

        Observable<BaseResponse<AccountCancellationEntity>> logout(LogoutParam logoutParam);

        /**
         * Emits the same response type as logout but takes its own parameter class.
         */
        Observable<BaseResponse<AccountCancellationEntity>> quickLogout(QuickLogoutParam quickLogoutParam);
    }


    interface View extends IView {

        void handleSendCode(BaseResponse basePageResponse);
        /**
         * Receives only a mobile string, not the AccountCancellationEntity the model emits.
         */
        void accountCancellationSuccess(String mobile);

    }

}
