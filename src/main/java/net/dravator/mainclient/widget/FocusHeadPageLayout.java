/*
 * Shows either a swipeable banner of news items or, in its place, one full-width emergency image,
 * plus a divider line above them. The constructor inflates the layout and attaches the pager
 * listeners once. After that, setViewPagerData and setFocusEmergency each choose which of the two
 * areas is visible, size it from the screen width and show the divider. Selecting a page logs an
 * ad impression only the first time that ad id and position enter a shared cache. Tapping a page
 * opens the item, and also logs a click when the item is an ad.
 */
package net.dravator.mainclient.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyraren.help.ImageLoaderUtil;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.news.AdvShowBean;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.util.business.AdvShowUtils;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.NewsUtils;
import net.dravator.mainclient.widget.fadeviewpager.FadeViewPager;

/**
 *
 * @Description: 自定义viewpager控件
 */
public class FocusHeadPageLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Kept so the click handlers can cast it to Activity when opening a news item; a non-Activity
     * context would fail that cast.
     */
    private Context context;
    private LayoutInflater mInflater;

    private RelativeLayout rlViewPagerWrapper;
    private ImageView ivFocusEmergency;
    private FadeViewPager viewPager;
    private View vHeadLine;

    public FocusHeadPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null root, so its root attributes are not turned into
        // layout params; addView then supplies default params.
        View view = mInflater.inflate(R.layout.focus_head_page_layout, null);
        addView(view);

        // initView must run after addView, because findViewById only searches views already
        // attached under this layout.
        initView();

    }

    private void initView() {

        vHeadLine = (View) findViewById(R.id.vHeadLine);
        // The divider and the emergency image both start hidden and stay that way until one of the
        // data setters runs.
        vHeadLine.setVisibility(View.GONE);

        viewPager = (FadeViewPager) findViewById(R.id.fadeViewPager);

        ivFocusEmergency = (ImageView) findViewById(R.id.ivFocusEmergency);
        ivFocusEmergency.setVisibility(View.GONE);
        // setFocusEmergency later replaces this listener with its own, so the page-switch case in
        // onClick only runs before an emergency item is set.
        ivFocusEmergency.setOnClickListener(this);

        rlViewPagerWrapper = (RelativeLayout) findViewById(R.id.rlViewPagerWrapper);
        viewPager.setOnViewPagerChangeListener(new FadeViewPager.OnViewPagerChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NewsEntity newsBean = viewPager.getItem(position);
                if (NewsUtils.isAdv(newsBean)) {
                    // The impression key is the ad id, the position as a string and a fixed slot
                    // name; the same ad at another position counts as a separate impression.
                    AdvShowBean showBean = new AdvShowBean(newsBean.getId(), position + "", "page_top_banner");
                    // The cache check deduplicates, so paging back to an ad already counted at
                    // this position sends no second impression event.
                    if (!AdvShowUtils.advShowBeanInCache(showBean)) {
                        AdvShowUtils.addAdvShow2Cache(showBean);
                        EventStatistics.advShow(showBean);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setOnItemClickListener(new FadeViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NewsEntity entity = viewPager.getItem(position);
                // The item is opened before the click is logged, for ads and ordinary news alike.
                NewsSkipUtils.skipNews((Activity) context, entity);
                if (NewsUtils.isAdv(entity)) {
                    EventStatistics.advClick(entity.getId(), position + "", "page_top_banner");
                }
            }
        });
    }

    public void cleanData() {
        viewPager.clearData();
    }

    /**
     * Forwards only to the pager; super is not called, so this layout's own clickable flag stays
     * unchanged.
     */
    @Override
    public void setClickable(boolean isClickable) {
        viewPager.setIsClickable(isClickable);
    }

    public void setViewPagerData(ArrayList<NewsEntity> entitys) {

        // Hides the emergency image so that only the banner area shows.
        ivFocusEmergency.setVisibility(View.GONE);
        rlViewPagerWrapper.setVisibility(View.VISIBLE);
        // The cast assumes the wrapper sits in a LinearLayout, because LayoutParams here resolves
        // to LinearLayout.LayoutParams.
        LayoutParams params2 = (LayoutParams) rlViewPagerWrapper.getLayoutParams();
        // The height keeps a 16:9 ratio but divides first: a 1080-pixel-wide screen gives 1080 /
        // 16 = 67, times 9 = 603, rather than 607.
        params2.height = MainApplication.getInstance().getScreenWidth() / 16 * 9;
        params2.width = MainApplication.getInstance().getScreenWidth();
        rlViewPagerWrapper.setLayoutParams(params2);

        // Old pages are cleared before new ones are set, so a null list leaves the pager empty and
        // hides the divider.
        viewPager.clearData();

        if (entitys != null) {
            viewPager.setDatas(entitys);
            vHeadLine.setVisibility(View.VISIBLE);
        } else {
            vHeadLine.setVisibility(View.GONE);
        }
    }

    public void setViewPagerVisiable(int v) {
        // Guards against a call made before the views are bound; v is one of the View visibility
        // constants.
        if (rlViewPagerWrapper != null) {
            rlViewPagerWrapper.setVisibility(v);
        }
    }

    public void setFocusEmergency(final NewsEntity entity) {

        // Emergency mode hides the banner and shows the single image instead.
        rlViewPagerWrapper.setVisibility(View.GONE);
        ivFocusEmergency.setVisibility(View.VISIBLE);

        vHeadLine.setVisibility(View.VISIBLE);
        LayoutParams params = (LayoutParams) ivFocusEmergency.getLayoutParams();
        // Makes the image a square whose side is the screen width.
        params.height = MainApplication.getInstance().getScreenWidth() * 1;
        params.width = MainApplication.getInstance().getScreenWidth();
        ivFocusEmergency.setLayoutParams(params);

        // Only the first image is loaded, and only when the list has at least one entry; otherwise
        // the view keeps its previous content.
        if (entity.getImglist() != null && entity.getImglist().size() > 0) {
            ImageLoaderUtil.displayIsFlow(ivFocusEmergency, (String) entity.getImglist().get(0),
                    R.drawable.bg_default_imageview_16_9, MainApplication.getInstance().isFlowMode());
        }

        // Replaces the listener set in initView, so taps now open this captured entity instead of
        // switching pages.
        ivFocusEmergency.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                NewsSkipUtils.skipNews((Activity) getContext(), entity);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.ivFocusEmergency:

            // Only reached while initView's listener is still attached, before any emergency item
            // has been set.
            viewPager.setCurrentPage(1);

            break;

        default:
            break;
        }
    }

}
