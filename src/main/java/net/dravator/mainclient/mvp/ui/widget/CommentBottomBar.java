/*
 * Bottom action bar for detail screens that holds the comment entry, a comment-list link, share,
 * favorite, like and "more" buttons, and serves as the View for the user-interaction presenter.
 * Callers pick a DetailShowType and pass the article to a show(...) overload. That overload builds
 * the comment request, reads comment permission and favorite state in setNewsDetail, then sets
 * button visibility per type in showCommentBarForStyle. Tapping the entry adds a
 * UICommentInputView overlay to the Activity, and its onSend routes text to the presenter or a
 * vote callback. Results come back through the handle* methods.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.tencent.smtt.sdk.WebView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import report.ChatNavigator;
import net.dravator.liveplayer.view.FlowLikeView;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.mvp.contract.user.UserInteractiveContract;
import net.dravator.mainclient.mvp.model.data.user.UserInteractiveModel;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerListRequestParm;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentAddRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.JornerReplyQuestionParm;
import net.dravator.mainclient.mvp.model.entity.news.CollectionDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.CollectionEvent;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.event.SignalEvent16;
import net.dravator.mainclient.mvp.model.event.StringPairEvent;
import net.dravator.mainclient.mvp.presenter.user.UserInteractivePresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.business.StatusFlagHelper;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.view.CommentSubmitHelper;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 视频详情页等评论条
 */
public class CommentBottomBar extends FrameLayout implements View.OnClickListener, UserInteractiveContract.View {

    private static final String TAG = "CommentBottomBar";
    /**
     * View references assigned from the inflated view_comment_bar layout in init; the chainable
     * setters and visibility toggles below write to them directly.
     */
    private RelativeLayout rlBottomWrapper;
    private LinearLayout llAllIconWrapper;
    private ImageView ibtnSkipToComment;
    private TextView tvCommentNum;
    private ImageView ibtnCollection;
    private ImageView ibtnShare;
    private ImageView ibtnAddLove;

    private RelativeLayout llCommentMore;
    private LinearLayout llCommentInputLayout;
    private LinearLayout llCollection;
    private LinearLayout llShare;
    private LinearLayout llAddLove;
    private LinearLayout llOperateMore;
    private TextView tvAddLove;
    private ImageView mIvBack;
    View mTopShadow;

    /**
     * Constructor context. init, the share dialogs and the like animation cast it to Activity, so
     * the bar has to be created with an Activity context or those casts throw ClassCastException.
     */
    private Context context;
    /**
     * Local favorite state. setNewsDetail loads it from StatusFlagHelper, and handleStoreNews
     * flips it only after a successful reply. performCollection reads it to choose between the add
     * and cancel requests.
     */
    private boolean hasCollection;
    private NewsDetailEntity detailEntity;//文章详情，用于分享
    /**
     * 文章类型，由外界通过setNewsEntity方法传入
     */
    private NewsEntity newsEntity;
    /**
     * Input overlay, created on demand by showCommentView. Setting it back to null releases it, so
     * the next showCommentView builds and attaches a new one with the current status-bar and
     * keyboard flags.
     */
    private UICommentInputView uiCommentView;
    /**
     * Request object reused for every comment. initCommAddParameter fills doc id, doc type and
     * live id, send_comment fills content and parent id, and handleAddComment clears those last
     * two after a success.
     */
    private CommentAddRequestParam commentParam;

    /**
     * Built in init with this bar as its view, so every request it sends reports back through the
     * handle* methods of this class.
     */
    private UserInteractivePresenter presenter;
    /**
     * Full-screen MATCH_PARENT params used when the input overlay is attached to the Activity
     * content.
     */
    private ViewGroup.LayoutParams params;
    /**
     * Share dialog, created on the first share call and reused after that; setDialog can swap it
     * from outside.
     */
    private ShareBoardDialog dialog;

    /**
     * These limits reach the input view through limitSendCount: 120 for comments and for answers
     * to questions, 60 for questions to reporters.
     */
    public static final int COMMENT_MAX_LENGTH = 120;
    public static final int REPLY_Q_MAX_LENGTH = 120;
    public static final int ASK_Q_MAX_LENGTH = 60;

    //提问
    private AskJornerListRequestParm mAskQuestionParam = null;
    /**
     * Works with mAskQuestionParam. While either one is non-null, onSend sends the typed text
     * through send_ask_quesiton instead of as a comment. Each is set to null again when its
     * request succeeds.
     */
    private JornerReplyQuestionParm mReplyQuestionParam = null;

    /**
     * Set by setChatReplayMode. When chat reply mode is on, tapping the entry replies to this
     * comment instead of opening a top-level comment.
     */
    private ReportCommentEntity reportCommentEntityFromOut;

    /**
     * 输入场景与上一次相同时为0，切换场景时为1
     */
    private int uiCommentShowFlag = 0;
    /**
     * Last scene key passed to checkInputFlag. It starts as "showCommentView", so the first plain
     * comment open counts as the same scene and yields flag 0.
     */
    private String uiInputRecord = "showCommentView";

    private CommentActionStateCallback onCommentActionStateCallback;
    private OperateActionMoreCallback onOperateActionMoreCallback;

    /**
     * Floating hearts view. It is created and added to the Activity content on the first like tap,
     * and reused for every later tap.
     */
    private FlowLikeView flowLikeView;
    /**
     * Live id sent with live and reporter comments; set by initCommAddParameter and passed along
     * when the comment list opens for reporter pages.
     */
    private String liveId;//所属的直播ID

    private HandShootNewsDetailEntity handShootNewsDetailEntity;

    /**
     * Told when the input overlay shows, hides or is cancelled.
     */
    StateListener stateListener;

    /**
     * Integer.MIN_VALUE means "not captured yet". init records the bar height and the two bottom
     * margins when their layout params exist. setBottomSafeInset adds the inset to these bases, so
     * calling it twice with 24 gives base+24, not base+48.
     */
    private int baseBarHeight = Integer.MIN_VALUE;
    private int baseWrapperBottomMargin = Integer.MIN_VALUE;
    private int baseShadowBottomMargin = Integer.MIN_VALUE;

    /**
     * Called after a comment succeeds in handleAddComment or a question succeeds in
     * handleAddAskQuestionSuccess. A successful answer does not call it.
     */
    public interface CommentActionStateCallback {
        void onCommentSuccess();
    }

    /**
     * Invoked when the "more" button is tapped, after the fast double-click filter in onClick.
     */
    public interface OperateActionMoreCallback {
        void onOperateAction();
    }

    public void setOnCommentActionStateCallback(CommentActionStateCallback onCommentActionStateCallback) {
        this.onCommentActionStateCallback = onCommentActionStateCallback;
    }

    public CommentActionStateCallback getOnCommentActionStateCallback() {
        return onCommentActionStateCallback;
    }

    public void setOnOperateActionMoreCallback(OperateActionMoreCallback callback){
        this.onOperateActionMoreCallback=callback;
    }

    public OperateActionMoreCallback getOnOperateActionMoreCallback() {
        return onOperateActionMoreCallback;
    }

    /**
     * The loading, message, launch and kill hooks of the presenter's View contract are left empty;
     * the handle* methods below show their own toasts.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void noMoreData(boolean isNoMore) {
        // Keeps the contract's default behaviour for paging, which this bar does not use.
        UserInteractiveContract.View.super.noMoreData(isNoMore);
    }

    @Override
    public void handlePvs(long pvs, String id) {
        // Page views are not shown in the bottom bar.
    }

    /**
     * Result of presenter.addComment. There are three outcomes: success commits the text and
     * clears the request, a failure response shows its message or a fallback, and a null response
     * shows the network error string.
     */
    @Override
    public void handleAddComment(BaseResponse response) {

        if (response != null && response.isSuccess()) {

            if (uiCommentView != null) {
                uiCommentView.commitContent();
                // Live and reporter pages set this flag on open. After a success the overlay is
                // dropped, and a StringPairEvent tagged "LiveVideoDetailActivity" carries the sent
                // text to listeners.
                if (mIsReleaseDigOnHide) {
                    mIsReleaseDigOnHide = false;
                    uiCommentView = null;
                    StringPairEvent first = new StringPairEvent("LiveVideoDetailActivity");
                    // This reads the content before the reset below. If the order were swapped,
                    // the event would carry an empty string.
                    if(commentParam!=null) {
                        first.setFirst(commentParam.getContent());
                    }
                    EventBus.getDefault().post(first);
                }
            }

            if(commentParam!=null) {
                // Clears parent id and content so the next send starts as a top-level comment and
                // not a reply to the previous parent.
                commentParam.setPcomId(0L);//置0
                commentParam.setContent("");
            }
            // Vote pages submit comments along with a vote, so the server message is not shown
            // there.
            if (showType != DetailShowType.NEWS_VOTE_TYPE) {
                HToast.show(response.getMessage());
            }
            if (showType == DetailShowType.HAND_PHOTO_TYPE) {
                //需要刷新数量
                EventBus.getDefault().post(new SignalEvent16());
            }
            if (onCommentActionStateCallback != null) {
                onCommentActionStateCallback.onCommentSuccess();
            }
            // Returns the length limit to its default so a 60-character question limit does not
            // carry over to the next comment.
            resetCommmentTxtLimit();
        } else if (response != null) {

            // A failure with an empty message falls back to the generic send-failed string.
            if (TextUtils.isEmpty(response.getMessage())) {
                HToast.show(R.string.tips_send_comment_fail);
            } else {
                HToast.show(response.getMessage());
            }

        } else {
            HToast.show(R.string.network_not_geili);
        }
    }

    @Override
    public void handleAddAskQuestionSuccess() {
        // Success for send_ask_quesiton's ask request. Clearing mAskQuestionParam makes the next
        // onSend take the ordinary comment path again.
        if (uiCommentView != null) {
            uiCommentView.commitContent();
        }
        if (onCommentActionStateCallback != null) {
            onCommentActionStateCallback.onCommentSuccess();
        }
        HToast.show("提问提交成功");
        mAskQuestionParam = null;
        resetCommmentTxtLimit();
    }

    @Override
    public void handleAnswerQuestionSuccess() {
        // Success for an answer. Unlike the ask path, it does not notify
        // onCommentActionStateCallback or reset the length limit.
        if (uiCommentView != null) {
            uiCommentView.commitContent();
        }
        HToast.show(R.string.tips_answer_question_succ);
        mReplyQuestionParam = null;
    }

    @Override
    public void handleSupportCount(long number) {

    }

    @Override
    public void handleLiveBaseInfo(BaseResponse<LiveMainEntity> data) {

    }

    @Override
    public void handleAddLove(BaseResponse response) {
    }

    @Override
    public void handleAddSupport(boolean data) {

    }

    @Override
    public void handlerAppointAdd(boolean data) {

    }

    @Override
    public void handleStoreNews(BaseResponse response) {
        // Favorite state flips only here, after the server confirms. For example, false becomes
        // true, the red icon is shown, the flag is saved with reporting on, the "saved" toast
        // appears and the collection page is notified.
        if (response != null && response.isSuccess()) {
            hasCollection = !hasCollection;
            setHasCollection(hasCollection);
            if (hasCollection) {
                HToast.show(R.string.save_success);
            } else {
                HToast.show(R.string.cancle_save_success);
            }
            notifyCollectionPage();
        } else {
            HToast.show(R.string.operation_fail);
        }
    }

    /**
     * 通知收藏页面收藏状态变化
     */
    private void notifyCollectionPage() {
        // Reads detailEntity directly. The store request that leads here is sent by
        // performCollection only after its null check on detailEntity.
        CollectionEvent event = new CollectionEvent();
        event.setHasCollection(hasCollection);
        event.setNewsId(detailEntity.getId());
        event.setNewsType(detailEntity.getNewstype());
        EventBus.getDefault().post(event);
    }

    public CommentBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public CommentBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // init runs after super, so the layout is inflated, the presenter exists and the bar is
        // INVISIBLE once construction finishes.
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public int getCollectionResId() {
        // -1 means no custom unfavorited icon; setHasCollection then uses the default black or the
        // photo branch's white icon.
        return collectionResId;
    }

    public void setCollectionResId(int collectionResId) {
        this.collectionResId = collectionResId;
    }

    /**
     * These setters change a single view at once and return this, so several can be chained after
     * construction.
     */
    public CommentBottomBar setSkipToCommentBtnIcon(@DrawableRes int resId) {
        ibtnSkipToComment.setImageResource(resId);
        return this;
    }

    public CommentBottomBar setBgRes(int resId) {
        rlBottomWrapper.setBackgroundResource(resId);
        return this;
    }

    public CommentBottomBar setBgResColor(@ColorInt int colorInt) {
        rlBottomWrapper.setBackgroundColor(colorInt);
        return this;
    }

    public CommentBottomBar setShareBtnIcon(@DrawableRes int resId) {
        ibtnShare.setImageResource(resId);
        return this;
    }

    public CommentBottomBar setAddLoveBtnIcon(@DrawableRes int resId) {
        ibtnAddLove.setImageResource(resId);
        return this;
    }

    public CommentBottomBar setBackResId(@DrawableRes int resId) {
        // A resId of 0 keeps whatever back icon the layout already has.
        if (resId != 0) {
            mIvBack.setImageResource(resId);
        }
        return this;
    }

    public CommentBottomBar setCollectionBtnIcon(@DrawableRes int resId) {
        ibtnCollection.setImageResource(resId);
        return this;
    }

    public CommentBottomBar setComentInputIcon(@ColorInt int colorInt) {
        // Sets the text color of tvCommentInput and returns this for chaining.
        tvCommentInput.setTextColor(colorInt);
        return this;
    }

    /**
     * 因为需要知道收藏状态，所以一定要保持该函数的调用
     *
     * @param entity
     */
    public void setNewsDetail(NewsDetailEntity entity) {
        // Order matters: the fields set here (isEquity, allowComment, support count, favorite
        // state) are read later by showCommentBarForStyle and onClick.
        detailEntity = entity;
        isEquity = detailEntity.getIsEquity() == 1;
        // Comments are allowed only when the article has a comment status and that status is not
        // the close value of PublishCheckMode; a null status counts as not allowed.
        allowComment = detailEntity != null && detailEntity.getCommentStatus() != null && !CommentEnums.PublishCheckMode.close.getValue().equals(detailEntity.getCommentStatus());
        // App-wide comment switch from the cached config. A missing config is treated as allowing
        // comments.
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.getInstance());
        boolean allow;
        if(appConfig!=null){
            allow=appConfig.allowComment();
        }else{
            allow=true;
        }
        // When either switch is off, the input and the comment-list link become INVISIBLE and keep
        // their space. Member articles hide the whole bar with GONE instead.
        if (!allowComment || !allow) {
            if(isEquity){
                hide();
            }
            llCommentInputLayout.setVisibility(View.INVISIBLE);
            llCommentMore.setVisibility(View.INVISIBLE);
        }
        if (detailEntity != null) {
            currentSupportCount = detailEntity.getSupportcount();
        }
        //添加点赞次数
        setSupportCountText(currentSupportCount);
        if(detailEntity!=null&&detailEntity.getComment()!=null) {
            String commentStr = detailEntity.getComment();
            if(allowComment){//是否有评论权限
                // The comment badge shows only for a non-empty count other than "0". Counts longer
                // than two characters get the wide board background, so "99" uses the circle and
                // "100" uses the board.
                if (!TextUtils.isEmpty(commentStr) && !commentStr.equals("0")) {
                    tvCommentNum.setVisibility(View.VISIBLE);
                    String comment = entity.getComment();
                    if(!TextUtils.isEmpty(comment)&&comment.length()>2){
                        tvCommentNum.setBackground(context.getResources().getDrawable(R.drawable.shape_comment_board));
                    }else {
                        tvCommentNum.setBackground(context.getResources().getDrawable(R.drawable.shape_comment_circle));
                    }
                    // Every ".0" is removed before display, so a server value of "3.0" is shown as
                    // "3".
                    if(comment.contains(".0")) comment = comment.replace(".0", "");
                    tvCommentNum.setText(comment);
                } else {
                    tvCommentNum.setVisibility(View.GONE);
                }
            }else{
                tvCommentNum.setVisibility(View.GONE);
            }
        }else{
            tvCommentNum.setVisibility(View.GONE);
        }
        // Favorite state comes from the locally stored flag for this article id, and the icon
        // update passes report=false so opening a page does not send a report.
        hasCollection = StatusFlagHelper.isFlagSet(context, detailEntity == null ? null : detailEntity.getId());
        setHasCollection(hasCollection, false);
    }

    public void setHasCollection(boolean hasCollection) {
        setHasCollection(hasCollection, true);
    }

    /**
     * Updates the favorite icon and saves the flag through StatusFlagHelper: 1 when favorited, 0
     * when not. report chooses whether that save is also reported, which setHasCollection(boolean)
     * turns on.
     */
    public void setHasCollection(boolean hasCollection, boolean report) {
        //已经收藏则显示该图标
        if (hasCollection) {
            ibtnCollection.setImageResource(R.mipmap.ic_collection_red);
            if (detailEntity != null) {
                StatusFlagHelper.setFlagAndReport(context, detailEntity.getId(), 1, detailEntity.getNewstype(), report);
            }
        } else {
            // For the unfavorited icon, a custom collectionResId wins over the default black icon.
            if (collectionResId != -1) {
                ibtnCollection.setImageResource(collectionResId);
            } else {
                ibtnCollection.setImageResource(R.mipmap.ic_collection_black);
            }
            if (detailEntity != null) {
                StatusFlagHelper.setFlagAndReport(context, detailEntity.getId(), 0, detailEntity.getNewstype(), report);
            }
        }
    }

    private boolean isEquity;//是否是会员文章（不允许操作）
    private boolean isHideOperationMore;

    /**
     * 记录输入场景，场景切换时标记评论框
     *
     * @param newstype
     */
    private void checkInputFlag(String newstype) {
        // Sets uiCommentShowFlag for the overlay. With the record at "showCommentView", a call
        // with "show_comment_4_reply" gives flag 1 and stores the new key, and a second identical
        // call gives 0. An empty key gives 0 and leaves the record unchanged.
        if (TextUtils.isEmpty(newstype)) {
            uiCommentShowFlag = 0;
        } else {
            if (this.uiInputRecord.equals(newstype)) {
                this.uiCommentShowFlag = 0;
            } else {
                this.uiCommentShowFlag = 1;
            }
            this.uiInputRecord = newstype;
        }
    }

    public NewsDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(NewsDetailEntity detailEntity) {
        // Only replaces the reference. Unlike setNewsDetail, it does not refresh permissions,
        // counts, badge or favorite icon.
        this.detailEntity = detailEntity;
    }

    /**
     * 仅仅是设置文章类型供从外界传入使用
     * 任何方式，重新设置文章 那么一定得使用setNewsDetail
     * @param newsEntity
     */
    public void setNewsEntity(NewsEntity newsEntity) {
        this.newsEntity = newsEntity;
    }

    public NewsEntity getNewsEntity() {
        return newsEntity;
    }

    public void showStore(boolean show) {
        // Stores the flag only. The favorite button changes visibility at the next
        // showCommentBarForStyle, that is, on the next show(entity, type) call.
        this.mShowStore = show;
    }

    public void showShare(boolean show) {
        // Also takes effect only at the next showCommentBarForStyle.
        this.mShowShareIcon = show;
    }

    public void showSupport(boolean show) {
        // Unlike showStore and showShare, this changes the like button at once, but a later
        // showCommentBarForStyle may override it.
        if(show){
            llAddLove.setVisibility(VISIBLE);
        }else{
            llAddLove.setVisibility(GONE);
        }
    }

    /**
     * 设置评论
     *
     * @param commentNum
     */
    public void setCommentNum(String commentNum) {
        // commentNum must be non-null since equals is called on it. Unlike setNewsDetail, this
        // does not remove ".0" or switch the badge shape.
        if (commentNum.equals("0")) {
            tvCommentNum.setVisibility(View.GONE);
        } else {
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText(commentNum);
        }
    }

    public boolean isNeedShowReport() {
        return isNeedShowReport;
    }

    public void setNeedShowReport(boolean needShowReport) {
        isNeedShowReport = needShowReport;
    }

    /******************************启动展示设置**********************************/
    public boolean isUICommentInputViewShow() {
        // True only while an overlay exists and reports itself as showing.
        return uiCommentView != null && uiCommentView.isShowing();
    }

    public void hideCommentView(boolean bRelease) {
        // Acts only on a visible overlay. With bRelease true the reference is dropped, so the next
        // open builds a new overlay.
        if (uiCommentView != null && uiCommentView.isShowing()) {
            uiCommentView.hide();
            if (bRelease) uiCommentView = null;

        }
    }

    public void resetPaddingBottom() {
        // Forwards to the overlay when there is one; it does nothing before the first open.
        if (uiCommentView != null) uiCommentView.applyPadding();
    }

    /**
     * 销毁时提交未上传的点赞
     */
    public void handleOnDestroyForSubmitSupport() {
        // Sends the likes left over from batching when they are within 1..30. For example, 65 taps
        // upload 30 twice during tapping and leave 5, which go here with type 1. The id must be
        // numeric because of parseInt.
        if (detailEntity != null && userSupportCount > 0 && userSupportCount <= SUPPORT_SPACE_COUNT) {
            //添加点赞次数
            presenter.addLiveSupport(context, (int) userSupportCount, Integer.parseInt(detailEntity.getId()), 1);
        }
    }

    @Override
    public void onClick(View v) {

        // Each clickable child registered in init ends up here; the view id picks the action.
        switch (v.getId()) {
            case R.id.llCommentInputLayout:
                // Re-applies the current limit, which performAddComment or a reply setup may have
                // just changed, before the overlay reads it.
                setLimitSendCount(limitSendCount);
                // In chat reply mode with a target set, the entry replies to that comment. In a
                // live room the reply opens only when the target's states value is 1; otherwise
                // the tap does nothing.
                if(isChatReplayMode&&reportCommentEntityFromOut!=null){//回复
                    //是否可以评论
                    if (getDocType() == CommentEnums.CommentNewsType.LIVE.getCode()) {//直播间
                        if (reportCommentEntityFromOut.getStates() != 1) return;
                    }
                    showCommentView(null,reportCommentEntityFromOut.getId(),null,"优质评论将会在前排展示哦~");
                }else{
                    showCommentView("");
                }
                // Live and reporter pages release the overlay on hide, so handleAddComment or
                // cancel sets it to null and posts the StringPairEvent.
                if (showType==DetailShowType.LiVE_NEW_DETAIL_TYPE||showType==DetailShowType.REPORT_NEW_DETAIL_TYPE) {//如果是评论列表直播详情
                    mIsReleaseDigOnHide = true;//传递为true关闭对话的时候，会销毁掉对话
                }
                break;
            case R.id.llCommentMore:
                if (detailEntity != null) {
                    // Reporter pages also pass liveId to the comment list; other types use the
                    // document-only route. Both pass reflectUseCase for the page type.
                    if (showType == DetailShowType.REPORT_NEW_DETAIL_TYPE) {
                        NewsLinkRouter.openCommentList(getContext(), detailEntity.getId(), liveId, reflectUseCase(), detailEntity);
                    } else {
                        NewsLinkRouter.openCommentListForDoc(getContext(), detailEntity.getId(), reflectUseCase(), detailEntity);
                    }
                }
                break;
            case R.id.ivBarBack:
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;
            case R.id.llShare:
                performShare();
                ParamsBuilder.getInstance()
                        .addParam("news_id", detailEntity != null && !TextUtils.isEmpty(detailEntity.getId()) ? detailEntity.getId() : "0")
                        .addParam("page_name", "详情")
                        .addFlag("click_news_share");
                break;
            case R.id.ibtnCollection:
                // The fast double-click filter keeps two quick taps from sending two opposite
                // favorite requests before the first reply arrives.
                if (DoubleUtils.isFastDoubleClick()) return;
                performCollection();
                break;
            case R.id.llOperateMore:
                if (DoubleUtils.isFastDoubleClick()) return;
                performOperateMore();
                break;
            case R.id.llAddLove:
                // The heart animation plays even without an article, but the return just below
                // skips counting and reporting in that case.
                showlikeViewBoard();
                if (flowLikeView != null) {
                    flowLikeView.addLikeView();
                }
                if (detailEntity == null) return;
                PointsBuryHelper.reportLike(context);
                if (detailEntity != null && !TextUtils.isEmpty(detailEntity.getId()) && !TextUtils.isEmpty(detailEntity.getNewstype())) {
                    StatisticTracker.getInstance().trackLike(detailEntity.getId(), detailEntity.getNewstype(), NewsStatUtils.getLikeSource(detailEntity.getNewstype()));
                }
                // Likes are counted locally and the shown total rises at once. For example, the
                // 30th tap reaches SUPPORT_SPACE_COUNT, sends one batch of 30 with type 2 and
                // restarts the local count at 0.
                userSupportCount++;
                currentSupportCount++;
                setSupportCountText(currentSupportCount);
                if (userSupportCount >= SUPPORT_SPACE_COUNT) {
                    userSupportCount = 0;
                    //添加点赞次数
                    presenter.addLiveSupport(context, SUPPORT_SPACE_COUNT, Integer.parseInt(detailEntity.getId()), 2);
                }
                ParamsBuilder.getInstance()
                        .addParam("news_id", detailEntity != null && !TextUtils.isEmpty(detailEntity.getId()) ? detailEntity.getId() : "0")
                        .addFlag("click_scene_like");
                break;
            default:
                break;
        }
    }

    private void resetCommmentTxtLimit() {
        // Restores REPLY_Q_MAX_LENGTH (120) after a send or cancel, so the next open does not keep
        // a special limit such as the 60-character question limit.
        if (limitSendCount != REPLY_Q_MAX_LENGTH) {
            limitSendCount = REPLY_Q_MAX_LENGTH;
        }
    }

    /**
     * 收藏 点赞，评论等实现统计
     * 判断并赋值哪种类型的文章
     *
     * @return
     */
    private int getDocType() {
        // Maps showType to the comment document type sent with comments and used by the live-room
        // reply checks. Comment list, photo, solicitation, magazine, audio and rights-platform
        // types all fall back to NEWS.
        if (showType == DetailShowType.NORMAL_NEW_DETAIL_TYPE) {//普通新闻
            return CommentEnums.CommentNewsType.NEWS.getCode();
        } else if (showType == DetailShowType.LiVE_NEW_DETAIL_TYPE) {//直播
            return CommentEnums.CommentNewsType.LIVE.getCode();
        } else if (showType == DetailShowType.REPORT_NEW_DETAIL_TYPE) {//连线记者
            return CommentEnums.CommentNewsType.REPORT.getCode();
        } else if (showType == DetailShowType.NEWS_VOTE_TYPE) {
            return CommentEnums.CommentNewsType.VOTE.getCode();
        } else if (showType == DetailShowType.HAND_PHOTO_TYPE) {
            return CommentEnums.CommentNewsType.HAND_PHOTO.getCode();
        } else {
            return CommentEnums.CommentNewsType.NEWS.getCode();
        }
    }

    /**
     * 对应的数据类型没有将直播包含在内
     *
     * @return
     */
    private int reflectUseCase() {
        // Page type passed when opening the comment list. Live and vote types are not listed and
        // fall back to NEWS_DETAIL.
        if (showType == DetailShowType.NORMAL_NEW_DETAIL_TYPE) {//普通新闻
            return CommentEnums.CommentPageType.NEWS_DETAIL.getCode();
        } else if (showType == DetailShowType.REPORT_NEW_DETAIL_TYPE) {//连线记者
            return CommentEnums.CommentPageType.REPORT_DETAIL.getCode();
        } else if (showType == DetailShowType.COLLECTIONS_DETAIL_TYPE) {//征集活动
            return CommentEnums.CommentPageType.COLLECTION_DETAIL.getCode();
        } else if (showType == DetailShowType.HAND_PHOTO_TYPE) {//为手机拍摄类型
            return CommentEnums.CommentPageType.HANDPHOTO_REPORT_DETAIL.getCode();
        } else {
            return CommentEnums.CommentPageType.NEWS_DETAIL.getCode();
        }
    }

    /**
     * 初始化评论上传数据
     *
     * @param docid 稿件ID，直播与连线记者时同时作为直播ID
     */
    private void initCommAddParameter(String docid) {
        // Depends on showType through getDocType and the live check, which is why each show
        // overload sets showType before calling this. On live and reporter pages the document id
        // also serves as the live id; other pages send "0".
        if (commentParam == null) {
            commentParam = new CommentAddRequestParam(context);
        }
        commentParam.setDocId(docid);
        commentParam.setDocType(getDocType());
        if (showType == DetailShowType.LiVE_NEW_DETAIL_TYPE
                || showType == DetailShowType.REPORT_NEW_DETAIL_TYPE) {
            commentParam.setLiveId(docid);
            this.liveId = docid;
        } else {
            commentParam.setLiveId("0");
            this.liveId = "0";
        }
    }

    /**
     * 初始化评论上传数据
     *
     * @param docid  稿件ID
     * @param liveId 所属直播ID
     */
    private void initCommAddParameter(String docid, String liveId) {
        // The given live id is always stored in the field, but the request carries it only for
        // live and reporter types; other types send "0".
        this.liveId = liveId;
        if (commentParam == null) {
            commentParam = new CommentAddRequestParam(context);
        }
        commentParam.setDocId(docid);
        commentParam.setDocType(getDocType());
        if (showType == DetailShowType.LiVE_NEW_DETAIL_TYPE
                || showType == DetailShowType.REPORT_NEW_DETAIL_TYPE) {
            commentParam.setLiveId(liveId);
        } else {
            commentParam.setLiveId("0");
        }
    }

    private void destoryUsedDiloag() {
        // Only drops the reference; the next showCommentView creates and attaches a new overlay.
        if (uiCommentView != null) {
            uiCommentView = null;
        }
    }

    //隐藏评论框时是否释放评论框
    private boolean mIsReleaseDigOnHide = false;

    public void performAddComment(boolean releaseDigOnHide) {
        performAddComment(releaseDigOnHide, COMMENT_MAX_LENGTH);
    }

    public void performAddComment(boolean releaseDigOnHide, int limitCount) {
        // A limitCount of 0 means the default of 120. The action goes through performClick, so it
        // takes the same onClick path as a user tap, including chat reply mode.
        this.mIsReleaseDigOnHide = releaseDigOnHide;
        if (releaseDigOnHide) {
            destoryUsedDiloag();
        }
        setLimitSendCount(limitCount == 0?COMMENT_MAX_LENGTH:limitCount);
        llCommentInputLayout.performClick();
    }

    public void performAddComment(NewsDetailEntity entity, boolean releaseDigOnHide, int limitCount) {
        this.mIsReleaseDigOnHide = releaseDigOnHide;
        if (releaseDigOnHide) {
            destoryUsedDiloag();
        }
        // With an entity, the request and detail state are rebuilt before the click, so the
        // comment targets this article and not the one shown earlier.
        if (entity != null) {
            initCommAddParameter(entity.getId());
            setNewsDetail(entity);
        }
        setLimitSendCount(limitCount == 0?COMMENT_MAX_LENGTH:limitCount);
        llCommentInputLayout.performClick();
    }

    private ShareBoardDialog initShareDialog(Activity activity) {
        // Channels are fixed at build time; report visibility and the article data are taken from
        // the current fields. Later share calls only update flags on this same dialog and never
        // pass a new article.
        return new ShareBoardDialog.Builder(activity)
                .withNeedShareWeiXin(true)
                .withNeedShareCircle(true)
                .withNeedShareWeiBo(true)
                .withNeedShareQQ(true)
                .withNeedShareZone(true)
                .withNeedShareDD(false)
                .withNeedCopyLink(true)
                .withNeedShowFontSizeBar(false)
                .withNeedShowNightBar(false)
                .withNeedShowReport(isNeedShowReport)
                .withDetailEntity(detailEntity)
                .withNewsEntity(newsEntity)
                .build();
    }

    /**
     * 实际调用分享
     */
    public void performShare() {
        performShare(false, false);
    }

    /**
     * 实际调用分享
     *
     * @param isNightMode 是否是夜间模式
     */
    public void performShare(boolean isNightMode) {
        performShare(isNightMode, false);
    }

    /**
     * 实际调用分享
     *
     * @param isNightMode 是否是夜间模式
     */
    public void performShare(boolean isNightMode, boolean needCollection) {
        // Needs an article. The dialog is built once, then its flags are updated for this entry
        // point before each show.
        if (detailEntity == null) return;
        if (dialog == null) {
            dialog = initShareDialog((Activity) context);
        }
        dialog.setNeedShowReport(isNeedShowReport);
        dialog.setNeedShowFontSizeBar(false);
        dialog.setNeedSavePicture(false);
        dialog.setNeedShowNightBar(isNightMode);
        dialog.setNeedCollection(needCollection);
        // The poster option appears only when openPlayBillShare is 1 and the article type is not
        // COLLECTION_DETAIL; for example, a flag of 1 on a COLLECTION_DETAIL article still hides
        // it.
        boolean isOpenNewPlayBill = detailEntity.getOpenPlayBillShare() == 1 && !TextUtils.equals(detailEntity.getNewstype(), ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode());
        dialog.setNeedShowPoster(isOpenNewPlayBill);
        dialog.show();
    }

    /**
     * x5 分享
     * @param webView
     */
    public void performShareWithFontBar(WebView webView) {
        // X5 share with the font-size bar; the night-mode bar defaults to shown.
        performShareWithFontBar(webView,true);
    }

    /**
     * x5 分享
     * @param webView
     * @param isNightMode 是否是夜间模式
     */
    public void performShareWithFontBar(WebView webView,boolean isNightMode) {
        // Needs both an article and a WebView. The WebView goes to the dialog, which also turns on
        // the font-size bar.
        if (detailEntity == null) return;
        if(webView==null)return;
        if (dialog == null) {
            dialog = initShareDialog((Activity) context);
        }
        dialog.setNeedShowFontSizeBar(true);
        dialog.setNeedSavePicture(false);
        dialog.setNeedShowNightBar(isNightMode);
        boolean isOpenNewPlayBill = detailEntity.getOpenPlayBillShare() == 1 && !TextUtils.equals(detailEntity.getNewstype(), ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode());
        dialog.setNeedShowPoster(isOpenNewPlayBill);
        dialog.setX5WebView(webView);
        dialog.show();
    }

    /**
     * Android 自带 WebView 分享
     * @param webView
     */
    public void performShareWithFontBar(android.webkit.WebView webView) {
        if (detailEntity == null) return;
        if(webView==null)return;
        if (dialog == null) {
            dialog = initShareDialog((Activity) context);
        }
        dialog.setNeedShowFontSizeBar(true);
        dialog.setNeedSavePicture(false);
        // The platform WebView variant always shows the night-mode bar.
        dialog.setNeedShowNightBar(true);

        boolean isOpenNewPlayBill = detailEntity.getOpenPlayBillShare() == 1 && !TextUtils.equals(detailEntity.getNewstype(), ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode());
        dialog.setNeedShowPoster(isOpenNewPlayBill);
        dialog.setAndroidWebView(webView);
        dialog.show();
    }

    /**
     * 实际调用分享
     */
    public void performShare(ShareBoardDialog.OnSavePictureListener pictureHandle) {
        if (detailEntity == null) return;
        if (dialog == null) {
            dialog = initShareDialog((Activity) context);
        }
        // Turns on picture saving and passes the handler to the dialog. setNeedShowNightBar and
        // setNeedCollection are not called here, so the reused dialog keeps the values from any
        // earlier share call.
        dialog.setNeedSavePicture(true);
        dialog.setOnSavePictureHandle(pictureHandle);
        dialog.setNeedShowFontSizeBar(false);//是否显示字体
        boolean isOpenNewPlayBill = detailEntity.getOpenPlayBillShare() == 1 && !TextUtils.equals(detailEntity.getNewstype(), ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode());
        dialog.setNeedShowPoster(isOpenNewPlayBill);
        dialog.show();
    }

    public void closeShareDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setDialog(ShareBoardDialog dialog) {
        this.dialog = dialog;
    }

    public ShareBoardDialog getDialog() {
        return dialog;
    }

    public void onRegisterActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to the share dialog when one exists.
        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 收藏或取消收藏
     */
    private void performCollection() {
        // Sends 1 when already favorited and 0 otherwise. hasCollection and the icon change only
        // once handleStoreNews sees a success. The analytics is_like value is the new state: "0"
        // for cancel, "1" for add.
        if (detailEntity == null) return;
        if (hasCollection) {
            if (presenter != null) {
                presenter.storeNews(context, detailEntity.getId(), detailEntity.getNewstype(), 1);
            }
            ParamsBuilder.getInstance()
                    .addParam("news_id", TextUtils.isEmpty(detailEntity.getId()) ? "0" : detailEntity.getId())
                    .addParam("is_like", "0")
                    .addFlag("click_news_favorite");
            //取消收藏埋点上送
            if (newsEntity != null) ChatNavigator.getInstance().onCollect(context, newsEntity, 0);
        } else {
            if (presenter != null) {
                presenter.storeNews(context, detailEntity.getId(), detailEntity.getNewstype(), 0);
            }
            ParamsBuilder.getInstance()
                    .addParam("news_id", !TextUtils.isEmpty(detailEntity.getId()) ? detailEntity.getId() : "0")
                    .addParam("is_like", "1")
                    .addFlag("click_news_favorite");
            if (newsEntity != null) ChatNavigator.getInstance().onCollect(context, newsEntity, 1);
        }
    }

    private void performOperateMore(){
        if(this.onOperateActionMoreCallback!=null){
            this.onOperateActionMoreCallback.onOperateAction();
        }
    }

    /**
     * 初始化控件
     */
    private void init() {
        // The context must be an Activity whose Application implements AppComponentProvider; both
        // casts throw otherwise. The presenter is built from that Application's repository
        // manager.
        Activity activity = (Activity) context;
        RepositoryManager repositoryManager = ((AppComponentProvider) activity.getApplication()).getAppComponent().repositoryManager();
        presenter = new UserInteractivePresenter(activity,new UserInteractiveModel(repositoryManager),this);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_comment_bar, this, true);
        rlBottomWrapper = (RelativeLayout) view.findViewById(R.id.rlBottomWrapper);
        llAllIconWrapper = (LinearLayout) view.findViewById(R.id.llAllIconWrapper);
        ibtnSkipToComment = (ImageView) view.findViewById(R.id.ibtnSkipToComment);
        tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
        ibtnCollection = (ImageView) view.findViewById(R.id.ibtnCollection);
        ibtnShare = (ImageView) view.findViewById(R.id.ibtnShare);
        ibtnAddLove = (ImageView) view.findViewById(R.id.ibtnAddLove);
        tvCommentInput = (TextView) view.findViewById(R.id.tvCommentInput);
        tvAddLove = (TextView) view.findViewById(R.id.tvAddLoveCount);
        mIvBack = view.findViewById(R.id.ivBarBack);
        mIvBack.setOnClickListener(this);
        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The heart view area is flowViewWidth by 200 dp, converted to pixels for the current
        // screen density.
        int width = (int) DensityUtils.dpToPx(context, flowViewWidth);
        int height = (int) DensityUtils.dpToPx(context, 200);
        mLikeViewParams = new FrameLayout.LayoutParams(width, height);
        llCommentInputLayout= (LinearLayout) view.findViewById(R.id.llCommentInputLayout);
        llCommentMore= (RelativeLayout) view.findViewById(R.id.llCommentMore);
        llCollection= (LinearLayout) view.findViewById(R.id.llCollection);
        llShare= (LinearLayout) view.findViewById(R.id.llShare);
        llAddLove = (LinearLayout) view.findViewById(R.id.llAddLove);
        llOperateMore=(LinearLayout)view.findViewById(R.id.llOperateMore);
        mTopShadow = view.findViewById(R.id.topShadowView);
        // Captures the sizes that setBottomSafeInset adds to. When layout params are not yet set,
        // the height stays at the sentinel and is captured later.
        if(getLayoutParams()!=null){
            baseBarHeight = getLayoutParams().height;
        }
        if (rlBottomWrapper.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            baseWrapperBottomMargin = ((RelativeLayout.LayoutParams) rlBottomWrapper.getLayoutParams()).bottomMargin;
        }
        if (mTopShadow.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            baseShadowBottomMargin = ((RelativeLayout.LayoutParams) mTopShadow.getLayoutParams()).bottomMargin;
        }
        // Every clickable child goes through onClick. After this, the bar is set INVISIBLE, which
        // show(entity) checks before revealing it.
        llCommentInputLayout.setOnClickListener(this);
        llCommentMore.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llAddLove.setOnClickListener(this);
        llOperateMore.setOnClickListener(this);
        ibtnCollection.setOnClickListener(this);
        //设置画面最起始不显示
        setVisibility(INVISIBLE);
    }
    private FrameLayout.LayoutParams mLikeViewParams;

    /**
     * 当前点赞总数
     */
    private long currentSupportCount = 0;
    private TextView tvCommentInput;

    /**
     * 暂存本地的用户点赞数量 达到条件需要上传点赞
     */
    private long userSupportCount = 0;
    /**
     * 每达到一定数量上传一次
     */
    public static final int SUPPORT_SPACE_COUNT = 30;
    private boolean mShowTopShadow=true;
    /**
     * Set in setNewsDetail; the audio branch of showCommentBarForStyle uses it to decide whether
     * the input is shown.
     */
    private boolean allowComment;

    public long getCurrentSupportCount() {
        return currentSupportCount;
    }

    public void setSupportCountText(long number) {
        // Zero shows the unpressed heart and hides the number; any other value shows the pressed
        // heart and the count. It also stores the value as currentSupportCount, so the like taps
        // in onClick build on it.
        if (number == 0) {
            ibtnAddLove.setImageResource(R.mipmap.ic_love_unpressed);
            tvAddLove.setVisibility(GONE);
        } else {
            ibtnAddLove.setImageResource(R.mipmap.ic_love_pressed);
            tvAddLove.setVisibility(VISIBLE);
        }
        currentSupportCount = number;
        tvAddLove.setText(currentSupportCount + "");


    }

    /**
     * 直播点赞
     */
    private void showlikeViewBoard() {
        // Built only once. The heart stream is centered over the like button: with a screen x of
        // 900 px, a width of 120 px and 100 dp equal to 300 px, startX is 900+60-300=660.
        if (flowLikeView == null) {
            int startX = 0;
            if (llAddLove != null) {
                int[] location = new int[2];
                llAddLove.getLocationInWindow(location);
                // This screen-location call runs last, so its x value is the one used.
                llAddLove.getLocationOnScreen(location);
                int right = location[0];
                startX = right + llAddLove.getWidth() / 2 - (int) DensityUtils.dpToPx(context, flowViewWidth / 2);
            }
            flowLikeView = new FlowLikeView(context);
            mLikeViewParams.gravity = Gravity.BOTTOM;
            mLikeViewParams.bottomMargin = (int) DensityUtils.dpToPx(context, 50);
            // A startX of exactly 0, or a missing button, leaves the default left margin.
            if (startX != 0) {
                mLikeViewParams.leftMargin = startX;
            }
            ((Activity) getContext()).addContentView(flowLikeView, mLikeViewParams);
        }
    }

    public void hide() {
        // GONE, unlike the initial INVISIBLE, so a later show(entity) will not reveal the bar;
        // only show() does.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void show(NewsDetailEntity entity) {
        setNewsDetail(entity);
        // Reveals the bar only from the initial INVISIBLE state, so a bar hidden by hide(),
        // including a member article hidden inside setNewsDetail, stays hidden.
        if (getVisibility() == INVISIBLE) show();
    }

    /**
     * 显示处理之前需要设置评论showtype
     *
     * @param entity
     * @param showType
     */
    public void show(NewsDetailEntity entity, DetailShowType showType) {
        // The order matters: showType must be set first because initCommAddParameter reads it, and
        // show(entity) must run before showCommentBarForStyle so isEquity and allowComment are
        // current.
        this.showType = showType;
        initCommAddParameter(entity.getId());
        show(entity);
        showCommentBarForStyle();
    }

    /**
     * 显示处理之前需要设置评论showtype
     *
     * @param entity
     * @param showType
     */
    public void show(NewsDetailEntity entity, DetailShowType showType, boolean isHideOperationMore) {
        this.showType = showType;
        // Same order as the two-argument overload. isHideOperationMore is read only by the
        // HAND_PHOTO_TYPE branch of showCommentBarForStyle.
        this.isHideOperationMore=isHideOperationMore;
        initCommAddParameter(entity.getId());
        show(entity);
        showCommentBarForStyle();
    }

    /**
     * 用于显示连线记者
     *
     * @param entity
     * @param showType
     * @param liveId   所属直播ID
     */
    public void show(NewsDetailEntity entity, DetailShowType showType, String liveId) {
        this.showType = showType;
        // The explicit liveId overload, used so reporter pages send their own live id instead of
        // the document id.
        initCommAddParameter(entity.getId(), liveId);
        show(entity);
        showCommentBarForStyle();
    }

    /**
     * 投票传递handShootNewsDetailEntity参数
     *
     * @param entity
     * @param showType
     * @param handShootNewsDetailEntity
     */
    public void show(NewsDetailEntity entity, DetailShowType showType, HandShootNewsDetailEntity handShootNewsDetailEntity) {
        this.showType = showType;
        // Stores the hand-photo entity and then follows the usual order: type, request, detail,
        // then button styling.
        this.handShootNewsDetailEntity = handShootNewsDetailEntity;
        initCommAddParameter(entity.getId());
        show(entity);
        showCommentBarForStyle();
    }

    public boolean isStateBarTranslucentStatus() {
        return isStateBarTranslucentStatus;
    }

    public void setStateBarTranslucentStatus(boolean stateBarTranslucentStatus) {
        // Stored for overlays created later and pushed to the current overlay, if any.
        isStateBarTranslucentStatus = stateBarTranslucentStatus;
        if (uiCommentView != null) {
            uiCommentView.setStateBarTranslucentStatus(stateBarTranslucentStatus);
        }
    }

    private boolean isStateBarTranslucentStatus = false;
    private boolean forceFollowKeyboard = false;
    public void setForceFollowKeyboard(boolean forceFollowKeyboard) {
        // Also stored and pushed. While it is true, the full-screen nav-key hiding on show is
        // skipped.
        this.forceFollowKeyboard = forceFollowKeyboard;
        if (uiCommentView != null) {
            uiCommentView.setForceFollowKeyboard(forceFollowKeyboard);
        }
    }

    /**
     * 设置评论的类型，用于显示不同的评论样式
     */
    private void showCommentBarForStyle() {
        // Only share, favorite and more are reset at the start of each call. The like,
        // comment-list and input visibility keep their earlier state unless the matching branch
        // sets them.
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.getInstance());
        boolean allow;
        if(appConfig!=null){
            allow=appConfig.allowComment();
        }else{
            allow=true;
        }
        llShare.setVisibility(mShowShareIcon ? VISIBLE : GONE);
        llCollection.setVisibility(mShowStore ? VISIBLE : GONE);//mShowStore  false 不显示
        llOperateMore.setVisibility(GONE);
        // Member articles lose like, share, favorite and more no matter what the type is.
        if(isEquity){//如果是会员文章（不允许点赞、评论、点赞、分享）
            llAddLove.setVisibility(GONE);
            llShare.setVisibility(GONE);
            llCollection.setVisibility(GONE);
            llOperateMore.setVisibility(GONE);
        }else{
            if (showType == DetailShowType.NORMAL_NEW_DETAIL_TYPE) {//普通新闻
                llAddLove.setVisibility(GONE);
                // Plain articles of topic-interact or vote type get no "more" button; all other
                // plain articles show it.
                if(newsEntity!=null&&(ArticleEnums.ArticleType.TOPIC_INTERACT.getCode().equals(newsEntity.getNewstype())
                        ||ArticleEnums.ArticleType.VOTE.getCode().equals(newsEntity.getNewstype()))){
                    //活动 投票 不显示更多
                    llOperateMore.setVisibility(GONE);
                }else{
                    llOperateMore.setVisibility(VISIBLE);//显示更多
                }
            } else if (showType == DetailShowType.LiVE_NEW_DETAIL_TYPE) {
                llAddLove.setVisibility(VISIBLE);
                llCommentMore.setVisibility(GONE);
                // On live pages the like button shows only when sceneemotion is 0; a null
                // detailEntity keeps it visible.
                if(detailEntity!=null) {
                    if(detailEntity.getSceneemotion()==0){
                        llAddLove.setVisibility(VISIBLE);
                    }else{
                        llAddLove.setVisibility(GONE);
                    }
                }
            } else if (showType == DetailShowType.COMMENT_LIST_TYPE) {
                llAddLove.setVisibility(GONE);
                llCommentMore.setVisibility(GONE);
                llShare.setVisibility(GONE);
                llCollection.setVisibility(GONE);
                llCommentInputLayout.setVisibility(VISIBLE);
            } else if (showType == DetailShowType.PHOTO_NEW_DETAIL_TYPE) {//图片新闻
                llAddLove.setVisibility(GONE);
                setBgRes(getResources().getColor(R.color.all_transparent));
                tvCommentInput.setBackgroundResource(R.drawable.comment_bar_photo_shape);
                setComentInputIcon(getResources().getColor(R.color.white));
                setShareBtnIcon(R.drawable.bottom_photo_share);
                // Unless a custom icon was set, the photo style switches the unfavorited icon to
                // white and redraws it without reporting.
                setCollectionResId(collectionResId == -1 ? R.mipmap.ic_collection_white : collectionResId);
                setHasCollection(hasCollection, false);
                tvCommentNum.setTextColor(getResources().getColor(R.color.white));
                tvCommentInput.setTextColor(getResources().getColor(R.color.white));
                tvCommentInput.setHintTextColor(getResources().getColor(R.color.darkgray));
                setSkipToCommentBtnIcon(R.drawable.bottom_photo_comment);

            } else if (showType == DetailShowType.REPORT_NEW_DETAIL_TYPE || showType == DetailShowType.COLLECTIONS_DETAIL_TYPE) {//连线记者或者征集活动
                llAddLove.setVisibility(GONE);
                llCollection.setVisibility(GONE);
            } else if (showType == DetailShowType.MAGAZINE_DETAIL_TYPE) {//数字杂志
                llCommentInputLayout.setVisibility(INVISIBLE);
                llCommentMore.setVisibility(GONE);
                llAddLove.setVisibility(GONE);
                llCollection.setVisibility(VISIBLE);
                llShare.setVisibility(VISIBLE);
                mIvBack.setVisibility(VISIBLE);
            }else if(showType==DetailShowType.AUDIO_PLAY_TYPE){
                llAddLove.setVisibility(GONE);
                llShare.setVisibility(GONE);
                llCommentMore.setVisibility(VISIBLE);
                llCollection.setVisibility(GONE);
                // Audio pages show the input only when both the article and the app config allow
                // comments. With article comments off, member articles also hide the whole bar.
                if(allowComment) {
                    if(allow) {
                        llCommentInputLayout.setVisibility(VISIBLE);
                    }else{
                        llCommentInputLayout.setVisibility(INVISIBLE);
                    }
                }else{//不允许评论（只能查看自己的评论）
                    llCommentInputLayout.setVisibility(INVISIBLE);
                    if(isEquity) {
                        hide();
                    }
                }

                setBgResColor(ContextCompat.getColor(context,R.color.audio_detail_transparent));
                tvCommentInput.setBackgroundResource(R.drawable.comment_bar_audio_shape);
                setSkipToCommentBtnIcon(R.mipmap.icon_comment_dark);

            }else if(showType == DetailShowType.HAND_PHOTO_TYPE){
                llAddLove.setVisibility(GONE);
                llShare.setVisibility(GONE);
                llCollection.setVisibility(GONE);
                // Hand-photo pages show the "more" button unless the show overload asked to hide
                // it.
                if(isHideOperationMore) {
                    llOperateMore.setVisibility(GONE);
                }else{
                    llOperateMore.setVisibility(VISIBLE);
                }
            }
        }
    }

    public void showCommentMore(boolean show) {
        // Direct toggle of the comment-list link; a later showCommentBarForStyle may change it
        // again.
        if(show){
            llCommentMore.setVisibility(VISIBLE);
        }else{
            llCommentMore.setVisibility(GONE);
        }
    }

    public void showCommentView(String replayState) {
        // Plain comment entry. It clears any pending question so onSend does not treat the text as
        // a question; an empty replayState uses the default hint.
        checkInputFlag("showCommentView");
        mAskQuestionParam = null;
        showCommentView(null, null, TextUtils.isEmpty(replayState) ? "优质评论将会在前排展示哦~" : replayState);
    }

    public void show_comment_4_reply(String pcomId, String noteText, int type) {
        // Reply entry. noteText is shown as a note above the input, and onSend rejects a reply
        // equal to it.
        checkInputFlag("show_comment_4_reply");
        setLimitSendCount(COMMENT_MAX_LENGTH);
        showCommentView(pcomId, noteText, "请输入回复内容~");
    }

    //评论回复
    private boolean isChatReplayMode=false;
    public boolean isChatReplayMode() {
        return isChatReplayMode;
    }

    public void setChatReplayMode(boolean chatReplayMode,ReportCommentEntity commentEntity) {
        // Stores both values for onClick; turning it off leaves the stored comment in place but
        // unused.
        isChatReplayMode = chatReplayMode;
        this.reportCommentEntityFromOut=commentEntity;
    }
    public void show_comment_4_reply(ReportCommentEntity data, String pcomId, String noteText, int type) {
        // Reply with the target comment, so the overlay shows its author and text and onSend can
        // reply to its first floor entry.
        checkInputFlag("show_comment_4_reply");
        setLimitSendCount(COMMENT_MAX_LENGTH);
        showCommentView(data,pcomId, noteText, "优质评论将会在前排展示哦~");

    }

    private void showCommentView(String pcomId, String noteText, String hintStr) {
        showCommentView(null, pcomId, noteText, hintStr);
    }

    /**
     * 底部评论栏
     * @param data
     * @param pcomId
     * @param noteText
     * @param hintStr
     */
    private void showCommentView(final ReportCommentEntity data,
                                final String pcomId, String noteText, String hintStr) {
        // First open creates the overlay, pushes the current status-bar and keyboard flags and
        // attaches it full-screen to the Activity.
        if (uiCommentView == null) {
            uiCommentView = new UICommentInputView(context);
            uiCommentView.setStateBarTranslucentStatus(isStateBarTranslucentStatus);
            uiCommentView.setForceFollowKeyboard(forceFollowKeyboard);
            ((Activity) getContext()).addContentView(uiCommentView, params);

        }
        setVoteStyle();

        // The listener is replaced on every open, so its callbacks use the data, pcomId and
        // noteText of this call only.
        uiCommentView.setLimitSendCount(limitSendCount);
        uiCommentView.setCommentViewVisiableListener(new UICommentInputView.CommentViewListener() {

            private void hideNavigationKey(){
                CommonUtil.hideNavKey(context);
            }

            @Override
            public void onVisibilityChanged(boolean isShow) {
                // stateListener hears every show and hide of the overlay.
                if(stateListener!=null){
                    stateListener.onStateChanged(isShow);
                }
                //全屏时延迟隐藏导航键
                if(isShow && !forceFollowKeyboard && getContext() instanceof Activity){
                    // When the overlay shows while the video player is full-screen, the navigation
                    // keys are hidden one second later; forceFollowKeyboard turns this off.
                    GSYVideoManager.instance();
                    if (GSYVideoManager.isFullState((Activity) getContext())) {
                        new Handler().postDelayed(this::hideNavigationKey, 1000);
                    }
                }
            }

            @Override
            public void onHintChanged(String newHint, int textNewLen) {
            }

            @Override
            public void onReplyRequested(String nikeName, String userId) {

            }

            /**
             * 取消
             */
            @Override
            public void cancel() {
                //置为空重新赋值

                if (mIsReleaseDigOnHide) {
                    uiCommentView = null;//先进行 防止重入
                    mIsReleaseDigOnHide = false;
                    StringPairEvent event=new StringPairEvent("LiveVideoDetailActivity");
                    EventBus.getDefault().post(event);
                }
                // Cancel also restores the default length limit, the same as a successful send.
                resetCommmentTxtLimit();
                if(stateListener!=null){
                    stateListener.onCancel();
                }
            }


            /**
             * 提交
             *
             * @param content
             */
            @Override
            public void onSend(String content) {
                // Analytics first. Reporter pages log the text with news_id "0" and the article id
                // as report_id; other pages log it under news_id.
                if (showType == DetailShowType.REPORT_NEW_DETAIL_TYPE) {
                    ParamsBuilder.getInstance()
                            .addParam("news_id", "0")
                            .addParam("report_id", detailEntity != null && !TextUtils.isEmpty(detailEntity.getId()) ? detailEntity.getId() : "0")
                            .addParam("query", content)
                            .addFlag("scene_comment_query");
                } else {
                    ParamsBuilder.getInstance()
                            .addParam("news_id", detailEntity != null && !TextUtils.isEmpty(detailEntity.getId()) ? detailEntity.getId() : "0")
                            .addParam("query", content)
                            .addFlag("click_news_submit_comment");
                }
                // Stops only when both the article and the request are missing; the overlay is
                // hidden and nothing is sent.
                if (detailEntity == null && commentParam == null) {
                    HToast.show("稿件不存在");
                    uiCommentView.hide();
                    return;
                }
                // A reply equal to the note text counts as empty and is rejected with the overlay
                // left open.
                if (noteText != null && content.equals(noteText)) {//判断回复异常
                    HToast.show("回复内容不能为空");
                    return;
                }

                String collectid;
                String collectdetailid;
                String docId;
                // Solicitation articles go to addSolicitationComment and need both collect ids; if
                // either is empty, nothing is sent. collectdetailid is parsed as an int.
                if (ArticleEnums.ArticleType.COLLECTION.getCode().equals(detailEntity.getNewstype()) ||
                        ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode().equals(detailEntity.getNewstype())) {
                    //征集活动
                    Timber.i("Remy-征集评论准备提交哦哦");
                    collectid = detailEntity.getCollectid();
                    collectdetailid = detailEntity.getCollectdetailid();
                    docId = detailEntity.getId();
                    if (!TextUtils.isEmpty(collectid) && !TextUtils.isEmpty(collectdetailid)) {
                        send_comment_4_collections(content, collectid, Integer.parseInt(collectdetailid != null ? collectdetailid : "0"), docId, pcomId);
                    }
                } else {
                    // Without a pending question or answer, this is a comment. If the target has
                    // floor entries, the reply goes to the first floor entry's id; otherwise it
                    // goes to pcomId.
                    if (mAskQuestionParam == null && mReplyQuestionParam == null) {
                        PointsBuryHelper.reportComment(context);
                        //先判断是否是 回复
                        if (data != null && data.getFloor() != null && data.getFloor().size() > 0) {
                            ReportCommentEntity floorEntity = data.getFloor().get(0);
                            send_comment(content, floorEntity.getId());
                        } else {
                            send_comment(content, pcomId);
                        }
                    } else {
                        // A pending ask or reply parameter sends the text as a question or an
                        // answer, with noteText passed as the second argument.
                        send_ask_quesiton(content, noteText);
                    }
                }
                // Comment tracking uses the live statistic id when present, otherwise the article
                // id; it needs a non-empty id and type.
                if (detailEntity != null && !TextUtils.isEmpty(detailEntity.getId()) && !TextUtils.isEmpty(detailEntity.getNewstype())) {
                    StatisticTracker.getInstance().trackComment(TextUtils.isEmpty(detailEntity.getLiveStatisicId()) ? detailEntity.getId() : detailEntity.getLiveStatisicId(), content, detailEntity.getNewstype(), NewsStatUtils.getCommentSource(detailEntity.getNewstype()));
                }
            }

        });
        // Non-empty note text is drawn in the main app color; otherwise the note is cleared.
        if (!TextUtils.isEmpty(noteText)) {
            uiCommentView.setNoteText(noteText, ContextCompat.getColor(context, R.color.main_app_color));
        } else {
            uiCommentView.setNoteText("", 0);
        }
        // The reply banner reads "name:text". With floor entries it uses pcomname and the first
        // floor's comment; without them it uses the target's own nickname and comment.
        if (data != null) {//是直播的楼层
            if (data.getFloor() != null && data.getFloor().size() > 0 && data.getFloor().get(0) != null) {

                //是否可以评论
                if (getDocType() == CommentEnums.CommentNewsType.LIVE.getCode()) {//直播间
                    // In a live room, a first floor entry whose states is not 1 ends the method
                    // before the hint is set and before show, so the overlay does not open.
                    if(data.getFloor().get(0).getStates() != 1) return;
                }
                String sb = data.getFloor().get(0).getComment();
                uiCommentView.setReplayNoteText(data.getPcomname() + ":" + sb);
            } else {
                String sb = data.getComment();
                uiCommentView.setReplayNoteText(data.getNickname() + ":" + sb);
            }
        } else {
            uiCommentView.setReplayNoteText(null);
        }
        uiCommentView.setHintText(hintStr);
        // uiCommentShowFlag comes from the last checkInputFlag call and tells the overlay whether
        // the input scene changed.
        uiCommentView.setCommentShowFlag(uiCommentShowFlag);
        uiCommentView.show();
    }

    private void send_ask_quesiton(String content, String commentId) {
        // Each non-null parameter gets the text and its request, so if both were set, both a
        // question and an answer would be sent.
        if (mAskQuestionParam != null) {
            mAskQuestionParam.setAskcontent(content);
            presenter.add_ask_question(context, mAskQuestionParam);
        }
        if (mReplyQuestionParam != null) {
            mReplyQuestionParam.setAnswercontent(content);
            presenter.answerQuestion(context, mReplyQuestionParam);
        }

    }

    /**
     * 提交评论
     *
     * @param content
     * @param commentId
     */
    private void send_comment(String content, String commentId) {
        // Replies set the parent id and drop the first "@", so "@Tom hi" is sent as "Tom hi".
        // commentId must be numeric or Long.valueOf throws NumberFormatException.
        commentParam.setContent(content);
        if (commentId != null) {
            commentParam.setPcomId(Long.valueOf(commentId));
            commentParam.setContent(content.replaceFirst("@", ""));
        }
        // Vote pages do not post the comment themselves. They leave it with CommentSubmitHelper
        // and fire submitVote, or submitVoteH5 with the text when only that callback is set.
        if (showType == DetailShowType.NEWS_VOTE_TYPE) {
            //投票时交由外部回调提交
            CommentSubmitHelper.setPendingComment(commentParam);
            if (submitVote != null) {
                submitVote.onClick();
            }else if (submitVoteH5 != null){
                submitVoteH5.onSubmit(content);
            }
        } else {
            presenter.addComment(context, commentParam);
        }
    }

    private void send_comment_4_collections(String content, String activityId, int sActivityId, String docId, String pcomId) {
        // Solicitation comments go through a separate presenter call that takes both activity ids;
        // the result handler for it is not in this class.
        presenter.addSolicitationComment(context, activityId, sActivityId, content, docId, pcomId);
    }

    /**
     * 评论展示类型
     */
    public enum DetailShowType {
        NORMAL_NEW_DETAIL_TYPE,//普通文章新闻
        LiVE_NEW_DETAIL_TYPE, //直播/收听频率
        COMMENT_LIST_TYPE,//评论列表
        PHOTO_NEW_DETAIL_TYPE,//图集
        REPORT_NEW_DETAIL_TYPE, //连接记者
        COLLECTIONS_DETAIL_TYPE,//征集活动
        MAGAZINE_DETAIL_TYPE,//数字杂志
        AUDIO_PLAY_TYPE,//电台的播放页面
        NEWS_VOTE_TYPE,//投票详情
        HAND_PHOTO_TYPE,//图文直播
        /**
         * Rights-platform pages hit no branch of their own: doc type NEWS, page type NEWS_DETAIL
         * and the base button setup.
         */
        RIGHTS_PLATFORM_TYPE//确权平台
    }

    private void setVoteStyle() {
        // Vote pages relabel the send button as submit and allow sending with no text, since the
        // vote itself can be the submission.
        if ((showType == DetailShowType.NEWS_VOTE_TYPE)) {
            uiCommentView.setSendButtonText(getContext().getString(R.string.submit));
            uiCommentView.setCanSubmitWhenZoreContent(true);
        }
    }

    private int limitSendCount = COMMENT_MAX_LENGTH;

    public void setLimitSendCount(int count) {
        // Read when the overlay opens; resetCommmentTxtLimit restores 120 after a send or cancel.
        limitSendCount = count;
    }

    public CollectionDetailEntity getCollectionDetailEntity() {
        return collectionDetailEntity;
    }

    public void setCollectionDetailEntity(CollectionDetailEntity collectionDetailEntity) {
        this.collectionDetailEntity = collectionDetailEntity;
    }

    /**
     * -1 sentinel: no custom unfavorited icon.
     */
    private int collectionResId = -1;
    private boolean mShowStore = true, mShowShareIcon = true;

    /**
     * Default type, used until a show overload sets another.
     */
    private DetailShowType showType = DetailShowType.NORMAL_NEW_DETAIL_TYPE;
    /**
     * Width in dp of the floating heart view; also used to center it over the like button.
     */
    private int flowViewWidth = 200;

    private CollectionDetailEntity collectionDetailEntity = null;
    private boolean isNeedShowReport = false;//是否需要展示 举报评论

    /*************************************提问************************************************/
    public void show_comment_ui_4_askQ(AskJornerListRequestParm mAskQuestionParam, String placeHolderStr) {
        // A null parameter does nothing. Otherwise the limit becomes 60 and the parameter stays
        // pending until the ask succeeds, which sends the next onSend to the question path.
        if (mAskQuestionParam == null) return;
        checkInputFlag("show_comment_ui_4_askQ");
        setLimitSendCount(ASK_Q_MAX_LENGTH);
        this.mAskQuestionParam = mAskQuestionParam;
        showCommentView(null, placeHolderStr, "在这里向晨光社记者提问吧~");
    }

    public void show_comment_ui_4_replyQ(JornerReplyQuestionParm mReplyQuestionParam, String placeHolderStr) {
        // Same flow for answers, with a 120-character limit; the parameter is cleared in
        // handleAnswerQuestionSuccess.
        if (mReplyQuestionParam == null) return;
        checkInputFlag("show_comment_ui_4_replyQ");
        setLimitSendCount(REPLY_Q_MAX_LENGTH);
        this.mReplyQuestionParam = mReplyQuestionParam;
        showCommentView(null, placeHolderStr, "请输入回复内容~");
    }


    /**
     * 更新评论的稿件类型
     *
     * @param commDocType
     */
    public void update_doctype_4_comment_list(int commDocType) {
        // Overrides the doc type from initCommAddParameter until the next show overload recomputes
        // it; does nothing before any request exists.
        if (commentParam != null)
            commentParam.setDocType(commDocType);
    }

    public UICommentInputView getUiCommentView() {
        return uiCommentView;
    }

    private SubmitVoteCallback submitVote;
    private SubmitVoteH5Callback submitVoteH5;

    public void setSubmitVote(SubmitVoteCallback submitVote) {
        this.submitVote = submitVote;
    }

    public void setSubmitVoteH5(SubmitVoteH5Callback submitVoteH5) {
        this.submitVoteH5 = submitVoteH5;
    }

    public SubmitVoteCallback getSubmitVote() {
        return submitVote;
    }

    public SubmitVoteH5Callback getSubmitVoteH5() {
        return submitVoteH5;
    }

    public interface SubmitVoteCallback {
        void onClick();
    }

    public interface SubmitVoteH5Callback {//h5界面点击的时候需要传递参数
        void onSubmit(String content);
    }

    public StateListener getStateListener() {
        return stateListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface StateListener {
        /**
         * 可见性变化
         * @param visible
         */
        void onStateChanged(boolean visible);

        /**
         * 取消
         */
        void onCancel();
    }

    /**
     * 根据底部安全区调整评论条高度与底部边距
     * @param bottomSafeInset
     */
    public void setBottomSafeInset(int bottomSafeInset) {
        // Negative insets are treated as 0. If init could not read the height, it is captured on
        // the first call here.
        bottomSafeInset = Math.max(bottomSafeInset, 0);
        if (baseBarHeight == Integer.MIN_VALUE && getLayoutParams() != null) {
            baseBarHeight = getLayoutParams().height;
        }

        // Only a fixed positive height grows; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are left
        // alone. For a 50 px bar and a 24 px inset, the height becomes 74 px and both bottom
        // margins become their base plus 24.
        if (getLayoutParams() != null && baseBarHeight > 0) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            int targetHeight = baseBarHeight + bottomSafeInset;
            if (lp.height != targetHeight) {
                lp.height = targetHeight;
                setLayoutParams(lp);
            }
        }

        applyBottomInset(rlBottomWrapper, baseWrapperBottomMargin, bottomSafeInset);
        applyBottomInset(mTopShadow, baseShadowBottomMargin, bottomSafeInset);
    }

    /**
     * Sets the view's bottom margin to its base margin plus the inset, when it has
     * RelativeLayout params. If the base margin was never captured, the MIN_VALUE sentinel is
     * clamped to 0 so the sentinel never reaches the layout.
     */
    private static void applyBottomInset(View v, int baseMargin, int inset) {
        if (v == null || !(v.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        int targetMargin = Math.max(baseMargin, 0) + inset;
        // Writes back only on a change, so repeated calls with the same inset don't request a new
        // layout.
        if (lp.bottomMargin != targetMargin) {
            lp.bottomMargin = targetMargin;
            v.setLayoutParams(lp);
        }
    }

    public void showTopShadow(boolean showTopShadow) {
        mShowTopShadow = showTopShadow;
        // Applies the shadow visibility at once; the stored flag is not read anywhere else in this
        // class.
        mTopShadow.setVisibility(showTopShadow ? VISIBLE : GONE);
    }

    public void showLlAllIconWrapper(boolean llAllIconWrapper) {
        // Shows or removes the whole icon group at once, separately from the per-type toggles.
        if(llAllIconWrapper) {
            this.llAllIconWrapper.setVisibility(VISIBLE);
        }else {
            this.llAllIconWrapper.setVisibility(GONE);
        }
    }
}
