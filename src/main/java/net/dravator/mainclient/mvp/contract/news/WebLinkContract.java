/*
 * Declares the calls and callbacks for a web link screen that can also load book, live and H5 news
 * data. The Model exposes RxJava Observables wrapped in BaseResponse for a web URL, a book by
 * numeric id, live info by id (as JSON or index) or by request param, and an H5 news detail. The
 * View takes the web URL and the book unwrapped, and the live and H5 results as whole responses.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.WebUrlBean;
import net.dravator.mainclient.mvp.model.entity.news.param.H5newsDetailParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ThirdWebReqParam;

public interface WebLinkContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handleWebUrl(WebUrlBean webUrlBean);

        /**
         * Takes the BookDetail together with a separate success flag instead of the BaseResponse
         * envelope.
         */
        void handleBookDetail(BookDetail object, boolean success);

        void handleLiveBaseInfo(BaseResponse<LiveMainEntity> newsEntity);

        void handleH5newsDetail(BaseResponse<NewsDetail_h5_static_entity> newsDetail_h5_static_entityBaseResponse);
    }


    interface Model extends IModel {
        Observable<BaseResponse<WebUrlBean>> getWebUrl(ThirdWebReqParam ThirdWebReqParam);

        Observable<BaseResponse<BookDetail>> getBookDetail(long id);

        Observable<BaseResponse<LiveMainEntity>> liveBaseInfoJson(String liveId);

        /**
         * Unlike the JSON and param variants, the index call yields only a String payload, not a
         * LiveMainEntity.
         */
        Observable<BaseResponse<String>> liveBaseInfoIndex(String liveId);

        Observable<BaseResponse<LiveMainEntity>> liveBaseInfo(ReportListRequestParam reportListRequestParam);

        Observable<BaseResponse<NewsDetail_h5_static_entity>> getH5newsDetail(H5newsDetailParam H5newsDetailParam);
    }
}
