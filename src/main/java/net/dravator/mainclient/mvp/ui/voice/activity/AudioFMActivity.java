/*
 * Shows the radio home screen: a carousel header followed by one list that flattens every channel
 * from the presenter's index response. getAudioIndex rebuilds the rows. When the last channel has
 * inside type 5, paging goes through getAudioListMore, and handleAudioIndexMore appends only the
 * new items to the adapter. Playback goes through the bound MusicPlayerController service, using a
 * play list looked up by channel id in mAudioIndex. happenResetPageData is set on every full load
 * and cleared after the first play or detail launch, and it is passed negated to the player.
 * Event-bus meta and status events keep the adapter's playing row in step with the player.
 */
package net.dravator.mainclient.mvp.ui.voice.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.luck.picture.lib.tools.ClickUtils;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.PermissionUtils2;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.di.component.voice.AudioFMComponentImpl;
import net.dravator.mainclient.di.module.voice.AudioFMModule;
import net.dravator.mainclient.mvp.contract.video.AudioFMContract;
import net.dravator.mainclient.mvp.model.entity.voice.AiCarouselItem;
import net.dravator.mainclient.mvp.model.entity.voice.AudioChannelItem;
import net.dravator.mainclient.mvp.model.entity.voice.AudioIndex;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.presenter.voice.AudioFMPresenter;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewHelper;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewManager;
import net.dravator.mainclient.mvp.tools.music.entity.Constants;
import net.dravator.mainclient.mvp.tools.music.entity.MetaChangedEvent;
import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.entity.StatusChangedEvent;
import net.dravator.mainclient.mvp.tools.music.play.AudioListCache;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.book.activity.BookDetailActivity;
import net.dravator.mainclient.mvp.ui.main.activity.NewKnowledgeTypeListActivity;
import net.dravator.mainclient.mvp.ui.voice.adapter.AudioFMAdapter;
import net.dravator.mainclient.mvp.ui.voice.widget.FmHeaderView;
import net.dravator.mainclient.mvp.ui.widget.FmListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 听电台的主页Activity.
 */
@Route(path = "/voice/AudioFMActivity")
public class AudioFMActivity extends HBaseRecyclerViewActivity<AudioFMPresenter>
        implements AudioFMContract.View, AudioFMAdapter.OnMoreClickListener, ServiceConnection {

    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    /**
     * Created in initWidget and set as the refresh layout's pull-down header.
     */
    FmListRefreshHeader listRefreshHeader;
    private AudioFMAdapter mAudioFMAdapter;

    //控制接口
    private MusicPlayerController.ServiceBinding mToken;

    //接口返回的数据
    private AudioIndex mAudioIndex;

    //轮播图
    private List<AudioItem> mCarouselData;
    /**
     * Simple class name, used as part of every play-queue id this page generates. finish uses it
     * to drop those cached queues.
     */
    private final String PAGE_NAME = AudioFMActivity.class.getSimpleName();
    //是否重置页面数据
    private boolean happenResetPageData;
    //最后一条频道更多的数据
    private List<AudioItem> listMoreAudios = new ArrayList<>();
    //接口所以展示的所有数据
    private List<AudioItem> listAudios;

    /**
     * 接口中最后一个频道的栏目类型
     */
    private int lastChannelItemType;

    /**
     * 最后一个频道的id，主要是"更多"数据接口的参数之一
     */
    private long lastChannelId;

    /**
     * Carousel header shown above the list. initCarouselBar sets it, reusing the header already in
     * the adapter when there is one. onPause and onResume stop and start its carousel only when it
     * is non-null.
     */
    FmHeaderView fmHeaderView;
    /**
     * Reused one-item play queue for banner clicks. It is cleared and refilled on each click
     * instead of being allocated again.
     */
    ArrayList<AudioItem> carouselSingleQueue = new ArrayList<AudioItem>();
    /**
     * Last track reported by a meta-changed event. updatePlayStatus does nothing until this has
     * been set.
     */
    private Music currentPlayMusic;

    @BindView(R.id.fl_content_fm)
    FrameLayout fl_content_fm;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_audio_fm;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        AudioFMComponentImpl //如找不到该类,请编译一下项目
                .builder()
                .setAppComponent(appComponent)
                .setAudioFMModule(new AudioFMModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A fresh load makes the next play or detail launch pass false as its last player
        // argument. After that launch, true is passed until the next load.
        happenResetPageData = true;
        // Puts the empty layout into error type 2 before the request. The empty-layout click and
        // reload paths use the same step.
        mEmptyLayout.setErrorType(2);
        mPresenter.getAudioList();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_title_fm;
    }

    @Override
    protected void initEmptyLayout() {
        // Replaces the base empty layout with the one from this page's own layout, so it must run
        // after the content view exists.
        mEmptyLayout = findViewById(R.id.error_empty_layout_fm);
        mEmptyLayout.setDrawableNetErr(R.mipmap.ic_tip_network_fail);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(2);
                onClickEmptyLayout();
            }
        });
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Called again here so the empty layout is looked up once the widgets are inflated.
        initEmptyLayout();
        mTitleBar.setVisibility(View.GONE);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, false);
        // The status bar is transparent, so the custom toolbar is padded by the status bar height
        // to keep the back button below it.
        StatusBarUtils.setStatusBarPadding(this, ll_toolbar);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        listRefreshHeader = new FmListRefreshHeader(this);
        mRefreshLayout.setRefreshHeader(listRefreshHeader);
        // Ties the floating player view to the list.
        FloatingViewHelper.attach(mRecyclerView);
        // Binds early so the player service is usually connected before an item is tapped. The
        // click handlers rebind when it is missing or completed.
        bindMusicService();
    }

    /**
     * 绑定音乐播放服务
     */
    private void bindMusicService() {
        // Replaces mToken with the new binding and then releases the one it replaces.
        mToken = MusicPlayerController.rebindToService(this, this, mToken);
    }

    /**
     * 首次且未授予录音权限时先弹出提示框，再申请权限
     */
    private void bindServiceByPermissions() {
        // The flag defaults to true and is cleared in requestRecordAudio's callback. The
        // explanation dialog therefore appears only until the permission has been requested once.
        boolean firstRequest = SpUtils.getBoolean(getApplicationContext(), "FIRST_RECORD_AUDIO_AUTHORITY", true);
        boolean granted = PermissionUtils.isGranted(PermissionUtils2.getRecordAudioPermissions(MainApplication.application));
        if (firstRequest && !granted) {
            MessageDialog dialog = new MessageDialog(this, DensityUtils.dp2px(getApplicationContext(), 10.0F));
            dialog.setContent(getApplicationContext().getString(R.string.cozy_tips),
                    getApplicationContext().getString(R.string.record_audio_permissions),
                    getApplicationContext().getString(R.string.sure));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // The permission request waits until the user confirms the dialog. The dialog cannot
            // be dismissed by touching outside or pressing back.
            dialog.setListener(() -> requestRecordAudio());
            dialog.show();
        } else {
            requestRecordAudio();
        }
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // Same reload behaviour as tapping the empty layout, applied to the empty-load view over
        // the content frame.
        return EmptyLoad.startBuilder().setContext(fl_content_fm)
                .setConfig(new Callback2.CallbackConfig() {
                    @Override
                    public void onReload(View context) {
                        mEmptyLayout.setErrorType(2);
                        onClickEmptyLayout();
                    }
                })
                .build();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The adapter is kept typed so this page can use its extra methods: header access and
        // refreshCurrentListPlayStatus.
        mAudioFMAdapter = new AudioFMAdapter(this);
        mAudioFMAdapter.setOnMoreClickListener(this);
        return mAudioFMAdapter;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A pull-to-refresh counts as a full reload, just like initData.
        happenResetPageData = true;
        mPresenter.getAudioList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Asks for the next page of the last channel. mPage is the paging counter kept by the base
        // class.
        mPresenter.getAudioListMore(mPage);
    }


    @Override
    public void onBookItemClick(AudioItem audioItem) {
        // Fast repeated taps are ignored here and in every other click handler.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (audioItem != null) {
            BookDetailActivity.launchSelf(AudioFMActivity.this, audioItem.getId());
        }
    }


    @Override
    public void onDailyRecommendItemClick(AudioItem audioItem) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // When no service is bound, or the last track has completed, the service is rebound and
        // playback waits 500 ms for the connection. Otherwise it plays at once.
        if (MusicPlayerController.service == null || MusicPlayerController.isCompleted()) {
            //服务未连接时重新绑定一次，延迟500毫秒执行播放
            bindMusicService();
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    performItemPlayAction(audioItem);
                }
            }, 500);
        } else {
            performItemPlayAction(audioItem);
        }
    }

    @Override
    public void onMoreRecommendItemClick(AudioItem audioItem) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (MusicPlayerController.service == null || MusicPlayerController.isCompleted()) {
            //服务未连接时重新绑定一次，延迟500毫秒执行播放
            bindMusicService();
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    performItemPlayAction(audioItem);
                }
            }, 500);
        } else {
            performItemPlayAction(audioItem);
        }
    }

    @Override
    public void onInformationItemClick(AudioItem audioItem) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Unlike the other two item handlers, this path always waits 500 ms before playing, even
        // when the service is already connected.
        if (MusicPlayerController.service == null || MusicPlayerController.isCompleted()) {
            //服务未连接时重新绑定一次
            bindMusicService();
        }
        //延迟500毫秒执行播放
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                performItemPlayAction(audioItem);
            }
        }, 500);

    }

    /**
     * 音频栏目内容指定条目播放
     *
     * @param audioItem 音频实体
     */
    private void performItemPlayAction(AudioItem audioItem) {
        if (audioItem == null) {
            return;
        }
        long channelId = audioItem.getChannelId();
        // The whole channel list becomes the play queue, so the player can move on to neighbouring
        // items.
        List<AudioItem> autoList = getAutoListByChannelId(channelId);
        int playIndex = 0;
        if (autoList != null && !autoList.isEmpty()) {
            // indexOf returns -1 when the item is not in the channel list, and that value is
            // passed on as is. For a null or empty list the index stays 0.
            playIndex = autoList.indexOf(audioItem);
        }
        // The queue id combines PAGE_NAME and the channel id, so each channel on this page gets
        // its own queue. The last argument is false only for the first play after a load.
        MusicPlayerController.playAudioList(autoList, Constants.generatePlayQueueId(true, PAGE_NAME, channelId), playIndex, true, !happenResetPageData);
        happenResetPageData = false;
    }

    /**
     * 根据更多播放接口数据,获得对应列表
     */
    private List<AudioItem> getAutoListByChannelId(long id) {
        // Returns the list of the first channel in mAudioIndex whose id matches, or null when
        // nothing matches or no index has loaded. Items of the paged last channel can also be
        // found this way, because handleAudioIndexMore appends to that same list object.
        List<AudioItem> autoListByChannelId = null;
        if (mAudioIndex != null) {
            List<AudioChannelItem> channelItems = mAudioIndex.getChannelList();
            if (channelItems != null && !channelItems.isEmpty()) {
                for (AudioChannelItem channelItem : channelItems) {
                    if (channelItem.getId() == id) {
                        autoListByChannelId = channelItem.getList();
                        break;
                    }
                }
            }
        }
        return autoListByChannelId;
    }

    @SuppressLint("CheckResult")
    private void requestRecordAudio() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        rxPermissions
                .request(PermissionUtils2.getRecordAudioPermissions(MainApplication.application))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // The first-request flag is cleared whether or not the permission was
                        // granted. The service is bound in both cases; a refusal only adds a
                        // toast.
                        SpUtils.putBoolean(getApplicationContext(), "FIRST_RECORD_AUDIO_AUTHORITY", false);
                        bindMusicService();
                        if (!granted) {
                            //用户拒绝录音权限
                            HToast.show(MainApplication.getInstance().getString(R.string.deny_record_permission));
                        }
                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports an "elapse" event when leaving and a "view" event in onResume.
        StatisticTracker.getInstance().reportFm("elapse", "0");
        if (fmHeaderView != null) {
            fmHeaderView.stopCarousel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticTracker.getInstance().reportFm("view", "0");
        // The carousel restarts one second after resuming, and only if a header has been built.
        fl_content_fm.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fmHeaderView != null) {
                    fmHeaderView.startCarousel();
                }
            }
        }, 1000);
    }

    private void initServiceData() {

    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        initServiceData();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * 解除绑定播放service
     */
    private void unBindMusicService() {
        if (mToken != null) {
            MusicPlayerController.unbindFromService(mToken);
            // Cleared so a second finish call does not unbind the same binding again.
            mToken = null;
        }
    }

    @Override
    public void finish() {
        // The service is unbound before super.finish, while the activity is still alive.
        unBindMusicService();
        //移除当前页面缓存
        AudioListCache.getInstance().removeCachesContaining(PAGE_NAME);
        // Pause is called only when a floating view manager exists, its view is not expanded, and
        // isPlaying reports false.
        if (FloatingViewManager.getInstance() != null && !FloatingViewManager.getInstance().isExpanded() && !MusicPlayerController.isPlaying()) {
            MusicPlayerController.pause();
        }
        super.finish();
    }


    @Override
    public void getAudioIndex(AudioIndex audioIndex) {
        // Any successful index response hides the empty layout, even one with no channels.
        mEmptyLayout.setVisibility(View.GONE);
        mAudioIndex = audioIndex;
        mCarouselData = audioIndex.getCarouselList();
        // The header is rebuilt before the channel check, so carousel data updates even when the
        // channel list is empty.
        initCarouselBar(mCarouselData, audioIndex.getAiCarousel());
        List<AudioItem> audioItems = new ArrayList<>();
        if (audioIndex.getChannelList() != null && !audioIndex.getChannelList().isEmpty()) {
            // The last channel decides paging. If that entry is null, lastChannelItemType and
            // lastChannelId keep their values from the previous load.
            AudioChannelItem lastChannelItem = audioIndex.getChannelList().get(audioIndex.getChannelList().size() - 1);
            if (null != lastChannelItem) {
                lastChannelItemType = lastChannelItem.getInsideType();
                lastChannelId = lastChannelItem.getId();
            }
            //清空最后一条的更多列表数据
            listMoreAudios.clear();
            //最后一个频道类型为5时可加载更多
            if (lastChannelItemType == 5) {
                // Inside type 5 turns on load-more. Any other type marks the list as having no
                // more data.
                noMoreData(false);
                if (null != lastChannelItem && lastChannelItem.getList() != null && !lastChannelItem.getList().isEmpty()) {
                    // listMoreAudios is the last channel's own list object here, not a copy. Items
                    // appended later therefore also land in mAudioIndex, where
                    // getAutoListByChannelId finds them. When that list is null or empty, the
                    // cleared separate list is kept instead.
                    listMoreAudios = lastChannelItem.getList();
                }
            } else {
                noMoreData(true);
            }


            //===========处理列表数据==========
            List<AudioChannelItem> channelList = audioIndex.getChannelList();
            if (channelList != null && !channelList.isEmpty()) {
                for (int i = 0; i < channelList.size(); i++) {
                    AudioChannelItem channelItem = channelList.get(i);
                    if (channelItem != null) {
                        // Example: channel A with inside type 0 and two items, then channel B with
                        // inside type 3 and four books. The rows become title A (title type 5), a1
                        // and a2 (type 5), title B (title type 3), then a single type 3 row
                        // holding all four books: five rows in all.
                        int itemType = channelItem.getInsideType();
                        //标题样式
                        AudioItem titleItem = new AudioItem();
                        titleItem.setId(channelItem.getId());
                        titleItem.setTitle(channelItem.getName());
                        titleItem.setChannelId(channelItem.getId());
                        //一级标题加"更多" 按钮
                        titleItem.setItemType(1001);
                        // Inside type 0 is mapped to 5 for both title and item rows. A title row
                        // built here therefore never has title type 0.
                        titleItem.setTitleType(itemType == 0 ? 5 : itemType);
                        audioItems.add(titleItem);
                        //类型3额外添加一个图书列表
                        if (itemType == 3) {
                            AudioItem item = new AudioItem();
                            item.setItemType(3);
                            item.setBookList(channelItem.getList());
                            audioItems.add(item);
                        } else {
                            if (channelItem.getList() != null && !channelItem.getList().isEmpty()) {
                                for (AudioItem audioItem : channelItem.getList()) {
                                    audioItem.setItemType(itemType == 0 ? 5 : itemType);
                                    // Each item is tagged with its channel id so a click can find
                                    // its channel's play list.
                                    audioItem.setChannelId(channelItem.getId());
                                }
                                audioItems.addAll(channelItem.getList());
                            }
                        }
                    }
                }
            }

            //每次有数据才把data置空
            listAudios = audioItems;
            // The adapter is replaced only when channels exist. An empty channel list leaves the
            // previous rows and load-more state untouched.
            mAudioFMAdapter.replaceData(listAudios);
        }
    }

    @Override
    public void handleAudioIndexMore(List<AudioItem> audioItems) {
        List<AudioItem> moreData = null;
        if (audioItems != null && !audioItems.isEmpty()) {
            // Keeps only the response items that ListUtils.subtract leaves after taking out those
            // already in listMoreAudios. For example, if A and B are held and the response is A,
            // B, C, only C is added. A null or empty response goes straight to the no-more-data
            // toast.
            moreData = net.dravator.mainclient.mvp.tools.ListUtils.subtract(audioItems, listMoreAudios);
        }
        if (moreData != null && !moreData.isEmpty()) {
            for (AudioItem audioItem : moreData) {
                // New rows take the last channel's inside type and id as stored. Unlike
                // getAudioIndex, type 0 is not mapped to 5 here.
                audioItem.setItemType(lastChannelItemType);
                audioItem.setChannelId(lastChannelId);
            }
            mAudioFMAdapter.addData(moreData);
            if (listMoreAudios != null) {
                listMoreAudios.addAll(moreData);
            }
            //新闻列表的所有数据，要放在缓存中
            AudioListCache.getInstance().fillCachedList(Constants.generatePlayQueueId(true, PAGE_NAME, lastChannelId), audioItems);
        } else {
            HToast.show(R.string.no_more_data);
        }
    }

    @Override
    public void onMoreClick(int position) {

        AudioItem audioItem = mAudioFMAdapter.getItem(position);
        // Defaults to 5 when no item is at that position. Type 5 falls to the default branch, so
        // the null item is never dereferenced. Types 1 to 4 open the matching list page with the
        // title row's id and title. Other types do nothing.
        int itemType = 5;
        if (audioItem != null) {
            itemType = audioItem.getTitleType();
        }
        if (itemType != 0) {
            switch (itemType) {
                case 1:
                    AudioMoreListActivity.launchSelf(this, audioItem.getId(), audioItem.getTitle());
                    break;
                case 2:
                    AudioLatestNewsActivity.launchSelf(this, audioItem.getId(), audioItem.getTitle());
                    break;
                case 3:
                    NewKnowledgeTypeListActivity.launchSelf(this, audioItem.getId(), audioItem.getTitle());
                    break;
                case 4:
                    AudioSpecialMoreListActivity.launchSelf(this, audioItem.getId(), audioItem.getTitle());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // An empty adapter shows the empty layout in error type 1, with the message when there is
        // one. Otherwise the rows stay visible and the message is shown as a toast.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorType(1);
                mEmptyLayout.setErrorMessage(message);
            } else {
                mEmptyLayout.setErrorType(1);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }


    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        AudioItem audioItem = mAudioFMAdapter.getItem(position);
        // Title rows (1001) and positions with no item are ignored.
        if (audioItem == null || audioItem.getItemType() == 1001) {
            return;
        }
        // Type 25 opens the special detail page. Any other non-zero type opens the play detail
        // page with its channel's list as the queue. Type 0 does nothing.
        if (audioItem.getType() == 25) {
            AudioSpecialDetailActivity.launchSelf(this, audioItem.getId(), audioItem.getSpecialID());
        } else if (audioItem.getType() != 0) {
            long channelId = audioItem.getChannelId();
            ArrayList<AudioItem> autoList = (ArrayList<AudioItem>) getAutoListByChannelId(channelId);
            int playIndex = 0;
            if (autoList != null) {
                playIndex = autoList.indexOf(audioItem);
            }
            // Uses the same queue id and first-launch flag as performItemPlayAction, so the detail
            // page and direct play share a channel queue.
            AudioPlayDetailActivity.launchSelf(this, autoList, playIndex, Constants.generatePlayQueueId(true, PAGE_NAME, channelId), !happenResetPageData);
            happenResetPageData = false;
        }
    }

    /**
     * 点击轮播图对应的条目
     */
    private void onFmBannerClick(int position) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (null == mCarouselData || mCarouselData.isEmpty()) {
            return;
        }
        // position comes straight from the header's banner callback and indexes mCarouselData, the
        // list given to the header in initCarouselBar.
        AudioItem audioItem = mCarouselData.get(position);
        if (audioItem == null) {
            return;
        }
        carouselSingleQueue.clear();
        carouselSingleQueue.add(audioItem);

        // Type 25 opens the special detail page. Every other type opens the play detail page with
        // a one-item queue whose id is built from the item's own id instead of a channel id.
        int type = audioItem.getType();
        if (type == 24) {
            AudioPlayDetailActivity.launchSelf(this, carouselSingleQueue, 0, Constants.generatePlayQueueId(true, PAGE_NAME, audioItem.getId()));
        } else if (type == 25) {
            //音频电台列表的专题
            AudioSpecialDetailActivity.launchSelf(this, audioItem.getId(), audioItem.getSpecialID());
        } else {
            AudioPlayDetailActivity.launchSelf(this, carouselSingleQueue, 0, Constants.generatePlayQueueId(true, PAGE_NAME, audioItem.getId()));
        }
    }

    /**
     * 初始化轮播图，在听电台首页有顶部
     *
     * @param data 轮播图的数据
     */
    private void initCarouselBar(List<AudioItem> data, List<AiCarouselItem> aiCarouselData) {
        fmHeaderView = null;
        // Reuses the header when the adapter's first header child is already an FmHeaderView.
        // Without this, each refresh would stack another header.
        if (mAudioFMAdapter.getHeaderLayout() != null &&
                mAudioFMAdapter.getHeaderLayout().getChildCount() > 0 &&
                mAdapter.getHeaderLayout().getChildAt(0) instanceof FmHeaderView) {
            fmHeaderView = (FmHeaderView) mAudioFMAdapter.getHeaderLayout().getChildAt(0);
        } else {
            fmHeaderView = new FmHeaderView(this);
            mAudioFMAdapter.addHeaderView(fmHeaderView);
        }
        fmHeaderView.setAudioData(data);
        fmHeaderView.setAiCarouselData(aiCarouselData);

        // Listeners are set on every load, so clicks use the newest carousel and AI data.
        fmHeaderView.setFmBannerItemClick(new FmHeaderView.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(int position) {
                onFmBannerClick(position);
            }
        });
        fmHeaderView.setAiBannerItemClick(new FmHeaderView.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(int position) {
                // Guards against a null or empty AI list. The position is otherwise trusted to be
                // in range.
                if (aiCarouselData != null && aiCarouselData.size() > 0) {
                    onAiAudioBannerClick(aiCarouselData.get(position));
                }
            }
        });
    }

    private void onAiAudioBannerClick(AiCarouselItem item) {
        // The item id is passed for both id arguments.
        AiAudioActivity.launchSelf(this, item.getId(), item.getId(), item.getDesc());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetaChangedEvent(final MetaChangedEvent changedEvent) {
        if (changedEvent == null || changedEvent.getMusic() == null) {
            return;
        }
        Music music = changedEvent.getMusic();
        // Stored so later status events can refresh the playing row without a new meta event.
        currentPlayMusic = music;
        if (mAudioFMAdapter != null && music != null) {
            //根据播放专辑id，实时更新Adapter的播放条目
            mAudioFMAdapter.refreshCurrentListPlayStatus(music.getMusicAlbumId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayStatus(StatusChangedEvent changedEvent) {
        if (changedEvent == null) {
            return;
        }
        if (mAudioFMAdapter != null && currentPlayMusic != null) {
            // When playback has completed, -1L is passed rather than the current album id.
            // Otherwise the stored track's album id marks the playing row again.
            if (MusicPlayerController.isCompleted()) {
                mAudioFMAdapter.refreshCurrentListPlayStatus(-1L);
            } else {
                mAudioFMAdapter.refreshCurrentListPlayStatus(currentPlayMusic.getMusicAlbumId());
            }
        }
    }

}
