/*
 * Pairs a paged model request for HandShootMyPublishEntity items, which takes a BasePageListParam,
 * with a view callback that receives a plain List. The BaseResponse and BaseListResponse wrappers
 * are removed between the two.
 */
package net.dravator.mainclient.mvp.contract.handphoto;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootMyPublishEntity;

public interface HandPhotoMyPublishContract {

    interface View extends IView {
        void handMyPublish(List<HandShootMyPublishEntity> handShootMyPublishEntities);
    }

    /**
     * Model 层定义接口,外部只需关心model返回的数据,className无需关心
     */
    interface Model extends IModel {
        /**
         * Uses the same generic page parameter as getMyAttention rather than a dedicated parameter
         * class.
         */
        Observable<BaseResponse<BaseListResponse<HandShootMyPublishEntity>>> getMyPublish(BasePageListParam param);
    }
}
