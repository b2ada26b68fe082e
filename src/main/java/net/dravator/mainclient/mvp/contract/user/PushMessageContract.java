/*
 * Loads push messages one page at a time: getPushList takes a page number and emits a
 * BaseListResponse page, and showPushMessageList receives that page's items with a flag telling
 * whether it was the last.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.PushMsgChildEntity;

public interface PushMessageContract {

    interface View extends IView {
        void showPushMessageList(List<PushMsgChildEntity> pushMessageList, boolean isLastPage);
    }

    interface Model extends IModel {
        Observable<BaseResponse<BaseListResponse<PushMsgChildEntity>>> getPushList(int page);
    }
}
