/*
 * Shows the detail screen of one live scene: it resolves the scene id from the launching intent,
 * loads the scene with a report-list request, and fills the header, the reminder button, a tab
 * pager of fragments and a tappable top video cover from the result. The load callback does most
 * of the work. It stores mainEntity, rebuilds the tabs from two fixed entries plus the server's
 * tabs, and tags the cover with the first video line so that a tap can start a VideoView inside
 * rlVideoWrapper. Comment, question, share and floor-reply input share the userInteractType field,
 * which selects the request in submit and the follow-up in the action callbacks, and is reset to 0
 * afterwards. Scene notices arriving as broadcasts show a short banner through a Handler, and the
 * page-stay record built in onCreate is reported in onDestroy.
 */
package net.dravator.mainclient.activity.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.widget.UIAlertView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lhh.apst.library.CustomPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.AppointmentLiveAction;
import net.dravator.mainclient.action.Live.ReportListAction;
import net.dravator.mainclient.action.User.AskReplyAction;
import net.dravator.mainclient.action.User.ReportCommentAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.sysconfig.WelcomeActivity;
import net.dravator.mainclient.adapter.sysconfig.NavPagerFragmentAdapter;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.AppointBookReqParamter;
import net.dravator.mainclient.entity.live.CommentAddRequestParamter;
import net.dravator.mainclient.entity.live.CommentListRequestParamter;
import net.dravator.mainclient.entity.live.GaiLanMenuBean;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.entity.live.LiveFirstVideoBean;
import net.dravator.mainclient.entity.live.LiveItemEntity;
import net.dravator.mainclient.entity.live.LiveMainEntity;
import net.dravator.mainclient.entity.live.NoticeEntity;
import net.dravator.mainclient.entity.live.ReportListRequestParamter;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NavMarkNumEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.sysconfig.PageStayBean;
import net.dravator.mainclient.entity.user.AskJornerListRequestParm;
import net.dravator.mainclient.entity.user.AskReplyStrEntity;
import net.dravator.mainclient.fragment.live.CommentFragment;
import net.dravator.mainclient.fragment.live.GaiLanReportFragment;
import net.dravator.mainclient.fragment.live.RelativeLiveFragment;
import net.dravator.mainclient.fragment.live.VideoReviewFragment;
import net.dravator.mainclient.fragment.syscofig.WapFragment;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.LiveUtils;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.business.UserUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.view.ReportPlayViewAnimation;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.widget.TagTextView;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UIAskReplyView;
import net.dravator.mainclient.widget.UICommentInputView;
import net.dravator.mainclient.widget.diglog.VideoPlayNetWarmDialog;
import net.dravator.mainclient.widget.diglog.WarmDialog;
import net.dravator.mainclient.widget.text.FontTextView;
import net.dravator.mainclient.widget.video.BarrageBean;
import net.dravator.mainclient.widget.video.IBarrageInputClickListener;
import net.dravator.mainclient.widget.video.IMutiVideoPlayNextListener;
import net.dravator.mainclient.widget.video.MediaVideoView;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;
import net.dravator.mainlib.view.UITabViewPager;

/**
 * 现场详情
 *
 */

public class GaiLanActivity_Live_v400 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private final String TAG = "GaiLanActivity_v2";
    /**
     * Nothing in this class reassigns it, so fullScreen and unFullScreen always take their
     * video-live branch.
     */
    private boolean isVideoLive = true;// 是否是视频直播

    /**
     * Scene id, taken from the intent extra "id", or from the launching Uri when that extra is
     * null or "0". It keys the report-list request, the live comments and the comment tab.
     */
    private String docid = "0";
    /**
     * Copied from docid once in onCreate. Broadcast notices are matched against it, and it is
     * passed to the tab fragments and to the report detail screen.
     */
    public String subLiveId = "";
    /**
     * Read from the intent extra of the same name (default false) and passed only to
     * GaiLanReportFragment.
     */
    private boolean isNegitiveReport = false; // 是否编辑后台的反转版
    /*************************************
     * 视频相关定义类
     ***********************************************************************************/
    public RelativeLayout rlVideoWrapper;
    private View rlBottomWrapper;

    private SimpleDraweeView tvVideoBg;
    private FontTextView tvShortLiveTitle; //图片上的title
    private boolean isFull = false;

    // 边聊边看部分
    private ImageButton ibtnComment;
    private ImageButton ibtnShare;
    private ImageButton ibtnCollection;
    private LinearLayout llCommentsWrapper; //评论区域的外层布局
    /**
     * Starts from the server's comment count parsed in initReportMenus. It then grows by one for
     * each successful live comment or floor reply, alongside the red badge on tab 1.
     */
    public int commentCount = 0;

    // 开启提醒
    private RelativeLayout rlAppointment;
    private TagTextView tvAppointment;
    //是否允许评论
    private boolean allowComment = true;
    /**
     * Set by the load callback before the tabs are built, because VideoReviewFragment and every
     * new VideoView read it.
     */
    private boolean isOpenBarrage = true;

    /*****************************************
     * 顶部title相关视图布局
     ****************************************************************************************/
    int titleWidth = 0;
    private TextView tvTitle; // 现场名称
    private TextView tvBeginTime; // 开始或正在进行中的时间文字
    private TextView tvNotice; // 推送通知
    private TextView tvAddXcTips; // 发现重大事件的go现场提示
    private ImageView ivAddReport; //发现重大时间的按钮

    /*********************************
     * 频繁使用不被修改的类功能定义暂时放这里
     ******************************************************************/
    private UIAskReplyView uiAskView;
    public UICommentInputView uiCommentView;

    /**
     * Two more values are used: 6 when the comment list screen is launched, and 7 for a floor
     * reply set by coverFloor. submit treats any value other than 1 and 7 as 0. stopAnim and the
     * comment callback set it back to 0.
     */
    private int userInteractType = 0; // 0是对现场评论，1是对记者评论被选中项目进行评论，2是对记者的提问进行提问 , 3 对分享量进行增加

    /**
     * Null until the first successful load. Clicks that need scene data check it, and the share
     * button falls back to it when the current tab is not a report fragment.
     */
    private LiveMainEntity mainEntity;

    /**
     * Set by subChildListItemLongAction. It is read when a type 1 comment or a question is
     * submitted, and by stopAnim for types 1 and 2.
     */
    private LiveItemEntity beOperationEntity;

    private AskReplyAction askReplyAction;
    private ReportCommentAction reportCommentAction;

    /**
     * Built in initNorsaVelStat, given the scene topic and id in updateBaseInfo, then reported and
     * set to null in onDestroy.
     */
    private PageStayBean psb = null;
    /**
     * Badge data for tab index 1; its starting number is commentCount at the time the tabs are
     * built.
     */
    private NavMarkNumEntity navMarkNumEntity = null;
    private ImageView ivPlayerCompress;
    private RelativeLayout rlPlayerCompress;
    private RelativeLayout rlVideoStopFace;
    /**
     * Both animations act on rlVideoWrapper over 500ms. The one whose end shows rlVideoStopFace is
     * taken as the collapsed state; the other hides it again.
     */
    ReportPlayViewAnimation contentRiseUp;
    ReportPlayViewAnimation contentGoDown;
    private FontTextView tvNotStart; // 未开始提示框

    protected NavPagerFragmentAdapter pagerFragmentAdapter;
    /**
     * Rebuilt on each successful load in the same order as gaiLanMenuBeanList, so index 0 is the
     * live report tab and index 1 the comment tab.
     */
    private List<Fragment> fragments = null;

    // 用来分发
    private ArrayList<LiveV310FragmentTouchListener> fragmentTouchListeners = new ArrayList<LiveV310FragmentTouchListener>();
    // 第一次弹幕的条数
    private int firstAddBarrageSize = 5;
    /**
     * height is always the 16:9 height for the screen width; for example a 1080px width gives 1080
     * * 9 / 16f = 607.5, stored as 607.
     */
    private int width, height;// 屏幕宽度和视频高度
    /**
     * The current player, at most one at a time in rlVideoWrapper. It is replaced on a cover tap
     * or a line switch, paused in onPause, stopped on back and destroyed in onDestroy.
     */
    public VideoView qihooPlay;
    private UITabViewPager viewPager;
    private CustomPagerSlidingTabStrip subLivePagerSlidingTabView;
    /**
     * Created empty in onCreate before any player can exist. A new player receives the first five
     * entries when more than five are held, or all of them otherwise.
     */
    public List<BarrageBean> barrages;
    /**
     * The scene's video lines from linelist. The first line feeds the cover tag, and the whole
     * list goes to the live report fragment and to each player for line switching.
     */
    public List<LiveBlockEntity> reportMutilVideoList = null; // 多路视频
    /**
     * Flipped by each tap on rlPlayerCompress after the matching animation has started.
     */
    private boolean playerPackaged = false; // 简单的判断播放器是否被收起

    /**
     * The scene load request. onLoadData runs it, and a tap on the notice banner runs it again.
     */
    private ReportListAction action;

    private String newsType;

    private ReportListRequestParamter reportListRequestParamter = null;
    private CommentAddRequestParamter commentAddRequestParamter = null;
    /**
     * The first two entries are the fixed live and chat tabs from addSolidMenus. The load callback
     * keeps those two and replaces everything after them.
     */
    private List<GaiLanMenuBean> gaiLanMenuBeanList = new ArrayList<GaiLanMenuBean>();
    /**
     * Created on first use and reused; showCloseDig replaces its texts and listeners on each call.
     */
    private WarmDialog warmDialog = null;

    /**
     * 发送预约、取消预约状态枚举
     */
    enum APPOINTMENT_STATE {
        NOT(0), DONE(1);
        private int value = 0;

        APPOINTMENT_STATE(int _value) {
            this.value = _value;
        }
    }

    //发送预约相关Action
    private static final int LIVE_SENCE_APPOINT_NOTIFY = 1;

    /**
     * Views are found and sized first, the id is resolved, then requests, actions, views,
     * animations and statistics are set up before the load starts.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gai_lan_live_v400);
        findView();
        // 重新赋值标题宽度
        titleWidth = ScreenSize.getDisplay(this).getWidth() - DensityUtil.dip2px(this,30);
        // Reads the "id" extra first; the Uri is consulted only when this is null or "0".
        docid = getIntent().getStringExtra("id");
        if (docid == null || docid.equals("0")) {
            // Element 0 is used as the scene id and element 1 as the news type.
            String[] urlArrays = LiveUtils.getIntentExtraFromUri(getIntent());
            docid = urlArrays[0];
            newsType = urlArrays[1];
        }
        subLiveId = docid;
        // The "newsType" extra is used only when the Uri branch did not run or gave no type.
        if (newsType == null) {
            newsType = getIntent().getStringExtra("newsType");
        }
        isNegitiveReport = getIntent().getBooleanExtra("isNegitiveReport", false);// 如果是从编辑后台过来的

        //更改视频背景的高度
        width = ScreenSize.getDisplay(this).getWidth();
        height = (int) (width * 9 / 16f);
        // Also registers the cover's click listener; findView must already have run, because the
        // cover and the stop face views are used here.
        reLayoutViewHeight(height);

        // The order matters. Request parameters and actions must exist before onLoadData,
        // initPlayerAnim needs the height computed above, viewPager must be found before the load
        // callback builds tabs, and barrages must exist before any player is created.
        initRequestParamters();
        initActions();
        initSubLiveViews();
        initPlayerAnim();
        initNorsaVelStat();
        barrages = new ArrayList<BarrageBean>();
        // Must run before the load callback, which keeps the first two menu entries and rebuilds
        // the tabs from the list.
        addSolidMenus();
        onLoadData();

        // Built after the load starts. It is read only by the comment input callbacks, the comment
        // action callback and coverFloor, which all follow user input.
        commentAddRequestParamter = initCommentAddParamter(docid);
    }

    /**
     * Builds the comment/addComment request for a comment on the live scene, with both docId and
     * liveId set to the scene id. submit later sets the content and rewrites docId and docType for
     * each interaction type.
     */
    private CommentAddRequestParamter initCommentAddParamter(String _docid) {
        CommentAddRequestParamter paramter = new CommentAddRequestParamter("comment/addComment");
        paramter.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.LIVE.getValue());
        paramter.setDocId(_docid);
        paramter.setLiveId(_docid);
        return paramter;
    }

    /**
     * 提交服务端预约\取消预约
     *
     * @param baseRequestParamters
     */
    private void sendAppointAction(AppointBookReqParamter baseRequestParamters) {
        // Sends an order or cancel request. On success it flips the local isorder flag instead of
        // reloading, then restyles the reminder button to match.
        final AppointmentLiveAction requestAction = new AppointmentLiveAction(GaiLanActivity_Live_v400.this, baseRequestParamters);
        requestAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
                alertView.showProgress(R.string.status_sending);
            }

            @Override
            public void onPostExecute() {
                alertView.hiden();
                // Runs whatever the outcome, pairing with setClickable(false) in the tvAppointment
                // click so the button never stays disabled after a reply.
                tvAppointment.setClickable(true);
                ResultModel<String> resultModel = (ResultModel<String>) requestAction.getData();
                onErrorTips(resultModel, null);
                if (resultModel != null && resultModel.isSuccState()) {
                    alertView.show(R.drawable.ic_req_data_emotion_succ, resultModel.getMessage());
                    // 修改状态为已预约
                    mainEntity.setIsorder(mainEntity.getIsorder() == 0 ? 1 : 0);
                    rlAppointment.setVisibility(View.VISIBLE);
                    // If the scene has started while the request was in flight, the button shows
                    // the started style instead of the order state.
                    if (!mainEntity.isLiveStart()) {
                        LiveUtils.changeApponitStyleByState(tvAppointment, mainEntity.getIsorder() == 0 ? LiveUtils.APPOINTMENT_STATE.WAIT : LiveUtils.APPOINTMENT_STATE.HAVEDONE, mainEntity.getIsorder() == 0 ? "开启提醒" : "提醒已开");
                    } else {
                        LiveUtils.changeApponitStyleByState(tvAppointment, LiveUtils.APPOINTMENT_STATE.TIME_OUT, "已开始");
                    }
                    // 更改本地缓存状态
                    SharedPreferencesBase.getInstance(GaiLanActivity_Live_v400.this).saveParams("appointLiveInDetail", true);
                }
            }
        });
        requestAction.submitAppointment(baseRequestParamters);
    }

    /**
     * 显示关闭提醒对话框
     *
     * @param requestParamter
     */
    private void showCloseDig(final AppointBookReqParamter requestParamter) {
        // Reuses one dialog. Sure sends the cancel request; cancel and dismiss both re-enable the
        // reminder button, so closing the dialog in any way releases it.
        if (warmDialog == null) {
            warmDialog = new WarmDialog(this);
        }
        warmDialog.setDigViewTxt("关闭直播提醒", "", "确定", "取消");
        warmDialog.setDialogTxtColor(R.color.v4_main_text_content_black, R.color.v4_main_blue, R.color.v4_main_text_content_black, R.color.v4_main_text_content_black);
        warmDialog.setActionBtnClickListener(new WarmDialog.OnActionBtnClickListener() {
            @Override
            public void onSure() {
                sendAppointAction(requestParamter);
            }

            @Override
            public void onCancel() {
                tvAppointment.setClickable(true);
            }
        });
        warmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvAppointment.setClickable(true);
            }
        });
        warmDialog.show();
    }

    /**
     * Sets the cover to the video height and the stop face to 35% of it; for example, 607 gives
     * (int) 212.45 = 212.
     */
    private void reLayoutViewHeight(int _height) {
        tvVideoBg.setOnClickListener(this);
        ViewGroup.LayoutParams params = tvVideoBg.getLayoutParams();
        params.height = _height;
        tvVideoBg.requestLayout();

        // 设置占位视图的高度
        params = rlVideoStopFace.getLayoutParams();
        params.height = (int) (_height * 0.35f);
        rlVideoStopFace.requestLayout();
    }

    /**
     * 添加固定菜单
     */
    private void addSolidMenus() {
        // The operatetype values pick fragments in initReportMenus: -2 is the live report tab and
        // -1 the comment tab.
        GaiLanMenuBean bean1 = new GaiLanMenuBean();
        bean1.setTabname("直播");
        bean1.setOperatetype(-2);
        GaiLanMenuBean bean2 = new GaiLanMenuBean();
        bean2.setTabname("边看边聊");
        bean2.setOperatetype(-1);
        gaiLanMenuBeanList.add(bean1);
        gaiLanMenuBeanList.add(bean2);
    }

    /**
     * Requests the first page (pn 1) with paging on and sort type 2 for the scene id, so docid
     * must be resolved before this runs.
     */
    private void initRequestParamters() {
        reportListRequestParamter = new ReportListRequestParamter("live/reportlist");
        reportListRequestParamter.setDocid(docid);
        reportListRequestParamter.setPage(true);
        reportListRequestParamter.setSorttype(2);
        reportListRequestParamter.setPn(1);
    }

    /**
     * 设置播动画
     */
    private void initPlayerAnim() {
        // On finishing, the collapse animation switches the icon to column_down and shows the stop
        // face, which can be tapped to expand again.
        contentRiseUp = new ReportPlayViewAnimation(height, true, rlVideoWrapper);
        contentRiseUp.setDuration(500);
        contentRiseUp.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivPlayerCompress.setImageResource(R.drawable.column_down);
                rlVideoStopFace.setVisibility(View.VISIBLE);
            }
        });
        // On finishing, the expand animation restores column_up and hides the stop face.
        contentGoDown = new ReportPlayViewAnimation(height, false, rlVideoWrapper);
        contentGoDown.setDuration(500);
        contentGoDown.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivPlayerCompress.setImageResource(R.drawable.column_up);
                rlVideoStopFace.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化页面停留统计
     */
    private void initNorsaVelStat() {
        // The read percent and column type are fixed; updateBaseInfo later adds the topic as
        // module value and the scene id as page key.
        psb = new PageStayBean("index", "GaiLanActivity");
        psb.setReadPercent("100%");
        psb.setColumnType(1);
        psb.setPageType("index");// 既然是首页那就是index
    }

    /**
     * Each registered fragment listener sees every touch before normal dispatch. Their return
     * values are ignored, so none of them can consume the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (LiveV310FragmentTouchListener listner : fragmentTouchListeners) {
            listner.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化从播内部视图
     */
    private void initSubLiveViews() {
        // viewPager and the tab strip must exist before the load callback builds the tabs.
        subLivePagerSlidingTabView = (CustomPagerSlidingTabStrip) findViewById(R.id.subLivePagerSlidingTabView);
        viewPager = (UITabViewPager) findViewById(R.id.reportBodyViewPager);
    }

    /*************************************************************************************************************************************************************/

    private void findView() {

        // Finds the header, video, bottom and reminder views and wires their clicks. The comment
        // input box is set up at the end because initCommentView needs its view.
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        tvNotice.setOnClickListener(this);
        tvAddXcTips = (TextView) findViewById(R.id.tvAddXcTips);

        rlVideoWrapper = (RelativeLayout) findViewById(R.id.rlVideoWrapper);
        rlBottomWrapper = findViewById(R.id.rlBottomWrapper);

        tvVideoBg = (SimpleDraweeView) findViewById(R.id.tvVideoBg);
        tvShortLiveTitle = (FontTextView) findViewById(R.id.tvVideoTitle);
        ibtnShare = (ImageButton) findViewById(R.id.ibtnShare);
        ibtnShare.setOnClickListener(this);

        // 头部
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvBeginTime = (TextView) findViewById(R.id.tvXcTime);
        ivAddReport = (ImageView) findViewById(R.id.ivAddReport);
        ivAddReport.setOnClickListener(this);
        findViewById(R.id.ivLeftBack).setOnClickListener(this);

        // 底部
        ibtnCollection = (ImageButton) findViewById(R.id.ibtnCollection);
        ibtnCollection.setOnClickListener(this);
        llCommentsWrapper = (LinearLayout) findViewById(R.id.llCommentsWrapper);
        llCommentsWrapper.setOnClickListener(this);

        uiAskView = (UIAskReplyView) findViewById(R.id.uiAskView);

        rlAppointment = (RelativeLayout) findViewById(R.id.rlAppointment);
        tvAppointment = (TagTextView) findViewById(R.id.tvAppointment);
        tvAppointment.setOnClickListener(this);

        rlPlayerCompress = (RelativeLayout) findViewById(R.id.rlPlayerCompress);
        rlPlayerCompress.setOnClickListener(this);
        ivPlayerCompress = (ImageView) findViewById(R.id.ivPlayerCompress);
        rlVideoStopFace = (RelativeLayout) findViewById(R.id.rlVideoStopFace);
        rlVideoStopFace.setOnClickListener(this);
        tvNotStart = (FontTextView) findViewById(R.id.tvNotStart);

        initNotDataView();
        initCommentView();
    }

    /**
     * 初始化对现场评论的输入框
     */
    private void initCommentView() {
        // The same input box serves live comments, report comments, floor replies and barrage
        // input; userInteractType tells submit which one is meant.
        uiCommentView = (UICommentInputView) findViewById(R.id.uiCommentView);
        uiCommentView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {

            @Override
            public void submit(String content) {
                // The content is written into the shared request before the branch, so every path
                // sends the text just typed.
                commentAddRequestParamter.setContent(content);

                alertView.showProgress(R.string.status_sending);
                // The video's barrage input opens this box without setting a type, so a type left
                // by share, the comment list or a question is taken as a comment on the live.
                if (userInteractType != 1 && userInteractType != 7) {
                    userInteractType = 0;
                }
                // Type 0 comments on the live, type 1 comments on the selected report
                // (beOperationEntity, with the REPORT doc type), and type 7 replies to a comment
                // floor using the pcomId set in coverFloor.
                if (userInteractType == 0) {
                    commentAddRequestParamter.setDocId(docid);
                    commentAddRequestParamter.setLiveId(docid);
                    commentAddRequestParamter.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.LIVE.getValue());

                    reportCommentAction.sendComment(commentAddRequestParamter);
                    if (mainEntity != null) {
                        EventStatistics.comment("GaiLanActivity", mainEntity.getTopic(), mainEntity.getId() + "", 1);
                        LogXhs.i(TAG, "统计已提交");
                    }
                } else if (userInteractType == 1) {
                    // Only docId and docType change for a report comment; liveId keeps the scene
                    // id set earlier.
                    commentAddRequestParamter.setDocId(beOperationEntity.getId());
                    commentAddRequestParamter.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue());
                    reportCommentAction.sendComment(commentAddRequestParamter);
                    // 记者行点击提交
                    if (mainEntity != null) {
                        EventStatistics.comment("GaiLanActivity", mainEntity.getTopic(), mainEntity.getId() + "", 2);
                    }
                } else if (userInteractType == 7) {
                    // Same target as type 0, but the pcomId set by coverFloor stays on the
                    // request, which makes it a reply to that floor.
                    commentAddRequestParamter.setDocId(docid);
                    commentAddRequestParamter.setLiveId(docid);
                    commentAddRequestParamter.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.LIVE.getValue());
                    reportCommentAction.sendComment(commentAddRequestParamter);
                }
            }

            @Override
            public void cancel() {
                // Clears any floor reply id and the interaction type, so the next comment goes to
                // the live scene again.
                commentAddRequestParamter.setPcomId(0);
                userInteractType = 0;
            }

            @Override
            public void showState(boolean isShow) {

            }
        });
    }

    @Override
    public void finish() {
        // When the app's home was never opened, for example when launched straight from a link,
        // the welcome screen is started before this one closes, once: a second finish, as the
        // back icon's after onBackPressed, starts none.
        if (!MainApplication.application.isHasOpenApp() && !isFinishing()) {
            launcher(this, WelcomeActivity.class, null);
        }
        super.finish();
    }

    /**
     * With no network only a failure alert is shown. Otherwise the no-data view is hidden and the
     * load starts, with its result handled by the action listener set in initActions.
     */
    @Override
    protected void onLoadData() {
        super.onLoadData();
        if (NetWork.getNetworkStatus()) {
            uiNotDataView.gone();
            action.getImgTxtList(reportListRequestParamter);
        } else {
            alertView.show(R.drawable.ic_req_data_emotion_failure, R.string.network_error);
        }
    }

    // 现场推送通知的广播接收器
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the notice action is handled, and only a notice whose dataid equals subLiveId
            // shows the banner.
            String action = intent.getAction();
            if (action.equals("net.dravator.notice_gailan")) {
                NoticeEntity entity = (NoticeEntity) intent.getSerializableExtra("entity");
                if (entity.getDataid().equals(subLiveId + "")) {
                    handler.sendEmptyMessage(0);
                }
            }
        }
    };

    /**
     * Registered in onResume and unregistered in onPause, so notices arrive only while the screen
     * is resumed.
     */
    private void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("net.dravator.notice_gailan");
        this.registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private void removeBroadcastReceiver() {
        this.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Message 0 shows the banner fully opaque and schedules message 1 after 3000ms to hide it
     * again; a banner tap hides it sooner.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                tvNotice.setAlpha(1f);
                tvNotice.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(1, 3000);
            } else if (msg.what == 1) {
                tvNotice.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * If the player left the screen in landscape, this forces portrait and clears the fullscreen
     * flag. It also rechecks whether the user is a journalist, which updateBaseInfo checks as well
     * after a load.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // activity变成竖屏了，需要把vPlay的view状态恢复
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // 取消全屏标记
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        registerBroadcastReceiver();
        // 如果是记者
        if (UserUtil.isJournalist(MainApplication.application.getUserModel())) {
            ivAddReport.setVisibility(View.VISIBLE);
        } else {
            ivAddReport.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses the player and stops receiving notices while the screen is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != qihooPlay) {
            qihooPlay.pause();
        }
        LogXhs.printLog("gainlanActivity onpause ");
        removeBroadcastReceiver();
    }

    /**
     * Wires the scene load, the alert end, question submission, question results and comment
     * results. All of these listeners must exist before onLoadData starts the first request.
     */
    private void initActions() {
        // 获取首次来源的数据项
        action = new ReportListAction(this);
        action.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // Nothing changes on failure or empty data apart from onErrorTips; mainEntity and
                // the tabs keep their previous state.
                ResultModel<LiveMainEntity> resultModel = (ResultModel<LiveMainEntity>) action.getData();
                onErrorTips(resultModel, null);
                if (resultModel != null && resultModel.isSuccState() && resultModel.getData() != null) {
                    mainEntity = resultModel.getData();
                    if (mainEntity != null) {
                        // Barrages are treated as open only when isopendanm is exactly "0"; null
                        // or any other value gives false.
                        isOpenBarrage = (mainEntity.getIsopendanm() != null && mainEntity.getIsopendanm().equals("0")) ? true : false;

                        updateBaseInfo(mainEntity);
                        // 处理预约模块
                        if (mainEntity.getScenestate() == 1) { // 未开始的现场
                            rlAppointment.setVisibility(View.VISIBLE);
                            if (!mainEntity.isLiveStart()) {
                                LiveUtils.changeApponitStyleByState(tvAppointment, mainEntity.getIsorder() == 0 ? LiveUtils.APPOINTMENT_STATE.WAIT : LiveUtils.APPOINTMENT_STATE.HAVEDONE, mainEntity.getIsorder() == 0 ? "开启提醒" : "提醒已开");
                            } else {
                                LiveUtils.changeApponitStyleByState(tvAppointment, LiveUtils.APPOINTMENT_STATE.TIME_OUT, "已开始");
                            }
                        }
                        // 给菜单赋值
                        // A reload (the notice tap) first drops the server tabs of the previous
                        // load, keeping the two fixed entries.
                        gaiLanMenuBeanList.subList(2, gaiLanMenuBeanList.size()).clear();
                        if (mainEntity.getTablist() != null && mainEntity.getTablist().size() > 0) {
                            gaiLanMenuBeanList.addAll(mainEntity.getTablist());
                        }
                        // A null subheading is shown as an empty title.
                        tvShortLiveTitle.setText(mainEntity.getSubheading() == null ? "" : mainEntity.getSubheading());
                        reportMutilVideoList = mainEntity.getLinelist();

                        // Creates a new adapter and a new fragment list each time, so tab state
                        // from an earlier load is replaced.
                        initReportMenus(gaiLanMenuBeanList, reportMutilVideoList);
                        if (mainEntity.getScenestate() != 1) {
                            FrescoImageLoader.setFrescoImage(tvVideoBg, mainEntity.getSmallImagehref(), R.drawable.bg_default_blue_imageview_16_9);
                        } else {// 预约时不加载背景
                            FrescoImageLoader.setFrescoImage(tvVideoBg, "", R.drawable.bg_default_blue_imageview_16_9);
                        }

                        // 设置顶部播放资源
                        updateTopPlayerBean(getTopPlayEntity(reportMutilVideoList));
                    }

                }
            }
        });

        // 告诉用户信息
        alertView.setAnimListener(new UIAlertView.IAnimListener() {
            // Runs when an alert animation ends. After a question (type 2) or a report comment
            // (type 1) it opens that report's detail, then always resets the type to 0.
            @Override
            public void stopAnim() {
                // 如果是我回复了他提出的提问（不管是主列表还是回答列表形式的提问）去浏览提问详情
                if (userInteractType == 2 || userInteractType == 1) {
                    // 记者或用户提出提问
                    Bundle extras = new Bundle();
                    extras.putString("reportId", beOperationEntity.getId());
                    extras.putString("docId", subLiveId);
                    extras.putString("liveTitle", mainEntity == null ? "" : mainEntity.getTopic());
                    ReportResultActivity.launcher(GaiLanActivity_Live_v400.this, ReportDetailActivity.class, extras);
                }
                userInteractType = 0;
            }
        });

        // 回复
        uiAskView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {
            // Asks the author of the long-pressed report, sending that report's id with the REPORT
            // doc type.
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

            @Override
            public void showState(boolean isShow) {

            }
        });
        askReplyAction = new AskReplyAction(this);
        askReplyAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // Finishes the input box's submitting state whatever the result.
                uiAskView.submitFinish();
                ResultModelList<AskReplyStrEntity> resultModelList = (ResultModelList<AskReplyStrEntity>) askReplyAction.getData();

                // On success the alert shows only when the returned list is non-empty. On failure
                // the server message is toasted, or a fixed text when there is no result.
                if (resultModelList != null && resultModelList.isSuccState()) {
                    if (resultModelList.getData() != null && resultModelList.getData().size() > 0) {
                        alertView.show(R.drawable.ic_req_data_emotion_succ, resultModelList.getMessage());
                    }
                } else {
                    ToastView.showShort(
                            resultModelList == null
                            ? "提交失败"
                            : resultModelList.getMessage()
                    );
                }
            }
        });

        reportCommentAction = new ReportCommentAction(this);
        reportCommentAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // Only plain send results are handled; any other action type just falls through to
                // the reset below.
                if (reportCommentAction.getDoType() == reportCommentAction.COMMON_SEND_TYPE) {
                    alertView.hiden();
                    uiCommentView.submitFinish();

                    ResultModel<String> resultModel = (ResultModel<String>) reportCommentAction.getData();
                    onErrorTips(resultModel, null);
                    if (resultModel != null && resultModel.isSuccState()) {
                        alertView.show(R.drawable.ic_req_data_emotion_succ, resultModel.getMessage());
                        // Live comments and floor replies add one to the count and the badge,
                        // switch to tab 1 and refresh its list. Report comments open the report
                        // detail through stopAnim instead.
                        if (userInteractType == 0 || userInteractType == 7) {
                            commentCount++;
                            pagerFragmentAdapter.addRedNums(1);
                            viewPager.setCurrentItem(1);
                            // Index 1 holds the CommentFragment built from the fixed chat menu
                            // entry.
                            if(fragments.get(1)!=null){
                                ((CommentFragment)fragments.get(1)).isRefresh = true;
                                ((CommentFragment)fragments.get(1)).onLoadData();
                            }
                        }

                    }
                }
                // Runs after every result, so a failed send also drops the type and any floor
                // reply id.
                userInteractType = 0;
                commentAddRequestParamter.setPcomId(0);
            }
        });
    }

    /**
     * Returns null for a null or empty list. Otherwise the bean takes the first line's address,
     * title and image; a null first element gives an empty bean whose missing address makes a
     * cover tap show the error toast.
     */
    private LiveFirstVideoBean getTopPlayEntity(List<LiveBlockEntity> lineList) {
        LiveFirstVideoBean liveTopVideoBean = null;
        if (lineList == null || lineList.size() == 0) {
            liveTopVideoBean = null;
        } else {
            liveTopVideoBean = new LiveFirstVideoBean();
            if (lineList.get(0) != null) {
                liveTopVideoBean.setVideoUrl(LiveUtils.getMutilLineVideoAddr(lineList.get(0)));
                liveTopVideoBean.setTitle(lineList.get(0).getTitle());
                liveTopVideoBean.setBgImgUrl(lineList.get(0).getImgurl());
            }

        }
        return liveTopVideoBean;
    }

    /**
     * 初始化头部数据
     *
     * @param baseBean
     */
    private void updateBaseInfo(LiveMainEntity baseBean) {
        // Fills the title and time, updates the page-stay record and shows the comment entry only
        // when commentstatus parses to 1. Empty values hide the entry and set allowComment to
        // false.
        if (baseBean != null) {
            // 头部
            tvTitle.setText(baseBean.getTopic());
            tvBeginTime.setText(LiveUtils.formatLiveBeginTime(baseBean.getScenestate(), baseBean.getReleasedate()));
            if (UserUtil.isJournalist(MainApplication.application.getUserModel())) {
                ivAddReport.setVisibility(View.VISIBLE);
            } else {
                ivAddReport.setVisibility(View.GONE);
            }


            psb.setModuleValue(baseBean.getTopic());
            psb.setPageKey(baseBean.getId() + "");

            if (!TextUtils.isEmpty(baseBean.getCommentstatus()) && Integer.valueOf(baseBean.getCommentstatus()) == 1) {
                llCommentsWrapper.setVisibility(View.VISIBLE);
                allowComment = true;
            } else {
                llCommentsWrapper.setVisibility(View.GONE);
                allowComment = false;
            }

            tvNotStart.setVisibility(baseBean.getScenestate() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null bean keeps any earlier tag, so a reload without lines does not clear a playable
     * cover.
     */
    public void updateTopPlayerBean(LiveFirstVideoBean liveFirstVideoBean) {
        if (liveFirstVideoBean != null) {
            tvVideoBg.setTag(liveFirstVideoBean);
        }
    }


    /**
     * 初始化
     *
     * @param gaiLanMenuBeanList 所有可有的菜单
     * @param mutilVideoList
     */
    private void initReportMenus(List<GaiLanMenuBean> gaiLanMenuBeanList, List<LiveBlockEntity> mutilVideoList) {
        // Maps each menu entry to one fragment in order: -2 is the live report, -1 comments from
        // live/comment with doctype 2, 1 video review, 2 related lives, and any other value a
        // WapFragment that loads tabvalue as its url.
        if (gaiLanMenuBeanList == null || gaiLanMenuBeanList.size() == 0) {
            ToastView.showShort("菜单没配置");
            return;
        }
        pagerFragmentAdapter = new NavPagerFragmentAdapter(getSupportFragmentManager(), this);
        ArrayList<NavChildEntity> titles = new ArrayList<NavChildEntity>();
        fragments = new ArrayList<Fragment>();

        for (GaiLanMenuBean gaiLanMenuBean : gaiLanMenuBeanList) {
            NavChildEntity nce = new NavChildEntity();
            nce.setName(gaiLanMenuBean.getTabname());
            titles.add(nce);

            if (gaiLanMenuBean.getOperatetype() == -2) {
                GaiLanReportFragment liveFragment = GaiLanReportFragment.newInstance(true, subLiveId, isNegitiveReport, mutilVideoList);
                fragments.add(liveFragment);
            } else if (gaiLanMenuBean.getOperatetype() == -1) {
                CommentListRequestParamter requestParamter = new CommentListRequestParamter("live/comment");
                requestParamter.setDocid(subLiveId);
                requestParamter.setDoctype(2);
                CommentFragment chatFragment = CommentFragment.newInstance(requestParamter, 1, docid);
                fragments.add(chatFragment);
            } else if (gaiLanMenuBean.getOperatetype() == 1) {
                VideoReviewFragment videoFragment = VideoReviewFragment.newInstance(subLiveId, isOpenBarrage);
                fragments.add(videoFragment);
            } else if (gaiLanMenuBean.getOperatetype() == 2) {
                RelativeLiveFragment fragment = RelativeLiveFragment.newInstance(subLiveId);
                fragments.add(fragment);
            } else {
                WapFragment wapFragment = new WapFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", gaiLanMenuBean.getTabvalue());
                wapFragment.setArguments(bundle);
                fragments.add(wapFragment);
            }

        }

        int tabCount = fragments.size();
        /**
         * 当菜单个数不少于4的时候改为左对齐
         */
        if (tabCount >= 4) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subLivePagerSlidingTabView.getLayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            subLivePagerSlidingTabView.setLayoutParams(layoutParams);
        }

        pagerFragmentAdapter.setFragments(fragments);
        pagerFragmentAdapter.setTitle(titles);

        try {
            // A null or non-numeric count throws NumberFormatException here, which is caught, so
            // commentCount keeps its previous value.
            commentCount = Integer.valueOf(mainEntity.getCommentcount());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The badge sits on tab index 1, the comment tab, and starts at the parsed count.
        navMarkNumEntity = new NavMarkNumEntity(1, commentCount);
        navMarkNumEntity.setTabNormalColor(getResources().getColor(R.color.voice_speech_btn_text));
        navMarkNumEntity.setTabSelectColor(getResources().getColor(R.color.main_title_color));

        pagerFragmentAdapter.setMarkNumEntity(navMarkNumEntity);

        viewPager.setAdapter(pagerFragmentAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching among a few
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        subLivePagerSlidingTabView.setViewPager(viewPager);
        subLivePagerSlidingTabView.setSelectItem(0);

        // 设置tab过多的情况下
        subLivePagerSlidingTabView.setShouldExpand(false);
        // The padding shrinks by 5dp per tab and falls back to 10dp when the result is not
        // positive: 1 tab gives 15dp, 2 give 10dp, 3 give 5dp, and 4 or more give 10dp.
        int tabPaddingLeftRight = 20 - tabCount * 5 > 0 ? 20 - tabCount * 5 : 10;
        subLivePagerSlidingTabView.setTabPaddingLeftRight(DensityUtil.dip2px(this, tabPaddingLeftRight));

        subLivePagerSlidingTabView.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftBack:
                onBackPressed();
                finish();
                break;
            case R.id.llCommentsWrapper:
                // Opens the box for a comment on the live scene; submit then uses type 0.
                userInteractType = 0;
                uiCommentView.setCommentTitle("写评论");
                uiCommentView.show();
                break;
            case R.id.ibtnShare:
                // Shares the current tab's own scene when it is a live report fragment; otherwise
                // the loaded scene is shared. Nothing is shared before any scene data exists.
                userInteractType = 3;
                NewsDetailEntity shareEntity = new NewsDetailEntity();

                LiveMainEntity currentLme = null;
                if (fragments != null && fragments.size() > 0) {
                    Fragment f = fragments.get(viewPager.getCurrentItem());
                    if (f instanceof GaiLanReportFragment) {
                        currentLme = ((GaiLanReportFragment) f).getMainEntity();
                    } else {
                        currentLme = mainEntity;
                    }
                } else {
                    currentLme = mainEntity;
                }

                if (currentLme != null) {
                    shareEntity.setTopic(currentLme.getTopic());
                    shareEntity.setSummary(currentLme.getSummary());
                    shareEntity.setId(currentLme.getId());
                    shareEntity.setShareurl(currentLme.getShareurl());
                    shareEntity.setDetailImg(currentLme.getSmallImagehref());
                    UmengShareUtil.getStance(this).shareNews(shareEntity, 1);
                }
                break;
            case R.id.tvVideoBg:
                // The tag is the bean set by updateTopPlayerBean; a missing tag or an empty
                // address only shows the bad-address toast.
                Object tag = v.getTag();
                if (tag == null) {
                    ToastView.showShort(getResources().getString(R.string.err_video_url_addr));
                    break;
                }
                if (tag instanceof LiveFirstVideoBean) {
                    if (TextUtils.isEmpty(((LiveFirstVideoBean) tag).getVideoUrl())) {
                        ToastView.showShort(getResources().getString(R.string.err_video_url_addr));
                        break;
                    } else {
                        final LiveFirstVideoBean lfvb = (LiveFirstVideoBean) tag;
                        // Any existing player is removed before the confirm dialog, so cancelling
                        // leaves no player in the wrapper.
                        if (qihooPlay != null) {
                            qihooPlay.removedFromParent();
                            qihooPlay = null;
                        }
                        VideoPlayNetWarmDialog dialog = new VideoPlayNetWarmDialog(this);
                        dialog.setActionBtnClickListener(new VideoPlayNetWarmDialog.OnActionBtnClickListener() {
                            @Override
                            public void onSure() {
                                // The player is built only after the user confirms, starting at
                                // line index 0 with the full line list for switching.
                                qihooPlay = initVideoPlayer(
                                        lfvb.getTitle(),
                                        lfvb.getVideoUrl(),
                                        rlVideoWrapper,
                                        reportMutilVideoList,
                                        0,
                                        MediaVideoView.WIN_PLAY_STYLE.NORMAL
                                );
                                qihooPlay.start();
                            }

                            @Override
                            public void onCancel() {
                                LogXhs.i("show3gPlayVideoDig", "user 不播放了");
                            }
                        });
                        dialog.show();
                    }
                }
                break;
            case R.id.ibtnComment:
                // Launches the full comment list for the scene with doctype 2, marked as coming
                // from column type 1.
                userInteractType = 6;
                Bundle bundle = new Bundle();
                bundle.putInt("from_column_type", 1);
                CommentListRequestParamter commentListRequestParamter = new CommentListRequestParamter("live/comment");
                commentListRequestParamter.setDocid(subLiveId);
                commentListRequestParamter.setDoctype(2);
                bundle.putSerializable("commentListRequestParamter", commentListRequestParamter);
                launcherForResult(this, ReportCommentActivity.class, bundle);
                break;
            case R.id.tvNotice:
                // Runs the load again; its callback keeps the fixed tabs and rebuilds the rest.
                action.execute(true);
                tvNotice.setVisibility(View.GONE);
                break;
            case R.id.ivAddReport:
                // Opens report creation for the loaded scene; before a load succeeds only a toast
                // is shown.
                if (null != mainEntity) {
                    Bundle extras = new Bundle();
                    extras.putString("id", mainEntity.getId() + "");
                    extras.putString("liveTitle", mainEntity.getTopic());
                    BaseActivity.launcher(this, ReportCreateActivity.class, extras);
                } else {
                    ToastView.showLong("现场信息读取失败");
                }

                break;
            case R.id.rlVideoStopFace:
                //收起状态
                rlVideoStopFace.setVisibility(View.GONE);
                // Expands the player and resumes playback if a player exists and is paused.
                rlVideoWrapper.startAnimation(contentGoDown);
                if (qihooPlay != null && !qihooPlay.isPlaying()) {
                    qihooPlay.start();
                }
                break;

            case R.id.tvAppointment:
                // Acts only before the scene starts. An enabled reminder (isorder 1) is confirmed
                // in a dialog before cancelling; otherwise the request is sent at once.
                if (mainEntity != null && !mainEntity.isLiveStart()) {
                    //点击一次之后在关闭Dig或者提交服务端之前不可以点击
                    final AppointBookReqParamter requestParamter = new AppointBookReqParamter("live/OrderScene");
                    // The scene id is sent as an int, parsed from the entity's id value.
                    requestParamter.setSceneId(Integer.valueOf(mainEntity.getId()));
                    requestParamter.setSceneName(mainEntity.getTopic());
                    requestParamter.setSceneStartDate(mainEntity.getReleasedate());

                    if (mainEntity.getIsorder() == 1) {// 已开启提醒时先确认关闭
                        showCloseDig(requestParamter);
                    } else {
                        sendAppointAction(requestParamter);
                    }
                    tvAppointment.setClickable(false);
                }
                break;
            case R.id.rlPlayerCompress:
                // Collapsing pauses a playing player and expanding resumes a paused one; the flag
                // then flips to record the new state.
                if (playerPackaged) {
                    // 展开播放器
                    rlVideoWrapper.startAnimation(contentGoDown);
                    if (qihooPlay != null && !qihooPlay.isPlaying()) {
                        qihooPlay.start();
                    }
                } else {
                    // 收起播放器
                    rlVideoWrapper.startAnimation(contentRiseUp);
                    if (qihooPlay != null && qihooPlay.isPlaying()) {
                        qihooPlay.pause();
                    }
                }
                playerPackaged = !playerPackaged;
                break;
            default:
                break;
        }
    }

    /**
     * Builds a player sized width × height at the wrapper's top-left, wires barrage input to the
     * shared comment box, gives it its barrages and lines, and attaches it to parentContainer.
     */
    private VideoView initVideoPlayer(
            String titile,
            final String url,
            RelativeLayout parentContainer,
            final List<LiveBlockEntity> mutilVideoList,
            final int videoListPlayPos,
            final MediaVideoView.WIN_PLAY_STYLE winPlayStyle
    ) {
        VideoPlayEntity playEntity = new VideoPlayEntity();
        playEntity.setWidth(width);
        playEntity.setHeight(height);
        playEntity.setMarginTop(0);
        playEntity.setMarginLeft(0);
        playEntity.setVideoUrl(url);
        playEntity.setWinPlayStyle(winPlayStyle);

        final VideoView videoView = new VideoView(this, playEntity);
        videoView.setShowBarrageTaggle(isOpenBarrage);
        videoView.setShowTitleToggle(true);
        videoView.setVideoTitle(titile);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        videoView.setBarrageInputClickListener(new IBarrageInputClickListener() {
            @Override
            public void showInputView() {
                // Barrage input reuses the live comment box with a 48dp edit field;
                // resetInputViewHeight sets it back to 150dp.
                if (uiCommentView != null) {
                    uiCommentView.setInputEditTextHeight(DensityUtil.dip2px(GaiLanActivity_Live_v400.this, 48));
                    uiCommentView.show();
                }
            }

            @Override
            public void resetInputViewHeight() {
                if (uiCommentView != null) {
                    uiCommentView.setInputEditTextHeight(DensityUtil.dip2px(GaiLanActivity_Live_v400.this, 150));
                }
            }
        });
        /**总条数超过5条*/
        if (barrages.size() > 5) {
            List<BarrageBean> barrageList = new ArrayList<BarrageBean>(5);
            for (int i = 0; i < 5; i++) {
                barrageList.add(barrages.get(i));
            }
            videoView.addBarrages(barrageList);
            firstAddBarrageSize = 5;
            // 设置第二次向播放器弹幕管理器设置数据
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_ADD_BARRANGES_SECOND_TIME, 10000);
        } else {
            videoView.addBarrages(barrages);

        }
        // Line switching is enabled only when there is more than one line. Picking another line
        // opens the same confirm dialog, then destroys the current player and creates one in the
        // same wrapper at that position.
        if (mutilVideoList != null && mutilVideoList.size() > 1) {
            videoView.setMultiIconVisable(true);
            videoView.addMultiVideos(true, mutilVideoList);
            videoView.setMutiListViewCheckPos(videoListPlayPos);
            videoView.setMultiVideoListVisiable(View.GONE);
            videoView.setMutiVideoPlayNextListener(new IMutiVideoPlayNextListener() {
                @Override
                public void playNext(final int position, final String videoUrl, final String videoTitle, final MediaVideoView.WIN_PLAY_STYLE winPlayStyle) {
                    VideoPlayNetWarmDialog dialog = new VideoPlayNetWarmDialog(GaiLanActivity_Live_v400.this);
                    dialog.setActionBtnClickListener(new VideoPlayNetWarmDialog.OnActionBtnClickListener() {
                        @Override
                        public void onSure() {
                            // The old player is removed and destroyed before the new one is
                            // created in the same wrapper.
                            if (qihooPlay != null) {
                                qihooPlay.removedFromParent();
                                qihooPlay.destoryVideo();
                            }
                            VideoView nextPlayer = initVideoPlayer(
                                    videoTitle,
                                    videoUrl,
                                    rlVideoWrapper,
                                    reportMutilVideoList,
                                    position,
                                    winPlayStyle
                            );
                            nextPlayer.start();
                            qihooPlay = nextPlayer;
                        }
                        @Override
                        public void onCancel() {
                            LogXhs.i("show3gPlayVideoDig", "user 不播放了");
                        }
                    });
                    dialog.show();
                }
            });
        }
        videoView.initVideoPlayer(parentContainer, params);
        return videoView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static final int MSG_WHAT_ADD_BARRANGES_SECOND_TIME = 3001;// 一开始放五条弹幕，10秒后在放剩余的
    /**
     * Carries only the delayed second batch of barrages scheduled in initVideoPlayer.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_ADD_BARRANGES_SECOND_TIME:
                    // 一开始放五条弹幕，10秒后在放剩余的
                    if (qihooPlay != null && qihooPlay.getBarrageTxtSize() <= firstAddBarrageSize) {
                        List<BarrageBean> newBarrageList = new ArrayList<BarrageBean>();
                        if (barrages != null && barrages.size() >= 6) {
                            for (int i = 5; i < barrages.size(); i++) {
                                newBarrageList.add(barrages.get(i));
                            }
                            qihooPlay.addBarrages(newBarrageList);
                            LogXhs.i(TAG, "二次添加弹幕成功");
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 全屏显示
     */
    @Override
    public int fullScreen() {
        // Hides the bottom bar. On the video-live path touch is enabled on the pager and the base
        // class's height is returned; the other path hides the tabs and returns the strip height.
        isFull = true;
        rlBottomWrapper.setVisibility(View.GONE);
        LogXhs.i("GaiLanActivity_V2", "全屏后图层隐藏了");
        int height = 0;
        if (!isVideoLive) {

            subLivePagerSlidingTabView.setVisibility(View.GONE);
            if (fragments != null && fragments.size() > 0) {
                Fragment f = fragments.get(viewPager.getCurrentItem());
                ((GaiLanReportFragment) f).fullScreen();
            }
            height = subLivePagerSlidingTabView.getHeight();
        } else {
            viewPager.setTouch(true);
            height = super.fullScreen();
        }
        return height;
    }

    @Override
    public void unFullScreen() {
        // Shows the bottom bar again, restores the tabs on the non-video path when there is more
        // than one tab, and always turns pager touch off before the base class restores the
        // screen.
        isFull = false;
        rlBottomWrapper.setVisibility(View.VISIBLE);

        if (!isVideoLive) {

            if (fragments != null && fragments.size() > 1) {
                subLivePagerSlidingTabView.setVisibility(View.VISIBLE);
                Fragment f = fragments.get(viewPager.getCurrentItem());
                ((GaiLanReportFragment) f).unfullScreen();
            }
        }
        viewPager.setTouch(false);
        super.unFullScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Records the leave time and reports the stay. The record is then set to null, so it must
        // not be used after this point.
        psb.setOutTime(System.currentTimeMillis());
        EventStatistics.pageStay(psb);
        psb = null;

        // Drops any pending second barrage batch before the player is destroyed.
        mHandler.removeMessages(MSG_WHAT_ADD_BARRANGES_SECOND_TIME);
        if (qihooPlay != null) {
            qihooPlay.destoryVideo();
            qihooPlay = null;
        }
        if (barrages != null) {
            barrages.clear();
            barrages = null;
        }
        System.gc();
    }

    /*************************************
     * 以下为暴露看内部子视图和直播和主直播父视图要实现的接口
     **************************************/

    public void subChildListItemLongAction(LiveItemEntity entity, int userSubmitType, String subLiveId) {
        // Type 2 opens the question box addressed to the report's nickname, and type 1 opens the
        // comment box for that report. Any other type only stores the entity.
        beOperationEntity = entity;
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

    public void coverFloor(CommentAddRequestParamter _commentAddRequestParamter) {
        // 我要回复楼层不会对楼层进行新评论
        userInteractType = 7;
        // Only the parent comment id is taken from the given request; docId and docType are set
        // when submit handles type 7.
        commentAddRequestParamter.setPcomId(_commentAddRequestParamter.getPcomId());
        uiCommentView.show();
    }

    @Override
    public void onBackPressed() {

        // Stops playback before the normal back handling closes the screen.
        if (qihooPlay != null) {
            qihooPlay.stop();
        }
        super.onBackPressed();
    }

    /**
     * Null until the first successful load builds the tabs.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Lets fragments watch every touch on the screen through dispatchTouchEvent without consuming
     * it.
     */
    public interface LiveV310FragmentTouchListener {
        boolean onTouch(MotionEvent ev);
    }

    /**
     * Listeners stay until unregistered, and the same listener added twice is called twice.
     */
    public void registerFragmentTouchListener(LiveV310FragmentTouchListener listener) {
        fragmentTouchListeners.add(listener);
    }

    public void unregisterFragmentTouchListener(LiveV310FragmentTouchListener listener) {
        fragmentTouchListeners.remove(listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back leaves the player's fullscreen through videoPlayBack instead of
        // closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                videoPlayBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
