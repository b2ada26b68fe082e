/*
 * Declares two Model calls that both yield a BaseResponse of OrderEntity lists, one built from a
 * DingYueNavRequestParam and one from a MediaAccountParam, plus a single View callback.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.DingYueNavRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.param.MediaAccountParam;

public interface DingYueNavContract {

    interface Model extends IModel {
        Observable<BaseResponse<List<OrderEntity>>> getDingYueOrderedList(DingYueNavRequestParam param);
        Observable<BaseResponse<List<OrderEntity>>> getSpecialOrderedList(MediaAccountParam param);
    }

    interface View extends IView {
        /**
         * Both Model results share this one entry point, so the call alone does not show which
         * request produced the list.
         */
        void handleData(BaseResponse<List<OrderEntity>> data);
    }

}
