/*
 * Pairs a verification-code request with a password update: sendCode hands its untyped
 * BaseResponse to handleSendCode, and updateUserPassword takes an UpPasswordParam, with success
 * reported to the View as a message.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.param.GetVerifyCodeParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UpPasswordParam;

public interface UpdatePasswordContract {
    interface View extends IView {
        void operateUpPasswordSuccess(String Msg);

        void handleSendCode(BaseResponse baseResponse);
    }

    interface Model extends IModel {

        Observable<BaseResponse> sendCode(GetVerifyCodeParam mParam);

        Observable<BaseResponse<String>> updateUserPassword(UpPasswordParam mPassword);
    }
}
