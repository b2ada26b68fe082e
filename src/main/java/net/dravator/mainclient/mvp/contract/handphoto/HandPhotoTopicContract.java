/*
 * Pairs getTopicList, which takes a HandShootTopicNameParam and emits a BaseResponse wrapping a
 * paged BaseListResponse of HandPhotoTopicEntity, with handTopicList, which receives only the
 * inner List.
 */
package net.dravator.mainclient.mvp.contract.handphoto;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoTopicEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootTopicNameParam;

public interface HandPhotoTopicContract {

    interface View extends IView {
        /**
         * Matches the handTopicList callback in HandPhotoTopicChooseContract by name and argument
         * type.
         */
        void handTopicList(List<HandPhotoTopicEntity> entities);
    }

    /**
     * Model 层定义接口,外部只需关心model返回的数据,className无需关心
     */
    interface Model extends IModel {
        Observable<BaseResponse<BaseListResponse<HandPhotoTopicEntity>>> getTopicList(HandShootTopicNameParam param);
    }
}
