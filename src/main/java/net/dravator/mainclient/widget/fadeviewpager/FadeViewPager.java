/*
 * Shows a horizontal news carousel in which the ViewPager pages carry only titles, while a stack
 * of full-size images behind them cross-fades in step with the swipe. setDatas pads the entries
 * with a copy of the last entry in front and a copy of the first at the end, then setAdapter
 * builds one image per padded entry. When a scroll settles on a padding copy, the pager listener
 * jumps without animation to the real entry, so swiping wraps around. setCurrentPage keeps image
 * URLs only on the current page and its neighbours, and the counter text maps the padded index
 * back to a 1-based position.
 */
package net.dravator.mainclient.widget.fadeviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.widget.FocusViewPage;

public class FadeViewPager extends LinearLayout {

    /**
     * Padded list shared by the pager adapter, the image stack and the counter: for more than one
     * entry it is [last, e1..eN, first], so real entries sit at indexes 1..N.
     */
    private ArrayList<NewsEntity> mDatas = new ArrayList<NewsEntity>();
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * One image per mDatas entry, all stacked in rlImgContainer at the same size; alpha alone
     * decides which one shows.
     */
    private SimpleDraweeView[] imageViews;
    private FocusViewPage viewPager;
    private RelativeLayout rlImgContainer;
    private TextView tvTotalNum, tvCurrIndex;

    private Context context;
    private OnItemClickListener onItemClickListener;
    private boolean isClickable = true;
    /**
     * Index into the padded mDatas, not into the list given to setDatas.
     */
    private int currentPosition;

    private OnViewPagerChangeListener onViewPagerChangeListener;

    /**
     * Live marker whose visibility is recomputed on every page selection and whose alpha follows
     * the swipe.
     */
    private View xcLiving;

    private int width;

    public FadeViewPager(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FadeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflates the layout into this view's only child and wires the pager listener that drives
     * fading, the live marker and wrap-around; the constructors call it before any data exists.
     */
    public void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.fade_viewpager_layout, null);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        rlImgContainer = (RelativeLayout) view.findViewById(R.id.rlImgContainer);
        tvCurrIndex = (TextView) view.findViewById(R.id.tvCurrIndex);
        tvTotalNum = (TextView) view.findViewById(R.id.tvTotalNum);
        viewPager = (FocusViewPage) view.findViewById(R.id.viewpager);
        xcLiving = view.findViewById(R.id.llXcLiving);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Updates the counter as soon as a page is selected, before the wrap-around jump
                // that may follow when scrolling settles.
                setTvCountText();

                // 新闻直播状态标示
                NewsEntity entity = mDatas.get(position);
                // The marker shows only for the two listed news types combined with the listed
                // live type; any other entry, or a null type, hides it.
                if (entity != null && entity.getNewstype() != null
                        && (entity.getNewstype().equals("1008") || entity.getNewstype().equals("1009"))
                        && entity.getReportLiveType() == 6005) {
                    xcLiving.setVisibility(VISIBLE);
                } else {
                    xcLiving.setVisibility(GONE);
                }

                if (onViewPagerChangeListener != null)
                    onViewPagerChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (imageViews == null || imageViews.length == 0)
                    return;
                // positionOffset runs from 0 to 1 while moving toward position + 1, so at 0.25 the
                // current image has alpha 0.75 and the next one has 0.25.
                imageViews[position].setAlpha(1 - positionOffset);
                if (xcLiving.getVisibility() == VISIBLE) {
                    xcLiving.setAlpha(1 - positionOffset);
                }
                // The last index has no next image to fade in.
                if (position < imageViews.length - 1) {
                    imageViews[position + 1].setAlpha(positionOffset);
                }

                if (onViewPagerChangeListener != null)
                    onViewPagerChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // With 3 real entries the padded list is [C,A,B,C,A]; settling on index 4 (the
                // copy of A) jumps to 1, and settling on 0 (the copy of C) jumps to 3. A single
                // entry has no padding and is never moved.
                if (state == ViewPager.SCROLL_STATE_IDLE && mDatas.size() > 1) {
                    //循环滚动
                    if (currentPosition == mDatas.size() - 1) {
                        currentPosition = 1;
                    } else if (currentPosition == 0) {
                        currentPosition = mDatas.size() - 2;
                    }
                    // Runs on every idle, not only at the ends, so the images near the settled
                    // page get their URLs and the other images are hidden.
                    setCurrentPage(currentPosition);
                }

                if (onViewPagerChangeListener != null)
                    onViewPagerChangeListener.onPageScrollStateChanged(state);
            }
        });
        viewPager.setCurrentItem(0);
        addView(view);
    }

    /**
     * Null or empty input leaves everything unchanged. New entries are appended to mDatas, so
     * clearData must run first to replace rather than extend the list.
     */
    public void setDatas(ArrayList<NewsEntity> datas) {
        if (datas == null || datas.size() == 0)
            return;
        if (datas.size() > 1) {
            // Loop i runs over N + 2 slots: slot 0 takes the last entry, slot N + 1 takes the
            // first, and slot i takes entry i - 1; [A,B,C] becomes [C,A,B,C,A].
            for (int i = 0; i < datas.size() + 2; i++) {
                if (i == 0) {
                    mDatas.add(datas.get(datas.size() - 1));
                } else if (i == datas.size() + 1) {
                    mDatas.add(datas.get(0));
                } else {
                    mDatas.add(datas.get(i - 1));
                }
            }
            // The total excludes the two padding copies, so [C,A,B,C,A] shows 3.
            tvTotalNum.setText(String.valueOf(mDatas.size() - 2));
        } else {
            mDatas.addAll(datas);
            tvTotalNum.setText(String.valueOf(mDatas.size()));
        }
        setAdapter();
    }

    /**
     * Rebuilds the image stack and pager for the current mDatas; the old images are removed from
     * the container first, so repeated calls don't pile up views.
     */
    private void setAdapter() {
        if (imageViews != null) {
            for (SimpleDraweeView oldView : imageViews) {
                rlImgContainer.removeView(oldView);
            }
        }
        imageViews = new SimpleDraweeView[mDatas.size()];
        for (int i = 0; i < mDatas.size(); i++) {
            imageViews[i] = new SimpleDraweeView(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            imageViews[i].setLayoutParams(layoutParams);
            imageViews[i].setScaleType(ImageView.ScaleType.FIT_XY);

            if (mDatas.get(i).getImglist() != null && mDatas.get(i).getImglist().size() > 0) {
                // Only indexes 1 and 2 get a URL here; setCurrentPage below then loads the start
                // page and its neighbours and clears every other image.
                if (i == 1 || i == 2) {
                    FrescoImageLoader.setFrescoImage(imageViews[i], mDatas.get(i).getImglist().get(0), R.drawable.bg_default_imageview_16_9_sx);
                } else {
                    FrescoImageLoader.setFrescoImage(imageViews[i], "", R.drawable.bg_default_imageview_16_9_sx);
                }
            } else {
                FrescoImageLoader.setFrescoImage(imageViews[i], "", R.drawable.bg_default_imageview_16_9_sx);
            }
            // Later images are added on top, so alpha, not order, decides what shows.
            rlImgContainer.addView(imageViews[i]);
        }

        viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);

        // Starts on index 1, the first real item, not on the leading padding copy. A single
        // entry has no padding and starts on index 0.
        currentPosition = mDatas.size() > 1 ? 1 : 0;
        setCurrentPage(currentPosition);
        setTvCountText();
    }

    private void setTvCountText() {
        // The copy of the last entry at index 0 shows N; the copy of the first at index N + 1
        // shows 1; otherwise the padded index already equals the 1-based position. With
        // [C,A,B,C,A], index 3 shows "3". A single entry sits at index 0, equals size - 1 and
        // shows "1".
        if (currentPosition == 0 && mDatas.size() > 1) {
            tvCurrIndex.setText(String.valueOf(mDatas.size() - 2));
        } else if (currentPosition == mDatas.size() - 1) {
            tvCurrIndex.setText("1");
        } else {
            tvCurrIndex.setText(String.valueOf(currentPosition));
        }
    }

    /**
     * position is an index into the padded list, the same index that OnItemClick reports.
     */
    public NewsEntity getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    /**
     * Empties only the list; the image views and the pager adapter stay until the next setAdapter.
     */
    public void clearData() {
        mDatas.clear();
    }

    public void setIsClickable(boolean isClickable) {
        this.isClickable = isClickable;
    }

    /**
     * Shows only the page at position and hides all others. Only that page and the ones before and
     * after it keep an image URL, and every other view is given "", so at most three images stay
     * loaded.
     */
    public void setCurrentPage(int position) {
        // imageViews must already exist, so this may run only after setAdapter.
        for (int i = 0; i < imageViews.length; i++) {
            if (i == position) {
                imageViews[i].setAlpha(1f);
                FrescoImageLoader.setFrescoImage(imageViews[i], getFirstImage(i), R.drawable.bg_default_imageview_16_9_sx);
            } else {
                imageViews[i].setAlpha(0f);

                if (i == position + 1 || i == position - 1) {
                    FrescoImageLoader.setFrescoImage(imageViews[i], getFirstImage(i), R.drawable.bg_default_imageview_16_9_sx);
                } else {
                    FrescoImageLoader.setFrescoImage(imageViews[i], "", R.drawable.bg_default_imageview_16_9_sx);
                }
            }
        }
        // The jump is not animated, so moving from a padding copy to its real twin, which shows
        // the same title and image, is not visible.
        viewPager.setCurrentItem(position, false);
    }

    // 无图片时返回空地址
    private String getFirstImage(int position) {
        NewsEntity entity = mDatas.get(position);
        if (entity.getImglist() == null || entity.getImglist().size() == 0)
            return "";
        return (String) entity.getImglist().get(0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnViewPagerChangeListener(OnViewPagerChangeListener onViewPagerChangeListener) {
        this.onViewPagerChangeListener = onViewPagerChangeListener;
    }

    /**
     * Builds the title pages, one per padded entry, so its count includes both padding copies.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.fade_viewpager_item, null);
            // Each page captures its padded position, so a click on a padding copy reports the
            // copy's index, not the real entry's.
            view.setOnClickListener(new OnItemClick(position));
            TextView textView = (TextView) view.findViewById(R.id.tvTitle);
            textView.setText(mDatas.get(position).getTopic());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Forwards a page click with its padded position, and only while isClickable is true and a
     * listener is set.
     */
    private class OnItemClick implements OnClickListener {

        private int position;

        public OnItemClick(int _position) {
            position = _position;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null && isClickable) {
                onItemClickListener.onItemClick(position);
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Receives the raw pager callbacks after this view has handled them, with positions in the
     * padded list.
     */
    public interface OnViewPagerChangeListener {
        public void onPageSelected(int position);

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        public void onPageScrollStateChanged(int state);
    }

}
