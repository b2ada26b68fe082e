/*
 * Shows adapter items as a stack of FrameLayout containers that the user can tap or swipe away one
 * card at a time, optionally looping back to the first item. setAdapter, reload and the first
 * window attach build the containers and call setupCardHelpers, which prepares the renderer and a
 * drag handler; refreshCards then fills each container from the adapter. Touch events pass from
 * onInterceptTouchEvent and onTouchEvent through the touch helper into the drag handler, whose
 * callbacks move cards and, on a committed swipe, advance topPosition. updateTopCard runs after
 * each change to report the top item and to move playback to the new top card.
 */
package net.dravator.mainclient.mvp.ui.widget.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

/**
 * 卡片堆叠视图
 * 支持循环展示、滑动切换卡片
 */
public class CardStack extends RelativeLayout {
    private static final String TAG = "CardStack";

    /**
     * At drag end onSwipeCheck decides whether the card is discarded or springs back;
     * onSwipeCommitted then receives the discarded card's unwrapped index.
     */
    public interface SwipeListener {
        void onTap();

        boolean onSwipeCheck(int direction, float distance);

        boolean onSwipeMove(int direction, float progress, float maxProgress);

        boolean onSwipeProgress(int direction, float progress);

        void onSwipeCommitted(int index, int direction);
    }

    /**
     * Called from updateTopCard with the wrapped data index (-1 when there is no data), the top
     * container and its item, after refreshes, swipes and re-attach.
     */
    public interface OnTopCardChangeListener {
        void onTopCardChanged(int newTopPosition, FrameLayout topCardContainer, Object item);
    }

    // ---------- 核心字段 ----------
    private CardAdapter<?> adapter;
    private int cardBackgroundColor = Color.WHITE;
    private CardStackRenderer renderer;
    /**
     * Position of the item on the top card; it only grows on swipes and is wrapped with modulo
     * when read in loop mode, so it can exceed the item count.
     */
    private int topPosition = 0;
    /**
     * Number of containers built; container visibleCardCount - 1 holds the top card and container
     * 0 the card furthest down the stack.
     */
    private int visibleCardCount = 5;
    private boolean swipeEnabled = true;
    /**
     * Default decider until setListener is called; the drag callbacks call it without a null
     * check, so a null listener must not be set.
     */
    private SwipeListener swipeListener = new SwipeDecider(120);

    /**
     * Containers in the order they were added as children; reset clears and refills this same list
     * instance, which the renderer also holds.
     */
    ArrayList<View> cardContainers = new ArrayList<>();

    /**
     * Copied from the touch helper in onTouchEvent; the drag callbacks only move cards while it is
     * set, and onDragEnd clears it.
     */
    private boolean dragging = false;
    /**
     * When false, updateTouchTarget skips the search for a horizontal scroller inside the top
     * card.
     */
    boolean touchChildReady = false;
    private OnClickListener cardClickListener;

    /**
     * Child of the top container that was last told to play, kept so the previous one can be
     * stopped when the top card changes.
     */
    private View topCardView = null;
    /**
     * Re-enables scrolling of the enclosing UITabViewPager; posted 300 ms after a gesture ends and
     * cancelled by the next ACTION_DOWN, so quick repeated touches keep the pager locked.
     */
    Runnable restoreTouchRunnable = new Runnable() {
        @Override
        public void run() {
            setParentScrollEnabled(getParent(), true);
        }
    };

    private CardTouchHelper touchHelper;
    private OnTopCardChangeListener topCardChangeListener;

    //xml 属性
    private int animationDuration;
    private boolean fadeEnabled;
    private boolean loopEnabled;
    private int cardOffset;
    /**
     * Set by setupCardHelpers to forward events to the drag handler; null until the helpers are
     * first built.
     */
    private OnTouchListener touchListener;
    private View currentCardView;

    public CardStack(Context context) {
        this(context, null);
    }

    public CardStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index within R.styleable.CardStack; without attrs, duration,
        // fade, loop and offset keep Java defaults (0, false, false, 0) rather than the 80 and 20
        // fallbacks used here.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardStack);
            cardBackgroundColor = a.getColor(0, cardBackgroundColor);
            animationDuration = a.getInteger(3, 80);
            fadeEnabled = a.getBoolean(2, false);
            visibleCardCount = a.getInteger(5, visibleCardCount);
            loopEnabled = a.getBoolean(1, loopEnabled);
            cardOffset = a.getDimensionPixelOffset(4, 20);
            a.recycle();
        }
        touchHelper = new CardTouchHelper(getContext(),this);
        // Shared click handler for all containers; it reacts only to the top container and reports
        // the item at topPosition, wrapped in loop mode, e.g. topPosition 7 with 3 items gives
        // index 1.
        cardClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameLayout frameLayout = getTopCardContainer();
                if (v == frameLayout && adapter != null && adapter.getCount() > 0) {
                    int itemPos = topPosition;
                    if (loopEnabled && adapter.getCount() > 0) {
                        itemPos %= adapter.getCount();
                        if (itemPos < 0) itemPos += adapter.getCount();
                    }
                    // Without looping, a topPosition past the last item reports no click.
                    if (itemPos >= 0 && itemPos < adapter.getCount()) {
                        Object item = adapter.getItem(itemPos);
                        if (adapter instanceof CardAdapter) {
                            CardAdapter<Object> rawAdapter = (CardAdapter<Object>) adapter;
                            if (rawAdapter.getOnItemClickListener() != null) {
                                rawAdapter.getOnItemClickListener().onItemClick(item, itemPos);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Appends one empty container both to cardContainers and as the last child of the stack,
     * optionally playing the undo animation on it.
     */
    private void addCardContainer(boolean animateIn) {
        FrameLayout c = new FrameLayout(getContext());
        cardContainers.add(c);
        addView(c);
        if (animateIn) {
            Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.undo_anim);
            c.startAnimation(a);
        }
        // 设置点击事件，由CardStack代理执行
        c.setOnClickListener(cardClickListener);
    }

    /**
     * Walks up the ancestors and toggles scrolling on the first UITabViewPager found; once a
     * parent is not a ViewGroup the walk ends without effect.
     */
    private void setParentScrollEnabled(ViewParent parent, boolean enabled) {
        if (parent instanceof android.view.ViewGroup) {
            android.view.ViewGroup viewGroup = (android.view.ViewGroup) parent;

            // 找到 UITabViewPager
            if (viewGroup instanceof UITabViewPager) {
                ((UITabViewPager) viewGroup).setScanScroll(enabled);
            } else {
                setParentScrollEnabled(viewGroup.getParent(), enabled);
            }
        }
    }

    /**
     * 深度优先遍历，找到真正的横向可滑动容器
     */
    private View findHorizontalRecycler(View current) {
        // Pre-order depth-first search that returns the first match in child order; a matched view
        // is returned without searching inside it.
        if (current == null) return null;
        // 1. 如果是特定的轮播容器，直接认定它就是我们要的
        if (current instanceof CarouselCardView2 || current instanceof ViewPager) {
            return current;
        }
        // 2. 如果是普通的 RecyclerView，检查它是不是横向的
        if (current instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) current;
            // Any LinearLayoutManager subclass counts; other layout managers are not matched even
            // if they scroll horizontally.
            if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                if (lm.getOrientation() == RecyclerView.HORIZONTAL) {
                    return current;
                }
            }
        }
        // 3. 递归查找子 View
        if (current instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) current;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View result = findHorizontalRecycler(vg.getChildAt(i));
                if (result != null) return result;
            }
        }
        return null;
    }

    /**
     * 在顶部卡片中查找可横向滑动的子视图
     */
    private boolean updateTouchTarget() {
        // Without touchChildReady the search is skipped and false returned, and currentCardView
        // keeps its previous value.
        if (!touchChildReady) {
            return false;
        }
        currentCardView = null;
        ViewGroup topCardContainer = getTopCardContainer();
        if (topCardContainer != null && topCardContainer.getChildCount() > 0) {
            // Only the first child of the top container, the card view from the adapter, is
            // searched.
            View firstChild = topCardContainer.getChildAt(0);
            // 递归深入卡片内部，查找横向滑动容器
            View candidate = findHorizontalRecycler(firstChild);
            if (candidate != null) {
                currentCardView = candidate;
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the content of every container from the adapter; every call inflates fresh views
     * because getView receives no convertView.
     */
    private void refreshCards() {
        // With no containers or no adapter, playback on the old top card is stopped and
        // updateTopCard reports the new state at once.
        if (cardContainers.isEmpty() || adapter == null) {
            notifyCardState(topCardView, false);
            topCardView = null;
            updateTopCard();
            return;
        }
        for (int k = visibleCardCount - 1; k >= 0; k--) {
            if (k >= cardContainers.size()) continue;
            FrameLayout container = (FrameLayout) cardContainers.get(k);

            // Container k shows the item visibleCardCount - 1 - k places after topPosition: with 5
            // containers and topPosition 7, k = 4 shows 7 and k = 2 shows 9; in loop mode with 4
            // items these wrap to 3 and 1.
            int itemIndex = topPosition + (visibleCardCount - 1 - k);
            if (loopEnabled && adapter.getCount() > 0) {
                itemIndex %= adapter.getCount();
                if (itemIndex < 0) itemIndex += adapter.getCount();
            }

            // Outside the data range, as near the end of a non-looping stack, a container is
            // hidden, emptied and made unclickable.
            if (itemIndex >= 0 && itemIndex < adapter.getCount()) {
                View v = adapter.getView(itemIndex, null, container);
                container.removeAllViews();
                container.addView(v);
                container.setVisibility(View.VISIBLE);
                container.setOnClickListener(cardClickListener);
                // 记录 topCardView 以便外部感知
                if (k == visibleCardCount - 1) {
                    topCardView = v;
                }
            } else {
                container.setVisibility(View.GONE);
                container.removeAllViews();
                container.setOnClickListener(null);
            }
        }
        // Both branches post updateTopCard instead of calling it, so the callbacks run after this
        // method and the renderer's layout update have returned.
        if (renderer != null) {
            renderer.updateLayout();
            // 布局操作与渲染完成，在下一帧更新卡片状态，触发回调
            post(new Runnable() {
                @Override
                public void run() {
                    updateTopCard();
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    updateTopCard();
                }
            });
        }
    }

    /**
     * 专门用于滑动提交后的数据更新
     * 只更新第一个容器
     */
    private void refreshTopCard() {
        // After a committed swipe only container 0 is refilled, with the item visibleCardCount - 1
        // places after the new topPosition: topPosition 3 with 5 containers and 6 items gives 7,
        // wrapped to 1 in loop mode, otherwise the container is hidden.
        if (cardContainers.isEmpty() || adapter == null) {
            notifyCardState(topCardView, false);
            topCardView = null;
            return;
        }
        FrameLayout container = (FrameLayout) cardContainers.get(0);
        int itemIndex = topPosition + visibleCardCount - 1;
        if (itemIndex >= adapter.getCount()) {
            if (!loopEnabled || adapter.getCount() == 0) {
                container.setVisibility(View.GONE);
                container.removeAllViews();
                container.setOnClickListener(null);
                return;
            } else {
                itemIndex %= adapter.getCount();
            }
        }
        View v = adapter.getView(itemIndex, null, container);
        container.removeAllViews();
        container.addView(v);
        container.setVisibility(View.VISIBLE);
        container.setOnClickListener(cardClickListener);
    }

    /**
     * The base adapter acts only on views implementing CarouselPlayable; with no adapter the call
     * is ignored.
     */
    private void notifyCardState(View view, boolean isPlaying) {
        if (adapter != null) {
            adapter.setCardPlaying(view, isPlaying);
        }
    }

    /**
     * Stops the current card, optionally rewinds to item 0, then drops all children and builds
     * visibleCardCount new containers before rewiring the helpers and filling the containers.
     */
    private void reset(boolean resetPosition, boolean animateLastIn) {
        notifyCardState(topCardView, false);
        topCardView = null;
        if (resetPosition) {
            topPosition = 0;
        }
        removeAllViews();
        cardContainers.clear();

        for (int i = 0; i < visibleCardCount; i++) {
            // 只给最后添加的容器加入场动画
            addCardContainer(animateLastIn && (i == visibleCardCount - 1));
        }
        setupCardHelpers();
        refreshCards();
    }

    /**
     * The renderer is reused when it already holds this container list, otherwise rebuilt with the
     * XML settings; initCards runs either way, and a new drag handler and touch listener are
     * created on every call.
     */
    private void setupCardHelpers() {
        if (renderer == null || renderer.cardViews != cardContainers) {
            renderer = new CardStackRenderer(cardContainers, cardBackgroundColor, cardOffset,getContext());
            renderer.setAnimationDuration(animationDuration);
            renderer.setFadeEnabled(fadeEnabled);
        }
        renderer.initCards();

        for (View v : cardContainers) {
            if (v instanceof FrameLayout) {
                v.setOnClickListener(cardClickListener);
            }
        }

        DragGestureHandler dragHandler = new DragGestureHandler(getContext(), new DragGestureHandler.DragCallback() {
            @Override
            public boolean onSingleTap() {
                // 单击事件
                swipeListener.onTap();
                // 模拟单击
                View currentView = getTopCardContainer();
                // The tap reaches cardClickListener through performClick only when the top
                // container is visible; a hidden top reports the tap as not handled.
                if (currentView != null && currentView.getVisibility() == View.VISIBLE) {
                    return currentView.performClick();
                }
                return false;
            }

            @Override
            public boolean onDragEnd(MotionEvent event1, MotionEvent event2) {
                // Direction and progress are measured from the first event of the gesture to the
                // current one, in raw screen coordinates.
                float offsetX = event1.getRawX();
                float offsetY = event1.getRawY();
                float endX = event2.getRawX();
                float endY = event2.getRawY();

                float progress = GestureUtils.getProgress(offsetX, offsetY, endX, endY);
                final int direction = GestureUtils.getDirection(offsetX, offsetY, endX, endY);

                if (swipeEnabled && dragging) {
                    // Accepted swipes animate the top card out; rejected ones animate it back into
                    // place.
                    if (swipeListener.onSwipeCheck(direction, progress)) {
                        notifyCardState(topCardView, false);
                        renderer.discardTop(direction, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The position advances only after the discard animation ends, so
                                // the callback receives the discarded card's index, unwrapped even
                                // in loop mode.
                                topPosition++;
                                swipeListener.onSwipeCommitted(topPosition - 1, direction);

                                // Container 0 is refilled for the new last slot before
                                // updateTopCard reports the new top card.
                                refreshTopCard();
                                updateTopCard();
                            }
                        });
                    } else {
                        renderer.reverse(event1, event2);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                updateTopCard();
                            }
                        });
                    }
                }
                // Cleared after every drag end, accepted or not; onTouchEvent sets it again from
                // the touch helper.
                dragging = false;
                return true;
            }

            @Override
            public boolean onDragStart(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
                // The card only moves while dragging; onSwipeProgress is likewise asked only while
                // dragging.
                if (swipeEnabled && dragging) {
                    renderer.drag(event1, event2, distanceX, distanceY);
                }
                // 计算当前的拖拽状态
                float offsetX = event1.getRawX();
                float offsetY = event1.getRawY();
                float endX = event2.getRawX();
                float endY = event2.getRawY();
                final int direction = GestureUtils.getDirection(offsetX, offsetY, endX, endY);
                float progress = GestureUtils.getProgress(offsetX, offsetY, endX, endY);

                if (dragging) {
                    return swipeListener.onSwipeProgress(direction, progress);
                }
                return false;
            }

            @Override
            public boolean onDrag(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
                if (swipeEnabled && dragging) {
                    renderer.drag(event1, event2, distanceX, distanceY);
                }
                // 计算当前的拖拽状态
                float offsetX = event1.getRawX();
                float offsetY = event1.getRawY();
                float endX = event2.getRawX();
                float endY = event2.getRawY();
                final int direction = GestureUtils.getDirection(offsetX, offsetY, endX, endY);

                if (dragging) {
                    // The last two arguments are the absolute horizontal and vertical distances,
                    // not progress values.
                    return swipeListener.onSwipeMove(direction, Math.abs(endX - offsetX), Math.abs(endY - offsetY));
                }
                return false;
            }
        });

        // onTouchEvent passes consumed events here; the view argument is ignored.
        touchListener=new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dragHandler.handleTouchEvent(event);
            }
        };
    }

    /**
     * Reads the top card from the last container, works out its data position and reports both,
     * then moves playback from the previous top card to the new one.
     */
    private void updateTopCard() {
        View lastTopCardView = topCardView;
        FrameLayout currentTopContainer = null; // 提前声明一个局部变量

        if (cardContainers.isEmpty() || visibleCardCount <= 0) {
            topCardView = null;
        } else {
            currentTopContainer = (FrameLayout) cardContainers.get(visibleCardCount - 1);
            if (currentTopContainer.getChildCount() > 0) {
                topCardView = currentTopContainer.getChildAt(0);
            } else {
                topCardView = null;
            }
        }

        // 2. 计算数据位置
        int dataIndex = -1;
        Object data = null;
        if (adapter != null && adapter.getCount() > 0) {
            // A position past the end without looping is reported with null data, e.g. topPosition
            // 3 with 3 items gives index 3 and no item; -1 means no adapter or no items.
            dataIndex = topPosition;
            if (loopEnabled) {
                dataIndex %= adapter.getCount();
                if (dataIndex < 0) dataIndex += adapter.getCount();
            }
            if (dataIndex >= 0 && dataIndex < adapter.getCount()) {
                data = adapter.getItem(dataIndex);
            }
        }

        // 3. 回调通知
        if (topCardChangeListener != null) {
            topCardChangeListener.onTopCardChanged(dataIndex, currentTopContainer, data);
        }

        // 4. 状态流转
        // 如果前后不是同一个 View（或者 View 从有到无），停止旧卡片
        if (lastTopCardView != null && lastTopCardView != topCardView) {
            notifyCardState(lastTopCardView, false);
        }
        if (topCardView != null) {
            notifyCardState(topCardView, true);
        } else if (lastTopCardView == null && topCardView == null) {
            // 确保初始状态也是安静的
            notifyCardState(null, false);
        }
    }


    public CardAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * The top card sits in the last container; null before any containers exist.
     */
    public FrameLayout getTopCardContainer() {
        if (cardContainers.isEmpty() || visibleCardCount <= 0) {
            return null;
        }
        return (FrameLayout) cardContainers.get(visibleCardCount - 1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 绑定 Parent，确保进出页面时事件流正确
        if (getParent() instanceof ViewGroup) {
            touchHelper.attachParent((ViewGroup) getParent());
        }

        // The first attach builds containers without animation; a later attach keeps the existing
        // cards, rebuilds only the helpers and restarts the playback that onDetachedFromWindow
        // stopped.
        if (cardContainers.isEmpty()) {
            for (int i = 0; i < visibleCardCount; i++) {
                addCardContainer(false); // 复用之前的添加方法
            }
            setupCardHelpers();
            if (adapter != null) {
                refreshCards();
            }
        } else {
            // 已存在缓存，恢复视图
            setupCardHelpers();
            // 等待下一个布局周期后再更新状态，确保 View 层级已就绪
            post(new Runnable() {
                @Override
                public void run() {
                    updateTopCard();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Forgetting the card makes the next updateTopCard treat it as a new top card and start it
        // again.
        notifyCardState(topCardView, false);
        topCardView = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each new gesture locks the parent pager, cancels a pending unlock and looks for a
        // horizontal scroller in the top card, which is passed with the top container to the touch
        // helper whose result decides interception.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 按下时，取消之前的复位任务
            removeCallbacks(restoreTouchRunnable);
            // 立即禁用父控件滚动
            setParentScrollEnabled(getParent(), false);
            boolean hasChild = updateTouchTarget();
            touchHelper.setTouchTarget(hasChild, currentCardView, getTopCardContainer());
        }

        return touchHelper.processTouchEvent(ev, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 拦截到事件抬手时，延迟复位
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            postDelayed(restoreTouchRunnable, 300);
        }

        // The drag callbacks read this copy instead of the helper's field.
        dragging = touchHelper.isDragging;
        // 交给 touchHelper 处理，第二个参数设为 false
        // 因为到了 onTouchEvent 说明已经是子卡片拒绝消耗了，后续必须由 CardStack 接管到底
        boolean consumed = touchHelper.processTouchEvent(event, false);

        if (consumed) {
            // 交给拖拽手势处理
            if (touchListener != null) {
                // Before setupCardHelpers has run, consumed events fall back to the default
                // RelativeLayout handling.
                return touchListener.onTouch(null, event);
            }
            return super.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Switching adapters rewinds to the first item and rebuilds every container.
     */
    public void setAdapter(CardAdapter<?> adapter) {
        notifyCardState(topCardView, false);
        topCardView = null;
        this.adapter = adapter;
        reset(true, false);
    }

    public void setListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public void setOnTopCardChangeListener(OnTopCardChangeListener listener) {
        this.topCardChangeListener = listener;
    }

    /**
     * Rebuilds the containers and their content from the current adapter, keeping topPosition
     * unless resetPosition is true.
     */
    public void reload(boolean resetPosition) {
        reset(resetPosition, false);
    }
}
