/*
 * Shows a full-screen pager of splash ads, moves to the next ad when each one's stay time runs
 * out, and shows a skip countdown for the sum of all stay times. Arguments are read in onCreate
 * and the views are built in onCreateView. From there, a chain of Handler messages advances the
 * pages and a 100 ms Timer drives the countdown label. An ad click comes from a tap, an upward
 * swipe, a shake or the adapter, and is latched so only one is handled until the fragment resumes.
 * onPause pauses both timers and onResume resumes them, and the host learns of finish, skip, click
 * and resume through PictureSplashEvent.
 */
package net.dravator.mainclient.mvp.ui.splash;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.TrackManager;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.device.ScreenUtils2;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.statistic.StatisticTracker;

import timber.log.Timber;

public class PictureSplashFragment extends Fragment implements ViewPager.OnPageChangeListener, BootBannerPagerAdapter.BannerItemListener, View.OnClickListener {
    public static final int JUMP_MODE_DEFAULT_CLICK = 0;
    public static final int JUMP_MODE_SWIPE_UP = 2;
    public static final int JUMP_MODE_SHAKE = 1;
    /**
     * Set from the "LoadDetailType" argument, and chooses whether the hint icon, the upward-swipe
     * gesture and the accelerometer listener are active.
     */
    public int CURRENT_JUMP_MODE = JUMP_MODE_DEFAULT_CLICK;

    private static final int MSG_WHAT_ADV_ALL_DISPLAYED = 2001;
    private static final int MSG_WHAT_ADV_DIPLAY_1_SECS = 2006;
    private static final int MSG_WHAT_CHANGE_PAGER = 2007;
    private static final int MSG_WHAT_ADV_DIPLAY_1_SECS_ONEFINISH = 2008;

    // Sensors
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    /**
     * Wall-clock time of the last accepted shake, used to ignore shakes less than 1000 ms apart.
     */
    private long mLastShakeTime = 0;

    // UI
    private UITabViewPager mUiTabViewPager;
    private LinearLayout ll_point_container;
    private RelativeLayout bottomViewLayout;
    private ImageView iv_bottom_small_tag;
    private TextView tv_skip;
    private List<SubQuickAdverEntity> AdvSubs;
    private PictureSplashModeConfig splashModeConfig;

    private float ADV_PARENT_HEIGHT_PERCENT = 0;
    /**
     * Set by onBannerClick and cleared by onResume, resumeTimer and resetClickState. Every trigger
     * path checks it first.
     */
    private boolean isAdClicked = false; // Blocks repeated ad clicks

    // Banner pager
    private BootBannerPagerAdapter bootBannerPagerAdapter = null;
    /**
     * mAdvShow holds the seconds left for the current page, and mTotalAdvShow the seconds left
     * over all pages, both decremented by the tick runnable. mFinalTotalAdvShow keeps the starting
     * total, which the countdown label works from.
     */
    private int mAdvShow = 3, mTotalAdvShow = 0, mFinalTotalAdvShow = 0;
    /**
     * The page index that the tick chain advances and that gesture and shake clicks act on. It is
     * only changed by MSG_WHAT_CHANGE_PAGER.
     */
    private int mBannerPosition = 0;
    /**
     * Index of the clicked ad, or -1 when none. onResume uses it to decide between restoring the
     * page and resuming the timers.
     */
    private int mAdvClickedPos = -1;
    private boolean isFullScreen = false;
    private int countDownViewLocation = 1;

    // Count-down timer
    private Timer mTimeDownTimer;
    /**
     * Milliseconds counted by the countdown in 100 ms steps. It is not reset on pause, so a
     * resumed countdown continues where it stopped.
     */
    private long passTime;
    private boolean isTimerPaused, isTimerStopped;

    /**
     * Converts dp to pixels with rounding, for example 50 dp at density 3 gives 150. When the
     * fragment is detached it assumes a density of 2.
     */
    private int dip2px(float dpValue) {
        if (getActivity() == null || !isAdded()) {
            return (int) (dpValue * 2);
        }
        float scale = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Only for shake or swipe-up mode: adds a 150 dp tall gradient strip holding a mode-specific
     * icon to the bottom of the pager's parent. The RelativeLayout params require that parent to
     * be a RelativeLayout, and any failure is only logged.
     */
    private void injectInteractiveIcon(View rootView) {
        if ((CURRENT_JUMP_MODE != JUMP_MODE_SHAKE && CURRENT_JUMP_MODE != JUMP_MODE_SWIPE_UP) || getActivity() == null) return;

        try {
            ViewGroup parent = (ViewGroup) mUiTabViewPager.getParent();
            FrameLayout hintContainer = new FrameLayout(getActivity());

            // Dark gradient at the bottom behind the hint icon
            GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{ 0x00000000, 0x99000000 });
            hintContainer.setBackground(gradient);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                dip2px(150));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            ImageView hintImage = new ImageView(getActivity());
            hintImage.setAdjustViewBounds(true);
            int iconRes = (CURRENT_JUMP_MODE == JUMP_MODE_SHAKE) 
                ? R.mipmap.ic_splash_shake 
                : R.mipmap.ic_splash_swipe_up;
            hintImage.setImageResource(iconRes);
            hintImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            FrameLayout.LayoutParams flParam = new FrameLayout.LayoutParams(
                (CURRENT_JUMP_MODE == JUMP_MODE_SHAKE) ? dip2px(220) : dip2px(56),
                FrameLayout.LayoutParams.MATCH_PARENT);
            flParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            flParam.bottomMargin = dip2px(30);
            hintContainer.addView(hintImage, flParam);
            parent.addView(hintContainer, layoutParams);
        } catch (Exception e) {
            Timber.e("注入互动图标失败: " + e.getMessage());
        }
    }

    /**
     * Treats a reading as a shake when the acceleration magnitude differs from Earth gravity by
     * more than 5 m/s². For example, (12, 8, 6) gives a magnitude of about 15.6 and a difference
     * of about 5.8, so it triggers.
     */
    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}

        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                double gForce = Math.sqrt(x * x + y * y + z * z);
                double gDelta = Math.abs(gForce - SensorManager.GRAVITY_EARTH);
                if (gDelta > 5.0) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - mLastShakeTime > 1000 && !isAdClicked) {
                        mLastShakeTime = currentTime;
                        triggerInteractiveAdJump();
                    }
                }
            }
        }
    };

    /**
     * Routes gestures and shakes to onBannerClick for mBannerPosition rather than the pager's
     * current item. It does nothing when detached or when the index is outside the ad list.
     */
    private void triggerInteractiveAdJump() {
        if (!isAdded() || getActivity() == null || AdvSubs == null || AdvSubs.size() <= mBannerPosition) return;
        
        SubQuickAdverEntity entity = AdvSubs.get(mBannerPosition);
        onBannerClick(mBannerPosition, entity);
    }

    /**
     * One tick of the per-page timer. It is called once at start and then every second through
     * MSG_WHAT_ADV_DIPLAY_1_SECS. With a stay of 3, ticks at 0, 1 and 2 s count 3 down to 0, and
     * the tick at 3 s either ends on the last page or moves to the next one.
     */
    class AdvTimeBtnRunable implements Runnable {
        public void run() {
            if (mAdvShow > 0) {
                mAdvShow--;
                mTotalAdvShow--;
                handler.sendEmptyMessage(MSG_WHAT_ADV_DIPLAY_1_SECS);
            } else {
                if (mUiTabViewPager.getCurrentItem() == (AdvSubs.size() - 1)) {
                    handler.sendEmptyMessage(MSG_WHAT_ADV_ALL_DISPLAYED);
                } else {
                    // Reads the next page's stay time before MSG_WHAT_CHANGE_PAGER increments
                    // mBannerPosition. The 20 ms delay on the follow-up tick lets the page change
                    // be handled first.
                    mAdvShow = resetBannerShowTime(mBannerPosition + 1);
                    handler.sendEmptyMessage(MSG_WHAT_CHANGE_PAGER);
                    handler.sendEmptyMessageDelayed(MSG_WHAT_ADV_DIPLAY_1_SECS_ONEFINISH, 20L);
                }
            }
        }
    }

    private Runnable mAdvTimeRun = new AdvTimeBtnRunable();

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_ADV_ALL_DISPLAYED:
                    removeMsgs();
                    break;
                case MSG_WHAT_ADV_DIPLAY_1_SECS:
                    handler.postDelayed(mAdvTimeRun, 1000L);
                    break;
                case MSG_WHAT_ADV_DIPLAY_1_SECS_ONEFINISH:
                    handler.post(mAdvTimeRun);
                    break;
                case MSG_WHAT_CHANGE_PAGER:
                    mBannerPosition += 1;
                    if (mBannerPosition < AdvSubs.size()) {
                        mUiTabViewPager.setCurrentItem(mBannerPosition, true);
                    }
                    break;
            }
        }
    };

    private PictureSplashEvent pictureSplashEvent = null;

    public PictureSplashEvent getPictureSplashEvent() { return pictureSplashEvent; }
    public void setPictureSplashEvent(PictureSplashEvent pictureSplashEvent) { this.pictureSplashEvent = pictureSplashEvent; }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initBundleData has already run in onCreate, so the jump mode and ad list are set before
        // initWidget uses them.
        View rootView = inflater.inflate(R.layout.picture_splash_layout, container, false);
        initWidget(rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundleData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWidget(View rootView) {
        ll_point_container = rootView.findViewById(R.id.ll_point_container);
        mUiTabViewPager = rootView.findViewById(R.id.viewPager_banner);
        bottomViewLayout = rootView.findViewById(R.id.rl_xhs_logo);
        iv_bottom_small_tag = rootView.findViewById(R.id.ivFbSubmit);
        tv_skip = rootView.findViewById(R.id.tv_skip);
        
        // Skip button background
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0x4D000000);
        gradientDrawable.setCornerRadius(dip2px(17));
        tv_skip.setBackground(gradientDrawable);
        tv_skip.setOnClickListener(this);

        FontManager.getInstance().applyMediumTypeface(tv_skip);
        // Sizes the bottom logo area first, then attaches the adapter and starts both timers
        // through startBanner, and finally adds the hint icon over the pager.
        reLayXhsLogHeight();
        mUiTabViewPager.setOnPageChangeListener(this);
        // The widget call is named to stop manual paging, so pages are expected to change through
        // the tick chain.
        mUiTabViewPager.setScanScroll(false);
        mUiTabViewPager.setOffscreenPageLimit(2);
        startBanner();

        // Inject interactive hints
        injectInteractiveIcon(rootView);

        // Handle touches for the container
        rootView.setOnTouchListener(new View.OnTouchListener() {
            float startY = 0, startX = 0;
            boolean isActionMoveTriggered = false;
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getRawY();
                        startX = event.getRawX();
                        isActionMoveTriggered = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Once a swipe has fired in this gesture, later moves are ignored and the
                        // ACTION_UP check skips the tap, so one gesture gives at most one click.
                        if (isActionMoveTriggered) return true;
                        float dy = startY - event.getRawY();
                        float dx = Math.abs(startX - event.getRawX());
                        float threshold = dip2px(50);
                        if (CURRENT_JUMP_MODE == JUMP_MODE_SWIPE_UP && dy > threshold && dy > dx) {
                            if (!isAdClicked) {
                                isActionMoveTriggered = true;
                                triggerInteractiveAdJump();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!isActionMoveTriggered && !isAdClicked) {
                            float distanceY = Math.abs(startY - event.getRawY());
                            float distanceX = Math.abs(startX - event.getRawX());
                            if (distanceY <= dip2px(10) && distanceX <= dip2px(10)) {
                                triggerInteractiveAdJump();
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Falls back to a default config when there are no arguments or no config. A null or empty ad
     * list becomes a new empty list, so later code can call size() without a null check.
     */
    private void initBundleData() {
        if (getArguments() != null) {
            if (getArguments().getSerializable("PictureSplashModeConfig") != null) {
                splashModeConfig = (PictureSplashModeConfig) getArguments().getSerializable("PictureSplashModeConfig");
            } else {
                splashModeConfig = new PictureSplashModeConfig();
            }
            CURRENT_JUMP_MODE = getArguments().getInt("LoadDetailType", JUMP_MODE_DEFAULT_CLICK);
        } else {
            splashModeConfig = new PictureSplashModeConfig();
        }
        {
            isFullScreen = splashModeConfig.isFullScreen();
            AdvSubs = (splashModeConfig.getAdvs() == null || splashModeConfig.getAdvs().size() <= 0) ? new ArrayList<>() : splashModeConfig.getAdvs();
            countDownViewLocation = splashModeConfig.getCountDownViewLocation();
            ADV_PARENT_HEIGHT_PERCENT = splashModeConfig.getADV_PARENT_HEIGHT_PERCENT();
        }
    }

    /**
     * Gives the bottom area the part of the screen the ads do not use, minus the navigation bar.
     * For example, a 2400 px screen, a 120 px bar and a percent of 0.85 give (2400 − 120) × 0.15 =
     * 342 px. Percents outside (0, 1) leave the layout unchanged.
     */
    private void reLayXhsLogHeight() {
        if (!isAdded()) return;
        if (ADV_PARENT_HEIGHT_PERCENT <= 0 || ADV_PARENT_HEIGHT_PERCENT >= 1) return;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomViewLayout.getLayoutParams();
        int height = ScreenUtils2.getRealScreenHeight(getActivity());
        int xveluo = ScreenUtils2.getNavigationBarHeight(getActivity());
        float xhsLogoHeightPercent = 1 - ADV_PARENT_HEIGHT_PERCENT;
        float xhsLogoHeight = (height - xveluo) * xhsLogoHeightPercent;
        Timber.i("屏幕高度-虚拟键高度-Logo高度:" + height + "---" + xveluo + "---" + xhsLogoHeight + "--");
        layoutParams.height = (int) xhsLogoHeight;
        bottomViewLayout.setLayoutParams(layoutParams);
        bottomViewLayout.requestLayout();
    }

    /**
     * Stores the config and jump mode under the same keys that initBundleData reads.
     */
    public static PictureSplashFragment newInstance(PictureSplashModeConfig config, int type) {
        PictureSplashFragment fragment = new PictureSplashFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PictureSplashModeConfig", config);
        bundle.putInt("LoadDetailType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clearing mAdvClickedPos makes the next onResume resume the timers instead of restoring the
     * clicked page.
     */
    public void resetClickState() {
        isAdClicked = false;
        mAdvClickedPos = -1;
    }

    @Override
    public void onBannerClick(int position, SubQuickAdverEntity adverEntity) {
        // The isAdClicked latch lets only the first of the tap, swipe, shake and adapter paths
        // through until the flag is cleared. Null entities are ignored.
        if (adverEntity == null || isAdClicked) return;
        isAdClicked = true;
        // Stored so that onResume can return the pager to this page when the host comes back.
        mAdvClickedPos = position;
        if (pictureSplashEvent != null) {
            pictureSplashEvent.handleSplashClick(adverEntity, position);
        }
        ParamsBuilder.getInstance()
                .addParam("adv_id", "" + adverEntity.getMainId())
                .addParam("adv_name", TextUtils.isEmpty(adverEntity.getAdvName()) ? "" : adverEntity.getAdvName())
                .addParam("adv_imageurl", TextUtils.isEmpty(adverEntity.getAdvImageUrl()) ? "" : adverEntity.getAdvImageUrl())
                .addParam("adv_linkurl", TextUtils.isEmpty(adverEntity.getAdvUrl()) ? "" : adverEntity.getAdvUrl())
                .addFlag("click_startadver");
    }

    @Override
    public void onBannerSwipeUp(int position, SubQuickAdverEntity adverEntity) {
        if (!isAdClicked) {
            triggerInteractiveAdJump();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Besides the indicators, it records exposure statistics for each page shown. It assumes
        // the position is within AdvSubs.
        setCurrentIndicator(position);
        if (AdvSubs != null && AdvSubs.size() > 0) {
            SubQuickAdverEntity entity = AdvSubs.get(position);
            ParamsBuilder.getInstance()
                    .addParam("adv_id", "" + entity.getMainId())
                    .addParam("adv_name", TextUtils.isEmpty(entity.getAdvName()) ? "" : entity.getAdvName())
                    .addParam("adv_imageurl", TextUtils.isEmpty(entity.getAdvImageUrl()) ? "" : entity.getAdvImageUrl())
                    .addParam("adv_linkurl", TextUtils.isEmpty(entity.getAdvUrl()) ? "" : entity.getAdvUrl())
                    .addFlag("click_startadver");
            StatisticTracker.getInstance().onAdvEvent(String.valueOf(entity.getMainId()), "start");
            TrackManager.getInstance().trackAdvEvent("expose", String.valueOf(entity.getMainId()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    /**
     * With an empty ad list no tick chain is started, but the countdown still runs. Its total is
     * 0, so its first tick shows 0 and calls go2Index at once.
     */
    private void startBanner() {
        if (!isAdded()) return;
        bootBannerPagerAdapter = new BootBannerPagerAdapter(getActivity(), AdvSubs, CURRENT_JUMP_MODE);
        bootBannerPagerAdapter.setBannerItemListener(this);
        mUiTabViewPager.setAdapter(bootBannerPagerAdapter);
        // Indicators are drawn only when there are two or more ads.
        drawIndicators(AdvSubs.size(), 0);
        mUiTabViewPager.setCurrentItem(0);
        mTotalAdvShow = initTotalTime(AdvSubs);
        mFinalTotalAdvShow = mTotalAdvShow;
        isTimerPaused = false;
        isTimerStopped = false;
        if (!AdvSubs.isEmpty()) {
            mAdvShow = resetBannerShowTime(mBannerPosition);
            handler.post(mAdvTimeRun);
        }
        startTimeDownProgress();
    }

    /**
     * Sums the stay seconds, with the same default for 0 that resetBannerShowTime uses.
     */
    private int initTotalTime(List<SubQuickAdverEntity> bannerEntities) {
        // For example, stay seconds of 0 and 5 give 3 + 5 = 8.
        int total = 0;
        for (SubQuickAdverEntity adverEntity : bannerEntities) {
            total += staySeconds(adverEntity);
        }
        return total;
    }

    /**
     * Returns early when fewer than two dots exist, because drawIndicators draws none for a single
     * ad.
     */
    private void setCurrentIndicator(int position) {
        int count = ll_point_container.getChildCount();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) ll_point_container.getChildAt(i);
            if (i == position) {
                imageView.setImageResource(R.mipmap.ic_pager_indecator_press);
            } else {
                imageView.setImageResource(R.mipmap.ic_pager_indecator_normal);
            }
        }
    }

    private static int staySeconds(SubQuickAdverEntity entity) {
        // Only 0 is replaced by the 3-second default, and any other value is used as it stands.
        return entity.getStaySecond() == 0 ? 3 : entity.getStaySecond();
    }

    private int resetBannerShowTime(int position) {
        return staySeconds(AdvSubs.get(position));
    }

    /**
     * Cancels the pending tick runnable and the three messages that re-arm it, which stops page
     * advancing. MSG_WHAT_ADV_ALL_DISPLAYED is not removed.
     */
    private void removeMsgs() {
        handler.removeCallbacks(mAdvTimeRun);
        handler.removeMessages(MSG_WHAT_ADV_DIPLAY_1_SECS);
        handler.removeMessages(MSG_WHAT_CHANGE_PAGER);
        handler.removeMessages(MSG_WHAT_ADV_DIPLAY_1_SECS_ONEFINISH);
    }

    /**
     * Final state: once isTimerStopped is set, pauseTimer, resumeTimer and startTimeDownProgress
     * all return early.
     */
    public void stopTimer() {
        isTimerStopped = true;
        isTimerPaused = false;
        removeMsgs();
        stopTimeDownProgress();
    }

    /**
     * Repeated calls are ignored while paused or stopped. passTime and mAdvShow are kept for
     * resumeTimer.
     */
    public void pauseTimer() {
        if (isTimerStopped || isTimerPaused) return;
        isTimerPaused = true;
        removeMsgs();
        stopTimeDownProgress();
    }

    /**
     * Only acts after pauseTimer. It finishes at once if no seconds remain, and otherwise re-arms
     * the tick chain: with seconds left the next tick is delayed by 1 s, and at 0 it runs after 20
     * ms to move to the next page.
     */
    public void resumeTimer() {
        if (isTimerStopped || !isTimerPaused || !isAdded()) return;
        isTimerPaused = false;
        isAdClicked = false; // Allow a new ad click after resuming
        if (mTotalAdvShow <= 0) {
            go2Index();
            return;
        }
        if (mAdvShow > 0) handler.sendEmptyMessage(MSG_WHAT_ADV_DIPLAY_1_SECS);
        else handler.sendEmptyMessage(MSG_WHAT_ADV_DIPLAY_1_SECS_ONEFINISH);
        startTimeDownProgress();
    }

    private void startTimeDownProgress() {
        // The null check keeps a second Timer from running alongside the first, because
        // stopTimeDownProgress clears the field.
        if (isTimerStopped || mTimeDownTimer != null) return;
        if (mTimeDownTimer == null) {
            mTimeDownTimer = new Timer();
        }
        // Runs every 100 ms starting at once on the Timer's thread, with the work posted to the UI
        // thread. With a total of 6 s and passTime 2300, 3700 ms remain and the label shows
        // ceil(3.7) = 4.
        mTimeDownTimer.schedule(new TimerTask() {
            public void run() {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    int timeU = mFinalTotalAdvShow * 1000 - (int) passTime;
                    if (timeU >= 0) {
                        int sec = (int) Math.ceil(timeU / 1000f);
                        if (tv_skip != null) {
                            tv_skip.setText("跳过 " + sec);
                        }
                    }
                    if (passTime < mFinalTotalAdvShow * 1000) {
                        passTime += 100;
                    } else {
                        // Reached once passTime reaches the total, which ends the splash through
                        // the host callback.
                        go2Index();
                    }
                });
            }
        }, 0, 100L);
    }

    private void stopTimeDownProgress() {
        // A cancelled Timer cannot be scheduled again, so the field is cleared and
        // startTimeDownProgress creates a new one.
        if (mTimeDownTimer != null) {
            mTimeDownTimer.cancel();
            mTimeDownTimer = null;
        }
    }

    /**
     * Notifies the host before stopping, so finishTimeDown is sent even though the timers are
     * still stopped afterwards.
     */
    private void go2Index() {
        if (pictureSplashEvent != null) {
            pictureSplashEvent.finishTimeDown();
        }
        stopTimer();
    }

    /**
     * finishTimeDown is called when the countdown ends, handleSkipOut on the skip button,
     * handleSplashClick on an ad click, and flashOnResume on resume after a click.
     */
    public interface PictureSplashEvent {
        void finishTimeDown();
        void handleSkipOut();
        void handleSplashClick(SubQuickAdverEntity entity, int pos);
        void flashOnResume();
    }

    /**
     * Rebuilds the dot row from scratch, giving each dot its index as view id.
     */
    private void drawIndicators(int count, int currentPos) {
        if (count <= 1) return;
        ll_point_container.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setId(i);
            if (i == currentPos) imageView.setImageResource(R.mipmap.ic_pager_indecator_press);
            else imageView.setImageResource(R.mipmap.ic_pager_indecator_normal);
            ll_point_container.addView(imageView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment re-enables ad clicks.
        isAdClicked = false;

        // Register the accelerometer for shake mode
        if (CURRENT_JUMP_MODE == JUMP_MODE_SHAKE) {
            // The sensor manager and accelerometer are looked up once. The listener is registered
            // on every resume and removed in onPause.
            if (mSensorManager == null && getActivity() != null) {
                mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
                if (mSensorManager != null) {
                    mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                }
            }
            if (mSensorManager != null && mAccelerometer != null) {
                mSensorManager.registerListener(mSensorEventListener, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }

        // After an ad click the pager goes back to the clicked page and the host is told, so the
        // timers stay paused until resumeTimer is called.
        if (mAdvClickedPos != -1) {
            mUiTabViewPager.setCurrentItem(mAdvClickedPos);
            if (pictureSplashEvent != null) {
                pictureSplashEvent.flashOnResume();
            }
        } else {
            // On the first resume this returns early because the timers were never paused, and
            // startBanner has already started them.
            resumeTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stop listening for shakes
        if (CURRENT_JUMP_MODE == JUMP_MODE_SHAKE && mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }

        // Pauses both the page ticks and the countdown while the fragment is hidden.
        pauseTimer();
    }

    @Override
    public void onClick(View v) {
        // Stops both timers for good before telling the host, so no finishTimeDown follows a skip.
        if (v.getId() == R.id.tv_skip) {
            stopTimer();
            if (pictureSplashEvent != null) {
                pictureSplashEvent.handleSkipOut();
            }
        }
    }
}
