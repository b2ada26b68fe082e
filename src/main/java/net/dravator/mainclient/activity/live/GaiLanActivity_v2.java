/*
 * Shows a live page made of one main channel plus optional sub-channels, each held as a fragment
 * in a ViewPager, with a video area on top that is shown for video channels (newsType "1009") and
 * animated away for the others. onCreate takes the content id and type from the intent or its URI,
 * creates the actions and asks ReportListAction for the channel list. Its result fills
 * liveChannelLists, and updateSubLiveChannel turns that list into tabs and fragments. Comment
 * input is sent according to userInteractType, and results update the count, the current
 * fragment's comment tab and the player's barrage. subLiveId, userInteractType, fragments and the
 * static barrageMap are shared by all these paths.
 */
package net.dravator.mainclient.activity.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.help.ImageLoaderUtil;
import net.dravator.mainclient.widget.UIAlertView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.ReportListAction;
import net.dravator.mainclient.action.User.CollectionNewsAction;
import net.dravator.mainclient.action.User.NewsCommentAction;
import net.dravator.mainclient.action.User.ReportCommentAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.sysconfig.WelcomeActivity;
import net.dravator.mainclient.adapter.live.ReportCommentAdapter;
import net.dravator.mainclient.adapter.sysconfig.NavPagerFragmentAdapter;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.live.CommentAddRequestParamter;
import net.dravator.mainclient.entity.live.LiveFirstVideoBean;
import net.dravator.mainclient.entity.live.LiveItemEntity;
import net.dravator.mainclient.entity.live.LiveListEntity;
import net.dravator.mainclient.entity.live.LiveMainEntity;
import net.dravator.mainclient.entity.live.NoticeEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.live.SubRelativeLiveBean;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.sysconfig.PageStayBean;
import net.dravator.mainclient.fragment.live.CommentFragment;
import net.dravator.mainclient.fragment.live.GaiLanReportFragment;
import net.dravator.mainclient.fragment.live.GaiLanReportFragment4Live_v310;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.BitmapUtils;
import net.dravator.mainclient.util.txt.TextViewUtils;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.widget.PagerSlidingTabView_live;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UIAskReplyView;
import net.dravator.mainclient.widget.UICommentInputView;
import net.dravator.mainclient.widget.text.FontTextView;
import net.dravator.mainclient.widget.video.BarrageBean;
import net.dravator.mainclient.widget.video.IBarrageInputClickListener;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;
import net.dravator.mainlib.view.UITabViewPager;

/**
 * @Description 直播
 */
public class GaiLanActivity_v2 extends BaseActivity implements View.OnClickListener {
    private final String TAG = "GaiLanActivity_v2";
    /**
     * 视频直播和图文十五（包含活动、话题、图文直播）的类型判定变量
     */
    private boolean isVideoLive = true;
    //---
    private String docid = "0"; //内容id
    /**
     * Id of the channel being acted on. It starts as docid, and updateLiveIdAndAnim,
     * subChildListItemLongAction and liveAndChatReplyComment replace it. Comment submission,
     * collection, the barrage cache lookup and broadcast filtering all use the current value.
     */
    public String subLiveId = "";//评论tab exid
    /**
     * "1009" marks a video channel. The URI path gives "1009" or "1008", and a null type is
     * treated as video in onCreate.
     */
    private String newsType;// 直播类型
    /**
     * Passed unchanged to every fragment built in updateSubLiveChannel.
     */
    private boolean isNegitiveReport = false;//是否负面评论
    /**
     * view的定义
     */
    private ImageButton ibtnComment;// 评论
    private ImageButton ibtnShare;// 分享
    private ImageButton ibtnCollection;// 收藏
    //后台返回的主频道详情
    private LiveMainEntity mainEntity;
    /**
     * Set by the collection query result and flipped after a successful add or remove. It decides
     * whether the collection button deletes or saves.
     */
    private boolean hasCollection;// 是否收藏
    public RelativeLayout rlVideoWrapper;
    private TextView tvCommentNum;//视频内评论数量和非直播下的评论数量
    private FontTextView tvVideoTitle;//视频播放的title
    private SimpleDraweeView tvVideoBg;//无数据时候的占位图或者视频开始前的背景图
    /**
     * 评论tab区域宽高
     */
    private int width;
    /**
     * Player height for a 16:9 frame, computed as width * 0.5625 and truncated, e.g. a width of
     * 1080 gives 607. ReportRootAnimation also uses it as the distance the content area moves.
     */
    private int height;//高度
    private boolean isFull = false;//是否全屏播放
    private RelativeLayout rlComment;
    /**
     * submit() acts on 0, 1 and 7 only: 0 posts a comment on subLiveId, 1 a comment on
     * beOperationEntity, 7 sends replyCommentParam, and 2 sends nothing. The value goes back to 0
     * when the alert animation stops and after every ReportCommentAction result.
     */
    private int userInteractType;//用户点击动作行为: 0 评论; 1 坛内评论回复;2 纠错回复;3分享;4视图切换;5收藏;6跳转到评论列表;7 直播聊天室点击回复
    private View lineComment;
    private View lineCollection;
    private View lineShare;// 分割线
    private LinearLayout llCommentsWrapper;// 评论区域
    //---
    private TextView tvNotice;//动态banner
    private TextView tvBotCommentRemind;//底部输入提示语
    //---引擎区域
    private RelativeLayout rlReportRoot;
    //---
    public UICommentInputView uiCommentView;//评论输入评论布局
    private UIAskReplyView uiAskView;// 纠错详情评论布局
    private View rlBottomWrapper;// 底部布局

    // tab2——评论
    public String liveTopic = null;//活动标题
    /**
     * Kept as the server's string. Increments parse it, and a value that does not parse stays
     * unchanged because the exception is caught.
     */
    private String commentNum;// 评论数量
    /**
     * Taken from the main entity's commentstatus. In non-video mode it decides whether the comment
     * entry is shown.
     */
    private boolean allowComment = true;// 是否允许评论
    //------
    private NewsCommentAction commentAction;
    private CollectionNewsAction collectionNewsAction;
    /**
     * Loads the main channel and its sub-lives. The notice banner tap runs it again.
     */
    private ReportListAction action;
    /**
     * The item last long-pressed in a fragment. It stays null until subChildListItemLongAction
     * runs, yet the type 1 submit and stopAnim read its id.
     */
    private LiveItemEntity beOperationEntity;

    private ReportCommentAction reportCommentAction;// 坛内评论
    /**
     * Built by liveAndChatReplyComment and used once by the type 7 submit, which then sets it back
     * to null.
     */
    private CommentAddRequestParamter replyCommentParam = null;// 支持/反对/回复评论

    int titleWidth = 0;// 标题显示宽度

    /**
     * Page-stay record. It is built in initNorsaVelStat, gets the topic and id when the list
     * loads, and is sent and cleared in onDestroy.
     */
    private PageStayBean psb = null;
    //-----
    private PagerSlidingTabView_live subLivePagerSlidingTabView;
    private UITabViewPager viewPager;
    protected NavPagerFragmentAdapter pagerFragmentAdapter;

    /**
     * Both move rlReportRoot's top margin over the player height in 500 ms, upward when the player
     * goes away and downward when it comes back.
     */
    ReportRootAnimation contentRiseUp, contentGoDown;

    /**
     * Stays -1 until the first onPageSelected. After that it holds the page whose fragment gets
     * onStop on the next page change.
     */
    private int currentIndex = -1;
    private int initHeight = 0;
    int oldTopHeight = 0;

    //视频直播播放器
    public VideoView qihooPlay;

    //----引擎活动相关变量
    boolean isDispatch = false;//是否分发事件给引擎ViewPager
    boolean isSubLiveTitleSolid = false;//判断直播间是活动直播还是视频直播，并决定是否加入小标题进行显示

    /**
     * Index 0 is the main channel and the sub-lives follow. The same index selects the tab title,
     * the fragment and the comment count in updateLiveIdAndAnim. Each list result appends to this
     * list.
     */
    private List<SubRelativeLiveBean> liveChannelLists = new ArrayList<SubRelativeLiveBean>();
    float xLast;
    float yLast;
    float xDistance;
    float yDistance;

    /**
     * Stays null until the first list result. The comment result listeners,
     * updateCommentCountBySubFragment and the full-screen methods index into it.
     */
    private List<Fragment> fragments = null;

    /**
     * Each listener gets every touch the activity sees, before normal dispatch.
     */
    private ArrayList<LiveV310FragmentTouchListener> fragmentTouchListeners = new ArrayList<LiveV310FragmentTouchListener>();

    /**
     *
     * @Description fragment监听触摸事件
     *
     */
    public interface LiveV310FragmentTouchListener {
        /**
         * dispatchTouchEvent ignores the returned value, so a listener cannot consume an event.
         */
        public boolean onTouch(MotionEvent event);
    }

    /**
     * 各子频道的弹幕缓存
     *
     * key 子直播ID,value 弹幕列表
     */
    public static Map<String, ArrayList<BarrageBean>> barrageMap;

    /**
     * The order matters here. findView runs before any view use. initLoadData creates the actions
     * before onLoadData and findById use them, and the video height is computed before initAnim
     * copies it. barrageMap is created last, but updateSubLiveChannel writes into it, so the list
     * result has to arrive after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gai_lan_v2);
        findView();
        titleWidth = ScreenSize.getDisplay(this).getWidth() - DensityUtil.dip2px(this, 30);
        // 内容ID
        docid = getIntent().getStringExtra("id");
        // When there is no "id" extra, or it is "0", the id and type are read from the intent's
        // URI.
        if (docid == null || docid.equals("0")) {
            getParamtersFromUri();
        }
        // Until a fragment is selected, the main content id stands in as the channel id.
        subLiveId = docid;
        // 类型: the "newsType" extra is read only when the URI did not supply a type.
        if (newsType == null) {
            newsType = getIntent().getStringExtra("newsType");
        }
        isNegitiveReport = getIntent().getBooleanExtra("isNegitiveReport", false);
        // Only "1009" selects video mode, e.g. "1008" hides the video area, while a missing type
        // keeps it.
        isVideoLive = newsType == null ? true : newsType.equals("1009");
        rlVideoWrapper.setVisibility(isVideoLive ? View.VISIBLE : View.GONE);
        width = ScreenSize.getDisplay(this).getWidth();
        height = (int) (width * 0.5625);
        rlVideoWrapper.setOnClickListener(this);
        // The height is set on the existing layout params, so requestLayout is needed for it to
        // take effect.
        rlVideoWrapper.getLayoutParams().height = height;
        rlVideoWrapper.requestLayout(); //do not forget me
        initLoadData();
        onLoadData();
        // Looks up whether docid is already collected so the button starts with the right icon.
        collectionNewsAction.findById(docid, newsType);
        //页面停留统计
        initNorsaVelStat();
        initSubLiveViews();
        initAnim();

        //----引擎activity初始化
        barrageMap = new HashMap<String, ArrayList<BarrageBean>>();
    }


    /**
     * The first path segment becomes docid, e.g. a path "/123/x" gives "123". A URI containing
     * "livescene" gives type "1009", and any other URI gives "1008". Without URI data nothing
     * changes.
     */
    private void getParamtersFromUri() {
        if (getIntent().getData() != null) {

            List<String> uriSegments = getIntent().getData().getPathSegments();
            try {
                if (uriSegments.size() > 0) {
                    docid = uriSegments.get(0);
                }
            } catch (Exception e) {
            }
            Uri uri = getIntent().getData();
            if (uri.toString().contains("livescene")) {//新型直播
                newsType = "1009";
            } else {
                newsType = "1008";
            }
            LogXhs.i(TAG, "h5页面传递参数为：" + "docid=" + docid + "; newsType=" + newsType);
        }
    }

    /**
     * How many barrages the player should hold after the first batch. Playback start resets it to
     * 5, and each own comment posted in video mode adds one, so the player's own comment does not
     * block the second batch.
     */
    private int firstAddBarrageSize = 5;//弹幕初次加载个数
    public static final int MSG_WHAT_ADD_BARRANGES_SECOND_TIME = 3001;//二次添加弹幕
    /**
     * Sends the second barrage batch: every cached entry from index 5 on, for the current
     * subLiveId. E.g. with 12 cached entries it adds indexes 5 to 11, seven barrages.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_ADD_BARRANGES_SECOND_TIME:
                    // The batch is skipped when the player already holds more barrages than
                    // expected.
                    if (qihooPlay != null && qihooPlay.getBarrageTxtSize() <= firstAddBarrageSize) {
                        int beginIndex = 5;//欲添加的第一个索引
                        List<BarrageBean> newBarrageList = new ArrayList<BarrageBean>();
                        ArrayList<BarrageBean> barrageCaches = barrageMap.get(subLiveId);
                        // At least six cached entries are needed, since the first five were
                        // already shown.
                        if (barrageCaches == null || barrageCaches.size() < beginIndex + 1) {
                            return;
                        }
                        for (int i = beginIndex; i < barrageCaches.size(); i++) {
                            newBarrageList.add(barrageCaches.get(i));
                        }
                        qihooPlay.addBarrages(newBarrageList);
                        LogXhs.i(TAG, "二次添加弹幕成功");
                    }
                    break;
            }
        }
    };


    /**
     * Must run after height is computed, because both content animations copy it as their travel
     * distance.
     */
    private void initAnim() {
        scaleSmall = AnimationUtils.loadAnimation(this, R.anim.video_play_out);
        scaleBig = AnimationUtils.loadAnimation(this, R.anim.video_play_in);
        contentRiseUp = new ReportRootAnimation(height, true);
        contentRiseUp.setDuration(500L);
        contentGoDown = new ReportRootAnimation(height, false);
        contentGoDown.setDuration(500L);
    }


    /**
     * Each registered fragment listener sees the event first, and the event always continues to
     * the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        for (LiveV310FragmentTouchListener listner : fragmentTouchListeners) {
            listner.onTouch(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    /*----初始化子频道布局布局*/
    private void initSubLiveViews() {
        subLivePagerSlidingTabView = (PagerSlidingTabView_live) findViewById(R.id.subLivePagerSlidingTabView);
        viewPager = (UITabViewPager) findViewById(R.id.reportBodyViewPager);
    }

    /*----页面停留统计*/
    private void initNorsaVelStat() {
        psb = new PageStayBean("index", "GaiLanActivity");
        psb.setReadPercent("100%");
        psb.setColumnType(1);
        psb.setPageType("index");
    }

    /**
     * Binds the views and installs the click listeners and the comment input handler. Everything
     * else in onCreate depends on these fields being set.
     */
    private void findView() {
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        tvNotice.setOnClickListener(this);
        tvAddXcTips = (TextView) findViewById(R.id.tvAddXcTips);

        //----视频相关区域----
        rlVideoWrapper = (RelativeLayout) findViewById(R.id.rlVideoWrapper);
        tvCommentNum = (TextView) findViewById(R.id.tvCommentNum);
        rlBottomWrapper = findViewById(R.id.rlBottomWrapper);
        tvVideoBg = (SimpleDraweeView) findViewById(R.id.tvVideoBg);
        //----视频相关区域----
        tvVideoTitle = (FontTextView) findViewById(R.id.tvVideoTitle);

        ibtnComment = (ImageButton) findViewById(R.id.ibtnComment);
        ibtnComment.setOnClickListener(this);
        ibtnShare = (ImageButton) findViewById(R.id.ibtnShare);
        ibtnShare.setOnClickListener(this);
        findViewById(R.id.ivLeftBack).setOnClickListener(this);
        ibtnCollection = (ImageButton) findViewById(R.id.ibtnCollection);
        ibtnCollection.setOnClickListener(this);

        llCommentsWrapper = (LinearLayout) findViewById(R.id.llCommentsWrapper);
        llCommentsWrapper.setOnClickListener(this);

        lineComment = findViewById(R.id.lineComment);

        lineCollection = findViewById(R.id.lineCollection);
        lineShare = findViewById(R.id.lineShare);

        // 底部评论区域
        rlComment = (RelativeLayout) findViewById(R.id.rlComment);
        tvBotCommentRemind = (TextView) findViewById(R.id.tvBotCommentRemind);

        rlReportRoot = (RelativeLayout) findViewById(R.id.rlReportRoot);
        initNotDataView();
        uiAskView = (UIAskReplyView) findViewById(R.id.uiAskView);
        uiCommentView = (UICommentInputView) findViewById(R.id.uiCommentView);
        uiCommentView.setCommentTitle("写评论");
        uiCommentView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {

            @Override
            public void submit(String content) {
                // Type 0 posts a new comment on the current channel and, when the main entity is
                // known, records a comment statistic.
                if (userInteractType == 0) {
                    alertView.showProgress(R.string.status_sending);
                    commentAction.submitComment(subLiveId, content, 1, "", "", 2);
                    if (mainEntity != null) {
                        EventStatistics.comment("GaiLanActivity", mainEntity.getTopic(), mainEntity.getId() + "", 1);
                        LogXhs.i("GaiLanActivity_v2", "统计已提交");
                    }
                } else if (userInteractType == 1) {// 评论
                    CommentAddRequestParamter commentAddRequestParamter = new CommentAddRequestParamter("comment/addComment");
                    commentAddRequestParamter.setDocId(beOperationEntity.getId());
                    commentAddRequestParamter.setDocType(1);
                    commentAddRequestParamter.setLiveId(subLiveId);
                    commentAddRequestParamter.setContent(content);
                    // 回复评论
                    reportCommentAction.sendComment(commentAddRequestParamter);
                    if (mainEntity != null) {
                        EventStatistics.comment("GaiLanActivity", mainEntity.getTopic(), mainEntity.getId() + "", 2);
                    }

                } else if (userInteractType == 7 && replyCommentParam != null) {// 回复评论
                    replyCommentParam.setContent(content);
                    //回复评论不进行统计
                    reportCommentAction.sendComment(replyCommentParam);
                    replyCommentParam = null;
                } else if (userInteractType == 2) {// 纠错
                }
            }

            @Override
            public void showState(boolean isShow) {

            }

            @Override
            public void cancel() {
            }
        });
    }

    // 应用未打开过时先跳转到启动页
    @Override
    public void finish() {
        // When the application has not been opened before, the welcome page is started before this
        // page closes.
        if (!MainApplication.application.isHasOpenApp()) {// 防止没有应用的缓存数据不显示闪屏界面
            launcher(this, WelcomeActivity.class, null);
        }
        super.finish();
    }

    /**
     * With a network, the empty view is hidden and a fresh channel list is requested. Without one,
     * only the failure alert is shown.
     */
    @Override
    protected void onLoadData() {
        super.onLoadData();
        if (NetWork.getNetworkStatus()) {
            uiNotDataView.gone();
            isRefresh = true;
            action.execute(isRefresh);
        } else {
            alertView.show(R.drawable.ic_req_data_emotion_failure,
                    R.string.network_error);
        }
    }

    /**
     * Registered in onResume and removed in onPause, so notices arrive only while the page is in
     * front. Each unregister needs a prior register, or the platform throws
     * IllegalArgumentException.
     */
    private void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("net.dravator.notice_gailan");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private void removeBroadcastReceiver() {
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        // A page resumed in landscape is put back to portrait, and its full-screen window flag is
        // cleared.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 显示状态栏
        }
        registerBroadcastReceiver();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page pauses playback, and the notice receiver is removed afterwards.
        if (qihooPlay != null) {
            qihooPlay.pause();
        }
        LogXhs.printLog("gainlanActivity onpause ");
        removeBroadcastReceiver();
    }

    private TextView tvAddXcTips;

    // 初始化加载数据
    private void initLoadData() {
        // Creates the list, comment, collection and reply actions and attaches their result
        // handlers. The request itself is started later by onLoadData.
        action = new ReportListAction(this);
        action.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                LiveListEntity listEntity;
                Object object = action.getData();
                // Any result that is not a LiveListEntity is ignored, and the tabs are not built.
                if (object != null && object instanceof LiveListEntity) {
                    listEntity = (LiveListEntity) object;
                    if (listEntity != null && listEntity.getData_main() != null) {//主直播
                        mainEntity = listEntity.getData_main();
                        if (psb != null) {
                            psb.setModuleValue(mainEntity.getTopic());
                            psb.setPageKey(mainEntity.getId() + "");
                        }
                        // Comments are enabled only when commentstatus parses to 1. An empty value
                        // or any other number hides the comment entry, its divider and the bottom
                        // comment area.
                        if (!TextUtils.isEmpty(mainEntity.getCommentstatus())
                                && Integer.valueOf(mainEntity.getCommentstatus()) == 1) {
                            llCommentsWrapper.setVisibility(View.VISIBLE);
                            lineComment.setVisibility(View.VISIBLE);
                            rlComment.setVisibility(View.VISIBLE);
                            allowComment = true;
                        } else {
                            llCommentsWrapper.setVisibility(View.GONE);
                            lineComment.setVisibility(View.GONE);
                            rlComment.setVisibility(View.GONE);
                            allowComment = false;
                        }
                        commentNum = mainEntity.getCommentcount();

                        TextViewUtils.setCommentUIwithZero(allowComment, commentNum,
                                tvCommentNum);
                        //--加入主频道列表
                        if (mainEntity != null) {
                            // The main channel becomes the first tab. Its topic is kept as
                            // liveTopic for the player title.
                            SubRelativeLiveBean lse = new SubRelativeLiveBean(mainEntity.getId(), mainEntity.getSubheading(),
                                    mainEntity.getNewstype());
                            lse.setTopic(mainEntity.getTopic());
                            lse.setReleasedate(mainEntity.getReleasedate());
                            lse.setSummary(mainEntity.getSummary());
                            lse.setCommentcount(mainEntity.getCommentcount());
                            liveChannelLists.add(lse);
                            liveTopic = mainEntity.getTopic();
                        }
                    }
                    //---子直播频道列表
                    if (listEntity != null && listEntity.getData_sublivelist() != null && listEntity.getData_sublivelist().size() > 0) {
                        // 处理直播中子直播列表
                        liveChannelLists.addAll(listEntity.getData_sublivelist());
                    }
                    //---更新布局
                    updateSubLiveChannel();
                }
            }
        });
        // When the alert animation ends after a type 1 or 2 action in non-video mode, the detail
        // page of the acted-on item opens. Every type then goes back to 0.
        alertView.setAnimListener(new UIAlertView.IAnimListener() {
            @Override
            public void stopAnim() {
                if (userInteractType == 2 || userInteractType == 1) {
                    if (!isVideoLive) {
                        Bundle bundle = new Bundle();
                        bundle.putString("reportId", beOperationEntity.getId());
                        bundle.putString("docId", subLiveId);
                        bundle.putString("doctype", String.valueOf(1));
                        ReportResultActivity.launcher(GaiLanActivity_v2.this,
                                ReportDetailActivity.class, bundle);
                    }
                }
                userInteractType = 0;
            }
        });
        uiAskView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {

            @Override
            public void submit(String content) {
            }

            @Override
            public void cancel() {
            }

            @Override
            public void showState(boolean isShow) {
            }
        });

        // 评论
        commentAction = new NewsCommentAction(this);
        commentAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                // A null result means the request failed, and only the failure alert is shown.
                Object object = commentAction.getData();
                if (object != null) {
                    BaseElementEntity<ReportCommentEntity> bee = (BaseElementEntity<ReportCommentEntity>) object;
                    if (bee.isSuccState()) {
                        uiCommentView.submitFinish();
                        // An empty count is treated as 0 before adding one, e.g. "12" becomes
                        // "13".
                        if (TextUtils.isEmpty(commentNum)) {
                            commentNum = "0";
                        }
                        try {
                            commentNum = 1 + Integer.parseInt(commentNum) + "";
                        } catch (Exception e) {

                        }
                        TextViewUtils.setCommentUIwithZero(allowComment, commentNum,
                                tvCommentNum);
                        // In video mode the new comment is put at the top of the current
                        // fragment's comment tab and sent to the player as a barrage.
                        if (isVideoLive) {
                            // 子fragment 评论逻辑
                            Fragment f = fragments.get(viewPager.getCurrentItem());
                            if (f != null && f instanceof GaiLanReportFragment4Live_v310) {
                                ReportCommentEntity reportCommentEntity = bee.getData();
                                // The full list must be built before setFloor, because both calls
                                // read the comment's original floor list.
                                reportCommentEntity.setFloorAll(getReplyData(reportCommentEntity.getFloor(), false));
                                reportCommentEntity.setFloor(getReplyData(reportCommentEntity.getFloor(), true));
                                commentSuccUpdateUI((GaiLanReportFragment4Live_v310) f, reportCommentEntity);
                            }
                            // The player now holds one more barrage than the first batch, so the
                            // second batch check stays correct.
                            firstAddBarrageSize++;//评论直播输入增加5个加载第一批弹幕,也要加一
                        }
                        alertView.show(R.drawable.ic_req_data_emotion_succ, bee.getMessage());
                    } else {
                        alertView.show(R.drawable.ic_req_data_emotion_failure, bee.getMessage());
                    }
                } else {
                    alertView.show(R.drawable.ic_req_data_emotion_failure, "评论提交失败!");
                }

            }
        });

        // 收藏
        collectionNewsAction = new CollectionNewsAction(this);
        collectionNewsAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                Object object = collectionNewsAction.getData();
                if (object != null) {
                    // The result is either a ResultModel, whose success flag is used, or a
                    // Boolean.
                    boolean isSuccess = object instanceof ResultModel ? ((ResultModel<?>) object).isSuccState() : (Boolean) object;
                    // doType 4 is the lookup, where success means the content is already
                    // collected. Any other doType is an add or remove.
                    if (collectionNewsAction.getDoType() == 4) {// 查询
                        if (isSuccess) {// 已经收藏过了
                            ibtnCollection.setImageResource(R.drawable.gailan_collection_success_icon);
                            hasCollection = true;
                        } else {
                            ibtnCollection.setImageResource(R.drawable.gailan_collection_click);
                            hasCollection = false;
                        }
                    } else {// 添加或者删除
                        // Success flips hasCollection and the icon. Failure leaves both as they
                        // are and reports which operation failed, based on the current state.
                        if (isSuccess) {
                            if (hasCollection) {// 已经收藏过了
                                hasCollection = false;
                                alertView.show(R.drawable.ic_req_data_emotion_succ,
                                        "取消收藏成功");
                                ibtnCollection.setImageResource(R.drawable.gailan_collection_click);
                            } else {
                                hasCollection = true;
                                alertView.show(R.drawable.ic_req_data_emotion_succ,
                                        "收藏成功");
                                ibtnCollection.setImageResource(R.drawable.gailan_collection_success_icon);
                            }
                        } else {
                            if (hasCollection) {// 已经收藏过了
                                alertView.show(R.drawable.ic_req_data_emotion_failure,
                                        "取消收藏失败");
                            } else {
                                alertView.show(R.drawable.ic_req_data_emotion_failure,
                                        "收藏失败");
                            }

                        }
                    }

                }
            }
        });
        reportCommentAction = new ReportCommentAction(this);
        reportCommentAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                Object object = reportCommentAction.getData();
                if (object != null) {
                    // Any non-null result closes the input as sent, whether or not the server
                    // accepted it.
                    uiCommentView.submitFinish();
                    // A send answers with a ResultModel<String>; a reply's comment is read from
                    // its data only when the data holds one.
                    ResultModel<String> bee = (ResultModel<String>) object;
                    // 更新 数据
                    if (userInteractType == 7) {
                        if (isVideoLive) {
                            // 普通视频和活动
                            // 子fragment 评论逻辑
                            Fragment f = fragments.get(viewPager.getCurrentItem());
                            // The reply's data string is turned into a ReportCommentEntity, and a
                            // null result leaves the comment tab untouched.
                            ReportCommentEntity reportCommentEntity = GsonTools.getObject(bee.getData(), ReportCommentEntity.class);
                            if (f != null && f instanceof GaiLanReportFragment4Live_v310 && reportCommentEntity != null) {
                                reportCommentEntity.setFloorAll(getReplyData(reportCommentEntity.getFloor(), false));
                                reportCommentEntity.setFloor(getReplyData(reportCommentEntity.getFloor(), true));
                                commentSuccUpdateUI((GaiLanReportFragment4Live_v310) f, reportCommentEntity);
                            }
                        }
                    }

                    if (bee.isSuccState()) {// 操作成功
                        alertView.show(R.drawable.ic_req_data_emotion_succ, bee.getMessage());
                    } else {
                        alertView.show(R.drawable.ic_req_data_emotion_failure, bee.getMessage());
                    }
                    userInteractType = 0;
                }
            }
        });

    }


    /**
     * @param data
     * @param collapsed true for the collapsed floor list, false for the full one
     * @return List<ReportCommentEntity> 编号后的楼层数据
     * @Description 处理数据
     */
    private List<ReportCommentEntity> getReplyData(List<ReportCommentEntity> data, boolean collapsed) {
        List<ReportCommentEntity> listData = new ArrayList<ReportCommentEntity>();
        if (data != null) {
            if (collapsed) {
                for (int i = 0; i < data.size(); i++) {
                    // This pass removes null entries it meets from the caller's own list, so the
                    // argument is modified.
                    if (data.get(i) == null) {
                        data.remove(i);
                    }
                }
                if (data.size() < 10) {// 加载更多 小于10
                    for (int i = data.size() - 1; i >= 0; i--) {
                        listData.add(setReportNumber(data.get(i), data.size() - i));
                    }
                } else {// 大于加载更多还有
                    listData.add(setReportNumber(data.get(data.size() - 1), 1));
                    listData.add(setReportNumber(data.get(data.size() - 2), 2));
                    listData.add(null);
                    listData.add(setReportNumber(data.get(0), data.size()));
                }

            } else {// 刷新数据 一页显示10个
                for (int i = data.size() - 1; i >= 0; i--) {
                    listData.add(setReportNumber(data.get(i), data.size() - i));
                }
            }

        }

        return listData;
    }

    /**
     * Null entries pass through without a number.
     */
    private ReportCommentEntity setReportNumber(ReportCommentEntity data, int number) {
        if (data != null)
            data.setFloorNumber(number);
        return data;
    }

    /**
     * 评论成功后更新评论列表和弹幕
     *
     * @param f310
     */
    private void commentSuccUpdateUI(GaiLanReportFragment4Live_v310 f310, ReportCommentEntity addCommentBean) {
        if (f310 == null || addCommentBean == null || f310.liveMeunHelper == null)
            return;
        f310.liveMeunHelper.updateCommentCount(true, 1);
        if (f310.liveMeunHelper.getUiTabViewPager() != null) {
            // 切换到评论tab
            f310.liveMeunHelper.getUiTabViewPager().setCurrentItem(1);
            if (f310.getFragments() != null && f310.getFragments().size() >= 2) {
                Fragment f1 = f310.getFragments().get(1);
                if (f1 != null && f1 instanceof CommentFragment) {
                    ReportCommentAdapter adapter = ((CommentFragment) f1).getReportCommentAdapter();
                    if (adapter != null && adapter.listData != null) {
                        adapter.listData.add(0, addCommentBean);
                        adapter.notifyDataSetChanged();
                    }
                    BarrageBean bb = new BarrageBean();
                    try {
                        // The barrage id is the comment id parsed as a long. A non-numeric id
                        // drops the barrage, while the list entry above is still added.
                        bb.setId(Long.valueOf(addCommentBean.getId()));
                        bb.setBarrageText(addCommentBean.getComment());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        bb = null;
                    }
                    if (qihooPlay != null && bb != null) {
                        List<BarrageBean> list = new ArrayList<BarrageBean>();
                        list.add(bb);
                        qihooPlay.addBarrages(list);
                    }
                    // Only video channels have a cache entry, so comments on other channels are
                    // not cached.
                    if (barrageMap.get(subLiveId) != null && bb != null) {
                        //添加最新评论到头
                        barrageMap.get(subLiveId).add(0, bb);
                    }

                }
            }

        }
    }

    /**
     * Returns true on every path. The fragment's count is changed only in video mode, and only
     * when its menu helper exists.
     */
    public boolean updateCommentCountBySubFragment(int addCount) {
        if (isVideoLive) {
            Fragment f = fragments.get(viewPager.getCurrentItem());
            if (f != null && f instanceof GaiLanReportFragment4Live_v310) {
                if (((GaiLanReportFragment4Live_v310) f).liveMeunHelper != null) {
                    ((GaiLanReportFragment4Live_v310) f).liveMeunHelper.updateCommentCount(true,
                            addCount);
                    return true;
                }
            }
        }
        return true;
    }

    //根据选中直播间进行底部布局ui更新
    private void updateBottomUi(String commentNum, boolean isLive) {
        tvCommentNum.setText(commentNum);
        if (isLive) {//视频直播
            rlComment.setVisibility(View.GONE);
            lineComment.setVisibility(View.GONE);
            lineCollection.setVisibility(View.GONE);
            ibtnCollection.setVisibility(View.GONE);
            llCommentsWrapper.setVisibility(View.VISIBLE);
            tvBotCommentRemind.setText("我来说两句");
        } else {//非视频直播
            if (allowComment) {
                rlComment.setVisibility(View.VISIBLE);
                lineComment.setVisibility(View.VISIBLE);
                llCommentsWrapper.setVisibility(View.VISIBLE);
            } else {
                llCommentsWrapper.setVisibility(View.GONE);
                lineComment.setVisibility(View.GONE);
                rlComment.setVisibility(View.GONE);
            }
            lineCollection.setVisibility(View.VISIBLE);
            ibtnCollection.setVisibility(View.VISIBLE);
            tvBotCommentRemind.setText("写评论");
        }
    }

    /**
     * 更新视频播放相关属性
     */
    public void updateTopPlayerInfo(LiveFirstVideoBean liveFirstVideoBean) {
        // A null bean changes nothing, and the video area keeps its previous tag.
        if (liveFirstVideoBean != null) {
            tvVideoTitle.setText(liveTopic == null ? "" : liveTopic);
            // GIF backgrounds go through an auto-playing Fresco controller so they animate. Other
            // images use the image loader with the flow-mode setting.
            if (BitmapUtils.isGifImg(liveFirstVideoBean.getBgImgUrl())) {//无数据显示的图片为gif格式
                DraweeController animatedController = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse(liveFirstVideoBean.getBgImgUrl()))
                        .build();
                tvVideoBg.setController(animatedController);
            } else {
                ImageLoaderUtil.displayIsFlow(tvVideoBg, liveFirstVideoBean.getBgImgUrl(), R.drawable.bg_default_imageview_16_9, MainApplication.getInstance()
                        .isFlowMode());
            }
            // The tag is what a tap on the video area reads to start playback.
            rlVideoWrapper.setTag(liveFirstVideoBean);
        }
    }

    /**
     * 更新子频道
     */
    private void updateSubLiveChannel() {
        //-----构造对应的fragments
        pagerFragmentAdapter = new NavPagerFragmentAdapter(getSupportFragmentManager());
        ArrayList<NavChildEntity> titles = new ArrayList<NavChildEntity>();
        fragments = new ArrayList<Fragment>();
        int fragmentIndex = 0;
        for (SubRelativeLiveBean lme : liveChannelLists) {
            //初始化对应的栏目titles
            NavChildEntity nce = new NavChildEntity();
            if (TextUtils.isEmpty(lme.getSubheading())) {
                nce.setName("主频道");
            } else {
                nce.setName(lme.getSubheading());
            }
            titles.add(nce);
            if (lme.getNewstype() != null && lme.getNewstype().equals("1009")) {
                //视频直播(新型)
                GaiLanReportFragment4Live_v310 v310Fragment = GaiLanReportFragment4Live_v310.newInstance(true, lme.getId(), isNegitiveReport);
                fragments.add(v310Fragment);
                //初始化该频道的弹幕缓存
                barrageMap.put(lme.getId(),new ArrayList<BarrageBean>());
            } else {
                //文字直播（或者旧型直播）
                GaiLanReportFragment gaiLanReportFragment = GaiLanReportFragment.newInstance(false, lme.getId(), isNegitiveReport, null);
                fragments.add(gaiLanReportFragment);
            }
            fragmentIndex++;
        }

        // With one channel or none, the tab strip is hidden. Only unFullScreen shows it again
        // here, and only when there is more than one fragment.
        if (fragments.size() <= 1) {
            //只有一个频道的时候不显示引擎item
            subLivePagerSlidingTabView.setVisibility(View.GONE);
        }
        pagerFragmentAdapter.setFragments(fragments);
        pagerFragmentAdapter.setTitle(titles);
        viewPager.setAdapter(pagerFragmentAdapter);
        subLivePagerSlidingTabView.setViewPager(viewPager);
        // Tabs stretch to fill the width only when there are three or fewer.
        subLivePagerSlidingTabView.setShouldExpand(fragments.size() > 3 ? false : true);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The previous page's fragment gets onStop before the new page is set up.
                if (-1 != currentIndex) {
                    pagerFragmentAdapter.getItem(currentIndex).onStop();
                }
                currentIndex = position;
                subLivePagerSlidingTabView.onPageSelected(position);
                //---update ui
                updateLiveIdAndAnim(currentIndex);

                //停止当前播放的视频
                if (qihooPlay != null && qihooPlay.isPlaying()) {
                    qihooPlay.pause();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                subLivePagerSlidingTabView.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                subLivePagerSlidingTabView.onPageScrollStateChanged(state);
            }
        });
        // ViewPager does not call onPageSelected for the first page, so page 0 is set up here.
        updateLiveIdAndAnim(0);
    }


    /**
     * Sets subLiveId from the selected fragment, updates the player info for video channels,
     * animates when the channel kind changes, and then refreshes the bottom bar with that
     * channel's comment count.
     */
    private void updateLiveIdAndAnim(int currentIndex) {
        if (currentIndex != -1 && fragments != null && fragments.size() > 0) {
            boolean newFragmentIsLive;
            if (fragments.get(currentIndex) instanceof GaiLanReportFragment4Live_v310) {
                GaiLanReportFragment4Live_v310 f310 = (GaiLanReportFragment4Live_v310) fragments.get(currentIndex);
                subLiveId = f310.getSubLiveId();
                if (f310.getLiveFirstVideoBean() != null) {
                    updateTopPlayerInfo(f310.getLiveFirstVideoBean());
                }
                newFragmentIsLive = true;
                rlVideoWrapper.setVisibility(View.VISIBLE); //显示
            } else {
                // Every fragment that is not a video fragment was built as a GaiLanReportFragment
                // in updateSubLiveChannel, so this cast holds for those.
                subLiveId = ((GaiLanReportFragment) fragments.get(currentIndex)).getSubLiveId();
                newFragmentIsLive = false;
            }

            // Animations run only when the kind changes, so a swipe from one video channel to
            // another just updates the ids.
            if (isVideoLive != newFragmentIsLive) {
                if (isVideoLive) {
                    //视频直播位移动画
                    scaleSmall.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The video area is hidden only after the shrink animation finishes,
                            // so the animation stays visible.
                            rlVideoWrapper.setVisibility(View.INVISIBLE);
                        }
                    });
                    rlVideoWrapper.startAnimation(scaleSmall);
                    rlReportRoot.startAnimation(contentRiseUp);
                } else {
                    //非视频直播位移动画
                    scaleBig.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            rlVideoWrapper.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }
                    });
                    rlVideoWrapper.startAnimation(scaleBig);
                    rlReportRoot.startAnimation(contentGoDown);
                }
                // Set after the animation choice, because the choice reads the old value.
                isVideoLive = newFragmentIsLive;//更新flag
            }
            //---更新底部布局
            updateBottomUi(liveChannelLists.get(currentIndex).getCommentcount(), isVideoLive);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // onBackPressed stops the player first. finish runs only when the page is still open.
            case R.id.ivLeftBack:
                // onBackPressed stops the player and closes the page; finish runs only if that left
                // it open.
                onBackPressed();
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.llCommentsWrapper:// 弹出评论输入框
                userInteractType = 0;
                uiCommentView.setCommentTitle("写评论");
                uiCommentView.show();
                break;
            case R.id.ibtnShare: //分享
                userInteractType = 3;
                NewsDetailEntity shareEntity = new NewsDetailEntity();
                LiveMainEntity currentLme = null;
                // The shared entity comes from the selected fragment. Only when there are no
                // fragments is the activity's main entity used. If neither gives one, nothing is
                // shared.
                if (fragments != null && fragments.size() > 0) {//子直播
                    Fragment f = fragments.get(viewPager.getCurrentItem());
                    if (f instanceof GaiLanReportFragment) {
                        currentLme = ((GaiLanReportFragment) f).getMainEntity();
                    } else if (f instanceof GaiLanReportFragment4Live_v310) {
                        currentLme = ((GaiLanReportFragment4Live_v310) f).getMainEntity();
                    }
                } else {//无fragments就是主直播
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
            case R.id.rlVideoWrapper:
                // Playback needs a network, a tag set by updateTopPlayerInfo and a non-empty video
                // URL. Each failure shows its own toast and stops here.
                if (!NetWork.getNetworkStatus(this)) {
                    ToastView.showLong("网络不给力，无法播放视频");
                    return;
                }
                Object tag = v.getTag();
                if (tag == null) {
                    ToastView.showLong("视频不存在");
                    return;
                }
                if (tag instanceof LiveFirstVideoBean) {
                    if (TextUtils.isEmpty(((LiveFirstVideoBean) tag).getVideoUrl())) {
                        ToastView.showLong("视频地址为空");
                        return;
                    }
                    LiveFirstVideoBean lfvb = (LiveFirstVideoBean) tag;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            width, height);
                    VideoPlayEntity playEntity = new VideoPlayEntity();
                    playEntity.setHeight(height);
                    playEntity.setWidth(width);
                    playEntity.setMarginTop(0);
                    playEntity.setMarginLeft(0);
                    playEntity.setVideoUrl(lfvb.getVideoUrl());

                    // Any earlier player is detached before a new one is built with the same width
                    // and height.
                    if (qihooPlay != null) {
                        qihooPlay.removedFromParent();
                        qihooPlay = null;
                    }
                    qihooPlay = new VideoView(GaiLanActivity_v2.this, playEntity);
                    qihooPlay.setShowBarrageTaggle(lfvb.isAllowBarrage());
                    qihooPlay.setShowTitleToggle(true);
                    qihooPlay.setVideoTitle(liveTopic == null ? "" : liveTopic);
                    qihooPlay.initVideoPlayer(rlVideoWrapper, params);
                    qihooPlay.start();
                    // Channels without a cache entry, such as non-video ones, get no barrages.
                    if (barrageMap.get(subLiveId) != null) {
                        //初始化弹幕优化,首次加载5个弹幕,10秒后再加载其余弹幕
                        if (barrageMap.get(subLiveId).size() > 5) {
                            // With more than five cached barrages, the first five are shown now
                            // and the rest after 10 seconds, e.g. 8 cached gives 5 now and 3
                            // later.
                            ArrayList<BarrageBean> barrageList = new ArrayList<BarrageBean>(5);
                            ArrayList<BarrageBean> cacheBarranges = barrageMap.get(subLiveId);
                            for (int i = 0; i < 5; i++) {
                                barrageList.add(cacheBarranges.get(i));
                            }
                            qihooPlay.addBarrages(barrageList);
                            firstAddBarrageSize = 5;
                            mHandler.sendEmptyMessageDelayed(MSG_WHAT_ADD_BARRANGES_SECOND_TIME, 10 * 1000);
                        } else {
                            //一次添加全都添加
                            qihooPlay.addBarrages(barrageMap.get(subLiveId));
                        }
                    }
                    qihooPlay.setBarrageInputClickListener(new IBarrageInputClickListener() {
                        @Override
                        public void showInputView() {
                            if (uiCommentView != null) {
                                // The input opened from the player comments on the live, as the bottom bar does.
                                userInteractType = 0;
                                uiCommentView.setInputEditTextHeight(DensityUtil.dip2px(GaiLanActivity_v2.this, 48));
                                uiCommentView.show();
                            }
                        }

                        @Override
                        public void resetInputViewHeight() {
                            if (uiCommentView != null) {
                                uiCommentView.setInputEditTextHeight(DensityUtil.dip2px(GaiLanActivity_v2.this, 150));
                            }
                        }
                    });

                }
                break;

            // 底部
            case R.id.ibtnComment:// 评论
                // Opens the comment list for the current channel, using subLiveId as both the
                // document id and the report id.
                userInteractType = 6;
                Bundle bundle = new Bundle();
                bundle.putString("docId", subLiveId);
                bundle.putString("reportId", subLiveId);
                bundle.putString("doctype", "2");
                bundle.putInt("from_column_type", 1);
                launcherForResult(this, ReportCommentActivity.class, bundle);
                break;

            case R.id.ibtnCollection:// 收藏
                userInteractType = 5;
                // Deletion needs only the id. Saving also needs the current entity, both for the
                // statistic and as a guard, so nothing is saved when the entity is missing.
                if (hasCollection) {
                    collectionNewsAction.del(subLiveId, newsType);
                } else {
                    currentLme = null;
                    if (fragments != null && fragments.size() > 0) {
                        Fragment f = fragments.get(viewPager.getCurrentItem());
                        if (f instanceof GaiLanReportFragment) {
                            currentLme = ((GaiLanReportFragment) f).getMainEntity();
                        } else if (f instanceof GaiLanReportFragment4Live_v310) {
                            currentLme = ((GaiLanReportFragment4Live_v310) f).getMainEntity();
                        }
                    } else {
                        currentLme = mainEntity;
                    }
                    if (currentLme != null) {//收藏也要进行统计
                        collectionNewsAction.save(subLiveId);
                        EventStatistics.collection("GaiLanActivity", currentLme.getTopic(), currentLme.getId() + "", 1);
                    }

                }
                break;
            case R.id.tvNotice:
                // Tapping the notice banner requests the list again and hides the banner.
                action.execute(true);//重新请求数据
                tvNotice.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Adds the "count" extra to the stored count, e.g. "10" plus 3 gives "13". If
            // commentNum does not parse, the count stays unchanged.
            if (requestCode == 4) {// 评论列表返回新增评论数
                if (data != null) {
                    try {
                        int addcomment = data.getIntExtra("count", 0);
                        commentNum = Integer.parseInt(commentNum) + addcomment + "";
                        tvCommentNum.setText("" + commentNum);
                        TextViewUtils.setCommentUIwithZero(allowComment, commentNum,
                                tvCommentNum);
                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    //-----全屏相关
    //获取当前Activity可全屏需要按照的Y方向距离
    public int getFullScreenScrollYDis() {
        // The extra scroll distance is the tab strip's height when it is visible, and zero
        // otherwise.
        int yDis = 0;
        yDis += (subLivePagerSlidingTabView.getVisibility() == View.VISIBLE ? subLivePagerSlidingTabView.getHeight() : 0);
        return yDis;
    }

    @Override
    public int fullScreen() {
        isFull = true;
        rlBottomWrapper.setVisibility(View.GONE);//全屏后图层隐藏了
        LogXhs.i("GaiLanActivity_V2","全屏后图层隐藏了");
        int height = 0;
        if (!isVideoLive) {
            subLivePagerSlidingTabView.setVisibility(View.GONE);//全屏后tabBar隐藏了
            // 子fragment 逻辑处理
            if (fragments != null && fragments.size() > 0) {
                Fragment f = fragments.get(viewPager.getCurrentItem());
                ((GaiLanReportFragment) f).fullScreen();
            }
            // getHeight still returns the last laid-out height, because the view hidden above is
            // not re-measured until the next layout pass.
            height = subLivePagerSlidingTabView.getHeight();
        } else {
            viewPager.setTouch(true);//全屏后ViewPager事件不再全面监听了
            //UI逻辑处理
            height = super.fullScreen();

        }
        return height;
    }

    @Override
    public void unFullScreen() {
        isFull = false;
        rlBottomWrapper.setVisibility(View.VISIBLE);
        if (!isVideoLive) {
            // 子fragment 逻辑处理
            if (fragments != null && fragments.size() > 1) {
                subLivePagerSlidingTabView.setVisibility(View.VISIBLE);
                Fragment f = fragments.get(viewPager.getCurrentItem());
                ((GaiLanReportFragment) f).unfullScreen();
            }
        }
        viewPager.setTouch(false);//取消全屏后可对事件进行全面监听
        //UI逻辑处理
        super.unFullScreen();
    }
//-----全屏相关

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("net.dravator.notice_gailan")) {
                NoticeEntity entity = (NoticeEntity) intent.getSerializableExtra("entity");
                if (entity.getDataid().equals(subLiveId + "")) {
                    handler.sendEmptyMessage(0);
                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        psb.setOutTime(System.currentTimeMillis());
        EventStatistics.pageStay(psb);
        psb = null;
        //退出页面,弹幕处理
        mHandler.removeMessages(MSG_WHAT_ADD_BARRANGES_SECOND_TIME);
        if (barrageMap != null) {
            barrageMap = null;
        }
        System.gc();
    }

    Animation scaleSmall, scaleBig;

    /**
     * fragment中的子项长按时触发的函数
     *
     * @param entity
     */
    public void subChildListItemLongAction(LiveItemEntity entity, int userSubmitType, String subLiveId) {
        beOperationEntity = entity;
        this.subLiveId = subLiveId;
        if (userSubmitType == 2) {// 纠错回复
            userInteractType = 2;
            uiAskView.setName("@ " + entity.getNickname());
            uiAskView.show();
        } else if (userSubmitType == 1) {// 回复评论
            userInteractType = 1;
            uiCommentView.setCommentTitle("写评论");
            uiCommentView.show();
        }
    }

    /**
     * The sub-live id is used as both id and liveid; submit() sets the content and clears the
     * parameters after sending.
     */
    public void liveAndChatReplyComment(String commentId, String doctype, String subLiveId) {
        userInteractType = 7;
        replyCommentParam = new CommentAddRequestParamter("comment/addComment");
        replyCommentParam.setDocId(subLiveId);
        replyCommentParam.setPcomId(Long.valueOf(commentId));
        replyCommentParam.setDocType(Integer.valueOf(doctype));
        replyCommentParam.setLiveId(subLiveId);
        uiCommentView.setCommentTitle("写评论");
        uiCommentView.show();
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped before the default back handling closes the page.
        if (qihooPlay != null) {
            qihooPlay.stop();
        }
        super.onBackPressed();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Fragments add themselves here to receive raw touches. A listener added twice gets each event
     * twice.
     */
    public void registerFragmentTouchListener(LiveV310FragmentTouchListener listener) {
        fragmentTouchListeners.add(listener);
    }

    /**
     * Removes one registration of the listener.
     */
    public void unregisterFragmentTouchListener(LiveV310FragmentTouchListener listener) {
        fragmentTouchListeners.remove(listener);
    }

    //动态提示的显示与隐藏
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                tvNotice.setAlpha(1f);
                tvNotice.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(1, 3 * 1000);
            } else if (msg.what == 1) {
                tvNotice.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    // 通过topMargin上移或下移内容区域
    class ReportRootAnimation extends Animation {
        /**
         * This field hides the activity's scaleSmall animation inside this class. Here it only
         * picks the direction.
         */
        private boolean scaleSmall = true;
        private int playerHieght;
        public ReportRootAnimation(int _playerHieght, boolean _scaleSmall) {
            this.playerHieght = _playerHieght;
            scaleSmall = _scaleSmall;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (scaleSmall) {
                // 直播mas高度
                ((RelativeLayout.LayoutParams) rlReportRoot.getLayoutParams()).topMargin = -(
                        int) ((playerHieght) * (interpolatedTime));
            } else {
                // 直播mas高度
                ((RelativeLayout.LayoutParams) rlReportRoot.getLayoutParams()).topMargin = -playerHieght + (
                        int) (playerHieght * interpolatedTime);
            }
            // A layout-param change is not applied until a new layout pass, so each frame has to
            // request one.
            rlReportRoot.requestLayout();//非常重要
            super.applyTransformation(interpolatedTime, t);
        }

    }

    //键盘监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape the back key leaves video full screen through videoPlayBack, and the key is
        // consumed instead of closing the page.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
