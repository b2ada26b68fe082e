/*
 * Renders the options of one vote, either as choices or as results depending on showResult. In
 * choice mode a tap changes the selection. Single choice clears all options and selects the tapped
 * one. Multiple choice lets an option be deselected freely but allows at most maxSelect selected,
 * and each accepted change goes to OnOptionSelectListener. In result mode each row shows a
 * progress bar and either a percentage or a formatted vote count, both derived from the option's
 * count over totalCount. The setters only store fields that convert reads, so they take effect
 * when rows are next bound.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.VoteOptionViewEntity;
import net.dravator.mainclient.mvp.tools.string.NumberFormatter;
import net.dravator.mainclient.mvp.tools.view.CommentSubmitHelper;

public class VoteChildAdapter extends BaseQuickAdapter<VoteOptionViewEntity, BaseViewHolder> {

    private OnOptionSelectListener optionListener;
    private long maxSelect;//最大可选择项
    private boolean singleChoice;//单选还是多选
    private boolean showResult;//展示结果还是选择项
    private boolean showPercent;//展示结果的时候，百分比还是具体的票数
    /**
     * Stored and returned through its accessors only; nothing in this adapter reads it.
     */
    long voteId;
    /**
     * Kept as a float so that optionCount / totalCount in convert yields a fraction; 0 means no
     * proportion is computed.
     */
    private float totalCount;//总票数
    /**
     * Both countView and news are only passed to CommentSubmitHelper when a type-5 option is
     * tapped in single-choice mode.
     */
    private TextView countView;
    private NewsEntity news;

    public VoteChildAdapter() {
        super(R.layout.list_child_item_vote);
    }

    /**
     * Maps a fraction from 0 to 1 onto a 0–100 bar: a proportion of 0.333 becomes progress 33.
     */
    private void setBarProgress(ProgressBar seekBar, float progress) {
        if (seekBar != null) {
            seekBar.setMax(100);
            seekBar.setProgress(Math.round(progress * 100));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final VoteOptionViewEntity item) {
        // Subtracting the header count turns the row's layout position into an index into
        // getData(). It is captured now for use in the click listener.
        final int realPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView viewVote = helper.getView(R.id.tv_vote_options);
        final FrameLayout flVoteProgress = helper.getView(R.id.fl_vote_progress);
        LinearLayout llVoteContainer = helper.getView(R.id.ll_vote_container);
        ImageView voteSelect = helper.getView(R.id.iv_vote_select);
        TextView tvVotePercent = helper.getView(R.id.tv_vote_percent);
        final ProgressBar pgBar = helper.getView(R.id.viewVoteProgressBar);
        // Colour and visibility are reset first because recycled rows may carry the other mode's
        // state; each branch below turns back on what it needs.
        viewVote.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_title_text));
        voteSelect.setVisibility(View.GONE);
        tvVotePercent.setVisibility(View.GONE);
        flVoteProgress.setVisibility(View.GONE);
        int submitLableColor = ContextCompat.getColor(getContext(), R.color.list_item_vote_submit_light);
        int submitTextColor = ContextCompat.getColor(getContext(), R.color.list_item_vote_submit_dark);
        int textColor = ContextCompat.getColor(getContext(), R.color.list_item_title_text);
        if (showResult) {
            // Only LinearLayout parameters get the 50dp right margin, which leaves room for the
            // percent text that sits beside the option.
            if (viewVote.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewVote.getLayoutParams();
                layoutParams.rightMargin = (int) DensityUtils.dpToPx(getContext(), 50);
                viewVote.setLayoutParams(layoutParams);
            }

            tvVotePercent.setVisibility(View.VISIBLE);
            flVoteProgress.setVisibility(View.VISIBLE);
            // match the progress background height to the option text once it is laid out
            viewVote.post(new Runnable() {
                @Override
                public void run() {
                    // This runs after layout, so the measured height is available. The cast
                    // assumes the progress frame's parent is a RelativeLayout.
                    int height = viewVote.getHeight();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flVoteProgress.getLayoutParams();
                    layoutParams.height = height;
                    flVoteProgress.setLayoutParams(layoutParams);
                }
            });
            tvVotePercent.setTextColor(submitLableColor);

            // When getIsSelectByLoginUser is 1 the option text takes the light label colour; every
            // other option uses the dark submit colour.
            if (item.getIsSelectByLoginUser() == 1) {
                viewVote.setTextColor(submitLableColor);
            } else {
                viewVote.setTextColor(submitTextColor);
            }

        } else {

            voteSelect.setVisibility(View.VISIBLE);
            viewVote.setTextColor(textColor);
        }


        viewVote.setText(item.getDescription());
        float optionCount = item.getOptionCount();
        float proportion = 0F;
        // Guards the division, so with totalCount 0 every option shows 0% and an empty bar.
        if (totalCount > 0) {
            proportion = optionCount / totalCount;
        }

        // For 2 of 3 votes the proportion is 0.6667 and the label shows 67%. Each option is
        // rounded on its own, so three equal thirds show 33% each and add up to 99.
        int percent = Math.round(proportion * 100);
        String percentStr = percent + "%";

        if (showPercent) {
            tvVotePercent.setText(percentStr);
        } else {
            // The float count is truncated to int before NumberFormatter formats it, and the
            // vote-count suffix string is appended.
            String countStr = NumberFormatter.format((int) optionCount, true) + getContext().getString(R.string.vote_item_result_count);
            tvVotePercent.setText(countStr);
        }

        setBarProgress(pgBar, proportion);


        if (item.isSelect()) {
            if (singleChoice) {
                voteSelect.setImageResource(R.mipmap.list_vote_single_selected);
            } else {
                voteSelect.setImageResource(R.mipmap.list_vote_multiple_selected);
            }
        } else {
            voteSelect.setImageResource(R.mipmap.list_vote_un_select);
        }

        llVoteContainer.setOnClickListener(v -> {

            // Taps are ignored while results are shown.
            if (showResult) return;

            if (singleChoice) {
                // For options whose type is 5, the news comment bar is opened with the adapter's
                // news and count view before the selection changes.
                if (item.getType() == 5) {
                    CommentSubmitHelper.showNewsCommentBar(getContext(), news, countView);
                }

                // clearSelection has just set this item to unselected, so !item.isSelect() is
                // always true here and tapping the selected option keeps it selected.
                clearSelection();
                setItemSelected(realPosition, !item.isSelect());

                if (optionListener != null) {
                    optionListener.onOptionSelected(item);
                }
            } else {


                // Deselecting is always allowed; selecting is allowed only while fewer than
                // maxSelect options are chosen. With maxSelect 2 and two chosen, a third tap only
                // shows the limit toast; with maxSelect 0 nothing can be selected.
                if (item.isSelect()) {
                    setItemSelected(realPosition, !item.isSelect());
                    if (optionListener != null) {
                        optionListener.onOptionSelected(item);
                    }
                } else if (getSelectedCount() < maxSelect) {
                    setItemSelected(realPosition, !item.isSelect());
                    if (optionListener != null) {
                        optionListener.onOptionSelected(item);
                    }
                } else {
                    //只能选择几项
                    HToast.show("最多支持选择" + maxSelect + "项");
                }
            }

        });

    }

    /**
     * Changes the option's model first and then redraws the row at that index.
     */
    public void setItemSelected(int realPosition, boolean selected) {
        getItem(realPosition).setSelect(selected);
        notifyItemChanged(realPosition);
    }

    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
    }

    public NewsEntity getNews() {
        return news;
    }

    public void setNews(NewsEntity news) {
        this.news = news;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public OnOptionSelectListener getOptionListener() {
        return optionListener;
    }

    public void setOptionListener(OnOptionSelectListener optionListener) {
        this.optionListener = optionListener;
    }

    public long getMaxSelect() {
        return maxSelect;
    }

    public void setMaxSelect(long maxSelect) {
        this.maxSelect = maxSelect;
    }

    /**
     * Scans every option on each call; empty data gives 0.
     */
    public int getSelectedCount() {
        int count = 0;

        if (getData() == null || getData().isEmpty()) {
            return count;
        }

        for (VoteOptionViewEntity item : getData()) {
            if (item.isSelect()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Empty data returns null, but data with no selection returns an empty list, so callers must
     * handle both results.
     */
    public List<VoteOptionViewEntity> getSelectedItems() {

        if (getData() == null || getData().isEmpty()) {
            return null;
        }
        List<VoteOptionViewEntity> itemList = new ArrayList<>();

        for (VoteOptionViewEntity item : getData()) {
            if (item.isSelect()) {
                itemList.add(item);
            }
        }

        return itemList;
    }

    /**
     * Returns a new solid-colour drawable with the given corner radius on each call.
     */
    protected GradientDrawable makeGradientDrawable(int radius, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setColor(color);
        return shape;
    }

    public float getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(float totalCount) {
        this.totalCount = totalCount;
    }

    public TextView getCountView() {
        return countView;
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    public long getVoteId() {
        return voteId;
    }

    public void setVoteId(long voteId) {
        this.voteId = voteId;
    }

    /**
     * Returns at the first selected option; empty data gives false.
     */
    public boolean hasSelection() {
        if (getData() == null || getData().isEmpty()) {
            return false;
        }


        for (VoteOptionViewEntity item : getData()) {
            if (item.isSelect()) {
                return true;
            }
        }

        return false;
    }

    public boolean isShowResult() {
        return showResult;
    }

    public boolean isShowPercent() {
        return showPercent;
    }

    public boolean isSingleChoice() {
        return singleChoice;
    }

    /**
     * Refreshes every row, since any of them may have been shown as selected.
     */
    public void clearSelection() {
        if (getData() == null || getData().isEmpty()) {
            return;
        }

        for (VoteOptionViewEntity item : getData()) {
            item.setSelect(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Like setShowPercent, this only stores the flag; rows change mode when they are next bound.
     */
    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    public interface OnOptionSelectListener {
        void onOptionSelected(VoteOptionViewEntity item);
    }
}
