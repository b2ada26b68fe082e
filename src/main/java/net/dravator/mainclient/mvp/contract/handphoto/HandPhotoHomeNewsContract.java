/*
 * Declares a model call with no argument that emits a BaseResponse holding a List of
 * HandShootNavEntiy tags, and the view method that receives that list once unwrapped.
 */
package net.dravator.mainclient.mvp.contract.handphoto;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNavEntiy;

public interface HandPhotoHomeNewsContract {

    interface View extends IView {
        /**
         * Receives a plain list; unlike the paged feeds, no BaseListResponse layer is involved
         * here.
         */
        void handleTags(List<HandShootNavEntiy> shootNavEntiies);
    }

    /**
     * Model 层定义接口,外部只需关心model返回的数据,className无需关心
     */
    interface Model extends IModel {
        Observable<BaseResponse<List<HandShootNavEntiy>>> getHandShootTags();
    }
}
