/*
 * A FrameLayout that builds its own ViewPager2 and shows a CarouselAdapter's pages, with the
 * neighbours peeking in and scaled down, plus optional timed auto-advance. The adapter reports
 * Integer.MAX_VALUE items, so setAdapter starts in a middle block, and onPageScrolled jumps back
 * to that block at the first or last adapter position. A Handler runnable advances one page per
 * interval. startAutoScroll and stopAutoScroll share the autoScrolling flag, and touches, drags,
 * attach and detach pause or resume it. On each down, touch handling freezes an ancestor
 * UITabViewPager and restores it 300 ms after release. Events are forwarded, shifted by the
 * padding, to the inner RecyclerView, which is looked up in a task posted after construction.
 */
package net.dravator.mainclient.mvp.ui.widget.banner.featuredvideo;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.LogUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

/**
 * 带缩放效果的轮播图，功能有：
 * - 绑定 RecyclerView.Adapter
 * - 支持自定义缩放比例、间隔大小、高度比例
 * - 支持自动轮播
 */
public class CarouselPageView extends FrameLayout {
    private static final String LOG_TAG = "CarouselView";

    // 配置参数
    private long autoScrollInterval = 3000;  // 自动切换间隔，单位为毫秒
    private boolean autoScrollEnabled = false; // 是否开启自动轮播
    private float ratioWidth = 3f, ratioHeight = 4f; // 宽高比
    private float sideScale = 0.6f;         // 侧边缩放系数 0.6f
    /**
     * pageMargin and peekWidth are used as pixels in the padding and in onMeasure. Attributes are
     * read with getDimension, and the setters convert from dp.
     */
    private float pageMargin = 10f;      // 页面间隔
    private float peekWidth = 30f;        // 侧边露出宽度


    /**
     * Raw adapter type. Its reported count is Integer.MAX_VALUE whenever it has data.
     */
    private CarouselAdapter adapter;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private ViewPager2 viewPager;
    private Handler handler;
    private Runnable autoScrollRunnable;

    private boolean autoScrolling = false;       // 是否正在自动滚动
    /**
     * Set when a drag pauses auto scroll, so that the next IDLE state restarts it.
     */
    private boolean resumeAfterDrag = false;
    /**
     * Adapter position of the selected page, -1 until setAdapter or onPageSelected sets it. It is
     * compared with 0 and with the last adapter position to trigger the loop jump.
     */
    private int currentPosition = -1;
    /**
     * Real data size, read only in setAdapter; a later setData on the adapter leaves it unchanged.
     */
    private int itemCount = 0;
    // 需要分发事件
    private RecyclerView recyclerView;
    private int touchSlop;      // 最小滑动距离（用于判断滑动方向）
    private float downX;        // 按下时的横坐标
    private float downY;        // 按下时的纵坐标
    /**
     * Recorded when the RecyclerView is found and subtracted from forwarded events. Padding
     * changes made later by setPageMargin or setPeekWidth do not update these values.
     */
    private int contentPaddingLeft;  // ViewPager2 Padding
    private int contentPaddingTop;   // ViewPager2 Padding

    public CarouselPageView(@NonNull Context context) {
        this(context, null);
    }

    public CarouselPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 向上查找 UITabViewPager 并设置其是否可滑动
     */
    private void setParentScrollEnabled(ViewParent parent, boolean scrollEnable) {
        // Walks up the ancestors and stops at the first UITabViewPager. If a non-ViewGroup parent
        // comes first, nothing changes.
        if (parent instanceof ViewGroup) {
            if (parent instanceof UITabViewPager) {
                ((UITabViewPager) ((ViewGroup) parent)).setScanScroll(scrollEnable);
            } else {
                setParentScrollEnabled(((ViewGroup) parent).getParent(), scrollEnable);
            }
        }
    }

    private float dpToPx(float dp) {
        // No rounding here; callers truncate with an int cast.
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Reads by raw index into R.styleable.CarouselPageView, so each index must match that
            // array's order. Each default is the field's current value.
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CarouselPageView);
            this.autoScrollInterval = styledAttrs.getInt(0, (int) autoScrollInterval);
            this.autoScrollEnabled = styledAttrs.getBoolean(1, autoScrollEnabled);
            this.ratioWidth = styledAttrs.getFloat(4, ratioWidth);    // 3
            this.ratioHeight = styledAttrs.getFloat(3, ratioHeight); // 4
            this.sideScale = styledAttrs.getFloat(6, sideScale);
            this.pageMargin = styledAttrs.getDimension(2, dpToPx(pageMargin));
            this.peekWidth = styledAttrs.getDimension(5, dpToPx(peekWidth));
            styledAttrs.recycle();
        }

        viewPager = new ViewPager2(context);
        viewPager.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        // Each side gets peekWidth + pageMargin / 2, for example 30 + 10 / 2 = 35 px. Neighbouring
        // pages show in that padding because clipping is turned off above.
        viewPager.setPadding((int) (peekWidth + pageMargin / 2), 0, (int) (peekWidth + pageMargin / 2), 0);
        // Keeps one page on each side laid out, so the peeking neighbours exist.
        viewPager.setOffscreenPageLimit(1);
        addView(viewPager);

        // 布局完成后获取 ViewPager2 内部的 RecyclerView
        viewPager.post(this::findRecyclerView);

        // Bound to the constructing thread's looper; every auto-scroll post and removal goes
        // through it.
        handler = new Handler();
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Advances one adapter position with animation, then reposts itself after the
                // interval. With no adapter or no data it stops reposting.
                if (viewPager != null && adapter != null && itemCount > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    handler.postDelayed(this, autoScrollInterval);
                }
            }
        };

        // The width/height ratio and the side scale are fixed into the transformer here;
        // setSidePageScale and setRatio replace it.
        viewPager.setPageTransformer(new CarouselPageTransformer(ratioWidth / ratioHeight, sideScale));

        // 添加 OnPageChangeCallback 监听页面变化
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag while auto scroll is enabled pauses it and resumes it once idle, also when
                // the touch-down has already paused it. Drags while auto scroll is off are ignored
                // here.
                if (autoScrollEnabled) {
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        stopAutoScroll();
                        resumeAfterDrag = true;
                    } else if (state == ViewPager2.SCROLL_STATE_IDLE && resumeAfterDrag) {
                        startAutoScroll();
                        resumeAfterDrag = false;
                    }
                }
                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Before data is set this returns early, so the forwarded callback is not called
                // either.
                if (itemCount == 0 || adapter == null) return;
                int _itemCount = adapter.getItemCount();
                // At adapter position 0 or the last one (Integer.MAX_VALUE - 1), the pager jumps
                // without animation to the same real index in the middle block. With 4 items the
                // middle offset is 1073741820, so 0 goes to 1073741820 and 2147483646 (real index
                // 2) goes to 1073741822.
                if (currentPosition == 0 && itemCount > 0) {
                    // 滑动到第一个位置，跳到中间对应位置（保持循环）
                    int _targetPosition = CarouselIndex.getRealPosition(currentPosition, itemCount) + CarouselIndex.getMiddleOffset(itemCount);
                    if (viewPager.getCurrentItem() != _targetPosition) {
                        viewPager.setCurrentItem(_targetPosition, false); // 不做过渡动画
                    }
                } else if (currentPosition == _itemCount - 1 && itemCount > 0) {
                    // 滑动到最后一个位置，跳到中间对应位置（保持循环）
                    int _targetPosition = CarouselIndex.getRealPosition(currentPosition, itemCount) + CarouselIndex.getMiddleOffset(itemCount);
                    if (viewPager.getCurrentItem() != _targetPosition) {
                        viewPager.setCurrentItem(_targetPosition, false); // 不做过渡动画
                    }
                }
                // Forwarded positions are raw adapter positions; take them modulo the real count
                // to get a data index.
                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageSelected(position);
                }
            }
        });

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 判断是否为当前项
     */
    private boolean isCurrentItemView(View view) {
        // Returns false until the RecyclerView is found and data exists. Otherwise it matches when
        // the view's holder sits at the pager's current adapter position.
        if (recyclerView != null && adapter != null && itemCount != 0 && view != null) {
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
            if (childViewHolder == null) {
                return false;
            }

            int position = childViewHolder.getAdapterPosition();
            return (position != RecyclerView.NO_POSITION) && position == viewPager.getCurrentItem();
        }
        return false;
    }

    /**
     * 查找 RecyclerView
     */
    private void findRecyclerView() {
        // ViewPager2 keeps its RecyclerView as child 0. If it is not found, recyclerView stays
        // null and touch forwarding and view lookups are skipped.
        if (viewPager.getChildCount() > 0 && viewPager.getChildAt(0) instanceof RecyclerView) {
            recyclerView = (RecyclerView) viewPager.getChildAt(0);

            // 禁用 RecyclerView 裁剪
            recyclerView.setClipChildren(false);
            recyclerView.setClipToPadding(false);

            // 记录 ViewPager2 的 Padding，用于事件坐标偏移
            contentPaddingLeft = viewPager.getPaddingLeft();
            contentPaddingTop = viewPager.getPaddingTop();
        }
    }

    /**
     * 按下时暂停自动轮播，松手且停止滑动后恢复
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any down pauses auto scroll. On release it restarts only if the pager is idle; otherwise
        // the IDLE state after a drag restarts it.
        if (autoScrollEnabled && ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        } else if (autoScrollEnabled && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            if (viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                startAutoScroll();
            }
        }
        // Release is seen here even when the inner RecyclerView consumed the gesture, so parent
        // scrolling comes back 300 ms later. A new DOWN within that time cancels the restore in
        // onInterceptTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // 延迟恢复父布局滑动
            postDelayed(restoreParentScrollRunnable, 300);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Nullable
    public View getCurrentItemView() {
        if (viewPager == null || recyclerView == null || adapter == null || itemCount == 0) {
            return null;
        }

        int currentItem = viewPager.getCurrentItem();
        // Fast path: the holder laid out for the current adapter position.
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(currentItem);
        if (vh != null && vh.itemView != null) {
            return vh.itemView;
        }

        // fallback：遍历所有子视图兜底判断
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View candidate = recyclerView.getChildAt(i);
            if (isCurrentItemView(candidate)) {
                return candidate;
            }
        }

        return null;
    }


    /**
     * 获取底层的 ViewPager2
     */
    public ViewPager2 getViewPager() {
        return viewPager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts auto scroll again on attach. Detaching removes the pending runnable, so no page
        // change is posted to a detached view.
        if (autoScrollEnabled) startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs before the data check, so even an empty carousel freezes the ancestor
        // UITabViewPager on each down and cancels any pending restore.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 移除任何正在准备恢复的回调
            removeCallbacks(restoreParentScrollRunnable);
            // 立即禁止父滑动
            setParentScrollEnabled(getParent(), false);
        }
        if (viewPager == null || recyclerView == null || itemCount == 0) {
            return super.onInterceptTouchEvent(ev);
        }

        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;

                // 创建新事件，考虑 ViewPager2 的 Padding
                MotionEvent adjustedEvent = MotionEvent.obtain(ev);
                // A copy shifted by the recorded padding goes straight to the RecyclerView so its
                // coordinates fit that frame. The copy is recycled after use.
                adjustedEvent.offsetLocation(-contentPaddingLeft, -contentPaddingTop);
                recyclerView.dispatchTouchEvent(adjustedEvent);
                adjustedEvent.recycle();
                return super.onInterceptTouchEvent(ev);

            case MotionEvent.ACTION_MOVE:
                // The gesture counts as horizontal once dx passes touchSlop and exceeds 0.4 × dy.
                // Example: dx 20, dy 40 and slop 8 give 20 > 16, so it is intercepted and later
                // events go to onTouchEvent. A vertical gesture needs dy past the slop and above
                // dx, and hands the gesture back to the parent.
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);

                // 横向滑动，拦截事件
                if (dx > touchSlop && dx > 0.4f * dy) {
                    LogUtils.e("判定为水平滑动，请求拦截");
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else if (dy > touchSlop && dy > dx) {
                    // 纵向滑动，交还父布局处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return super.onInterceptTouchEvent(ev);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 触摸结束，同样分发给 RecyclerView
                MotionEvent adjustedEvent2 = MotionEvent.obtain(ev);
                // Sends the same shifted copy for the end of the gesture, so the RecyclerView sees
                // it finish.
                adjustedEvent2.offsetLocation(-contentPaddingLeft, -contentPaddingTop);
                recyclerView.dispatchTouchEvent(adjustedEvent2);
                adjustedEvent2.recycle();
                return super.onInterceptTouchEvent(ev);
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int totalWidth = getMeasuredWidth();
        // The pager height follows the width left for the centre page. For example, 1080 px with
        // peek 30 and margin 10 leaves 1010, and a 3:4 ratio gives (int)(1010 × 4 / 3) = 1346.
        int availableWidth = totalWidth - (int) ((peekWidth + pageMargin / 2) * 2);
        if (availableWidth <= 0) {
            return;
        }

        float sideScaleDay = ratioHeight / ratioWidth;
        int contentHeight = (int) (availableWidth * sideScaleDay);

        // 避免重复请求布局
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // setLayoutParams requests another layout, so it is called only when the height changes,
        // which keeps measurement from looping.
        if (params.height != contentHeight) {
            params.height = contentHeight;
            viewPager.setLayoutParams(params);
        }
    }

    /**
     * Parent scrolling is restored on release in dispatchTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewPager == null || recyclerView == null || itemCount == 0) {
            return super.onTouchEvent(event);
        }

        // 用 recyclerView 的 delegate 方法来派发触摸事件
        MotionEvent adjustedEvent = MotionEvent.obtain(event);
        // Reached after onInterceptTouchEvent claims a horizontal drag. Each event is shifted by
        // the padding, and the RecyclerView's handled result is returned.
        adjustedEvent.offsetLocation(-contentPaddingLeft, -contentPaddingTop);
        boolean handled = recyclerView.dispatchTouchEvent(adjustedEvent);
        adjustedEvent.recycle();
        return handled;

    }

    /**
     * 延迟恢复父布局滑动的 Runnable
     */
    Runnable restoreParentScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted 300 ms after each release and removed on the next down, so the parent gets
            // scrolling back only if no new touch starts.
            setParentScrollEnabled(getParent(), true);
        }
    };

    /**
     * 根据位置手动获取当前位置对应的View，这个方法可能会获取null，需要外部判空
     *
     * @param position 当前位置
     * @return 当前页面View
     */

    @Nullable
    public View getItemViewAt(int position) {
        if (recyclerView == null || adapter == null || itemCount == 0)
            return null;

        // position is a data index added to the middle offset; for example, 4 items and index 2
        // give 1073741822. Only attached holders are found, so after the pager moves far from the
        // middle block this returns null.
        int targetPosition = CarouselIndex.getMiddleOffset(itemCount) + position;
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(targetPosition);
        return vh != null ? vh.itemView : null;
    }

    /**
     * 设置数据适配器
     */
    public void setAdapter(@NonNull CarouselAdapter CarouselAdapter) {
        this.adapter = CarouselAdapter;
        this.viewPager.setAdapter(this.adapter);
        this.itemCount = this.adapter.getRealItemCount();
        if (this.itemCount > 0) {
            // Starts in the middle block so the user can swipe both ways. With no data the pager
            // keeps its position and auto scroll is not started.
            int startPosition = CarouselIndex.getMiddleOffset(itemCount);
            this.viewPager.setCurrentItem(startPosition, false);
            this.currentPosition = startPosition;
            // Data that comes after attaching starts auto scroll here, as onAttachedToWindow would.
            if (isAttachedToWindow()) startAutoScroll();
        }
    }

    /**
     * 设置滑动时间间隔
     *
     * @param autoScrollInterval 滑动时间间隔
     */
    public void setAutoScrollInterval(long autoScrollInterval) {
        // A running loop is restarted so the new delay counts from now. The runnable also reads
        // this field each time it reposts.
        this.autoScrollInterval = autoScrollInterval;
        // 重启自动播放
        if (autoScrolling) {
            stopAutoScroll();
            startAutoScroll();
        }
    }

    /**
     * 设置是否开启自动播放
     *
     * @param enable 是否开启
     */
    public void setEnableAutoScroll(boolean enable) {
        this.autoScrollEnabled = enable;
        // Enabling starts only if startAutoScroll's other conditions hold.
        if (enable)
            startAutoScroll();
        else
            stopAutoScroll();
    }

    /**
     * 设置页面变化回调
     */
    public void setOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        this.pageChangeCallback = callback;
    }

    /**
     * 设置 页面之间的距离 ---dp---
     */
    public void setPageMargin(float margin) {
        this.pageMargin = dpToPx(margin);
        this.viewPager.setPadding((int) (peekWidth + pageMargin / 2), 0, (int) (peekWidth + pageMargin / 2), 0);
    }

    /**
     * 设置露出 两侧页面的距离 dp
     */
    public void setPeekWidth(float width) {
        this.peekWidth = dpToPx(width);
        this.viewPager.setPadding((int) (peekWidth + pageMargin / 2), 0, (int) (peekWidth + pageMargin / 2), 0);
    }

    /**
     * 设置 两侧页面的缩放比例
     */
    public void setSidePageScale(float sideScale) {
        this.sideScale = sideScale;
        this.viewPager.setPageTransformer(new CarouselPageTransformer(ratioWidth / ratioHeight, sideScale));
    }


    public void setRatio(float ratioWidth, float ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        this.viewPager.setPageTransformer(new CarouselPageTransformer(ratioWidth / ratioHeight, this.sideScale));
        // requestLayout makes onMeasure recompute the pager height for the new ratio.
        requestLayout();
    }

    /**
     * 开始播放
     */
    public void startAutoScroll() {
        // Requires auto scroll to be enabled, not already running, and data to be present.
        // Removing the runnable first keeps at most one post pending, and the first page change
        // comes one full interval later.
        if (autoScrollEnabled && !autoScrolling && adapter != null && itemCount > 0) {
            handler.removeCallbacks(autoScrollRunnable);
            handler.postDelayed(autoScrollRunnable, autoScrollInterval);
            autoScrolling = true;
        }
    }

    /**
     * 停止自动播放
     */
    public void stopAutoScroll() {
        // Acts only while running, and clears the flag so startAutoScroll can post again.
        if (autoScrolling) {
            handler.removeCallbacks(autoScrollRunnable);
            autoScrolling = false;
        }
    }
}
