/*
 * Provides the slim bottom bar on a detail screen: comment input, comment-list entry, collect,
 * share, like and a "more" action, all routed through onClick. Tapping the input lazily adds a
 * UIReporterCommentInputView to the Activity content, and its listener decides between a normal
 * comment, a collection-article comment, or a question ask/reply, each sent through
 * UserInteractivePresenter. The presenter answers through the UserInteractiveContract.View
 * callbacks, chiefly handleAddComment and handleStoreNews. A typed show(...) call must set
 * showType before the comment parameters and the per-type styling are built. Likes are counted
 * locally and sent in batches.
 */
package net.dravator.mainclient.mvp.ui.widget;

import com.luck.picture.lib.tools.DoubleUtils;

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
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import app.user.view.UserInteractiveViewUtils;
import report.ChatNavigator;
import net.dravator.liveplayer.view.FlowLikeView;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.app.utils.NewsStatUtils;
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
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.event.StringPairEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent16;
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

///--------------------
///此类是精简版的评论工具条
///参考类：CommentBottomBar
///--------------------


/**
 * @描述 底部评论bar
 */
public class  ReporterCommentBar extends FrameLayout implements View.OnClickListener, UserInteractiveContract.View {
    /**
     * Default character cap for the input view; resetCommmentTxtLimit restores limitSendCount to
     * this after a successful send or a cancel.
     */
    public static final int COMMENT_MAX_LENGTH = 120;
    public static final int REPLY_Q_MAX_LENGTH = 120;
    public static final int ASK_Q_MAX_LENGTH = 60;
    /**
     * Batch size for likes: every 30 taps trigger one addLiveSupport call for 30, and
     * handleOnDestroyForSubmitSupport sends whatever remainder is left.
     */
    public static final int SUPPORT_SPACE_COUNT = 30;
    /**
     * 为减少UI显示，优化输入控件显示
     * 0--->代表键盘直接显示，评论界面直接显示
     * 1--->代表输入内容直接显示
     */
    private int uiCommentShowFlag = 0;
    /**
     * Width in dp of the floating like animation; half of it is also used to centre that view over
     * the like button.
     */
    private int flowViewWidth = 200;
    /**
     * Cap handed to the input view each time it is shown; callers may raise or lower it, and it
     * falls back to COMMENT_MAX_LENGTH after a send or cancel.
     */
    private int limitSendCount = COMMENT_MAX_LENGTH;
    /**
     * Seeded from detailEntity.getSupportcount() in setNewsDetail and incremented locally on each
     * like tap, so the shown number never waits for the server.
     */
    private long currentSupportCount = 0;///当前赞的总数

    /**
     * Taps not yet reported to the server; it is reset to 0 each time it reaches
     * SUPPORT_SPACE_COUNT.
     */
    private long userSupportCount = 0;///当前用户赞的总数，30---》清零


    private RelativeLayout rlBottomWrapper;
    private LinearLayout llAllIconWrapper;

    private ImageView ibtnSkipToComment;//跳转到评论页
    private TextView tvCommentNum;//评论数
    private ImageView ibtnCollection;//是否收藏,true-高亮，false-不加亮
    private ImageView ibtnShare;//分享

    private ImageView ibtnAddLove;//加爱心
    private TextView tvCommentInput;//输入评论的tv
    private TextView tvAddLove;


    private ImageView mIvBack;

    /**
     * True only when the detail has a comment status that is not the "close" value; computed in
     * setNewsDetail.
     */
    private boolean allowComment;

    /**
     * Local copy of the collected state. It is read from StatusFlagHelper in setNewsDetail and
     * flipped only in handleStoreNews after a successful response, never at click time.
     */
    private boolean hasCollection;
    private NewsDetailEntity detailEntity;

    private LinearLayout llCommentInputLayout;//输入评论
    private RelativeLayout llCommentMore;//评论更多
    private LinearLayout llCollection;//添加收藏--可设置该控件显示
    private LinearLayout llShare;//分享
    private LinearLayout llAddLove;//添加点赞
    private LinearLayout llOperateMore;//中间操作更多

    /**
     * Chooses styling, document type and comment-list page type; it is replaced by each typed
     * show(...) overload.
     */
    private CommentBottomBar.DetailShowType showType = CommentBottomBar.DetailShowType.NORMAL_NEW_DETAIL_TYPE;
    /**
     * Built once by initCommAddParameter and then reused; a later show(...) with another entity
     * leaves its doc id, doc type and live id unchanged.
     */
    private CommentAddRequestParam commentParam;
    private HandShootNewsDetailEntity handShootNewsDetailEntity;
    /**
     * Created on first use and added to the Activity content view; setting it to null makes the
     * next showCommentView build a new one.
     */
    private UIReporterCommentInputView uiCommentView;
    private UserInteractivePresenter presenter;
    /**
     * Share dialog built on the first share request and reused by every share entry point after
     * that.
     */
    private ShareBoardDialog dialog;
    private CommentBottomBar.SubmitVoteCallback submitVote;
    private CommentBottomBar.SubmitVoteH5Callback submitVoteH5;
    private Context context;



    /**
     * Added to the Activity content the first time the like button is tapped, then reused for
     * every later animation.
     */
    private FlowLikeView flowLikeView;
    private String liveId;
    private CommentBottomBar.CommentActionStateCallback onCommentActionStateCallback;
    private CommentBottomBar.OperateActionMoreCallback onOperateActionMoreCallback;
    private NewsEntity newsEntity;
    private CollectionDetailEntity collectionDetailEntity = null;
    /**
     * -1 means "no custom icon", so the uncollected state falls back to the black collection icon.
     */
    private int collectionResId = -1;

    /**
     * Full-size params used when the input view is added to the Activity content.
     */
    private ViewGroup.LayoutParams params;
    private FrameLayout.LayoutParams mLikeViewParams;


    /**
     * A non-null value here or in mReplyQuestionParam makes onSend take the question path instead
     * of posting a comment.
     */
    private AskJornerListRequestParm mAskQuestionParam = null;
    private JornerReplyQuestionParm mReplyQuestionParam = null;

    /**
     * When true, the input view reference is dropped once it is hidden or its comment succeeds,
     * and a StringPairEvent is posted.
     */
    private boolean mIsReleaseDigOnHide = false;
    private boolean mShowTopShadow = true;

    /**
     * Last entry point that opened the input; checkInputFlag compares against it to pick the
     * display flag.
     */
    private String uiInputRecord = "showCommentView";
    /**
     * When set together with reportCommentEntityFromOut, tapping the input replies to that comment
     * instead of starting a new one.
     */
    private boolean isChatReplayMode = false;
    private ReportCommentEntity reportCommentEntityFromOut;



    public ReporterCommentBar(@NonNull Context context) {
        this(context, null);
    }

    public ReporterCommentBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ReporterCommentBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before init() because init casts it to Activity and reads its Application.
        this.context = context;
        init();
    }

    /**
     * Read only by showCommentBarForStyle, so it must be set before a typed show(...) call to take
     * effect.
     */
    private boolean mShowStore = true;


    private boolean mShowShareIcon  = true;


    /**
     * Builds the presenter first, then inflates and binds the views; the bar stays INVISIBLE until
     * a show(...) call.
     */
    private void init() {
        Activity activity = (Activity) context;
        // Throws ClassCastException unless the context is an Activity whose Application implements
        // AppComponentProvider.
        RepositoryManager repositoryManager = ((AppComponentProvider)((Activity)this.context).getApplication()).getAppComponent().repositoryManager();
        UserInteractiveModel model = new UserInteractiveModel(repositoryManager);
        presenter = new UserInteractivePresenter(activity, model, this);

        // Inflating with attachToRoot true adds the layout to this FrameLayout and returns this
        // view, so each lookup below searches the bar itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_comment_bar, this, true);
        rlBottomWrapper = (RelativeLayout)view.findViewById(R.id.rlBottomWrapper);
        llAllIconWrapper = (LinearLayout)view.findViewById(R.id.llAllIconWrapper);
        ibtnSkipToComment = (ImageView) view.findViewById(R.id.ibtnSkipToComment);
        tvCommentNum = view.findViewById(R.id.tvCommentNum);
        ibtnCollection = view.findViewById(R.id.ibtnCollection);
        ibtnShare = view.findViewById(R.id.ibtnShare);
        ibtnAddLove = view.findViewById(R.id.ibtnAddLove);
        tvCommentInput = (TextView) view.findViewById(R.id.tvCommentInput);

        tvAddLove = view.findViewById(R.id.tvAddLoveCount);

        mIvBack =(ImageView) view.findViewById(R.id.ivBarBack);

        mIvBack.setOnClickListener(this);

        // MATCH_PARENT on both axes lets the input view overlay the whole Activity content.
        params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The floating like view is a fixed 200dp by 200dp square; for example, at density 3 that
        // is 600px by 600px.
        int flowWidth = (int) DensityUtils.dpToPx(context, flowViewWidth);
        int flowHeight = (int) DensityUtils.dpToPx(context, 200);
        mLikeViewParams = new FrameLayout.LayoutParams(flowWidth, flowHeight);

        llCommentInputLayout = view.findViewById(R.id.llCommentInputLayout);
        llCommentMore = view.findViewById(R.id.llCommentMore);
        llCollection = view.findViewById(R.id.llCollection);
        llShare = view.findViewById(R.id.llShare);
        llAddLove = view.findViewById(R.id.llAddLove);
        llOperateMore = view.findViewById(R.id.llOperateMore);
        mTopShadow = view.findViewById(R.id.topShadowView);
        // ibtnCollection gets the click listener itself, whereas share and like use their wrapping
        // layouts.
        llCommentInputLayout.setOnClickListener(this);
        llCommentMore.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llAddLove.setOnClickListener(this);
        llOperateMore.setOnClickListener(this);
        ibtnCollection.setOnClickListener(this);
        // INVISIBLE rather than GONE, so the bar keeps its layout space while waiting for data.
        setVisibility(View.INVISIBLE);
    }

    /**
     * Declared without an initializer, so the value assigned in init() during construction is
     * kept.
     */
    View mTopShadow;
    /**
     * Takes effect at once, unlike showStore and showShare, which wait for the next styling pass.
     */
    public void showTopShadow(boolean showTopShadow) {
        mShowTopShadow = showTopShadow;
        mTopShadow.setVisibility(mShowTopShadow?View.VISIBLE:View.GONE);
    }

    public interface OperateActionListener {
        void onOperateAction();
    }
    public interface ClickListener {
        void onClick();
    }

    public interface ClickCallback {
        void onClick();
    }

    public enum BarShowType {
        NORMAL_NEW_DETAIL_TYPE,
        LiVE_NEW_DETAIL_TYPE,
        COMMENT_LIST_TYPE,
        PHOTO_NEW_DETAIL_TYPE,
        REPORT_NEW_DETAIL_TYPE,
        COLLECTIONS_DETAIL_TYPE,
        MAGAZINE_DETAIL_TYPE,
        AUDIO_PLAY_TYPE,
        NEWS_VOTE_TYPE,
        HAND_PHOTO_TYPE
    }

    /**
     * Invoked from performOperateMore when the middle "more" entry is tapped, after the
     * fast-double-click guard.
     */
    public void setOnOperateActionMoreCallback(CommentBottomBar.OperateActionMoreCallback onOperateActionMoreCallback) {
        this.onOperateActionMoreCallback = onOperateActionMoreCallback;
    }

    /**
     * Notified through onCommentSuccess after a successful comment or question submission.
     */
    public void setOnCommentActionStateCallback(CommentBottomBar.CommentActionStateCallback onCommentActionStateCallback) {
        this.onCommentActionStateCallback = onCommentActionStateCallback;
    }

    public CommentBottomBar.CommentActionStateCallback getOnCommentActionStateCallback() {
        return onCommentActionStateCallback;
    }

    /**
     * 隐藏收藏
     */
    public void showStore(boolean showStore) {
        // Only recorded here; llCollection is updated the next time showCommentBarForStyle runs.
        this.mShowStore = showStore;
    }


    /**
     * 是否显示分享
     */
    public void showShare(boolean showStore) {
        // Only recorded here; llShare is updated the next time showCommentBarForStyle runs.
        this.mShowShareIcon = showStore;
    }


    private boolean isStateBarTranslucentStatus = false;
    public void setStateBarTranslucentStatus(boolean b) {
        // Copied into the input view only when that view is first created, so it must be set
        // before the first comment opens.
        isStateBarTranslucentStatus = b;
    }

    /**
     * Applies at once, but a later typed show(...) may override it through showCommentBarForStyle.
     */
    public void showSupport(boolean show) {
        if (show) {
            llAddLove.setVisibility(VISIBLE);
        } else {
            llAddLove.setVisibility(GONE);
        }
    }

    public void showCommentMore(boolean show) {
        if (show) {
            llCommentMore.setVisibility(VISIBLE);
        } else {
            llCommentMore.setVisibility(GONE);
        }
    }

    public void showLlAllIconWrapper(boolean show) {
        if (show) llAllIconWrapper.setVisibility(VISIBLE);
        else llAllIconWrapper.setVisibility(GONE);
    }

    /**
     * Used in vote mode by send_comment; when both vote callbacks are set, this one wins over
     * submitVoteH5.
     */
    public void setSubmitVote(CommentBottomBar.SubmitVoteCallback submitVote) {
        this.submitVote = submitVote;
    }

    public void setSubmitVoteH5(CommentBottomBar.SubmitVoteH5Callback submitVoteH5) {
        this.submitVoteH5 = submitVoteH5;
    }

    public void setNewsEntity(NewsEntity newsEntity) {
        this.newsEntity = newsEntity;
    }

    public NewsEntity getNewsEntity() {
        return newsEntity;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; fast-double-click guards cover only collection and the "more"
        // action.
        int id = v.getId();
        switch (id) {

            case R.id.ivBarBack:
            {
                // Finishes the host Activity only when the context really is an Activity.
                if (context instanceof Activity) {
                    ((Activity)context).finish();
                }
            }
                break;
            case R.id.llCommentInputLayout:
                setLimitSendCount(limitSendCount);
                // In chat reply mode the bar replies to the outer comment, but only when its
                // states value is 1; any other value returns before the input opens or the release
                // flag is set.
                if (isChatReplayMode && reportCommentEntityFromOut != null) {
                    int states = reportCommentEntityFromOut.getStates();
                    if (states != 1) {
                        return;
                    }
                    ReportCommentEntity reportCommentEntity = reportCommentEntityFromOut;
                    // The outer comment's id goes in as pcomId with no quote and no replyTo, so no
                    // reply note line is shown above the input.
                    showCommentView(null, reportCommentEntity.getId(), null, "优质评论将会在前排展示哦~");
                }
                else {
                    showCommentView("");
                }
                // Live and report screens drop the input view once it is hidden, so each open
                // starts from a fresh instance.
                if (showType == CommentBottomBar.DetailShowType.LiVE_NEW_DETAIL_TYPE || showType == CommentBottomBar.DetailShowType.REPORT_NEW_DETAIL_TYPE)
                    mIsReleaseDigOnHide = true;
                break;
            case R.id.llCommentMore://跳转界面，列表页或问答页，
                // Nothing happens without detail data; report screens also pass liveId so the list
                // can be scoped to it.
                if (detailEntity != null) {
                    if (showType == CommentBottomBar.DetailShowType.REPORT_NEW_DETAIL_TYPE) {
                        NewsLinkRouter.openCommentList(getContext(), detailEntity.getId(), liveId, reflectUseCase(), detailEntity);
                    } else {
                        NewsLinkRouter.openCommentListForDoc(getContext(), detailEntity.getId(), reflectUseCase(), detailEntity);
                    }
                }
                break;
            case R.id.ibtnCollection://由presenter进行收藏的操作
                if (!DoubleUtils.isFastDoubleClick()) {
                    performCollection();
                }
                break;
            case R.id.llShare:
                performShare();
                // Tracking falls back to "0" when the detail or its id is missing, so the event is
                // still sent.
                ParamsBuilder.getInstance().addParam("news_id", detailEntity != null&&!TextUtils.isEmpty(detailEntity.getId())?detailEntity.getId():"0").
                        addParam("page_name","详情").
                        addFlag("click_news_share");

                break;
            case R.id.llAddLove:
                // The animation plays even without detail data; only the counting and reporting
                // below need detailEntity.
                showlikeViewBoard();
                if (null != flowLikeView)
                    flowLikeView.addLikeView();
                if (this.detailEntity == null) return;
                PointsBuryHelper.reportLike(context);

                if (detailEntity!=null&&!TextUtils.isEmpty(detailEntity.getId())&&!TextUtils.isEmpty(detailEntity.getNewstype())){
                    StatisticTracker.getInstance().trackSupport(detailEntity.getId(),detailEntity.getNewstype(), NewsStatUtils.getLikeSource(detailEntity.getNewstype()));
                }
                // Example: with 29 pending taps and 10 shown, a tap makes them 30 and 11; 30
                // reaches the batch size, so the pending count resets to 0 and one request for 30
                // is sent.
                userSupportCount++;
                currentSupportCount++;
                setSupportCountText(currentSupportCount);
                if (userSupportCount >= SUPPORT_SPACE_COUNT) {
                    userSupportCount = 0;
                    // Integer.parseInt throws NumberFormatException when the detail id is not a
                    // plain integer.
                    presenter.addLiveSupport(context,SUPPORT_SPACE_COUNT, Integer.parseInt(detailEntity.getId()), 2);
                }
                ParamsBuilder.getInstance().addParam("news_id",detailEntity!=null&&!TextUtils.isEmpty(detailEntity.getId())?detailEntity.getId():"0").addFlag("click_scene_like");
                break;
            case R.id.llOperateMore: {
                if (!DoubleUtils.isFastDoubleClick()) {
                    performOperateMore();
                }
            }
                break;
        }
    }

    private void performOperateMore() {
        if (onOperateActionMoreCallback != null) {
            onOperateActionMoreCallback.onOperateAction();
        }
    }

    public CollectionDetailEntity getCollectionDetailEntity() {
        return collectionDetailEntity;
    }

    public void setCollectionDetailEntity(CollectionDetailEntity collectionDetailEntity) {
        this.collectionDetailEntity = collectionDetailEntity;
    }

    public int getCollectionResId() {
        return collectionResId;
    }

    public void setCollectionResId(int collectionResId) {
        this.collectionResId = collectionResId;
    }

    /**
     * Sends the opposite of the current state (code 1 while collected, 0 otherwise) but leaves
     * hasCollection alone until handleStoreNews reports success.
     */
    private void performCollection() {
        if (detailEntity == null) {
            return;
        }
        if (hasCollection) {
            if (presenter != null) {
                presenter.storeNews(context, detailEntity.getId(), detailEntity.getNewstype(), 1);
            }
            // The tracking flag is the inverse of the request code: "0" when removing a collected
            // item, "1" when adding.
            ParamsBuilder.getInstance().addParam("news_id",!TextUtils.isEmpty(detailEntity.getId())?detailEntity.getId():"0").
                    addParam("is_like","0" ).
                    addFlag("click_news_favorite");
            if (newsEntity != null) {
                ChatNavigator.getInstance().onCollect(context, newsEntity, 0);
            }

        } else {
            if (presenter != null) {
                presenter.storeNews(context, detailEntity.getId(), detailEntity.getNewstype(), 0);
            }
            ParamsBuilder.getInstance().addParam("news_id",!TextUtils.isEmpty(detailEntity.getId())?detailEntity.getId():"0").
                    addParam("is_like","1" ).
                    addFlag("click_news_favorite");

            if (newsEntity != null) {
                ChatNavigator.getInstance().onCollect(context, newsEntity, 1);
            }

        }

    }

    /**
     * Only the first call has an effect; for live and report types the document id is also used as
     * the live id.
     */
    private void initCommAddParameter(String docId) {
        if (commentParam == null) {
            commentParam = new CommentAddRequestParam(context);
            commentParam.setDocId(docId);
            commentParam.setDocType(getDocType());
            if (showType == CommentBottomBar.DetailShowType.LiVE_NEW_DETAIL_TYPE || showType == CommentBottomBar.DetailShowType.REPORT_NEW_DETAIL_TYPE) {
                commentParam.setLiveId(docId);
                this.liveId = docId;
            }
        }
    }
    private void initCommAddParameter(String docId, String liveId) {
        // liveId is overwritten on every call, but an existing commentParam keeps the live id it
        // was built with.
        this.liveId = liveId;
        if (commentParam == null) {
            commentParam = new CommentAddRequestParam(context);
            commentParam.setDocId(docId);
            commentParam.setDocType(getDocType());
            if (showType == CommentBottomBar.DetailShowType.LiVE_NEW_DETAIL_TYPE || showType == CommentBottomBar.DetailShowType.REPORT_NEW_DETAIL_TYPE)
                commentParam.setLiveId(liveId);
        }
    }

    private int getDocType() {
        // Maps showType to the comment document type; photo, collection, magazine, audio and
        // comment-list screens all fall back to the news code.
        if (showType == CommentBottomBar.DetailShowType.NORMAL_NEW_DETAIL_TYPE) {
            return CommentEnums.CommentNewsType.NEWS.getCode();
        } else if (showType == CommentBottomBar.DetailShowType.LiVE_NEW_DETAIL_TYPE) {
            return CommentEnums.CommentNewsType.LIVE.getCode();
        } else if (showType == CommentBottomBar.DetailShowType.REPORT_NEW_DETAIL_TYPE) {
            return CommentEnums.CommentNewsType.REPORT.getCode();
        } else if (showType == CommentBottomBar.DetailShowType.NEWS_VOTE_TYPE) {
            return CommentEnums.CommentNewsType.VOTE.getCode();
        } else if (showType == CommentBottomBar.DetailShowType.HAND_PHOTO_TYPE) {
            return CommentEnums.CommentNewsType.HAND_PHOTO.getCode();
        }
        return CommentEnums.CommentNewsType.NEWS.getCode();
    }

    public void showCommentView(String hint) {
        // Clearing the ask parameter makes onSend post a normal comment, unless a reply-question
        // parameter is still pending.
        checkInputFlag("showCommentView");
        mAskQuestionParam = null;
        showCommentView(null, null, TextUtils.isEmpty(hint) ? "优质评论将会在前排展示哦~" : hint);
    }

    private void checkInputFlag(String info) {
        // Flag 0 when the same entry point opens the input twice in a row (or info is empty), 1
        // when it switches. Example: showCommentView gives 0, then show_comment_ui_4_replyQ gives
        // 1, then showCommentView gives 1 again, and a second showCommentView gives 0.
        if (TextUtils.isEmpty(info)) {
            uiCommentShowFlag = 0;
            return;
        }
        if (uiInputRecord.equals(info)) {
            uiCommentShowFlag = 0;
        } else {
            uiCommentShowFlag = 1;
        }
        uiInputRecord = info;
    }

    // 显示评论输入框
    private void showCommentView(String pcomId, String quote, String hint) {
        // Opens the input with no reply target, so no reply note line is shown.
        showCommentView(null, pcomId, quote, hint);
    }

    private void showCommentView(final ReportCommentEntity replyTo, final String pcomId, final String quote, String hint) {
        // The input view is added to the Activity content only when created; later calls reuse it
        // and only reconfigure it.
        if (uiCommentView == null) {
            uiCommentView = new UIReporterCommentInputView(context);
            uiCommentView.setStateBarTranslucentStatus(isStateBarTranslucentStatus);

            ((Activity) getContext()).addContentView(uiCommentView, params);
        }

        // Runs after creation because it configures uiCommentView; the vote style is never
        // reverted on later opens.
        setVoteStyle();
        uiCommentView.setLimitSendCount(limitSendCount);


        // The listener is replaced on every open, so its callbacks use the replyTo, pcomId and
        // quote of the latest call.
        uiCommentView.setCommentViewVisiableListener(new UICommentInputView.CommentViewListener() {

            @Override
            public void onHintChanged(String translationVoice, int voiceLength) {

                // A voice answer fills the reply parameter and then sends an empty text through
                // onSend, so the reply goes out with voice only.
                if (mReplyQuestionParam != null) {
                    mReplyQuestionParam.setAnswerVoiceUrl(translationVoice);
                    mReplyQuestionParam.setAnswerVoiceLength(voiceLength);
                }
                onSend("");
                if (uiCommentView != null) {
                    uiCommentView.resetVoice();
                    uiCommentView.clearMedia();
                    uiCommentView.hideView();
                }
            }

            @Override
            public void onSend(String comment) {
                // Tracking happens before any validation, so it is recorded even for sends
                // rejected below.
                if(showType == CommentBottomBar.DetailShowType.REPORT_NEW_DETAIL_TYPE){
                    ParamsBuilder.getInstance().addParam("news_id","0" ).
                            addParam("report_id",detailEntity!=null&&!TextUtils.isEmpty(detailEntity.getId())?detailEntity.getId():"0").
                            addParam("query",comment).
                            addFlag("scene_comment_query");
                }else{
                    ParamsBuilder.getInstance().addParam("news_id",detailEntity!=null&&!TextUtils.isEmpty(detailEntity.getId())?detailEntity.getId():"0").
                            addParam("query",comment).
                            addFlag("click_news_submit_comment");
                }
                // Rejects the send only when both the detail and the prepared parameter are
                // missing.
                if (detailEntity == null && commentParam == null) {
                    HToast.show("稿件不存在");
                    uiCommentView.hideView();
                    return;
                }
                // A comment equal to the quoted text counts as empty, since the quote was only
                // prefilled.
                if (quote != null && comment.equals(quote)) {
                    HToast.show("回复内容不能为空");
                    return;
                }

                // Collection-type articles use the solicitation endpoint; when either collection
                // id is empty nothing is sent.
                if (ArticleEnums.ArticleType.COLLECTION.getCode().equals(detailEntity.getNewstype()) || ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode().equals(detailEntity.getNewstype())) {
                    Timber.i("Dev-征集评论准备提交哦哦");
                    String collectid = detailEntity.getCollectid();
                    String collectdetailid = detailEntity.getCollectdetailid();
                    String mNewsid = detailEntity.getId();
                    if (!TextUtils.isEmpty(collectid) && !TextUtils.isEmpty(collectdetailid)) {
                        send_comment_4_collections(comment, collectid, Integer.parseInt(collectdetailid != null ? collectdetailid : "0"), mNewsid, pcomId);
                    }
                } else {
                    if (mAskQuestionParam == null && mReplyQuestionParam == null) {
                        PointsBuryHelper.reportComment(context);
                        // When the target has floor entries, the reply goes to the first floor
                        // entry's id rather than the passed pcomId.
                        if (replyTo != null && replyTo.getFloor() != null && replyTo.getFloor().size() > 0) {
                            ReportCommentEntity entity = replyTo.getFloor().get(0);
                            send_comment(comment, entity.getId());
                        }
                        else {
                            send_comment(comment, pcomId);
                        }

                    } else {
                        // The question path gets the quote passed in, but send_ask_quesiton uses
                        // only the text.
                        send_ask_quesiton(comment, quote);
                    }
                }
                //统计
                if (detailEntity!=null &&!TextUtils.isEmpty(detailEntity.getId())&&!TextUtils.isEmpty(detailEntity.getNewstype())){

                    StatisticTracker.getInstance().trackComment(TextUtils.isEmpty(detailEntity.getLiveStatisicId()) ? detailEntity.getId() : detailEntity.getLiveStatisicId(),comment,
                            detailEntity.getNewstype(), NewsStatUtils.getCommentSource(detailEntity.getNewstype()));
                }

            }

            @Override
            public void onVisibilityChanged(boolean isShow) {
                // While a GSY video is full screen, the navigation keys are hidden one second
                // after the input appears.
                if (isShow) {
                    if (getContext() instanceof Activity) {
                        GSYVideoManager.instance();
                        if (GSYVideoManager.isFullState(((Activity) getContext()))) {
                            // The Handler is bound to the looper of the calling thread, here the
                            // UI thread that delivered the visibility change.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideNavKey();
                                }
                            }, 1000);
                        }
                    }
                }
            }

            @Override
            public void cancel() {
                // Unlike a successful send, the cancel event carries no comment text.
                if (mIsReleaseDigOnHide) {
                    uiCommentView = null;
                    mIsReleaseDigOnHide = false;
                    StringPairEvent event = new StringPairEvent("LiveVideoDetailActivity");
                    EventBus.getDefault().post(event);
                }
                // Any custom length cap set for this open is dropped once the input closes.
                resetCommmentTxtLimit();
            }

            private void hideNavKey() {
                CommonUtil.hideNavKey(context);
            }

            @Override
            public void onReplyRequested(String videoUrl, String coverUrl) {
                if (mReplyQuestionParam != null)
                    mReplyQuestionParam.setAnswerVideoUrl(videoUrl);
                onSend("");
                if (uiCommentView != null) {
                    uiCommentView.clearMedia();
                    uiCommentView.hideView();
                }
            }
        });
        // A non-empty quote is shown in the app's main colour; an empty one clears the quote with
        // colour 0.
        if (!TextUtils.isEmpty(quote))
            uiCommentView.setQuoteText(quote, ContextCompat.getColor(context, R.color.main_app_color));
        else uiCommentView.setQuoteText("",0);

        if (replyTo != null) {
            if (replyTo.getFloor() != null && replyTo.getFloor().size() > 0 && replyTo.getFloor().get(0) != null) {
                int states = replyTo.getFloor().get(0).getStates();
                // A first floor entry whose states is not 1 stops here, before the hint is set or
                // the view is shown, while the new listener is already installed.
                if (states != 1) {
                    return;
                }
                String reportsComment = replyTo.getFloor().get(0).getComment();
                // Floor replies label the note with the parent commenter's name; direct replies
                // use the target's own nickname.
                uiCommentView.setReplayNoteText(replyTo.getPcomname()+":"+reportsComment);
            }
            else {
                String reportsComment = replyTo.getComment();
                uiCommentView.setReplayNoteText(replyTo.getNickname()+":"+reportsComment);
            }

        }
        else {
            uiCommentView.setReplayNoteText(null);
        }
        uiCommentView.setHintText(hint);
        uiCommentView.setCommentShowFlag(uiCommentShowFlag);
        uiCommentView.showView();
    }

    public boolean isChatReplayMode() {
        return isChatReplayMode;
    }

    public void setChatReplayMode(boolean chatReplayMode, ReportCommentEntity replyComment) {
        // Keeps the given comment as the reply target for every later tap on the input until it is
        // replaced.
        isChatReplayMode = chatReplayMode;
        this.reportCommentEntityFromOut = replyComment;
    }



    private void resetCommmentTxtLimit() {
        if (limitSendCount != COMMENT_MAX_LENGTH) {
            limitSendCount = COMMENT_MAX_LENGTH;
        }
    }

    /// 设置是否收藏了
    public void setHasCollection(boolean hasCollection, boolean isPerform) {
        // Repaints the icon and records the state through StatusFlagHelper; isPerform is passed
        // through unchanged.
        if (hasCollection) {
            ibtnCollection.setImageResource(R.mipmap.ic_collection_red);
            if (detailEntity != null)
                StatusFlagHelper.setFlagAndReport(context, detailEntity.getId(), 1, detailEntity.getNewstype(), isPerform);
        } else {
            if (collectionResId != -1) {
                ibtnCollection.setImageResource(collectionResId);
            } else {
                ibtnCollection.setImageResource(R.mipmap.ic_collection_black);
            }
            if (detailEntity != null)
                StatusFlagHelper.setFlagAndReport(context, detailEntity.getId(), 0, detailEntity.getNewstype(),isPerform);
        }

    }

    /// 设置是否收藏了
    public void setHasCollection(boolean hasCollection) {
        // Public calls default isPerform to true; setNewsDetail and photo styling pass false.
        setHasCollection(hasCollection,true);
    }

    private void showCommentBarForStyle() {
        // Starts from the share and collection flags with "more" hidden, then each type overrides
        // parts of it.
        llShare.setVisibility(mShowShareIcon ? View.VISIBLE : View.GONE);
        llCollection.setVisibility(mShowStore?View.VISIBLE:View.GONE);
        llOperateMore.setVisibility(GONE);
        // Normal news shows "more" except for topic-interaction and vote articles.
        if (showType == CommentBottomBar.DetailShowType.NORMAL_NEW_DETAIL_TYPE) {
            llAddLove.setVisibility(GONE);
            if (newsEntity != null && (ArticleEnums.ArticleType.TOPIC_INTERACT.getCode().equals(newsEntity.getNewstype()) || ArticleEnums.ArticleType.VOTE.getCode().equals(newsEntity.getNewstype()))) {
                llOperateMore.setVisibility(GONE);
            } else {
                llOperateMore.setVisibility(VISIBLE);
            }
        } else if (showType == CommentBottomBar.DetailShowType.LiVE_NEW_DETAIL_TYPE) {
            llAddLove.setVisibility(VISIBLE);
            llCommentMore.setVisibility(GONE);
            if (detailEntity != null) {

                int sceneemontion = detailEntity.getSceneemotion();
                // A sceneemotion of 0 keeps the like entry visible; any other value hides it.
                if (sceneemontion == 0) {
                    llAddLove.setVisibility(VISIBLE);
                } else {
                    llAddLove.setVisibility(GONE);
                }
            }
        } else if (showType == CommentBottomBar.DetailShowType.COMMENT_LIST_TYPE) {
            llAddLove.setVisibility(GONE);
            llCommentMore.setVisibility(GONE);
            llShare.setVisibility(GONE);
            llCollection.setVisibility(GONE);
            // This can re-show an input that setNewsDetail hid when comments are closed, because
            // styling runs after setNewsDetail.
            llCommentInputLayout.setVisibility(View.VISIBLE);
        } else if (showType == CommentBottomBar.DetailShowType.PHOTO_NEW_DETAIL_TYPE) {
            llAddLove.setVisibility(GONE);
            setBgRes(getResources().getColor(R.color.all_transparent));
            tvCommentInput.setBackgroundResource(R.drawable.comment_bar_photo_shape);
            setComentInputIcon(getResources().getColor(R.color.white));
            setShareBtnIcon(R.drawable.bottom_photo_share);
            // A custom icon set earlier survives; otherwise the white icon is used so it shows on
            // the transparent bar.
            setCollectionResId(collectionResId == -1 ? R.mipmap.ic_collection_white : collectionResId);
            // Repaints the collection icon with the photo resource without reporting the state
            // again.
            setHasCollection(hasCollection,false);
            tvCommentNum.setTextColor(getResources().getColor(R.color.white));
            tvCommentInput.setTextColor(getResources().getColor(R.color.white));
            tvCommentInput.setHintTextColor(getResources().getColor(R.color.darkgray));
            setSkipToCommentBtnIcon(R.drawable.bottom_photo_comment);
        } else if (showType == CommentBottomBar.DetailShowType.REPORT_NEW_DETAIL_TYPE || showType == CommentBottomBar.DetailShowType.COLLECTIONS_DETAIL_TYPE) {
            llAddLove.setVisibility(GONE);
            llCollection.setVisibility(GONE);
        } else if (showType == CommentBottomBar.DetailShowType.MAGAZINE_DETAIL_TYPE) {
            // INVISIBLE keeps the input's space so the remaining icons do not shift.
            llCommentInputLayout.setVisibility(View.INVISIBLE);
            llCommentMore.setVisibility(GONE);
            llAddLove.setVisibility(GONE);
            llCollection.setVisibility(VISIBLE);
            llShare.setVisibility(VISIBLE);
            mIvBack.setVisibility(VISIBLE);
        } else if (showType == CommentBottomBar.DetailShowType.AUDIO_PLAY_TYPE) {
            llAddLove.setVisibility(GONE);
            llShare.setVisibility(GONE);
            llCommentMore.setVisibility(VISIBLE);
            llCollection.setVisibility(GONE);
            llCommentInputLayout.setVisibility(View.VISIBLE);
            setBgResColor(ContextCompat.getColor(context, R.color.audio_detail_transparent));
            tvCommentInput.setBackgroundResource(R.drawable.comment_bar_audio_shape);
            setSkipToCommentBtnIcon(R.mipmap.icon_comment_dark);

        } else if (showType == CommentBottomBar.DetailShowType.HAND_PHOTO_TYPE) {
            llAddLove.setVisibility(GONE);
            llShare.setVisibility(GONE);
            llCollection.setVisibility(GONE);
            llOperateMore.setVisibility(View.VISIBLE);
        }
    }

    private void setVoteStyle() {
        // Vote screens relabel the send button and allow submitting with no text.
        if (showType == CommentBottomBar.DetailShowType.NEWS_VOTE_TYPE) {
            uiCommentView.setSendButtonText(getContext().getString(R.string.submit));
            uiCommentView.setCanSubmitWhenZoreContent(true);
        }
    }

    private void setVoiceReplayStyle() {
        if (uiCommentView != null) {
            uiCommentView.showVoiceReply();
        }
    }

    private void setSupportCountText(long count) {
        // Zero hides the number and shows the unpressed heart; any other count shows both the
        // number and the pressed heart.
        if (count == 0) {
            ibtnAddLove.setImageResource(R.mipmap.ic_love_unpressed);
            tvAddLove.setVisibility(GONE);
        }
        else {
            ibtnAddLove.setImageResource(R.mipmap.ic_love_pressed);
            tvAddLove.setVisibility(VISIBLE);
        }
        tvAddLove.setText(count + "");
    }

    public void setNewsDetail(NewsDetailEntity mDetailEntity) {
        this.detailEntity = mDetailEntity;
        // A missing detail or a null status counts as closed.
        allowComment = detailEntity != null && detailEntity.getCommentStatus() != null && !CommentEnums.PublishCheckMode.close.getValue().equals(detailEntity.getCommentStatus());
        // Closing comments only hides the entries; setNewsDetail never makes them visible again.
        if (!allowComment) {
            llCommentInputLayout.setVisibility(INVISIBLE);
            llCommentMore.setVisibility(INVISIBLE);
        }

        if (detailEntity != null) {
            this.currentSupportCount = detailEntity.getSupportcount();
        }
        setSupportCountText(currentSupportCount);
        if (detailEntity != null && detailEntity.getComment() != null) {
            String count = detailEntity.getComment();
            if (allowComment) {
                // An empty or "0" count hides the badge.
                if (TextUtils.isEmpty(count) || count.equals("0")) {
                    tvCommentNum.setVisibility(GONE);
                } else {
                    tvCommentNum.setVisibility(VISIBLE);

                    String commentNum = mDetailEntity.getComment();
                    // Counts of up to two characters use the circle background, so "99" is a
                    // circle and "100" uses the board shape.
                    if (TextUtils.isEmpty(commentNum) || commentNum.length() <= 2) {
                        tvCommentNum.setBackground(context.getResources().getDrawable(R.drawable.shape_comment_circle));
                    } else {
                        tvCommentNum.setBackground(context.getResources().getDrawable(R.drawable.shape_comment_board));
                    }
                    tvCommentNum.setText(commentNum);
                }
            } else {
                tvCommentNum.setVisibility(GONE);
            }

        } else {
            tvCommentNum.setVisibility(GONE);
        }
        // Reloads the collected state from StatusFlagHelper for this detail id, without reporting
        // it.
        setHasCollection(hasCollection = StatusFlagHelper.isFlagSet(context, detailEntity == null ? null : detailEntity.getId()),false);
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleAddSupport(boolean loadMore) {

    }

    @Override
    public void handleStoreNews(BaseResponse data) {
        // The state flips only on success, so a failed request leaves icon and flag unchanged.
        if (data != null && data.isSuccess()) {
            hasCollection = !hasCollection;
            setHasCollection(hasCollection);
            if (hasCollection) {
                HToast.show(R.string.save_success);
            } else {
                HToast.show(R.string.cancle_save_success);
            }
        } else {
            HToast.show(R.string.operation_fail);
        }
    }

    @Override
    public void handlePvs(long pvs, String id) {
        // Delegates the page-view result to UserInteractiveViewUtils with this bar as target.
        UserInteractiveViewUtils.showInteractiveResult(this, pvs, id);
    }

    @Override
    public void handleSupportCount(long count) {

    }

    @Override
    public void handlerAppointAdd(boolean success) {

    }

    @Override
    public void noMoreData(boolean noMoreData) {
        // Delegates the end-of-list state to LoadMoreHelper with this bar as target.
        LoadMoreHelper.noMoreData(this, noMoreData);
    }

    @Override
    public void handleLiveBaseInfo(BaseResponse<LiveMainEntity> mainEntity) {

    }

    /**
     * 提交评论
     *
     * @param comment
     */
    private void send_comment(String comment, String pcomId) {
        // Needs a non-null detailEntity when the parameter was never prepared by a show(...) call.
        if (commentParam == null) {
            initCommAddParameter(detailEntity.getId());
        }
        commentParam.setContent(comment);
        // Long.valueOf requires a numeric id; a reply also drops the first '@', so "@ann hi" is
        // sent as "ann hi".
        if (pcomId != null) {
            commentParam.setPcomId(Long.valueOf(pcomId));
            String temp = comment.replaceFirst("@", "");
            commentParam.setContent(temp);
        } else {
            commentParam.setPcomId((long) (0));
        }

        // Vote screens hand the prepared comment to CommentSubmitHelper and let the vote callback
        // submit it instead of the presenter.
        if (showType == CommentBottomBar.DetailShowType.NEWS_VOTE_TYPE) {//投票评论
            CommentSubmitHelper.setPendingComment(commentParam);
            if (submitVote != null) {
                submitVote.onClick();
            } else if (submitVoteH5 != null) {
                submitVoteH5.onSubmit(comment);
            }
        } else presenter.addComment(context, commentParam);

    }

    /**
     * Passes the collection id, detail id, text, news id and optional parent comment id straight
     * to the presenter.
     */
    private void send_comment_4_collections(String comment,String collectID,int ttid,String q_id,String pcomid){
        presenter.addSolicitationComment(context, collectID, ttid, comment, q_id,pcomid);
    }

    // 显式返回 type
    private int reflectUseCase() {
        // Maps showType to the comment-list page type used when opening the list; unmatched types
        // use the news-detail code.
        if (showType == CommentBottomBar.DetailShowType.NORMAL_NEW_DETAIL_TYPE) {
            return CommentEnums.CommentPageType.NEWS_DETAIL.getCode();
        } else if (showType == CommentBottomBar.DetailShowType.REPORT_NEW_DETAIL_TYPE) {
            return CommentEnums.CommentPageType.REPORT_DETAIL.getCode();
        } else if (showType == CommentBottomBar.DetailShowType.COLLECTIONS_DETAIL_TYPE) {
            return CommentEnums.CommentPageType.COLLECTION_DETAIL.getCode();
        } else if (showType == CommentBottomBar.DetailShowType.HAND_PHOTO_TYPE) {
            return CommentEnums.CommentPageType.HANDPHOTO_REPORT_DETAIL.getCode();
        }
        return CommentEnums.CommentPageType.NEWS_DETAIL.getCode();
    }

    /**
     * 问题提交
     */
    private void send_ask_quesiton(String q_content, String quote) {
        // Both parameters may be set, in which case the question and the answer are each sent.
        if (mAskQuestionParam != null) {
            mAskQuestionParam.setAskcontent(q_content);
            presenter.add_ask_question(context, mAskQuestionParam);
        }

        if (mReplyQuestionParam != null) {
            mReplyQuestionParam.setAnswercontent(q_content);
            presenter.answerQuestion(context, mReplyQuestionParam);
        }
    }

    @Override
    public void handleAddComment(final BaseResponse data) {
        // A null response means no reply arrived, shown as a network message; a non-null failure
        // shows the server message or a generic one.
        if (data != null && data.isSuccess()) {
            if (uiCommentView != null) {
                uiCommentView.onSendSuccess();
                // The release path passes the sent text in the event, so it must run before the
                // parameter is cleared below.
                if (mIsReleaseDigOnHide) {
                    mIsReleaseDigOnHide = false;
                    uiCommentView = null;
                    StringPairEvent event = new StringPairEvent("LiveVideoDetailActivity");
                    if (commentParam != null) {
                        event.setFirst(commentParam.getContent());
                    }
                    EventBus.getDefault().post(event);
                }
            }
            // Clearing the parent id and content lets the same parameter object be reused for the
            // next comment.
            if (commentParam != null) {
                commentParam.setPcomId((long) (0));
                commentParam.setContent("");
            }
            // Vote screens show no toast on success.
            if (showType == CommentBottomBar.DetailShowType.NEWS_VOTE_TYPE) {

            } else HToast.show(data.getMessage());

            // Hand-photo screens also post a SignalEvent16 after a successful comment.
            if (showType == CommentBottomBar.DetailShowType.HAND_PHOTO_TYPE) {
                EventBus.getDefault().post(new SignalEvent16());
            }

            if (onCommentActionStateCallback != null) {
                onCommentActionStateCallback.onCommentSuccess();
            }
            resetCommmentTxtLimit();
        } else if (data != null) {
            if (TextUtils.isEmpty(data.getMessage()))
                HToast.show(R.string.tips_send_comment_fail);
            else HToast.show(data.getMessage());
        } else {
            HToast.show(R.string.network_not_geili);
        }
    }

    /**
     * 提交问题成功消息处理
     */
    @Override
    public void handleAddAskQuestionSuccess() {
        // Clears the ask parameter after success so the next send defaults to a normal comment.
        if (uiCommentView != null) uiCommentView.onSendSuccess();

        if (onCommentActionStateCallback != null) {
            onCommentActionStateCallback.onCommentSuccess();
        }

        HToast.show("提问提交成功");

        mAskQuestionParam = null;
        resetCommmentTxtLimit();
    }

    @Override
    public void handleAddLove(BaseResponse data) {

    }

    /**
     * 提交回复问题处理回调
     */
    @Override
    public void handleAnswerQuestionSuccess() {
        // Unlike the ask path, this neither notifies the action callback nor resets the length
        // cap.
        if (uiCommentView != null) uiCommentView.onSendSuccess();
        HToast.show(R.string.tips_answer_question_succ);
        mReplyQuestionParam = null;
    }

    public void performShare(boolean needShowNightBar, boolean needCollection) {
        // Without detail data no share dialog is created or shown.
        if (detailEntity == null) {
            return;
        }
        if (dialog == null) {
            dialog = initShareDialog((Activity) context);
        }

        dialog.setNeedShowFontSizeBar(false);
        dialog.setNeedSavePicture(false);
        dialog.setNeedShowNightBar(needShowNightBar);
        dialog.setNeedCollection(needCollection);
        // The poster option is shown only when poster sharing is enabled (value 1) and the article
        // is not a collection detail.
        dialog.setNeedShowPoster(detailEntity.getOpenPlayBillShare() == 1 && !TextUtils.equals(detailEntity.getNewstype(),ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode()) ? true : false);
        dialog.show();
    }

    /**
     * Enables every share target except the one flagged false, with font-size and night bars off
     * by default.
     */
    private ShareBoardDialog initShareDialog(Activity activity) {

        return new ShareBoardDialog.Builder(activity)
                .withNeedShareWeiXin(true)
                .withNeedShareWeiBo(true)
                .withNeedShareCircle(true)
                .withNeedShareZone(true)
                .withNeedShareQQ(true)
                .withNeedCopyLink(true)
                .withNeedShareDD(false)
                .withNeedShowFontSizeBar(false)
                .withNeedShowNightBar(false)
                .withDetailEntity(detailEntity)
                .withNewsEntity(newsEntity)
                .build();
    }

    public boolean isUICommentInputViewShow() {
        // False when the input view has not been created or has been released.
        if (uiCommentView != null) return uiCommentView.isShowing();
        return false;
    }
    public void hideCommentView(boolean forceRelease) {
        // Does nothing when the input is already hidden, so forceRelease then does not drop the
        // reference.
        if (uiCommentView != null && uiCommentView.isShowing()) {
            uiCommentView.hideView();
            if (forceRelease) uiCommentView = null;
        }
    }

    private void destoryUsedDiloag() {
        if (uiCommentView != null) {
            uiCommentView = null;
        }
    }

    public void closeShareDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public UIReporterCommentInputView getUiCommentView() {
        return uiCommentView;
    }

    /**
     * Affects only an already prepared parameter; before any show(...) call it does nothing.
     */
    public void update_doctype_4_comment_list(int mDocType) {
        if (commentParam != null) {
            commentParam.setDocType(mDocType);
        }
    }

    public void show_comment_ui_4_replyQ(JornerReplyQuestionParm parm, String m_quote) {
        // A null parameter is ignored; otherwise the reply uses the standard cap and turns on
        // voice reply before and after the view opens.
        if (parm != null) {
            checkInputFlag("show_comment_ui_4_replyQ");
            setLimitSendCount(COMMENT_MAX_LENGTH);
            this.mReplyQuestionParam = parm;
            setVoiceReplayStyle();
            showCommentView(null, m_quote, "请输入回复内容~");
            if (uiCommentView != null) {
                uiCommentView.showVoiceReply();
            }
        }
    }

    public CommentBottomBar.SubmitVoteCallback getSubmitVote() {
        return submitVote;
    }

    public CommentBottomBar.SubmitVoteH5Callback getSubmitVoteH5() {
        return submitVoteH5;
    }

    public void setLimitSendCount(int sendCount) {
        limitSendCount = sendCount;
    }

    //ui========================
    public void show(NewsDetailEntity mDetailEntity) {
        // Visibility is set only when needed, to avoid a redundant layout change.
        setNewsDetail(mDetailEntity);
        if (getVisibility() != View.VISIBLE) setVisibility(View.VISIBLE);
    }

    public void show(NewsDetailEntity mDetailEntity, CommentBottomBar.DetailShowType mShowType) {
        // showType is set first because the document type built in initCommAddParameter depends on
        // it; styling runs last so it can override setNewsDetail.
        showType = mShowType;
        initCommAddParameter(mDetailEntity.getId());
        show(mDetailEntity);
        showCommentBarForStyle();
    }

    public void show(NewsDetailEntity mDetailEntity, CommentBottomBar.DetailShowType mShowType, HandShootNewsDetailEntity handShootNewsDetailEntity) {
        // Same order as the two-argument overload; the hand-photo entity is only stored here.
        showType = mShowType;
        this.handShootNewsDetailEntity = handShootNewsDetailEntity;
        initCommAddParameter(mDetailEntity.getId());
        show(mDetailEntity);
        showCommentBarForStyle();
    }

    public void show(NewsDetailEntity mDetailEntity, CommentBottomBar.DetailShowType mShowType,String liveId) {
        showType = mShowType;
        // Uses the given liveId instead of the document id for live and report screens.
        initCommAddParameter(mDetailEntity.getId(),liveId);
        show(mDetailEntity);
        showCommentBarForStyle();
    }

    public void show(){
        setVisibility(VISIBLE);
    }

    public ShareBoardDialog getDialog() {
        return dialog;
    }
    public void setDialog(ShareBoardDialog dialog) {
        this.dialog = dialog;
    }

    public void setCommentNum(String num) {
        // A null num throws; unlike setNewsDetail, the badge background is not adjusted to the
        // length.
        if (num.equals("0")) {
            tvCommentNum.setVisibility(GONE);
        } else {
            tvCommentNum.setVisibility(VISIBLE);
            tvCommentNum.setText(num);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }
    //end ui
    public void handleOnDestroyForSubmitSupport() {
        // Sends the pending likes with type 1 instead of the 2 used for full batches; since the
        // click path resets at 30, this covers 1 to 29 taps.
        if (detailEntity != null) {
            if (userSupportCount > 0 && userSupportCount <= SUPPORT_SPACE_COUNT) {
                presenter.addLiveSupport(context, (int) userSupportCount, Integer.parseInt(detailEntity.getId()), 1);
            }
        }
    }

    public void onRegisterActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to the share dialog only once it has been created.
        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    public void performAddComment(boolean isReleaseDigOnHide) {
        performAddComment(isReleaseDigOnHide, COMMENT_MAX_LENGTH);
    }

    public void performAddComment(boolean isReleaseDigOnHide, int limitSendCount) {
        // The release flag and the cap are set before the simulated tap, so onClick opens the
        // input with them.
        mIsReleaseDigOnHide = isReleaseDigOnHide;
        if (isReleaseDigOnHide) destoryUsedDiloag();
        // A cap of 0 means "use the default" of 120.
        setLimitSendCount(limitSendCount == 0 ? COMMENT_MAX_LENGTH : limitSendCount);
        llCommentInputLayout.performClick();
    }

    public void performVideoSubmit(String videoUrl,String videoLength) {
        // Ignored when no input view exists yet.
        if (uiCommentView != null)
            uiCommentView.submitVideo(videoUrl,videoLength);
    }

    public void performShare() {
        performShare(false, false);
    }

    public void performShare(boolean needShowNightBar) {
        performShare(needShowNightBar, false);
    }

    public void performShare(ShareBoardDialog.OnSavePictureListener handle) {
        if (detailEntity == null) return;
        if (dialog == null) {
            dialog = initShareDialog((Activity) context);
        }

        // This variant turns on picture saving and hands the handler to the dialog.
        dialog.setNeedSavePicture(true);
        dialog.setOnSavePictureHandle(handle);
        dialog.setNeedShowFontSizeBar(false);
        dialog.setNeedShowPoster(detailEntity.getOpenPlayBillShare() == 1 && !TextUtils.equals(detailEntity.getNewstype(),ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode()) ? true : false);
        dialog.show();
    }

    public void performShareWithFontBar(final WebView webView) {
        performShareWithFontBar(webView, true);
    }

    public void performShareWithFontBar(final WebView webView, boolean showBar) {
        if (detailEntity == null) return;
        // A null web view cancels the share without building the dialog.
        if (webView == null) {
            return;
        }
        if (dialog == null) {
            dialog = initShareDialog((Activity) context);
        }
        dialog.setNeedShowFontSizeBar(true);
        dialog.setNeedSavePicture(false);
        dialog.setNeedShowNightBar(showBar);
        dialog.setNeedShowPoster(detailEntity.getOpenPlayBillShare() == 1 && !TextUtils.equals(detailEntity.getNewstype(),ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode()));

        // The dialog gets the SDK web view so its font-size bar can act on the page.
        dialog.setX5WebView(webView);
        dialog.show();
    }

    /**
     * Same as the SDK variant but for the platform android.webkit.WebView, with the night bar
     * always on.
     */
    public void performShareWithFontBar(final android.webkit.WebView webView) {
        if (detailEntity == null) return;
        if (webView == null) {
            return;
        }
        if (dialog == null) {
            dialog = initShareDialog((Activity) context);
        }
        dialog.setNeedShowFontSizeBar(true);
        dialog.setNeedSavePicture(false);
        dialog.setNeedShowNightBar(true);
        dialog.setNeedShowPoster(detailEntity.getOpenPlayBillShare() == 1 && !TextUtils.equals(detailEntity.getNewstype(),ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode()));

        dialog.setAndroidWebView(webView);
        dialog.show();
    }

    //flow like动画
    private void showlikeViewBoard() {
        if (null == flowLikeView) {
            // The position is computed once, on the first tap; later taps reuse the same view and
            // margins.
            int buttonCenterOffset = 0;
            if (null != llAddLove) {
                int[] params = new int[2];
                llAddLove.getLocationInWindow(params);
                // The screen coordinates overwrite the window coordinates read just before, so
                // only the screen position is used.
                llAddLove.getLocationOnScreen(params);
                int buttonCenterX = params[0] + llAddLove.getWidth() / 2;
                int dX = (int) DensityUtils.dpToPx(context, flowViewWidth / 2);
                // Example: a button at x 600 with width 120 has its centre at 660; at density 3,
                // half of 200dp is 300px, giving a left margin of 360.
                buttonCenterOffset = buttonCenterX - dX;
            }

            flowLikeView = new FlowLikeView(context);

            mLikeViewParams.gravity = Gravity.BOTTOM;
            int supportViewOffsetY = (int) DensityUtils.dpToPx(context, 50);
            // The animation sits 50dp above the bottom so it starts just over the bar.
            mLikeViewParams.bottomMargin = supportViewOffsetY;
            // An offset of exactly 0 leaves the left margin at its default value.
            if (0 != buttonCenterOffset) {
                mLikeViewParams.leftMargin = buttonCenterOffset;
            }
            ((Activity) getContext()).addContentView(flowLikeView, mLikeViewParams);
        }
    }

    public boolean isStateBarTranslucentStatus() {
        return isStateBarTranslucentStatus;
    }

    public CommentBottomBar.OperateActionMoreCallback getOnOperateActionMoreCallback() {
        return onOperateActionMoreCallback;
    }

    /**
     * Sets the icon directly; a later setHasCollection repaints it with the collected or
     * uncollected icon.
     */
    public ReporterCommentBar setCollectionBtnIcon(@DrawableRes int resId) {
        ibtnCollection.setImageResource(resId);
        return this;
    }


    public ReporterCommentBar setBackResId(@DrawableRes int resId) {
        // A resource id of 0 keeps the current back icon.
        if (resId!=0) {
            mIvBack.setImageResource(resId);
        }
        return this;
    }

    public ReporterCommentBar setShareBtnIcon(@DrawableRes int resId) {
        ibtnShare.setImageResource(resId);
        return this;
    }


    public ReporterCommentBar setAddLoveBtnIcon(@DrawableRes int resId) {
        ibtnAddLove.setImageResource(resId);
        return this;
    }

    public ReporterCommentBar setSkipToCommentBtnIcon(@DrawableRes int resId) {
        ibtnSkipToComment.setImageResource(resId);
        return this;
    }

    public ReporterCommentBar setComentInputIcon(@ColorInt int color) {
        tvCommentInput.setTextColor(color);
        return this;
    }

    public ReporterCommentBar setBgRes(int colorId) {
        rlBottomWrapper.setBackgroundResource(colorId);
        return this;
    }
    public ReporterCommentBar setBgResColor(@ColorInt int color) {
        rlBottomWrapper.setBackgroundColor(color);
        return this;
    }

}
