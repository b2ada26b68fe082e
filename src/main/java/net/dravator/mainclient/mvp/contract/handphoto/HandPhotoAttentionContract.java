/*
 * Connects a paged request for HandShootListNewsEntiy items to a view. getMyAttention takes a
 * BasePageListParam and emits pages, while handMyAttention gets only a List.
 */
package net.dravator.mainclient.mvp.contract.handphoto;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootListNewsEntiy;

public interface HandPhotoAttentionContract {

    interface View extends IView {
        void handMyAttention(List<HandShootListNewsEntiy> listNewsEntiyList);
    }

    /**
     * Model 层定义接口,外部只需关心model返回的数据,className无需关心
     */
    interface Model extends IModel {
        /**
         * Two wrapper layers sit between the Observable and the items: first BaseResponse, then
         * the paged BaseListResponse.
         */
        Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getMyAttention(BasePageListParam param);
    }
}
