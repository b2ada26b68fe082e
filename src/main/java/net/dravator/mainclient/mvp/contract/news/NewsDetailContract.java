/*
 * Defines a news detail screen: hand-shot photo details, comments, old-style and H5 details,
 * static and equity details, a focus action, a read-status report and a local love table. Remote
 * calls yield Observables of BaseResponse, but the three love-table calls yield bare List, Integer
 * and Long values with no envelope. Some View handlers take full envelopes
 * (handleHandPhotoNewsDetail, handleFocus), while the rest take unwrapped payloads.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootDingParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootNewsDetailParam;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.param.H5newsDetailParam;
import net.dravator.mainclient.mvp.model.entity.sqlite.LoveSqliteBean;

public interface NewsDetailContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handleHandPhotoNewsDetail(BaseResponse<HandShootNewsDetailEntity> handShootNewsDetailEntityBaseResponse);

        void showCommentList(ReportCommentComplexEntity reportCommentComplexEntity);

        void handleGetNewsDetail(String newsDetail);//老接口详情页

        /**
         * Named like a getter, but it is a void View method that receives the H5 detail, which is
         * the payload of getH5newsDetail.
         */
        void getNewsDetail(NewsDetail_h5_static_entity newsDetailEntity);//h5详情页

        void handleFocus(BaseResponse<Boolean> focus);

        void handleReadNewsStatus(String url);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
         Observable<BaseResponse<HandShootNewsDetailEntity>> getHandPhotoNewsDetail(HandShootNewsDetailParam param);

        Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(CommentListRequestParam requestParam);//评论列表

        Observable<BaseResponse<String>> getNewsCommentListIndex(String timestamp);

        /**
         * Overloads the CommentListRequestParam version, so a call with a bare null argument is
         * ambiguous and will not compile.
         */
        Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(String timestamp);

        Observable<BaseResponse<String>> getNewsDetail(String timestamp);//老接口详情页

        Observable<BaseResponse<Boolean>> focus(HandShootDingParam id);

        Observable<BaseResponse<NewsDetail_h5_static_entity>> getH5newsDetail(H5newsDetailParam param);

        /**
         * Takes a url, while the old-style getNewsDetail takes a timestamp. Both yield a String
         * payload, the type that handleGetNewsDetail accepts.
         */
        Observable<BaseResponse<String>> getStaticNewsDetail(String url);

        Observable<BaseResponse<String>> readNewsStatus(String newsId, String userId, int newType);

        Observable<BaseResponse<String>> getEquityNewsDetail(String id);//权益详情

        /**
         * Returns a list, so zero, one or several rows may come back for one id and love type.
         */
        Observable<List<LoveSqliteBean>> queryLoveStatusByDocid(String wallpaperId, int loveType);//查询本地表

        Observable<Integer> delLoveStatus(LoveSqliteBean sqliteBean);//删除本地表

        Observable<Long> saveLoveStatus(LoveSqliteBean sqliteBean);//保存本地表

    }
}
