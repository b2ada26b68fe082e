/*
 * Defines a pair for loading a live list. The model emits BaseResult<SceneMianEntity> for a
 * LiveNavItemReqParamter, and handleLiveList takes that same type.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.live.param.LiveNavItemReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.SceneMianEntity;

public interface LiveNavItemContract {
    interface View extends IView {
        void handleLiveList(BaseResult<SceneMianEntity> body);
    }

    interface Model extends IModel {
        /**
         * LiveNavItemModel copies the service's data into the entity's scene list.
         */
        Observable<BaseResult<SceneMianEntity>> getHomeLiveList(LiveNavItemReqParamter paramter);
    }
}
