/*
 * Offers three login calls, login, threeLogin and quickLogin, plus sendCode for a verification
 * code. All three login calls emit BaseResponse<UserEntity>, and showLoginSuccess takes the
 * UserEntity alone, so one callback fits whichever call ran.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.GetVerifyCodeParam;
import net.dravator.mainclient.mvp.model.entity.user.param.LoginRequestParam;
import net.dravator.mainclient.mvp.model.entity.user.param.QuickLoginParam;
import net.dravator.mainclient.mvp.model.entity.user.param.ThreeLoginParam;

/**
 * 账号登录
 * 接口:
 * 1、获取验证码
 */
public interface UserAccount_V5Contract {
    interface View extends IView {
        void showLoginSuccess(UserEntity userResponse);

        void handleSendCode(BaseResponse entity);

        void showDialog(String message);
    }

    interface Model extends IModel {
        /**
         * Raw BaseResponse with no payload type; handleSendCode takes it in the same raw form.
         */
        Observable<BaseResponse> sendCode(GetVerifyCodeParam param);

        Observable<BaseResponse<UserEntity>> login(LoginRequestParam mLoginRequestParam);

        Observable<BaseResponse<UserEntity>> threeLogin(ThreeLoginParam param);

        Observable<BaseResponse<UserEntity>> quickLogin(QuickLoginParam param);

    }

}
