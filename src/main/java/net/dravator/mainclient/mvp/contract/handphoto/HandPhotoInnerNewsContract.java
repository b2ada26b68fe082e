/*
 * Defines four list feeds that share one item type, HandShootListNewsEntiy: home, local, hot and
 * energy. Each model method emits a BaseResponse wrapping a paged BaseListResponse, and each has a
 * matching view method that takes the bare list. Home and local use their own parameter classes,
 * whereas hot and energy both take HandPhotoHotParam.
 */
package net.dravator.mainclient.mvp.contract.handphoto;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoHotParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootListNewsEntiy;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootListNewsParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootLocalNewsParam;

public interface HandPhotoInnerNewsContract {

    interface View extends IView {
        /**
         * All four view callbacks have the same signature, so the caller picks the callback by the
         * request it issued, not by the data type.
         */
        void handHomeListNews(List<HandShootListNewsEntiy> listNewsEntiies);

        void handShootLocalNews(List<HandShootListNewsEntiy> listNewsEntiies);

        void handShootHotNews(List<HandShootListNewsEntiy> listNewsEntiies);

        void handEnergyNews(List<HandShootListNewsEntiy> listNewsEntiies);
    }

    /**
     * Model 层定义接口,外部只需关心model返回的数据,className无需关心
     */
    interface Model extends IModel {
        Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getHomeListNews(HandShootListNewsParam listNewsParam);

        Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getHandShootLocalNews(HandShootLocalNewsParam listNewsParam);

        /**
         * Shares HandPhotoHotParam with getEnergyNews, so a change to that class affects both
         * requests.
         */
        Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getHotNews(HandPhotoHotParam param);

        Observable<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>> getEnergyNews(HandPhotoHotParam param);
    }
}
