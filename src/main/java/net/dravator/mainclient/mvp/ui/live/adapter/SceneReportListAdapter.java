/*
 * Binds a feed of live-scene report entries to RecyclerView rows, picking a layout by item type
 * and filling it in convert. The row types are text or voice, one picture, a picture grid, a
 * speech bubble, recorded video, live stream, map, web link, live appointment and an end line.
 * Most types first run the shared binders (common fields, type icon, pinned icon, timeline) and
 * then one type-specific binder. Rows share playback state: playingPosition and selectedId decide
 * which video row shows the playing mask, and voiceView holds the voice player last started so it
 * can be stopped. Taps either act in place or, when clickEnabled is false, go to the
 * ItemActionListener, and effects outside the list go out as EventBus events.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.gsyplayer.builder.LiveVideoOptionBuilder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.DisplayUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.FastClickUtils;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.PointBean;
import net.dravator.mainclient.mvp.model.entity.live.ReportImgEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AppointBookReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.ShareBean;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.event.AppointEvent;
import net.dravator.mainclient.mvp.model.event.LiveItemEvent;
import net.dravator.mainclient.mvp.model.event.OpenGsyPlayerEvent;
import net.dravator.mainclient.mvp.model.event.VideoPreparedEvent;
import net.dravator.mainclient.mvp.model.event.VoicePlayEvent;
import net.dravator.mainclient.mvp.tools.business.LiveAppointmentHelper;
import net.dravator.mainclient.mvp.tools.business.LiveMediaHelper;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.tools.device.DeviceUtils2;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsPicsAdapter;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.VR_player_activity;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums.ArticleType;
import net.dravator.mainclient.mvp.ui.widget.ReportVoiceView;
import net.dravator.mainclient.mvp.ui.widget.dialog.ConfirmDialog;
import net.dravator.mainclient.mvp.ui.widget.divider.GridSpacingDecoration;
import net.dravator.mainclient.mvp.ui.widget.mapview.MapReportView;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.video.LiveListVideoPlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * Row type codes are registered in the constructor, and convert switches on the same codes.
 */
public class SceneReportListAdapter extends BaseMultiItemQuickAdapter<LiveItemEntity, BaseViewHolder> {

    /**
     * Height-to-width factor for wide images in resizeWideImage: a 400px wide view becomes 100px
     * tall.
     */
    private static final float shortRatio = 0.25f;
    /**
     * Height-to-width factor for tall images in resizeTallImage: a 300px wide view becomes 700px
     * tall.
     */
    private static final float tallRatio = 2.3333333F;

    /**
     * Gets the tapped item when a row hands the tap to the host instead of acting itself, mainly
     * while clickEnabled is false.
     */
    public interface ItemActionListener {
        void onAction(LiveItemEntity liveItemEntity);
    }

    public interface OnReportInfoListener {
        void onReportInfo(String first, String second, String third);
    }

    /**
     * When true, taps open content (player, picture viewer, profile, ask entry). When false, most
     * taps go to itemActionListener. Rows read it at bind time.
     */
    protected boolean clickEnabled = true;
    /**
     * Data index of the video row marked as playing, with headers excluded, or -1 for none. Bind
     * code compares it with the layout position minus the header count.
     */
    private int playingPosition = -1;
    /**
     * True shows the ask entry on each row. False hides it and shows the review-state label
     * instead (see bindAskState).
     */
    private boolean showAskMode = true;
    /**
     * Background for the "reviewing" and "rejected" labels. It stays 0 until setAskMode(false)
     * assigns it.
     */
    private int waitingBgRes = 0;
    /**
     * Background for the "published" label. It is filled together with waitingBgRes.
     */
    private int passBgRes = 0;

    /**
     * Pixel width for single-image and live-video covers. reSizeParam sets it to the screen width
     * minus 54dp.
     */
    private int coverWidth = 0;

    private float defaultRatio = 3.0f / 4.0f;

    /**
     * Height = width × 0.5625 (16:9) for the live-video cover. For example, a 918px cover gets a
     * height of 516px.
     */
    private float videoAspectRatio = 0.5625F;
    /**
     * Sent with tracking params, map loads and VR launches. It is null until setNewsId is called.
     */
    private String newsId;
    LiveMainEntity liveMainEntity;
    protected Context context;
    /**
     * Voice player that most recently reported onStart. It is stopped before another voice plays
     * and cleared when playback completes.
     */
    ReportVoiceView voiceView;
    /**
     * Enables in-list live/VR handling and the playing mask on live-video rows.
     */
    private boolean inlinePlayEnabled = false;
    ItemActionListener itemActionListener;
    /**
     * Chooses the replay label text shown for live states "3" and "4".
     */
    boolean isEventReplay = false;
    /**
     * When true, bindTimeLine also hides the top connector at adapter position 1.
     */
    protected boolean headerMode = false;
    /**
     * Play tag handed to every video option builder through getVideoTag.
     */
    private String videoTag = "";
    /**
     * Index of the item currently flagged as end of data, or -1. updateEndData uses it to clear
     * the old flag before setting a new one.
     */
    int endDataPosition = -1;
    /**
     * Kept as an id, not a position, so restoreSelection can find the item again after the data is
     * replaced.
     */
    private String selectedId = null; // 当前选中项ID

    /**
     * Same as the three-argument constructor with isEventReplay set to false.
     */
    public SceneReportListAdapter(Context context, boolean inlinePlayEnabled) {
        this(context, inlinePlayEnabled, false);
    }

    /**
     * Starts with no data. Items come later through replaceData or the base adapter's setters.
     */
    public SceneReportListAdapter(Context context, boolean inlinePlayEnabled, boolean isEventReplay) {
        super(null);
        //文字
        addItemType(0, R.layout.recycer_item_gailan_txt_voice_layout);
        //图片一张显示单独一个条目
        addItemType(1, R.layout.recycer_item_gailan_picture_layout_one);
        //图片多张显示在一个条目
        addItemType(7, R.layout.recycer_item_gailan_picture_layout_muti);
        //气泡类型
        addItemType(2, R.layout.recycer_item_gailan_comment_layout);
        //直播
        addItemType(14, R.layout.recycer_item_gailan_living_layout);
        //视频
        addItemType(3, R.layout.recycer_item_gailan_video_layout);
        //地图
        addItemType(9, R.layout.recycer_item_gailan_map);
        //H5
        addItemType(6, R.layout.recycer_item_gailan_h5_layout);
        //直播预约
        addItemType(4, R.layout.recycer_item_gailan_live_appointment);

        // The end-line row. convert binds nothing for type -1.
        addItemType(-1, R.layout.recycler_item_gailan_end_line);
        this.context = context;
        this.inlinePlayEnabled = inlinePlayEnabled;
        this.isEventReplay = isEventReplay;
        // Must come after context is assigned, because reSizeParam measures the screen through it.
        reSizeParam();
    }

    /**
     * Screen width in pixels, filled by reSizeParam.
     */
    private int screenWidth;

    @Override
    protected void convert(BaseViewHolder helper, LiveItemEntity item) {
        // The order inside each branch matters. bindCommonFields runs first, so later binders can
        // override its choices: bindSpeak hides tvContent again, and bindMapPoints caps it at two
        // lines.
        switch (item.getItemType()) {
            case -1:
                break;
            case 0:
            // Any item type without its own case is bound as a text/voice row.
            default:
                //文字
                bindCommonFields(helper, item);
                bindTypeIcon(helper, item);
                setTopIconVisibility(helper, item);
                bindVoice(helper, item);
                bindTimeLine(helper);
                break;
            case 1:
                //图片显示一个
                bindCommonFields(helper, item);
                bindTypeIcon(helper, item);
                setTopIconVisibility(helper, item);
                bindSingleImage(helper, item);
                bindTimeLine(helper);
                break;
            case 2:
                //气泡类型
                bindCommonFields(helper, item);
                bindTypeIcon(helper, item);
                setTopIconVisibility(helper, item);
                bindSpeak(helper, item);
                bindTimeLine(helper);
                break;
            case 3:
                //视频
                bindCommonFields(helper, item);
                bindTypeIcon(helper, item);
                setTopIconVisibility(helper, item);
                bindVideoItem(helper, item);
                bindTimeLine(helper);
                break;
            case 4:
                //直播预约
                bindAppointment(helper, item);
                break;
            case 6:
                //H5
                bindCommonFields(helper, item);
                bindTypeIcon(helper, item);
                setTopIconVisibility(helper, item);
                bindH5(helper, item);
                bindTimeLine(helper);
                break;
            case 7:
                //多张图片一个条目显示
                bindCommonFields(helper, item);
                bindTypeIcon(helper, item);
                setTopIconVisibility(helper, item);
                bindPictures(helper, item);
                bindTimeLine(helper);
                break;
            case 9:
                //地图坐标
                bindCommonFields(helper, item);
                bindTypeIcon(helper, item);
                setTopIconVisibility(helper, item);
                bindMapPoints(helper, item);
                bindTimeLine(helper);
                break;
            case 14:
                //直播视频
                bindCommonFields(helper, item);
                bindTypeIcon(helper, item);
                setTopIconVisibility(helper, item);
                bindLiveVideo(helper, item);
                bindTimeLine(helper);
                break;
        }
    }

    /**
     * The pinned icon shows only when isstick is 1. A null item or any other value hides it.
     */
    private void setTopIconVisibility(BaseViewHolder helper, LiveItemEntity item) {
        boolean show = item != null && item.getIsstick() == 1;
        helper.setGone(R.id.iv_rank_top,!show);
    }

    /**
     * Public so a host can recompute after a width change. Example: a 1080px screen at density 3
     * loses 162px for 54dp, giving a coverWidth of 918.
     */
    public void reSizeParam() {
        screenWidth = (int) DensityUtils.getScreenWidth(context);
        coverWidth = (int) (screenWidth - DeviceUtils2.dp2px(context, 54.0F));
    }

    /**
     * After the base class swaps the data, the selected video is looked up again by id, so the
     * playing mask follows the item to its new index.
     */
    @Override
    public void replaceData(@NonNull Collection<? extends LiveItemEntity> data) {
        super.replaceData(data);
        restoreSelection();
    }

    /**
     * Hides the top connector on the first row (position 0) and shows it on every later row.
     */
    protected void bindTimeLine(BaseViewHolder helper) {
        if (helper.getAdapterPosition() > 0) {
            helper.setGone(R.id.time_line_top, false);
        } else {
            helper.setGone(R.id.time_line_top, true);
        }
        // In headerMode the row at position 1 is also treated as the first report row, so its
        // connector is hidden too.
        if (headerMode) {
            if (helper.getAdapterPosition() == 1) {
                helper.setGone(R.id.time_line_top, true);
            }
        }
    }

    private void bindTypeIcon(BaseViewHolder helper, LiveItemEntity item) {
        ImageView typeIconImageView = helper.getView(R.id.ivType);
        // The numeric live type is turned into a string because ArticleType codes are compared as
        // strings.
        setTypeIcon(typeIconImageView, item.getLivetype() + "", helper.getAdapterPosition());
    }

    /**
     * Sets up the cover overlay and, for voice items only, the ReportVoiceView. Other types hide
     * the player.
     */
    private void bindVoice(BaseViewHolder helper, LiveItemEntity item) {
        if (item == null) {
            return;
        }
        // Index within the data (headers excluded), passed to the player as its position.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        final ReportVoiceView playerView = helper.getView(R.id.reportVoiceView);
        View viewCover = helper.getView(R.id.view_cover);
        // With clicks disabled, a visible overlay catches taps on the row and hands the item to
        // the listener.
        if (isClickEnabled()) {
            viewCover.setVisibility(View.GONE);
        } else {
            viewCover.setVisibility(View.VISIBLE);
            viewCover.setOnClickListener(v -> {
                if (itemActionListener != null)
                    itemActionListener.onAction(item);
            });
        }
        if (!ArticleType.LIVE_VOICE.getCode().equals(item.getLivetype() + "")) {
            playerView.setVisibility(View.GONE);
        } else {
            playerView.setVisibility(View.VISIBLE);
            String mediaUrl = item.getMediaurl();
            playerView.setFileUrl(mediaUrl);
            long length = item.getMedialength();
            // Media length is in seconds and the view takes milliseconds. For example, 45 becomes
            // 45000.
            playerView.setDisplayTime(length * 1000);
            playerView.setStyle(1);
            playerView.setPos(position);
            playerView.setMicState(1);
            playerView.setListener(new ReportVoiceView.PlaybackListener() {

                // Logs the media click and records this player as voiceView, so the next play
                // request or stopVoice can stop it.
                @Override
                public void onStart() {
                    ParamsBuilder.getInstance()
                            .addParam("news_id", newsId)
                            .addParam("report_id", item.getId())
                            .addParam("media_url", LiveMediaHelper.getMediaUrl(item, null, 0))
                            .addParam("media_type", LiveMediaHelper.getMediaType(item, null)).addFlag("click_scene_media");
                    voiceView = playerView;
                }

                @Override
                public void onPause() {

                }

                // Runs before playback starts. It stops the previously recorded player, announces
                // voice playback, pauses music and logs the play.
                @Override
                public void onPlayRequest() {
                    ReportVoiceView lastPlayer = voiceView;
                    if (lastPlayer != null) {
                        lastPlayer.stop();
                    }
                    postVoicePlayEvent();
                    MusicPlayerController.pause();
                    StatisticTracker.getInstance().audioPlay(item.getId() + "");
                    // A video marked as playing is cleared through selectItem("", false), which
                    // resets playingPosition and selectedId and refreshes every row.
                    if (playingPosition > -1) { //正在播放视频
                        selectItem("", false);//关闭正在播放的视频
                    }
                }

                // Resets the finished player's position marker and drops the reference, so
                // stopVoice and pauseVoice then do nothing.
                @Override
                public void onComplete() {
                    ReportVoiceView lastPlayer = voiceView;
                    if (lastPlayer != null) {
                        lastPlayer.setmPlayingPosition(-1);
                    }
                    voiceView = null;
                }

                @Override
                public void onDestroy() {

                }
            });
        }

    }

    /**
     * The speaker name falls back to a default string and gets a full-width colon. Long-press
     * copies the bubble text to the clipboard. A tap always goes to the listener, whatever
     * clickEnabled is.
     */
    private void bindSpeak(BaseViewHolder helper, LiveItemEntity item) {
        final TextView tvSpeakContent = helper.getView(R.id.tvSpeakContent);
        String tvName = item.getContentName();
        String tvContent = item.getContent();
        helper.setText(R.id.tvSpeaker, (TextUtils.isEmpty(tvName) ? context.getResources().getString(R.string.user_name_default) : tvName) + "：");
        if (TextUtils.isEmpty(tvContent)) {
            tvSpeakContent.setVisibility(View.GONE);
        } else {
            tvSpeakContent.setText(tvContent);
            tvSpeakContent.setVisibility(View.VISIBLE);
        }

        tvSpeakContent.setOnLongClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(tvSpeakContent.getText());
            clipboard.getText();
            HToast.show(R.string.copy_link_success);
            return true;
        });
        tvSpeakContent.setOnClickListener(v -> {
            if (itemActionListener != null)
                itemActionListener.onAction(item);
        });
        // Runs after bindCommonFields, so the content it showed in tvContent is hidden again.
        // Bubbles show their text only in tvSpeakContent.
        helper.getView(R.id.tvContent).setVisibility(View.GONE);
    }

    /**
     * These views are used without null checks, so every layout bound here must contain them.
     * Optional views such as the address, time and name are checked for null below.
     */
    private void bindCommonFields(BaseViewHolder helper, LiveItemEntity item) {

        //已经到底
        ImageView ivEndIcon = helper.getView(R.id.iv_end);
        View viewEndLine = helper.getView(R.id.view_end);
        // The end flag is set by updateEndData on the last real item.
        if (item.isEndData()) {
            ivEndIcon.setVisibility(View.VISIBLE);
            viewEndLine.setVisibility(View.VISIBLE);
        } else {
            ivEndIcon.setVisibility(View.GONE);
            viewEndLine.setVisibility(View.GONE);
        }
        //共通---------------start
        TextView tvContent = helper.getView(R.id.tvContent);
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getContent());
        }
        // Long-press copies the content text and confirms with a toast.
        tvContent.setOnLongClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(tvContent.getText());
            clipboard.getText();
            HToast.show(R.string.copy_link_success);
            return true;
        });
        // A tap on the content always goes to the listener, even when clickEnabled is true.
        tvContent.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onAction(item);
            }
        });
        TextView tvAddress = helper.getView(R.id.tvAddress);
        if (tvAddress != null) {
            // The address is hidden when it is empty or is the literal text "null".
            if (TextUtils.isEmpty(item.getNsaddress()) || item.getNsaddress().equals("null")) {
                tvAddress.setVisibility(View.GONE);
            } else {
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(item.getNsaddress());
            }
        }
        TextView tvTime = helper.getView(R.id.tvTime);
        if (tvTime != null) {
            tvTime.setText(TimeUtil.getCommentStr(item.getReleaseTimestamp()));
        }
        TextView tvName = helper.getView(R.id.tvName);
        if (tvName != null) {
            tvName.setText(item.getNickname());
            // The name opens the author's profile only when clicks are enabled.
            if (clickEnabled) {
                tvName.setOnClickListener(v -> openUserProfile(item, v));
            } else {
                tvName.setOnClickListener(null);
            }
            // External items (externalsource "1") never get a name tap handler. This check runs
            // last, so it overrides the one above.
            if (item.getExternalsource() != null && TextUtils.equals(item.getExternalsource(), "1")) {
                tvName.setOnClickListener(null);
            }
        }
        TextView iconAsk = helper.getView(R.id.iconAsk);
        if (iconAsk != null) {
            // Map rows never show the ask entry, and bindAskState is skipped for them, so the
            // review label is left as it is.
            if (item.getItemType() == 9) {
                iconAsk.setVisibility(View.GONE);
            } else {
                TextView tvReportState = helper.getView(R.id.tvReportState);
                bindAskState(item, iconAsk, tvReportState);
            }
        }
        View viewDividerBottom = helper.getView(R.id.itemDividerLine);
        // Follows the item's divider flag, which hideLastDivider clears on the last item.
        viewDividerBottom.setVisibility(item.isShowItemDivider() ? View.VISIBLE : View.GONE);

        //共通---------------end
    }

    // 使用固定的演示点位展示地图
    protected void bindDemoMapPoints(BaseViewHolder helper, LiveItemEntity item) {
        // Builds a fixed grid of points on a 0–1000 scale and loads it over the first image.
        // Nothing happens when the item has no images.
        MapReportView mapView = helper.getView(R.id.mapview);
        if (item.getImglist() != null && item.getImglist().size() > 0) {
            ReportImgEntity single = item.getImglist().get(0);
            String url = single.getSrc();
            int width = single.getWidth();
            int height = single.getHeight();
            // Space for the map: screen width minus 55dp.
            int screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(55.0F);
            String headImg = "https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500";
            List<PointBean> list = new ArrayList<>();
            // Coordinates are fractions of 1000: low = 100, zero = 0, mid = 500, high = 900, full
            // = 1000.
            float scale = 1000;
            float lowPos = 0.1F * scale;
            float zeroPos = 0.0F * scale;
            float midPos = 0.5F * scale;
            float highPos = 0.9F * scale;
            float fullPos = scale * 1.0F;

            PointBean point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(lowPos);
            point.setLon(lowPos);
            point.setName("点位0");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(zeroPos);
            point.setLon(zeroPos);
            point.setName("点位1");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(midPos);
            point.setLon(lowPos);
            point.setName("点位2");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(midPos);
            point.setLon(zeroPos);
            point.setName("点位2");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(highPos);
            point.setLon(lowPos);
            point.setName("点位3");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(1000);
            point.setLon(zeroPos);
            point.setName("点位3b");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(lowPos);
            point.setLon(midPos);
            point.setName("点位4");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(zeroPos);
            point.setLon(midPos);
            point.setName("点位4");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(midPos);
            point.setLon(midPos);
            point.setName("点位5");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(midPos);
            point.setLon(fullPos);
            point.setName("点位5");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(highPos);
            point.setLon(midPos);
            point.setName("点位6");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(fullPos);
            point.setLon(midPos);
            point.setName("点位6a");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(lowPos);
            point.setLon(highPos);
            point.setName("点位7");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(zeroPos);
            point.setLon(highPos);
            point.setName("点位7a");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(zeroPos);
            point.setLon(fullPos);
            point.setName("点位7b");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(highPos);
            point.setLon(highPos);
            point.setName("点位8");
            list.add(point);

            point = new PointBean();
            point.setReporterHeadImg(headImg);
            point.setLat(fullPos);
            point.setLon(fullPos);
            point.setName("点位9");
            list.add(point);

            // loadMap gets the news id, the points, the background URL, the available width and
            // the source image size.
            mapView.loadMap(newsId, list, url, screenWidth, width, height);
            mapView.setLiveMainEntity(liveMainEntity);
        }
    }

    /**
     * Limits the caption to two lines with an end ellipsis, then loads the item's own points over
     * its first image. The map is loaded only when the item has at least one image.
     */
    protected void bindMapPoints(final BaseViewHolder helper, LiveItemEntity item) {
        TextView tvContent = helper.getView(R.id.tvContent);
        tvContent.setMaxLines(2);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        MapReportView mapView = helper.getView(R.id.mapview);
        if (item.getImglist() != null && item.getImglist().size() > 0) {
            List<PointBean> list = item.getMapPoints();
            ReportImgEntity single = item.getImglist().get(0);
            String url = single.getSrc();
            int width = single.getWidth();
            int height = single.getHeight();
            int screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(55);
            mapView.loadMap(newsId, list, url, screenWidth, width, height);
            mapView.setLiveMainEntity(liveMainEntity);
        }
    }

    /**
     * Does nothing when there are no images. The span count equals the image count up to 3, except
     * that 4 images use 2 columns (a 2x2 grid).
     */
    protected void bindPictures(final BaseViewHolder helper, final LiveItemEntity item) {
        if (helper == null || item == null || item.getImglist() == null || item.getImglist().isEmpty()) {
            return;
        }
        RecyclerView picsRecyclerView = helper.getView(R.id.picsRecyclerView);
        int imageSize = item.getImglist() != null && item.getImglist().size() > 0 ? item.getImglist().size() : 0;
        // For example, 2 images give 2 columns, 4 give a 2×2 grid, and 5 or 9 give rows of three.
        if (imageSize == 4) {
            imageSize = 2;
        } else if (imageSize > 3) {
            imageSize = 3;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, imageSize);
        picsRecyclerView.setLayoutManager(gridLayoutManager);
        // Existing spacing is removed first, so recycled rows neither stack another decoration on
        // each bind nor keep an old span count.
        while (picsRecyclerView.getItemDecorationCount() > 0) {
            picsRecyclerView.removeItemDecorationAt(0);
        }
        // 3dp gap both between columns and between rows.
        int dividerSize = SizeUtils.dp2px(3f);
        picsRecyclerView.addItemDecoration(new GridSpacingDecoration(imageSize, dividerSize, dividerSize, false, false, false));
        // Each bind creates a new inner adapter. The clicked position is the index in the image
        // list, which openPictures uses as the starting image.
        LiveNewsPicsAdapter recyclerAdapter = new LiveNewsPicsAdapter();
        picsRecyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.replaceData(toImageUrls(item.getImglist()));
        recyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            onPictureItemClick(item, adapter, view, position);
        });
    }

    /**
     * Null entries become empty strings, so the URL list stays the same length as the image list
     * and click indexes line up.
     */
    private List<String> toImageUrls(List<ReportImgEntity> reportImgEntities) {
        List<String> list = new ArrayList<>();
        if (reportImgEntities == null || reportImgEntities.size() == 0) {
            return list;
        }
        for (ReportImgEntity reportImgEntity : reportImgEntities) {
            String url = reportImgEntity != null ? reportImgEntity.getSrc() : "";
            list.add(url);
        }
        return list;
    }

    /**
     * With clicks enabled, opens the picture viewer at the tapped index. Otherwise it hands the
     * item to the listener.
     */
    private void onPictureItemClick(LiveItemEntity item, BaseQuickAdapter adapter, View view, int position) {
        if (clickEnabled) {
            openPictures(item.getImglist(), position, item);
        } else {
            if (itemActionListener != null) {
                itemActionListener.onAction(item);
            }
        }
    }

    /**
     * The title falls back to the content when the link title is empty. The first image becomes a
     * rounded thumbnail, with a placeholder when there is none. Tapping the body opens the link
     * whatever clickEnabled is.
     */
    private void bindH5(final BaseViewHolder helper, LiveItemEntity item) {
        if (item == null) {
            return;
        }
        TextView textView = helper.getView(R.id.tv_news_title);
        String linkTile = TextUtils.isEmpty(item.getLinktitle()) ? item.getContent() : item.getLinktitle();
        textView.setText(linkTile);

        String imgUrl = item.getImglist() != null && item.getImglist().size() > 0 ? item.getImglist().get(0).getSrc() : "";
        ImageLoader.with(context).placeholder(R.drawable.bg_common_default_1_1)
                .radius(4).load(imgUrl).into(helper.getView(R.id.ivH5Img));
        View llH5Body = helper.getView(R.id.llH5Body);
        llH5Body.setOnClickListener(v -> openH5Link(item));
    }

    /**
     * An empty link shows a toast and does not navigate. Otherwise it opens a web page with a
     * title bar, share and menu. The share data comes from the link URL, the first image and the
     * link title.
     */
    private void openH5Link(LiveItemEntity item) {
        if (TextUtils.isEmpty(item.getLinkurl())) {
            HToast.show("连接地址为空,不支持跳转");
            return;
        }
        String imgUrl = item.getImglist() != null && item.getImglist().size() > 0 ? item.getImglist().get(0).getSrc() : "";
        NewsWebPageBuilder
                .with(context)
                .setUrl(item.getLinkurl())
                .setShowTitleBar(true)
                .setFullScreen(false)
                .setShowShare(true)
                .setShowMenu(true)
                .setShareUrl(item.getLinkurl())
                .setShareImage(imgUrl)
                .setShareTitle(item.getLinktitle())
                .build()
                .start();
    }

    /**
     * 获取播放地址
     *
     * @return 播放地址
     */
    public static String getPlayUrl(LiveItemEntity item) {
        if (item == null) return null;
        // Only a live or VR item in state "2" uses the live stream. For example, a live item in
        // state "3" (replay) falls through to mediaurl.
        if ((ArticleType.LIVE_LIVING.getCode().equals(item.getLivetype() + "")
                || ArticleType.LIVE_VR.getCode().equals(item.getLivetype() + ""))
                && "2".equals(item.getLivestate())) {
            //直播中
            return item.getLivestream();
        }
        //其他情况都返回MediaUrl字段
        return item.getMediaurl();
    }


    /**
     * Releases all GSY players first, so at most one plays, and stops any voice playback.
     */
    private void playVideoInline(int position, LiveItemEntity item, LiveGSYVideoPlayer player, View view) {
        GSYVideoManager.releaseAllVideos();
        stopVoice();
        // Records both position and id, so rebinding rows can show the playing mask.
        playingPosition = position;
        selectedId = item.getId();

        SmallWinManager.getInstance().dismiss();
        MusicPlayerController.pause();

        // Start is posted to the player's message queue, so it runs after the current click has
        // been handled.
        player.post(new Runnable() {
            @Override
            public void run() {
                player.startPlay();
            }
        });
    }

    /**
     * The position excludes headers and is passed as the player's play position.
     */
    protected void bindVideoItem(BaseViewHolder helper, LiveItemEntity item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        LiveListVideoPlayer liveGSYVideoPlayer = helper.getView(R.id.view_youth_video);
        liveGSYVideoPlayer.setNeedResetPlayVideo(true);
        initVideoPlayer(liveGSYVideoPlayer, item, position);
    }

    /**
     * Sizes the cover to coverWidth × 0.5625, fills the status and duration labels, and sets the
     * tap behaviour. The views are looked up before the null check on item.
     */
    protected void bindLiveVideo(BaseViewHolder helper, LiveItemEntity item) {
        RCRelativeLayout roundCornerVideoRoot = helper.getView(R.id.roundCornerVideoRoot);
        roundCornerVideoRoot.getLayoutParams().width = coverWidth;
        roundCornerVideoRoot.getLayoutParams().height = (int) (coverWidth * videoAspectRatio);
        roundCornerVideoRoot.requestLayout();
        ImageView ivImgOne = helper.getView(R.id.ivImgOne);
        TextView tv_playing_mask = helper.getView(R.id.tv_playing_mask);
        TextView tvLivingStauts = helper.getView(R.id.tvLivingStauts);
        RelativeLayout rl_video_time_container = helper.getView(R.id.rl_video_time_container);
        TextView tvVideoTime = helper.getView(R.id.tvVideoTime);
        if (item == null) {
            return;
        }
        // Media length is in seconds. A length of 0 or less shows "00:00", and that label is
        // hidden again further down.
        boolean hasVideoTime = item.getMedialength() > 0;
        // 视频时长
        if (hasVideoTime) {
            tvVideoTime.setText(TimeUtil.formatShortTimeByMills(Long.valueOf(item.getMedialength()) * 1000, false));
        } else {
            tvVideoTime.setText("00:00");
        }
        // Live/VR states: "1" hides the status and keeps the duration. "2" shows the live label
        // and hides the duration. "3" and "4" show a replay label. Any other state leaves both
        // views as they were.
        if ((ArticleType.LIVE_LIVING.getCode().equals(item.getLivetype() + "")
                || ArticleType.LIVE_VR.getCode().equals(item.getLivetype() + ""))) {
            //  直播视频
            if ("1".equals(item.getLivestate())) {
                tvLivingStauts.setVisibility(View.GONE);
                tvVideoTime.setVisibility(View.VISIBLE);
            } else if ("2".equals(item.getLivestate())) {
                tvLivingStauts.setVisibility(View.VISIBLE);
                if ((item.getLivetype() + "").equals(ArticleType.LIVE_LIVING.getCode())) {
                    tvLivingStauts.setText("直播中");
                } else {
                    tvLivingStauts.setText("VR直播中");
                }
                tvVideoTime.setVisibility(View.GONE);
            } else if ("3".equals(item.getLivestate()) || "4".equals(item.getLivestate())) {
                tvLivingStauts.setVisibility(View.VISIBLE);
                tvVideoTime.setVisibility(View.VISIBLE);
                tvLivingStauts.setText(isEventReplay ? "事件回放" : "精彩回放");
            }
        } else {
            // 视频
            tvLivingStauts.setVisibility(View.GONE);
            tv_playing_mask.setVisibility(View.GONE);
            tvVideoTime.setVisibility(View.VISIBLE);
        }
        if (clickEnabled) {
            // The header-adjusted position is captured so the listener can tell whether this row
            // is the one already playing.
            ivImgOne.setOnClickListener(new VideoClickListener(helper.getLayoutPosition() - getHeaderLayoutCount(), item));
        } else {
            ivImgOne.setOnClickListener(v -> {
                if (itemActionListener != null) {
                    itemActionListener.onAction(item);
                }
            });
        }
        // The mask marks the playing row by position. When no position is set, it falls back to
        // matching selectedId.
        if (inlinePlayEnabled) {
            if (playingPosition == helper.getLayoutPosition() - getHeaderLayoutCount()) {
                tv_playing_mask.setVisibility(View.VISIBLE);
                rl_video_time_container.setVisibility(View.GONE);
            } else if (playingPosition == -1 && selectedId != null && selectedId.equals(item.getId())) {
                tv_playing_mask.setVisibility(View.VISIBLE);
                rl_video_time_container.setVisibility(View.GONE);
            } else {
                tv_playing_mask.setVisibility(View.GONE);
                rl_video_time_container.setVisibility(View.VISIBLE);
            }
        } else {
            tv_playing_mask.setVisibility(View.GONE);
            rl_video_time_container.setVisibility(View.VISIBLE);
        }
        // Runs after the state branches, so a missing duration hides the label even where a branch
        // made it visible.
        if (!hasVideoTime) {
            tvVideoTime.setVisibility(View.GONE);
        }

        // The cover is the first image's src. Missing images use the 16:9 placeholder.
        String imgUrl = item.getImglist() != null && item.getImglist().size() > 0 && item.getImglist().get(0) != null ? item.getImglist().get(0).getSrc() : "";
        if (TextUtils.isEmpty(imgUrl)) {
            ivImgOne.setImageResource(R.drawable.bg_common_default_16_9);
        } else {
            Glide.with(context).load(imgUrl).placeholder(R.drawable.bg_common_default_16_9).into(ivImgOne);
        }
    }

    /**
     * Handles a tap on a live-video cover using the position and item captured at bind time.
     */
    class VideoClickListener implements View.OnClickListener {

        private int position;
        private LiveItemEntity item;


        public VideoClickListener(int position, LiveItemEntity item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Tapping the row that is already playing does nothing.
            if (playingPosition == position) {
                return;
            }
            String url = getPlayUrl(item);
            // With no playable URL, state "1" shows the live-address error. Livetype 6003 shows
            // the empty-video message, and anything else shows the empty-replay message. For
            // example, type 6003 in state "3" with an empty mediaurl shows empty_video_url.
            if (TextUtils.isEmpty(url)) {
                boolean isYxLink;
                isYxLink = item != null && item.getLivetype() == 6003 ? true : false;
                if (item != null && TextUtils.equals(item.getLivestate(), String.valueOf(1))) {
                    HToast.show(context.getString(R.string.errorLiveUrl));
                } else {
                    HToast.show(context.getString(isYxLink ? R.string.empty_video_url : R.string.empty_live_replay_url));
                }
                return;
            }
            // Voice playback is stopped before any of the playback paths below.
            stopVoice();
            // Live or VR items with inline play enabled are posted as an event and marked playing.
            // All rows are refreshed so the mask moves.
            if (inlinePlayEnabled && item != null && (TextUtils.equals(ArticleType.LIVE_LIVING.getCode(), String.valueOf(item.getLivetype()))
                    || TextUtils.equals(ArticleType.LIVE_VR.getCode(), String.valueOf(item.getLivetype())))) {
                postLiveEvent(item);
                playingPosition = position;
                notifyDataSetChanged();
            } else if (item != null && TextUtils.equals(ArticleType.LIVE_VR.getCode(), String.valueOf(item.getLivetype()))) {
                boolean isLive = false;
                if (TextUtils.equals(item.getLivestate(), "2")) {
                    isLive = true;
                }
                ShareBean shareBean = new ShareBean();
                shareBean.setDocId(item.getId());
                shareBean.setShareTitle(item.getTopic());
                shareBean.setShareContent(item.getContent());
                shareBean.setShareUri(item.getShareurl());
                shareBean.setShareImageUri(item.getShareImage());
                VR_player_activity.launchWithNews(context, newsId, item.getId(), url, isLive, item.getLiveStreamResolution(), shareBean);
            } else {
                // Any other item clears the selection and opens the full-screen player route.
                // livemode 1 requests portrait, and replay states "3"/"4" set isShowUI.
                playingPosition = -1;
                selectedId = null;
                notifyDataSetChanged();
                boolean isPlayBack = "3".equals(item.getLivestate()) || "4".equals(item.getLivestate());
                openGsyPlayer(url, true, true, item.getLivemode() == 1, "", isPlayBack);
                ParamsBuilder.getInstance()
                        .addParam("news_id", newsId)
                        .addParam("report_id", item.getId() + "")
                        .addParam("media_url", LiveMediaHelper.getMediaUrl(item, null, 0))
                        .addParam("media_type", LiveMediaHelper.getMediaType(item, null)).addFlag("click_scene_media");
            }
        }
    }

    /**
     * Sizes the image from its aspect ratio. The width defaults to coverWidth, and the height is
     * width ÷ (width/height).
     */
    protected void bindSingleImage(final BaseViewHolder helper, LiveItemEntity item) {
        if (item == null)
            return;
        ImageView defaultImageView = helper.getView(R.id.iv_report_only_one);
        defaultImageView.getLayoutParams().width = coverWidth;//默认宽度
        double widthToHeight;
        ReportImgEntity image = item.getImglist() == null || item.getImglist().isEmpty() ? null : item.getImglist().get(0);
        // A missing image or a non-positive size falls back to a 16:9 ratio of 1.778.
        if (image == null || image.getHeight() <= 0 || image.getWidth() <= 0) {
            widthToHeight = 1.778;
        } else {
            // The ×1.0f forces float division. As plain ints, 800/600 would give 1 instead of
            // 1.333.
            widthToHeight = image.getWidth() * 1.0f / image.getHeight();
            //宽高比大于4时按4处理
            if (widthToHeight > 4.0) {
                widthToHeight = 4.0;
            } else if (widthToHeight <= 0.4285714328289032) {
                //小于最小比例时宽度设置为225dp
                widthToHeight = 0.4285714328289032;
                defaultImageView.getLayoutParams().width = DisplayUtils.dp2px(context, 225.0F);
            }
        }

        int layoutHeight = (int) (defaultImageView.getLayoutParams().width / widthToHeight);//获取图片真实高度
        defaultImageView.getLayoutParams().height = layoutHeight;
        defaultImageView.requestLayout();
        ImageLoader.with(context)
                .placeholder(R.drawable.bg_common_default_16_9)
                .load(image != null ? image.getSrc() : "").into(defaultImageView);
        if (clickEnabled) {
            // Opens the viewer at the first image with the item's full image list.
            defaultImageView.setOnClickListener(new ImageClickListener(item.getImglist(), 0, item));
        } else {
            defaultImageView.setOnClickListener(v -> {
                if (itemActionListener != null) {
                    itemActionListener.onAction(item);
                }
            });
        }

    }

    /**
     * The cast requires the parent to be a LinearLayout. A 400px width gives 100px height.
     */
    private void resizeWideImage(ImageView imageView, int width) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * shortRatio);
        imageView.requestLayout();
    }

    /**
     * The same cast rule applies. A 300px width gives 700px height.
     */
    private void resizeTallImage(ImageView imageView, int width) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * tallRatio);
        imageView.requestLayout();
    }

    /**
     * Does nothing for a null or empty list. Each entry becomes a PictureBean with its query
     * string removed, for example "a.jpg?w=1" becomes "a.jpg". Null entries get an empty link and
     * no size.
     */
    private void openPictures(ArrayList<ReportImgEntity> picList, int pos, LiveItemEntity item) {
        if (picList == null || picList.size() == 0) {
            return;
        }
        ArrayList<PictureBean> imageUrls = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            PictureBean pictureBean = new PictureBean();
            ReportImgEntity img = picList.get(i);
            String src = img != null && img.getSrc() != null ? img.getSrc() : "";
            pictureBean.setSmallImageLink(src.split("\\?")[0]);
            if (img != null) {
                pictureBean.setHeigt2Width(img.getHeight2Width());
                pictureBean.setWide(img.getWidth());
                pictureBean.setHigh(img.getHeight());
            }
            imageUrls.add(pictureBean);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("imageUrls", imageUrls);
        bundle.putInt("index", pos);
        // The viewer opens at index pos. The tracking call afterwards reports the media URL at
        // that same index.
        RouteNavigator.navigateTo(context, "/picture/detail", bundle);
        ParamsBuilder.getInstance()
                .addParam("news_id", newsId)
                .addParam("report_id", item.getId() + "")
                .addParam("media_url", LiveMediaHelper.getMediaUrl(item, null, pos))
                .addParam("media_type", LiveMediaHelper.getMediaType(item, null)).addFlag("click_scene_media");
    }

    /**
     * The flags go into a Bundle for the player route. The isShowUI key is added only when true
     * and is absent otherwise. OpenGsyPlayerEvent is posted before navigating.
     */
    private void openGsyPlayer(String url, boolean isInit2FullWin, boolean isExitOnFullClick, boolean isPortaritVideo, String title, boolean isShowUI) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isInit2FullWin", isInit2FullWin);
        bundle.putBoolean("isExitOnFullClick", isExitOnFullClick);
        bundle.putBoolean("isPortaritVideo", isPortaritVideo);
        bundle.putString("title", title);
        if (isShowUI) {
            bundle.putBoolean("isShowUI", true);
        }
        EventBus.getDefault().post(new OpenGsyPlayerEvent());
        RouteNavigator.navigateTo(context, "/sys/gsyPlayer", bundle);
    }

    /**
     * Opens the picture viewer with the list and start index captured at bind time.
     */
    private class ImageClickListener implements View.OnClickListener {

        private ArrayList<ReportImgEntity> images;
        private int position;
        private LiveItemEntity item;

        public ImageClickListener(ArrayList<ReportImgEntity> images, int position, LiveItemEntity item) {
            this.images = images;
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            openPictures(images, position, item);
        }
    }

    /**
     * In ask mode the review label is hidden, and the ask entry shows only for internal items
     * (externalsource "0") that allow asking and were not posted by the signed-in user.
     */
    private void bindAskState(final LiveItemEntity
                                      item, final TextView tvAsk, final TextView tvReportState) {
        //是否显示提问
        if (showAskMode) {
            if (tvReportState != null) {
                tvReportState.setVisibility(View.GONE);
            }
            boolean shouldShow;
            //条目信息item.getExternalsource()字段“0”表示内部稿件，1表示外部稿件

            shouldShow =
                    (item != null && CommentEnums.ToggleState.open.getValue().equals(item.getAllowask()) && "0".equals(item.getExternalsource()));
            //自己提问隐藏提问入口
            if (tvAsk != null) {
                tvAsk.setVisibility(shouldShow && !isOwnReport(item) ? View.VISIBLE : View.GONE);
                tvAsk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With clicks disabled, the tap goes to the listener and no ask flow
                        // starts.
                        if (!clickEnabled) {
                            if (itemActionListener != null) {
                                itemActionListener.onAction(item);
                            }
                            return;
                        }
                        // Map reports use ask type 3 and everything else type 0. When checkLogin
                        // fails, nothing is posted.
                        int askType = item.isMapReport() ? 3 : 0;
                        if (!AppCacheUtils.checkLogin(context)) {
                            return;
                        }
                        LiveItemEvent liveItemEvent = new LiveItemEvent(askType, item);
                        EventBus.getDefault().post(liveItemEvent);

                    }
                });
            }
        } else {
            // Outside ask mode the label shows the review state: "4" published, "2" reviewing, "0"
            // rejected. Other values leave the label's text and background as they were.
            if (tvAsk != null) {
                tvAsk.setVisibility(View.GONE);
            }
            if (tvReportState != null) {
                tvReportState.setVisibility(View.VISIBLE);
                if (item != null && item.getVerifystate() != null) {
                    String state = item.getVerifystate();
                    if (state.equals("4")) {
                        tvReportState.setText("已发布");
                        tvReportState.setBackgroundResource(passBgRes);
                    } else if (state.equals("2")) {
                        tvReportState.setText("审核中");
                        tvReportState.setBackgroundResource(waitingBgRes);
                    } else if (state.equals("0")) {
                        tvReportState.setText("未通过");
                        tvReportState.setBackgroundResource(waitingBgRes);
                    }
                }
            }
        }
    }

    /**
     * Returns false when there is no item, no cached user or an empty userID. Otherwise it
     * compares the cached user id with the item's userid.
     */
    private boolean isOwnReport(LiveItemEntity item) {
        if (item == null || AppCacheUtils.getUserEntity(context) == null || TextUtils.isEmpty(AppCacheUtils.getUserEntity(context).userID)) {
            return false;
        }
        return AppCacheUtils.getUserEntity(context).userID.equals(item.getUserid());
    }

    /**
     * Opens the journal list of the item's author.
     */
    private void openUserProfile(LiveItemEntity
                                         item, View v) {
        NewsLinkRouter.openUserJournalList(context, item.getUserid());
    }


    public boolean isClickEnabled() {
        return clickEnabled;
    }

    /**
     * Stops the last recorded voice player but keeps the reference. pauseVoice does the same and
     * also reports whether a player existed.
     */
    public void stopVoice() {
        if (voiceView != null) {
            voiceView.stop();
        }
    }

    /**
     * The start text comes from sceneState and releasedate. Once the release time has passed, the
     * button shows "started" and its tap handler is removed.
     */
    private void bindAppointment(final BaseViewHolder helper, LiveItemEntity item) {
        TextView tv_live_begin = helper.getView(R.id.tv_live_begin);
        tv_live_begin.setText(LiveAppointmentHelper.buildStartText(item.sceneState, item.getReleasedate()));
        TextView tvAppointment = helper.getView(R.id.tvAppointment);
        if (LiveAppointmentHelper.isTimeExpired(item.getReleasedate())) {
            tvAppointment.setBackgroundResource(R.drawable.draw_btn_appoint_done);
            tvAppointment.setText(context.getResources().getString(R.string.appoint_started));
            tvAppointment.setTextColor(Color.parseColor("#4A90E2"));
            tvAppointment.setOnClickListener(null);
        } else {
            // appointState 1 shows the booked style, and any other value shows the unbooked style.
            if (item.appointState == 1) {
                //已预约
                tvAppointment.setBackgroundResource(R.drawable.draw_btn_appoint_done);
                tvAppointment.setText(context.getResources().getString(R.string.appoint_done));
                tvAppointment.setTextColor(Color.parseColor("#4A90E2"));
            } else {
                //未预约
                tvAppointment.setBackgroundResource(R.drawable.draw_btn_appoint_un_done);
                tvAppointment.setText(context.getResources().getString(R.string.appoint_un_done));
                tvAppointment.setTextColor(context.getResources().getColor(R.color.white));
            }
            tvAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event's flag is true only when appointState is 0. The adapter does not
                    // change appointState itself, so the button keeps its look until the item is
                    // updated and rebound.
                    AppointEvent appointEvent = new AppointEvent(item.getId(),
                            AppCacheUtils.getUserIdString(context), item.appointState == 0);
                    postAppointEvent(appointEvent);
                }
            });
        }
    }

    /**
     * Shows a confirm/cancel dialog titled for turning off the live reminder.
     */
    private void showCloseRemindDialog(int position, AppointBookReqParamter paramter) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setContent("关闭直播提醒", "", "确定", "取消");
        dialog.setTextColors(R.color.black_common_color, R.color.main_blue_color,
                R.color.black_common_color, R.color.black_common_color);
        dialog.setListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    private void postAppointEvent(final AppointEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Type 0 marks voice playback starting. It is posted from onPlayRequest before music is
     * paused.
     */
    private void postVoicePlayEvent() {
        VoicePlayEvent event = new VoicePlayEvent();
        event.type = 0;
        EventBus.getDefault().post(event);
    }

    public String getVideoTag() {
        return videoTag;
    }

    /**
     * Releases players only when no row is marked playing, so an inline video in progress keeps
     * running.
     */
    public void stopVideoIfNotPlaying() {
        if (playingPosition == -1) { // 没有正在播放的视频时释放所有播放器
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Returns true when a voice player was recorded and has been stopped, false when there was
     * none.
     */
    public boolean pauseVoice() {
        if (voiceView != null) {
            voiceView.stop();
            return true;
        }
        return false;
    }

    // 恢复视频选中状态
    public void restoreSelection() {
        // Nothing to restore when no id is selected. Otherwise the id is resolved to its current
        // index and the rows are refreshed.
        if (TextUtils.isEmpty(selectedId)) {
            return;
        }
        selectItem(selectedId, true);
    }

    // 重置视频选中状态
    public void resetPlayingPosition() {
        playingPosition = -1;
    }

    // 清除视频选中状态
    public void clearSelection() {
        playingPosition = -1;
        selectedId = null;
        notifyDataSetChanged();
    }

    // 设置选中视频位置
    public void selectItem(String itemId, boolean setSelectedId) {
        selectedId = itemId;
        LiveItemEntity targetItem = null;
        if (!setSelectedId) {
            playingPosition = -1;
            selectedId = null;
            notifyDataSetChanged();
        } else {
            if (TextUtils.isEmpty(itemId)) {
                return; // 空ID不处理
            }
            // When several items share the id, the last match wins.
            for (LiveItemEntity item : getData()) {
                if (item != null && itemId.equals(item.getId())) {
                    targetItem = item;
                }
            }
            // The index is looked up with indexOf on the matched item. If no item matches, the
            // position becomes -1 while selectedId keeps the id.
            if (targetItem != null) {
                playingPosition = getData().indexOf(targetItem);
            } else {
                playingPosition = -1;
            }
            notifyDataSetChanged();
        }
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    /**
     * Compares the adapter position with the last data index, or the one before it when the last
     * item is an end line. As a side effect it refreshes the previous end row and records this
     * position.
     */
    private boolean isLastItem(BaseViewHolder helper) {
        int adapterPosition = helper.getAdapterPosition();
        if (getData().size() > 0) {
            int lastIndex = getData().size() - 1;
            if (adapterPosition == (getData().get(lastIndex).getItemType() == -1 ? lastIndex - 1 : lastIndex)) {
                if (endDataPosition >= 0) {
                    notifyItemChanged(endDataPosition);
                }
                endDataPosition = adapterPosition;
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flag on the previous end item if its index is still in range, then flags the last
     * real item. Example: with 5 items ending in an end line, index 3 is flagged.
     */
    public void updateEndData() {
        if (getData().size() > 0) {
            if (endDataPosition >= 0 && endDataPosition < getData().size()) {
                getData().get(endDataPosition).setEndData(false);
                notifyItemChanged(endDataPosition + getHeaderLayoutCount());
            }
            int index = getData().size() - 1;
            if (getData().get(index).getItemType() == -1) {
                index--;
            }
            // When the only item is an end line, the index becomes -1. Nothing is flagged and
            // endDataPosition keeps its earlier value.
            if (index >= 0) {
                getData().get(index).setEndData(true);
                notifyItemChanged(index + getHeaderLayoutCount());
                endDataPosition = index;
            }

        }
    }

    /**
     * The label backgrounds are assigned only when ask mode is turned off. Turning it back on
     * keeps them.
     */
    public void setAskMode(boolean showAskMode) {
        this.showAskMode = showAskMode;
        if (!showAskMode) {
            this.waitingBgRes = R.drawable.draw_rect_report_state_waitting;
            this.passBgRes = R.drawable.draw_rect_report_state_pass;
        }
    }

    /**
     * Returns the first item whose id equals selectedId, or null when nothing is selected or
     * nothing matches.
     */
    public LiveItemEntity findSelectedItem() {
        if (selectedId == null) {
            return null;
        }
        for (LiveItemEntity item : getData()) {
            if (selectedId.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }


    /**
     * Checks run in order, and any unmatched type gets the picture icon. Live and VR share one
     * icon.
     */
    private void setTypeIcon(ImageView typeImageView, String type, int position) {
        int resId;
        if (ArticleType.LIVE_TXT.getCode().equals(type)) {
            resId = R.mipmap.ic_report_type_txt;
        } else if (ArticleType.LIVE_VIDEO.getCode().equals(type)) {
            resId = R.mipmap.ic_report_type_video;
        } else if (ArticleType.LIVE_LIVING.getCode().equals(type) || ArticleType.LIVE_VR.getCode().equals(type)) {
            resId = R.mipmap.ic_report_type_living;
        } else if (ArticleType.LIVE_MAP.getCode().equals(type)) {
            resId = R.mipmap.ic_report_type_map;
        } else if (ArticleType.LIVE_VOICE.getCode().equals(type)) {
            resId = R.mipmap.ic_report_type_voice;
        } else if (ArticleType.LIVE_HOT_COMMENT.getCode().equals(type)) {
            resId = R.mipmap.ic_report_type_comment;
        }else if (ArticleType.LIVE_H5.getCode().equals(type)) {
            resId = R.mipmap.ic_report_type_h5;
        } else {
            resId = R.mipmap.ic_report_type_picture;
        }
        if (typeImageView != null) {
            typeImageView.setImageResource(resId);
        }
    }

    /**
     * Posts the entity itself as the event, and skips null.
     */
    private void postLiveEvent(LiveItemEntity liveItemEntity) {
        if (liveItemEntity != null) {
            //直播事件
            EventBus.getDefault().post(liveItemEntity);
        }
    }

    /**
     * Configures the list player. The URL comes from getPlayUrl and the title falls back to empty.
     * The thumbnail is a newly inflated cover whose tap plays inline when clicks are enabled.
     */
    protected LiveGSYVideoPlayer initVideoPlayer(LiveGSYVideoPlayer
                                                         videoPlayer, final LiveItemEntity item, int position) {
        String url = getPlayUrl(item);
        String title = TextUtils.isEmpty(item.getTopic()) ? "" : item.getTopic();
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new LiveVideoOptionBuilder();

        videoPlayer.getBackButton().setVisibility(View.GONE);
        // State "2" marks a live address. It is applied again in onPrepared once the player is
        // ready.
        boolean isLiveAddress = "2".equals(item.getLivestate());
        videoPlayer.setLiveAddress(isLiveAddress);
        View videoThumbView = createCoverView(item, position);
        if (clickEnabled) {
            videoThumbView.setOnClickListener(view -> playVideoInline(position, item, videoPlayer, view));
        } else {
            videoThumbView.setOnClickListener(v -> {
                if (itemActionListener != null) {
                    itemActionListener.onAction(item);
                }
            });
        }
        gsyVideoOptionBuilder
                .setThumbImageView(videoThumbView)
                .setUrl(url)
                .setPlayTag(getVideoTag())
                .setVideoTitle(title)
                .setPlayPosition(position)
                .setReleaseWhenLossAudio(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setFullHideActionBar(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // On completion or error the player leaves fullscreen first and then releases.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        videoPlayer.release();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        videoPlayer.release();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        EventBus.getDefault().post(new VideoPreparedEvent());
                        videoPlayer.setLiveAddress(isLiveAddress);
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        if (item != null) {
                            // This uses a StatisticTracker from a different package than the
                            // imported one. The same call is made for every resume, start and stop
                            // click.
                            net.dravator.statistic.StatisticTracker.getInstance().onVideoClick(item.getId());
                        }
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        if (item != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().onVideoClick(item.getId());
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        if (item != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().onVideoClick(item.getId());
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        if (item != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().onVideoClick(item.getId());
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        if (item != null) {
                            net.dravator.statistic.StatisticTracker.getInstance().onVideoClick(item.getId());
                        }
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {

                        // Reports the watched position and total duration when the position is
                        // above 0 and FastClickUtils.isFastClickWithin(200) returns false. It then
                        // seeks back to 0.
                        long duration = videoPlayer.getGSYVideoManager().getCurrentPosition(); // 当前播放进度
                        long totalDuration = videoPlayer.getGSYVideoManager().getDuration();
                        if (duration > 0 && !FastClickUtils.isFastClickWithin(200)) {
                            StatisticTracker.getInstance().reportVideoDuration(item.getId(), duration, totalDuration, "");
                            videoPlayer.getGSYVideoManager().seekTo(0);
                        }

                        super.onComplete(url, objects);
                    }

                    @Override // 开始准备播放时上报播放
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // Reports a play once preparation starts, but only for items with an id.
                        if (!TextUtils.isEmpty(item.getId())) {
                            StatisticTracker.getInstance().reportVideoPlay(item.getId(), "");
                        }
                    }
                }).build(videoPlayer);
        return videoPlayer;
    }

    /**
     * Builds a separate cover view for the player thumbnail, with the same status, duration and
     * mask rules as bindLiveVideo. It is inflated without a parent.
     */
    private View createCoverView(LiveItemEntity
                                         item, int position) {
        //封面
        View normalImageView = LayoutInflater.from(context).inflate(R.layout.layout_scene_report_cover, null);
        ImageView ivImgOne = normalImageView.findViewById(R.id.ivImgOne);
        TextView tvVideoTime = normalImageView.findViewById(R.id.tvVideoTime);
        TextView tv_playing_mask = normalImageView.findViewById(R.id.tv_playing_mask);

        TextView tvLivingStauts = normalImageView.findViewById(R.id.tvLivingStauts);
        RelativeLayout rl_video_time_container = normalImageView.findViewById(R.id.rl_video_time_container);

        // Both lookups use R.id.tvVideoTime, so they refer to the same view, and the text set
        // later replaces the one set just below.
        TextView tvVideoTimeContainer = normalImageView.findViewById(R.id.tvVideoTime);
        long duration = item.getMedialength() * 1000L;
        String durationStr = TimeUtil.formatShortTimeByMills(duration, false);
        if (!TextUtils.isEmpty(durationStr)) {
            tvVideoTime.setText(durationStr);
            tvVideoTime.setVisibility(View.VISIBLE);
        } else {
            tvVideoTime.setVisibility(View.GONE);
        }
        boolean hasVideoTime = item.getMedialength() > 0;
        // 视频时长
        if (hasVideoTime) {
            tvVideoTimeContainer.setText(TimeUtil.formatShortTimeByMills(Long.valueOf(item.getMedialength()) * 1000, false));
        } else {
            tvVideoTimeContainer.setText("00:00");
        }
        if ((ArticleType.LIVE_LIVING.getCode().equals(item.getLivetype() + "")
                || ArticleType.LIVE_VR.getCode().equals(item.getLivetype() + ""))) {
            //  直播视频
            if ("1".equals(item.getLivestate())) {
                tvLivingStauts.setVisibility(View.GONE);
                tvVideoTimeContainer.setVisibility(View.VISIBLE);
            } else if ("2".equals(item.getLivestate())) {
                tvLivingStauts.setVisibility(View.VISIBLE);
                if ((item.getLivetype() + "").equals(ArticleType.LIVE_LIVING.getCode())) {
                    tvLivingStauts.setText("直播中");
                } else {
                    tvLivingStauts.setText("VR直播中");
                }
                tvVideoTimeContainer.setVisibility(View.GONE);
            } else if ("3".equals(item.getLivestate()) || "4".equals(item.getLivestate())) {
                tvLivingStauts.setVisibility(View.VISIBLE);
                tvVideoTimeContainer.setVisibility(View.VISIBLE);
                tvLivingStauts.setText(isEventReplay ? "事件回放" : "精彩回放");
            }
        } else {
            // 视频
            tvLivingStauts.setVisibility(View.GONE);
            tv_playing_mask.setVisibility(View.GONE);
            tvVideoTimeContainer.setVisibility(View.VISIBLE);
        }
        // Here inlinePlayEnabled gates only the position match. The id fallback below applies even
        // when inline play is off.
        if (inlinePlayEnabled && playingPosition == position) {
            //是当前播放位置
            tv_playing_mask.setVisibility(View.VISIBLE);
            rl_video_time_container.setVisibility(View.GONE);
        } else if (playingPosition == -1 && selectedId != null && selectedId.equals(item.getId())) {
            tv_playing_mask.setVisibility(View.VISIBLE);
            rl_video_time_container.setVisibility(View.GONE);
        } else {
            tv_playing_mask.setVisibility(View.GONE);
            rl_video_time_container.setVisibility(View.VISIBLE);
        }
        if (!hasVideoTime) {
            tvVideoTimeContainer.setVisibility(View.GONE);
        }
        String coverUrl = item.getImglist() != null && item.getImglist().size() > 0 && item.getImglist().get(0) != null ? item.getImglist().get(0).getSrc() : "";
        if (TextUtils.isEmpty(coverUrl)) {
            ivImgOne.setImageResource(R.drawable.bg_common_default_16_9);
        } else {
            Glide.with(context).load(coverUrl).placeholder(R.drawable.bg_common_default_16_9).into(ivImgOne);
        }
        return normalImageView;
    }

    /**
     * The live scene entity is handed to every map view the adapter loads.
     */
    public LiveMainEntity getLiveMainEntity() {
        return liveMainEntity;
    }

    public void setLiveMainEntity(LiveMainEntity
                                          liveMainEntity) {
        this.liveMainEntity = liveMainEntity;
    }

    /**
     * Listeners are set at bind time, so the change affects only rows bound after this call.
     */
    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    /**
     * Read by bindTimeLine. Rows already bound keep their connectors until they are rebound.
     */
    public void setHeaderMode(boolean headerMode) {
        this.headerMode = headerMode;
    }


    /**
     * An empty list does nothing. A single appointment item is left as it is, without a refresh.
     * Otherwise the last item's divider flag is cleared, even if that item is an end line, and all
     * rows are refreshed.
     */
    public void hideLastDivider() {
        int size = getData() == null ? 0 : getData().size();
        if (size == 0) {
            return;
        } else if (size == 1) {
            LiveItemEntity item = getData().get(0);
            if (item.getItemType() == 4) {
                return;
            } else {
                item.setShowItemDivider(false);
            }
        } else {
            getData().get(size - 1).setShowItemDivider(false);
        }
        notifyDataSetChanged();
    }

    /**
     * playingPosition is a data index. Out-of-range values, including -1, return null.
     */
    public LiveItemEntity getPlayingItem() {
        if (playingPosition >= 0 && playingPosition < getData().size()) {
            return getData().get(playingPosition);
        }
        return null;
    }

}
