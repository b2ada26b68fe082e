/*
 * Binds question-and-answer rows: the asker's avatar, name and time, the question prefixed by a
 * blue @answerer mention, and the answer as a video cover, voice player or text. Each row also has
 * support and reward actions. Support taps go to the SupportListener and are mirrored into the
 * item and into the local support cache that isSupported reads. Voice answers share one
 * playingView field across rows, so starting one player stops the one before, and setPlayingState
 * and stopVoice let the host reset playback. Row taps leave through EventBus and reward taps
 * through RewardDialog.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.svideo.base.utils.FastClickUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

import net.dravator.mainclient.mvp.tools.string.NumberFormatter;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.live.ReportAskItemEntity;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.AspectRatioImageView;
import net.dravator.mainclient.mvp.ui.widget.ReportVoiceAnserView;
import net.dravator.mainclient.mvp.ui.widget.dialog.RewardDialog;
import net.dravator.mainclient.mvp.ui.widget.text.ExpandableTextView;

import org.greenrobot.eventbus.EventBus;

import app.live.model.ContentStats;

public class AskQuestionAdpter extends BaseQuickAdapter<ReportAskItemEntity, BaseViewHolder> {

    /**
     * SPACE separates the mention from the question. INDENT is five spaces that open both the
     * question and a text answer, and its length fixes where the colored mention span starts.
     */
    static final String SPACE = " ";
    static final String INDENT = "     ";
    /**
     * Voice view of the row that is currently playing. It is set on start and cleared on
     * completion, so a new player can stop it. A playingPosition of -1 means no row is marked.
     */
    ReportVoiceAnserView playingView;
    private int playingPosition = -1;
    private String playingId = null;
    private SupportListener supportListener;

    public AskQuestionAdpter() {
        super(R.layout.recycer_item_ask_jorner_question);
    }

    public AskQuestionAdpter(List<ReportAskItemEntity> data) {
        super(R.layout.recycer_item_ask_jorner_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportAskItemEntity item) {
        RelativeLayout rootLayout = helper.getView(R.id.askJornerListRoot);
        ImageView ivHead = helper.getView(R.id.iv_AskUserHead);
        TextView tvUserName = helper.getView(R.id.tv_AskUserName);
        TextView tvAskTime = helper.getView(R.id.tv_AskTime);
        TextView tvJournerName = helper.getView(R.id.tv_jorner_name);
        TextView tvRepalyTime = helper.getView(R.id.tv_repaly_time);
        TextView tvAnswerContent = helper.getView(R.id.tv_repaly_content);
        RelativeLayout rlReplyRootView = helper.getView(R.id.rl_repaly_rootView);
        ReportVoiceAnserView voiceAnserView = helper.getView(R.id.reportVoiceView);
        //头像
        String avatarUrl = "";
        if (!TextUtils.isEmpty(item.getAskuserhead())) {
            avatarUrl = item.getAskuserhead();
        }
        ImageLoader.with(getContext())
                .load(avatarUrl)
                .placeholder(AppCacheUtils.getDefaultHeadIcon(getContext()))
                .circleCrop(true)
                .into(ivHead);
        //用户名
        tvUserName.setText(TextUtils.isEmpty(item.getAskusername()) ? getContext().getString(R.string.user_name_default) : item.getAskusername());
        //提问的时间
        tvAskTime.setText(TextUtils.isEmpty(item.getAsktime()) ? "" : item.getAsktime());
        ExpandableTextView tvAskContent = helper.getView(R.id.tv_AskContent);
        String askContent = TextUtils.isEmpty(item.getAskcontent()) ? "" : item.getAskcontent();
        String answerUserName = TextUtils.isEmpty(item.getAnswerusername()) ? "" : item.getAnswerusername();
        // Example: answerer Li and question Why? give five spaces, @Li, a space and Why?. The span
        // below then runs from 5 to 5 + 1 + 2 = 8, coloring exactly @Li.
        String contentText = INDENT + "@" + answerUserName + SPACE + askContent;
        // Span building is wrapped in a try block, so an exception here skips setting the question
        // text instead of aborting the rest of the bind.
        try {
            SpannableStringBuilder askSS = new SpannableStringBuilder(contentText);
            ForegroundColorSpan spanColor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_blue_color));
            askSS.setSpan(spanColor, 5, INDENT.length() + 1 + answerUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAskContent.setText(askSS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout rlVideo = helper.getView(R.id.rl_video_container);
        AspectRatioImageView ivVideo = helper.getView(R.id.iv_video);
        //我的回复
        boolean hasReply = item.getHasreply() == CommentEnums.AnswerStatus.DONE.getCode();
        // The reply block shows only when the status is DONE and at least one of text, voice or
        // video is present. Video wins over voice, and voice wins over text.
        boolean hasAnswer = !(TextUtils.isEmpty(item.getAnswercontent()) && TextUtils.isEmpty(item.getAnswerVoiceUrl()) && TextUtils.isEmpty(item.getAnswerVideoUrl()));
        if (!hasReply || !hasAnswer) {
            rlReplyRootView.setVisibility(View.GONE);
        } else {
            rlReplyRootView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getAnswerVideoUrl())) {
                voiceAnserView.setVisibility(View.GONE);
                tvAnswerContent.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext()).load(item.getAnswerVideoImage())
                        .placeholder(R.drawable.bg_common_default_16_9)
                        .into(ivVideo);
                // Opens the full-screen player route with the video url, then stops any voice
                // answer so the two do not play together.
                rlVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", item.getAnswerVideoUrl());
                        bundle.putBoolean("isInit2FullWin", true);
                        bundle.putBoolean("isExitOnFullClick", true);
                        RouteNavigator.navigateTo(getContext(), "/sys/gsyPlayer", bundle);
                        stopVoice();
                    }
                });
            } else if (!TextUtils.isEmpty(item.getAnswerVoiceUrl())) {
                tvAnswerContent.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                voiceAnserView.setVisibility(View.VISIBLE);
                bindVoiceAnswer(helper, item, voiceAnserView);
            } else if (!TextUtils.isEmpty(item.getAnswercontent())) {
                voiceAnserView.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                tvAnswerContent.setVisibility(View.VISIBLE);
                tvAnswerContent.setText(INDENT + (TextUtils.isEmpty(item.getAnswercontent()) ? "" : item.getAnswercontent()));
            }
        }
        tvJournerName.setText(answerUserName);
        tvRepalyTime.setText(TextUtils.isEmpty(item.getAnswertime()) ? "" : item.getAnswertime());
        // Only a row whose answerer id equals the signed-in user id and whose reply flag is 0
        // posts the item on EventBus. An empty answerer id does nothing.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answerUid = item.getAnsweruid();
                if (TextUtils.isEmpty(answerUid)) {
                    return;
                }
                if (answerUid.equals(AppCacheUtils.getUserIdString(getContext())) && item.getHasreply() == 0) {//已回复，点击无响应
                    EventBus.getDefault().post(item);
                }
            }
        });
        helper.getView(R.id.tv_pay_reporter).setOnClickListener(v -> onRewardClick(item, v));

        TextView tvSupportCount = helper.getView(R.id.tv_love_count);
        String support = item.getGood();
        // An empty or "0" count hides the counter. Other values are shown through NumberFormatter.
        if (TextUtils.isEmpty(support) || "0".equals(support)) {
            tvSupportCount.setVisibility(View.GONE);
        } else {
            String stringLove = NumberFormatter.formatCount(item.getGood());
            tvSupportCount.setVisibility(View.VISIBLE);
            tvSupportCount.setText(stringLove);
        }
        ImageView ivLove = helper.getView(R.id.iv_add_love);

        // Support state comes from the item flag or the local cache, so a support cached on this
        // device shows even while the item flag is 0.
        if (isSupported(item)) {
            ivLove.setImageResource(R.mipmap.ic_love_pressed);
        } else {
            ivLove.setImageResource(R.mipmap.ic_love_unpressed);
        }
        ivLove.setOnClickListener(v -> onSupportClick(item, ivLove, tvSupportCount, v));
    }


    /**
     * Nothing happens without a SupportListener, and fast repeated taps are dropped. The listener
     * gets the state before the tap (1 when already supported), the doc id parsed as an int with
     * empty as 0, and the item id. The icon, count, item and cache are then flipped locally
     * without waiting for any result.
     */
    private void onSupportClick(ReportAskItemEntity item, ImageView v, TextView tvCount, View view) {
        if (supportListener != null) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            supportListener.onSupportChanged(isSupported(item) ? 1 : 0, TextUtils.isEmpty(item.getDocid()) ? 0 : Integer.parseInt(item.getDocid()), item.getId());
            if (isSupported(item)) {
                v.setImageResource(R.mipmap.ic_love_unpressed);
                // The count drops only while the shown count is a positive number. Example: good 3
                // becomes 2 and stays visible, while good 1 becomes 0 and hides the counter.
                if (!(TextUtils.isEmpty(tvCount.getText()) || Integer.parseInt("" + tvCount.getText()) <= 0)) {
                    int count = Integer.parseInt("" + item.getGood()) - 1;
                    if (count <= 0) {
                        tvCount.setVisibility(View.GONE);
                    } else {
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText("" + count);
                    }
                    item.setGood("" + count);
                }
                item.setIsSupport(0);
                AppCacheUtils.disableCommentSupport(getContext(), "" + item.getId());
            } else {
                v.setImageResource(R.mipmap.ic_love_pressed);
                // Supporting adds one to good, where an empty good counts as zero. The new count is
                // written back to the item and the support is cached locally.
                int count = (TextUtils.isEmpty(item.getGood()) ? 0 : Integer.parseInt(item.getGood())) + 1;
                if (count <= 0) {
                    tvCount.setVisibility(View.GONE);
                } else {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText("" + count);
                }
                item.setIsSupport(1);
                item.setGood("" + count);
                AppCacheUtils.enableCommentSupport(getContext(), "" + item.getId());
            }
        }
    }

    /**
     * True when the item flag is 1 or the cache holds the item id as supported.
     */
    private boolean isSupported(ReportAskItemEntity item) {
        return item.getIsSupport() == 1 || AppCacheUtils.isCommentSupported(getContext(), "" + item.getId());
    }

    private void bindVoiceAnswer(BaseViewHolder helper, ReportAskItemEntity item, ReportVoiceAnserView voiceAnserView) {
        // Subtracting the header count turns the layout position into the data index.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        voiceAnserView.withUrl(item.getAnswerVoiceUrl());
        voiceAnserView.withDurationText(item.getAnswerVoiceLength());
        voiceAnserView.withStyle(1);
        voiceAnserView.setPos(pos);
        voiceAnserView.setMicState(0);
        voiceAnserView.withListener(new ReportVoiceAnserView.PlaybackListener() {
                    @Override
                    public void onBeforePlay() {
                        // Before a new voice plays, the earlier player is stopped and any marked
                        // row is reset, which also clears playingId and refreshes the list.
                        if (playingView != null) {
                            playingView.stop();
                        }
                        if (playingPosition > -1) {
                            setPlayingState("", false);
                        }
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onStart() {
                        // Background music is paused so it does not mix with the voice answer, and
                        // this view becomes the one that a later start or stopVoice stops.
                        MusicPlayerController.pause();
                        playingView = voiceAnserView;
                    }

                    @Override
                    public void onDestroy() {

                    }

                    @Override
                    public void onComplete() {
                        if (playingView != null) {
                            playingView.setmPlayingPosition(-1);
                        }
                        playingView = null;
                    }
                });
    }

    /**
     * Packs the answerer head, name, doc id parsed as a long, doc type, item id and answerer uid
     * parsed as an int into a ContentStats for the reward dialog. Empty ids are sent as 0, and
     * nothing opens unless the login check passes.
     */
    private void onRewardClick(ReportAskItemEntity item, View view) {
        if (AppCacheUtils.checkLogin(getContext())) {
            RewardDialog rewardDialog = new RewardDialog(getContext());
            rewardDialog.setPayType(0);
            ContentStats entity = new ContentStats();
            entity.setName(item.getAnsweruserhead());
            entity.setCategory(item.getAnswerusername());
            entity.setCreatedAt(TextUtils.isEmpty(item.getDocid()) ? 0 : Long.parseLong(item.getDocid()));
            entity.setCommentCount(item.getDoctype());
            entity.setUpdatedAt(item.getId());
            entity.setViewCount(TextUtils.isEmpty(item.getAnsweruid()) ? 0 : Integer.parseInt(item.getAnsweruid()));
            rewardDialog.setReportRewardEntity(entity);
            rewardDialog.show();
        }
    }

    public SupportListener getSupportListener() {
        return supportListener;
    }

    public void setSupportListener(SupportListener supportListener) {
        this.supportListener = supportListener;
    }

    /**
     * Passing false clears the position and id and refreshes. Passing true with an id looks for
     * the item whose id string matches. The loop has no break, so the last match wins, and an
     * unknown id marks position 0. An empty id with true returns without a refresh.
     */
    public void setPlayingState(String id, boolean playing) {
        this.playingId = id;
        if (!playing) {
            playingPosition = -1;
            playingId = null;
            notifyDataSetChanged();
        } else {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            ReportAskItemEntity selected = null;
            for (ReportAskItemEntity item : getData()) {
                if (item != null && id.equals(String.valueOf(item.getId()))) {
                    selected = item;
                }
            }
            if (selected != null) {
                playingPosition = getData().indexOf(selected);
            } else {
                playingPosition = 0;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Stops the player held in playingView, if there is one, without touching playingPosition.
     */
    public void stopVoice() {
        if (playingView != null) {
            playingView.stop();
        }
    }

    /**
     * Receives support taps. support is 1 when the item was supported before the tap, and docId is
     * 0 when the item has no doc id.
     */
    public interface SupportListener {
        void onSupportChanged(int support, int docId, int itemId);
    }
}
