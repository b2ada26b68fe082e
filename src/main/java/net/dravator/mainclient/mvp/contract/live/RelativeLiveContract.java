/*
 * Defines a one-request contract: the Model fetches RelativeLiveEntity data for a news id string
 * as an Observable, and the View receives the unwrapped entity.
 */
package net.dravator.mainclient.mvp.contract.live;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.RelativeLiveEntity;

public interface RelativeLiveContract {
    interface Model extends IModel {
        Observable<BaseResponse<RelativeLiveEntity>> relativePartners(String newsId);
    }

    interface View extends IView {

        void showRelativeLive(RelativeLiveEntity data);
    }
}
