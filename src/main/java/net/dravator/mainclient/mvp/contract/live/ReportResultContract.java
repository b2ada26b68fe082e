/*
 * Defines a single-request contract: the Model sends a live-state update and emits the resulting
 * MediaData wrapped in BaseResponse, and the View receives that whole response rather than the
 * bare MediaData.
 */
package net.dravator.mainclient.mvp.contract.live;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.MediaData;
import net.dravator.mainclient.mvp.model.entity.live.param.LiveStateUpdateRequestParamter;

public interface ReportResultContract {
    interface Model extends IModel {

        Observable<BaseResponse<MediaData>> updateLiveState(LiveStateUpdateRequestParamter paramter);

    }

    interface View extends IView {

        void handleUpdateLiveState(BaseResponse<MediaData> baseResponse);
    }
}
