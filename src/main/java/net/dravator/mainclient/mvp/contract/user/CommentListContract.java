/*
 * Defines comment lists for live items, news and solicitations, with the actions on them. The
 * model loads comments by request object or by string, loads replies and per-comment support
 * counts, and sends likes, collection likes, new comments and complaints. The view has matching
 * callbacks for lists, replies, support counts and each action's result. It also gets a
 * comment-state callback and locally stored like state as LoveSqliteBean rows.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.CollectCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentAddRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListCollectionParam;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ComplaintRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionsSupportParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsStaticInfoParam;
import net.dravator.mainclient.mvp.model.entity.sqlite.LoveSqliteBean;
import net.dravator.mainclient.mvp.model.entity.user.LoveAddParam;

public interface CommentListContract {

    interface View extends IView {

        /**
         * Receives a plain List, while live comments arrive that way and news comments arrive in a
         * ReportCommentComplexEntity, so news lists must be taken out of that wrapper first.
         */
        void showCommentList(List<ReportCommentEntity> reportCommentEntities);

        void showReplyCommentList(List<ReportCommentEntity> reportCommentEntities);

        /**
         * Gets only a boolean, so any response body from addLove or addCollectionLove is not
         * passed on.
         */
        void handleAddSupport(boolean isAdd);

        /**
         * Gets the raw BaseResponse from addComment.
         */
        void handleAddComment(BaseResponse commentStatusResultEntity);

        /**
         * Receives the news item's comment-support switch and support type.
         */
        void handCommentState(int  disableCommentSupport, int supportType);

        void showComplaintSuccess(String message);

        /**
         * Carries the loveId of the new like as a long alongside the message.
         */
        void showLoveSuccess(String message, long loveId);

        /**
         * Takes local database rows, not a server response, so it has no matching model call here.
         */
        void showLoveStateList(List<LoveSqliteBean> list);

        /**
         * The map type matches getNewsCommentSupport's data, so its result can be passed straight
         * through: String keys to long counts.
         */
        void handleSupport(Map<String, Long> countMap);

        /**
         * Unlike showCommentList, this callback carries a flag that is true when the list is
         * non-empty.
         */
        void showCollectionResult(List<ReportCommentEntity> reportCommentEntities, boolean hasRecords);

    }


    interface Model extends IModel {
        /**
         * Both like calls return a raw BaseResponse; this one takes LoveAddParam and
         * addCollectionLove takes CollectionsSupportParam.
         */
        Observable<BaseResponse> addLove(LoveAddParam loveAddParam);


        Observable<BaseResponse> addCollectionLove(CollectionsSupportParam param);

        Observable<BaseResponse> addComment(CommentAddRequestParam requestParamParm);

        /**
         * Takes a ComplaintRequestParam; the response text can feed showComplaintSuccess.
         */
        Observable<BaseResponse> commentcomplaint(ComplaintRequestParam addReplyParam);

        /**
         * Shares CommentListRequestParam with getNewsCommentList and getReplyCommentList, but
         * emits a plain List where news comments emit a ReportCommentComplexEntity.
         */
        Observable<BaseResponse<List<ReportCommentEntity>>> getLiveCommentList(CommentListRequestParam param);

        Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(CommentListRequestParam param);
        /**
         * Overload that takes a String instead of a request object and emits the same
         * ReportCommentComplexEntity.
         */
        Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(String param);
        /**
         * Takes a timestamp and emits a String, in the same style as the other timestamp calls.
         */
        Observable<BaseResponse<String>> getNewsCommentListIndex(String timestamp);

        Observable<BaseResponse<List<ReportCommentEntity>>> getReplyCommentList(CommentListRequestParam param);

        /**
         * Uses its own parameter class and emits a CollectCommentComplexEntity, which leads to
         * showCollectionResult.
         */
        Observable<BaseResponse<CollectCommentComplexEntity>> getSolicitationCommentList(CommentListCollectionParam param);

        Observable<BaseResponse<Map<String, Long>>> getNewsCommentSupport(NewsStaticInfoParam param);

    }

}
