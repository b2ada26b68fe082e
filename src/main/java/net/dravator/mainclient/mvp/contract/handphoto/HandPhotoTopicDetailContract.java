/*
 * Links a paged request keyed by HandShootTopicDetailParam, emitting BaseListResponse pages of
 * HandShootListNewsEntiy inside a BaseResponse, to handleTopicsDetails, which gets the bare list.
 */
package net.dravator.mainclient.mvp.contract.handphoto;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootListNewsEntiy;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootTopicDetailParam;

public interface HandPhotoTopicDetailContract {

    interface View extends IView {
        /**
         * Items are HandShootListNewsEntiy, the same type the attention and inner news feeds use.
         */
        void handleTopicsDetails(List<HandShootListNewsEntiy> entities);
    }

    /**
     * Model 层定义接口,外部只需关心model返回的数据,className无需关心
     */
    interface Model extends IModel {
        Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getTopicsDetails(HandShootTopicDetailParam param);
    }
}
