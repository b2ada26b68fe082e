/*
 * Declares the screen and data sides of a detail page that lists comments, sends likes and
 * collects zones. The Model exposes six RxJava calls, and both overloads of getNewsCommentList
 * resolve to a ReportCommentComplexEntity, the type that showCommentList takes. The like call's
 * BaseResponse<Boolean> is the same type handleSupport receives. The collect result reaches the
 * View as an id and a flag rather than a response wrapper.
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
import net.dravator.mainclient.mvp.model.entity.news.param.ZoneIdParam;

public interface ShortPlayDetailContract {

    /**
     * handleSupport receives the whole response wrapper rather than the Boolean inside it, so
     * unwrapping is left to the View.
     */
    interface View extends IView {

        /**
         * 渲染
         * 展示评论列表
         *
         * @param commentListEntity
         */
        void showCommentList(ReportCommentComplexEntity commentListEntity);

        /**
         * 收藏完成，更新ui
         * @param id
         * @param isCollect
         */
        void handleCollect(long id, boolean isCollect);

        /**
         * 点赞的回到渲染
         *
         * @param t
         */
        void handleSupport(BaseResponse<Boolean> t);
    }

    /**
     * The two getNewsCommentList overloads differ only in taking a request object or a plain id
     * string, and both produce the same result type.
     */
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
         *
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
         * 新闻点赞
         *
         * @param param
         * @return
         */
        Observable<BaseResponse<Boolean>> support(NewsIdParam param);

        /**
         * Answers with a NavChildEntity inside the usual BaseResponse; no View callback in this
         * contract takes that type.
         */
        Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter columnOrderReqParamter);

        /**
         * 收藏
         *
         * @param zoneIdParam
         * @return
         */
        Observable<BaseResponse<Boolean>> zoneCollect(ZoneIdParam zoneIdParam);
    }
}
