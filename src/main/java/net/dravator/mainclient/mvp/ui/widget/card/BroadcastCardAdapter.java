/*
 * Binds broadcast news cards in two layouts: view type 503 gets a swiping carousel of news pages,
 * and every other type gets a single picture-and-title card. getLayoutRes picks the layout from
 * getItemType, and bindView sends each card to bindCarouselItem or bindContentItem. Both paint the
 * keyword badge, its left icon and the title strip from the shown news item's list color and topic
 * color. The carousel repeats that painting each time a page is selected. The currentNews field
 * follows the carousel's first or selected item, so getCurrentNews reports the item from the
 * latest carousel bind or page change.
 */
package net.dravator.mainclient.mvp.ui.widget.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.OnItemClickListener;
import com.dravator.carousel.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.news.BroadcastNewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.SpecialAreaNewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.DrawableTinter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.ui.main.adapter.PictureTextCardConverter;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class BroadcastCardAdapter extends CardAdapter<BroadcastNewsEntity> {

    /**
     * Carousel item last set by bindCarouselItem or by a page selection. All carousel cards of
     * this adapter share it, so it holds whichever changed last, and content cards never touch it.
     */
    NewsEntity currentNews = null;
    /**
     * When false, keyword text views get no compound drawables; the flag is also passed to each
     * PictureTextCardConverter.
     */
    boolean showLeftIcon;
    public BroadcastCardAdapter(Context context, List<BroadcastNewsEntity> data, boolean showIcon) {
        super(context, data);
        this.showLeftIcon = showIcon;
    }

    @Override
    public int getItemType(int position) {
        // A null item falls back to type 0, which getLayoutRes maps to the content layout.
        BroadcastNewsEntity broadcastNewsEntity = getItem(position);
        if (broadcastNewsEntity != null) {
            return broadcastNewsEntity.getItemType();
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts exist: the carousel one for type 503 and the content one for all other
        // types.
        return 2;
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return viewType == 503 ? R.layout.item_card_carousel
                : R.layout.item_card_content;
    }

    @Override
    public void setCardPlaying(View cardView, boolean playing) {
        // Only carousel cards hold cv_scroll, so content cards and null views return without doing
        // anything.
        if (cardView == null) {
            return;
        }
        CarouselCardView2 carouselView = cardView.findViewById(R.id.cv_scroll);
        if (carouselView == null) {
            return;
        }
        carouselView.setPlaying(carouselView, playing);
    }

    @Override
    protected void bindView(View cardView, final BroadcastNewsEntity data, int position, int itemType) {
        if (itemType == 503) {
            bindCarouselItem(cardView, data);
        } else {
            bindContentItem(cardView, data);
        }
    }

    private void bindCarouselItem(View cardView, final BroadcastNewsEntity data) {
        // Cleared first so that an empty news list leaves currentNews null rather than holding the
        // previous card's item.
        currentNews = null;
        MaterialCardView itemLayoutKeywords = cardView.findViewById(R.id.item_layout_keywords);
        final TextView tvKeywords = cardView.findViewById(R.id.tv_keywords);
        final TextView tvTitle = cardView.findViewById(R.id.tv_title);
        tvKeywords.setText(data.getKeywords());
        final CarouselView2 cvScroll = cardView.findViewById(R.id.cv_scroll);
        // Sets the auto-play interval from cached app config before the pages are attached.
        applyCarouselPlayDuration(cvScroll);
        List<SpecialAreaNewsEntity> newsList;
        // A null list is replaced by an empty one, so setPages and the size checks below never see
        // null.
        if (data.getNewsList() != null) {
            newsList = data.getNewsList();
        } else {
            newsList = new ArrayList<>();
        }
        if (!newsList.isEmpty()) {
            SpecialAreaNewsEntity newsEntity = newsList.get(0);
            currentNews = newsEntity;
            tvTitle.setText(newsEntity.getTopic());
            String listColor = newsEntity.getListColor();
            String topicother = newsEntity.getTopicother();
            // An empty list color gives a white badge and title strip with black keyword text and
            // icon, and the title is black unless topicother holds a custom color. For example,
            // listColor "" with topicother "1a1a1a" gives black title text.
            if (TextUtils.isEmpty(listColor)) {
                tvKeywords.setTextColor(Color.BLACK);
                itemLayoutKeywords.setCardBackgroundColor(Color.WHITE);
                setKeywordDrawable(tvKeywords, Color.BLACK);
                tvTitle.setBackgroundColor(Color.WHITE);
                if(isDefaultTopicColor(topicother)){
                    TopicTextHelper.setTextColor(context, tvTitle, "#000000");
                }else{
                    TopicTextHelper.setTextColor(context, tvTitle, topicother);
                }
            } else {
                // With a list color, the badge and title strip take that color, and the keyword
                // text, the icon and the default title text turn white.
                int color = TopicTextHelper.parseColor(listColor);
                tvKeywords.setTextColor(Color.WHITE);
                itemLayoutKeywords.setCardBackgroundColor(color);
                setKeywordDrawable(tvKeywords, Color.WHITE);
                tvTitle.setBackgroundColor(color);
                if(isDefaultTopicColor(topicother)){
                    TopicTextHelper.setTextColor(context, tvTitle, "#FFFFFF");
                }else{
                    TopicTextHelper.setTextColor(context, tvTitle, topicother);
                }
            }

        }

        // Pages are rebuilt on every bind, even when the list is empty.
        cvScroll.setPages(new PictureTextCardConverter(context, showLeftIcon), newsList);
        if (!newsList.isEmpty()) {
            // A single page neither loops, shows indicators nor auto-plays, while two or more
            // pages loop and show indicators.
            if (newsList.size() <= 1) {
                cvScroll.setInfinite(false);
                cvScroll.setIndicatorsVisibility(View.GONE);
                cvScroll.stopAutoPlay();
            } else {
                cvScroll.setIndicatorsVisibility(View.VISIBLE);
                cvScroll.setInfinite(true);

                //获取是否开启自动轮播
                AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(MainApplication.application);
                if (appConfigEntity != null) {
                    //noinspection ResultOfMethodCallIgnored
                    appConfigEntity.getCarouseligureControl();
                }
            }
        }
        // A tap opens the tapped news item through NewsLinkRouter.
        cvScroll.setOnItemClickListener(new OnItemClickListener<NewsEntity>() {
            @Override
            public void onItemClick(NewsEntity itemData, int position) {
                NewsLinkRouter.openNews(context, itemData);
            }
        });
        cvScroll.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
                OnPageChangeListener.super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Repaints the title and badge for the newly selected page with the same color
                // rules used for the first item, and moves currentNews to it. The page data comes
                // from cvScroll.getData, and the cast needs every entry to be a NewsEntity.
                NewsEntity newsEntity = (NewsEntity) cvScroll.getData().get(position);
                currentNews = newsEntity;
                String title = newsEntity.getTopic();
                tvTitle.setText(title);
                String listColor = newsEntity.getListColor();
                String topicother = newsEntity.getTopicother();
                if (TextUtils.isEmpty(listColor)) {
                    tvTitle.setBackgroundColor(Color.WHITE);
                    tvKeywords.setTextColor(Color.BLACK);
                    itemLayoutKeywords.setCardBackgroundColor(Color.WHITE);
                    setKeywordDrawable(tvKeywords, Color.BLACK);
                    if(isDefaultTopicColor(topicother)){
                        TopicTextHelper.setTextColor(context, tvTitle, "#000000");
                    }else{
                        TopicTextHelper.setTextColor(context, tvTitle, topicother);
                    }
                } else {
                    int color = TopicTextHelper.parseColor(listColor);
                    tvKeywords.setTextColor(Color.WHITE);
                    itemLayoutKeywords.setCardBackgroundColor(color);
                    setKeywordDrawable(tvKeywords, Color.WHITE);
                    tvTitle.setBackgroundColor(color);
                    if(isDefaultTopicColor(topicother)){
                        TopicTextHelper.setTextColor(context, tvTitle, "#FFFFFF");
                    }else{
                        TopicTextHelper.setTextColor(context, tvTitle, topicother);
                    }
                }
            }
        });
    }

    private void bindContentItem(View cardView, BroadcastNewsEntity data) {
        MaterialCardView itemLayoutKeywords = cardView.findViewById(R.id.item_layout_keywords);
        final TextView tvKeywords = cardView.findViewById(R.id.tv_keywords);
        final TextView tvTitle = cardView.findViewById(R.id.tv_title);
        ImageView ivPic= cardView.findViewById(R.id.ivItemNewsPic);
        // Only the first news item is shown; when it is null, the views keep whatever they already
        // held.
        NewsEntity newsEntity = data.getFirstData();
        if (newsEntity != null) {
            tvKeywords.setText(data.getKeywords());
            tvTitle.setText(newsEntity.getTopic());
            String listColor = newsEntity.getListColor();
            String topicother = newsEntity.getTopicother();
            if (TextUtils.isEmpty(listColor)) {
                tvKeywords.setTextColor(Color.BLACK);
                itemLayoutKeywords.setCardBackgroundColor(Color.WHITE);
                setKeywordDrawable(tvKeywords, Color.BLACK);
                tvTitle.setBackgroundColor(Color.WHITE);
                if(isDefaultTopicColor(topicother)){
                    TopicTextHelper.setTextColor(context, tvTitle, "#000000");
                }else{
                    TopicTextHelper.setTextColor(context, tvTitle, topicother);
                }
            } else {
                int color = TopicTextHelper.parseColor(listColor);
                tvKeywords.setTextColor(Color.WHITE);
                itemLayoutKeywords.setCardBackgroundColor(color);
                setKeywordDrawable(tvKeywords, Color.WHITE);
                tvTitle.setBackgroundColor(color);
                if(isDefaultTopicColor(topicother)){
                    TopicTextHelper.setTextColor(context, tvTitle, "#FFFFFF");
                }else{
                    TopicTextHelper.setTextColor(context, tvTitle, topicother);
                }
            }
            // The first image URL is used; without images an empty string is passed, with the
            // default 16:9 drawable as both placeholder and error image.
            String imageUrl="";
            if(newsEntity.getImglist()!=null&&newsEntity.getImglist().size()>0){
                imageUrl=newsEntity.getImglist().get(0);
            }
            ImageLoader.with(context).load(imageUrl).placeholder(R.drawable.bg_common_default_16_9)
                    .error(R.drawable.bg_common_default_16_9).into(ivPic);
        }

    }

    // An empty topic color or the default dark text color counts as "no custom color"
    private static boolean isDefaultTopicColor(String topicother){
        // Example: "1A1A1A" also matches because the comparison ignores case, while "ff0000" does
        // not.
        return TextUtils.isEmpty(topicother)||topicother.equalsIgnoreCase("1a1a1a");
    }

    /**
     * The config interval is in seconds and is converted to milliseconds. It is set only when the
     * control flag equals 1; otherwise the carousel keeps its own duration. Example: 3 gives 3000
     * ms, while 0 or a negative value gives 5000 ms.
     */
    private void applyCarouselPlayDuration(CarouselView2 carouselView) {
        AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(MainApplication.application);
        if (appConfigEntity == null) {
            return;
        }
        if (appConfigEntity.getCarouseligureControl() == 1) {
            int interval = appConfigEntity.getCarouseligurenterval() * 1000;
            if (interval <= 0) {
                interval = 5000;
            }
            carouselView.setPlayDuration(interval);
        }
    }

    /**
     * Tints the keyword's left drawable to the text color so the icon follows the badge theme;
     * with icons off, all four compound drawables are removed.
     */
    private void setKeywordDrawable(TextView textView, int textColor) {
        if (showLeftIcon) {
            DrawableTinter
                    .tintCompoundDrawable(textView, context, DrawableTinter.DrawableDirection.LEFT,
                            textColor);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Returns null before any carousel bind, or after a carousel bind with an empty list.
     */
    public NewsEntity getCurrentNews() {
        return currentNews;
    }
}
