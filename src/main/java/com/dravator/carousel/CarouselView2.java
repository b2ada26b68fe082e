/*
 * Horizontal carousel built in code: a ViewPager2 fills the frame, a row of dots sits over its
 * bottom edge, and an adapter inflates each page from the converter's layout and binds the data
 * item. With looping on and at least two items, the adapter reports a thousand copies of the list
 * and the pager starts in the middle. Every adapter position is therefore mapped back to a data
 * index by modulo before it reaches listeners, dots or binding. Auto play posts a repeating
 * main-thread task that moves one page forward. setPages must come before any page is created,
 * since the adapter needs the converter.
 */
package com.dravator.carousel;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import net.dravator.mainclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner/carousel: a ViewPager2 (id viewPager2_carousel) of pages built by a CarouselItemConverter,
 * optionally looping (infinite), with page dots and timed auto play. Listener positions are data
 * indexes.
 */
public class CarouselView2<T> extends FrameLayout {

    /** 循环模式下的页数倍数 */
    private static final int LOOP_MULTIPLE = 1000;

    /**
     * After applyData this is a private copy of the caller's data, never null; getData returns
     * this copy itself.
     */
    protected List<T> dataList = new ArrayList<>();
    protected ViewPager2 viewPager;
    private LinearLayout indicatorLayout;
    private CarouselItemConverter<T> converter;
    private OnItemClickListener<T> onItemClickListener;
    private OnPageChangeListener onPageChangeListener;
    private boolean infinite = true;
    /**
     * Set by startAutoPlay and cleared by stopAutoPlay; the task checks it before each turn, so a
     * turn already posted does nothing after stopping.
     */
    private boolean turning;
    private long playDuration = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Moves one adapter position forward with animation and posts itself again after playDuration.
     * With one item or none it stops rescheduling. When looping, the next position is always the
     * next data item, wrapping by the modulo.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && viewPager != null && getRealCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, playDuration);
            }
        }
    };

    public CarouselView2(@NonNull Context context) {
        this(context, null);
    }

    public CarouselView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        // Android saves and restores view state only for views that have an id.
        viewPager.setId(R.id.viewPager2_carousel);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dots sit 8 dp above the bottom edge, centred.
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With no data there is no index to report, so the listener is not called.
                if (onPageChangeListener != null && getRealCount() > 0) {
                    onPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The dots follow the selected page whether or not a listener is set.
                int real = toRealPosition(position);
                updateIndicators(real);
                if (onPageChangeListener != null && getRealCount() > 0) {
                    onPageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    protected int dp(float value) {
        // Rounds to the nearest pixel: 6 dp at density 1.5 is 9.0, plus 0.5, truncated to 9.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int getRealCount() {
        return dataList == null ? 0 : dataList.size();
    }

    // The adapter position of the first item: the middle of the looped range when looping.
    private int loopStart() {
        // Example: 3 items give 3 × 500 = 1500, which is divisible by 3, so the start maps to data
        // index 0, with about 1500 pages on either side. With one item, or with looping off, it is
        // 0.
        return infinite && getRealCount() > 1 ? getRealCount() * (LOOP_MULTIPLE / 2) : 0;
    }

    protected int toRealPosition(int position) {
        int count = getRealCount();
        // Position 1504 with 3 items gives 1; without looping, positions are already below count
        // and come back unchanged.
        return count == 0 ? 0 : position % count;
    }

    /**
     * 设置页面转换器与数据并从第一页开始
     */
    public CarouselView2<T> setPages(CarouselItemConverter<T> converter, List<T> data) {
        this.converter = converter;
        applyData(data);
        return this;
    }

    private void applyData(List<T> data) {
        // Copying keeps later changes to the caller's list from reaching the adapter; a null list
        // becomes empty.
        dataList = data == null ? new ArrayList<>() : new ArrayList<>(data);
        viewPager.setAdapter(new CarouselAdapter());
        // Jumps without animation to the first data item in the fresh adapter.
        viewPager.setCurrentItem(loopStart(), false);
        buildIndicators();
        // loopStart always maps to index 0, so the first dot is marked.
        updateIndicators(0);
    }

    public List<T> getData() {
        return dataList;
    }

    public void setInfinite(boolean infinite) {
        if (this.infinite == infinite) {
            return;
        }
        // Read before the flag changes, because loopStart depends on it.
        int current = getCurrentCenterPosition();
        this.infinite = infinite;
        if (converter != null) {
            viewPager.setAdapter(new CarouselAdapter());
            // Keeps the same data item: index 2 of 3 becomes position 1502 when looping is turned
            // on, or 2 when it is turned off. Without a converter only the flag is stored, and
            // setPages applies it later.
            viewPager.setCurrentItem(loopStart() + current, false);
        }
    }

    public void setIndicatorsVisibility(int visibility) {
        indicatorLayout.setVisibility(visibility);
    }

    public void setPlayDuration(long playDuration) {
        // Zero or negative durations are ignored; a new value applies from the next post.
        if (playDuration > 0) {
            this.playDuration = playDuration;
        }
    }

    public void startAutoPlay() {
        // Removing any pending task first keeps a single turn queued; two queued turns would
        // double the speed.
        stopAutoPlay();
        turning = true;
        handler.postDelayed(turnTask, playDuration);
    }

    public void stopAutoPlay() {
        turning = false;
        // Also cancels the pending turn, so the pager stops without waiting for the next tick.
        handler.removeCallbacks(turnTask);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * @return index in the data list of the page shown
     */
    public int getCurrentCenterPosition() {
        // Data index of the current pager position, e.g. 1502 with 3 items gives 2.
        return toRealPosition(viewPager.getCurrentItem());
    }

    /**
     * 跳到第 position 条数据（不滚动动画）
     */
    public void setCurrentPosition(int position) {
        moveTo(position, false);
    }

    public void scrollToPosition(int position) {
        moveTo(position, true);
    }

    private void moveTo(int position, boolean smooth) {
        int count = getRealCount();
        // An empty list or an out-of-range index is ignored.
        if (count == 0 || position < 0 || position >= count) {
            return;
        }
        int current = viewPager.getCurrentItem();
        // Stays inside the current block of copies: at 1504 with 3 items the block starts at 1503,
        // so index 2 targets 1505, and a smooth scroll takes the short way.
        int target = current - toRealPosition(current) + position;
        viewPager.setCurrentItem(target, smooth);
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        int count = getRealCount();
        // One item or none gets no dots.
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The colour is left to updateIndicators, which applyData calls right after building.
            dot.setBackground(shape);
            indicatorLayout.addView(dot, params);
        }
    }

    private void updateIndicators(int selected) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            View dot = indicatorLayout.getChildAt(i);
            // The selected dot is opaque white and the others are half-transparent white; with no
            // dots the loop does nothing.
            if (dot.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) dot.getBackground()).setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending turn but leaves turning as it was; nothing here reposts the task, so
        // auto play resumes only through startAutoPlay.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            int count = getRealCount();
            // Three items with looping give 3000 positions; one item, or looping off, gives the
            // plain count.
            return infinite && count > 1 ? count * LOOP_MULTIPLE : count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = LayoutInflater.from(parent.getContext()).inflate(converter.layoutId(), parent, false);
            // ViewPager2 requires pages that fill it, so the inflated page's own size is replaced.
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final int real = toRealPosition(position);
            // Every copy of an item binds the same data object.
            final T item = dataList.get(real);
            converter.convert(holder.itemView, item);
            // Set again on each bind because recycled views get new items; the listener captures
            // the data index, so clicks report it rather than the adapter position.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, real);
                }
            });
        }
    }
}
