/*
 * Reads and writes an account-wide push setting: both Model calls take a type code and the setter
 * also a push type, while the View gets back either isON and isAll flags or the raw integer
 * config.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;

public interface PushSettingContract {

    interface View extends IView {
        void handleSetAllAccountPushConfig(boolean isON, boolean isAll);

        void handleGetAllAccountPushConfig(int config);
    }

    interface Model extends IModel {
        Observable<BaseResponse<Boolean>> setAllAccountPushConfig(int type, int pushType);

        Observable<BaseResponse<Integer>> getAllAccountPushConfig(int type);
    }
}
