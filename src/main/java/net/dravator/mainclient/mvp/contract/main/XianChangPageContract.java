/*
 * Defines the live navigation pair. The model emits a BaseResult wrapping a LiveNavEntity, and the
 * view receives that same result type through handleLiveNav.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavEntity;

public interface XianChangPageContract {
    interface View extends IView {

        void handleLiveNav(BaseResult<LiveNavEntity> body);
    }

    interface Model extends IModel {

        /**
         * XianChangPageModel fills this entity from the service's data list.
         */
        Observable<BaseResult<LiveNavEntity>> getLiveNav(BaseCommonParam param);
    }
}
