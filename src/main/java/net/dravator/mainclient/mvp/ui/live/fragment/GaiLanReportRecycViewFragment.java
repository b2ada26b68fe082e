/*
 * Shows a live scene's report list, with an optional multi-seat video header and appointment card,
 * and polls the server so the user can pull in new reports. initData sends the first presenter
 * request. The presenter answers through handleReportList: for a multi-seat scene it fetches seat
 * pages, which arrive in handleMultiReportList, and otherwise the list goes straight to
 * handleNormalReportList, which either replaces the adapter data on refresh or merges and sorts it
 * on load-more. After the first lazy load, a one-thread scheduler fetches a state JSON about every
 * 10 seconds while the fragment is resumed. A change in its version shows a "load new" button, and
 * manual loads reset that version baseline. EventBus events keep play, voice and appointment state
 * in step with other screens.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.base.utils.FastClickUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydarex.qkwebrtcDemo.ui.QKMeetingDemoActivity;
import com.cydarex.qkwebrtcsdk.QKMeetingCloud;
import com.cydarex.qkwebrtcsdk.bean.QkEnterBean;
import com.cydarex.qkwebrtcsdk.bean.QkMemberBean;
import com.cydarex.qkwebrtcsdk.callback.QkMeetingListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.OnReloadListener;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.di.component.live.LiveMainComponent;
import net.dravator.mainclient.di.module.live.LiveMainModule;
import net.dravator.mainclient.mvp.contract.live.LiveMainContract;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemState;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMultiAuthentication;
import net.dravator.mainclient.mvp.model.entity.live.LiveState;
import net.dravator.mainclient.mvp.model.entity.live.ReportDistinctBean;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.event.AppointEvent;
import net.dravator.mainclient.mvp.model.event.LiveStateEvent;
import net.dravator.mainclient.mvp.model.event.RouterEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent10;
import net.dravator.mainclient.mvp.model.event.LiveStateEvent2;
import net.dravator.mainclient.mvp.model.event.SignalEvent17;
import net.dravator.mainclient.mvp.model.event.SelectionIndexEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent20;
import net.dravator.mainclient.mvp.presenter.live.LiveMainPresenter;
import net.dravator.mainclient.app.utils.NumberUtils;
import net.dravator.mainclient.mvp.tools.business.LiveAppointmentHelper;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.location.ErrorHandleObserver;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.activity.LiveVideoDetailActivity;
import net.dravator.mainclient.mvp.ui.live.activity.MapReportDetailActivity;
import net.dravator.mainclient.mvp.ui.live.adapter.SceneReportListAdapter;
import net.dravator.mainclient.mvp.ui.live.widget.MultiSeatHeadView;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.error.NoDataPageCallBack;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class GaiLanReportRecycViewFragment extends HBaseRecyclerViewFragment<LiveMainPresenter>
        implements LiveMainContract.View, View.OnClickListener {

    /**
     * Passed to the adapter, and gates the appointment card: that card is only built and shown
     * while this is false.
     */
    private boolean mIsLive = false;
    /**
     * Handed to both the list adapter and the seat header view when they are created.
     */
    private boolean negitiveEmotion = false;
    /**
     * Enables the join-live button and the authentication request. When restored as true it also
     * forces mIsLive to true.
     */
    private boolean isLiveMulti = false;

    /**
     * Used in every presenter request, in the state-poll JSON path and in the routes this fragment
     * opens. Stays "0" until initBundle reads a value.
     */
    private String mDocid = "0";
    /**
     * Toggled between 1 and 2 by the sort button. sortByTimestamp orders oldest-first for 1 and
     * newest-first for any other value, and loadNewReport loads more for 1 and refreshes
     * otherwise.
     */
    private int mSortType = 0;
    /**
     * Scene base data, replaced on every refresh in handleNormalReportList. Supplies the title,
     * the appointment card, the newstype fallback and the essence-review link.
     */
    private LiveMainEntity mLiveMainEntity;

    /**
     * Add-report button inside the no-data page. It is looked up each time initNoDataView binds
     * that page, so it is null until then.
     */
    ImageView mIvErrorAddReport;

    private NewsEntity mNewsEntity;

    /**
     * Appointment row built by instanceAppintBean. It is null when live or when scenestate is not
     * 1, and handlerAppointAdd rewrites its appointState.
     */
    private LiveItemEntity mAppointItemEntity;

    private boolean isAutoUpdate;
    /**
     * Shown by checkHasNewReport when the polled version changes. Clicking it hides both load-new
     * buttons and calls loadNewReport.
     */
    @BindView(R.id.iv_load_new_report)
    ImageView iv_load_new_report;
    /**
     * Load-new button on the no-data page, found when that page binds. It is null until then, so
     * each use checks for null.
     */
    ImageView iv_no_data_load_new_report;

    TextView mTvStartTime;
    TextView mTvAppointBtn;
    /**
     * Host callback set through setBridge. The seat header's gestures use it to stop and restart
     * the parent pager's scrolling.
     */
    private ReportDetailCommentView mBridge;

    /**
     * Created in initWidget but only attached as an adapter header when a multi-seat page returns
     * items.
     */
    private MultiSeatHeadView mMultiSeatHeadView;
    /**
     * Join-live button. Set either from the main layout or from the no-data page, whichever bound
     * last.
     */
    View ivJoinLive;

    /**
     * Set by onLazyLoad. initExecutePool returns early while this is false, so onResume before the
     * first lazy load starts no polling.
     */
    private boolean isHasLazyLoaded;

    /**
     * Poll scheduler. initExecutePool shuts down any previous instance before creating a new one.
     */
    ScheduledExecutorService scheduledExecutorService;

    private int mLastSmallestScreenWidthDp;
    /**
     * Request types passed to the presenter and echoed back to handleReportList, which acts on the
     * first three.
     */
    public static final int REQUEST_INIT_DATA = 0;
    public static final int REQUEST_MAIN_LIST_REFRESH_DATA = 1;
    public static final int REQUEST_MAIN_LIST_LOAD_MORE_DATA = 2;
    public static final int REQUEST_MULTI_SEAT_LIST_LOAD_MORE_DATA = 3;


    /**
     * Together with !mIsLive, selects appointment handling: an appointment no-data page when
     * empty, or an appointment row on top of the list.
     */
    private boolean mIsPreNotify;
    @BindView(R.id.ivAddReport)
    ImageView ivAddReport;
    @BindView(R.id.ivOrderBy)
    TextView ivOrderBy;
    NoDataPageCallBack mNoDataPageCallBack;
    /**
     * Refreshed on every scroll event. They are compared with the video player's position to
     * decide when to release playback.
     */
    protected int firstVisibleItem, lastVisibleItem;
    /**
     * Lets setReadOrder adopt the server's sort type only once, so a later user toggle is not
     * overwritten by the next refresh.
     */
    private boolean setOrderStateAlready;

    /**
     * Defaults isPreNotify and isLiveMulti to false and sortType to -1. That -1 holds until
     * setReadOrder adopts the scene's sort type.
     */
    public static GaiLanReportRecycViewFragment newInstance(String docid, boolean isLive, boolean negitiveEmotion, NewsEntity newsEntity) {
        return newInstance(docid, isLive, negitiveEmotion, newsEntity, false, false, -1);
    }


    /**
     * The bundle keys written here must match the keys initBundle reads back.
     */
    public static GaiLanReportRecycViewFragment newInstance(String docid, boolean isLive, boolean negitiveEmotion, NewsEntity newsEntity, final boolean isPreNotify, final boolean isLiveMulti, final int sortType) {
        GaiLanReportRecycViewFragment fragment = new GaiLanReportRecycViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("docid", docid);
        bundle.putBoolean("isLive", isLive);
        bundle.putBoolean("negitiveEmotion", negitiveEmotion);
        bundle.putBoolean("isPreNotify", isPreNotify);
        bundle.putBoolean("isLiveMulti", isLiveMulti);
        bundle.putInt("sorttype", sortType);
        bundle.putSerializable("newsEntity", newsEntity);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // When the bundle is null, every field keeps its initializer value. newInstance writes no
        // "isMultiSeatLive" key, so a bundle built there yields false for it.
        if (savedInstanceState != null) {
            isMultiSeatLive = savedInstanceState.getBoolean("isMultiSeatLive", false);
            mIsLive = savedInstanceState.getBoolean("isLive", false);
            mDocid = savedInstanceState.getString("docid", "0");

            negitiveEmotion = savedInstanceState.getBoolean("negitiveEmotion", false);

            mNewsEntity = (NewsEntity) savedInstanceState.getSerializable("newsEntity");

            isLiveMulti = savedInstanceState.getBoolean("isLiveMulti", false);
            mSortType = savedInstanceState.getInt("sorttype", 0);

            if (isLiveMulti) {//如果是多视角直播默认为直播
                mIsLive = true;
            }

            // Read without a default, so a missing key gives false.
            mIsPreNotify = savedInstanceState.getBoolean("isPreNotify");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters: the add-report UI and adapter hooks are set before showLoading, and
        // the first request is sent last.
        super.initData(savedInstanceState);

        setAddReportUi();

        ((SceneReportListAdapter) mAdapter).setNewsId(mDocid);
        ((SceneReportListAdapter) mAdapter).setItemActionListener(new SceneReportListAdapter.ItemActionListener() {
            @Override
            public void onAction(LiveItemEntity item) {
                GaiLanReportRecycViewFragment.this.click(item);
            }
        });

        // The loading view stays until handleNormalReportList calls showSuccess, or until
        // showMessage reports an error.
        mEmptyLoad.showLoading();
        // The result comes back through handleReportList with REQUEST_INIT_DATA.
        mPresenter.reportList(mDocid, mPage, mSortType, REQUEST_INIT_DATA);
    }


    /**
     * Only users for whom isUsertypeOne is true get add-report buttons. In a multi-view live they
     * also get a join-live listener, while the join button stays hidden until handleAuthentication
     * sees an authorization.
     */
    private void setAddReportUi() {
        UserEntity userEntify = AppCacheUtils.getUserEntity(mContext);
        if (AppCacheUtils.isUsertypeOne(userEntify)) {
            if (ivAddReport != null) {
                ivAddReport.setVisibility(View.VISIBLE);
                ivAddReport.setOnClickListener(this);
            }
            if (mIvErrorAddReport != null) {
                mIvErrorAddReport.setVisibility(View.VISIBLE);
                mIvErrorAddReport.setOnClickListener(this);
            }

            if (isLiveMulti) {
                // If the layout has no join button, the method returns before requesting
                // authentication.
                ivJoinLive = findViewById(R.id.ivJoinLive);
                if (ivJoinLive == null) {
                    return;
                }
                ivJoinLive.setOnClickListener(v -> {
                    joinLive();
                });

                // The answer arrives in handleAuthentication, which shows or hides the join
                // button.
                mPresenter.liveAuthentication(getContext().getApplicationContext(), mDocid);

            }
        } else {
            if (ivJoinLive != null) {
                ivAddReport.setVisibility(View.GONE);
            }
            if (ivAddReport != null) {
                ivAddReport.setVisibility(View.GONE);
            }
            if (mIvErrorAddReport != null) {
                mIvErrorAddReport.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A null response or null data changes nothing. A success with authorization stores the grant
     * that joinLive requires and shows the buttons. Any other answer clears the grant, so joinLive
     * then does nothing.
     */
    @Override
    public void handleAuthentication(BaseResponse<LiveMultiAuthentication> responseBean) {
        if (responseBean == null || responseBean.getData() == null) {
            return;
        }
        if (responseBean.isSuccess() && responseBean.getData().isAuthorization()) {
            liveMultiAuthentication = responseBean.getData();
            if (ivJoinLive != null) {
                ivJoinLive.setVisibility(View.VISIBLE);
            }
            if (ivAddReport != null) {
                ivAddReport.setVisibility(View.VISIBLE);
                ivAddReport.setOnClickListener(this);
            }
            if (mIvErrorAddReport != null) {
                mIvErrorAddReport.setVisibility(View.VISIBLE);
                mIvErrorAddReport.setOnClickListener(this);
            }
        } else {
            liveMultiAuthentication = null;
            if (ivJoinLive != null) {
                ivJoinLive.setVisibility(View.GONE);
                // The listener is still attached while the button is hidden. joinLive then returns
                // at its authorization check.
                ivJoinLive.setOnClickListener(v -> joinLive());
            }

        }
    }

    /**
     * Room grant from the last authentication answer. joinLive reads its room id and sig and needs
     * isAuthorization to be true.
     */
    LiveMultiAuthentication liveMultiAuthentication;

    /**
     * Quick repeat taps are dropped. The method needs the stored grant, a cached user and an app
     * config with SDK config, and it silently returns if any is missing. It then builds the enter
     * bean, asks for permissions and enters the meeting.
     */
    @SuppressLint("CheckResult")
    private void joinLive() {
        if (FastClickUtil.isQuickClick()) {
            return;
        }

        if (liveMultiAuthentication != null && liveMultiAuthentication.isAuthorization()) {
            UserEntity entity = AppCacheUtils.getUserEntity(getContext().
                    getApplicationContext());
            AppConfigEntity appConfig = AppCacheUtils.getAppConfig(getContext().
                    getApplicationContext());

            if (entity == null || appConfig == null || appConfig.getAppSdkConfig() == null) {
                return;
            }

            QkEnterBean enterBean = new QkEnterBean();

            enterBean.appKey = appConfig.getAppSdkConfig().getQukliveAppKey();
            enterBean.roomId = liveMultiAuthentication.getRoomId() + "";
            enterBean.id = entity.getUserId() + "";
            enterBean.sig = liveMultiAuthentication.getSig();
            enterBean.name = entity.getUsernick();
            enterBean.avatar = entity.getHeadimage();

            RxPermissions rxPermissions = new RxPermissions(getActivity());
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            // From Android 12 (API S) Bluetooth connect is also requested, alongside camera and
            // microphone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.BLUETOOTH_CONNECT};
            }

            // The returned Disposable is not kept, which is why the method suppresses the
            // CheckResult lint.
            rxPermissions
                    .request(permissions)
                    .subscribe(granted -> {
                        // RxPermissions request emits a single boolean that is true only when
                        // every requested permission is granted.
                        if (granted) {
                            loginMeeting(enterBean);

                        } else {
                            HToast.show("需要权限");
                        }
                    });

        }
    }

    @SuppressLint("CheckResult")
    private void loginMeeting(QkEnterBean enterBean) {
        // Enters the room and then sets the listener on the shared SDK instance. onEnterRoom opens
        // the meeting screen as "participator".
        QKMeetingCloud instance = QKMeetingCloud.getInstance(mContext.getApplicationContext());
        instance.enterRoom(enterBean);
        instance.setListener(new QkMeetingListener() {
            @Override
            public void onError(int code, String message) {
                HToast.show(message);
            }

            @Override
            public void onDragin() {


            }

            @Override
            public void onEnterRoom() {
                FragmentActivity activity = getActivity();
                // The fragment may be detached by the time the room is entered. The screen is then
                // not opened.
                if (activity == null) {
                    return;
                }
                startActivity(QKMeetingDemoActivity.getIntent(activity, enterBean, "participator"));
            }

            @Override
            public void onMemberInfoUpdate(QkMemberBean qkMemberBean) {

            }

            @Override
            public void onExitRoom() {
                // The toast is posted to the main looper 500 ms later, so it runs on the UI thread
                // whatever thread calls onExitRoom.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HToast.show("离开房间");
                    }
                }, 500);
            }

            @Override
            public void onOffLine() {

            }

            @Override
            public void onKickOut() {

            }

            @Override
            public void onRoomClose(String roomId) {

            }

            @Override
            public void onUserVideoAvailable(String roomId, boolean isVideoAvailable) {

            }

            @Override
            public void onUserVideoSmallAvailable(String roomId, boolean isVideoAvailable) {

            }

            @Override
            public void onUserScreenAvailable(String roomId, boolean isScreenAvailable) {

            }
        });
    }

    @Override
    public void setData(Object data) {

    }

    public ReportDetailCommentView getBridge() {
        return mBridge;
    }

    /**
     * Returns this so a caller can chain the bridge setup onto newInstance.
     */
    public GaiLanReportRecycViewFragment setBridge(ReportDetailCommentView bridge) {
        mBridge = bridge;
        return this;
    }

    /**
     * Builds the live component with this fragment as the view of LiveMainModule and injects
     * mPresenter.
     */
    @Override
    public void setupFragmentComponent(AppComponent componentFragment) {
        LiveMainComponent.builder()
                .appComponent(componentFragment)
                .liveMainModule(new LiveMainModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_gailan_recycerview;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    /**
     * Builds the loading, empty and no-network states over the refresh layout. A reload tap goes
     * to onClickEmptyLayout, and initNoDataView later binds content by the NoDataPageCallBack
     * class kept here.
     */
    @Override
    protected EmptyLoad getEmptyLoad() {
        mNoDataPageCallBack = new NoDataPageCallBack();
        return EmptyLoad.startBuilder()
                .setContext(findViewById(R.id.refreshLayout))
                .addCallback(mNoDataPageCallBack)
                .setConfig(new Callback2.CallbackConfig() {
                    @Override
                    public void onReload(View view) {
                        GaiLanReportRecycViewFragment.this.onClickEmptyLayout();
                    }
                })
                .build();
    }

    /**
     * Uses mIsLive and negitiveEmotion, so those must be read before the adapter is built. The
     * video tag ties GSY playback to this fragment's list.
     */
    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        SceneReportListAdapter adapter = new SceneReportListAdapter(mContext, mIsLive, negitiveEmotion);
        adapter.setVideoTag(getVideoPlayTag());
        return adapter;
    }

    /**
     * Wires the sort button, the seat header's callbacks, the load-new button and the scroll
     * listener that releases off-screen video.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        ivOrderBy.setOnClickListener(this);

        mRefreshLayout.setEnableAutoLoadMore(true);

        // The header exists from here on but is only added to the adapter in
        // handleMultiReportList.
        mMultiSeatHeadView = new MultiSeatHeadView(mContext);
        mMultiSeatHeadView.setNegitiveEmotion(negitiveEmotion);
        mMultiSeatHeadView.setOnMultiSeatItemClick((data, position) -> {
            click(data);
        });
        iv_load_new_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_load_new_report != null) {
                    iv_load_new_report.setVisibility(View.GONE);
                }
                if (iv_no_data_load_new_report != null) {
                    iv_no_data_load_new_report.setVisibility(View.GONE);
                }
                loadNewReport();
            }
        });
        // Tapping the seat already playing does nothing. With no play URL a toast is shown:
        // livestate "1" or livetype 6003 (the isVr case) gives errorLiveUrl, anything else gives
        // empty_live_replay_url.
        mMultiSeatHeadView.setOnClickMultiItemVideo((data, position) -> {
            if (mMultiSeatHeadView.getCurrentPlayPosition() == position) {
                return;
            }
            String playUrl = SceneReportListAdapter.getPlayUrl(data);
            if (TextUtils.isEmpty(playUrl)) {
                boolean isVr = data != null && data.getLivetype() == 6003;

                int resId = R.string.errorLiveUrl;

                if (data != null && TextUtils.equals(data.getLivestate(), String.valueOf(1))) {
                    HToast.show(mContext.getString(R.string.errorLiveUrl));
                } else {
                    HToast.show(mContext.getString(isVr ? resId : R.string.empty_live_replay_url));
                }
                return;
            }

            // List voice playback is stopped before a seat video takes over.
            if (mAdapter != null && mAdapter instanceof SceneReportListAdapter) {
                ((SceneReportListAdapter) mAdapter).stopVoice();
            }
            // Only LIVE_LIVING and LIVE_VR seats are marked playing and posted on EventBus. Other
            // types stop here after the voice is stopped.
            if (TextUtils.equals(VipEnums.ArticleType.LIVE_LIVING.getCode(), String.valueOf(data.getLivetype())) || TextUtils.equals(VipEnums.ArticleType.LIVE_VR.getCode(), String.valueOf(data.getLivetype()))) {
                mMultiSeatHeadView.updateSeatPlayback(data.getId(), true);
                EventBus.getDefault().post(data);
            }
        });
        // Restarts polling, then asks for the seat page after the one already shown. For example,
        // 15 seats give calculatePageNum(16) = 2, and the presenter gets a null liveBase.
        mMultiSeatHeadView.setOnLoadMoreListener(refreshLayout -> {
            manualLoadData();
            livePn = calculatePageNum(mMultiSeatHeadView.getDataCount() + 1);
            mPresenter.getMultiReportList(mDocid, livePn, mSortType, null);
        });
        // While a finger is down or moving on the seat header the parent pager cannot scroll. It
        // is re-enabled on touch up.
        mMultiSeatHeadView.setGestureCall(new MultiSeatHeadView.GestureCall() {
            @Override
            public void onTouchMove() {
                if (mBridge != null) {
                    mBridge.viewPageCanScroll(false);
                }
            }

            @Override
            public void onTouchDown() {
                if (mBridge != null) {
                    mBridge.viewPageCanScroll(false);
                }
            }

            @Override
            public void onTouchUp() {
                if (mBridge != null) {
                    mBridge.viewPageCanScroll(true);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Assumes a LinearLayoutManager; the same cast is made in onSortBtnClicked.
                firstVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // Only video started by this fragment's list is released, judged by the play tag.
                // It is released once its row scrolls out of view and the player is not full
                // screen.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 对应的播放列表TAG

                    if (TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getVideoPlayTag())) {
                        /* 当前滑动的范围已经不包含正在播放的条目位置，且不是全屏状态时，释放视频
                         */
                        if ((position < firstVisibleItem || position > lastVisibleItem) && (!GSYVideoManager.isFullState((Activity) mContext))) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds all rows so none keeps showing the released player.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });

    }

    /**
     * Pages are 15 items: the length is divided by 15.0 through NumberUtils.divide2 and rounded
     * up. Callers pass count + 1, so 15 shown items give ceil(16/15) = 2 and 30 give ceil(31/15) =
     * 3.
     */
    private int calculatePageNum(int length) {
        return (int) Math.ceil(NumberUtils.divide2(length, 15.0, 4));
    }

    /**
     * Null, appointment and end-line rows are not clickable. Others post SignalEvent17 and then
     * open either the map detail, with only the report id, or the report detail route with docid,
     * title, type and news entity. Tracking params are recorded afterwards.
     */
    private void click(LiveItemEntity item) {
        if (item == null) {
            return;
        }
        if (VipEnums.ArticleType.LIVE_APPOINTMENT.getCode().equals(item.getLivetype() + "")) {
            return;
        }
        if (VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode().equals(item.getLivetype() + "")) {
            return;
        }
        EventBus.getDefault().post(new SignalEvent17());
        if ((item.getLivetype() + "").equals(VipEnums.ArticleType.LIVE_MAP.getCode())) {
            Bundle bundle = new Bundle();
            bundle.putString("reportid", item.getId());
            MapReportDetailActivity.launchSelf(requireActivity(), bundle);

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("docid", mDocid);
            bundle.putString("reportid", item.getId());
            bundle.putString("docType", "1");
            bundle.putString("liveTitle", mLiveTitle);
            bundle.putString("reportType", item.getLivetype() + "");
            bundle.putSerializable("newsEntity", mNewsEntity);

            RouteNavigator.navigateTo(getActivity(), "/live/reportdetail", bundle);
        }

        ParamsBuilder.getInstance().addParam("news_id", mDocid).addParam("report_id", item.getId()).addParam("report_type", item.getLivetype() + "").addFlag("click_scene_report");
    }

    /**
     * The simple class name is compared with GSYVideoManager's play tag, so every instance of this
     * fragment shares one tag.
     */
    private String getVideoPlayTag() {
        return getClass().getSimpleName();
    }


    /**
     * Set from the scene topic on each refresh and passed to the detail and create-report screens.
     */
    private String mLiveTitle = "";


    /**
     * 2 becomes 1, and any other value (0, -1, 1) becomes 2. Both page counters are reset, list
     * and header scroll to top, and isRefresh makes the reload replace the list rather than merge
     * it.
     */
    private void onSortBtnClicked() {
        EventBus.getDefault().post(new SignalEvent20());
        GSYVideoManager.releaseAllVideos();

        // Stays disabled until hideLoading, which stops a second toggle while the reload runs.
        ivOrderBy.setClickable(false);
        if (mSortType == 2) {
            mSortType = 1;
        } else {
            mSortType = 2;
        }
        mPage = 1;
        livePn = 1;
        setOrderByResId(mSortType);

        mRecyclerView.stopScroll();
        LinearLayoutManager linearlayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        linearlayoutManager.scrollToPositionWithOffset(0, 0);

        if (mMultiSeatHeadView != null && mAdapter != null && mAdapter.getHeaderLayoutCount() > 0) {
            mMultiSeatHeadView.scrollToTop();
        }
        isRefresh = true;
        onRefresh(mRefreshLayout);
        ParamsBuilder.getInstance().addParam("news_id", mDocid).addParam("sort_type", mSortType == 1 ? "desc" : "asc").addFlag("click_scene_sort");
        hintOrder();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {
    }

    /**
     * The row is read from the adapter at the tapped position. click ignores a null entity.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LiveItemEntity entity = (LiveItemEntity) mAdapter.getItem(position);
        click(entity);
    }

    /**
     * Shows loading and reloads as a refresh, and hides the list's load-new button.
     */
    @Override
    protected void onClickEmptyLayout() {
        mEmptyLoad.showLoading();
        onRefresh(mRefreshLayout);
        if (iv_load_new_report != null) {
            iv_load_new_report.setVisibility(View.GONE);
        }
    }

    /**
     * Each response records whether the scene is multi-seat (getSceneLivePlace() == 1). Init,
     * refresh and load-more are handled alike: a multi-seat scene fetches seat page livePn,
     * passing liveBase along, and otherwise the list goes to handleNormalReportList. Other request
     * types are ignored.
     */
    @Override
    public void handleReportList(int requestType, List<LiveItemEntity> data, LiveMainEntity liveBase, boolean hasData) {

        boolean isMultiSeatLive = liveBase != null && liveBase.getSceneLivePlace() == 1;
        // Stored so that RouterEvent play updates go to the seat header instead of the list.
        this.isMultiSeatLive = isMultiSeatLive;
        switch (requestType) {

            case REQUEST_INIT_DATA:
            case REQUEST_MAIN_LIST_REFRESH_DATA:
                if (isMultiSeatLive) {
                    mPresenter.getMultiReportList(mDocid, livePn, mSortType, liveBase);
                } else {
                    handleNormalReportList(data, liveBase);
                }
                break;

            case REQUEST_MAIN_LIST_LOAD_MORE_DATA:
                //多机位直播处理
                if (isMultiSeatLive) {
                    mPresenter.getMultiReportList(mDocid, livePn, mSortType, liveBase);
                } else {
                    handleNormalReportList(data, liveBase);
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowReplayLayoutEvent(LiveStateEvent2 liveStateEvent) {

        if (liveStateEvent == null) {
            return;
        }
        // The playing item, when there is one at a valid position, takes the new state and URL.
        // Otherwise the selected item, if any, does, and the selection is cleared either way.
        LiveItemState itemState = liveStateEvent.getLiveState();
        if (itemState == null) {
            return;
        }
        if (mAdapter != null) {
            ((SceneReportListAdapter) mAdapter).stopVideoIfNotPlaying();
            int position = ((SceneReportListAdapter) mAdapter).getPlayingPosition();

            LiveItemEntity playingEntity = ((SceneReportListAdapter) mAdapter).getPlayingItem();
            if (playingEntity != null && position >= 0) {
                // Values are written into the entity in place; no adapter notify follows in this
                // method.
                playingEntity.setLivestate(itemState.getLiveState() + "");
                playingEntity.setMediaurl(itemState.getMediaUrl());
                ((SceneReportListAdapter) mAdapter).clearSelection();
            } else {
                LiveItemEntity itemEntity = ((SceneReportListAdapter) mAdapter).findSelectedItem();
                if (itemEntity != null) {
                    itemEntity.setLivestate(itemState.getLiveState() + "");
                    itemEntity.setMediaurl(itemState.getMediaUrl());
                }
                ((SceneReportListAdapter) mAdapter).clearSelection();
            }

        }
    }

    /**
     * Seat-list page. It is reset to 1 on refresh and sort, and page 1 makes handleMultiReportList
     * replace the seat list rather than append.
     */
    private int livePn = 1;

    /**
     * Pulls out the sticky item and stamps newstype. On refresh it replaces the scene data and
     * list, or shows an empty state. On load-more it merges with the adapter data, sorts, and
     * appends one end-line row when nothing new arrived. The sticky item is finally put back on
     * top, and load-more is enabled only when there was new data.
     */
    public void handleNormalReportList(List<LiveItemEntity> data, LiveMainEntity liveBase) {
        //置顶数据
        LiveItemEntity topData = getTopData(data);
        if (topData != null) {
            // Removed so the sticky item is not counted, merged or sorted; setTopData reinserts it
            // at index 0.
            data.remove(topData);
        }

        int datasize = 0;
        boolean hasNewData;

        if (data != null && data.size() > 0) {
            hasNewData = true;
        } else {
            hasNewData = false;
        }

        // newstype comes from this response's base, or else from the cached scene. If neither
        // exists the items keep theirs.
        if (hasNewData) {
            if (liveBase != null) {
                for (LiveItemEntity item : data) {
                    item.setNewstype(liveBase.getNewstype());
                }
            } else if (mLiveMainEntity != null) {
                for (LiveItemEntity item : data) {
                    item.setNewstype(mLiveMainEntity.getNewstype());
                }
            }
        }

        List<LiveItemEntity> finalData = null;


        // Called on every path. The empty branches below switch to the data-empty state
        // afterwards.
        mEmptyLoad.showSuccess();

        if (isRefresh) {
            // Fallback chain: this response's base, then the host activity's scene base, then a
            // blank entity.
            if (liveBase != null) {

                mLiveMainEntity = liveBase;
            } else if (getActivity() instanceof LiveVideoDetailActivity) {

                mLiveMainEntity = ((LiveVideoDetailActivity) getActivity()).getSceneBase();
            } else {
                mLiveMainEntity = new LiveMainEntity();
            }
            mLiveTitle = mLiveMainEntity.getTopic();
            mAppointItemEntity = instanceAppintBean(mLiveMainEntity);

            if (data != null && data.size() > 0) {
                datasize = data.size();
            } else {
                datasize = 0;
            }

            // Also hides the sort button when the page is empty.
            setReadOrder(mLiveMainEntity, datasize);

            if (datasize == 0) {
                data = new ArrayList<>();
            }

            // A non-live, pre-notify scene with no reports shows the no-data page with the
            // appointment card. This happens only while the adapter has no header, so an attached
            // seat header keeps the list visible.
            if (isAppointAndNoData(datasize, mIsPreNotify)) {
                if (mAdapter.getHeaderLayoutCount() == 0) {
                    initNoDataView(mAppointItemEntity);
                    mEmptyLoad.showDataEmpty();
                }
            } else if (datasize == 0) {
                if (mAdapter.getHeaderLayoutCount() == 0) {
                    initNoDataView(null);
                    mEmptyLoad.showDataEmpty();
                }
            } else {
                mAdapter.setList(data);
                // The appointment row is inserted at index 0, in header mode, only for a non-live
                // pre-notify scene that has reports and an appointment item.
                boolean appoint = !mIsLive && mIsPreNotify && datasize > 0;
                if (appoint && mAppointItemEntity != null) {
                    ((SceneReportListAdapter) mAdapter).setHeaderMode(true);
                    mAdapter.addData(0, mAppointItemEntity);
                }
            }

        } else {
            ((SceneReportListAdapter) mAdapter).stopVideoIfNotPlaying();

            // On load-more, loaded items win id clashes with shown ones, and newList tells whether
            // anything new arrived.
            ReportDistinctBean bean = combineAndDistinctById(data, mAdapter.getData());
            finalData = bean.getCombineDistinctList();
            sortByTimestamp(finalData, mSortType);

            List<LiveItemEntity> newList = bean.getNewList();
            if (newList != null && newList.size() > 0) {
                hasNewData = true;
            } else {
                hasNewData = false;
            }

            // The first empty load-more appends a single end-line row and sets mIsAppendEndLine.
            // Later empty loads only show the toast. checkHasNewReport removes the row when the
            // version changes.
            if ((!mIsAppendEndLine) && !hasNewData) {
                LiveItemEntity bottomItem = new LiveItemEntity();
                bottomItem.setLivetype(Integer.valueOf(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode()));
                mIsAppendEndLine = true;
                HToast.show("没有更多报道");
                if (mAdapter.getData() != null) {
                    mAdapter.addData(bottomItem);
                }

            } else if (!hasNewData) {
                HToast.show("没有更多报道");
            } else {
                // The merged, sorted list is applied only when something new arrived; otherwise
                // the adapter keeps its data.
                mAdapter.setList(finalData);
            }

        }

        if (topData != null) {
            setTopData(topData);
        }

        ((SceneReportListAdapter) mAdapter).updateEndData();
        // On refresh hasNewData is true whenever the page had items. On load-more it reflects
        // newList.
        mRefreshLayout.setEnableLoadMore(hasNewData);

    }

    /**
     * Returns the first item with isstick == 1, or null for a null or empty list or when none is
     * sticky.
     */
    LiveItemEntity getTopData(List<LiveItemEntity> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<LiveItemEntity> newList = new ArrayList<>();
        for (LiveItemEntity item : list) {
            if (item.getIsstick() == 1) {
                return item;
            }
        }
        return null;
    }

    /**
     * The incoming sticky item ends up at index 0. An existing sticky item with the same id is
     * removed first so it is not shown twice, and one with another id has its isstick cleared.
     */
    void setTopData(LiveItemEntity topData) {
        List<LiveItemEntity> data = mAdapter.getData();
        LiveItemEntity oldTopData = getTopData(data);
        if (oldTopData != null) {
            if (oldTopData.getId().equals(topData.getId())) {
                data.remove(oldTopData);
            } else {
                oldTopData.setIsstick(0);
                data.set(0, oldTopData);
            }
        }
        data.add(0, topData);
        mAdapter.setList(data);

        mEmptyLoad.showSuccess();
    }

    /**
     * Builds an appointment row only when not live and scenestate is 1. appointState is 1 if
     * UserStateManager already records an order for this scene id, else 0.
     */
    private LiveItemEntity instanceAppintBean(LiveMainEntity liveMainEntity) {
        if (liveMainEntity == null) {
            return null;
        }

        if (!mIsLive && liveMainEntity.getScenestate() == 1) {
            LiveItemEntity mAppointItemEntity = new LiveItemEntity();
            mAppointItemEntity.setId(liveMainEntity.getId());
            mAppointItemEntity.setLivetype(Integer.valueOf(VipEnums.ArticleType.LIVE_APPOINTMENT.getCode()));
            mAppointItemEntity.setReleasedate(liveMainEntity.getReleasedate());
            int appointState = 0;
            if (UserStateManager.getInstance().isOrderLive(liveMainEntity.getId())) {
                appointState = 1;
            }
            mAppointItemEntity.appointState = appointState;
            mAppointItemEntity.sceneState = liveMainEntity.getScenestate();


            return mAppointItemEntity;
        } else {
            return null;
        }
    }

    /**
     * Registers what to do when the no-data page binds: find its load-new button, show the
     * appointment block only for a non-null item, and repeat the add-report and join-live setup
     * against the page's own views. Callers call showDataEmpty right after.
     */
    protected void initNoDataView(LiveItemEntity appointItem) {
        mEmptyLoad.setCallBackEvent(NoDataPageCallBack.class, new OnReloadListener() {

            @Override
            public void onBind(Context context, View contentView) {
                iv_no_data_load_new_report = contentView.findViewById(R.id.iv_no_data_load_new_report);

                boolean hasAppointItem = appointItem != null;
                LinearLayout llAppointRoot = contentView.findViewById(R.id.llAppointRoot);
                llAppointRoot.setVisibility(hasAppointItem ? View.VISIBLE : View.GONE);
                if (hasAppointItem) {
                    bindAppoint(contentView, appointItem);
                }

                UserEntity userEntity = AppCacheUtils.getUserEntity(mContext);
                if (AppCacheUtils.isUsertypeOne(userEntity)) {
                    if (ivAddReport != null) {
                        ivAddReport.setVisibility(View.VISIBLE);
                        ivAddReport.setOnClickListener(GaiLanReportRecycViewFragment.this);
                    }
                    // Re-looked up on every bind, so mIvErrorAddReport always points at the page
                    // bound last.
                    mIvErrorAddReport = contentView.findViewById(R.id.ivAddReport);
                    mIvErrorAddReport.setVisibility(View.VISIBLE);
                    mIvErrorAddReport.setOnClickListener(GaiLanReportRecycViewFragment.this);

                    if (isLiveMulti) {
                        ivJoinLive = contentView.findViewById(R.id.ivJoinLive);
                        // Each bind in a multi-view live sends another authentication request,
                        // answered in handleAuthentication.
                        mPresenter.liveAuthentication(getContext().getApplicationContext(), mDocid);
                        ivJoinLive.setOnClickListener(v -> {
                            joinLive();
                        });

                    }
                } else {
                    if (ivAddReport != null) {
                        ivAddReport.setVisibility(View.GONE);
                    }
                    mIvErrorAddReport = contentView.findViewById(R.id.ivAddReport);
                    mIvErrorAddReport.setVisibility(View.GONE);
                }


            }
        });
    }


    /**
     * Opens report creation for this scene with its title and live flag, then records tracking
     * params.
     */
    private void go2AddReport() {
        Bundle bundle = new Bundle();
        bundle.putString("id", mDocid);
        bundle.putString("liveTitle", mLiveTitle);
        bundle.putBoolean("showLive", mIsLive);
        RouteNavigator.navigateTo(mContext, "/live/reportCreate", bundle);
        ParamsBuilder.getInstance().addParam("news_id", mDocid).addFlag("click_scene_sendreportbtn");
    }


    /**
     * Toast text depends only on whether mSortType is 1.
     */
    private void hintOrder() {
        if (mSortType == 1) {
            HToast.show("已切换为正序浏览");
        } else {
            HToast.show("已切换为倒序浏览");
        }
    }


    /**
     * Clears the end flag on the last real item, stepping over a trailing item whose item type is
     * -1. Runs before every refresh and load-more; updateEndData sets the flag again after the
     * next result.
     */
    void clearEndPoint() {
        List<LiveItemEntity> data = ((SceneReportListAdapter) mAdapter).getData();
        if (data == null || data.size() == 0) {
            return;
        }
        int i = data.size() - 1;
        if (data.get(i).getItemType() == -1) {
            i--;
        }

        if (i >= 0) {
            data.get(i).setEndData(false);//移除底部标识
        }
    }

    /**
     * -2 means there is no baseline, so the next successful poll only records the version. -1
     * follows a failed poll, and a version differing from -1 on the next poll then shows the
     * load-new button.
     */
    long lastVersion = -2;

    private void resetLastVersion() {
        lastVersion = -2;
    }

    /**
     * Fetches the state JSON on an io thread and handles it on the main thread, bound to this
     * fragment's lifecycle. Each success posts a LiveStateEvent, updates a finished playing or
     * selected item, and compares versions.
     */
    private void checkHasNewReport() {
        String jsonUrl = getCheckLiveStateJsonUrl();
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(LiveService.class)
                .checkLiveState(jsonUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(GaiLanReportRecycViewFragment.this))
                .subscribe(new ErrorHandleObserver<BaseResponse<LiveState>>() {
                    @Override
                    public void onNext(BaseResponse<LiveState> liveStateBaseResponse) {
                        if (liveStateBaseResponse.isSuccess() && liveStateBaseResponse.getData() != null) {
                            EventBus.getDefault().post(new LiveStateEvent(liveStateBaseResponse.getData()));
                            checkListVideoPlayer(liveStateBaseResponse.getData().getReportStateList());

                            // Example: the baseline is -2, so version 7 is only recorded; a later
                            // 7 does nothing; 8 shows the load-new button with the icon for the
                            // current sort, removes a trailing end-line row and re-enables refresh
                            // and load-more.
                            if (lastVersion != -2 && lastVersion != liveStateBaseResponse.getData().getVersion()) {

                                if (mSortType == 1) {
                                    iv_load_new_report.setImageResource(R.mipmap.ic_new_report_desc);
                                } else {
                                    iv_load_new_report.setImageResource(R.mipmap.ic_new_report_asc);
                                }

                                iv_load_new_report.setVisibility(View.VISIBLE);

                                if (iv_no_data_load_new_report != null) {
                                    if (mSortType == 1) {
                                        iv_no_data_load_new_report.setImageResource(R.mipmap.ic_new_report_desc);
                                    } else {
                                        iv_no_data_load_new_report.setImageResource(R.mipmap.ic_new_report_asc);
                                    }

                                    iv_no_data_load_new_report.setVisibility(View.VISIBLE);
                                }

                                if (mIsAppendEndLine) {
                                    mIsAppendEndLine = false;
                                    // The last row is removed only if it really is an end-line
                                    // row.
                                    LiveItemEntity footEntity = (LiveItemEntity) mAdapter.getData().get(mAdapter.getData().size() - 1);
                                    if (Integer.valueOf(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode()).equals(footEntity.getLivetype())) {
                                        mAdapter.remove(footEntity);
                                    }

                                    mRefreshLayout.setEnableRefresh(true);
                                    mRefreshLayout.setEnableLoadMore(true);
                                }
                            }

                            // Recorded after every successful response, whether or not it
                            // differed.
                            lastVersion = liveStateBaseResponse.getData().getVersion();
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        lastVersion = -1;
                    }
                });
    }

    /**
     * Nothing changes unless the list has a playing or selected item whose state is "2" and whose id
     * is in the polled list. That item then takes the polled state and media URL, and the selection
     * is cleared.
     */
    private void checkListVideoPlayer(List<LiveItemState> reportStateList) {

        if (reportStateList == null || reportStateList.isEmpty()) {
            return;
        }
        LiveItemEntity playingEntity = ((SceneReportListAdapter) mAdapter).getPlayingItem();
        if (playingEntity != null && playingEntity.getLivestate().equals("2")) {
            LiveItemState itemState = findFirstReportById(reportStateList, getLongId(playingEntity.getId()));
            int position = ((SceneReportListAdapter) mAdapter).getPlayingPosition();
            if (playingEntity.getLivestate().equals("2") && itemState != null && itemState.getLiveState() != 2 && position >= 0) {
                GSYVideoManager.releaseAllVideos();
                playingEntity.setLivestate(itemState.getLiveState() + "");
                playingEntity.setMediaurl(itemState.getMediaUrl());
                ((SceneReportListAdapter) mAdapter).clearSelection();
            }

        } else {
            LiveItemEntity itemEntity = ((SceneReportListAdapter) mAdapter).findSelectedItem();
            if (itemEntity != null && itemEntity.getLivestate().equals("2")) {

                LiveItemState itemState = findFirstReportById(reportStateList, getLongId(itemEntity.getId()));
                if (itemState == null) {
                    return;
                }
                itemEntity.setLivestate(itemState.getLiveState() + "");
                itemEntity.setMediaurl(itemState.getMediaUrl());

                ((SceneReportListAdapter) mAdapter).clearSelection();
            }
        }

    }

    /**
     * Returns -1 for an id that is not a number, so the lookup can then only match a report id of
     * -1.
     */
    private long getLongId(String id) {

        try {

            return Long.parseLong(id);

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * Linear scan that returns the first state whose report id equals id, or null.
     */
    private LiveItemState findFirstReportById(List<LiveItemState> reportStateList, long id) {
        if (reportStateList == null || reportStateList.isEmpty()) {
            return null;
        }
        for (LiveItemState state : reportStateList) {
            if (state.getReportId() == id) {
                return state;
            }
        }
        return null;
    }

    /**
     * True while an end-line row is appended. It blocks a second one and is cleared on refresh and
     * when a new version arrives.
     */
    private boolean mIsAppendEndLine = false;

    /**
     * Hides both load-new buttons, stops polling, and 1 s later restarts it with no delay. The
     * version is reset twice: a poll already posted to the main thread can still run after
     * shutdown and set a baseline, and the second reset drops it, so changes fetched by this
     * manual load do not show the button.
     */
    void manualLoadData() {
        resetLastVersion();
        if (iv_load_new_report != null) {
            iv_load_new_report.setVisibility(View.GONE);
        }
        if (iv_no_data_load_new_report != null) {
            iv_no_data_load_new_report.setVisibility(View.GONE);
        }

        closeExecutePool();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                resetLastVersion();//重新置为-2 在定时中继续加载

                // Does nothing until the first lazy load has happened.
                initExecutePool(0);
            }
        }, 1000);

    }

    /**
     * Video is released only when no small floating window is active and the player belongs to
     * this fragment. Polling is restarted before the refresh request.
     */
    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        clearEndPoint();
        if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive()) {
            if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                GSYVideoManager.releaseAllVideos();
            }
        }
        manualLoadData();
        onRefreshDataReal();
    }

    /**
     * The page is derived from what is shown, e.g. 30 rows give ceil(31/15) = 3. Sticky,
     * appointment and end-line rows count as rows too.
     */
    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        clearEndPoint();
        manualLoadData();
        mPage = calculatePageNum(mAdapter.getData().size() + 1);
        LogUtils.e("mPage:" + mPage);
        mPresenter.reportList(mDocid, mPage, mSortType, REQUEST_MAIN_LIST_LOAD_MORE_DATA);

    }

    /**
     * Resets the seat page and end-line flag, hides the base empty layout and requests a refresh
     * with the current mPage, then stops voice playback.
     */
    private void onRefreshDataReal() {
        livePn = 1;
        mIsAppendEndLine = false;
        mEmptyLayout.setVisibility(View.GONE);
        mPresenter.reportList(mDocid, mPage, mSortType, REQUEST_MAIN_LIST_REFRESH_DATA);
        ((SceneReportListAdapter) mAdapter).stopVoice();
    }


    /**
     * Re-enables sorting and finishes whichever of refresh or load-more isRefresh says is running,
     * plus the seat header's load-more.
     */
    @Override
    public void hideLoading() {
        ivOrderBy.setClickable(true);
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }

        if (mMultiSeatHeadView != null) {mMultiSeatHeadView.finishLoadMore();}
    }

    @Override
    public void hasMoreData(boolean hasMore) {
        mRefreshLayout.setEnableLoadMore(hasMore);
    }

    @Override
    public void showLoading() {
    }

    /**
     * A null message falls back to network_not_geili. With an empty adapter the no-network page is
     * shown; otherwise the list stays and the message is toasted.
     */
    @Override
    public void showMessage(@NonNull String message) {
        if (mAdapter.getItemCount() == 0) {
            mEmptyLoad.showNoNetWork(message == null ? getString(R.string.network_not_geili) : message);
        } else {
            mEmptyLoad.showSuccess();
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    /**
     * The list and the no-data page both use ivAddReport, so either button opens report creation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivOrderBy:
                onSortBtnClicked();
                break;
            case R.id.ivAddReport:
                go2AddReport();
                break;
            case R.id.btnSeeNews:
                go2ColorfulReview();
                break;
        }
    }


    /**
     * Fills the start time and appointment button on the no-data page. Once the start time has
     * passed the button shows "started" and gets no listener; otherwise its look follows
     * appointState and a tap asks for the opposite state.
     */
    private void bindAppoint(View contentView, LiveItemEntity item) {
        mTvStartTime = (TextView) contentView.findViewById(R.id.tv_live_begin);
        mTvAppointBtn = (TextView) contentView.findViewById(R.id.tvAppointment);

        mTvStartTime.setText(LiveAppointmentHelper.buildStartText(item.sceneState, item.getReleasedate()));


        if (LiveAppointmentHelper.isTimeExpired(item.getReleasedate())) {
            mTvAppointBtn.setBackgroundResource(R.drawable.draw_btn_appoint_done);
            mTvAppointBtn.setText(mContext.getResources().getString(R.string.appoint_started));
            mTvAppointBtn.setTextColor(ContextCompat.getColor(mContext, R.color.main_app_color));

        } else {
            if (item.appointState == 1) {
                mTvAppointBtn.setBackgroundResource(R.drawable.draw_btn_appoint_done);
                mTvAppointBtn.setText(mContext.getResources().getString(R.string.appoint_done));
                mTvAppointBtn.setTextColor(ContextCompat.getColor(mContext, R.color.main_app_color));
            } else {
                mTvAppointBtn.setBackgroundResource(R.drawable.draw_btn_appoint_un_done);
                mTvAppointBtn.setText(mContext.getResources().getString(R.string.appoint_un_done));
                mTvAppointBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            mTvAppointBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppointEvent appointEvent = new AppointEvent(item.getId(), AppCacheUtils.getUserIdString(mContext), item.appointState != 1);
                    sendAppoint(appointEvent);
                }
            });

        }
    }

    /**
     * Also an EventBus subscriber, so AppointEvents posted elsewhere reach the presenter too. A
     * null scene id is sent as 0, and nothing is sent before a scene is loaded.
     */
    @Subscribe
    public void sendAppoint(AppointEvent appointEvent) {
        if (appointEvent == null) {
            return;
        }
        if (mLiveMainEntity != null) {
            mPresenter.appointAdd(Long.valueOf(mLiveMainEntity.getId() == null ? "0" : mLiveMainEntity.getId()), mLiveMainEntity.getTopic(), mLiveMainEntity.getReleasedate(), appointEvent.isAppoint());
        }
    }

    /**
     * Toasts the result and stores it in the appointment row. With no rows the no-data page is
     * rebound to show the new state; otherwise all rows are redrawn.
     */
    @Override
    public void handlerAppointAdd(boolean appointed) {

        if (appointed) {
            HToast.show(getString(R.string.appoint_success));
        } else {
            HToast.show(getString(R.string.appoint_cancle));
        }

        int itemCount = mAdapter.getItemCount();
        mAppointItemEntity.appointState = appointed ? 1 : 0;
        if (itemCount == 0) {
            initNoDataView(mAppointItemEntity);
            mEmptyLoad.showDataEmpty();
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Replaces any running scheduler with a one-thread one that, after delay, posts
     * checkHasNewReport to the main thread with 10 s between runs. Before the first lazy load it
     * returns without touching the current scheduler.
     */
    private void initExecutePool(long delay) {
        if (!isHasLazyLoaded) {
            return;
        }
        closeExecutePool();
        scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
        // With a fixed delay the gap is measured from the end of each run; the run only posts to
        // the main thread, so polls come about 10 s apart.
        scheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkHasNewReport();
                    }
                });
            }
        }, delay, 1000 * 10, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow stops future runs, but a check already posted to the main thread still runs. The
     * field keeps the stopped instance.
     */
    private void closeExecutePool() {
        try {
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdownNow();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * isMultiSeatList chooses which counter the presenter corrects: the seat pages (livePn) or the main
     * list pages (mPage).
     */
    @Override
    public void changePageNum(int finalPage, boolean isMultiSeatList) {
        if (isMultiSeatList) {
            livePn = finalPage;
        } else {
            mPage = finalPage;
        }
    }

    /**
     * Marks the fragment as loaded and starts polling 2 s later.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        isHasLazyLoaded = true;
        initExecutePool(2000);//开启10秒检查更新

    }

    /**
     * Restarts polling 2 s after every resume; before the first lazy load this does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        initExecutePool(2000);

    }

    /**
     * Stops polling and voice. Video is paused only if it is playing, belongs to this fragment and
     * no small floating window is active.
     */
    @Override
    public void onPause() {
        super.onPause();
        closeExecutePool();
        if (mAdapter != null) {
            ((SceneReportListAdapter) mAdapter).stopVoice();
        }
        this.isPlaying = GSYVideoManager.instance().isPlaying();
        if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive()) {
            if (isPlaying && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                GSYVideoManager.onPause();
            }
        }
    }

    private boolean isPlaying = false;


    /**
     * Adapter sizes are recomputed when the smallest screen width changes while in portrait. The
     * width is remembered on every change, and the first comparison is against 0.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int smallestScreenWidthDp = newConfig.smallestScreenWidthDp;
        if (smallestScreenWidthDp != mLastSmallestScreenWidthDp && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mAdapter != null) {
                ((SceneReportListAdapter) mAdapter).reSizeParam();
                mAdapter.notifyDataSetChanged();
            }
        }
        mLastSmallestScreenWidthDp = smallestScreenWidthDp;
    }

    /**
     * True when row 0 is the first visible row and no more than 10 px of it is scrolled off the
     * top.
     */
    private boolean firstItemIsVisible() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == 0) {
                View firstVisibleItemView = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                // 检查第一个条目是否部分可见或完全可见
                if (firstVisibleItemView != null && firstVisibleItemView.getTop() >= -10) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds "/json/live/scene/state/<docid>.json", e.g. docid 123 gives ".../state/123.json". It
     * is prefixed with the configured file host when one is set, otherwise with a fixed default
     * base.
     */
    private String getCheckLiveStateJsonUrl() {
        String statePath = String.format("/json/live/scene/state/%s.json", mDocid);
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.application);
        if (appConfig != null) {
            String httpPicFilePath = appConfig.getHttpPicFilePath();
            if (!TextUtils.isEmpty(httpPicFilePath)) {
                return httpPicFilePath + statePath;
            }
        }
        return "https://assets.example" + statePath;
    }

    private void addBaseInfoH1(String title, String time, String intro) {
        LayoutInflater mHeaderInflater;
        mHeaderInflater = getLayoutInflater();
        View view = mHeaderInflater.inflate(R.layout.recycerview_header_gailan_baseinfo, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvXcTime = (TextView) view.findViewById(R.id.tvXcTime);
        RelativeLayout rlSummary = (RelativeLayout) view.findViewById(R.id.rlSummary);
        TextView tvIntro = (TextView) view.findViewById(R.id.tvIntro);
        tvTitle.setText(title);
        tvXcTime.setText(time);
        if (TextUtils.isEmpty(intro)) {
            rlSummary.setVisibility(View.GONE);
        } else {
            rlSummary.setVisibility(View.VISIBLE);
            tvIntro.setText(intro);
        }

        mAdapter.addHeaderView(view);
    }

    private void addColorfulH3() {
        LayoutInflater mHeaderInflater;
        mHeaderInflater = getLayoutInflater();
        View view = mHeaderInflater.inflate(R.layout.recycerview_header_colorful_review, null);
        ImageView btnSeeNews = (ImageView) view.findViewById(R.id.btnSeeNews);
        btnSeeNews.setOnClickListener(this);
        mAdapter.addHeaderView(view);
    }

    /**
     * Example: not live, notify true and 0 items give true; any item, live, or no notify give
     * false.
     */
    private boolean isAppointAndNoData(int datasize, boolean notify) {
        return !mIsLive && notify && datasize == 0;
    }

    private boolean appendEndLine(boolean hasNewData, List<LiveItemEntity> dataList) {
        if (hasNewData) {//有新数据
            return false;
        }
        List<LiveItemEntity> tagData = dataList;
        LiveItemEntity tag = null;
        if (dataList == null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            tagData = new ArrayList<>();
        }

        tag = new LiveItemEntity();
        tag.setLivetype(Integer.valueOf(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode()));
        tagData.add(tag);
        return true;
    }

    /**
     * With sort type 1 it scrolls to the last row and triggers load-more. Otherwise it scrolls to
     * the top unless row 0 is already visible, and triggers a refresh.
     */
    private void loadNewReport() {
        if (mAdapter.getData().size() != 0) {
            if (mSortType == 1) {
                mRecyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
            } else {
                if (firstItemIsVisible() == false) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }
        }
        if (mSortType == 1) {
            int size = mAdapter.getData().size();
            mRefreshLayout.autoLoadMore();
        } else {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Sorts in place by release timestamp. Timestamps 100, 300, 200 become 100, 200, 300 for sort
     * type 1 and 300, 200, 100 for any other value.
     */
    public static void sortByTimestamp(List<LiveItemEntity> items, int sortType) {
        Collections.sort(items, new Comparator<LiveItemEntity>() {
            @Override
            public int compare(LiveItemEntity o1, LiveItemEntity o2) {
                long timestamp1 = o1.getReleaseTimestamp();
                long timestamp2 = o2.getReleaseTimestamp();

                if (sortType == 1) {
                    return Long.compare(timestamp1, timestamp2);
                } else {
                    return Long.compare(timestamp2, timestamp1);
                }
            }

        });
    }

    /**
     * The sort button is shown only when there are items. The scene's sort type is adopted only on
     * the first call with a non-null entity; later calls keep the local value.
     */
    private void setReadOrder(LiveMainEntity mLiveMainEntity, int datasize) {
        if (datasize > 0) {
            ivOrderBy.setVisibility(View.VISIBLE);
            setOrderByResId(mSortType);
        } else {
            ivOrderBy.setVisibility(View.GONE);
        }

        if (setOrderStateAlready) {
            return;
        }

        if (mLiveMainEntity != null) {
            mSortType = mLiveMainEntity.getSorttype();
            setOrderStateAlready = true;
        }
        setOrderByResId(mSortType);
    }

    private void setOrderByResId(int sortType) {
        // Text for type 1 is gailan_read_desc, for any other value gailan_read_asc.
        ivOrderBy.setText(sortType == 1 ? R.string.gailan_read_desc : R.string.gailan_read_asc);
    }

    /**
     * Deduplicates through the shared LinkedHashSet, using LiveItemEntity's equals and hashCode
     * and keeping insertion order. replaceAll starts a fresh set; otherwise items add to earlier
     * pages. The shared resultList itself is returned, or the input list if an exception is
     * thrown.
     */
    protected List<LiveItemEntity> removeDuplicate(List<LiveItemEntity> list, boolean replaceAll) {

        List<LiveItemEntity> newData = list;

        try {
            if (replaceAll) {
                uniqueItems.clear();
                resultList.clear();
                uniqueItems.addAll(list);
                resultList.addAll(uniqueItems);
            } else {
                uniqueItems.addAll(list);
                resultList.clear();
                resultList.addAll(uniqueItems);


            }

            newData = resultList;


        } catch (Exception e) {

        }

        return newData;

    }

    /**
     * loadedList is the freshly loaded page and adapterList is the adapter's data. On an id clash the loadedList
     * copy wins because it comes first in mergedList. Ids are parsed as Integer for the map key.
     * newList holds loadedList items that adapterList does not contain by equals.
     */
    public static ReportDistinctBean combineAndDistinctById(List<LiveItemEntity> loadedList, List<LiveItemEntity> adapterList) {
        ReportDistinctBean distinctBean = new ReportDistinctBean();
        // On an empty loadedList only the combined list is set (to adapterList). On an empty adapterList only
        // newList is set (to loadedList). The other field keeps whatever ReportDistinctBean starts
        // with.
        if (loadedList == null || loadedList.size() == 0) {
            distinctBean.setCombineDistinctList(adapterList);
            return distinctBean;
        }
        if (adapterList == null || adapterList.size() == 0) {
            distinctBean.setNewList(loadedList);
            return distinctBean;
        }
        Map<Integer, LiveItemEntity> idMap = new HashMap<>();
        List<LiveItemEntity> newList = new ArrayList<>();
        List<LiveItemEntity> mergedList = new ArrayList<>();
        mergedList.addAll(loadedList);
        mergedList.addAll(adapterList);

        for (LiveItemEntity liveItem : mergedList) {
            String id = liveItem.getId();
            if (!idMap.containsKey(Integer.valueOf(id))) {
                idMap.put(Integer.valueOf(id), liveItem);
            }
        }
        for (LiveItemEntity item : loadedList) {
            if (!adapterList.contains(item)) {
                newList.add(item);
            }
        }

        distinctBean.setNewList(newList);
        // HashMap values come in no defined order, which is why the load-more caller sorts this
        // list by timestamp.
        distinctBean.setCombineDistinctList(new ArrayList<>(idMap.values()));
        return distinctBean;
    }

    /**
     * State shared across seat pages by removeDuplicate. It is cleared when a page-1 list arrives.
     */
    HashSet uniqueItems = new LinkedHashSet<>();
    List<LiveItemEntity> resultList = new ArrayList<>();
    /**
     * Set from each report-list response. RouterEvent uses it to update either the list or the
     * seat header.
     */
    private boolean isMultiSeatLive;

    private void filterData(List<LiveItemEntity> list) {
        if (list == null || mAdapter.getData() == null) {
            return;
        }
        List<LiveItemEntity> newList = new ArrayList<>();
        for (LiveItemEntity newItem : list
        ) {
            for (Object shownItem : mAdapter.getData()) {
                if (shownItem instanceof LiveItemEntity) {
                    if (newItem == null || shownItem == null) {
                        break;
                    }
                    if (StringUtils.equals(newItem.getId(), ((LiveItemEntity) shownItem).getId())) {
                        newList.add(newItem);
                    }
                }
            }
        }
        list.removeAll(newList);

    }

    /**
     * Reached from btnSeeNews. A positive essence id opens the review article built from the
     * scene's fields; otherwise a toast is shown.
     */
    private void go2ColorfulReview() {
        if (mLiveMainEntity.getEssenceid() > 0) {
            NewsEntity newsEntity = new NewsEntity();
            newsEntity.setId("" + mLiveMainEntity.getEssenceid());
            newsEntity.setTopic(mLiveMainEntity.getTopic());
            newsEntity.setShareurl(mLiveMainEntity.getEssenceurl());
            newsEntity.setNewstype(ArticleEnums.ArticleType.LIVE_BEST_REVIEW.getCode());
            NewsLinkRouter.openNews(mContext, newsEntity);
        } else {
            HToast.show("精品稿件已删除");
        }
    }

    /**
     * Pauses, rather than stops, the adapter's voice playback.
     */
    @Subscribe
    public void onEventRouter(SignalEvent10 event) {
        if (event == null) {
            return;
        }
        if (mAdapter != null) {
            ((SceneReportListAdapter) mAdapter).pauseVoice();
        }
    }


    /**
     * Play-state changes go to the list's selection for a normal scene and to the seat header for
     * a multi-seat scene.
     */
    @Subscribe
    public void onEventRouter(RouterEvent event) {
        if (event == null) {
            return;
        }
        if (isMultiSeatLive == false) {
            if (mAdapter != null) {
                ((SceneReportListAdapter) mAdapter).selectItem(event.id, event.isPlaying());
            }
        } else {//多机位更新状态
            if (mMultiSeatHeadView != null) {
                mMultiSeatHeadView.updateSeatPlayback(event.id, event.isPlaying());
            }

        }
    }

    /**
     * Only index 1 stops voice playback; other indexes are ignored.
     */
    @Subscribe
    public void onEventRouter(SelectionIndexEvent event) {
        if (event == null) {
            return;
        }
        if (event.index == 1 && mAdapter != null) {
            ((SceneReportListAdapter) mAdapter).stopVoice();
        }
    }

    /**
     * Type 1 carries the scene base. Seats attach the header if it has no parent and fill it; no
     * seats detach an attached header. The normal reports inside liveBase then always go through
     * handleNormalReportList. Other types only update the seats.
     */
    @Override
    public void handleMultiReportList(int type, List<LiveItemEntity> data, LiveMainEntity liveBase) {

        if (type == 1) {
            if (data != null && !data.isEmpty()) {
                // The parent check keeps the header from being added twice.
                if (!(mMultiSeatHeadView.getParent() instanceof ViewGroup)) {
                    mAdapter.addHeaderView(mMultiSeatHeadView);
                }
                handleMultiReportList(data);
            } else if (mMultiSeatHeadView.getParent() instanceof ViewGroup && mAdapter.getHeaderLayoutCount() > 0) {
                mAdapter.removeHeaderView(mMultiSeatHeadView);
            }
            handleNormalReportList(liveBase != null && liveBase.getNormalReportList() != null ? liveBase.getNormalReportList() : null, liveBase);
        } else {
            handleMultiReportList(data);
        }
    }

    /**
     * A null list is ignored. An empty list shows a toast only on later pages. Page 1 replaces the
     * deduplicated seat set and later pages add to it.
     */
    public void handleMultiReportList(List<LiveItemEntity> list) {
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            if (livePn != 1) {
                HToast.show("暂无更多数据");
            }
        } else {

            if (livePn == 1) {
                mMultiSeatHeadView.setSeatList(removeDuplicate(list, true));
            } else {
                mMultiSeatHeadView.setSeatList(removeDuplicate(list, false));

            }
        }
    }

    /**
     * On a seat-list failure the normal reports carried by liveBase are still shown.
     */
    @Override
    public void handleMultiListError(LiveMainEntity liveBase) {
        //多机位错误状态处理
        handleNormalReportList(liveBase.getNormalReportList() != null ? liveBase.getNormalReportList() : null, liveBase);
    }

    /**
     * Only logs the successful submission.
     */
    @Override
    public void handleSubAskReporter() {
        //问记者提交成功
        Timber.i("问记者提交成功哦哦");
    }
}
