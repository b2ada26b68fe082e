/*
 * Wraps FadeViewPager as the home page's top carousel and routes page taps to the news opener.
 * setData clears the pager before loading each new list, because the pager appends to its buffer.
 * Auto-scroll, sizing, clickability and background are forwarded to the pager. The source name
 * stored by setData is sent with every later tap.
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;

/**
 * @desc 首页轮播图
 */
public class FocusHeadPageLayout extends LinearLayout {

    private FadeViewPager viewPager;
    private RelativeLayout wrapperLayout;
    private Context context;
    private LayoutInflater inflater;
    View contentView;

    private String sourceName;

    public FocusHeadPageLayout(Context context, AttributeSet attr) {
        super(context, attr);

        this.context = context;
        // The layout is inflated without a parent and then added, so its root's own layout params
        // are not applied against this view.
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.focus_head_page_layout, null);
        addView(contentView);

        initView();

    }

    private void initView() {
        viewPager = (FadeViewPager) findViewById(R.id.fadeViewPager);
        viewPager.setFocusableInTouchMode(false);
        viewPager.requestFocus();
        wrapperLayout = (RelativeLayout) findViewById(R.id.rlViewPagerWrapper);

        // All three callbacks are empty; registering them only means the pager's listener calls
        // find a non-null target.
        viewPager.setOnViewPagerChangeListener(new FadeViewPager.OnViewPagerChangeListener() {

            public void onPageSelected(int position) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });

        // The position received is a buffer index of the pager, which getItem resolves, wrap
        // copies included.
        viewPager.setOnItemClickListener(position -> FocusHeadPageLayout.this.onItemClicked(position));
    }

    private void onItemClicked(int position) {
        // Taps arriving in rapid succession are dropped by the fast-double-click check, so a news
        // page is not opened twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        NewsEntity entity = viewPager.getItem(position);
        NewsLinkRouter.openNewsAllParams(context, entity, sourceName, "轮播", false, true);
    }

    public void clearData() {
        viewPager.clearData();
    }

    public void stopAutoScroll() {
        viewPager.stopAutoScroll();
    }

    public void startAutoScroll() {
        viewPager.startAutoScroll();
    }

    public void adjustSize() {
        if (viewPager != null) {
            viewPager.adjustSize();
        }
    }

    /**
     * The wrapper is shown even for a null list; in that case the pager is just left empty after
     * clearData.
     */
    public void setData(ArrayList<NewsEntity> datas, String sourceName) {
        this.sourceName = sourceName;
        wrapperLayout.setVisibility(View.VISIBLE);
        viewPager.clearData();
        if (datas != null) {
            viewPager.setDatas(datas);
        }
    }

    @Override
    public void setClickable(boolean b) {
        viewPager.setIsClickable(b);
    }

    public void setViewPagerBgColor(int color) {
        viewPager.setBgColor(color);
        contentView.setBackgroundColor(color);
    }

    /**
     * Takes a View visibility constant.
     */
    public void setViewPagerVisiable(int visibility) {
        if (wrapperLayout != null) {
            wrapperLayout.setVisibility(visibility);
        }
    }
}
