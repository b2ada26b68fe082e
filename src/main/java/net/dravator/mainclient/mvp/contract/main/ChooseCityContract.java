/*
 * Declares a View that receives the city list still wrapped in its BaseResponse, while the Model
 * adds no methods beyond IModel.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CityListDataEntity;

public interface ChooseCityContract {

    interface Model extends IModel {
    }

    interface View extends IView {
        void handleCityData(BaseResponse<List<CityListDataEntity>> data);
    }

}
