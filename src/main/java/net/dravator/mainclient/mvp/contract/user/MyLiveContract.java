/*
 * Defines a paged list of MyLiveItemEntity. The model takes a BasePageCommonParam and emits a
 * BaseResult holding that list, and handleMyLiveList receives the same type.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BasePageCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.user.MyLiveItemEntity;

public interface MyLiveContract {

    interface View extends IView {
        void handleMyLiveList(BaseResult<List<MyLiveItemEntity>> body);


    }

    interface Model extends IModel {

        Observable<BaseResult<List<MyLiveItemEntity>>> requestMyLiveList(BasePageCommonParam paramCommon);
    }
}
