/*
 * Hosts an image banner fed with CarouselData, whose height is tied to the screen width at either
 * a 1:3 or a 9:16 aspect. Each constructor inflates the layout and sizes the banner from the
 * current audioMode, then prepares the item list and indicator icons. setDataList fills the banner
 * and turns looping on or off by item count. startAutoPlay turns pages only when the cached app
 * config allows it, and item clicks go to an optional listener. audioMode is read both when sizing
 * and when each page view is created, where it picks the item layout and placeholder.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.StringUtils;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.news.CarouselData;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.ui.voice.widget.FmHeaderView;
import net.dravator.mainclient.mvp.ui.widget.banner.CusConvenientBanner;
import net.dravator.mainclient.widget.convenientbanner.holder.CBViewHolderCreator;
import net.dravator.mainclient.widget.convenientbanner.holder.Holder;
import net.dravator.mainclient.widget.convenientbanner.listener.OnItemClickListener;

/**
 * "新知" 首页轮播图
 */
public class NewKnowledgeHeadCarousel<T extends CarouselData> extends RelativeLayout implements OnItemClickListener {

    private List<T> dataList;
    private CusConvenientBanner banner;
    /**
     * Two icons, unselected then selected, passed to the page indicator.
     */
    private int[] indicatorIcons;
    /**
     * Fallback auto-play period in milliseconds, used when the config gives none.
     */
    private int autoPlayInterval = 3000;
    private View rootView;
    private RelativeLayout bannerContainer;
    private Context context;
    private FmHeaderView.OnBannerItemClickListener onBannerItemClickListener;
    /**
     * False unless set by the mode constructor or by setAudioCarousel.
     */
    private boolean audioMode;


    public NewKnowledgeHeadCarousel(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    private void initData() {
        dataList = new ArrayList<>();
        indicatorIcons = new int[]{R.mipmap.icon_carousel_unchoose, R.mipmap.icon_carousel_choose};
    }

    /**
     * Inflates into this layout, wires item clicks and sets the banner height to ratio × (screen
     * width − 16 dp). Example: a 1080 px screen at density 3 gives 1032 px, which is 344 px in
     * normal mode and 580 px in audio mode.
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.carousel_banner_new_knowledge, this);
        bannerContainer = rootView.findViewById(R.id.rl_banner_container);
        banner = rootView.findViewById(R.id.banner_carousel);
        banner.setOnItemClickListener(this);
        RelativeLayout.LayoutParams layoutParams =
                (LayoutParams) banner.getLayoutParams();
        layoutParams.height = (int) (getSizeRatio() * (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 16.0F)));
        banner.setLayoutParams(layoutParams);
        banner.setPointAlignment(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, 16.0F);
    }


    public static final float RATIO_NORMAL = 1 / 3f;
    public static final float RATIO_AUDIO = 9 / 16f;

    private float getSizeRatio() {
        return audioMode ? RATIO_AUDIO : RATIO_NORMAL;
    }

    public boolean isAudioMode() {
        return audioMode;
    }

    /**
     * Applies the same height formula as initView, using the current mode; it does nothing before
     * the banner exists.
     */
    public void updateBannerHeight() {
        if (banner == null) {
            return;
        }
        int height = (int) (getSizeRatio() * (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 16.0F)));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = height;
        banner.setLayoutParams(layoutParams);
    }

    public void initBackground() {
        Drawable bg = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_voice_fm_banner, null);
        bannerContainer.setBackground(bg);
    }


    /**
     * Acts only when a cached app config exists and its control flag is 1. The config interval is
     * in seconds, so 5 gives 5000 ms, while 0 or less falls back to 3000 ms. Stopping first lets a
     * new interval replace a loop that is already running.
     */
    public void startAutoPlay() {
        if (AppCacheUtils.getAppConfig(MainApplication.application) != null){
            AppConfigEntity mAppConfig = AppCacheUtils.getAppConfig(MainApplication.application);
            if(mAppConfig.getCarouseligureControl()==1){
                long interval = mAppConfig.getCarouseligurenterval()*1000;
                if (interval <= 0) {
                    interval = autoPlayInterval;
                }
                banner.stopTurning();
                banner.startTurning(interval);
            }
        }

    }

    public ConvenientBanner getBanner() {
        return banner;
    }

    public FmHeaderView.OnBannerItemClickListener getOnBannerItemClick() {
        return onBannerItemClickListener;
    }

    public List<T> getmDataList() {
        return dataList;
    }

    public void stopAutoPlay() {
        if (banner != null)
            banner.stopTurning();
    }

    @Override
    public void onItemClick(int position) {
        if (onBannerItemClickListener != null)
            onBannerItemClickListener.onBannerItemClick(position);
    }

    /**
     * Stops the loop and drops the shown items, so the next setDataList starts from a clean banner.
     */
    public void resetCarousel() {
        stopAutoPlay();
        dataList.clear();
    }

    /**
     * Only the height is refreshed here; the item layout picks up audioMode when holders create
     * their views.
     */
    public void setAudioCarousel(boolean audioCarousel) {
        this.audioMode = audioCarousel;
        updateBannerHeight();
    }

    /**
     * A null or empty list is ignored, so the previous pages stay. A single item turns off both
     * looping and manual swiping, while two or more items enable both.
     */
    public void setDataList(List<T> dataList) {
        if (dataList == null || dataList.isEmpty())
            return;
        this.dataList.clear();
        this.dataList.addAll(dataList);
        if (dataList.size() == 1) {
            banner.setCanLoop(false);
            banner.setManualPageable(false);
        } else {
            banner.setCanLoop(true);
            banner.setManualPageable(true);
        }
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public CarouselHolder createHolder() {
                return new CarouselHolder();
            }
        }, dataList)
                .setPageIndicator(indicatorIcons)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.notifyDataSetChanged();
    }

    public void setOnBannerItemClick(FmHeaderView.OnBannerItemClickListener onBannerItemClick) {
        this.onBannerItemClickListener = onBannerItemClick;
    }

    /**
     * audioMode is set before initView so that the first height already uses the 9:16 ratio.
     */
    public NewKnowledgeHeadCarousel(Context context, boolean audioMode) {
        super(context);
        this.audioMode = audioMode;
        this.context = context;
        initView();
        initData();
    }

    public NewKnowledgeHeadCarousel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    public NewKnowledgeHeadCarousel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        initData();
    }

    /**
     * 轮播item
     */
    private class CarouselHolder implements Holder<T> {

        private ImageView imageView;
        private View itemView;
        private TextView titleView;

        /**
         * Picks the audio or normal item layout. The title view is looked up only in the audio
         * layout, so titleView stays null otherwise.
         */
        @Override
        public View createView(Context context) {
            itemView = LayoutInflater.from(context)
                    .inflate(audioMode ? R.layout.item_audio_carousel_in_banner : R.layout.item_new_konwledge_carousel_in_banner, null);
            imageView = itemView.findViewById(R.id.iv_item_banner);
            if (audioMode) {
                titleView = itemView.findViewById(R.id.tvTitle);
            }
            return itemView;
        }

        @Override
        public void UpdateUI(Context context, int position, final T data) {
            // The placeholder matches the aspect: 16:9 in audio mode, 3:1 otherwise.
            ImageLoader.with(context).load(data.getCarouseCover())
                    .placeholder(audioMode ? R.drawable.bg_common_default_16_9 : R.drawable.bg_common_default_3_1)
                    .into(imageView);
            // Title text is set only in audio mode, and the title view is hidden when the title is
            // empty.
            if (titleView != null) {
                if (audioMode)
                    titleView.setText(data.getTitle());
                if (StringUtils.isEmpty(data.getTitle())) {
                    titleView.setVisibility(GONE);
                } else {
                    titleView.setVisibility(VISIBLE);
                }
            }
        }
    }

}
