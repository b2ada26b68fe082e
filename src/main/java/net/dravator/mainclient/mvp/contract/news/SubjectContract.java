/*
 * Declares the calls and callbacks for a subject news screen. The Model returns RxJava Observables
 * wrapped in BaseResponse for subject content fetched by count, by type and video duration, or by
 * id as index or JSON, and also for favoriting a news item and fetching an H5 detail. The View
 * receives either whole responses or unwrapped payloads.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubjectEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.model.entity.news.param.H5newsDetailParam;

public interface SubjectContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Receives the whole BaseResponse envelope rather than only the SubjectEntity inside it.
         */
        void handleSubjectNews(BaseResponse<SubjectEntity> subjectBaseResponse);

        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map);

        void handleStoreNews(BaseResponse baseResponse);

        void handleNewsDetail(NewsDetail_h5_static_entity newsDetail);
    }


    interface Model extends IModel {
        Observable<BaseResponse<SubjectEntity>> getSubjectNews(int count);

        Observable<BaseResponse<SubjectEntity>> getSubjectFastNews(int type, int videoDuration);

        /**
         * Unlike the other subject calls, the payload here is typed only as Object.
         */
        Observable<BaseResponse<Object>> getSubjectIndex(String id);

        Observable<BaseResponse<SubjectEntity>> getSubjectJson(String id);

        /**
         * Returns a raw BaseResponse, so the payload is untyped, matching the raw type that
         * handleStoreNews accepts.
         */
        Observable<BaseResponse> storeNews(CollectionParam collectionParam);

        Observable<BaseResponse<NewsDetail_h5_static_entity>> getNewsDetail(H5newsDetailParam H5newsDetailParam);
    }
}
