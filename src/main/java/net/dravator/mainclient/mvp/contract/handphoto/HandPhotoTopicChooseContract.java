/*
 * Supplies two lists to one view. getHandShootTypes takes no argument and emits a plain List of
 * HandShootTypeEntity. getTopicList takes a HandShootTopicNameParam and emits a paged
 * BaseListResponse of HandPhotoTopicEntity. The view gets both as bare lists through handleTypes
 * and handTopicList.
 */
package net.dravator.mainclient.mvp.contract.handphoto;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoTopicEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootTypeEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootTopicNameParam;

public interface HandPhotoTopicChooseContract {

    interface View extends IView {
        void handleTypes(List<HandShootTypeEntity> entities);

        void handTopicList(List<HandPhotoTopicEntity> entities);
    }

    /**
     * Model 层定义接口,外部只需关心model返回的数据,className无需关心
     */
    interface Model extends IModel {
        Observable<BaseResponse<List<HandShootTypeEntity>>> getHandShootTypes();

        /**
         * Same signature as getTopicList in HandPhotoTopicContract.
         */
        Observable<BaseResponse<BaseListResponse<HandPhotoTopicEntity>>> getTopicList(HandShootTopicNameParam param);
    }
}
