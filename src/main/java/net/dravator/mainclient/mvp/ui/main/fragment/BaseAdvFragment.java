/*
 * Manages the advertising a channel list fragment shows: one floating image pinned to the
 * bottom-right of the root layout, list ads and carousel ads spliced into the news list by index.
 * loadAd pulls all three kinds from ChannelAdCacheUtils; setAdvData and initAdv build the floating
 * view, and AdvHandler collapses it to a half-hidden state 5 seconds after it appears.
 * loadListDataForShow runs removeDuplicate, which fills the shared resultList, and then
 * insertListAdData adds ads to that same list. The flags advShowing, isFullyShown, removeFloatAd
 * and isYouthMe together decide whether a tap opens the ad, whether a hide may run and whether a
 * new ad is built.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.BasePresenter2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.XHConstant;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.ChannelAdCacheUtils;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.event.NewsEvent;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.youth.fragment.YouthNewsListFragment;

/**
 * Subclass checks with instanceof decide which ad kinds load: list ads only for the four named
 * subclasses, carousel ads synchronously for every class except InformationFragment, and no
 * automatic load for YouthNewsListFragment.
 */
public abstract class BaseAdvFragment<P extends BasePresenter2> extends BaseChannelRecyclerFragment<P> {
    /**
     * 延时收起浮标广告
     */
    private static class AdvHandler extends Handler {
        /**
         * Weak reference, so a delayed message still in the queue does not keep a destroyed
         * fragment reachable; once the fragment has been collected the message does nothing.
         */
        WeakReference<BaseAdvFragment<?>> fragmentReference;

        public AdvHandler(BaseAdvFragment<?> baseAdvFragment) {
            fragmentReference = new WeakReference<>(baseAdvFragment);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentReference.get() != null) {
                fragmentReference.get().hideAdvView();
            }
        }

    }

    /**
     * The slide comes from rewriting advView's rightMargin on every frame, which moves the view
     * itself rather than only its drawn image. Hide goes from 0 to -advWidth and show goes back
     * from -advWidth to 0.
     */
    class AdvSlideAnimation extends TranslateAnimation {
        boolean isHideAnim = false;

        public AdvSlideAnimation(boolean isHideAnim) {
            this(mContext, null);
            this.isHideAnim = isHideAnim;
        }

        public AdvSlideAnimation(Context context, AttributeSet attrs) {
            super(mContext, attrs);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if (isHideAnim) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) advView.getLayoutParams();
                lp.rightMargin = (int) (-advWidth * interpolatedTime);
                advView.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) advView.getLayoutParams();
                lp.rightMargin = (int) (-advWidth * (1.0f - interpolatedTime));
                advView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Keys are target indices in the final list, and TreeMap iteration is ascending, which
     * insertListAdData relies on.
     */
    protected TreeMap<Integer, NewsEntity> listAdMap;

    protected TreeMap<Integer, NewsEntity> carouselAdMap;
    private RelativeLayout rlMain;
    private View advView;
    /**
     * True while the ad is out or sliding out, false from the start of a hide; it guards both
     * animations against running twice.
     */
    private boolean advShowing = true;
    private ImageView ivAdvImg, ivAdvClose;
    private final int Duration = 500;
    private final int delay = 1000 * 5;
    private int advWidth = 0;
    /**
     * Taps open the ad only while this is true; it turns false as a hide starts and true only when
     * a show animation ends.
     */
    private boolean isFullyShown = true;
    private AdvHandler advHandler;
    protected boolean removeFloatAd = false;
    /**
     * Shared dedupe state: removeDuplicate and removeRecommendDuplicate rebuild resultList from
     * linkedHashSet, and insertListAdData and removeTopNewsOld then change resultList in place.
     */
    List<NewsEntity> resultList = new ArrayList<>();
    LinkedHashSet<NewsEntity> linkedHashSet = new LinkedHashSet<>();
    protected boolean isYouthMe = false;

    /**
     * 头图视频全屏时 浮标广告移到顶部，否则放回底部
     *
     * @param isFullScreen 是否全屏
     */
    protected void changeHandPhotoFloatAd(boolean isFullScreen) {

        // New params start with rightMargin 0, so any offset left by a slide animation is dropped
        // whenever the ad is moved.
        if (advView != null) {
            if (isFullScreen) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.topMargin = SizeUtils.dp2px(150);
                advView.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.bottomMargin = ToastUtils2.dp2px(mContext, 70);
                advView.setLayoutParams(lp);
            }
        }

    }

    /**
     * Handler entry point; in youth mode the ad is kept as it is and never collapses.
     */
    protected void hideAdvView() {
        if (isYouthMe) {
            return;
        }
        hideAdvView(Duration);
    }

    /**
     * @param Duration 容器隐藏显示时间
     */
    protected void hideAdvView(int Duration) {
        // Clearing advShowing before the animation makes later delayed messages return here at
        // once.
        if (!advShowing) {
            return;
        }
        if (advView == null) {
            return;
        }
        advShowing = false;
        isFullyShown = false;
        try {
            AdvSlideAnimation ta = null;
            ta = new AdvSlideAnimation(true);
            ta.setRepeatCount(0);
            ta.setDuration(Duration);
            ta.setFillAfter(true);
            advView.setAnimation(ta);
            advView.startAnimation(ta);
            ta.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    advView.clearAnimation();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Youth mode makes setAdvData ignore new ads and hideAdvView() do nothing until show() clears
     * the flag.
     */
    protected void hind() {
        isYouthMe = true;
        View view = advView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * YouthNewsListFragment skips the automatic load here.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        if (!(this instanceof YouthNewsListFragment))
            loadAdData();
    }

    /**
     * 插入列表广告
     */
    protected List<NewsEntity> insertListAdData() {
        // Works on resultList, not on an argument, so removeDuplicate must run first to fill it.
        if (listAdMap == null || listAdMap.size() == 0)
            return resultList;
        // Ascending keys mean each key is an index in the final list: with 10 items and ads at 3
        // and 7, the first ad lands at 3 and the second at 7, counted after the first was added. A
        // key greater than the current size is not inserted, but the exposure report below still
        // runs for it.
        for (Integer position : listAdMap.keySet()) {
            NewsEntity adEntity = listAdMap.get(position);
            // Uses NewsEntity equality; on the first ad already present the loop stops, and later
            // keys are neither inserted nor reported.
            if (resultList.contains(adEntity)) {
                break;
            }
            if (TextUtils.isEmpty(adEntity.getShareurl())) {
                adEntity.setShareurl(XHConstant.getAppDownloadUrl());
            }
            if (position < resultList.size()) {
                resultList.add(position, adEntity);
            } else if (position == resultList.size()) {
                resultList.add(adEntity);
            }

            StatisticTracker.getInstance().reportAd("expose", String.valueOf(adEntity.getAdvId()));
        }
        return resultList;
    }

    /**
     * 将滚动广告数据插入list
     */
    protected ArrayList<NewsEntity> insertScrollAdData(ArrayList<NewsEntity> list) {
        // Changes and returns the caller's list, so the caller sees the ads in its own list too.
        if (list == null)
            list = new ArrayList<>();
        if (carouselAdMap != null && carouselAdMap.size() > 0) {
            for (Integer position : carouselAdMap.keySet()) {
                NewsEntity adEntity = carouselAdMap.get(position);
                // Unlike list ads, a negative key is moved to the front and a key past the end is
                // appended, so every carousel ad gets placed.
                if (position < 0) {
                    position = 0;
                }
                if (position < list.size()) {
                    list.add(position, adEntity);
                } else if (position >= list.size()) {
                    list.add(adEntity);
                }
                StatisticTracker.getInstance().reportAd("expose", String.valueOf(adEntity.getAdvId()));
            }
        }

        return list;
    }

    protected boolean isYouth() {
        return this instanceof YouthNewsListFragment;
    }
    /**
     * 加载广告
     */
    public void loadAd(String channelId) {
        // Nothing loads without a channel entity, even though a channelId is passed in.
        if (channelNavBean == null)
            return;
        NewsEntity listFloatAds = ChannelAdCacheUtils.getNewsAd(mContext, channelId);
        setAdvData(listFloatAds);
        // InformationFragment fills carouselAdMap asynchronously through loadCarouselAd instead.
        if (!(this instanceof InformationFragment)) {
            carouselAdMap = ChannelAdCacheUtils.getCarouselAds(channelId);
        }
        if (this instanceof NewsHomeFragment || this instanceof TradeNewsFragment || this instanceof ShortVideoFragment || this instanceof InformationFragment) {
            listAdMap = ChannelAdCacheUtils.getChannelAds(channelId);
        }
    }

    public void loadAdData() {
        if (channelNavBean == null)
            return;
        loadAd(channelNavBean.getId());
    }

    /**
     * Clears the old carousel ads first. The callback passed to loadChannelAds reads the cache
     * again and then calls the onLoadCarouselAdEnd hook, which subclasses override.
     */
    public void loadCarouselAd(String channelId) {
        if (this instanceof InformationFragment) {
            if (carouselAdMap != null) carouselAdMap.clear();
            ChannelAdCacheUtils.loadChannelAds(MainApplication.getInstance(), channelId, this, () -> {
                carouselAdMap = ChannelAdCacheUtils.getCarouselAds(channelId);
                onLoadCarouselAdEnd();
            });
        }
    }

    /**
     * For the four ad-bearing subclasses the deduped list is replaced by resultList with ads
     * inserted; other classes show the deduped list as it is.
     */
    protected void loadListDataForShow(List<NewsEntity> list, boolean isRefresh) {
        if (mAdapter != null) {
            List<NewsEntity> dataList = removeDuplicate(list, isRefresh);
            if (this instanceof NewsHomeFragment || this instanceof TradeNewsFragment || this instanceof ShortVideoFragment || this instanceof InformationFragment) {
                dataList = insertListAdData();
            }
            mAdapter.setList(dataList);
        }
    }

    /* *
     * 在获取广告 插入列表位置后 到改方法进行用户相关操作
     */
    public void onLoadCarouselAdEnd() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the 5-second collapse timer after the fragment returns, paired with its removal
        // in onStop.
        if (advShowing && advHandler != null)
            advHandler.sendEmptyMessageDelayed(0, delay);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (advHandler != null)
            advHandler.removeMessages(0);
    }

    /**
     * 去除重复数据
     *
     * @param isAdd true:刷新  false:加载更多
     */
    protected List<NewsEntity> removeDuplicate(List<NewsEntity> list, boolean isAdd) {
        // If anything below throws, the caller gets the input list back unchanged.
        List<NewsEntity> NewsEntityResultList = list;
        try {
            // Refresh resets the set, while load-more keeps adding to it: refresh [A,B], then
            // load-more [B,C], gives resultList [A,B,C] in first-seen order.
            if (isAdd) {
                linkedHashSet.clear();
                resultList.clear();

                linkedHashSet.addAll(list);
                resultList.addAll(linkedHashSet);
            } else {
                linkedHashSet.addAll(list);
                resultList.clear();
                resultList.addAll(linkedHashSet);
            }
            // Every non-null item of this one channel is flagged with setVideoColumn(true).
            if (this.channelNavBean != null && "480".equals(this.channelNavBean.getId())) {
                for (NewsEntity newsEntity : resultList) {
                    if (newsEntity != null) {
                        newsEntity.setVideoColumn(true);
                    }
                }
            }
            NewsEntityResultList = resultList;
        } catch (Exception e) {

        }
        return NewsEntityResultList;

    }

    /**
     * New items come first and older ones follow: resultList [A,B] plus list [C,A] gives [C,A,B].
     * linkedHashSet keeps both lists for later load-more calls.
     */
    protected List<NewsEntity> removeRecommendDuplicate(List<NewsEntity> list) {
        List<NewsEntity> NewsEntityResultList = list;
        try {
            linkedHashSet.clear();
            linkedHashSet.addAll(list);
            linkedHashSet.addAll(resultList);

            resultList.clear();
            resultList.addAll(linkedHashSet);
            NewsEntityResultList = resultList;
        } catch (Exception e) {

        }
        return NewsEntityResultList;
    }

    /**
     * Drops items whose recommendTop equals 1 from resultList, using the iterator so removal
     * during the loop does not throw.
     */
    protected void removeTopNewsOld() {
        Iterator<NewsEntity> it = resultList.iterator();
        while (it.hasNext()) {
            NewsEntity newsEntity = it.next();
            if (newsEntity != null && newsEntity.getRecommendTop() == 1) {
                it.remove();
            }
        }
    }


    /**
     * Only the first element is used; a null or empty list removes the current floating ad.
     */
    protected void setAdvData(ArrayList<NewsEntity> list) {
        if (list != null && list.size() > 0) {
            setAdvData(list.get(0));
        } else {
            removeAdv();
        }
    }

    /**
     * Once the user has closed the ad, or youth mode is on, calls return early and leave the
     * current view untouched.
     */
    protected void setAdvData(NewsEntity entity) {
        if (removeFloatAd) {
            return;
        }
        if (isYouthMe) {
            return;
        }

        // Detaches the previous view before a new one is built, so at most one floating ad is
        // attached.
        if (advView != null) {
            removeAdv();
        }

        // A null entity leaves the ad removed, which is how callers clear it.
        if (entity == null) {
            return;
        }

        initAdv(entity);
        // The expose report runs even when initAdv returned early without attaching a view.
        net.dravator.statistic.StatisticTracker.getInstance().reportAdExpose(entity.getAdvId(), "list_floating");
        if (isYouth()) {
            StatisticTracker.getInstance().reportYouthFloat("expose", "0");
        } else {
            StatisticTracker.getInstance().reportAd("expose", entity.getAdvId());
            StatisticTracker.getInstance().reportHomeFloat("expose", entity.getAdvId());
        }
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    /**
     * A closed ad (removeFloatAd) stays hidden.
     */
    protected void show() {
        isYouthMe = false;
        if (advView != null && !removeFloatAd)
            advView.setVisibility(View.VISIBLE);
    }

    /**
     * isFullyShown turns true only when the animation ends, so taps during the slide-in do not
     * open the ad.
     */
    protected void showAdvView() {
        if (advShowing || advView == null) {
            return;
        }
        advShowing = true;
        try {
            AdvSlideAnimation ta = null;
            ta = new AdvSlideAnimation(false);
            ta.setRepeatCount(0);
            ta.setDuration(Duration);
            ta.setFillAfter(true);
            advView.setAnimation(ta);
            advView.startAnimation(ta);
            ta.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isFullyShown = true;
                    advView.clearAnimation();

                }
            });
        } catch (Exception e) {
        }
    }

    protected void showEmptyList() {
        if (mAdapter != null) {
            mAdapter.setList(new ArrayList<>());
        }
    }

    /**
     * Wraps a link and image URL into a one-item list for setAdvData; initAdv then drops it if the
     * link is empty.
     */
    protected void showYouthAdv(String link, String imgUrl) {
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setImglist(new ArrayList<>(Collections.singletonList(imgUrl)));
        newsEntity.setLinkurl(link);
        setAdvData(new ArrayList<NewsEntity>(Collections.singletonList(newsEntity)));
    }

    /**
     * Youth ads need a non-empty link; other ads need a channel entity.
     */
    private void initAdv(NewsEntity entity) {
        if (isYouth()) {
            if (StringUtils.isEmpty(entity.getLinkurl())) {
                return;
            }
        } else {
            if (channelNavBean == null) {
                return;
            }
        }

        advShowing = true;
        isFullyShown = true;
        // A new handler replaces any earlier one; removeAdv already cleared the earlier handler's
        // pending message.
        advHandler = new AdvHandler(this);
        // The view is attached only when the root is a RelativeLayout, because RelativeLayout
        // rules position it. Otherwise ivAdvImg and ivAdvClose keep earlier values or stay null.
        if (mRootView != null && mRootView instanceof RelativeLayout) {
            rlMain = (RelativeLayout) mRootView;
            advView = LayoutInflater.from(mContext).inflate(
                    R.layout.list_adv_layout, null);
            ivAdvClose = (ImageView) advView.findViewById(R.id.ivAdvClose);
            ivAdvImg = (ImageView) advView.findViewById(R.id.ivAdvImg);
            ivAdvImg.setImageResource(R.mipmap.default_error);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.bottomMargin = ToastUtils2.dp2px(mContext, 70);
            rlMain.addView(advView, lp);
        }


        if (ivAdvImg != null) {
            ivAdvImg.setOnClickListener(view -> {
                // A tap on a collapsed or moving ad only slides it back, and a second tap opens
                // it.
                if (isFullyShown) {
                    if (isYouth()) {
                        NewsWebPageBuilder.with(requireContext()).setUrl(entity.getLinkurl()).setShowTitleBar(true).setShareUrl(entity.getLinkurl()).setShowShare(false).setShowClose(true).build().start();
                        StatisticTracker.getInstance().reportYouthFloat("click", "0");
                    } else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NewsEvent(entity));
                        if (entity != null) {
                            ParamsBuilder.getInstance()
                                    .addParam("adv_id", entity.getAdvId() + "")
                                    .addParam("adv_url", entity.getLinkurl())
                                    .addParam("page_name", entity.getTopic())
                                    .addFlag("click_floatadver");
                            net.dravator.statistic.StatisticTracker.getInstance().reportAdClick(entity.getAdvId(), "list_floating");
                            StatisticTracker.getInstance().reportAd("click", entity.getAdvId() + "");
                            StatisticTracker.getInstance().reportHomeFloat("click", entity.getAdvId() + "");
                        }

                    }
                }
                // Every tap resets the timer: pending hides are cancelled, showAdvView does
                // nothing if the ad is already showing, and the ad collapses again 5 seconds after
                // the last tap.
                AdvHandler advHandler1 = advHandler;
                advHandler1.removeMessages(0);
                showAdvView();
                advHandler1.sendEmptyMessageDelayed(0, delay);
            });
            if (entity.getImglist() != null && entity.getImglist().size() > 0) {
                ImageLoader
                        .with(mContext)
                        .load(entity.getImglist().get(0)).setRadius(0)
                        .placeholder(R.drawable.bg_common_default_small_4_3).into(ivAdvImg);
            }
        }

        if (ivAdvClose != null) {
            ivAdvClose.setOnClickListener(view -> {
                // Closing sets removeFloatAd, so later setAdvData calls return early while it is
                // true.
                removeFloatAd = true;
                advHandler.removeMessages(0);
                rlMain.removeView(advView);
                rlMain.requestLayout();
                advView.setVisibility(View.GONE);
            });
        }


        // Half of what ToastUtils2.dp2px returns for 120, so a hide slides half the view off the
        // right edge. If that call returns 240, advWidth is 120, and halfway through a hide
        // rightMargin is -60.
        advWidth = ToastUtils2.dp2px(mContext, 120) / 2;
        // Starts the first collapse countdown of 5000 ms.
        advHandler.sendEmptyMessageDelayed(0, delay);
    }

    /* *
     * 移除浮标广告
     */
    private void removeAdv() {
        // Cancels the pending collapse before detaching, so no hide runs on a view that has been
        // removed.
        if (advHandler != null) {
            advHandler.removeMessages(0);
        }

        if (rlMain != null) {
            rlMain.removeView(advView);
            rlMain.requestLayout();
        }
        if (advView != null) {
            advView.setVisibility(View.GONE);
        }
    }
    /**
     * Loads the ads for a channel id given by the caller instead of the fragment's own; the
     * fragment must still have a channel entity.
     */
    public void loadAdData(String channelId){
        loadAd(channelId);
    }
}
