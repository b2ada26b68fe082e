/*
 * Feeds a user-center screen: threeLogin yields a UserEntity, getUserIntegral a UserGradeEnity,
 * and getExtendInfo a UserAskReplyNumEntity, each through its own View callback. Only threeLogin
 * takes a parameter.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserAskReplyNumEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserGradeEnity;
import net.dravator.mainclient.mvp.model.entity.user.param.ThreeLoginParam;

public interface UserCenterContract {

    interface View extends IView {
        void showLoginSuccess(UserEntity userResponse);

        void handleCheckLogined(long userId);

        void handleUserGrade(UserGradeEnity mUserMark);

        /**
         * The only failure callback in this View; the login and extend-info requests have none
         * here.
         */
        void getUserGradeFailed();

        void showExtengInfo(UserAskReplyNumEntity mUserAskReplyNumEntity);
    }

    interface Model extends IModel {
        Observable<BaseResponse<UserEntity>> threeLogin(ThreeLoginParam param);

        Observable<BaseResponse<UserGradeEnity>> getUserIntegral();

        Observable<BaseResponse<UserAskReplyNumEntity>> getExtendInfo();
    }
}
