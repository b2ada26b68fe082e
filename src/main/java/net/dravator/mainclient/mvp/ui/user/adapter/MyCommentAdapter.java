/*
 * Lists the user's own comments, with avatar, nickname, date, like count, the comment in an
 * expandable text view, and the commented topic after a colored label. Expand state is stored per
 * data position in one SparseBooleanArray shared by all rows. A recycled view therefore shows the
 * state for the comment it now holds rather than the one it held before.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.ui.widget.text.ExpandableTextView;

public class MyCommentAdapter extends BaseQuickAdapter<ReportCommentEntity, BaseViewHolder> {

    /**
     * Maps each data position to its expanded flag; it is shared by all rows and handed to
     * bindTextWithState.
     */
    private SparseBooleanArray expandStates = new SparseBooleanArray();

    public MyCommentAdapter() {
        super(R.layout.recycer_view_item_my_comment);
    }

    /**
     * Stores or overwrites the flag for the position captured when the row was bound; append falls
     * back to an ordinary put when the key is not larger than the existing keys.
     */
    private void saveExpandState(int position,TextView textView, boolean expanded) {
        expandStates.append(position, expanded);
    }

    /**
     * Prefixes the topic with a fixed label and colors only the label with main_blue_color. For a
     * 3-character label the span covers indexes 0 to 2, and SPAN_INCLUSIVE_EXCLUSIVE keeps text
     * after the label uncolored. Any exception is printed, and the view keeps its earlier text.
     */
    private void showOriginalText(TextView tvNewsTitle, String commentAwser) {
        try {
            String awserHeadTag = "原文：";
            commentAwser = awserHeadTag + commentAwser;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(commentAwser);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_blue_color));
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, awserHeadTag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNewsTitle.setText(spannableStringBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportCommentEntity reportCommentEntity) {

        ImageView mIvHead = holder.getView(R.id.iv_user_logo);
        TextView mTvAskUser = holder.getView(R.id.tvAskUser);
        TextView tvAskTime = holder.getView(R.id.tvAskTime);
        TextView tvLoveCount = holder.getView(R.id.tv_love_count);
        ExpandableTextView expandTextView = holder.getView(R.id.expand_text_view);
        // Subtracting the header rows turns the layout position into a data index, which is the
        // key used in expandStates.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        expandTextView.setOnExpandStateChangeListener((textView, isExpanded) -> saveExpandState(position, textView, isExpanded));
        expandTextView.bindTextWithState(reportCommentEntity.getComment(), expandStates, position);
        TextView mTvQuestionContent = holder.getView(R.id.tvNewsSrcTitile);


        ImageLoader.with(getContext()).placeholder(AppCacheUtils.getDefaultHeadIcon(getContext()))
                .circle(true).load(reportCommentEntity.getPhotourl())
                .into(mIvHead);
        mTvAskUser.setText(reportCommentEntity.getNickname());
        tvAskTime.setText(reportCommentEntity.getCommentdate());


        // Zero or negative likes hide the count; a count of 5 shows as "5".
        if (reportCommentEntity.getGood() > 0) {
            tvLoveCount.setVisibility(View.VISIBLE);
            tvLoveCount.setText(reportCommentEntity.getGood() + "");
        } else
            tvLoveCount.setVisibility(View.GONE);

        showOriginalText(mTvQuestionContent, reportCommentEntity.getDoctopic());


    }


    ClickSkipListener clickSkipListener;

    public void setClickSkipListener(ClickSkipListener clickSkipListener) {
        this.clickSkipListener = clickSkipListener;
    }

    public interface ClickSkipListener {
        public void clickSkip(ReportCommentEntity reportCommentEntity);
    }
}
