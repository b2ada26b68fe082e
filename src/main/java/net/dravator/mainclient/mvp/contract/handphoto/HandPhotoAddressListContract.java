/*
 * Declares the view and model sides of a child area list. The model takes a HandShootAreaParam and
 * emits a BaseResponse wrapping a plain List of HandShootAddressEntity.
 */
package net.dravator.mainclient.mvp.contract.handphoto;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootAddressEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootAreaParam;

public interface HandPhotoAddressListContract {

    interface View extends IView {
        /**
         * Receives the bare list, so the BaseResponse wrapper is removed before this call.
         */
        void handChildAreas(List<HandShootAddressEntity> handShootAddressEntities);
    }

    /**
     * Model 层定义接口,外部只需关心model返回的数据,className无需关心
     */
    interface Model extends IModel {
        Observable<BaseResponse<List<HandShootAddressEntity>>> getChildAreas(HandShootAreaParam param);
    }
}
