/*
 * Shows a list of issue rows (type 29) plus a spacer row (type 22). convert pads the spacer row
 * and sends every other row to bindIssueItem. bindIssueItem fills in time, title, summary, a flag
 * icon and the comment and share buttons. Comment counts come from infoMap, keyed by entity id,
 * which setInfoMap merges into and then redraws the whole list. A share tap is passed to the
 * ShareListener the host set. A comment tap builds a NewsDetailEntity and opens the comment list
 * through NewsLinkRouter.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

public class IssueAdapter extends BaseMultiItemQuickAdapter<NewsEntity, BaseViewHolder> {

    /**
     * Stays null until setInfoMap receives a non-empty map.
     */
    protected Map<String, NewsStaticInfoEntity> infoMap;
    private ShareListener shareListener;

    public IssueAdapter() {
        // The adapter starts with no data.
        super(null);
        addItemType(29, R.layout.list_item_issue);
        addItemType(22, R.layout.list_item_dedline);
    }

    private void setBottomPadding(final BaseViewHolder helper, final NewsEntity entity) {
        // Adds the home bottom tab height as bottom padding on the spacer row.
        final int height = getContext().getResources().getDimensionPixelSize(R.dimen.home_bottom_tab_height);
        helper.itemView.setPadding(0, 0, 0, height);
    }

    private void bindIssueItem(final BaseViewHolder helper, final NewsEntity entity) {
        final int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_issue_time, entity.getReleasedate());
        final TextView tvTitle = (TextView) helper.getView(R.id.tv_issue_title);
        tvTitle.setText(entity.getTopic());
        TopicTextHelper.setTextColor(getContext(), tvTitle, entity.getTopicother());
        final TextView tvContent = (TextView) helper.getView(R.id.tv_issue_content);
        if (TextUtils.isEmpty(entity.getSummary())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(entity.getSummary());
        }
        final TextView tvShare = (TextView) helper.getView(R.id.tv_issue_share);
        final TextView tvComment = (TextView) helper.getView(R.id.tv_issue_comment);
        // A comment status of 0 hides the comment button. With any other value, the button shows
        // the count from infoMap. A missing entry counts as "0", and "0" or an empty count shows
        // the comment label instead, while "12" is shown as 12.
        boolean canComment = entity.getCommentStatus() != 0;
        if (canComment) {
            tvComment.setVisibility(View.VISIBLE);
            final NewsStaticInfoEntity staticInfo = infoMap == null ? null : infoMap.get(entity.getId());
            final String count = staticInfo == null ? "0" : staticInfo.getCommentCount();
            tvComment.setText(TextUtils.isEmpty(count) || count.equals("0") ? getContext().getResources().getString(R.string.comment) : count);
        } else {
            tvComment.setVisibility(View.GONE);
        }
        // Both listeners are attached even when the comment button is hidden.
        tvComment.setOnClickListener(new CommentClickListener(entity));
        tvShare.setOnClickListener(new ShareClickListener(entity));
        final ImageView ivFlag = (ImageView) helper.getView(R.id.iv_issue_flag);
        // Authorize-publish show types get the star icon, all others the point icon.
        if (VipEnums.ArticleType.AUTHORIZE_PUBLISH.getCode().equals(entity.getShowtype())) {
            ivFlag.setImageResource(R.mipmap.ic_issue_star);
        } else {
            ivFlag.setImageResource(R.mipmap.ic_issue_point);
        }
        final View vLine = helper.getView(R.id.v_line_top);
        // The raw layout position is used here with no header offset, so the row at layout
        // position 0 hides its top line.
        if (position == 0) {
            vLine.setVisibility(View.INVISIBLE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        // Any type other than 22, including 29, is bound as an issue row.
        if (22 == item.getItemType()) {
            setBottomPadding(helper, item);
        } else {
            bindIssueItem(helper, item);
        }
    }

    public void setShareListener(final ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setInfoMap(final Map<String, NewsStaticInfoEntity> map) {
        // Null or empty maps return at once without a redraw. Otherwise the entries are merged,
        // and a new value replaces an old one with the same id.
        if (map == null) {
            return;
        }
        if (map.isEmpty()) {
            return;
        }
        if (infoMap == null) {
            infoMap = new HashMap<>();
        }
        infoMap.putAll(map);
        notifyDataSetChanged();
    }

    public Map<String, NewsStaticInfoEntity> getInfoMap() {
        // Returns the adapter's own map, which is null before the first merge.
        return infoMap;
    }

    public class ShareClickListener implements View.OnClickListener {

        private NewsEntity entity;

        ShareClickListener(final NewsEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so setting it after rows are bound still works.
            if (shareListener != null) {
                shareListener.onShareClick(entity);
            }
        }
    }


    public class CommentClickListener implements View.OnClickListener {
        private NewsEntity entity;

        CommentClickListener(final NewsEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            if (entity == null) {
                return;
            }
            // Only the fields the comment page gets are copied, and the integer comment status
            // becomes a string.
            final NewsDetailEntity commentEntity = new NewsDetailEntity();
            commentEntity.setId(entity.getId());
            commentEntity.setNewstype(entity.getNewstype());
            commentEntity.setShowtype(entity.getShowtype());
            commentEntity.setCommentStatus(String.valueOf(entity.getCommentStatus()));
            commentEntity.setShareImage(entity.getShareImage());
            commentEntity.setShareurl(entity.getShareurl());
            commentEntity.setSummary(entity.getSummary());
            // Opens the comment list for the entity's id with the news-detail page type.
            NewsLinkRouter.openCommentListForDoc(v.getContext(), commentEntity.getId(), CommentEnums.CommentPageType.NEWS_DETAIL.getCode(), commentEntity);
        }
    }

    public interface ShareListener {
        void onShareClick(NewsEntity entity);
    }

}
