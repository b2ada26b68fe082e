/*
 * Holds one comment request that is waiting to be sent, and opens bottom comment bars for news
 * detail and news list items. Both bar-opening methods clear any pending request first; the
 * pending request is set through setPendingComment and sent by submitComment, which then clears
 * it. The request is sent through the Retrofit UserInteractiveService on an IO thread, with
 * results delivered on the main thread, and failures go to the app-wide RxErrorHandler. The
 * response body itself is ignored.
 */
package net.dravator.mainclient.mvp.tools.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.UserInteractiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentAddRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

public class CommentSubmitHelper {


    /**
     * Static, so one pending request is shared by every caller in the process; a later
     * setPendingComment overwrites an earlier one that was not yet submitted.
     */
    private static CommentAddRequestParam pendingComment;


    /**
     * 添加评论
     */
    public static void submitComment() {
        // A null request or one with empty content is dropped and cleared rather than sent.
        if (pendingComment == null || TextUtils.isEmpty(pendingComment.getContent())) {
            pendingComment = null;
            return;
        }
        // The request argument is read at call time, so clearing the field afterwards does not
        // affect the request in flight. subscribeOn(io) nearest the source runs the network call;
        // the later subscribeOn(mainThread) puts doOnSubscribe on the main thread.
        // RetryWithDelay(2, 1) re-subscribes after an error, up to 2 retries and 1 second apart,
        // before the error reaches the subscriber.
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(UserInteractiveService.class)
                .addComment(pendingComment)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubmitSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onSubmitFinally())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(MainApplication.getInstance().getAppComponent().rxErrorHandler()) {

                    @Override
                    public void onNext(@NonNull BaseResponse response) {

                    }
                });
        // Runs right after subscribing, not after the response, so the next submitComment needs a
        // new setPendingComment.
        pendingComment = null;
    }

    private static void onSubmitSubscribe(Disposable disposable) throws Exception {
    }

    private static void onSubmitFinally() throws Exception {
    }

    /**
     * Null-safe wrapper that reuses the button's own click handler.
     */
    private static void clickView(TextView view) {
        if (view != null) {
            view.performClick();
        }
    }

    /**
     * Stores the request that the next submitComment call will send.
     */
    public static void setPendingComment(CommentAddRequestParam requestParam) {
        pendingComment = requestParam;
    }

    /**
     * Does nothing unless the context is an Activity and the entity is non-null; the given H5 vote
     * callback becomes the bar's submit hook.
     */
    public static void showVoteCommentBar(Context context, NewsDetailEntity entity, CommentBottomBar.SubmitVoteH5Callback callback) {
        if (context instanceof Activity) {
            if (entity != null) {
                pendingComment = null;
                CommentBottomBar commentBottomBar = new CommentBottomBar(context);
                commentBottomBar.show(entity, CommentBottomBar.DetailShowType.NEWS_VOTE_TYPE);
                commentBottomBar.setSubmitVoteH5(callback);
                commentBottomBar.showCommentView("请输入您的其他想法");
            }
        }
    }

    /**
     * Only the id of the list item is carried over; the bar receives a fresh NewsDetailEntity
     * whose other fields keep their defaults.
     */
    public static void showNewsCommentBar(Context context, NewsEntity entity, TextView commentBtn) {
        if (context instanceof Activity) {
            if (entity != null) {
                pendingComment = null;
                CommentBottomBar commentBottomBar = new CommentBottomBar(context);
                NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
                newsDetailEntity.setId(entity.getId());
                commentBottomBar.show(newsDetailEntity, CommentBottomBar.DetailShowType.NEWS_VOTE_TYPE);
                // On submit the bar triggers a click on commentBtn, so the list item's existing
                // comment action runs; a null button makes this a no-op.
                commentBottomBar.setSubmitVote(() -> clickView(commentBtn));
                commentBottomBar.showCommentView("请输入您的其他想法");
            }
        }
    }
}
