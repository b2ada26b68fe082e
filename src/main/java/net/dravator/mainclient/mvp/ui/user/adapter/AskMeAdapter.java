/*
 * Shows question items in a RecyclerView, and its viewMode switches between two presentations of
 * the same item. In mode 0 the text starts with a fixed indent and a blue "@answerer" mention, and
 * a reply badge and red dot appear when the question has been answered. In any other mode the raw
 * question text is shown and the red dot follows the answerer's read state. Expanded or collapsed
 * states of the ExpandableTextView live in one shared SparseBooleanArray, keyed by data position.
 * A recycled row can then restore its state. Tapping the source title opens either a report detail
 * page or a news article.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.MyQuestionChildEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.text.ExpandableTextView;

public class AskMeAdapter extends BaseMultiItemQuickAdapter<MyQuestionChildEntity, BaseViewHolder> {

    static final String SPACE = " ";
    /**
     * Six spaces reserved at the start of the mode 0 text. The mention color span starts right
     * after them.
     */
    static final String MENTION_INDENT = SPACE + SPACE + SPACE + SPACE + SPACE + SPACE;
    private int viewMode;
    /**
     * Expanded flags keyed by data position, which is layout position minus header count.
     */
    private SparseBooleanArray expandStates;

    public AskMeAdapter(int viewMode) {
        super(null);
        this.viewMode = viewMode;
        // Only item type 0 is registered, so every item is drawn with this one layout.
        addItemType(0, R.layout.item_user_center_askme_layout);
        expandStates = new SparseBooleanArray();
    }

    /**
     * The TextView argument is not used. SparseBooleanArray.append falls back to an ordinary put
     * when the key is not the largest, so a row's earlier flag is overwritten.
     */
    private void saveExpandState(int position, TextView tv, boolean isExpanded) {
        expandStates.append(position, isExpanded);
    }


    private void openQuestionDetail(MyQuestionChildEntity entity) {
        // Doctype 1 goes to the report detail route with the doc id passed as both docid and
        // reportid. Every other doctype opens as a picture-and-text news item built from the id
        // alone.
        if (entity.getDoctype() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("docid", entity.getDocid());
            bundle.putString("reportid", entity.getDocid());
            RouteNavigator.navigateTo(getContext(), "/live/reportdetail", bundle);
        } else {
            NewsEntity newsEntity = new NewsEntity();
            newsEntity.setId(entity.getDocid());
            newsEntity.setNewstype(ArticleEnums.ArticleType.PICTURE_TXT.getCode());
            NewsLinkRouter.openNews(getContext(), newsEntity);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionChildEntity item) {
        // Always 6, the index where the mention span starts.
        int smileHeadLength = MENTION_INDENT.length();
        // Subtracting headers makes the key match the data index used by saveExpandState and
        // bindTextWithState.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tvAskUserName = helper.getView(R.id.tvAskUser);
        TextView tvAskTime = helper.getView(R.id.tvAskTime);
        ImageView ivAskUserHead = helper.getView(R.id.ivAskHead);
        TextView tvNewsSrcTitile = helper.getView(R.id.tvNewsSrcTitile);
        TextView rbReply = helper.getView(R.id.rbReply);
        TextView tvRedDot = helper.getView(R.id.tvRedDot);
        ExpandableTextView expandableTextView = helper.getView(R.id.expand_text_view);
        // Replaced on every bind, so the listener always records this bind's position rather than
        // a recycled row's old one.
        expandableTextView.setOnExpandStateChangeListener((v, isExpanded) -> {
            saveExpandState(position, v, isExpanded);
        });
        tvAskUserName.setText(TextUtils.isEmpty(item.getAskusername()) ? getContext().getString(R.string.user_name_default) : item.getAskusername());//提问者
        try {
            // The prefix "原文：" is three characters, so a span over 0 to 3 colors exactly the
            // prefix and leaves the title uncolored.
            String srcTitle = "原文：" + item.getTitle();
            SpannableStringBuilder srcTitleStyle = new SpannableStringBuilder(srcTitle);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_blue_color));
            srcTitleStyle.setSpan(greenSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNewsSrcTitile.setText(srcTitleStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //利用图片地址获取用户头像
        ImageLoader.with(getContext())
                .placeholder(AppCacheUtils.getDefaultHeadIcon(getContext()))
                .circle(true)
                .load(item.getAskuserhead())
                .into(ivAskUserHead);

        //点击进入新闻详情
        tvNewsSrcTitile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openQuestionDetail(item);
            }
        });
        tvAskTime.setText(item.getAsktime());
        if (viewMode == 0) {
            // The reply badge needs both hasreply equal to "1" and answerState equal to 1. Either
            // condition failing hides it.
            if (item.getHasreply().equals("1") && item.getAnswerState() == 1) {
                rbReply.setVisibility(View.VISIBLE);
            } else {
                rbReply.setVisibility(View.GONE);
            }
            //前面六个固定空格，后接 @回答者
            String answer = TextUtils.isEmpty(item.getAskcontent()) ? "" : item.getAskcontent();
            String answerName = TextUtils.isEmpty(item.getAnswerusername()) ? "" : item.getAnswerusername();
            // Example: with answerName "abc" and answer "hi", content is six spaces, then "@abc
            // hi". The span below runs from 6 to 6+1+3=10, covering exactly "@abc".
            String content = MENTION_INDENT + "@" + answerName + SPACE + answer;
            try {
                SpannableStringBuilder nameColor = new SpannableStringBuilder(content);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_blue_color));
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the mention from taking
                // the color. An empty name still colors the single "@".
                nameColor.setSpan(foregroundColorSpan, smileHeadLength, smileHeadLength + 1 + answerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                expandableTextView.bindTextWithState(nameColor, expandStates, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.getView(R.id.tvQuestionFlag).setVisibility(View.VISIBLE);

            // The red dot uses the reply badge's two conditions plus an unread flag for the asker
            // (askReadState 0).
            if (item.getHasreply().equals("1") && item.getAnswerState() == 1 && item.getAskReadState() == 0) {
                tvRedDot.setVisibility(View.VISIBLE);
            } else {
                tvRedDot.setVisibility(View.GONE);
            }
        } else {
            // The other mode shows no mention and no badge. The dot depends only on
            // answerReadState being 0.
            tvRedDot.setVisibility(item.getAnswerReadState() == 0 ? View.VISIBLE : View.GONE);
            expandableTextView.bindTextWithState(item.getAskcontent(), expandStates, position);
            rbReply.setVisibility(View.GONE);
            helper.getView(R.id.tvQuestionFlag).setVisibility(View.GONE);
        }
    }

}
