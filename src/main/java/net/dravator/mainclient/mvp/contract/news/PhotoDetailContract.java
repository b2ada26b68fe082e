/*
 * Defines a photo gallery detail screen: photo detail, news detail, storing a news item, adding a
 * comment and ordering columns. The Model returns Observables of BaseResponse. handlePhotoDetail,
 * handleStoreNews, handleAddComment and handleOrderColumn take the full envelope, while
 * handleNewsDetail takes the unwrapped H5 entity.
 */
package net.dravator.mainclient.mvp.contract.news;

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

public interface PhotoDetailContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handlePhotoDetail(BaseResponse<PictureDetailBean> pictureDetailBeanBaseResponse);

        void handleNewsDetail(NewsDetail_h5_static_entity newsDetail_h5_static_entity);

        /**
         * Takes a raw BaseResponse, the same type storeNews yields, so the payload type is
         * unchecked and reading its data needs a cast.
         */
        void handleStoreNews(BaseResponse baseResponse);

        void handleAddComment(BaseResponse baseResponse);

        void handleOrderColumn(BaseResponse<NavChildEntity> baseResponse);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<PictureDetailBean>> getPhotoDetail(PictureDetailRequestParmater parmater);//图集详情

        Observable<BaseResponse<NewsDetail_h5_static_entity>> getNewsDetail(H5newsDetailParam param);//新闻详情

        Observable<BaseResponse> storeNews(CollectionParam paramater);//收藏新闻

        /**
         * Like storeNews, returns a raw BaseResponse, so the compiler checks nothing about the
         * payload it carries.
         */
        Observable<BaseResponse> addComment(CommentAddRequestParam paramater);//增加评论

        Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter params);

    }
}
