/*
 * Defines the two sides of fetching city service parameters. The model delivers the parameters as
 * an Observable of BaseResult, and the view is handed a URL string to act on.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceParamEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderCityServiceParam;

public interface LocalHomeContract {
    interface View extends IView {

        void callServiceDecryptPostData(String url);
    }

    interface Model extends IModel {

        Observable<BaseResult<CityServiceParamEntity>> getServiceParam( OrderCityServiceParam param);
    }
}
