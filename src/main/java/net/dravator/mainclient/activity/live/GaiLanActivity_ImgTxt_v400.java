/*
 * Shows one image-and-text live event. It loads the event header, hosts a report-list fragment
 * below it, and lets the user comment, reply, ask a question, share and bookmark. onCreate reads
 * the event id, builds the network actions, requests the header and the bookmark state, and then
 * adds the fragment; each action's listener applies its result to the views. The shared field
 * userInteractType records which button or list action opened an input box, so the submit and
 * completion callbacks know which request to build and how to react; those callbacks set it back
 * to 0 afterwards. A broadcast receiver, registered between onResume and onPause, flashes a notice
 * bar when new content for the current id is announced.
 */
package net.dravator.mainclient.activity.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.widget.UIAlertView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.ReportListAction;
import net.dravator.mainclient.action.User.AskReplyAction;
import net.dravator.mainclient.action.User.CollectionNewsAction;
import net.dravator.mainclient.action.User.ReportCommentAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.sysconfig.WelcomeActivity;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.CommentAddRequestParamter;
import net.dravator.mainclient.entity.live.LiveItemEntity;
import net.dravator.mainclient.entity.live.LiveMainEntity;
import net.dravator.mainclient.entity.live.NoticeEntity;
import net.dravator.mainclient.entity.live.ReportListRequestParamter;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.sysconfig.PageStayBean;
import net.dravator.mainclient.entity.user.AskJornerListRequestParm;
import net.dravator.mainclient.entity.user.AskReplyStrEntity;
import net.dravator.mainclient.fragment.live.GaiLanReportFragment;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.LiveUtils;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.business.UserUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.txt.TextViewUtils;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UIAskReplyView;
import net.dravator.mainclient.widget.UICommentInputView;

public class GaiLanActivity_ImgTxt_v400 extends BaseActivity implements View.OnClickListener {
    private final String TAG = "GaiLanActivity_ImgTxt";
    /**
     * 用于判断是否是视频直播
     */
    private boolean isVideoLive = false;
    private TextView tvNotice;
    private TextView tvCommentNum;
    private View rlBottomWrapper;
    private ImageButton ibtnComment;
    private ImageButton ibtnShare;
    private ImageButton ibtnCollection;
    private TextView tvTitle;
    private TextView tvBeginTime;// 开赛时间
    private RelativeLayout rlBeginTime;
    private ImageView ivAddReport;
    private RelativeLayout rlComment;
    private LinearLayout llCommentsWrapper;
    // 评论
    private View lineComment, lineCollection, lineShare;

    /**
     * 图文直播主题的docid
     */
    private String docid = "0";
    /**
     * 当前是否是负面现场
     */
    private boolean isNegitiveReport = false;
    /**
     * 是否显示全屏
     */
    private boolean isFull = false;

    /**
     * Height of the report list before fullScreen stretched it, used by unFullScreen to restore
     * it; it is only written when the list holds fewer than two items.
     */
    private int initListHeight;// 初始化listview的高度

    /**
     * 评论数
     */
    private int commentNum = 0;
    /**
     * 是否允许评论
     */
    private boolean allowComment = true;
    /**
     * 是否开启弹幕
     */
    private boolean isOpenBarrage = true;

    // 是否收藏
    private boolean hasCollection;
    // 用户交互类型
    private int userInteractType;

    private String replyCommentParam = null;

    /**
     * Header from the report-list request. It stays null until the first successful result, so the
     * share, bookmark, add-report and statistics code check it before use.
     */
    private LiveMainEntity mainEntity;
    /**
     * Report item stored by subChildListItemLongAction. Submits read it for their request ids when
     * userInteractType is 1 or 2, and so does the detail screen opened afterwards; it is null
     * until the first long press.
     */
    private LiveItemEntity beOperationEntity;
    /**
     * 头部信息获取的对象
     */
    private ReportListAction reportListAction;
    int titleWidth = 0;
    /**
     * Page-stay statistics record. It is created in onCreate, gets the topic and id once the
     * header loads, and is sent and cleared in onDestroy.
     */
    private PageStayBean psb = null;
    /**
     * 用户提交评论或者提问的公共控件
     */
    public UICommentInputView uiCommentView;
    private UIAskReplyView uiAskView;
    private String newsType;
    /**
     * 信息流 (视频，图文)请求参数
     */
    private ReportListRequestParamter reportListRequestParamter = null;
    private GaiLanReportFragment gaiLanReportFragment = null;
    /**
     * Sends comments; its completion callback updates the count and resets the shared reply state.
     */
    private ReportCommentAction reportCommentAction;
    // 收藏
    private CollectionNewsAction collectionNewsAction;
    // 提问
    private AskReplyAction askReplyAction;

    /**
     * 评论参数
     */
    private CommentAddRequestParamter commentAddRequestParamter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views must exist before the listeners in initActions touch them, and
        // onLoadData needs reportListAction from initActions.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gai_lan_imgtxt_v400);
        findView();
        initBundleDatas();
        initActions();
        onLoadData();
        // collectionNewsAction exists only after initActions, and docid and newsType only after
        // initBundleDatas, so this lookup must come after both.
        collectionNewsAction.findById(docid, newsType);
        initNorsaVelStat();
        // init fragment
        gaiLanReportFragment = GaiLanReportFragment.newInstance(false, docid, isNegitiveReport, null);
        getSupportFragmentManager().beginTransaction().add(R.id.rlReportBody, gaiLanReportFragment).commit();
        // The comment parameter object is built once and reused by every submit; submit and the
        // completion callbacks change its fields in place.
        commentAddRequestParamter = initCommentAddParamter(docid);
    }

    private CommentAddRequestParamter initCommentAddParamter(String _docid) {
        // Targets the "comment/addComment" path with doc type LIVE and uses the same id as both
        // document id and live id, which is the form a top-level comment on the event uses.
        CommentAddRequestParamter paramter = new CommentAddRequestParamter("comment/addComment");
        paramter.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.LIVE.getValue());
        paramter.setDocId(_docid);
        paramter.setLiveId(_docid);
        return paramter;
    }

    private void initBundleDatas() {
        // The event id comes from the "id" extra. When that is absent or "0", both id and newsType
        // come from the launch URI through LiveUtils, at index 0 and 1.
        docid = getIntent().getStringExtra("id");
        if (docid == null || docid.equals("0")) {
            String[] urlArrays = LiveUtils.getIntentExtraFromUri(getIntent());
            docid = urlArrays[0];
            newsType = urlArrays[1];
        }
        // newsType falls back to the "newsType" extra only when the URI branch did not set it.
        if (newsType == null) {
            newsType = getIntent().getStringExtra("newsType");
        }
        isNegitiveReport = getIntent().getBooleanExtra("isNegitiveReport", false);
        // The report-list request starts at page 1 with paging on; the notice tap later resets it
        // to page 1 before reloading.
        reportListRequestParamter = new ReportListRequestParamter("live/reportlist");
        reportListRequestParamter.setDocid(docid);
        reportListRequestParamter.setPage(true);
        reportListRequestParamter.setPn(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void initNorsaVelStat() {
        // Fills the fixed page-stay fields. The module value and page key are added when the
        // header arrives, because they need its topic and id.
        psb = new PageStayBean("index", "GaiLanActivity");
        psb.setReadPercent("100%");
        psb.setColumnType(1);
        psb.setPageType("index");
    }

    private void findView() {
        initNotDataView();
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        tvNotice.setOnClickListener(this);
        tvCommentNum = (TextView) findViewById(R.id.tvCommentNum);
        rlBottomWrapper = findViewById(R.id.rlBottomWrapper);
        ibtnComment = (ImageButton) findViewById(R.id.ibtnComment);
        ibtnComment.setOnClickListener(this);
        ibtnShare = (ImageButton) findViewById(R.id.ibtnShare);
        ibtnShare.setOnClickListener(this);
        rlBeginTime = (RelativeLayout) findViewById(R.id.rlBeginTime);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        // Stretches the title to the full display width before layout, so long topics wrap across
        // the whole screen.
        tvTitle.getLayoutParams().width = ScreenSize.getDisplay(this).getWidth();
        tvTitle.requestLayout();
        tvBeginTime = (TextView) findViewById(R.id.tvXcTime);
        ivAddReport = (ImageView) findViewById(R.id.ivAddReport);
        ivAddReport.setOnClickListener(this);
        findViewById(R.id.ivLeftBack).setOnClickListener(this);
        ibtnCollection = (ImageButton) findViewById(R.id.ibtnCollection);
        ibtnCollection.setOnClickListener(this);

        // 评论
        llCommentsWrapper = (LinearLayout) findViewById(R.id.llCommentsWrapper);
        llCommentsWrapper.setOnClickListener(this);
        lineComment = findViewById(R.id.lineComment);
        lineCollection = findViewById(R.id.lineCollection);
        lineShare = findViewById(R.id.lineShare);
        rlComment = (RelativeLayout) findViewById(R.id.rlComment);

        uiAskView = (UIAskReplyView) findViewById(R.id.uiAskView);
        uiCommentView = (UICommentInputView) findViewById(R.id.uiCommentView);
        uiCommentView.setCommentTitle("写评论");
        // Submit is chosen by userInteractType. Types 0 and 7 comment on the event itself; 7 also
        // carries the parent id set by liveAndChatReplyComment. Type 1 comments on the stored
        // report item, and type 2 posts a question to that item's author.
        uiCommentView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {
            @Override
            public void showState(boolean show) {
            }

            @Override
            public void submit(String content) {
                // The content is set before the branch, so it is stored on the comment parameters
                // even for type 2, which builds its own request.
                commentAddRequestParamter.setContent(content);
                alertView.showProgress(R.string.status_sending);
                if (userInteractType == 0) {
                    commentAddRequestParamter.setDocId(docid);
                    commentAddRequestParamter.setLiveId(docid);
                    commentAddRequestParamter.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.LIVE.getValue());
                    reportCommentAction.sendComment(commentAddRequestParamter);

                    // 统计
                    if (mainEntity != null) {
                        // Statistics are only sent once the header is loaded, because they need
                        // its topic and id; the last argument is 1 here and 2 for report comments.
                        EventStatistics.comment("GaiLanActivity", mainEntity.getTopic(), mainEntity.getId() + "", 1);
                        LogXhs.i("GaiLanActivity_ImgTxt", "统计已提交");
                    }
                } else if (userInteractType == 1) {
                    // For a report comment only docId and docType change; liveId keeps whatever
                    // the last event comment set.
                    commentAddRequestParamter.setDocId(beOperationEntity.getId());
                    commentAddRequestParamter.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue());
                    reportCommentAction.sendComment(commentAddRequestParamter);
                    // 统计
                    if (mainEntity != null) {
                        EventStatistics.comment("GaiLanActivity", mainEntity.getTopic(), mainEntity.getId() + "", 2);
                    }
                } else if (userInteractType == 7) {
                    commentAddRequestParamter.setDocId(docid);
                    commentAddRequestParamter.setLiveId(docid);
                    commentAddRequestParamter.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.LIVE.getValue());
                    // Unlike type 0 this reply sends no statistics, and its pcomId was already set
                    // when the reply box opened.
                    reportCommentAction.sendComment(commentAddRequestParamter);
                } else if (userInteractType == 2) {
                    AskJornerListRequestParm requestParmater = new AskJornerListRequestParm("user/addAsk");
                    requestParmater.setAnsweruid(beOperationEntity.getUserid());
                    requestParmater.setDocId(beOperationEntity.getId());
                    requestParmater.setAskcontent(content);
                    requestParmater.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue() + "");
                    askReplyAction.submitAsk(requestParmater);
                }
            }

            @Override
            public void cancel() {
                // Resetting pcomId and the type on cancel keeps an abandoned reply from turning
                // the next plain comment into a reply.
                commentAddRequestParamter.setPcomId(0L);
                userInteractType = 0;
            }
        });

    }


    @Override
    public void finish() {
        // When MainApplication reports isHasOpenApp as false, WelcomeActivity is launched before
        // this screen closes.
        if (!MainApplication.application.isHasOpenApp()) {
            launcher(GaiLanActivity_ImgTxt_v400.this, WelcomeActivity.class, null);
        }
        super.finish();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // With no network the request is not sent and an error alert is shown instead. With a
        // network, the empty-data view is hidden and isRefresh is set before the header is
        // requested.
        if (NetWork.getNetworkStatus()) {
            uiNotDataView.gone();
            isRefresh = true;
            reportListAction.getImgTxtList(reportListRequestParamter);
        } else {
            alertView.show(R.drawable.ic_req_data_emotion_failure, R.string.network_error);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen left in landscape is turned back to portrait on return, and the full-screen
        // window flag is cleared.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Registered here and unregistered in onPause, so notices arrive only while the screen is
        // in front; the two calls must stay paired.
        registerBroadcastReceiver();

        // Checked again on every resume, so the add-report button follows the current user's
        // journalist status.
        if (UserUtil.isJournalist(MainApplication.application.getUserModel())) {
            ivAddReport.setVisibility(View.VISIBLE);
        } else {
            ivAddReport.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogXhs.printLog("gainlanActivity onpause ");
        removeBroadcastReceiver();
    }

    private void initActions() {
        reportListAction = new ReportListAction(this);
        reportListAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // Only a non-null result with non-null data replaces mainEntity; otherwise the
                // previous header and views stay as they were.
                Object object = reportListAction.getData();
                if (object != null) {
                    ResultModel<LiveMainEntity> resultModel = (ResultModel<LiveMainEntity>) object;
                    if (resultModel != null && resultModel.getData() != null) {
                        mainEntity = resultModel.getData();
                        // psb is null-checked because it is also cleared in onDestroy.
                        if (psb != null) {
                            psb.setModuleValue(mainEntity.getTopic());
                            psb.setPageKey(mainEntity.getId() + "");
                        }
                        updateBaseInfo(mainEntity);
                    }
                }
            }
        });
        // Runs when the alert animation ends. After a report comment or a question (types 1 and 2)
        // it opens ReportDetailActivity with the report id, event id and title (empty if no
        // header), then resets the type for every case.
        alertView.setAnimListener(new UIAlertView.IAnimListener() {

            @Override
            public void stopAnim() {
                if (userInteractType == 2 || userInteractType == 1) {
                    Bundle extras = new Bundle();
                    extras.putString("reportId", beOperationEntity.getId());
                    extras.putString("docId", docid);
                    extras.putString("liveTitle", mainEntity == null ? "" : mainEntity.getTopic());
                    ReportResultActivity.launcher(GaiLanActivity_ImgTxt_v400.this, ReportDetailActivity.class, extras);
                }
                userInteractType = 0;
            }
        });

        // This separate question box always posts to the author of beOperationEntity, whatever
        // userInteractType holds.
        uiAskView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {
            @Override
            public void showState(boolean show) {

            }

            @Override
            public void submit(String content) {
                AskJornerListRequestParm requestParmater = new AskJornerListRequestParm("user/addAsk");
                requestParmater.setAnsweruid(beOperationEntity.getUserid());
                requestParmater.setDocId(beOperationEntity.getId());
                requestParmater.setAskcontent(content);
                requestParmater.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue() + "");
                askReplyAction.submitAsk(requestParmater);
            }

            @Override
            public void cancel() {

            }
        });

        collectionNewsAction = new CollectionNewsAction(this);
        collectionNewsAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {

                Object object = collectionNewsAction.getData();
                if (object != null) {
                    // The result may be a ResultModel, read through isSuccState, or a bare
                    // Boolean.
                    boolean isSuccess = object instanceof ResultModel ? ((ResultModel<?>) object).isSuccState() : (Boolean) object;
                    // For doType 4 the result only sets the icon and hasCollection, with no
                    // message. For other types, success flips hasCollection. For example, false
                    // plus a successful save becomes true and shows "收藏成功" and the filled icon. A
                    // failure leaves the flag as it was and only uses it to choose the message.
                    if (collectionNewsAction.getDoType() == 4) {
                        if (isSuccess) {
                            ibtnCollection.setImageResource(R.drawable.gailan_collection_success_icon);
                            hasCollection = true;
                        } else {
                            ibtnCollection.setImageResource(R.drawable.gailan_collection_click);
                            hasCollection = false;
                        }
                    } else if (isSuccess) {
                        if (hasCollection) {
                            hasCollection = false;
                            alertView.show(R.drawable.ic_req_data_emotion_succ, "取消收藏成功");
                            ibtnCollection.setImageResource(R.drawable.gailan_collection_click);
                        } else {
                            hasCollection = true;
                            alertView.show(R.drawable.ic_req_data_emotion_succ, "收藏成功");
                            ibtnCollection.setImageResource(R.drawable.gailan_collection_success_icon);
                        }
                    } else {
                        if (hasCollection) {
                            alertView.show(R.drawable.ic_req_data_emotion_failure, "取消收藏失败");
                        } else {
                            alertView.show(R.drawable.ic_req_data_emotion_failure, "收藏失败");
                        }
                    }
                }
            }
        });

        askReplyAction = new AskReplyAction(this);
        askReplyAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // submitFinish runs first, whatever the outcome, so the box never stays in its
                // sending state.
                uiAskView.submitFinish();
                ResultModelList<AskReplyStrEntity> resultModelList = (ResultModelList<AskReplyStrEntity>) askReplyAction.getData();
                // A success with an empty list shows nothing. A failure shows a toast with the
                // server message, or "提交失败" when no result came back.
                if (resultModelList != null && resultModelList.isSuccState()) {
                    if (resultModelList.getData() != null && resultModelList.getData().size() > 0) {
                        alertView.show(R.drawable.ic_req_data_emotion_succ, resultModelList.getMessage());
                    }
                } else {
                    ToastView.showShort(resultModelList == null ? "提交失败" : resultModelList.getMessage());
                }
            }
        });

        reportCommentAction = new ReportCommentAction(this);
        reportCommentAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
                // The sending progress is shown here as well as in submit, so it also appears for
                // sends started elsewhere through this action.
                alertView.showProgress(R.string.status_sending);
            }

            @Override
            public void onPostExecute() {
                // Only send results are handled. Only a top-level event comment (type 0) raises
                // the count, for example from 12 to 13; replies (7) and report comments (1) leave
                // it unchanged.
                if (reportCommentAction.getDoType() == reportCommentAction.COMMON_SEND_TYPE) {
                    alertView.hiden();
                    uiCommentView.submitFinish();
                    ResultModel<String> resultModel = (ResultModel<String>) reportCommentAction.getData();
                    onErrorTips(resultModel, null);
                    if (resultModel != null && resultModel.isSuccState()) {
                        alertView.show(R.drawable.ic_req_data_emotion_succ, resultModel.getMessage());
                        if (userInteractType == 0) {
                            commentNum++;
                            tvCommentNum.setText("" + commentNum);
                            TextViewUtils.setCommentUIwithZero(allowComment, "" + commentNum, tvCommentNum);
                        }
                    }
                }
                // The reset runs for every doType, so the next submit starts as a plain event
                // comment with no parent.
                userInteractType = 0;
                commentAddRequestParamter.setPcomId(0L);
            }

        });
    }

    private void updateBaseInfo(LiveMainEntity baseBean) {
        if (baseBean != null) {
            // Commenting is enabled only when commentstatus parses to 1. An empty or null status
            // hides the comment entry, and a non-numeric one makes Integer.valueOf throw.
            if (!TextUtils.isEmpty(baseBean.getCommentstatus()) && Integer.valueOf(baseBean.getCommentstatus()) == 1) {
                // 允许评论
                llCommentsWrapper.setVisibility(View.VISIBLE);
                lineComment.setVisibility(View.VISIBLE);
                rlComment.setVisibility(View.VISIBLE);
                allowComment = true;
            } else {
                // 禁止评论
                llCommentsWrapper.setVisibility(View.GONE);
                lineComment.setVisibility(View.GONE);
                rlComment.setVisibility(View.GONE);
                allowComment = false;
            }
            isOpenBarrage = (baseBean.getIsopendanm() == null || !baseBean.getIsopendanm().equals("0")) ? false : true;
            tvTitle.setText(baseBean.getTopic());
            tvBeginTime.setText(LiveUtils.formatLiveBeginTime(baseBean.getScenestate(), baseBean.getReleasedate()));
            // commentcount is parsed the same way and replaces any count added locally since the
            // last load.
            commentNum = Integer.valueOf(baseBean.getCommentcount());
            // The count view is drawn through TextViewUtils together with allowComment, not by
            // setting the text directly.
            TextViewUtils.setCommentUIwithZero(allowComment, commentNum + "", tvCommentNum);
            if (UserUtil.isJournalist(MainApplication.application.getUserModel())) {
                ivAddReport.setVisibility(View.VISIBLE);
            } else {
                ivAddReport.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新底部
     *
     * @param commentNum
     * @param isLive     true 视频直播
     */
    private void updateBottomUi(String commentNum, boolean isLive) {
        tvCommentNum.setText(commentNum);
        if (isLive) {
            rlComment.setVisibility(View.GONE);
            lineComment.setVisibility(View.GONE);
            lineCollection.setVisibility(View.GONE);
            ibtnCollection.setVisibility(View.GONE);
            llCommentsWrapper.setVisibility(View.VISIBLE);
        } else {
            if (allowComment) {
                // 允许评论
                rlComment.setVisibility(View.VISIBLE);
                lineComment.setVisibility(View.VISIBLE);
                llCommentsWrapper.setVisibility(View.VISIBLE);
            } else {
                // 禁止评论
                llCommentsWrapper.setVisibility(View.GONE);
                lineComment.setVisibility(View.GONE);
                rlComment.setVisibility(View.GONE);
            }
            lineCollection.setVisibility(View.VISIBLE);
            ibtnCollection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftBack:
                // onBackPressed closes the screen; finish runs only if that left it open.
                onBackPressed();
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.llCommentsWrapper:
                // Opens the plain event comment box, so the type is reset to 0 first and the title
                // is restored.
                userInteractType = 0;
                uiCommentView.setCommentTitle("写评论");
                uiCommentView.show();
                break;
            case R.id.ibtnShare:
                // The type is set even when sharing is skipped. The share copies header fields
                // into a NewsDetailEntity and does nothing before the header loads.
                userInteractType = 3;
                if (mainEntity == null) {
                    break;
                }
                NewsDetailEntity shareEntity = new NewsDetailEntity();
                shareEntity.setTopic(mainEntity.getTopic());
                shareEntity.setSummary(mainEntity.getSummary());
                shareEntity.setId(mainEntity.getId());
                shareEntity.setShareurl(mainEntity.getShareurl());
                shareEntity.setDetailImg(mainEntity.getSmallImagehref());
                UmengShareUtil.getStance(this).shareNews(shareEntity, 1);
                break;
            case R.id.ibtnComment:
                userInteractType = 6;
                // Opens the comment list for this event with doc type LIVE.
                NewsSkipUtils.skip2CommentList(this, docid, AppConstant.REQ_PARAMTER_DOC_TYPE.LIVE.getValue(), 3);
                break;
            case R.id.ibtnCollection:
                userInteractType = 5;
                // With a bookmark, the item is deleted. Otherwise it is saved only once the header
                // is loaded, because the statistic needs its topic and id.
                if (hasCollection) {
                    collectionNewsAction.del(docid, newsType);
                } else {
                    LiveMainEntity currentLme = mainEntity;
                    if (null != currentLme) {
                        collectionNewsAction.save(docid);
                        EventStatistics.collection("GaiLanActivity", currentLme.getTopic(), currentLme.getId() + "", 1);
                    }
                }
                break;
            case R.id.tvNotice:
                // Reloads page 1 of the header and hides the notice bar that invited the tap.
                reportListRequestParamter.setPn(1);
                reportListAction.getImgTxtList(reportListRequestParamter);
                tvNotice.setVisibility(View.GONE);
                break;
            case R.id.ivAddReport:
                // The header supplies the id and title passed to ReportCreateActivity; without it
                // a toast is shown instead.
                if (mainEntity != null) {
                    Bundle extras = new Bundle();
                    extras.putString("id", mainEntity.getId() + "");
                    extras.putString("liveTitle", mainEntity.getTopic());
                    launcher(GaiLanActivity_ImgTxt_v400.this, ReportCreateActivity.class, extras);
                } else {
                    ToastView.showLong("现场信息读取失败");
                }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Adds the "addCommentCount" extra (0 when missing) to commentNum and redraws it; for
        // example, 10 plus 3 gives 13.
        if (resultCode == RESULT_OK && requestCode == 5088) {
            if (data != null) {
                int addcomment = data.getIntExtra("addCommentCount", 0);
                commentNum += addcomment;
                tvCommentNum.setText("" + commentNum);
                TextViewUtils.setCommentUIwithZero(allowComment, commentNum + "", tvCommentNum);
            }
        }
    }

    @Override
    public int fullScreen() {
        // Hides the bottom bar, title and begin-time row. When the fragment's report list holds
        // fewer than two items, its current height is saved in initListHeight and the list is
        // stretched to the display height. Returns 0.
        isFull = true;
        LogXhs.i("GaiLan_ImgTxt_400", "全屏后隐藏的图层");
        rlBottomWrapper.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        rlBeginTime.setVisibility(View.GONE);
        if (gaiLanReportFragment != null) {
            gaiLanReportFragment.getMainEntity().getReportlist().size();
            if (gaiLanReportFragment.getMainEntity().getReportlist().size() < 2) {
                initListHeight = gaiLanReportFragment.getXListView().getHeight();
                gaiLanReportFragment.getXListView().getLayoutParams().height = ScreenSize.getDisplay(this).getHeight();
                gaiLanReportFragment.getXListView().requestLayout();
            }
            // The fragment's order-by row is hidden as well and shown again by unFullScreen.
            gaiLanReportFragment.rlOrderBy.setVisibility(View.GONE);
        }

        return 0;
    }

    @Override
    public void unFullScreen() {
        // Reverses fullScreen. It shows the hidden rows, restores the saved list height under the
        // same fewer-than-two-items test, and then lets BaseActivity finish its own work.
        isFull = false;
        rlBottomWrapper.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        rlBeginTime.setVisibility(View.VISIBLE);
        if (gaiLanReportFragment.getMainEntity().getReportlist().size() < 2) {
            gaiLanReportFragment.getXListView().getLayoutParams().height = initListHeight;
            gaiLanReportFragment.getXListView().requestLayout();
        }
        if (gaiLanReportFragment != null) {
            gaiLanReportFragment.rlOrderBy.setVisibility(View.VISIBLE);
        }
        super.unFullScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the page-stay record with the leave time and sends it before dropping the
        // reference.
        psb.setOutTime(System.currentTimeMillis());
        EventStatistics.pageStay(psb);
        psb = null;
        System.gc();
    }

    public void subChildListItemLongAction(LiveItemEntity entity, int userSubmitType, String subId) {
        // Called for a long press on a report item. It stores the item and replaces docid with
        // subId, then opens the question box (type 2) or the comment box (type 1); any other type
        // only stores. Later event comments, bookmarks and notice matching then use subId.
        beOperationEntity = entity;
        docid = subId;
        if (userSubmitType == 2) {
            userInteractType = 2;
            uiAskView.setName("@ " + entity.getNickname());
            uiAskView.show();
        } else if (userSubmitType == 1) {
            userInteractType = 1;
            uiCommentView.setCommentTitle("写评论");
            uiCommentView.show();
        }
    }

    public void liveAndChatReplyComment(String commentId, String doctype, String liveId) {
        // Prepares a reply. It sets type 7 and parses pcomId from commentId, which must be numeric
        // or Long.valueOf throws; cancelling the box or the send result sets pcomId back to 0.
        userInteractType = 7;
        replyCommentParam = "id=" + liveId + "&pcomid=" + commentId + "&doctype=" + doctype + "&liveid=" + liveId;
        commentAddRequestParamter.setPcomId(Long.valueOf(commentId));
        uiCommentView.setCommentTitle("写评论");
        uiCommentView.show();
    }

    public interface LiveV310FragmentTouchListener {
        boolean onTouch(MotionEvent e);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back runs videoPlayBack and consumes the key instead of leaving the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                videoPlayBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取切换全屏后的滑动列表Y距离
     */
    public int getFullScreenScrollYDis() {
        // Vertical offset made of 16, 16 and 5 dp, each converted separately, plus the measured
        // title and begin-time heights; those heights read 0 before the first layout.
        int yDis = DensityUtil.dip2px(this, 16) + DensityUtil.dip2px(this, 16) + DensityUtil.dip2px(this, 5);
        yDis += tvTitle.getHeight() + rlBeginTime.getHeight();
        return yDis;
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }

    };

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only notice broadcasts whose entity dataid equals the current docid are acted on,
            // and the UI work is posted to handler.
            if (intent.getAction().equals("net.dravator.notice_gailan")) {
                NoticeEntity entity = (NoticeEntity) intent.getSerializableExtra("entity");
                if (entity.getDataid().equals("" + docid)) {
                    handler.sendEmptyMessage(0);
                }
            }
        }
    };

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 0 shows the notice fully opaque and schedules message 1 after 3000 ms, which
            // hides it again.
            if (msg.what == 0) {
                tvNotice.setAlpha(1);
                tvNotice.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(1, 3000);
            } else if (msg.what == 1) {
                tvNotice.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };


    private void registerBroadcastReceiver() {
        // Listens only for the notice action that the receiver checks for.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("net.dravator.notice_gailan");
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private void removeBroadcastReceiver() {
        // 取消注册广播
        unregisterReceiver(mBroadcastReceiver);
    }
}
