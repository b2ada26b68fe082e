/*
 * Shows one audio column: a collapsing header with cover, title, summary, update time, listener
 * count and a subscribe toggle, above a paged list of audio items that the presenter loads and the
 * music player plays. initBundle reads the column id, initWidget wires the bars, header, scroll
 * listeners, play buttons and the music-service binding, and initData asks the presenter for the
 * detail and the first page, which come back through handleAudioDetail and handleAudioList.
 * EventBus events update the highlighted row and the subscribe state. The happenResetPageData flag
 * is set whenever the rows change and cleared once a play or detail launch has used it; asc is
 * kept across paging, refresh and download.
 */
package net.dravator.mainclient.mvp.ui.voice.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;
import com.dravator.luck.picture.lib.tools.ClickUtils;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.di.component.voice.AudioSpecialDetailComponentImpl;
import net.dravator.mainclient.di.module.voice.VoiceContentDetailModule;
import net.dravator.mainclient.mvp.contract.voice.VoiceContentDetailContract;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.event.TimestampEvent;
import net.dravator.mainclient.mvp.presenter.voice.VoiceContentDetailPresenter;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewManager;
import net.dravator.mainclient.mvp.tools.music.entity.Constants;
import net.dravator.mainclient.mvp.tools.music.entity.MetaChangedEvent;
import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.entity.StatusChangedEvent;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.screenadapter.ScreenAdapter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.string.NumberFormatter;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.book.help.BookImageHelper;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.voice.adapter.VoicePlayAdapter;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 描述： 栏目详情页，支持收藏，分享，集锦排序，列表播放，下载
 */
@Route(path = "/voice/AudioSpecialDetailActivity")
public class AudioSpecialDetailActivity extends HBaseRecyclerViewActivity<VoiceContentDetailPresenter>
    implements VoiceContentDetailContract.View,
    OnItemClickListener, View.OnClickListener, ServiceConnection {

    /**
     * Bundle key for the column id; launchSelf writes it and initBundle reads it.
     */
    public static final String BUNDLE_KEY_CONTENT_ID = "BUNDLE_KEY_CONTENT_ID";
    /**
     * Bundle key for the related topic id; handleAudioDetail may later replace that value with the
     * subscribe column's id.
     */
    public static final String BUNDLE_KEY_REL_ID = "BUNDLE_KEY_REL_ID";
    /**
     * Header inflated in addHeadView; it and the four views below stay null until then, which is
     * why setDataCount checks for null.
     */
    View listHeadView;
    LinearLayout llVoicePlayAll;
    TextView tvVoicePlayListCount;
    ImageView ivVoiceListOrder;
    ImageView ivVoiceResourceDownload;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.view_title_shade_black)
    View viewTitleShadeBlack;
    @BindView(R.id.iv_title_blur_bg)
    ImageView ivTitleBlurBg;
    @BindView(R.id.iv_top_blur_bg)
    ImageView ivTopBlurBg;
    @BindView(R.id.iv_bar_back)
    ImageView ivPageBack;
    @BindView(R.id.iv_bar_share)
    ImageView ivBarShare;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_attention)
    TextView tvTitleAttention;
    @BindView(R.id.title_bar_small)
    Toolbar mToolbar;
    @BindView(R.id.iv_voice_cover)
    ImageView ivVoiceCover;
    @BindView(R.id.tv_voice_title)
    TextView tvVoiceTitle;
    @BindView(R.id.tv_voice_summary)
    TextView tvVoiceSummary;
    @BindView(R.id.tv_voice_update_time)
    TextView tvVoiceUpdateTime;
    @BindView(R.id.tv_listener_count)
    TextView tvListenerCount;
    @BindView(R.id.tv_voice_add_attention)
    TextView tvVoiceAddAttention;
    @BindView(R.id.rl_top_container)
    RelativeLayout rlTopContainer;
    @BindView(R.id.rl_title_container)
    RelativeLayout rlTitleContainer;

    /**
     * Created in getRecyclerAdapter and used for every row operation, play-status highlight and
     * play list in this activity.
     */
    private VoicePlayAdapter mVoicePlayAdapter;
    /**
     * Null until handleAudioDetail gets data, so subscribe and share clicks do nothing before the
     * detail arrives.
     */
    private AudioDetailData mAudioDetailData;
    /**
     * Column id from the bundle, or parsed from the "id" string; used for every presenter request,
     * the play queue id and the download page.
     */
    private long mContentId;
    private long relId;//页面跳转专题id

    private Music mCurrentMusic;

    /**
     * Last track from MetaChangedEvent; updatePlayStatus does nothing while it is null.
     */
    private Music currentPlayMusic;

    /**
     * Set whenever list rows are replaced or appended and once in initData; its negation goes to
     * the player and the play detail page, and it is cleared after each play-button click or row
     * click.
     */
    private boolean happenResetPageData;

    /**
     * Service binding token; rebindToService gets the previous token and returns the new one, and
     * unBindMusicService releases it.
     */
    private MusicPlayerController.ServiceBinding mToken;
    private boolean asc;//false降序，true升序
    /**
     * Subscribe state, set from the detail, from attention results and from TimestampEvent;
     * updateAttentionState renders it on both buttons.
     */
    private boolean attention;

    /**
     * Built on the first share and reused; it receives forwarded activity results and is dismissed
     * in onStop.
     */
    private ShareBoardDialog shareBoardDialog;

    /**
     * Inflates the list header, highlights the playing row when an AudioItem is playing, and
     * routes header and toolbar clicks to onClick.
     */
    private void addHeadView() {
        listHeadView = LayoutInflater.from(this)
            .inflate(R.layout.layout_audio_special_head, null, false);
        mVoicePlayAdapter.addHeaderView(listHeadView);
        if (MusicPlayerController.isPlaying() && MusicPlayerController.getCurrentMusic() instanceof AudioItem) {
            long currentPlayPid = ((AudioItem) MusicPlayerController.getCurrentMusic()).getId();
            mVoicePlayAdapter.refreshCurrentListPlayStatus(currentPlayPid);
        }
        llVoicePlayAll = listHeadView.findViewById(R.id.ll_voice_play_all);
        tvVoicePlayListCount = listHeadView.findViewById(R.id.tv_voice_play_list_count);
        ivVoiceListOrder = listHeadView.findViewById(R.id.iv_voice_list_order);
        ivVoiceResourceDownload = listHeadView.findViewById(R.id.iv_voice_download);
        // Kept hidden until handleAudioList reports a total above zero.
        tvVoicePlayListCount.setVisibility(View.GONE);
        llVoicePlayAll.setOnClickListener(this);
        ivVoiceListOrder.setOnClickListener(this);
        ivVoiceResourceDownload.setOnClickListener(this);
        ivPageBack.setOnClickListener(this);
        tvTitleAttention.setOnClickListener(this);
        tvVoiceAddAttention.setOnClickListener(this);
        // All seven listeners are this activity, so onClick tells them apart by view id.
        ivBarShare.setOnClickListener(this);
    }

    private void bindMusicService() {
        // Called from initWidget, playAll and the play-button path; each call replaces the token
        // with the one returned.
        mToken = MusicPlayerController.rebindToService(this, this, mToken);
    }

    //根据滚动比例调整标题栏背景透明度，并切换标题栏控件的显示
    private void initAppBarLayout() {
        tvBarTitle.setVisibility(View.GONE);
        tvTitleAttention.setVisibility(View.GONE);
        ivBarShare.setVisibility(View.VISIBLE);

        // totalRange and previousRatio live in the listener so they carry over between offset
        // callbacks.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int totalRange = 0;
            float previousRatio;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (totalRange != totalScrollRange) {
                    totalRange = totalScrollRange;
                }

                //float 0 - 1
                float scrollRatio = Math.abs(verticalOffset * 1.0f) / totalRange;
                float titleBgAlpha = scrollRatio * 2;
                titleBgAlpha = titleBgAlpha >= 1 ? 1 : titleBgAlpha;
                float titleShadeBlackAlpha = scrollRatio * 0.4f;
                titleShadeBlackAlpha = titleShadeBlackAlpha >= 0.2f ? 0.2f : titleShadeBlackAlpha;

                ivTitleBlurBg.setAlpha(titleBgAlpha);
                viewTitleShadeBlack.setAlpha(titleShadeBlackAlpha);

                // Visibility changes only when the ratio crosses 0.5 between two callbacks, so
                // past halfway the compact title and subscribe button replace the share icon, and
                // scrolling back swaps them again.
                if (previousRatio < 0.5 && scrollRatio >= 0.5) {
                    tvBarTitle.setVisibility(View.VISIBLE);
                    tvTitleAttention.setVisibility(View.VISIBLE);
                    ivBarShare.setVisibility(View.GONE);
                } else if (previousRatio >= 0.5 && scrollRatio < 0.5) {
                    tvBarTitle.setVisibility(View.GONE);
                    tvTitleAttention.setVisibility(View.GONE);
                    ivBarShare.setVisibility(View.VISIBLE);
                }
                previousRatio = scrollRatio;
            }
        });
    }

    private void initRecyclerView() {
        // Hides the floating view when a fling starts after a scroll step of more than 30 pixels
        // toward later items; dy is positive in that direction.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private final int threshold = 30;
            private int lastDy;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the most recent step is kept, so one large final step before settling
                // triggers the hide.
                lastDy = dy;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (lastDy > threshold) {
                            FloatingViewManager.getInstance().hide();
                        }
                        break;
                }
            }
        });
    }


    private void initServiceData() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_voice_content_detail;
    }

    /**
     * Half-size rows divider in the divider colour, drawn after the last row as well.
     */
    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
            .drawable(R.color.divider_color).sizeResId(R.dimen.size_0_5)
            .showLastDivider().build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mVoicePlayAdapter = new VoicePlayAdapter();
        return mVoicePlayAdapter;
    }

    /**
     * 按667的设计尺寸适配资源
     */
    @Override
    public Resources getResources() {
        // Every resource lookup here, including the plus drawable in updateAttentionState, goes
        // through this adapted Resources.
        return ScreenAdapter.adapt(super.getResources(), 667);
    }


    /**
     * all is the requested state, since onClick sends the opposite of the current one. On success
     * attention becomes all, the UI is redrawn and a subscribe or unsubscribe toast shows; on
     * failure the state stays and msg is shown only when non-empty. Example: attention false,
     * request true, success gives attention true and the subscribe toast.
     */
    @Override
    public void handleAttentionResult(boolean all, boolean success, String msg) {
        if (!all) {
            if (success) {
                attention = false;
                updateAttentionState();
            }
        } else {
            if (success) {
                attention = true;
                updateAttentionState();
            }
        }
        if (success) {
            HToast.show(getString(all ? R.string.subscribe_success : R.string.cancle_subscribe_success));
        } else {
            if (!TextUtils.isEmpty(msg)) {
                HToast.show(msg);
            }
        }
    }

    @Override
    public void handleAudioDetail(AudioDetailData detailData) {
        // A null detail leaves the page and attention state as they were.
        if (detailData == null) {
            return;
        }
        mAudioDetailData = detailData;
        if (mAudioDetailData.getSubscribeColumn() != null) {
            attention = mAudioDetailData.getSubscribeColumn().getSubscribed() == 1;
            // The subscribe column's id replaces relId from the bundle, so later share and
            // tracking use it.
            relId = mAudioDetailData.getSubscribeColumn().getColumnid();

            // Reports a view under relId, or under the column id when relId is 0.
            StatisticTracker.getInstance().reportTopic("view", (relId == 0 ? ("" + mContentId) : ("" + relId)));
        }

        // The same cover fills both blur backgrounds once the drawable is ready, and separately
        // loads into the cover image with its own placeholder.
        BookImageHelper.loadDrawable(this, detailData.getCover(), R.drawable.bg_common_default_16_9, new BookImageHelper.DrawableCallback() {
            @Override
            public void onDrawableReady(Drawable drawable) {
                ivTopBlurBg.setImageDrawable(drawable);
                ivTitleBlurBg.setImageDrawable(drawable);
            }
        });
        ImageLoader.with(this).placeholder(R.drawable.bg_blog_card_default_1_1)
            .setFitMode(1)
            .load(detailData.getCover())
            .into(ivVoiceCover);
        tvBarTitle.setText(detailData.getTitle());
        tvVoiceTitle.setText(detailData.getTitle());
        tvVoiceSummary.setText(detailData.getSummary());
        if (!TextUtils.isEmpty(detailData.getLastUpdateTime())) {
            // Shown only when the server gives a time, as that time followed by the update suffix.
            tvVoiceUpdateTime.setText(String.format("%s更新", detailData.getLastUpdateTime()));
        }
        tvListenerCount.setText(NumberFormatter.format(detailData.getClickCount()));
        updateAttentionState();
    }

    @Override
    public void handleAudioList(List<AudioItem> audioItem, int count) {
        mEmptyLoad.showSuccess();
        setDataCount(count);
        if (isRefresh) {
            // An empty refresh clears the rows and shows the empty state; an empty load-more keeps
            // the rows and the flag and only shows the no-more-data toast.
            if (audioItem == null || audioItem.isEmpty()) {
                happenResetPageData = true;
                mVoicePlayAdapter.replaceData(new ArrayList<>());
                mEmptyLoad.showDataEmpty();
            } else {
                happenResetPageData = true;
                mVoicePlayAdapter.replaceData(audioItem);
            }
        } else {
            if (audioItem != null && !audioItem.isEmpty()) {
                happenResetPageData = true;
                mVoicePlayAdapter.addData(audioItem);
            } else {
                HToast.show(getString(R.string.no_more_data));
            }
        }
    }

    /**
     * Plays every loaded row from the first one under this column's queue id, 500 ms after asking
     * for the service binding; the list is taken before the delay.
     */
    private void playAll() {
        if (mVoicePlayAdapter == null) {
            return;
        }

        final List<AudioItem> playList = mVoicePlayAdapter.getData();
        MusicPlayerController.getMusicList();

        bindMusicService();
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                MusicPlayerController.playAudioList(playList, getPlayQueueId(), 0, false);
            }
        }, 500);
    }

    private void resetOrder() {
        // The icon always reflects the new order. The reload starts again at page 1 as a refresh,
        // so the rows in the new order replace the old ones.
        asc = !asc;
        ivVoiceListOrder.setImageResource(asc ? R.mipmap.inverted_order : R.mipmap.book_detail_invert_order);
        super.onRefresh(mRefreshLayout);
        mPresenter.getAudioSpecialPage(mContentId, mPage, asc);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            mContentId = bundle.getLong(BUNDLE_KEY_CONTENT_ID);
            relId = bundle.getLong(BUNDLE_KEY_REL_ID);
            if (mContentId <= 0) {
                String theme_id = bundle.getString("id");
                if (!TextUtils.isEmpty(theme_id)) {
                    try {
                        mContentId = Long.valueOf(theme_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        happenResetPageData = true;
        mPresenter.getAudioDetail(mContentId);
        mPresenter.getAudioSpecialPage(mContentId, mPage, asc);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarPadding(this, mToolbar);
        initAppBarLayout();
        initRecyclerView();
        addHeadView();
        bindMusicService();
        mVoicePlayAdapter.setSpecialId(mContentId);

        mVoicePlayAdapter.addChildClickViewIds(R.id.iv_play);
        // Play button: fast taps are ignored. Tapping the row the adapter marks as playing, while
        // the player's list equals the shown rows, stops playback; otherwise it plays from this
        // row, right away if the service exists and playback is not completed, else after a rebind
        // and a 500 ms delay.
        mVoicePlayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_play:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    final ArrayList<AudioItem> playList = (ArrayList<AudioItem>) mVoicePlayAdapter.getData();
                    if (playList != null && !playList.isEmpty()) {
                        AudioItem audioItem = playList.get(position);
                        long currentPlayMusicId = mVoicePlayAdapter.getCurrentPlayId();
                        if (currentPlayMusicId == audioItem.getId() && MusicPlayerController.getMusicList().equals(mVoicePlayAdapter.getData())) {
                            MusicPlayerController.stop();
                            mVoicePlayAdapter.refreshCurrentListPlayStatus(currentPlayMusicId);
                        } else if (MusicPlayerController.service != null && !MusicPlayerController.isCompleted()) {
                            MusicPlayerController.playAudioList(playList, getPlayQueueId(), position, false, !happenResetPageData, false);
                        } else {
                            bindMusicService();
                            // Read now, as the flag is cleared below before the delayed play runs.
                            final boolean notReset = !happenResetPageData;
                            mToolbar.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MusicPlayerController.playAudioList(playList, getPlayQueueId(), position, false, notReset, false);
                                }
                            }, 500);
                        }
                    }
                    // Runs after every play-button tap that passed the fast-click check, so the
                    // next play reports the list as unchanged until rows change again.
                    happenResetPageData = false;
                    break;
            }
        });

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (shareBoardDialog != null) {
            shareBoardDialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_voice_play_all:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                playAll();
                break;
            case R.id.iv_voice_list_order:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                resetOrder();
                break;
            case R.id.iv_voice_download:
                // The download page gets the column id and the current sort order.
                AudioDownloadActivity.launchSelf(this, mContentId, asc);
                break;
            case R.id.iv_bar_back:
                RouteNavigator.closeActivity(this);
                break;
            case R.id.tv_bar_attention:
            case R.id.tv_voice_add_attention:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (mAudioDetailData != null) {
                    // Asks for the opposite of the current state; the reply arrives in
                    // handleAttentionResult.
                    mPresenter.attentionColumn(mAudioDetailData.getId(), !attention);
                }
                break;
            case R.id.iv_bar_share:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                performShare();
                break;
            default:
                break;
        }
    }

    private void performShare() {
        // Does nothing before the detail is loaded; the share targets picked on the first build
        // stay for later shares.
        if (mAudioDetailData == null) {
            return;
        }
        if (shareBoardDialog == null) {
            shareBoardDialog = new ShareBoardDialog.Builder(this)
                .withNeedShareWeiXin(true)
                .withNeedShareCircle(true)
                .withNeedShareQQ(false)
                .withNeedShareZone(true)
                .withNeedShareWeiBo(false)
                .withNeedCopyLink(false)
                .setShowSms(false)
                .build();
        }
        NewsDetailEntity detailEntity = new NewsDetailEntity();
        // Both id fields take relId, not the column id, so a relId of 0 is sent as "0".
        detailEntity.setId("" + relId);
        detailEntity.setRelid("" + relId);
        detailEntity.setTopic(mAudioDetailData.getShareTitle());
        detailEntity.setShareImage(mAudioDetailData.getCover());
        detailEntity.setShareurl(mAudioDetailData.getShareUrl());
        detailEntity.setSummary(mAudioDetailData.getSummary());
        detailEntity.setNewstype(ArticleEnums.ArticleType.THEME_AUDIO.getCode());

        shareBoardDialog.setDetailEntity(detailEntity);
        shareBoardDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the music-service binding held in mToken.
        unBindMusicService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessge(TimestampEvent e) {
        if (e != null) {
            attention = AppCacheUtils.getSubscribeStatus("" + e.getTimestamp()) == 1;
            updateAttentionState();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mVoicePlayAdapter == null) {
            return;
        }
        AudioPlayDetailActivity.launchSelf(this, (ArrayList<AudioItem>) mVoicePlayAdapter.getData(), position, getPlayQueueId(), !happenResetPageData, mContentId);
        happenResetPageData = false;
    }

    /**
     * 订阅或者取消订阅状态
     */
    private void updateAttentionState() {
        // Both the toolbar and header buttons change together; setCompoundDrawables draws only
        // with bounds set, so the plus icon is sized to its minimum width and height first.
        Drawable plusDrawable = getResources().getDrawable(R.drawable.ic_plus_small);
        plusDrawable.setBounds(0, 0, plusDrawable.getMinimumWidth(), plusDrawable.getMinimumHeight());
        if (attention) {
            tvTitleAttention.setText(R.string.voice_special_already_attention);
            tvVoiceAddAttention.setText(R.string.voice_special_already_attention);
            tvTitleAttention.setCompoundDrawables(null, null, null, null);
            tvVoiceAddAttention.setCompoundDrawables(null, null, null, null);
        } else {
            tvTitleAttention.setText(R.string.voice_special_add_attention);
            tvVoiceAddAttention.setText(R.string.voice_special_add_attention);
            tvTitleAttention.setCompoundDrawables(plusDrawable, null, null, null);
            tvVoiceAddAttention.setCompoundDrawables(plusDrawable, null, null, null);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getAudioSpecialPage(mContentId, mPage, asc);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetaChangedEvent(MetaChangedEvent event) {
        if (event != null && event.getMusic() != null) {
            currentPlayMusic = event.getMusic();
            if (mVoicePlayAdapter != null && currentPlayMusic != null) {
                mVoicePlayAdapter.refreshCurrentListPlayStatus(currentPlayMusic.getMusicAlbumId());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports elapsed time only for a positive relId, so a page known only by column id
        // reports none.
        if (relId > 0)
            StatisticTracker.getInstance().reportTopic("elapse", (relId == 0 ? ("" + mContentId) : ("" + relId)));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getAudioDetail(mContentId);
        mPresenter.getAudioSpecialPage(mContentId, mPage, asc);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a view on each resume when relId is positive, in addition to the one sent when
        // the detail loads.
        if (relId > 0)
            StatisticTracker.getInstance().reportTopic("view", (relId == 0 ? ("" + mContentId) : ("" + relId)));
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        initServiceData();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (shareBoardDialog != null) {
            shareBoardDialog.dismiss();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the contract view and injects the presenter.
        AudioSpecialDetailComponentImpl.builder().setAppComponent(appComponent).setAudioSpecialDetailModule(new VoiceContentDetailModule(this)).build().inject(this);
    }

    @SuppressLint("SetTextI18n")
    private void setDataCount(int dataCount) {
        if (tvVoicePlayListCount == null) {
            return;
        }

        if (dataCount > 0) {
            tvVoicePlayListCount.setVisibility(View.VISIBLE);
            tvVoicePlayListCount.setText("共" + dataCount + "集");
        } else {
            tvVoicePlayListCount.setVisibility(View.GONE);
        }
    }

    /**
     * 以栏目id生成播放列表id
     */
    private String getPlayQueueId() {
        // The same column always yields the same queue id, which playAll, the play button and the
        // play detail page all pass.
        return Constants.generatePlayQueueId(true, AudioSpecialDetailActivity.class.getSimpleName(), mContentId);
    }

    @Override
    public void showMessage(String message) {
        // The no-network state replaces only an empty list; rows already shown stay visible.
        if (mVoicePlayAdapter.getData().isEmpty()) {
            if (!TextUtils.isEmpty(message)) {
                mEmptyLoad.showNoNetWork(message);
            } else {
                mEmptyLoad.showNoNetWork();
            }
        }
    }

    @Override
    public void showNoData(String message) {
    }

    private void unBindMusicService() {
        // The token is nulled after unbinding, so a second call does nothing.
        if (mToken != null) {
            MusicPlayerController.unbindFromService(mToken);
            mToken = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayStatus(StatusChangedEvent event) {
        if (event == null) {
            return;
        }

        if (mVoicePlayAdapter != null && currentPlayMusic != null) {
            if (MusicPlayerController.isCompleted()) {
                mVoicePlayAdapter.refreshCurrentListPlayStatus(-1);
            } else {
                mVoicePlayAdapter.refreshCurrentListPlayStatus(currentPlayMusic.getMusicAlbumId());
            }
        }
    }

    /**
     * 启动栏目详情页
     */
    public static void launchSelf(Context context, long contentId, long relId) {
        // A null context is ignored; both ids go into the bundle for the route path this class is
        // registered under.
        if (context == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_CONTENT_ID, contentId);
        bundle.putLong(BUNDLE_KEY_REL_ID, relId);
        RouteNavigator.navigateTo(context, "/voice/AudioSpecialDetailActivity", bundle);
    }


}
