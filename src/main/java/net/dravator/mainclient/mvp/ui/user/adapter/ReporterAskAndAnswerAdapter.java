/*
 * Binds question-and-answer rows. Each row shows the asked question prefixed by a coloured "@" and
 * the answerer's name, an optional "原文：" line linking to the source article, and an answer shown
 * as voice, video or plain text. Taps on the question or the source line either post the item on
 * the EventBus or route to a detail screen, chosen by doctype in jumpToDetail. Voice rows share
 * the voiceView field, so starting one clip stops the clip that was already playing. setHighlight
 * and stopVoice let the owner reset that playback state from outside.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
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
import net.dravator.mainclient.mvp.ui.widget.AspectRatioImageView;
import net.dravator.mainclient.mvp.ui.widget.ReportVoiceAnserView;
import net.dravator.mainclient.mvp.ui.widget.text.ExpandableTextView;

import org.greenrobot.eventbus.EventBus;

public class ReporterAskAndAnswerAdapter extends BaseMultiItemQuickAdapter<MyQuestionChildEntity, BaseViewHolder> {
    static final String space = " ";
    /**
     * Six spaces put in front of text answers so they start indented.
     */
    static final String indentPrefix = "      ";
    /**
     * The voice view whose clip is playing. It is set in onStart, cleared in onComplete, and null
     * when nothing plays.
     */
    ReportVoiceAnserView voiceView;

    /**
     * Starts with no data. Only item type 0 is registered, so every item must report type 0 to get
     * the row layout.
     */
    public ReporterAskAndAnswerAdapter() {
        super(null);
        addItemType(0, R.layout.recycle_item_ask_and_answer);
    }

    /**
     * Data index of the highlighted row, or -1 when none. Changed only through setHighlight.
     */
    private int selectedPosition = -1;
    private String selectedId = null;


    /**
     * Shows one answer form per row, checked in priority order: voice URL, then video URL, then
     * text. When all three are empty the whole answer container is hidden. Each branch sets the
     * visibility of every child it owns, because row views are reused and would otherwise keep the
     * previous row's layout.
     */
    private void convertAnswer(BaseViewHolder helper, MyQuestionChildEntity item) {
        final ReportVoiceAnserView voice = helper.getView(R.id.reportVoiceView);
        ExpandableTextView expand_answer = helper.getView(R.id.expand_answer);
        RelativeLayout rl_answer_container = helper.getView(R.id.rl_answer_container);
        RelativeLayout rl_video_container = helper.getView(R.id.rl_video_container);
        AspectRatioImageView iv_video = helper.getView(R.id.iv_video);
        if (!TextUtils.isEmpty(item.getAnswerVoiceUrl())) {
            rl_answer_container.setVisibility(View.VISIBLE);
            voice.setVisibility(View.VISIBLE);
            expand_answer.setVisibility(View.GONE);
            rl_video_container.setVisibility(View.GONE);

            // Layout position minus header rows gives the item's index in the data list; layout
            // position 3 with one header gives 2.
            final int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
            voice.setVisibility(View.VISIBLE);
            voice.withUrl(item.getAnswerVoiceUrl());
            voice.withDurationText(item.getAnswerVoiceLength());
            voice.withStyle(1);
            voice.setPos(pos);
            voice.setMicState(0);
            // A new listener is attached on every bind. It coordinates single-clip playback
            // through the shared voiceView field.
            voice.withListener(new ReportVoiceAnserView.PlaybackListener() {
                // Records this row's view as the playing one, so the next clip to start can stop
                // it.
                @Override
                public void onStart() {
                    //播放是单任务的 保存当前播放的音频
                    voiceView = voice;
                }

                // Resets the playing position on the finished view and forgets it, so onBeforePlay
                // has nothing left to stop.
                @Override
                public void onComplete() {
                    if (voiceView != null) {
                        voiceView.setmPlayingPosition(-1);
                    }
                    voiceView = null;
                }

                @Override
                public void onPause() {
                }

                // Runs before a new clip plays. It stops whichever clip is still recorded as
                // playing, then clears any row highlight by calling setHighlight with isPlaying
                // false.
                @Override
                public void onBeforePlay() {
                    //上一个暂停 切换暂停状态
                    if (voiceView != null) voiceView.stop();

                    if (selectedPosition > -1) {
                        setHighlight("", false);
                    }
                }

                @Override
                public void onDestroy() {
                }
            });
        } else if (!TextUtils.isEmpty(item.getAnswerVideoUrl())) {
            // Video answers show a cover image with a 16:9 default placeholder. A tap opens the
            // player route with the video URL and two boolean flags set to true.
            rl_answer_container.setVisibility(View.VISIBLE);
            voice.setVisibility(View.GONE);
            expand_answer.setVisibility(View.GONE);
            rl_video_container.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(item.getAnswerVideoImage()).placeholder(R.drawable.bg_common_default_16_9).into(iv_video);
            rl_video_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", item.getAnswerVideoUrl());
                    bundle.putBoolean("isInit2FullWin", true);
                    bundle.putBoolean("isExitOnFullClick", true);
                    RouteNavigator.navigateTo(getContext(), "/sys/gsyPlayer", bundle);
                }
            });
        } else if (!TextUtils.isEmpty(item.getAnswercontent())) {
            // Text answers get indentPrefix in front of the content.
            rl_answer_container.setVisibility(View.VISIBLE);
            rl_video_container.setVisibility(View.GONE);
            voice.setVisibility(View.GONE);
            expand_answer.setVisibility(View.VISIBLE);
            expand_answer.setText(indentPrefix + item.getAnswercontent());
        } else {
            // There is nothing to show, so the container and everything inside it is hidden.
            rl_answer_container.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the item has no answerer id. When the signed-in user is the answerer and
     * hasreply is "0", the item itself is posted on the default EventBus for a subscriber to
     * handle. In any other case the item's detail opens.
     */
    private void onQuestionClick(MyQuestionChildEntity item, View v) {
        String answeruid = item.getAnsweruid();
        if (TextUtils.isEmpty(answeruid)) return;
        if (answeruid.equals(AppCacheUtils.getUserIdString(getContext())) && "0".equals(item.getHasreply())) {
            EventBus.getDefault().post(item);
        } else {
            jumpToDetail(item);
        }
    }

    /**
     * Routes by doctype. Value 1 opens the report detail route with docid under both "docid" and
     * "reportid". Value 6 opens the news item as the HAND_SHOOT_SCROLL article type. Every other
     * value opens it as PICTURE_TXT.
     */
    private void jumpToDetail(MyQuestionChildEntity item) {
        if (item.getDoctype() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("docid", item.getDocid());
            bundle.putString("reportid", item.getDocid());
            RouteNavigator.navigateTo(getContext(), "/live/reportdetail", bundle);
        } else if (item.getDoctype() == 6) {
            NewsEntity newsEntity = new NewsEntity();
            newsEntity.setId(item.getDocid());
            newsEntity.setNewstype(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode());
            NewsLinkRouter.openNews(getContext(), newsEntity);
        } else {
            NewsEntity newsEntity = new NewsEntity();
            newsEntity.setId(item.getDocid());
            newsEntity.setNewstype(ArticleEnums.ArticleType.PICTURE_TXT.getCode());
            NewsLinkRouter.openNews(getContext(), newsEntity);
        }
    }

    /**
     * Binds the answer first, then the question and the source line. The plain question is set
     * before the span is built, so the row still shows the question if building the span throws.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MyQuestionChildEntity item) {
        convertAnswer(helper, item);

        //评论样式
        TextView tv_question = helper.getView(R.id.tv_question);
        tv_question.setText(item.getAskcontent());
        String askcontent = TextUtils.isEmpty(item.getAskcontent()) ? "" : item.getAskcontent();
        String answerusername = TextUtils.isEmpty(item.getAnswerusername()) ? "" : item.getAnswerusername();
        // A null name or question becomes an empty string. The text is eight spaces, "@", the
        // name, one space and the question.
        String content = "        @" + answerusername + space + askcontent;
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            // The colour span runs from index 8 to 9 + name length, covering "@" and the name. For
            // the name "Li", index 8 is "@", 9–10 hold the name, and the span ends at 11, just
            // before the space.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_blue_color)), 8, 9 + answerusername.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_question.setText(spannableStringBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_question.setOnClickListener(v -> onQuestionClick(item, v));
        View view_divider = helper.getView(R.id.view_divider);
        TextView tv_origianl = helper.getView(R.id.tv_origianl);
        // With a title, the divider and source line show "原文：" followed by the title. Without a
        // title both are hidden.
        if (!TextUtils.isEmpty(item.getTitle())) {
            view_divider.setVisibility(View.VISIBLE);
            tv_origianl.setVisibility(View.VISIBLE);
            try {
                String origianltxt = "原文：" + item.getTitle();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(origianltxt);
                // Indices 0 to 3 cover only the three-character "原文：" label, so only the label is
                // coloured.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_blue_color)), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_origianl.setText(spannableStringBuilder);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            view_divider.setVisibility(View.GONE);
            tv_origianl.setVisibility(View.GONE);
        }
        // Tapping the source line opens the same detail screen that a question tap opens for
        // anyone other than an unreplied answerer.
        tv_origianl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToDetail(item);
            }
        });
    }

    /**
     * With isPlaying false, both selectedId and selectedPosition are cleared. With isPlaying true
     * and a non-empty id, all data is scanned for matching ids; the last match wins and its index
     * becomes selectedPosition, or 0 when nothing matches. An empty id with isPlaying true returns
     * early, with selectedId set to that empty id and selectedPosition unchanged. Both
     * state-changing paths redraw the whole list.
     */
    public void setHighlight(String id, boolean isPlaying) {
        selectedId = id;
        MyQuestionChildEntity targetVo = null;
        if (!isPlaying) {
            selectedPosition = -1;
            selectedId = null;
            notifyDataSetChanged();
        } else {
            if (TextUtils.isEmpty(id)) return;
            for (MyQuestionChildEntity vo : getData()) {
                if (vo != null && id.equals(vo.getId())) targetVo = vo;
            }
            if (targetVo != null) {
                selectedPosition = getData().indexOf(targetVo);
            } else {
                selectedPosition = 0;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Stops the clip recorded in voiceView, if there is one; the field itself is left unchanged.
     */
    public void stopVoice() {
        if (voiceView != null) voiceView.stop();
    }

}
