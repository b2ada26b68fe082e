/*
 * Shows an image carousel whose height is one third of its width, with one page per CarouselData
 * cover. Construction inflates the layout and sizes the banner from the screen width minus 16dp,
 * then creates an empty data list and the two indicator icons. setDataList copies the items and
 * rebuilds the banner's pages through BannerHolder. startAutoPlay and stopAutoPlay start and stop
 * page turning, with the interval read from the cached app config. Banner clicks are passed by
 * position to the FmHeaderView listener.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.widget.convenientbanner.holder.CBViewHolderCreator;
import net.dravator.mainclient.widget.convenientbanner.holder.Holder;
import net.dravator.mainclient.widget.convenientbanner.listener.OnItemClickListener;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.news.CarouselData;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.ui.voice.widget.FmHeaderView;
import net.dravator.mainclient.mvp.ui.widget.banner.CusConvenientBanner;

public class AiAudioCarousel<T extends CarouselData> extends RelativeLayout implements OnItemClickListener {

    private int[] iconResIds;
    private View rootView;
    private CusConvenientBanner banner;
    private RelativeLayout bannerContainer;

    private Context mContext;

    /**
     * Fallback turning interval in milliseconds, used when the configured interval is zero or
     * negative.
     */
    private int autoPlayInterval = 3000;

    /**
     * Holds a copy of the last non-empty list given to setDataList; getmDataList returns this same
     * instance.
     */
    private List<T> dataList;

    private FmHeaderView.OnBannerItemClickListener bannerItemClickListener;

    /**
     * Banner height as a fraction of its width, giving a 3:1 banner.
     */
    public final static float SIZE_RATIO = 0.33333333333f;

    public AiAudioCarousel(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
    }

    public AiAudioCarousel(Context context, boolean innerInit) {
        super(context);
        mContext = context;
        initView();
        initData();
    }

    public AiAudioCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();

    }

    public AiAudioCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initData();
    }

    private void initData() {
        dataList = new ArrayList<>();
        iconResIds = new int[]{R.mipmap.icon_carousel_unchoose, R.mipmap.icon_carousel_choose};
    }

    private void initView() {
        // Attaching to this makes rootView this layout itself, so the lookups below search the
        // inflated children.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.carousel_banner_ai, this);

        bannerContainer = rootView.findViewById(R.id.rl_banner_container);
        banner = rootView.findViewById(R.id.banner_carousel);
        banner.setOnItemClickListener(this);

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // Example: a 1080 px screen at density 3 gives (1080 - 48) × 1/3 = 344 px. The screen
        // width is used, not this view's measured width.
        params.height = (int) ((DensityUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext,16)) * getSizeRatio());

        banner.setLayoutParams(params);

        banner.setPointAlignment(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, 10);

    }

    private float getSizeRatio() {
        return SIZE_RATIO;
    }


    /**
     * Recomputes the height with the same formula as initView from the current screen width; the
     * local named width holds that height.
     */
    public void updateBannerHeight() {
        if (banner == null) {
            return;
        }
        final int width = (int) ((DensityUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext,16)) * getSizeRatio());
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        params.height = width;
        banner.setLayoutParams(params);
    }


    public void setBannerBackground() {
        Drawable shaBg =  mContext.getResources().getDrawable(R.drawable.shape_voice_fm_banner);
        bannerContainer.setBackground(shaBg);
    }


    /**
     * Turning starts only when the config exists and its control flag equals 1; otherwise nothing
     * changes, and a banner that is already turning keeps turning. The configured interval is in
     * seconds, so 5 becomes 5000 ms. Stopping first restarts the timer on every call.
     */
    public void startAutoPlay() {
        if (AppCacheUtils.getAppConfig(MainApplication.application) != null) {
            AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(MainApplication.application);
            if (appConfigEntity.getCarouseligureControl() == 1) {
                long interval = appConfigEntity.getCarouseligurenterval() * 1000;
                if (interval <= 0) {
                    interval = autoPlayInterval;
                }
                banner.stopTurning();
                banner.startTurning(interval);
            }
        }
    }


    public void stopAutoPlay() {
        if (banner != null) {
            banner.stopTurning();
        }
    }

    public ConvenientBanner getBanner() {
        return banner;
    }

    public FmHeaderView.OnBannerItemClickListener getOnBannerItemClick() {
        return bannerItemClickListener;
    }

    public List<T> getmDataList() {
        return dataList;
    }


    /**
     * Passes the banner's page position on unchanged; the click is dropped when no listener is
     * set.
     */
    @Override
    public void onItemClick(int position) {
        if (bannerItemClickListener != null) {
            bannerItemClickListener.onBannerItemClick(position);
        }
    }

    /**
     * Null or empty input is ignored and the previous pages stay. A single item turns off looping
     * and manual swiping, and two or more turn both on. The pages are built from the list passed
     * in, while dataList holds a separate copy of the same items.
     */
    public void setDataList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        dataList.clear();
        dataList.addAll(list);

        if (list.size() == 1) {
            banner.setCanLoop(false);
            banner.setManualPageable(false);
        } else {
            banner.setCanLoop(true);
            banner.setManualPageable(true);
        }
        // Indicator icons are ordered unselected then selected, as set up in initData.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, list).setPageIndicator(iconResIds).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        banner.notifyDataSetChanged();

    }

    public void setOnBannerItemClick(FmHeaderView.OnBannerItemClickListener callback) {
        this.bannerItemClickListener = callback;
    }

    /**
     * 内部类需要访问主体声明为泛型才能访问所有
     */
    private class BannerHolder implements Holder<T> {

        private ImageView bannerImage;
        private View itemView;

        /**
         * Inflates one page without a parent and keeps its image view for UpdateUI, so each holder
         * serves a single page view.
         */
        @Override
        public View createView(Context context) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_ai_carousel_in_banner, null);
            bannerImage = (ImageView) itemView.findViewById(R.id.iv_item_banner);
            return itemView;
        }

        /**
         * An empty or null cover loads the bundled default banner image instead of a URL; the
         * placeholder shows while the image loads.
         */
        @Override
        public void UpdateUI(Context context, int position, T data) {
            // 数据绑定
            ImageLoader.with(context)
                    .load(TextUtils.isEmpty(data.getCarouseCover()) ? R.mipmap.ic_ai_banner_default : data.getCarouseCover())
                    .placeholder(R.drawable.bg_common_default_3_1)
                    .into(bannerImage);
        }
    }

}
