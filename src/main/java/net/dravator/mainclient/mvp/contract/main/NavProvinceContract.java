/*
 * Declares Model calls for province navigation, province sub-channels, subscribed channels and
 * subscription changes, with a View callback for each list. Only the subscribed list has an error
 * callback.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;
import net.dravator.mainclient.mvp.model.entity.news.ProvEntity;
import net.dravator.mainclient.mvp.model.entity.news.ProvinceBean;

public interface NavProvinceContract {

    interface Model extends IModel {

        Observable<BaseResponse<List<ProvEntity>>> provinceNav();

        Observable<BaseResponse<ProvinceBean>> getSubChannelByProvince(String url);

        Observable<BaseResponse<List<LocalChannelBean>>> getMySubscribe();

        /**
         * Sends a batch of column ids with one opFlag. The response is an untyped BaseResponse,
         * and no View callback in this contract takes it.
         */
        Observable<BaseResponse> changeSubscribeStatus(List<Long> columnList, int opFlag);

        Observable<BaseResponse<List<LocalChannelBean>>> getSubProvince();

        /**
         * Loads the children under the given parent column id and passes the result to
         * handleSubtree.
         */
        Observable<BaseResponse<List<LocalChannelBean>>> getSubtree(long parentColumnId);
    }

    interface View extends IView {
        void handleProvinceNav(BaseResponse<List<ProvEntity>> data);

        void handleProvinceSubNav(ProvinceBean data);

        void handleMySubscribe(List<LocalChannelBean> list);

        void handleMySubscribeError();

        void handleSubProv(List<LocalChannelBean> data);

        void handleSubtree(List<LocalChannelBean> data);
    }

}
