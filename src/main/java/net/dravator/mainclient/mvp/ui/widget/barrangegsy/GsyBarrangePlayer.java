/*
 * Extends the screen-casting video player with a scrolling barrage (comment) overlay, fullscreen
 * side icons for toggling and adding barrage, and a love counter with a floating like animation.
 * The views are bound once in init. setBarrangeEnabled then builds a BarrageManager on the barrage
 * ListView. updateData feeds items into that manager. Two flags gate display: barrangeEnabled is
 * the feature switch and barrangeOpen is the user's toggle, and showBarrage needs both plus a
 * manager. Entering fullscreen builds a second player instance: cloneParams and
 * startWindowFullscreen carry the flags, screen style and stored items into it. On return,
 * resolveNormalVideoShow reports pending love taps and pushes the toggle state back.
 */
package net.dravator.mainclient.mvp.ui.widget.barrangegsy;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.dravator.liveplayer.barrange.BarrageItem;
import net.dravator.liveplayer.barrange.BarrageManager;
import net.dravator.liveplayer.view.FlowLikeView;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.event.RouterEvent;
import net.dravator.mainclient.mvp.tools.device.DeviceUtils2;
import net.dravator.mainclient.mvp.tools.notch.NotchHelper;
import net.dravator.mainclient.mvp.ui.widget.leboscreenplayer.ThrowScreenVideoPlayer;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements BarrangePlayer over BarrageItem, so outside code drives the overlay through
 * updateData, setShowBarrange, hideBarrage and the show/hide fullscreen pair.
 */
public class GsyBarrangePlayer extends ThrowScreenVideoPlayer
        implements BarrangePlayer<BarrageItem> {

    /**
     * Barrage width is this fraction of a screen dimension, so a 1080px-wide screen gives a
     * 720px-wide area in updateLayoutSize.
     */
    public static final float ASPECT_RATIO = 0.6666666666666666f;
    private static final int FLOW_LIKE_WIDTH_DP  = 128;
    private static final int FLOW_LIKE_HEIGHT_DP = 144;
    /**
     * Height of one barrage line; updateData multiplies it by the visible item count.
     */
    private static final int BARRAGE_ITEM_HEIGHT_DP = 30;
    /**
     * Line counts for screen styles 0, 1 and 2, looked up by getBarrageLineCount.
     */
    public static final int STYLE_SMALL_LINES = 3;
    public static final int STYLE_MEDIUM_LINES = 5;
    public static final int STYLE_LARGE_LINES = 8;

    /**
     * Love taps are reported to the listener in batches of this size.
     */
    public static final int FLOW_LIKE_MAX_TAPS = 30;

    private FlowLikeView        flowLikeView;
    private PlayerListener      userActiveListener;
    protected BarrageManager    barrageController;
    protected RelativeLayout    barrageLayout;
    protected ListView          barrageList;
    // 弹幕总开关 (true ==> 弹幕可用)
    protected boolean           barrangeOpen        = true;
    /**
     * Set only from the result of barrageController.start(), and cleared by stopBarrage and when
     * the controller is rebuilt; setShowBarrange reads it to avoid starting twice.
     */
    protected boolean           barrangeShowing     = false;
    // 弹幕功能开关  (true ==> 弹幕可用)
    protected boolean           barrangeEnabled     = false;
    /**
     * Gates the fullscreen love button and count text; it has no effect outside fullscreen.
     */
    protected boolean           showLove            = false;
    /**
     * Taps counted locally on top of the value given by setLoveCount or setLoveCountText.
     */
    protected long              loveCount           = 0;
    protected long              pv                  = 0L;
    /**
     * Taps not yet reported through onProgress; it is reset to 0 whenever a report is sent.
     */
    protected int               pendingLoveTaps     = 0;

    private boolean unusedFlag = false;
    private boolean             showPv              = false;
    /**
     * Items received while not fullscreen. They are replayed into the fullscreen copy, and
     * clearBarrage empties them.
     */
    private List<BarrageItem>   barrageItems        = new ArrayList<>();
    // 屏幕适配(横屏/竖屏)
    protected int               screenStyle         = 0;          // 0 ==> 小屏; 1 ==> 全屏竖屏; 2 ==> 全屏横屏
    /**
     * The shown code sets this only to false, in onCompletion.
     */
    private boolean             playable            = true;
    /**
     * Read by clickStartIcon: when set, resuming a paused live stream also re-prepares the video.
     */
    protected boolean           needResetPlayVideo  = false;
    /**
     * When true, dispatchTouchEvent stops the parent from intercepting touches.
     */
    boolean                     shouldConsumeTouch  = false;
    /**
     * When false, onStart does not call startPlayLogic.
     */
    private boolean             autoPlayEnabled     = true;

    // *************************************
    // 以下View初始化 (Begin)
    public ImageView barrageToggleIcon; // 总开关
    /**
     * Holds the fullscreen toggle, add and love buttons; the changeUi methods show it only in
     * fullscreen.
     */
    public RelativeLayout rightIconsLayout;

    /**
     * The fields below are bound only by bindFullscreenViews, which runs only when the player is
     * fullscreen at bind time; otherwise they stay null.
     */
    protected ImageView fullToggleIcon;
    protected ImageView fullAddIcon;
    protected ImageView fullLoveIcon;
    protected ImageButton refreshButton;
    protected TextView     sceneLivingText;
    public    TextView loveCountText;

    // 布局
    public RelativeLayout fullToggleLayout;
    /**
     * Clicking it forwards to the listener's onToggle as the add-barrage action.
     */
    public RelativeLayout barrageAddLayout;
    public RelativeLayout fullLoveLayout;
    // 以上View初始化 (End)
    // **************************************

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        // An error hides the side icons even in fullscreen.
        setViewShowState(rightIconsLayout,GONE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // The side icons follow the fullscreen flag, and updateFullscreenIcons then shows or hides
        // each button inside them.
        setViewShowState(rightIconsLayout,mIfCurrentIsFullscreen?VISIBLE:GONE);
        updateFullscreenIcons();

    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        // In the floating small window, the title and control bars stay hidden whatever the parent
        // just showed.
        if (SmallWinManager.getInstance().isFloating()) {
            setViewShowState(mTopContainer, INVISIBLE);
            setViewShowState(mBottomContainer, INVISIBLE);
        }
        setViewShowState(rightIconsLayout,mIfCurrentIsFullscreen?VISIBLE:GONE);
        updateFullscreenIcons();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (SmallWinManager.getInstance().isFloating()) {
            setViewShowState(mTopContainer, INVISIBLE);
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // The inline player always gets its title bar back; the floating check that follows must
        // run after this to hide it again.
        if (!isIfCurrentIsFullscreen()) {
            setViewShowState(mTopContainer, VISIBLE);
        }
        if (SmallWinManager.getInstance().isFloating()) {
            setViewShowState(mTopContainer, INVISIBLE);
            setViewShowState(mBottomContainer, INVISIBLE);
        }
        setViewShowState(rightIconsLayout,mIfCurrentIsFullscreen?VISIBLE:GONE);
        updateFullscreenIcons();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        if (SmallWinManager.getInstance().isFloating()) {
            setViewShowState(mTopContainer, INVISIBLE);
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    protected void checkoutState() {
        super.checkoutState();
    }

    @Override
    protected void clickStartIcon() {
        // 只有点击前处于暂停状态时才可能需要重新准备视频
        boolean needPrepare = false;
        // The state is read before super.clickStartIcon, because that call changes mCurrentState.
        if (this.mCurrentState == CURRENT_STATE_PAUSE) {
            needPrepare = true;
        }
        super.clickStartIcon();
        // Only a live address that was paused, with needResetPlayVideo set, is re-prepared; other
        // sources simply resume.
        if (!isLiveAddress() || !needPrepare) {
            return;
        }
        if (!needResetPlayVideo) {
            return;
        }
        prepareVideo();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both sides are assumed to be GsyBarrangePlayer, so the barrage flags, love counts and
        // listener carry over to the copy.
        GsyBarrangePlayer sf = (GsyBarrangePlayer) from;
        GsyBarrangePlayer st = (GsyBarrangePlayer) to;
        st.barrangeEnabled = sf.barrangeEnabled;
        st.barrangeOpen = sf.barrangeOpen;
        st.showLove = sf.showLove;
        st.pendingLoveTaps = sf.pendingLoveTaps;
        st.loveCount = sf.loveCount;
        st.needResetPlayVideo = sf.needResetPlayVideo;
        st.userActiveListener = sf.userActiveListener;
        st.userActiveListener = sf.userActiveListener;
    }

    @Override
    public void restartPlay(long position) {
        // The position is not used; playback restarts through startPlayLogic, which also starts
        // the barrage.
        startPlayLogic();
    }

    private boolean consumesTouch(MotionEvent ev) {
        // Decided only by the flag set through setShouldConsumeTouch.
        return isTouchConsumeEnabled();
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain every id looked up in bindViews and bindFullscreenViews.
        return R.layout.noah_lebo_gsy_barrage_video_layout;
    }

    public GsyBarrangePlayer(Context context, Boolean isFull) {
        super(context, isFull);
    }

    public GsyBarrangePlayer(Context context) {
        super(context);
    }

    public GsyBarrangePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the area and starts scrolling only when the feature is enabled, the user toggle is
     * open and a controller exists. It returns, and records in barrangeShowing, whether the
     * controller started.
     */
    public boolean showBarrage() {
        if (barrangeEnabled && barrangeOpen && null != barrageController) {
            if (null != barrageLayout) {
                barrageLayout.setVisibility(View.VISIBLE);
            }
            if (null != barrageList) {
                barrageList.setVisibility(View.VISIBLE);
            }
            boolean succ = barrageController.start();
            barrangeShowing =  succ ? true: false;
            return succ;
        } else {
            return false;
        }
    }

    /**
     * rightIconsLayout is bound in init, so this must not run before construction finishes.
     */
    public void setRightIconsVisible(boolean visible){
        if(visible){
            rightIconsLayout.setVisibility(View.VISIBLE);
        }else {
            rightIconsLayout.setVisibility(View.GONE);
        }
    }
    public void setBarrageLayerVisible(boolean visible) {
        if (visible) {
            if (null != barrageLayout) {
                barrageLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != barrageLayout) {
                barrageLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For style 1 on a notched window, it pushes the barrage area's left margin and the side
     * icons' right margin in by twice the notch height. For example, a 12px default and an 80px
     * notch give 172px. Other styles get the plain dimension values. It does nothing unless the
     * context is an HBaseActivity and barrage is enabled.
     */
    protected void updateFullscreenMargin(int style) {
        // 设置全屏的间距(刘海屏横屏时的偏移)
        Context mContext = this.mContext;
        if (!(mContext instanceof HBaseActivity)) {
            return;
        }
        if (!barrangeEnabled) {
            return;
        }

        // 弹幕RelativeLayout
        int defaultValue = mContext.getResources().getDimensionPixelOffset(R.dimen.barrange_root_margin_left_normal);
        int finalValue = 0;
        if (NotchHelper.getInstance().hasNotch(((HBaseActivity) mContext).getWindow()) &&
                style == 1){
            finalValue = defaultValue + NotchHelper.getInstance().getNotchHeight(((HBaseActivity)mContext).
                                                                getWindow())*2;
        } else {
            finalValue = defaultValue;
        }
        android.widget.RelativeLayout.LayoutParams layoutParams1 =
                (RelativeLayout.LayoutParams) barrageLayout.getLayoutParams();
        layoutParams1.leftMargin = finalValue;
        barrageLayout.requestLayout();
        // Reset before the second margin is computed, from a different dimension.
        finalValue = 0;
        defaultValue = mContext.getResources().getDimensionPixelOffset(R.dimen.barrngeRightIconsMargin);
        if (NotchHelper.getInstance().hasNotch(((HBaseActivity) mContext).getWindow()) &&
                style == 1){
            finalValue = defaultValue + NotchHelper.getInstance().getNotchHeight(((HBaseActivity)mContext).
                    getWindow())*2;
        } else {
            finalValue = defaultValue;
        }
        // 右侧图标 RelativeLayout
        android.widget.RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) rightIconsLayout.getLayoutParams();
        layoutParams.rightMargin = finalValue;
        rightIconsLayout.requestLayout();
    }

    /**
     * Empty hook; startPlayLogic calls it with false after starting playback.
     */
    protected void onBarrangeCheckChanged(boolean checked) {
        // do not provide implement
    }
    /**
     * 设置顶部TopContainer(标题栏)的margin值 (横屏margin值时调用)
     * @param style
     */
    protected void updateTopContainerMargin(int style) {
        // 横屏时按刘海高度向下偏移标题栏
        Context mContext = this.mContext;
        if (!(mContext instanceof HBaseActivity)) {
            return;
        }
        int finalValue = 0; // 悬浮(标题栏)偏移值
        int defaultValue = 0; //该手机默认值
        // Only landscape fullscreen (style 2) moves the title bar, by one notch height. With an
        // 80px notch, topMargin becomes 80; every other case resets it to 0.
        if (NotchHelper.getInstance().hasNotch(((HBaseActivity) mContext).getWindow()) &&
                style == 2) {
            finalValue = defaultValue + NotchHelper.getInstance().getNotchHeight(((HBaseActivity) mContext).getWindow());
        } else {
            finalValue = defaultValue;
        }
        android.widget.RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mTopContainer.getLayoutParams();
        layoutParams.topMargin = finalValue;
        mTopContainer.requestLayout();
    }

    /**
     * Outside fullscreen every button is hidden. The love count text uses GONE while the other
     * views use INVISIBLE.
     */
    protected void updateFullscreenIcons() {
        setViewShowState(fullLoveLayout, (mIfCurrentIsFullscreen &&
                showLove) ? VISIBLE : INVISIBLE);
        setViewShowState(loveCountText, (mIfCurrentIsFullscreen &&
                showLove) ? VISIBLE : GONE);
        setViewShowState(barrageAddLayout,(mIfCurrentIsFullscreen &&
                barrangeEnabled) ? VISIBLE : INVISIBLE);
        setViewShowState(fullToggleLayout,(mIfCurrentIsFullscreen &&
                barrangeEnabled) ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean updateData(List<BarrageItem> items) {
        // It returns false, enqueuing nothing, when barrage is disabled, the list is null or
        // empty, or no controller exists.
        if (!barrangeEnabled) {
            return false;
        }
        if (items == null || items.size() == 0) {
            return false;
        }
        if (barrageController == null) {
            return false;
        }

        // Every item goes to the controller, which owns scheduling and scrolling.
        for (BarrageItem item : items) {
            barrageController.enqueueBarrage(item);
        }

        // Items are kept only outside fullscreen, so they can be replayed into the fullscreen
        // copy. While fewer items exist than the style's line count, the area grows by 30dp per
        // item. In style 0 (3 lines), 1 item gives 30dp and 2 items give 60dp. From 3 items on,
        // the height stays at 3 lines.
        if (!mIfCurrentIsFullscreen) {
            barrageItems.addAll(items);
            // 弹幕不足一屏时按条数设置弹幕区域高度
            if (getBarrageLineCount(screenStyle) > 0) {
                ViewGroup.LayoutParams lp = barrageLayout.getLayoutParams();
                lp.height = DeviceUtils2.dp2px(mContext, Math.min(barrageItems.size(), getBarrageLineCount(screenStyle)) * BARRAGE_ITEM_HEIGHT_DP);
                barrageLayout.requestLayout();
            }
        }

        return true;
    }

    /**
     * Dropping the stored items means a later fullscreen switch replays nothing; it always returns
     * true.
     */
    public boolean clearBarrage() {
        if (null != barrageController) {
            barrageController.reset();
        }
        barrageItems.clear();
        return true;
    }

    public void dismissProgress() {
        super.dismissProgressDialog();
    }

    /**
     * Runs from init after the parent has inflated getLayoutRes, so every findViewById here
     * expects that layout.
     */
    protected void bindViews() {
        barrageToggleIcon = findViewById(R.id.ivBarrangeToggle);
        barrageLayout = findViewById(R.id.rlBarrage);
        barrageList = findViewById(R.id.barrageListView);
        // The barrage list is display-only; disabling it keeps it from reacting to presses.
        barrageList.setEnabled(false);
        barrageList.setClickable(false);

        barrageToggleIcon.setOnClickListener(v -> toggleBarrage(v));

        refreshButton = findViewById(R.id.ib_refresh);
        sceneLivingText = findViewById(R.id.tv_scene_living);

        rightIconsLayout = findViewById(R.id.rl_full_right_icons);
        // A player built for fullscreen binds the side buttons. An inline player instead sizes the
        // barrage area for screenStyle, which is still 0 at this point.
        if (mIfCurrentIsFullscreen) {
            // 全屏时显示
            rightIconsLayout.setVisibility(VISIBLE);
            bindFullscreenViews(rightIconsLayout);
        } else {
            this.updateLayoutSize(screenStyle);
        }
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh re-prepares the current source; setBottomIconsByState shows this button
                // only for live addresses.
                prepareVideo();
            }
        });
    }

    /**
     * Any style other than 0 to 2 gives 0, which makes updateData skip resizing the barrage area.
     */
    private int getBarrageLineCount(int style) {
        switch (style) {
            case 0:
                return STYLE_SMALL_LINES;
            case 1:
                return STYLE_MEDIUM_LINES;
            case 2:
                return STYLE_LARGE_LINES;
            default:
                return 0;
        }
    }

    public boolean isPlayable() {
        return playable;
    }

    public boolean isBarrangeOpen() {
        return barrangeOpen;
    }

    public boolean isNeedResetPlayVideo() {
        return needResetPlayVideo;
    }

    public boolean isTouchConsumeEnabled() {
        return shouldConsumeTouch;
    }

    @Override
    public boolean isVerticalVideo() {
        return super.isVerticalVideo();
    }

    /**按屏幕样式设置弹幕区域的宽高*/
    protected void updateLayoutSize(int style) {
        // An unknown style leaves both at 0, giving the area zero size. Style 0 on a 1080px-wide
        // screen gives 720px by 90dp.
        float width = 0;
        float height = 0;
        switch(style){
            case 0:
                height = DeviceUtils2.dp2px(mContext, 90);
                width = DeviceUtils2.getScreenWidth(mContext)*ASPECT_RATIO;
                break;
            case 1:
                height = DeviceUtils2.dp2px(mContext, 150);
                // Style 1 bases the width on screen height rather than width.
                width = DeviceUtils2.getScreenHeight(mContext)*ASPECT_RATIO ;
                break;
            case 2:
                height = DeviceUtils2.dp2px(mContext, 240);
                width = DeviceUtils2.getScreenWidth(mContext)*ASPECT_RATIO;
                break;
        }
        barrageLayout.getLayoutParams().width = (int)width;
        barrageLayout.getLayoutParams().height = (int) height;
        barrageLayout.requestLayout();
    }

    /**
     * Called on the fullscreen copy. It hides the inline toggle, shows the side buttons by the
     * enabled and showLove flags, then sets the love display from loveCount.
     */
    protected void updateFullscreenLayout() {
        barrageToggleIcon.setVisibility(GONE);
        rightIconsLayout.setVisibility(VISIBLE);

        fullToggleLayout.setVisibility(barrangeEnabled ? VISIBLE : INVISIBLE);
        barrageAddLayout.setVisibility(barrangeEnabled ? VISIBLE : INVISIBLE);
        fullLoveLayout.setVisibility(showLove ? VISIBLE : INVISIBLE);
        loveCountText.setVisibility(showLove ? VISIBLE : GONE);

        // A positive count shows the number and pressed icon even when showLove hid them just
        // above.
        if (this.loveCount > 0) {
            loveCountText.setText(loveCount + "");
            loveCountText.setVisibility(VISIBLE);
            fullLoveIcon.setVisibility(VISIBLE);
            fullLoveIcon.setImageResource(R.mipmap.ic_love_pressed);
        } else {
            loveCountText.setVisibility(GONE);
            fullLoveIcon.setImageResource(R.mipmap.ic_love_unpressed);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Barrage stops once playback reaches its end.
        stopBarrage();
    }

    /**
     * The icons are searched within the given view and the click layouts within the whole player;
     * all three layouts route clicks to onClick.
     */
    private void bindFullscreenViews(View view) {
        fullToggleIcon = view.findViewById(R.id.iv_full_bb_toggle);  // 全屏状态@弹幕"切换"
        fullAddIcon = view.findViewById(R.id.iv_full_bb_add);        // 全屏状态@弹幕"添加"
        fullLoveIcon = view.findViewById(R.id.iv_full_love);
        loveCountText = view.findViewById(R.id.tv_love_count);

        // 绑定点赞，弹幕添加等事件
        fullLoveLayout = (RelativeLayout) findViewById(R.id.rl_full_love);
        fullLoveLayout.setOnClickListener(this);
        barrageAddLayout = (RelativeLayout) findViewById(R.id.rl_full_bb_add);
        barrageAddLayout.setOnClickListener(this);
        fullToggleLayout = (RelativeLayout) findViewById(R.id.rl_full_bb_toggle);
        fullToggleLayout.setOnClickListener(this);
    }

    /**
     * The add button reports through onToggle with true only in style 1. The fullscreen toggle
     * performs a click on the inline icon, so the same toggleBarrage logic runs. Unknown views
     * fall through to the parent.
     */
    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.rl_full_bb_add) {
            notifyAddClick(view, this.screenStyle == 1);
        } else {
            if (vid == R.id.rl_full_bb_toggle) {
                barrageToggleIcon.performClick();
            }else if (vid == R.id.rl_full_love) {
                onLoveClick();
            }else {
                super.onClick(view);
            }
        }
    }

    private void notifyAddClick(View view,boolean isEnabled){
        if (null != userActiveListener) {
            userActiveListener.onToggle(view, isEnabled);
        }
    }

    /**
     * Flips the user toggle and shows or hides the area. It updates the inline icon, plus the
     * fullscreen icon when bound, and tells the listener which visible icon changed.
     */
    private void toggleBarrage(View view) {
        barrangeOpen = !barrangeOpen;
        if (!barrangeOpen) {
            barrageLayout.setVisibility(GONE);
            hideBarrage();
        } else {
            barrageLayout.setVisibility(VISIBLE);
            showBarrage();
        }
        barrageToggleIcon.setImageResource(barrangeOpen ? R.mipmap.ic_barrange_open : R.mipmap.ic_barrange_close);
        if (this.mIfCurrentIsFullscreen && null != fullToggleIcon) {
            fullToggleIcon.setImageResource(barrangeOpen ? R.mipmap.ic_barrange_open : R.mipmap.ic_barrange_close);
        }

        if (null != userActiveListener) {
            userActiveListener.onVisibilityChanged(this.mIfCurrentIsFullscreen ? fullToggleIcon: barrageToggleIcon, barrangeOpen);
        }
    }

    /**
     * Each tap adds one floating like and bumps both counters. With 29 taps pending, the 30th
     * sends onProgress(30, loveCount) and resets the pending count; leftovers are flushed in
     * resolveNormalVideoShow.
     */
    private void onLoveClick() {
        ensureFlowLikeView();
        if (null != flowLikeView) {
            flowLikeView.addLikeView();
        }

        pendingLoveTaps++;
        loveCount++;
        loveCountText.setText("" + loveCount);
        if (loveCount > 0) {
            loveCountText.setVisibility(VISIBLE);
            fullLoveIcon.setImageResource(R.mipmap.ic_love_pressed);
        } else {
            loveCountText.setVisibility(GONE);
            fullLoveIcon.setImageResource(R.mipmap.ic_love_unpressed);
        }
        if ( pendingLoveTaps >= FLOW_LIKE_MAX_TAPS && null != userActiveListener) {
            pendingLoveTaps = 0;
            userActiveListener.onProgress(FLOW_LIKE_MAX_TAPS, loveCount);
        }
    }

    /**
     * Created once and added to the activity's content view, so the context must be an Activity.
     * Its left edge sits at the love button's centre minus half its 128dp width. Its top sits 10dp
     * plus its own 144dp height above the button.
     */
    private void ensureFlowLikeView() {
        if (null == flowLikeView) {
            int margin = 0;
            int[] location = new int[2];
            if (null != fullLoveLayout) {
                fullLoveLayout.getLocationInWindow(location);
                fullLoveLayout.getLocationOnScreen(location);
                margin = location[0] + fullLoveLayout.getWidth() / 2 - DeviceUtils2.dp2px(
                        mContext, FLOW_LIKE_WIDTH_DP/2);
            }
            flowLikeView = new FlowLikeView(mContext);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    DeviceUtils2.dp2px(mContext, FLOW_LIKE_WIDTH_DP),
                    DeviceUtils2.dp2px(mContext, FLOW_LIKE_HEIGHT_DP));
            lp.gravity = Gravity.TOP;
            lp.topMargin = location[1] - DeviceUtils2.dp2px(mContext, 10) - DeviceUtils2.dp2px(
                    mContext, FLOW_LIKE_HEIGHT_DP);
            // A zero margin, as when the love button is not bound, leaves the default left
            // position.
            if (0 != margin) {
                lp.leftMargin = margin;
            }
            ((Activity)getContext()).addContentView(flowLikeView, lp);
        }
    }

    /**
     * Marks the player unplayable, stops the barrage and posts a RouterEvent(null, false) on the
     * default EventBus.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        playable = false;
        stopBarrage();
        EventBus.getDefault().post(new RouterEvent(null, false));
    }

    /**
     * Runs onCompletion, so the RouterEvent is posted here too. It releases all videos only when
     * this view's tag matches the manager's current play tag, leaving another player's playback
     * alone.
     */
    @Override
    public void onDestroy() {
        onCompletion();
        stopBarrage();
        if (getTag() != null && getTag().equals(GSYVideoManager.instance().getPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        // The lifecycle callbacks map onto the player's own pause and resume; onStop does nothing.
        onVideoPause();
    }

    @Override
    public void onResume() {
        onVideoResume();
    }

    @Override
    public void onStart() {
        // Playback starts on onStart only while autoplay is enabled.
        if (autoPlayEnabled) {
            startPlayLogic();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        return super.onSurfaceDestroyed(surface);
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
    }

    /**
     * Replaces the parent's handling. It only asks the texture view to lay out again when the
     * video reports non-zero width and height.
     */
    @Override
    public void onVideoSizeChanged() {
        // 视频尺寸有效时重新布局渲染视图
        int width = this.getGSYVideoManager().getCurrentVideoWidth();
        int height = this.getGSYVideoManager().getCurrentVideoHeight();
        if (width != 0 && height != 0) {
            if (this.mTextureView != null) {
                this.mTextureView.requestLayout();
            }
        }
    }

    /**
     * Runs when fullscreen is left; gsyVideoPlayer is the fullscreen player being dismissed. It
     * flushes pending love taps, removes that player's floating like view, takes its toggle state
     * for the inline icon and re-applies this instance's enabled flag to it.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            if (this.userActiveListener != null) {
                if (this.pendingLoveTaps > 0){
                    this.userActiveListener.onProgress(this.pendingLoveTaps, this.loveCount);
                    this.pendingLoveTaps = 0;
                }
            }
            GsyBarrangePlayer player =  (GsyBarrangePlayer) gsyVideoPlayer;
            if (player.flowLikeView != null && player.flowLikeView.getParent() instanceof ViewGroup) {
                ((ViewGroup) player.flowLikeView.getParent()).removeView(player.flowLikeView);
            }
            boolean isOpen = player.isBarrangeOpen();
            this.barrageToggleIcon.setImageResource(isOpen ? R.mipmap.ic_barrange_open : R.mipmap.ic_barrange_close);
            // Style 0 is passed, so the other player's controller is rebuilt in the small-screen
            // mode.
            player.setBarrangeEnabled(this.barrangeEnabled, 0);
        }
    }

    public void setBarrangePlayerUserActiveListener(PlayerListener listener) {
        this.userActiveListener = listener;
    }

    /**
     * Only stores the flag; icons and visibility are not updated here.
     */
    public void setBarrangeTaggleOpen(boolean open) {
        this.barrangeOpen = open;
    }

    @Override
    public void setLiveAddress(boolean isLive ) {
        super.setLiveAddress(isLive);
        // Views must already be bound, because setBottomIconsByState uses them without null
        // checks.
        setBottomIconsByState(isLive);
    }

    /**
     * Live streams show the live label and refresh button instead of time and progress, since a
     * live stream has no fixed duration to seek through.
     */
    private void setBottomIconsByState(boolean islive) {
        if(islive){
            sceneLivingText.setVisibility(VISIBLE);
            refreshButton.setVisibility(VISIBLE);
            mCurrentTimeTextView.setVisibility(GONE);
            mProgressBar.setVisibility(GONE);
            mTotalTimeTextView.setVisibility(GONE);
        } else {
            sceneLivingText.setVisibility(GONE);
            refreshButton.setVisibility(GONE);
            mCurrentTimeTextView.setVisibility(VISIBLE);
            mProgressBar.setVisibility(VISIBLE);
            mTotalTimeTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Stores the count without touching the UI; use setLoveCountText to refresh the display.
     */
    public void setLoveCount(long count) {
        this.loveCount = count;
    }

    @Override
    public void setLoveCountText(long count) {
        // fullLoveIcon is bound together with loveCountText, so the null check on the text covers
        // both.
        this.loveCount = count;
        if (this.loveCountText != null) {
            if (this.loveCount == 0) {
                this.loveCountText.setVisibility(GONE);
                fullLoveIcon.setImageResource(R.mipmap.ic_love_unpressed);
            } else {
                this.loveCountText.setText("" + loveCount);
                this.loveCountText.setVisibility(VISIBLE);
                fullLoveIcon.setImageResource(R.mipmap.ic_love_pressed);
            }
        }
    }

    public void setNeedResetPlayVideo(boolean needResetPlayVideo){
        this.needResetPlayVideo = needResetPlayVideo;
    }

    /**
     * An update whose current time exceeds the total is dropped. Otherwise the time text and
     * progress bar are written again after the parent's update.
     */
    @Override
    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        if (currentTime > totalTime) {
            return;
        }
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        if (this.mCurrentTimeTextView != null) {
            this.mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }

        if (this.mProgressBar != null) {
            this.mProgressBar.setProgress((int) progress);
        }
    }

    public void setPv(long pv) {
        this.pv = pv;
    }

    public void setShouldConsumeTouch(boolean consume) {
        this.shouldConsumeTouch = consume;
    }

    /**
     * Rebuilds the controller in style 0. It starts the barrage only during playing or paused
     * state, when the user toggle is open and it is not already showing.
     */
    @Override
    public void setShowBarrange(boolean show) {
        this.setBarrangeEnabled(show, 0);
        if ((this.mCurrentState == CURRENT_STATE_PLAYING ||
                this.mCurrentState == CURRENT_STATE_PAUSE) &&
                show && this.barrangeOpen && !barrangeShowing) {
            this.showBarrage();
        }
    }

    public void setShowLove(boolean isShowLove) {
        this.showLove = isShowLove;
    }

    public void setShowPv(boolean show) {
        this.showPv = show;
    }
    @Override
    public void setThumb(View view) {
        this.setThumbImageView(view);
    }

    /**
     * Returns false without touching the views when barrage is disabled or no controller exists;
     * otherwise it returns the controller's clearAndStop result.
     */
    public boolean stopBarrage() {
        if (!barrangeEnabled || null == barrageController) {
            return false;
        }
        barrangeShowing = false;
        if (null != barrageLayout) {
            barrageLayout.setVisibility(GONE);
        }
        if (null != barrageList) {
            barrageList.setVisibility(GONE);
        }

        return barrageController.clearAndStop();
    }

    @Override
    public void showFullscreen() {
        // Both action bar and status bar flags are passed as true.
        startWindowFullscreen(this.mContext, true, true);
    }

    /**
     * The counterpart of hide(): enters fullscreen.
     */
    @Override
    public void show() {
        showFullscreen();
    }

    @Override
    public void hide() {
        // Leaves fullscreen, the counterpart of show().
        backFromFull(this.mContext);
    }

    /**
     * True while the barrage was started by showBarrage and not stopped or cleared since.
     */
    public boolean isBarrageVisible() {
        return barrangeShowing;
    }

    /**
     * With autoplay off, onStart leaves starting playback to the screen.
     */
    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    @Override
    public void hideAllWidget() {
        // The side buttons hide along with the other control widgets.
        super.hideAllWidget();
        rightIconsLayout.setVisibility(GONE);
    }

    @Override
    protected void init(Context context) {
        // bindViews must follow super.init, which inflates the layout it reads.
        super.init(context);
        bindViews();
        getTitleTextView().setVisibility(View.VISIBLE);
    }

    public boolean getBarrangeOpenState() {
        // True only when both the feature switch and the user toggle are on.
        return !barrangeEnabled || !barrangeOpen ? false : true;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.icon_live_video_enlarge;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public VideoAllCallBack getVideoAllCallBackListener() {
        return this.mVideoAllCallBack;
    }

    public long getmLoveCount() {
        return this.loveCount;
    }

    /**
     * Stops and discards any existing controller, then builds a new one on the given list in the
     * given style. When disabled, it returns early and keeps the old controller, which the enabled
     * checks elsewhere then ignore.
     */
    private void initBarrageController(ListView listView, int style) {
        if (!barrangeEnabled) {
            return;
        }
        if (null != barrageController) {
            barrageController.clearAndStop();
            barrangeShowing = false;
            barrageController = null;
        }
        barrageController = new BarrageManager(this.mContext, listView, style);
        setBarrageStyle(style);
    }

    @Override
    public void hideBarrage() {
        // Hides the area and stops scrolling but keeps queued items, unlike stopBarrage, which
        // clears them.
        if (barrangeEnabled) {
            if (barrageLayout != null) {
                barrageLayout.setVisibility(GONE);
            }
            if (barrageController != null) {
                barrageController.stopScroll();
            }
        }
    }

    /**
     * Visibility is updated first, then the controller is rebuilt with the given style.
     */
    public void setBarrangeEnabled(boolean show, int style) {
        barrangeEnabled = show;
        updateBarrageVisibility();
        this.initBarrageController(this.barrageList, style);
    }

    private void updateBarrageVisibility() {
        // Both the area and the inline toggle follow the feature switch, not the user toggle.
        if (!barrangeEnabled) {
            barrageLayout.setVisibility(GONE);
            barrageToggleIcon.setVisibility(GONE);
        } else {
            barrageLayout.setVisibility(VISIBLE);
            barrageToggleIcon.setVisibility(VISIBLE);
        }
        if (mIfCurrentIsFullscreen) {
            if (null != fullToggleIcon) {
                fullToggleIcon.setImageResource(barrangeOpen ? R.mipmap.ic_barrange_open : R.mipmap.ic_barrange_close);
            }
        }
    }

    private void setBarrageStyle(int style) {
        if (null != barrageController) {
            barrageController.setDisplayMode(style);
        }
    }

    /**
     * Inline is style 0. In fullscreen, orientation screen type 1 maps to style 2 and anything
     * else, including no orientation helper, to style 1.
     */
    private int getScreenStyle(){
        if(!mIfCurrentIsFullscreen){
            return 0;
        } else {
            if(this.mOrientationUtils != null &&
                    this.mOrientationUtils.getScreenType() == 1){
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Either way the event is dispatched normally; only the parent's permission to intercept
        // changes.
        boolean consume = consumesTouch(ev);
        if (consume) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(ev);
        } else {
            this.getParent().requestDisallowInterceptTouchEvent(false);
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * The barrage is started after playback begins, then the hook is notified.
     */
    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        this.showBarrage();
        this.onBarrangeCheckChanged(false);
    }

    @Override
    public void onPlayStateRefresh() {
        super.onPlayStateRefresh();
        // Refreshing the play state also restarts the barrage, subject to showBarrage's gates.
        this.showBarrage();
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The returned player is the fullscreen copy, whose flags arrive through cloneParams. Both
        // instances record their screen style, and the copy's area is sized and its controller
        // rebuilt for that style.
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        if (player != null) {
            GsyBarrangePlayer gp = (GsyBarrangePlayer) player;

            this.screenStyle = this.getScreenStyle();
            gp.screenStyle = gp.getScreenStyle();
            gp.updateLayoutSize(gp.screenStyle);
            gp.setBarrangeEnabled(gp.barrangeEnabled, gp.screenStyle);

            gp.setLiveAddress(gp.isLiveAddress());
            // This runs after setLiveAddress so the fullscreen buttons and love state are set on
            // the copy's bound views.
            gp.updateFullscreenLayout();
            if (gp.barrangeEnabled) {
                // A closed toggle hides the area, but items are still queued. showBarrage then
                // returns false until the user reopens it.
                if (!gp.barrangeOpen) {
                    gp.barrageLayout.setVisibility(GONE);
                }
                // 数据对barrageController重新赋值
                gp.updateData(barrageItems);
                gp.showBarrage();
            }
        }
        return player;
    }

}
