/*
 * Shows a paged list of news for one quick-report entry passed in the launching intent, and can
 * hand the audio-capable items to the music player as one queue. initWidget relies on the report
 * info that initBundle read from the intent, then sets up the status bar, the back and play-all
 * buttons, a date title and a scroll listener, and requests the current page. handleNewsList and
 * showMessage are the view callbacks that update the list and the empty layout. Loaded pages build
 * up in a shared insertion-ordered set, so later pages drop items already shown; a refresh resets
 * it. Play-all converts the adapter data, rebinds the player service and starts the queue after a
 * delay, and onDestroy releases the binding.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.news.DaggerGlobalQuickReportComponent;
import net.dravator.mainclient.di.module.news.GlobalQuickReportModule;
import net.dravator.mainclient.mvp.contract.news.GlobalQuickReportContract;
import net.dravator.mainclient.mvp.model.entity.news.GlobalQuickReportInfo;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.presenter.news.GlobalQuickReportPresenter;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewManager;
import net.dravator.mainclient.mvp.tools.music.entity.Constants;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.GlobalQuickReportAdapter;
import net.dravator.mainclient.mvp.ui.voice.activity.AiAudioActivity;

/**
 * Registered with the router under this path so other screens can open it by path; it implements
 * ServiceConnection so it can be passed as the callback when binding the player service.
 */
@Route(path = "/news/GlobalQuickReportActivity")
public class GlobalQuickReportActivity extends HBaseRecyclerViewActivity<GlobalQuickReportPresenter>
        implements GlobalQuickReportContract.View, ServiceConnection {

    /**
     * Stays null when the intent has no such extra; then no page is requested, no title is set and
     * play-all starts nothing.
     */
    GlobalQuickReportInfo globalQuickReportInfo;
    @BindView(R.id.ll_title_bar)
    ConstraintLayout llTitleBar;
    @BindView(R.id.ib_back)
    ImageButton ivBack;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.fl_content)
    View fl_content;
    @BindView(R.id.iv_play_all)
    View iv_play_all;

    private int totalScrolledY = 0;
    private final int MAX_SCROLL_THRESHOLD = SizeUtils.dp2px(56);
    /**
     * Assigned in getRecyclerAdapter; playAll checks it for null, but handleNewsList and
     * showMessage use it directly, so they must only run after the adapter exists.
     */
    private BaseNewsListAdapter mAdapter;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_global_quick_report;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_title_fm;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // The reload action matches a tap on the empty layout in initEmptyLayout: set error type
        // 2, then call onClickEmptyLayout.
        return EmptyLoad.startBuilder().setContext(fl_content).setConfig(new Callback2.CallbackConfig() {
            @Override
            public void onReload(View view) {
                mEmptyLayout.setErrorType(2);
                onClickEmptyLayout();
            }
        }).build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The cast on the next line holds because the field was just given a
        // GlobalQuickReportAdapter.
        mAdapter = new GlobalQuickReportAdapter(this);
        ((GlobalQuickReportAdapter) mAdapter).setShowInGlobalQuickReport(true);
        return mAdapter;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The parcelable is read only when the extra exists; the base initBundle result still
        // decides the return value.
        if (getIntent() != null && getIntent().hasExtra("EXTRA_KEY_GLOBAL_QUICK_REPORT_INFO")) {
            globalQuickReportInfo = getIntent().getParcelableExtra("EXTRA_KEY_GLOBAL_QUICK_REPORT_INFO");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initEmptyLayout() {
        mEmptyLayout = findViewById(R.id.error_empty_layout_fm);
        mEmptyLayout.setDrawableNetErr(R.mipmap.ic_tip_network_fail);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEmptyLayout.setErrorType(2);
                onClickEmptyLayout();
            }
        });
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initEmptyLayout();

        // The base title bar is hidden and the layout's own llTitleBar takes its place, padded so
        // it sits below the transparent status bar.
        mTitleBar.setVisibility(View.GONE);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, true);
        StatusBarUtils.setStatusBarPadding(this, llTitleBar);

        // Load-more stays on while pull-to-refresh is turned off below, so further pages come
        // through onLoadMore.
        mRefreshLayout.setEnableLoadMore(true);
        ivBack.setOnClickListener(v -> {
            finish();
        });
        iv_play_all.setOnClickListener(v -> playAll());

        if (globalQuickReportInfo != null) {
            // The title shows the report timestamp as a date with Chinese year, month and day
            // markers.
            String date = TimeUtils.millis2String(globalQuickReportInfo.getNewsTimestamp(), "yyyy年MM月dd日");
            ivTitle.setText(date);
        }

        mRefreshLayout.setEnableRefresh(false);

        // When a fling starts settling and the last scroll delta was over 30 pixels toward the end
        // of the list, the floating view is hidden; for example a last dy of 45 hides it, while 20
        // or -45 leaves it; idle and dragging change nothing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private final int scrollThreshold = 30;
            private int lastDy;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (lastDy > scrollThreshold) {
                            FloatingViewManager.getInstance().hide();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the latest per-frame delta is kept, not a running total.
                lastDy = dy;
            }
        });

        // The first page is requested only after the views and listeners are in place.
        loadData();
    }

    private void initServiceData() {
    }

    private void share() {
    }

    /**
     * Token of the current player service binding; null while nothing is bound.
     */
    private MusicPlayerController.ServiceBinding mToken;

    private void bindMusicService() {
        // Replaces mToken with the new binding and then releases the one it replaces.
        mToken = MusicPlayerController.rebindToService(this, this, mToken);
    }

    private void unBindMusicService() {
        // The null check and reset make repeated calls harmless, since only the first one unbinds.
        if (mToken != null) {
            MusicPlayerController.unbindFromService(mToken);
            mToken = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        initServiceData();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }

    /**
     * Returns an empty list for null input and skips non-NewsEntity items, items of type 882, and
     * items with neither an audio URL nor a summary URI. Each kept item gets special id 1001, the
     * same value used in getPlayQueueId, and an id parsed by getLongID.
     */
    private List<AudioItem> transformModel(List<MultiItemEntity> newsList) {
        if (newsList == null) {
            return new ArrayList<>();
        }
        List<AudioItem> audioItems = new ArrayList<>();
        for (MultiItemEntity model : newsList) {
            if (model instanceof NewsEntity) {
                NewsEntity newsItem = (NewsEntity) model;
                if (model.getItemType() == 882) {
                    continue;
                }
                if (TextUtils.isEmpty(newsItem.getAudioUrl()) && TextUtils.isEmpty(newsItem.getIntelligentSummaryUri())) {
                    continue;
                }

                AudioItem audioItem = new AudioItem();
                audioItem.setSpecialID(1001L);
                audioItem.setAudioUrl(newsItem.getAudioUrl());
                audioItem.setSummaryMusicUrl(newsItem.getIntelligentSummaryUri());
                // getLongID gives 0 when the news id is not a number, and that value becomes both
                // id and audio id.
                long longID = getLongID(newsItem);
                audioItem.setId(longID);
                audioItem.setAudioId(longID);
                audioItem.setAudioTitle(newsItem.getTopic());
                audioItem.setTitle(newsItem.getLongTitle());
                audioItem.setShortTitle(newsItem.getTopicShort());
                audioItem.setTTSContentNewsFull(newsItem.getContent());
                audioItem.setTTSContentNewsSummary(newsItem.getSummary());
                audioItem.setShareUrl(newsItem.getShareurl());
                audioItem.setShareImg(newsItem.getShareImage());
                // Every item goes in with TTS mode off and the global-report flag on.
                audioItem.setTTSMode(false);
                audioItem.setGlobalReport(true);
                audioItem.setListImgs(newsItem.getImglist());

                audioItems.add(audioItem);
            }
        }
        return audioItems;
    }

    private String getPlayQueueId() {
        // The queue id combines the AiAudioActivity simple name with the 1001 special id set on
        // each AudioItem.
        final String playQueueId = Constants.generatePlayQueueId(true, AiAudioActivity.class.getSimpleName(), 1001L);
        return playQueueId;
    }

    private void playAll() {
        // mAdapter is still null if this runs before getRecyclerAdapter.
        if (mAdapter == null) {
            return;
        }
        List<AudioItem> audioItems = transformModel(mAdapter.getData());
        // With nothing playable the service is not bound at all.
        if (audioItems == null || audioItems.size() == 0) {
            return;
        }
        bindMusicService();
        // give the music service time to bind before starting playback
        mRecyclerView.postDelayed(()->{
            // The current page number is stored on the report info before it goes to the player
            // together with the list, starting at index 0.
            if (globalQuickReportInfo != null) {
                globalQuickReportInfo.setPageNum(mPage);
                MusicPlayerController.playAudioList(audioItems, getPlayQueueId(), 0, false, false, false, true, globalQuickReportInfo);
            }
        }, 500);

    }

    private void loadData() {

        // Without report info no request is made and the list keeps its content.
        if (globalQuickReportInfo != null) {
            mPresenter.getNewsList(globalQuickReportInfo, mPage);
        }

    }

    @Override
    public void handleNewsList(List<NewsEntity> newsList, boolean noMoreData) {
        mEmptyLayout.dismiss();
        // An empty response clears the list and shows error type 5 only on refresh; on load-more
        // the items already shown stay.
        if (newsList == null || newsList.isEmpty()) {
            if (isRefresh) {
                mAdapter.setList(new ArrayList<>());
                mEmptyLayout.setErrorType(5);
            }
        } else {
            // setList receives the whole accumulated list from removeDuplicate, so it replaces the
            // adapter content with all pages so far, not only the new one.
            List<NewsEntity> list = removeDuplicate(newsList, isRefresh);
            mAdapter.setList(list);

        }
        // With no items at all, the end of data is reported regardless of noMoreData.
        if (mAdapter.getData().isEmpty()){
            noMoreData(false);
        }else {
            noMoreData(noMoreData);
        }

    }

    /**
     * resultList and seenNews keep their state across calls. The set decides duplicates by
     * NewsEntity equality and keeps first-seen order, so page 1 [A, B] then page 2 [B, C] gives
     * [A, B, C].
     */
    List<NewsEntity> resultList = new ArrayList<>();
    LinkedHashSet<NewsEntity> seenNews = new LinkedHashSet<>();

    /**
     * A refresh empties both collections before adding the new list; otherwise the new items are
     * appended to the set and resultList is rebuilt from it. The resultList field itself is
     * returned.
     */
    protected List<NewsEntity> removeDuplicate(List<NewsEntity> list, boolean isRefresh) {
        try {

            if (isRefresh) {
                seenNews.clear();
                resultList.clear();
                seenNews.addAll(list);
                resultList.addAll(seenNews);
            } else {
                seenNews.addAll(list);
                resultList.clear();
                resultList.addAll(seenNews);
            }
            list = resultList;
        } catch (Exception e) {
        }


        return list;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module holding this view, then
        // injects the activity's members, which include the presenter that loadData calls.
        DaggerGlobalQuickReportComponent.builder()
                .setComponent(appComponent)
                .setModule(new GlobalQuickReportModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        // With an empty list the message appears in the empty layout as error type 1, keeping the
        // default text when it is empty. Otherwise the empty layout is hidden and a toast shows
        // the message, or the network_not_geili string when it is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message))
                mEmptyLayout.setErrorMessage(message);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fast repeated taps are ignored, so one burst of taps opens the news only once.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // The cast assumes every item in this adapter is a NewsEntity.
        NewsEntity newsItem = (NewsEntity) adapter.getItem(position);
        NewsLinkRouter.openNews(this, newsItem);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both this and onLoadMore call the base handler first and then request data for the
        // current mPage.
        super.onRefresh(refreshLayout);
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the player service binding that playAll may have made.
        unBindMusicService();
    }

    private long getLongID(NewsEntity item) {
        long id = 0;
        try {
            // A null or non-numeric id throws NumberFormatException, which is caught and printed,
            // leaving 0.
            id = Long.parseLong(item.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }
}
