/*
 * Groups the View callbacks and Model calls for editing a profile. The nickname, introduce,
 * birthday and sex callbacks all take the BaseResponse<String> that updateUserInfo emits, as the
 * Model has no separate call per field; the head image goes through updateUserHead and sign-out
 * through loginOut.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.LoginOutEntity;
import net.dravator.mainclient.mvp.model.entity.user.UploadImageEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.UpHeadParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UserUpdateInfoParam;

public interface PersonInfoContract {

    interface View extends IView {

        void handleUpadateNickname(BaseResponse<String> baseResponse, String msg);

        void handleUpdateIntroduce(BaseResponse<String> baseResponse, String msg);

        void handleUpdateBirthday(BaseResponse<String> baseResponse, String msg);

        /**
         * Unlike the other update callbacks, the second argument is an int rather than a message
         * string.
         */
        void handleUpdateSex(BaseResponse<String> baseResponse, int msg);

        void handleUpdateUserHead(UploadImageEntity msg);

        void handleLoginOut(long userId);

        void handleCheckLogined(long userId);
    }

    interface Model extends IModel {
        Observable<BaseResponse<String>> updateUserInfo(UserUpdateInfoParam mParam);

        Observable<BaseResponse<UploadImageEntity>> updateUserHead(UpHeadParam mParam);

        /**
         * Emits an untyped BaseResponse<Object>; no View callback here takes that payload.
         */
        Observable<BaseResponse<Object>> sts();

        Observable<BaseResponse<LoginOutEntity>> loginOut();
    }
}
