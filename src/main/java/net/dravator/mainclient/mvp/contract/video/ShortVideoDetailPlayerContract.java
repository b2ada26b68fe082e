/*
 * Declares the View and Model for a short-video player page. The Model offers five RxJava calls
 * covering comments, the first comment entry, column ordering and likes. The View renders the
 * comment entity and the raw like response. It shares its comment and like signatures with the
 * short-play detail contract but has no collect call.
 */
package net.dravator.mainclient.mvp.contract.video;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;

public interface ShortVideoDetailPlayerContract {

    interface View extends IView {
        /**
         * 展示评论列表
         *
         * @param commentListEntity
         */
        void showCommentList(ReportCommentComplexEntity commentListEntity);

        /**
         * Takes the whole BaseResponse from the Model's support call rather than the unwrapped
         * Boolean.
         */
        void handleSupport(BaseResponse<Boolean> t);
    }

    interface Model extends IModel {
        /**
         * 请求评论列表
         *
         * @param newscommentListIndex
         * @return
         */
        Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(CommentListRequestParam newscommentListIndex);
        /**
         * 热点列表
         * @param newId
         * @return
         */

        Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(String newId);

        /**
         * 评论列表第一条数据
         *
         * @param newkId
         * @return
         */
        Observable<BaseResponse<String>> getNewsCommentListIndex(String newkId);

        /**
         * Same signature as the short-play contract's orderColumns; nothing in this View consumes
         * its NavChildEntity.
         */
        Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter columnOrderReqParamter);

        /**
         * 点赞
         *
         * @param param
         * @return
         */
        Observable<BaseResponse<Boolean>> support(NewsIdParam param);
    }
}
