/*
 * Covers five actions for a picture detail: loading the picture detail, loading an H5 static news
 * detail, ordering a column, storing a news item and adding a comment. Each model method takes its
 * own parameter object and emits a BaseResponse. The view receives four of these results as the
 * whole BaseResponse. Only handleNewsDetail gets the unwrapped entity.
 */
package net.dravator.mainclient.mvp.contract.handphoto;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentAddRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.news.param.H5newsDetailParam;
import net.dravator.mainclient.mvp.model.entity.picture.PictureDetailBean;
import net.dravator.mainclient.mvp.model.entity.picture.paramter.PictureDetailRequestParmater;

public interface HandPhotoPictureDetailContract {

    interface View extends IView {
        void handlePhotoDetail(BaseResponse<PictureDetailBean> entity);

        void handleNewsDetail(NewsDetail_h5_static_entity entity);

        void handleOrderColumn(BaseResponse<NavChildEntity> entity);

        /**
         * Takes a raw BaseResponse with no type argument, so only the wrapper itself is available
         * here, not a typed payload.
         */
        void handleStoreNews(BaseResponse entity);

        void handleAddComment(BaseResponse entity);

    }

    /**
     * Model 层定义接口,外部只需关心model返回的数据,className无需关心
     */
    interface Model extends IModel {
        Observable<BaseResponse<PictureDetailBean>> getPhotoDetail(PictureDetailRequestParmater parmater);

        /**
         * Its BaseResponse is unwrapped before handleNewsDetail, unlike the other four results.
         */
        Observable<BaseResponse<NewsDetail_h5_static_entity>> getNewsDetail(H5newsDetailParam parmater);

        Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter parmater);

        Observable<BaseResponse> storeNews(CollectionParam param);

        Observable<BaseResponse> addComment(CommentAddRequestParam param);
    }
}
