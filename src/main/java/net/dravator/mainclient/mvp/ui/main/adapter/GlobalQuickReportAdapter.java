/*
 * Shows a quick-news list on top of LiveNewsListAdapter: each item type is tied to a layout,
 * type-882 rows show only a full release date, and every other NewsEntity row goes to the parent's
 * convert. The overridden picture, big-picture, text, big-video and topic-big-picture bind methods
 * all call updateDashLines first, then set the title, its colour and an HH:mm time.
 * updateDashLines reads the neighbours in getData() to hide the dashed connectors at the ends of
 * the list and next to a 882 row. Images fall back to quick-news default drawables in 4:3 or 16:9.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.video.ai.AiVideoPlayer;

public class GlobalQuickReportAdapter extends LiveNewsListAdapter {
    public GlobalQuickReportAdapter(Context context) {
        super(context);

        addItemType(5, R.layout.list_item_txt_layout_quick_news);
        addItemType(2, R.layout.list_item_news_picture_layout_quick_news);
        addItemType(1, R.layout.list_item_big_picture_layout_quick_news);
        addItemType(6, R.layout.list_item_big_video_layout_quick_news);
        // Types 1 and 49 share the big-picture layout, so both look the same.
        addItemType(49, R.layout.list_item_big_picture_layout_quick_news);
        // 882：时间轴
        addItemType(882, R.layout.list_item_time_line_layout_quick_news);
    }

    @Override
    protected void loadVideoCover(ImageView currentCoverImg, String videoCover, int placeHolderId) {
        // The caller's placeholder is ignored, so every video cover here uses the 16:9 quick-news
        // default.
        super.loadVideoCover(currentCoverImg, videoCover, R.mipmap.bg_quick_news_default_16_9);
    }

    @Override
    public boolean isNeedSetItemBg() {
        return false;
    }

    @Override
    public void convert(BaseViewHolderEx helper, MultiItemEntity item) {
        if (item instanceof NewsEntity) {
            final NewsEntity entity = (NewsEntity) item;
            // Items that are not NewsEntity are not bound at all. 882 rows only get their date
            // text and never run updateDashLines.
            if (entity.getItemType() != 882) {
                super.convert(helper, entity);
            } else {
                setReleaseDate(helper, entity);
            }
        }
    }

    private void setReleaseDate(BaseViewHolderEx helper, NewsEntity newsEntity) {
        ((TextView) helper.getView(R.id.tvTime)).setText(TimeUtils
                .millis2String(newsEntity.getRelaseDateTimeStamp(), "yyyy年MM月dd日"));
    }

    @Override
    protected void bindPicture(BaseViewHolderEx helper, final NewsEntity entity) {
        updateDashLines(helper);
        ((TextView) helper.getView(R.id.tvItemNewsTitle)).setText
                (entity.getTopic());
        setTimeText((TextView) helper.getView(R.id.tvTime), entity
                .getRelaseDateTimeStamp());
        ImageView imageView = ((ImageView) helper.getView(R.id.ic_video));
        // The video badge is shown for AI-anchor news types, or when the show type equals the
        // picture-text-video code. Otherwise it is set to GONE, so a reused view never keeps an
        // old badge.
        if (ArticleEnums.ArticleType.AI_ANCHOR.getCode().equals(entity.getNewstype())) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            if (entity.getShowtype() != null && VipEnums.ArticleType.PICTURE_TXT_VIDEO.getCode().equals(entity.getShowtype())) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        ImageView ivItemNewsPic = helper.getView(R.id.ivItemNewsPic);

        // Only the first image of the list is used. A null or empty list still loads an empty
        // string with the same placeholder and error image, so the default picture replaces
        // whatever a reused ImageView last showed.
        if (entity.getImglist() != null && !entity.getImglist().isEmpty()) {
            ImageLoader.with(mContext).load(entity
                    .getImglist().get(
                            0)).placeholder(R.mipmap.bg_quick_news_default_small_4_3).error(R.mipmap.bg_quick_news_default_small_4_3).into(ivItemNewsPic);
        } else {
            ImageLoader.with(mContext).load("").placeholder(R.mipmap.bg_quick_news_default_small_4_3).error(R.mipmap.bg_quick_news_default_small_4_3)
                    .into(ivItemNewsPic);
        }
        TextView tvTitle = helper.getView(R.id.tvItemNewsTitle);
        TopicTextHelper.setTextColor(mContext, tvTitle, entity.getTopicother());
    }

    @Override
    protected void bindPicture_big(BaseViewHolderEx helper, final NewsEntity entity) {
        updateDashLines(helper);
        TextView tvTitle = helper.getView(R.id.tvItemNewsTitle);
        tvTitle.setText(entity.getTopic());
        TopicTextHelper.setTextColor(mContext, tvTitle, entity.getTopicother());
        setTimeText((TextView) helper.getView(R.id.tvTime), entity.getRelaseDateTimeStamp());

        ImageView imageView = helper.getView(R.id.ivItemBigPic);
        if (entity.getImglist() != null && entity.getImglist().size() > 0) {
            ImageLoader.with(mContext).load(entity
                    .getImglist().get(
                            0)).placeholder(R.mipmap.bg_quick_news_default_16_9).error(R.mipmap.bg_quick_news_default_16_9).into(imageView);
        } else {
            ImageLoader.with(mContext).load("").placeholder(R.mipmap.bg_quick_news_default_16_9).error(R.mipmap.bg_quick_news_default_16_9).into(imageView);
        }
    }

    @Override
    protected void bindTxt(BaseViewHolderEx helper, final NewsEntity entity) {
        updateDashLines(helper);
        ((TextView) helper.getView(R.id.tvItemNewsTitle)).setText(""
                + entity.getTopic());
        TopicTextHelper.setTextColor(mContext, ((TextView) helper
                .getView(R.id.tvItemNewsTitle)), entity.getTopicother());
        setTimeText((TextView) helper.getView(R.id.tvTime), entity
                .getRelaseDateTimeStamp());
    }

    @Override
    protected void bindVideo_big(BaseViewHolderEx helper, final NewsEntity entity) {
        updateDashLines(helper);
        // The header count is subtracted, so the video player gets the item's index in the data
        // list rather than its layout position.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        initVideoPlayer((AiVideoPlayer) helper.getView(R.id.videoplayer), entity, position);
        TextView tvItemVideoTitle = ((TextView) helper.getView(R.id.tvItemNewsTitle));
        TextView tvTime = helper.getView(R.id.tvTime);
        setTimeText(tvTime, entity.getRelaseDateTimeStamp());

        tvItemVideoTitle.setText(entity.getTopic());
        // The title gets its own click listener, built from this entity.
        tvItemVideoTitle
                .setOnClickListener(new BaseNewsListAdapter.NewsItemClickListener(mContext,
                        entity));
        TopicTextHelper.setTextColor(mContext, tvItemVideoTitle, entity.getTopicother());
    }

    @Override
    protected void bindTopicBigPicture(final BaseViewHolderEx helper, final NewsEntity entity) {
        // Topic big-picture rows are drawn exactly like big-picture rows.
        bindPicture_big(helper, entity);
    }

    /**
     * Shows or hides the dashed lines above and below a content row from its neighbours in
     * getData(). Example: with data [882, A, B, 882, C], A at index 1 hides its top line because
     * index 0 is 882, and keeps its bottom line because B is not. C at index 4 equals itemCount -
     * 1, so its bottom line is hidden.
     */
    private void updateDashLines(BaseViewHolderEx helper) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        final List<MultiItemEntity> newsEntityList = getData();
        if (newsEntityList == null || newsEntityList.isEmpty()) {
            return;
        }
        final View viewDashLineTop = helper.getView(R.id.view_dash_line_top);
        final View viewDashLineBottom = helper.getView(R.id.view_dash_line_bottom);
        // Layouts that lack either dash view are left untouched.
        if (viewDashLineTop == null || viewDashLineBottom == null) {
            return;
        }
        final int itemCount = newsEntityList.size();
        if (itemCount == 1) {
            viewDashLineTop.setVisibility(View.INVISIBLE);
            viewDashLineBottom.setVisibility(View.INVISIBLE);
            return;
        } else {
            // Both lines are first made visible because views are reused. Only after that are the
            // lines that must go hidden again.
            viewDashLineTop.setVisibility(View.VISIBLE);
            viewDashLineBottom.setVisibility(View.VISIBLE);
        }
        //第一条或上一条是时间轴时隐藏上方虚线
        if (position <= 0) {
            viewDashLineTop.setVisibility(View.INVISIBLE);
        } else {
            final MultiItemEntity entity = newsEntityList.get(position - 1);
            if (entity instanceof NewsEntity && ((NewsEntity) entity).getItemType() == 882) {
                viewDashLineTop.setVisibility(View.INVISIBLE);
            }
        }
        //最后一条或下一条是时间轴时隐藏下方虚线
        if (position >= itemCount - 1) {
            viewDashLineBottom.setVisibility(View.INVISIBLE);
        } else {
            final MultiItemEntity entity = newsEntityList.get(position + 1);
            if (entity instanceof NewsEntity && ((NewsEntity) entity).getItemType() == 882) {
                viewDashLineBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void setTimeText(TextView tvTime, long timeMills) {
        // Only the hour and minute in 24-hour form are shown, for example 14:05.
        String time = TimeUtils.millis2String(timeMills, "HH:mm");

        tvTime.setText(time);

    }
}
