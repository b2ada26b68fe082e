/*
 * Loads country calling codes. The model emits an ArrayList of InternationPhone in a BaseResponse,
 * and the view gets the same ArrayList unwrapped.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.InternationPhone;

/**
 * Description: 国际电话区号列表合约接口
 *
 */

public interface InternationalPhoneContract {


    interface Model extends IModel {

        /**
         * Takes no arguments, so the whole code list comes back in one call with no paging.
         */
        Observable<BaseResponse<ArrayList<InternationPhone>>> getCountryCode();
    }


    interface View extends IView {

        void showCountryCode(ArrayList<InternationPhone> internationPhones);

    }

}
