/*
 * Declares submit and update calls that both take a HandShootSubmitParam and emit a BaseResponse
 * of Boolean, plus a detail lookup by HandShootNewsDetailParam. The view receives each response
 * whole. updateProgress carries a separate int progress value alongside these responses.
 */
package net.dravator.mainclient.mvp.contract.handphoto;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootNewsDetailParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootSubmitParam;

public interface HandPhotoSubmitContract {

    interface View extends IView {
        void handleSubmit(BaseResponse<Boolean> response);

        void updateProgress(int progress);

        void handleHandPhotoNewsDetail(BaseResponse<HandShootNewsDetailEntity> entityBaseResponse);
    }

    /**
     * Model 层定义接口,外部只需关心model返回的数据,className无需关心
     */
    interface Model extends IModel {
        Observable<BaseResponse<Boolean>> submit(HandShootSubmitParam param);

        /**
         * Has the same parameter type and result as submit, so handleSubmit's BaseResponse of
         * Boolean matches either call.
         */
        Observable<BaseResponse<Boolean>> update(HandShootSubmitParam param);

        Observable<BaseResponse<HandShootNewsDetailEntity>> getHandPhotoNewsDetail(HandShootNewsDetailParam param);
    }
}
