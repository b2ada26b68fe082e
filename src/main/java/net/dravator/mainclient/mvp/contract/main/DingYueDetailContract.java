/*
 * Declares the Model calls behind a subscription detail list (loading its news, supporting a news
 * item and switching push delivery) together with the View callbacks for each result.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.attention.AccountPushToggleParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnNewsListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ColumnListReqParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;

public interface DingYueDetailContract {

    interface Model extends IModel {
        Observable<BaseResponse<ColumnNewsListEntity>> getDingYueNewsList(ColumnListReqParam param);
        Observable<BaseResponse<Boolean>> support(NewsIdParam param);

        /**
         * 订阅消息是否接收推送
         */
        Observable<BaseResponse> setPushToggle(AccountPushToggleParam param);
    }

    interface View extends IView {
        void handleDingYueNewsList(BaseResponse<ColumnNewsListEntity> data);
        /**
         * The map is keyed by String, and no Model method in this contract returns a
         * NewsStaticInfoEntity map.
         */
        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map);
        /**
         * Receives the untyped BaseResponse from setPushToggle together with a status flag and an
         * id, which the response type itself does not carry.
         */
        void handleSetPushToggle(BaseResponse response, boolean status, String id);
        void handleSupport(BaseResponse<Boolean> data);
    }

}
