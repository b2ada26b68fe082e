/*
 * A bottom toolbar for a news or video detail screen that inflates its own layout and turns clicks
 * into back, share, favourite, jump-to-comments and write-comment actions. setNewsDetail must be
 * given the current article before most buttons do anything, because share, favourite, jump and
 * submit all return or skip while detailEntity is null. Favourite state lives in hasCollection and
 * in CollectionStatusUtil, and is changed both when an article is set and by the collection
 * action's result callback. On the first click, an alert overlay and, later, a comment input view
 * are added to the hosting Activity's content, so the context must be an Activity.
 */
package net.dravator.mainclient.v4video.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.widget.UIAlertView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.CollectionNewsAction;
import net.dravator.mainclient.action.User.ReportCommentAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.live.CommentAddRequestParamter;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.file.CollectionStatusUtil;
import net.dravator.mainclient.v4video.activity.VideoDetailActivity;
import net.dravator.mainclient.widget.UICommentInputView;

public class BottomCommentBar extends FrameLayout implements View.OnClickListener {
    private RelativeLayout rlBottomWrapper;
    private ImageButton ibtnBottomBack, ibtnSkipToComment, ibtnCollection, ibtnShare;
    private LinearLayout llCommentInputLayout,llCommentLayout;
    private ViewGroup.LayoutParams params;
    private UICommentInputView uiCommentView;
    private Context context;
    private TextView tvCommentInput;
    private UIAlertView alertView;
    private CollectionNewsAction collectionNewsAction;
    /**
     * Read by the collection click to choose between del and save, and set from the stored status
     * in setNewsDetail and from successful results in the collection callback.
     */
    private boolean hasCollection = false;
    /**
     * Stays -1 until setCollectionBtnIcon is called, which tells setHasCollection to fall back to
     * the built-in unselected icon.
     */
    private int collectionResId = -1;
    private NewsDetailEntity detailEntity;
    /**
     * True only when the article's comment status equals the open toggle value, and recomputed on
     * every setNewsDetail call.
     */
    private boolean allowComment = true;
    private TextView tvCommentNum;
    /**
     * Kept locally so that a successful submit can bump the badge by one without reloading the
     * article.
     */
    private int commentCount=0;

    public BottomCommentBar(Context context) {
        super(context);
        this.context = context ;
        init();
    }

    public BottomCommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomCommentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.context = context ;
        init();
    }

    private void init() {
        // Attaches the inflated layout to this FrameLayout, so every child lookup below reads from
        // the bar itself.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_comment_bar, this, true);
        rlBottomWrapper = (RelativeLayout) contentView.findViewById(R.id.rlBottomWrapper);
        ibtnBottomBack = (ImageButton) contentView.findViewById(R.id.ibtnBottomBack);
        ibtnBottomBack.setOnClickListener(this);
        ibtnSkipToComment = (ImageButton) contentView.findViewById(R.id.ibtnSkipToComment);
        ibtnSkipToComment.setOnClickListener(this);
        tvCommentNum = (TextView) contentView.findViewById(R.id.tvCommentNum);
        ibtnCollection = (ImageButton) contentView.findViewById(R.id.ibtnCollection);
        ibtnCollection.setOnClickListener(this);
        ibtnShare = (ImageButton) contentView.findViewById(R.id.ibtnShare);
        ibtnShare.setOnClickListener(this);
        llCommentInputLayout = (LinearLayout) contentView.findViewById(R.id.llCommentInputLayout);
        llCommentLayout = (LinearLayout) contentView.findViewById(R.id.llCommentLayout);
        llCommentInputLayout.setOnClickListener(this);
        tvCommentInput = (TextView) contentView.findViewById(R.id.tvCommentInput);

        // One full-screen params object is shared by the alert overlay and the comment input view
        // when they are added to the Activity.
        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //Collection news action.
        collectionNewsAction = new CollectionNewsAction(getContext());
        // The single callback for both del and save; doType tells the two results apart, and the
        // icon changes only when the result reports success.
        collectionNewsAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                Object resultObj = collectionNewsAction.getData();
                int doType = collectionNewsAction.getDoType();
                // The instanceof test also rejects null, so a failed request with no data leaves
                // the icon and flag unchanged.
                if (resultObj != null && resultObj instanceof ResultModel) {
                    @SuppressWarnings("unchecked")
                    ResultModel<Object> result = (ResultModel<Object>) resultObj;
                    switch (doType) {
                        // removed from collection
                        case 2:
                            if (result.isSuccState()) {
                                hasCollection = false;
                                setHasCollection(false);
                                CollectionStatusUtil.save(context, detailEntity != null? detailEntity.getId() : null, 0);
                                if (alertView != null) alertView.show(R.drawable.cancel_collection, R.string.status_cancel_collection_suceess);
                            }
                            break;
                        // added to collection
                        case 3:
                            if (result.isSuccState()) {
                                hasCollection = true;
                                setHasCollection(true);
                                CollectionStatusUtil.save(context, detailEntity != null? detailEntity.getId() : null, 1);
                                if (alertView != null) alertView.show(R.drawable.collection_success, R.string.status_collection_suceess);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Styling setters return this so calls can be chained, for example
     * setBgRes(c).setBackBtnIcon(r).
     */
    public BottomCommentBar setBgRes(@ColorInt int bgColor) {
        rlBottomWrapper.setBackgroundColor(bgColor);
        return this;
    }

    public BottomCommentBar setBackBtnIcon(@DrawableRes int backBtnIcon) {
        ibtnBottomBack.setImageResource(backBtnIcon);
        return this;
    }

    public BottomCommentBar setComentInputIcon(@DrawableRes int leftIcon, @ColorInt int textColor) {
        Drawable left = getContext().getResources().getDrawable(leftIcon);
        // setCompoundDrawables draws with the bounds it is given, so the drawable is sized to its
        // intrinsic minimum first, or it would not show.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        tvCommentInput.setCompoundDrawables(left, null, null, null);
        tvCommentInput.setTextColor(textColor);
        return this;
    }

    public BottomCommentBar setSkipToCommentBtnIcon(@DrawableRes int skipToCommentBtnIcon) {
        ibtnSkipToComment.setImageResource(skipToCommentBtnIcon);
        return this;
    }

    public BottomCommentBar setShareBtnIcon(@DrawableRes int shareBtnIcon) {
        ibtnShare.setImageResource(shareBtnIcon);
        return this;
    }

    /**
     * The icon is also stored, so setHasCollection can restore it when an article is removed from
     * favourites.
     */
    public BottomCommentBar setCollectionBtnIcon(@DrawableRes int collectionBtnIcon) {
        collectionResId = collectionBtnIcon;
        ibtnCollection.setImageResource(collectionBtnIcon);
        return this;
    }

    public void setNewsDetail(NewsDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
        // A null entity or null status counts as closed, which hides the input and the count.
        this.allowComment = detailEntity != null && detailEntity.getCommentStatus() != null &&
                AppConstant.COMMENT_TOGGLE.open.getValue().equals(detailEntity.getCommentStatus());
        if(allowComment==false){
            // INVISIBLE keeps the layout space. The early return skips loading the count.
            llCommentInputLayout.setVisibility(INVISIBLE);
            llCommentLayout.setVisibility(INVISIBLE);
            hasCollection = CollectionStatusUtil.get(context, detailEntity == null? null : detailEntity.getId());
            setHasCollection(hasCollection);
            return;
        }
        llCommentInputLayout.setVisibility(VISIBLE);
        llCommentLayout.setVisibility(VISIBLE);
        if (detailEntity != null && detailEntity.getComment()!=null) {
        try {
            if (allowComment) {
                // A non-numeric comment string throws NumberFormatException, which is caught and
                // printed, and the badge keeps its previous count; "12" shows 12, while "0" hides
                // the badge.
                setCommentCount(Integer.valueOf(detailEntity.getComment()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
        // Stored favourite state is looked up on both branches, so the icon matches the stored
        // flag whether or not comments are allowed.
        hasCollection = CollectionStatusUtil.get(context, detailEntity == null? null : detailEntity.getId());
        setHasCollection(hasCollection);
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Any count above zero shows the number as text; zero or a negative value hides the badge
     * completely.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        if (commentCount> 0) {
            tvCommentNum.setVisibility(VISIBLE);
            tvCommentNum.setText(commentCount+"");
        } else {
            tvCommentNum.setVisibility(GONE);
        }
    }

    /**
     * Only sets the icon and writes 1 or 0 to the stored status; it does not change the
     * hasCollection field, so callers set that field themselves before calling.
     */
    public void setHasCollection(boolean hasCollected) {
        if (hasCollected) {
            ibtnCollection.setImageResource(R.drawable.gailan_collection_success_icon);
            if (detailEntity != null) {
                CollectionStatusUtil.save(context, detailEntity.getId(), 1);
            }
        } else {
            // When unselected, the caller's custom icon wins over the built-in default.
            if (collectionResId != -1) {
                ibtnCollection.setImageResource(collectionResId);
            } else {
                ibtnCollection.setImageResource(R.drawable.gailan_collection_click);
            }
            if (detailEntity != null) {
                CollectionStatusUtil.save(context, detailEntity.getId(), 0);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // The alert overlay is created once, on the first click, and attached to the Activity; the
        // cast throws ClassCastException if the bar was built with a non-Activity context.
        if (alertView == null) {
            alertView = new UIAlertView(context);
            ((Activity)context).addContentView(alertView,params);
        }

        switch (v.getId()) {
            case R.id.ibtnShare:
                if (detailEntity != null) {
                // Records "id,shareurl" before sharing, with an empty url when none is set; for
                // example id 7 with no url gives "7,".
                MainApplication.application.setLastShareNewsTag(detailEntity.getId()+","+(detailEntity.getShareurl()==null?"":detailEntity.getShareurl()));
                UmengShareUtil.getStance(getContext()).shareNews(detailEntity,"news");
                }
                break;
            case R.id.ibtnCollection:
                if(detailEntity != null){
                    // The local flag picks the request: del passes the news type as well, and save
                    // passes only the id.
                    if (hasCollection)
                        collectionNewsAction.del(detailEntity.getId(), detailEntity.getNewstype());
                    else
                        collectionNewsAction.save(detailEntity.getId());
                }
                break;
            // Closing goes through BaseActivity, so the bar must be hosted by a BaseActivity
            // subclass.
            case R.id.ibtnBottomBack:
                ((BaseActivity)getContext()).finishactivity(getContext());
                break;
            case R.id.ibtnSkipToComment:
                if (detailEntity != null)
                	NewsSkipUtils.skip2CommentList(getContext(), detailEntity.getId(), AppConstant.REQ_PARAMTER_DOC_TYPE.NEWS.getValue(), 4);
                break;
            case R.id.llCommentInputLayout:
                // The input view and its listener are built and added to the Activity only once;
                // later taps just show the existing view again.
                if (uiCommentView == null) {
                    uiCommentView = new UICommentInputView(getContext());
                    uiCommentView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener(){

                        @Override
                        public void showState( boolean isShow) {}

                        @Override
                        public void cancel() {}

                        // Sends a top-level comment (parent id 0, doc type 0) for the current
                        // article, showing a sending progress overlay until the result arrives;
                        // alertView is already set at this point because onClick creates it before
                        // this view exists.
                        @Override
                        public void submit(final String content) {
                            if (detailEntity == null) {
                                return;
                            }
                            alertView.showProgress( R.string.status_sending);
                            final CommentAddRequestParamter commentAddRequestParamter = new CommentAddRequestParamter("comment/addComment");
                            commentAddRequestParamter.setDocId(detailEntity.getId());
                            commentAddRequestParamter.setDocType(0);
                            commentAddRequestParamter.setContent(content);
                            commentAddRequestParamter.setPcomId(0l);

                            final ReportCommentAction reportCommentAction = new ReportCommentAction(context);
                            reportCommentAction.setTaskListener(new BaseAction.TaskListener() {

                                @Override
                                public void onPreExecute() {
                                }

                                @Override
                                public void onPostExecute() {
                                    // Hides the progress overlay and releases the input view on
                                    // both success and failure.
                                    alertView.hiden();
                                    uiCommentView.submitFinish();
                                    @SuppressWarnings("unchecked")
                                    ResultModel<String> data = (ResultModel<String>) reportCommentAction.getData();
                                    if (data != null && data.isSuccState()) {
                                        alertView.show(R.drawable.ic_req_data_emotion_succ, data.getMessage());
                                        // On success the badge is increased locally by one, and
                                        // the hosting video screen is asked to reload its data.
                                        commentCount++;
                                        setCommentCount(commentCount);
                                        refreschCommentList(context);
                                    } else {
                                        // Shows the server message on failure, or a fixed fallback
                                        // text when no result object came back.
                                        alertView.show(R.drawable.ic_req_data_emotion_failure, data == null? "评论失败" : data.getMessage());
                                    }
                                    commentAddRequestParamter.setPcomId(0l);
                                }
                            });
                            reportCommentAction.sendComment(commentAddRequestParamter );

                            // The statistics are recorded without looking at the send result, and
                            // any exception they throw is caught and printed, so the request
                            // already sent is not affected.
                            try {
                                EventStatistics.comment("ReportCommentActivity", "report comment list" , detailEntity.getId(), 0);

                                if (detailEntity != null) {
                                    NewsEntity newsbean = new NewsEntity();
                                    newsbean.setId(detailEntity.getId());
                                    newsbean.setNewstype(detailEntity.getNewstype());
                                    newsbean.setNewstag(detailEntity.getNewstag());
                                    EventStatistics.comment("NewsDetailActivity", detailEntity.getNewsChannel(), detailEntity.getId(), 0);
                                    MainApplication.application.getStatis().onCommentNews(context, newsbean, 0l, 0l, Long.valueOf(MainApplication.application.getUserId_2()), AppConstant.COMMENT_STATICS_ACTION.ADD.getValue(), content);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    ((Activity)getContext()).addContentView(uiCommentView, params);
                }
                uiCommentView.show();
                break;
            default:
                break;
        }
    }
    /**
     * Reloads only when the host is a VideoDetailActivity; any other host, or a null context,
     * makes this do nothing.
     */
    private void refreschCommentList(Context context) {
        if (context!=null&&context instanceof VideoDetailActivity) {
            ((VideoDetailActivity)context).initData(true);
        }
    }
}
