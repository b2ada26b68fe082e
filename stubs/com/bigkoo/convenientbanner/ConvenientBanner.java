// Stand-in for ConvenientBanner 2.0.x (com.bigkoo:convenientbanner, not served by any registry):
// a paging banner whose pages come from holders made by a CBViewHolderCreator, with optional
// endless looping, automatic turning, dot indicators and item clicks. The holder and listener
// interfaces are the copies the app keeps in net.dravator.mainclient.widget.convenientbanner.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import net.dravator.mainclient.widget.convenientbanner.holder.CBViewHolderCreator;
import net.dravator.mainclient.widget.convenientbanner.holder.Holder;
import net.dravator.mainclient.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends LinearLayout {
    /** Pages on each side of the middle when looping. */
    private static final int LOOP_SPAN = 300;

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final CBLoopViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final List<ImageView> dots = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= adapter.getCount()) next = 0;
                viewPager.setCurrentItem(next, true);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout root = new RelativeLayout(context);
        viewPager = new CBLoopViewPager(context);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        int id = getResources().getIdentifier("loPageTurningPoint", "id", context.getPackageName());
        indicatorContainer.setId(id != 0 ? id : View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        root.addView(indicatorContainer, lp);
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas != null ? datas : new ArrayList<>();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(firstItem(), false);
        if (indicatorIds != null) setPageIndicator(indicatorIds);
        return this;
    }

    private int firstItem() {
        return canLoop && datas.size() > 1 ? LOOP_SPAN * datas.size() : 0;
    }

    public void notifyDataSetChanged() {
        int real = getCurrentItem();
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(firstItem() + Math.min(real, Math.max(datas.size() - 1, 0)), false);
        if (indicatorIds != null) setPageIndicator(indicatorIds);
    }

    /** Dot images as {unselected, selected}, one dot per page. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorIds) {
        this.indicatorIds = pageIndicatorIds;
        indicatorContainer.removeAllViews();
        dots.clear();
        if (datas == null) return this;
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, 0, pad, 0);
            indicatorContainer.addView(dot);
            dots.add(dot);
        }
        updateDots();
        return this;
    }

    private void updateDots() {
        if (indicatorIds == null || indicatorIds.length < 2) return;
        int current = getCurrentItem();
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == current ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicatorContainer.getLayoutParams();
        lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? RelativeLayout.ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? RelativeLayout.ALIGN_PARENT_RIGHT
                : RelativeLayout.CENTER_HORIZONTAL);
        indicatorContainer.setLayoutParams(lp);
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        int real = getCurrentItem();
        this.canLoop = canLoop;
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(firstItem() + real, false);
    }

    /** Whether the user can swipe between pages. */
    public void setManualPageable(boolean manualPageable) {
        viewPager.setCanScroll(manualPageable);
    }

    /**
     * Turning keeps running while the banner is touched, unlike the library's banner, which stops
     * turning on touch down and starts again on release.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        stopTurning();
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    /** Index of the shown item in the data list. */
    public int getCurrentItem() {
        return datas == null || datas.isEmpty() ? 0 : viewPager.getCurrentItem() % datas.size();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, autoTurningTime);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (datas == null || datas.isEmpty()) return 0;
            return canLoop && datas.size() > 1 ? datas.size() * (2 * LOOP_SPAN + 1) : datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int real = position % datas.size();
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), real, datas.get(real));
            if (onItemClickListener != null) {
                view.setOnClickListener(v -> onItemClickListener.onItemClick(real));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
