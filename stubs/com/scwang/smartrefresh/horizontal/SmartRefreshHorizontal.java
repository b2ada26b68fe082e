// Stand-in for SmartRefreshHorizontal 1.x (com.scwang.smartrefresh.horizontal, not served by any
// registry; the app holds its helper classes RefreshContentHorizontal and ScrollBoundaryHorizontal
// in this package): load-more for a horizontally scrolling content. When the content can scroll no further right, dragging left
// pulls the footer in from the right edge (or the content reaching its end starts it by itself);
// released far enough, the footer starts animating and the load-more listener is called. After
// finishLoadMore() the footer slides out while the content scrolls the new items into view.
// Pull-to-refresh from the left needs a header, which the app never sets.
package com.scwang.smartrefresh.horizontal;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class SmartRefreshHorizontal extends ViewGroup implements RefreshLayout {
    private final int touchSlop;
    private View content;
    private RefreshContentHorizontal contentWrapper;
    private RefreshFooter footer;
    private int footerExtent;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private RefreshState state = RefreshState.None;
    /** How far the content is pushed left (the footer shows in that gap). */
    private int spinner;
    private float downX;
    private float downY;
    private boolean dragging;

    private final RefreshKernel kernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshHorizontal.this;
        }

        @Override
        public RefreshKernel requestDrawBackgroundFor(@NonNull RefreshInternal internal, int backgroundColor) {
            internal.getView().setBackgroundColor(backgroundColor);
            return this;
        }
    };

    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (footer == null || child != footer.getView()) {
                setContent(child);
                break;
            }
        }
    }

    private void setContent(View view) {
        content = view;
        contentWrapper = new RefreshContentHorizontal(view);
        // Only a RecyclerView content starts loading by itself on reaching its right end; any
        // other content loads only after a drag released past the footer's width. The library's
        // auto load-more also covers other scrollable content.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dx > 0 && !recyclerView.canScrollHorizontally(1)) {
                        startLoading();
                    }
                }
            });
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (footer != null && old != newState) {
            footer.onStateChanged(this, old, newState);
        }
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        View view = newFooter.getView();
        footerExtent = Math.max(view.getMinimumHeight(), SmartUtil.dp2px(60));
        addView(view, new LayoutParams(footerExtent, LayoutParams.MATCH_PARENT));
        newFooter.onInitialized(kernel, footerExtent, footerExtent * 2);
        return this;
    }

    /** Kept for callers; refreshing from the left would need a header, which is never set. */
    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    private void startLoading() {
        if (!enableLoadMore || footer == null || state != RefreshState.None && state != RefreshState.PullUpToLoad
                && state != RefreshState.ReleaseToLoad) {
            return;
        }
        setState(RefreshState.LoadReleased);
        footer.onReleased(this, footerExtent, footerExtent * 2);
        animateSpinner(footerExtent, null);
        setState(RefreshState.Loading);
        footer.onStartAnimator(this, footerExtent, footerExtent * 2);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state != RefreshState.Loading || footer == null) {
            return this;
        }
        setState(RefreshState.LoadFinish);
        int delay = footer.onFinish(this, true);
        postDelayed(() -> {
            ValueAnimator.AnimatorUpdateListener scroll = contentWrapper != null
                    ? contentWrapper.scrollContentWhenFinished(-spinner) : null;
            animateSpinner(0, scroll);
            setState(RefreshState.None);
        }, Math.max(delay, 0));
        return this;
    }

    private void animateSpinner(int target, ValueAnimator.AnimatorUpdateListener contentScroll) {
        ValueAnimator animator = ValueAnimator.ofInt(-spinner, -target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> {
            moveSpinner(-(int) a.getAnimatedValue());
            if (contentScroll != null) contentScroll.onAnimationUpdate(a);
        });
        animator.start();
    }

    private void moveSpinner(int value) {
        spinner = Math.max(0, value);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        height = resolveSize(height, heightMeasureSpec);
        if (footer != null) {
            footer.getView().measure(MeasureSpec.makeMeasureSpec(footerExtent, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (content != null) {
            content.layout(-spinner, 0, width - spinner, content.getMeasuredHeight());
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(width - spinner, 0, width - spinner + footerExtent, b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (enableLoadMore && footer != null && state == RefreshState.None && -dx > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY) && content != null
                        && ScrollBoundaryHorizontal.canLoadMore(content, new PointF(ev.getX(), ev.getY()), false)) {
                    dragging = true;
                    downX = ev.getX();
                    setState(RefreshState.PullUpToLoad);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && enableLoadMore;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int pulled = (int) Math.min(footerExtent * 2, Math.max(0, (downX - ev.getX()) / 2));
                moveSpinner(pulled);
                setState(pulled >= footerExtent ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToLoad) {
                    startLoading();
                } else {
                    setState(RefreshState.None);
                    animateSpinner(0, null);
                }
                return true;
            default:
                return true;
        }
    }
}
