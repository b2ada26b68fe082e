/*
 * Fetches a list of provinces for one view. The model emits a BaseResponse wrapping a List of
 * ProvinceEntity, and the view gets that response whole, wrapper included.
 */
package net.dravator.mainclient.mvp.contract.sysconfig;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.sysconfig.ProvinceEntity;

public interface PoliticsCityContract {

    interface View extends IView {

        /**
         * Gets the BaseResponse rather than the bare list, so the view itself must read the
         * wrapper's data.
         */
        void handlePoliticsCityResult(BaseResponse<List<ProvinceEntity>> lists);
    }


    interface Model extends IModel {
        Observable<BaseResponse<List<ProvinceEntity>>> getPoliltcsCityList();

    }

}
