/*
 * Binds a flash news list with two row types: timed news entries with a title, comment count and
 * comment and share actions, and sub-title rows with a divider. Comment counts come from infoMap,
 * a cache keyed by news id that setInfoMap merges into before rebinding every row. A click on the
 * count opens the comment list for that news through NewsLinkRouter. A share click goes to the
 * ShareListener if one is set.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.common.utils.DeviceUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import flashnews.FlashNewsItem;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.FlashNewsSubTitleView;

public class FlashNewsListAdapter extends BaseMultiItemQuickAdapter<FlashNewsItem, BaseViewHolder> {

    /**
     * Holds per-news statistics keyed by news id and stays null until setInfoMap first gets a
     * non-empty map; binding treats a missing map or entry as zero comments.
     */
    protected Map<String, NewsStaticInfoEntity> infoMap;
    private ShareListener shareListener;
    private int margin;

    public interface ShareListener {
        void onShareClick(NewsEntity newsEntity);
    }

    public FlashNewsListAdapter(Context context) {
        super(null);
        margin = DeviceUtils.dip2px(context, 15.0F);
        // convert binds only these two types, and rows of any other type are left unbound.
        addItemType(100001, R.layout.list_item_flash_news);
        addItemType(100002, R.layout.list_item_flash_news_sub_title);
    }

    public Map<String, NewsStaticInfoEntity> getInfoMap() {
        return infoMap;
    }

    @Override
    protected void convert(BaseViewHolder holder, FlashNewsItem item) {
        switch (item.getItemType()) {
            case 100001:
                bindFlashNews(holder, item);
                break;
            case 100002:
                bindSubTitle(holder, item);
                break;
            default:
                break;
        }
    }

    private void bindFlashNews(BaseViewHolder holder, FlashNewsItem item) {
        TextView time = holder.getView(R.id.tv_flash_time);
        TextView title = holder.getView(R.id.tv_flash_title);
        TextView share = holder.getView(R.id.tv_flash_share);
        TextView count = holder.getView(R.id.tv_flash_comment);
        NewsEntity newsEntity = item.getNewsEntity();
        // A null news entity leaves the row's views and click listeners from its previous binding.
        if (newsEntity != null) {
            long timeStamp = newsEntity.getRelaseDateTimeStamp();
            Date date = new Date(timeStamp);
            // The release timestamp goes to Date as milliseconds since the epoch and is shown in
            // the hour-minute format from resources.
            time.setText(SimpleDate.formDate2Str(date, getContext().getString(R.string.time_format_hm)));
            title.setText(newsEntity.getTopic());
            TopicTextHelper.setTextColor(getContext(), title, newsEntity.getTopicother());
            // Any comment status other than 0 shows the count view.
            boolean enableComment = newsEntity.getCommentStatus() != 0;
            if (enableComment) {
                count.setVisibility(View.VISIBLE);
                NewsStaticInfoEntity infoEntity = infoMap == null ? null : infoMap.get(newsEntity.getId());
                String countText = infoEntity == null ? "0" : infoEntity.getCommentCount();
                // Null, empty and "0" counts all show as empty text, so a missing entry gives "0"
                // which becomes "", while "12" shows as is.
                if (TextUtils.isEmpty(countText) || countText.equals("0")) {
                    countText = "";
                }
                count.setText(countText);
            } else {
                count.setVisibility(View.GONE);
            }
            // Listeners capture this row's entity, so they are recreated on each bind to follow
            // recycled holders.
            count.setOnClickListener(new DetailClickListener(newsEntity));
            share.setOnClickListener(new ShareClickListener(newsEntity));
        }
    }

    private void bindSubTitle(BaseViewHolder holder, FlashNewsItem item) {
        // The divider is hidden only for the first data row, counted after subtracting header
        // rows, so a sub-title at the top of the data has no line above it.
        if (holder.getLayoutPosition() - getHeaderLayoutCount() == 0) {
            holder.getView(R.id.divider_view).setVisibility(View.GONE);

        } else {
            holder.getView(R.id.divider_view).setVisibility(View.VISIBLE);

        }
        FlashNewsSubTitleView view = holder.getView(R.id.flash_sub_title_container);
        view.setSubTitle(item.getNewsEntity());
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * A null or empty map is ignored with no redraw; otherwise entries are merged, same ids are
     * replaced, and every row is rebound so the counts update.
     */
    public void setInfoMap(Map<String, NewsStaticInfoEntity> map) {
        if (map == null || map.isEmpty())
            return;
        if (infoMap == null) {
            infoMap = new HashMap<>();
        }
        infoMap.putAll(map);
        notifyDataSetChanged();
    }

    public class DetailClickListener implements View.OnClickListener {

        private NewsEntity newsEntity;

        DetailClickListener(NewsEntity newsEntity) {
            this.newsEntity = newsEntity;
        }

        @Override
        public void onClick(View v) {
            if (newsEntity == null)
                return;

            // Copies the fields the comment page receives into a new detail entity, with the
            // comment status turned into a string so that 1 becomes "1".
            NewsDetailEntity detailBean = new NewsDetailEntity();
            detailBean.setId(newsEntity.getId());
            detailBean.setNewstype(newsEntity.getNewstype());
            detailBean.setShowtype(newsEntity.getShowtype());
            detailBean.setCommentStatus(String.valueOf(newsEntity.getCommentStatus()));
            detailBean.setShareImage(newsEntity.getShareImage());
            detailBean.setShareurl(newsEntity.getShareurl());
            detailBean.setSummary(newsEntity.getSummary());
            NewsLinkRouter.openCommentListForDoc(getContext(), detailBean.getId(),
                    CommentEnums.CommentPageType.NEWS_DETAIL.getCode(), detailBean);
        }
    }

    public class ShareClickListener implements View.OnClickListener {

        private NewsEntity newsEntity;

        ShareClickListener(NewsEntity newsEntity) {
            this.newsEntity = newsEntity;
        }

        @Override
        public void onClick(View v) {
            // Without a listener a share click does nothing.
            if (shareListener != null) {
                shareListener.onShareClick(newsEntity);
            }
        }
    }

}
