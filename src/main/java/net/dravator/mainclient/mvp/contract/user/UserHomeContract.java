/*
 * Backs a user home page with three calls: loading its info, changing attention and sending a
 * support. Each Model call takes its own parameter object, and each View callback receives the
 * whole BaseResponse rather than an unwrapped payload, so any status in the wrapper reaches the
 * View.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserHomeInfoBean;
import net.dravator.mainclient.mvp.model.entity.user.param.ChangeAttentionRequestParamter;
import net.dravator.mainclient.mvp.model.entity.user.param.SupportUserParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UserHomeRequestParamter;

public interface UserHomeContract {

    interface View extends IView {
        void handleUserChangeAttention(BaseResponse<String> response);

        void handleUserHomeData(BaseResponse<UserHomeInfoBean> response);

        void handleSupport(BaseResponse<Boolean> response);
    }

    interface Model extends IModel {
        Observable<BaseResponse<UserHomeInfoBean>> getUserHomeData(UserHomeRequestParamter mParamter);

        Observable<BaseResponse<String>> userChangeAttention(ChangeAttentionRequestParamter mParamter);

        Observable<BaseResponse<Boolean>> support(SupportUserParam mSupportUserParam);
    }
}
