/*
 * Defines binding a phone number and changing it after a verification code. Binding emits a
 * UserEntity and changing emits a String. Both outcomes reach the view through one success
 * callback.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.BindingPhoneParam;
import net.dravator.mainclient.mvp.model.entity.user.param.ChangePhoneParam;
import net.dravator.mainclient.mvp.model.entity.user.param.GetVerifyCodeParam;

/**
 * Description: 绑定手机和修改手机
 *
 */

public interface BindAndUpdatePhoneContract {


    interface Model extends IModel {

        /**
         * Returns a raw BaseResponse with no data type parameter.
         */
        Observable<BaseResponse> sendCode(GetVerifyCodeParam paramter);

        Observable<BaseResponse<UserEntity>> bindingPhone(BindingPhoneParam bindingPhoneParam);

        /**
         * Emits a String, not a UserEntity, so the success callback's UserEntity argument has no
         * value from this call.
         */
        Observable<BaseResponse<String>> changePhone(ChangePhoneParam changePhoneParam);
    }


    interface View extends IView {

        void handleSendCode(BaseResponse basePageResponse);
        /**
         * Shared by both the bind and change paths; requestBy and accessToken come from the
         * caller, since neither model call emits them.
         */
        void operatePhoneSuccess(String mobile,String accessToken,String requestBy,UserEntity userEntity);

    }

}
