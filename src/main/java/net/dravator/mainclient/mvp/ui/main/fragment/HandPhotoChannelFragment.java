/*
 * Home-screen shoot channel: fetches a list of sub-channels, shows them as a horizontal tab strip,
 * and swaps child fragments in a container as tabs are chosen, creating one fragment per channel
 * id and keeping it for reuse. Channels of type 6 also feed a scroll-news banner in the collapsing
 * header, and header offsets and banner updates are broadcast as BooleanEvent2 through EventBus.
 * IndexEvents slide a record button that opens the video recorder. channels, currentIndex and
 * scrollNews are saved with the instance state. onViewStateRestored either rebuilds the tabs and
 * banner from them, or fetches the list after a short delay, which is also how the first load
 * happens.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.blankj.utilcode.util.FragmentUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import page.RefreshablePage;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.NewsCacheUtils;
import net.dravator.mainclient.mvp.model.api.service.HandShootService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNavEntiy;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.event.BooleanEvent2;
import net.dravator.mainclient.mvp.model.event.IndexEvent;
import net.dravator.mainclient.mvp.model.event.NewsListEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent18;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoRecordActivity;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoInnerNewsFragment;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoTopicFragment;
import net.dravator.mainclient.mvp.ui.main.adapter.HandPhotoSubChannelAdapter;
import net.dravator.mainclient.mvp.ui.widget.headview.ChannelHeader;
import net.dravator.mainclient.mvp.ui.widget.subjecttitle.CenterLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-拍频道
 */
public class HandPhotoChannelFragment extends BaseChannelFragment {
    /**
     * Bundle keys read and written by onSaveInstanceState and onViewStateRestored.
     */
    private static final String KEY_CHANNELS = "KEY_CHANNELS";
    private static final String KEY_CURRENT_INDEX = "KEY_CURRENT_INDEX";
    private static final String KEY_FRAGMENTS = "KEY_FRAGMENTS";
    private static final String KEY_SCROLL_NEWS = "KEY_SCROLL_NEWS";
    CenterLayoutManager centerLayoutManager;
    AppBarLayout appBarLayout;
    RCRelativeLayout rcRelativeLayout;
    TextView tvHandphoto;
    ChannelHeader banner_hand_photo;
    /**
     * Slide distance in pixels for the record button; initWidget replaces it with 56dp in pixels,
     * e.g. 168 at a density of 3.
     */
    int dp56 = 178;
    ArrayList<NewsEntity> scrollNews = new ArrayList<>();
    /**
     * Keyed by channel id, so each channel's fragment is built once and afterwards only shown or
     * hidden.
     */
    Map<Long, Fragment> fragments = new HashMap<>();
    /**
     * The fragment on screen; showHideFragment hides it when switching to a cached fragment.
     */
    Fragment currentFragment;
    List<HandShootNavEntiy> channels = new ArrayList<>();
    HandPhotoSubChannelAdapter subChannelAdapter;
    /**
     * Index into channels of the selected tab, kept across state saving.
     */
    int currentIndex = 0;
    private RecyclerView sv;
    /**
     * Main-thread handler whose every pending callback is removed by cancelDelayedTask.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Forward and reverse slides use separate listener instances; both read animate to decide the
     * label.
     */
    private ButtonAnimatorListener forwardListener = new ButtonAnimatorListener();
    private ButtonAnimatorListener reverseListener = new ButtonAnimatorListener();
    /**
     * Set before a slide starts and cleared in onAnimationEnd; IndexEvents that arrive while it is
     * set are dropped.
     */
    private boolean isAnimatorRuning = false;//判断动画是否正在执行

    /**
     * True after a forward slide starts and false after a reverse one; the animator listener uses
     * it to pick the button text.
     */
    private boolean animate = false;


    /**
     * Slides the record button right by dp56; when the slide ends the label becomes ">".
     */
    private void animateBtn() {
        animate = true;
        tvHandphoto.animate()//
                .translationX(dp56)//
                .setListener(forwardListener);

    }

    /**
     * Slides the button back to its start; the long label is set as this slide starts.
     */
    private void animateBtnReverse() {
        animate = false;
        tvHandphoto.animate().translationX(0)//
                .setListener(reverseListener);
    }


    /**
     * Lets the first NewsListEvent be skipped when getScrollNews has already filled the banner.
     */
    boolean isFirstScrollEvent = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hand_photo_channel;
    }


    private void getSubChannel() {
        // Runs the request on the io scheduler and delivers on the main thread, bound to the
        // fragment lifecycle. Only a successful, non-empty list reaches handSubChannelData, so an
        // empty or failed reply leaves the current tabs as they are; errors are only printed.
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(HandShootService.class)
                .getHandPhotoSubChannel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(bindToLifecycle())
                .subscribe(new Observer<BaseResponse<List<HandShootNavEntiy>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<HandShootNavEntiy>> mData) {
                        if (mData.isSuccess() && mData.getData() != null && !mData.getData().isEmpty()) {
                            handSubChannelData(mData);
                        }


                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void handSubChannelData(BaseResponse<List<HandShootNavEntiy>> mData) {
        List<HandShootNavEntiy> list = mData.getData();
        // The list is cleared and refilled in place rather than replaced, so the adapter keeps
        // working on the same object.
        if (channels == null) {
            channels = new ArrayList<>();
        } else {
            channels.clear();
        }
        channels.addAll(list);
        subChannelAdapter.setList(channels);
        // The last entry with isChecked equal to 1 wins, and with none the first tab is used;
        // flags 0,1,1 select index 2.
        int selectposition = 0;
        int size = channels.size();
        for (int i = 0; i < size; i++) {
            HandShootNavEntiy handShootNavEntiy = channels.get(i);
            if (handShootNavEntiy.getIsChecked() == 1) {
                selectposition = i;
            }

            String typeStr = handShootNavEntiy.getType();
            // An empty type becomes -1, which matches neither 5 nor 6.
            int type = TextUtils.isEmpty(typeStr) ? -1 : Integer.parseInt(typeStr);
            if (type == 6) {
                // Each type-6 channel requests banner news; getScrollNews skips the request when
                // the banner already holds items.
                getScrollNews(handShootNavEntiy);

            }
        }
        // The list here is never empty, because onNext only passes non-empty data, so index 0
        // always exists.
        onSubChannelClick(selectposition);
    }

    private void initCoordinateListener() {
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_hand_photo_channel);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Listener state persists between offset callbacks because it lives in this anonymous
            // class.
            int lastOriginTotalScrollRange = 0; //上一个AppBarLayout高度
            float lastOffsetRatio = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int newOffset) {


                int newOriginTotalScrollRange = appBarLayout.getTotalScrollRange();
                if (lastOriginTotalScrollRange != newOriginTotalScrollRange) {
                    lastOriginTotalScrollRange = newOriginTotalScrollRange;
                }
                // The ratio is 0 only when the header is fully expanded; an offset of -120 with a
                // range of 240 gives 0.5. With a range of 0 and offset 0, 0F/0 is NaN, which is
                // not 0, so false is posted.
                float newOffsetRatio = Math.abs(newOffset * 1F) / lastOriginTotalScrollRange;

                // BooleanEvent2 is posted on every offset change, but only while the banner has
                // scroll news: true when fully expanded, false otherwise.
                if (banner_hand_photo.getScrollNewsSize() > 0) {
                    if (newOffsetRatio == 0) {
                        EventBus.getDefault().post(new BooleanEvent2(true));
                    } else {
                        EventBus.getDefault().post(new BooleanEvent2(false));

                    }
                }
                lastOffsetRatio = newOffsetRatio;
            }
        });
    }

    private void onSubChannelClick(int currentIndex) {

        this.currentIndex = currentIndex;
        subChannelAdapter.setSelectedPosition(this.currentIndex);
        // The header count is added because the strip's first row is the empty header view, while
        // currentIndex addresses channels directly.
        sv.smoothScrollToPosition(subChannelAdapter.getHeaderLayoutCount() + this.currentIndex);
        // showHideFragment hides whatever currentFragment still holds, so the field must be
        // reassigned only after the call returns.
        currentFragment = showHideFragment(subChannelAdapter.getItem(this.currentIndex));

        // The record button is hidden for type-6 channels, whose fragment is
        // HandPhotoSubChannelFragment, and shown for all others.
        if (currentFragment instanceof HandPhotoSubChannelFragment) {
            rcRelativeLayout.setVisibility(View.GONE);
        } else {
            rcRelativeLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * On a cache hit, the cached fragment is shown and the current one is hidden. On a miss, the
     * type decides: 6 gives a sub-channel fragment with a NavChildEntity under "entity", 5 gives
     * the topic fragment, and any other value, -1 included, gives the inner news fragment. The new
     * fragment is then cached and added to fl_layout_news.
     */
    private Fragment showHideFragment(HandShootNavEntiy channel) {
        Fragment to = fragments.get(channel.getId());
        if (to != null) {
            FragmentUtils.showHide(to, currentFragment);
            return to;
        }
        String typeStr = channel.getType();
        Fragment newFragment;
        int type = TextUtils.isEmpty(typeStr) ? -1 : Integer.parseInt(typeStr);
        if (type == 6) {
            Bundle bundle = new Bundle();
            // Concatenating with "" turns id, type and tag into strings; a null tag becomes the
            // text "null".
            String id = "" + channel.getId();
            String columnType = "" + channel.getType();
            String name = "" + channel.getTag();
            NavChildEntity navChildEntity = new NavChildEntity();
            navChildEntity.setId(id);
            navChildEntity.setColumnType(columnType);
            navChildEntity.setName(name);
            bundle.putParcelable("entity", navChildEntity);

            HandPhotoSubChannelFragment childChannelFragment = new HandPhotoSubChannelFragment();
            childChannelFragment.setArguments(bundle);
            newFragment = childChannelFragment;

        } else {
            if (type == 5) {
                newFragment = HandPhotoTopicFragment.newInstance(true);
            } else {
                newFragment = HandPhotoInnerNewsFragment.newInstance(type, channel, true);
            }
        }
        // Cached before it is added, so the next selection of the same id takes the cache path.
        fragments.put(channel.getId(), newFragment);
        FragmentUtils.add(getChildFragmentManager(), newFragment, R.id.fl_layout_news);
        return newFragment;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        rcRelativeLayout = (RCRelativeLayout) findViewById(R.id.rl_handphotobutton_container);
        tvHandphoto = (TextView) findViewById(R.id.tv_handphoto);
        banner_hand_photo = (ChannelHeader) findViewById(R.id.banner_hand_photo);

        sv = (RecyclerView) findViewById(R.id.gvTitle);

        centerLayoutManager = new CenterLayoutManager(requireContext());
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sv.setLayoutManager(centerLayoutManager);


        subChannelAdapter = new HandPhotoSubChannelAdapter();


        subChannelAdapter.setList(channels);
        sv.setAdapter(subChannelAdapter);

        // The same empty layout is inflated twice, as header and as footer, padding both ends of
        // the strip.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.view_emety_header_sub_channel, null);
        subChannelAdapter.addHeaderView(headerView, -1, 0);

        View footerView = LayoutInflater.from(mContext).inflate(R.layout.view_emety_header_sub_channel, null);
        subChannelAdapter.addFooterView(footerView, -1, 0);
        // Click positions are passed straight through as channel indices.
        subChannelAdapter.setOnItemClickListener((adapter, view, position) -> {
            onSubChannelClick(position);
        });

        dp56 = ToastUtils2.dp2px(mContext, 56);

        initCoordinateListener();

        tvHandphoto.setOnClickListener(v -> {
            // Taps that FastClickUtil reports as too fast are dropped, so the recorder is not
            // opened twice.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            skipStartRecord();
        });


    }

    @Override
    protected void onChannelPause() {
        super.onChannelPause();
        // Posts one ToggleEvent and drops any pending toggle tasks before the banner videos stop.
        cancelDelayedTask();
        if (banner_hand_photo != null) {
            banner_hand_photo.stopVideos();
        }

    }

    @Override
    protected void onChannelResume() {
        super.onChannelResume();
        if (banner_hand_photo != null) {
            banner_hand_photo.resumeVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandPhotoRefreshEvent(SignalEvent18 signalEvent18) {
        getSubChannel();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandPhotoScroll(NewsListEvent newsListEvent) {
        // Skipped only once, and only if getScrollNews already loaded banner news; later events
        // always update the banner.
        if (isFirstScrollEvent && scrollNews != null && !scrollNews.isEmpty()) {
            isFirstScrollEvent = false;
            return;
        }
        // The banner is hidden for an empty list and shown otherwise, then filled from the event.
        // The header is expanded and BooleanEvent2(true) posted so listeners treat it as fully
        // visible.
        if (banner_hand_photo != null && newsListEvent != null) {
            if (newsListEvent.getNewsList().isEmpty()) {
                banner_hand_photo.setVisibility(View.GONE);
            } else {
                banner_hand_photo.setVisibility(View.VISIBLE);
            }
            banner_hand_photo.setNewsList(newsListEvent.getNewsList(), newsListEvent.isHasMore());
            appBarLayout.setExpanded(true);
            EventBus.getDefault().post(new BooleanEvent2(true));
        }

    }

    /**
     * Loads the channel's first news page from its cached-page URL and shows the scroll part in
     * the banner. scrollNews is replaced so state saving keeps it, an empty scroll part hides the
     * banner, and failures are only printed.
     */
    void getScrollNews(HandShootNavEntiy handShootNavEntiy) {
        if (banner_hand_photo != null && banner_hand_photo.getScrollNewsSize() > 0) {
            return;
        }
        String id = "" + handShootNavEntiy.getId();
        String url = NewsCacheUtils.getChannelFirstPageUrl(id);
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(NewsListService.class)
                .getNewsListJson(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(bindToLifecycle())
                .subscribe(new Observer<BaseResponse<NewsMainEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(BaseResponse<NewsMainEntity> mData) {
                        if (mData.isSuccess() && mData.getData() != null) {
                            NewsMainEntity newsMainEntity = mData.getData();
                            if (newsMainEntity.getDataScroll() != null && !newsMainEntity.getDataScroll().isEmpty()) {
                                if (banner_hand_photo != null) {

                                    banner_hand_photo.setVisibility(View.VISIBLE);
                                    scrollNews = newsMainEntity.getDataScroll();
                                    banner_hand_photo.setNewsList(scrollNews, true);
                                    appBarLayout.setExpanded(true);
                                    EventBus.getDefault().post(new BooleanEvent2(true));
                                }

                            } else {
                                if (banner_hand_photo != null) {
                                    banner_hand_photo.setVisibility(View.GONE);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void skipStartRecord() {
        // Recording is capped between 5000 and 60000 milliseconds, in HD with hardware H.264; the
        // resolution and ratio mode numbers are passed as given.
        AlivcRecordInputParam recordParam
                = new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(60 * 1000)
                .setMinDuration(5 * 1000)
                .setVideoQuality(VideoQuality.HD)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build();
        HandPhotoRecordActivity.startRecord(mContext,
                recordParam, true, AppCacheUtils.getUserId2(mContext) + "", false);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLoginSubscribe(IndexEvent indexEvent) {
        // Index 0 slides the button right and 1 slides it back; other indices, and any event
        // during a running slide, are ignored.
        if (indexEvent != null) {
            if (!isAnimatorRuning) {
                if (indexEvent.getIndex() == 0) {
                    isAnimatorRuning = true;
                    animateBtn();

                } else if (indexEvent.getIndex() == 1) {
                    isAnimatorRuning = true;
                    animateBtnReverse();
                }
            }
        }

    }

    @Override
    public void onRefreshPage() {
        // A refreshable child refreshes itself. A non-refreshable child leads to a refetch only
        // when no channels are loaded, and with no child at all the list is always fetched.
        if (currentFragment != null && currentFragment instanceof RefreshablePage) {
            RefreshablePage refreshablePage = (RefreshablePage) currentFragment;
            refreshablePage.onRefreshPage();
        } else if (currentFragment != null) {
            if (channels == null || channels.isEmpty()) {
                getSubChannel();
            }
        } else {
            getSubChannel();
        }
        // The delay is in milliseconds, so this ToggleEvent follows almost at once.
        scheduleDelayedTask(2);
    }

    public void cancelDelayedTask() {
        // Posts a ToggleEvent straight away, then removes every callback still queued on the
        // handler, including ones from scheduleDelayedTask.
        EventBus.getDefault().post(new ToggleEvent());
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Queues one ToggleEvent on the main thread after delayMillis milliseconds.
     */
    public void scheduleDelayedTask(long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ToggleEvent());
            }
        }, delayMillis);
    }


    /**
     * A reverse slide sets the long label as it starts, a forward slide sets ">" as it ends, and
     * the end of either clears isAnimatorRuning.
     */
    public class ButtonAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            if (!animate) {
                tvHandphoto.setText("我要拍");
            }

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (animate) {
                tvHandphoto.setText(">");
            }
            isAnimatorRuning = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every assignment to channels in this class gives an ArrayList or null, so the cast
        // holds; the entries themselves must be Serializable.
        outState.putSerializable(KEY_CHANNELS, (ArrayList) channels);
        outState.putInt(KEY_CURRENT_INDEX, currentIndex);
        outState.putSerializable(KEY_SCROLL_NEWS, scrollNews);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A restored instance has an empty map, so child fragments the manager brought back
            // are removed; otherwise showHideFragment's fresh fragments would sit beside ones the
            // map does not know.
            channels = (ArrayList<HandShootNavEntiy>) savedInstanceState.getSerializable(KEY_CHANNELS);
            currentIndex = savedInstanceState.getInt(KEY_CURRENT_INDEX);
            scrollNews = (ArrayList<NewsEntity>) savedInstanceState.getSerializable(KEY_SCROLL_NEWS);
            if (fragments.isEmpty()) {
                FragmentUtils.removeAll(getChildFragmentManager());
            }
        }
        // Also runs on first creation with no state, when scrollNews is empty, so the banner
        // starts hidden.
        if (scrollNews != null && !scrollNews.isEmpty()) {
            if (banner_hand_photo != null) {

                banner_hand_photo.setVisibility(View.VISIBLE);
                banner_hand_photo.setNewsList(scrollNews, true);
                banner_hand_photo.resumeVideo();
                appBarLayout.setExpanded(true);
                EventBus.getDefault().post(new BooleanEvent2(true));
            }
        } else {
            if (banner_hand_photo != null) {
                banner_hand_photo.setVisibility(View.GONE);
            }
        }

        // Restored channels rebuild the strip and reselect the saved index. Otherwise the list is
        // fetched after 100 milliseconds, posted through appBarLayout.
        if (channels != null && !channels.isEmpty()) {
            subChannelAdapter.setList(channels);
            onSubChannelClick(currentIndex);
        } else {
            appBarLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSubChannel();
                }
            }, 100);
        }

    }
}
