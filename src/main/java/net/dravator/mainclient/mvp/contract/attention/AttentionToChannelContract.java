/*
 * MVP contract for saving a set of column ids. The Model sends the ids and emits a BaseResponse of
 * String, and the View is told only that the save succeeded.
 */
package net.dravator.mainclient.mvp.contract.attention;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.param.SaveColumnIdsReqParamter;

public interface AttentionToChannelContract {

    interface View extends IView {
        void saveIdsSucess();
    }

    interface Model extends IModel {
        Observable<BaseResponse<String>> saveColumnsIds(SaveColumnIdsReqParamter reqParams);


    }
}
