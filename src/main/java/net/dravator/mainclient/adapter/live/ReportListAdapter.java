/*
 * Renders a mixed feed of on-site report items in one list, choosing one of eight row layouts per
 * position from the item's class and, for LiveItemEntity rows, from its livetype and pinned flag.
 * getView inflates a layout and caches its holder only when no view is recycled, then binds header
 * rows (String summary, LiveMainEntity appointment card, pinned item) itself and hands ordinary
 * rows to one binder per layout after some shared binding. Header inflations are recorded in
 * liveStartList so the first ordinary row can be marked. Voice clips play through one shared
 * MediaPlayer. Video goes to the host through VideoPlayListener in live mode, or plays inline in
 * the tapped row through a VideoView that the handler creates. voicePlayPosition, playPosition and
 * videoPlayPosition record which row owns playback, so hosts are expected to call setPositionArr
 * while scrolling and onPause/onStop from their own lifecycle.
 */
package net.dravator.mainclient.adapter.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.help.ImageLoaderUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.AppointmentLiveAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.live.GaiLanActivity_ImgTxt_v400;
import net.dravator.mainclient.activity.live.GaiLanActivity_Live_v400;
import net.dravator.mainclient.activity.sysconfig.PhotoListActivity;
import net.dravator.mainclient.activity.user.MySubmitActivity;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.comm.IListViewScoll;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.live.AppointBookReqParamter;
import net.dravator.mainclient.entity.live.LiveItemEntity;
import net.dravator.mainclient.entity.live.LiveMainEntity;
import net.dravator.mainclient.entity.live.Photo;
import net.dravator.mainclient.entity.live.ReportImgBean;
import net.dravator.mainclient.entity.live.ReportVideoStateRequestParamter;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.util.business.LiveUtils;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.datetime.TimeUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.device.ScreenSizeHelper;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.web.Live.LiveReportResponse;
import net.dravator.mainclient.widget.GaiLanOpratePopWindwo;
import net.dravator.mainclient.widget.TagTextView;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.diglog.VideoPlayNetWarmDialog;
import net.dravator.mainclient.widget.diglog.WarmDialog;
import net.dravator.mainclient.widget.text.FontTextView;
import net.dravator.mainclient.widget.video.PlayerStateListener;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;

/**
 * 类作用描述 现场图文的适配器
 */
public class ReportListAdapter extends CommBaseAdapter {
	/**
	 * The view-type constants below take the values 0 to 7 (TYPE_PICTURE + 3 = 4 up to
	 * TYPE_PICTURE + 6 = 7), and getViewTypeCount returns 8 to match; Android requires every id
	 * returned by getItemViewType to lie in [0, getViewTypeCount()), so any new type must raise
	 * that count.
	 */
	private final String TAG = "ReportListAdapter";
	/** 图片 */
	private final int TYPE_PICTURE = 1;
	/** 语音、文本 */
	public static final int TYPE_TXT_VOICE = 0;
	/** 评论 */
	private final int TYPE_COMMENT = 2;
	/** 视频，直播条目也按视频处理 */
	private final int TYPE_VIDEO = 3;
	/** 直播提醒/精彩回顾 */
	private final int TYPE_APPOINT_REVIEW_NEWS = TYPE_PICTURE + 3;
	/** 顶部摘要 */
	private final int TYPE_TOP_SUMMARY = TYPE_PICTURE + 4;
	/** TYPE_h5 */
	private final int TYPE_H5 = TYPE_PICTURE + 5;
	/** 置顶条目 */
	private final int TYPE_RANK_TOP = TYPE_PICTURE + 6;

	/**
	 * Indicator view of the row whose voice clip is playing; VoiceClick puts the previous one back
	 * on the still v_anim3 background before switching, and every stop path resets it the same
	 * way.
	 */
	private View voiceView;
	/**
	 * Receives SayMoreClick taps from the ask/answer block of picture and video rows; taps are
	 * dropped while it is null.
	 */
	private GaiLanOpratePopWindwo.GaiLanOpratePopClick sayMoreListener;
	/**
	 * One MediaPlayer shared by all rows, so starting one clip first releases any other; it is
	 * null whenever nothing is playing or preparing.
	 */
	private MediaPlayer mPlayer;

	/**
	 * Height of the inline VideoView, size_one * 0.5625, set once in the constructor and read by
	 * the handler when it builds the player.
	 */
	private int videoHeight = 0;
	/**
	 * Marker strings for header rows that have been inflated; contains() keeps each of the three
	 * markers at most once, so the size is at most 3, and getView compares it with a row position
	 * to find the first ordinary row.
	 */
	private List<String> liveStartList = new ArrayList<String>();

	/**
	 * size_one is the full content width used for single images and video frames; size_two and
	 * size_three are the width of one cell in a two- or three-column grid with size_padding pixels
	 * between neighbouring cells.
	 */
	private int size_one = 0;
	private int size_two = 0;
	private int size_three = 0;
	private int size_padding = 1;

	/**
	 * Live mode hands video to the host through videoListener and treats only position 0 as a
	 * pinned slot; otherwise video plays inline in the row and positions 0 to 2 can be pinned.
	 */
	private boolean isLive = false;
	/**
	 * Scroll callback used to bring the inline video to the top of the list when it goes full
	 * screen and to scroll back afterwards.
	 */
	private IListViewScoll scroll;

	private LayoutInflater mInfalter;

	/**
	 * Row index of the inline (non-live) video, -1 when none; setPositionArr stops the player once
	 * this row leaves the visible window.
	 */
	private int playPosition = -1;
	/**
	 * Row index of the voice clip currently playing or preparing, -1 when none; tapping the same
	 * row again stops it instead of restarting.
	 */
	private int voicePlayPosition = -1;
	/**
	 * Row index highlighted as playing in live mode, set by setPositionPlayer; rows whose position
	 * matches show the playing overlay instead of the play icon.
	 */
	private int videoPlayPosition = -1;

	/**
	 * Video wrapper of the row that hosts the inline VideoView; the handler attaches the player
	 * into it and unFullScreenState restores its width.
	 */
	private RelativeLayout rlMain;

	/**
	 * videoView is the inline player currently attached; oldVideoView keeps the last one the
	 * handler started so the next VideoClick can stop and detach it before a new row takes over.
	 */
	private VideoView videoView;
	private VideoView oldVideoView;
	private VideoPlayListener videoListener;

	private int width;

	/**
	 * contentWidth equals size_one and sets the body-text width of most ordinary rows; comment
	 * rows use it minus 20dp.
	 */
	int contentWidth = 0;
	int summaryWidth = 0;
	int titleWidth = 0;

	/**
	 * Chooses the replay label on video rows in livestate 3 or 4: 事件回放 when true, 精彩回放 when false.
	 */
	private boolean isNegitiveReport = false;

	/**
	 * When true, rows show the ask icon; when false they show the verify-state label instead, as
	 * decided in setAsk_reportState.
	 */
	private boolean isLiveSummary = true;

	/**
	 * When true, each ordinary row shows its topic title and hides its time and author name.
	 */
	private boolean isMyReport = false;

	/**
	 * Receives ask requests from the ask icon once the login and self-ask checks in
	 * setAsk_reportState pass.
	 */
	private GaiLanListAskJornerlist gaiLanListAskJornerlist = null;

	/**
	 * Holder of the row playing inline video, read by PlayerState to hide and later restore that
	 * row's side views around full screen.
	 */
	private GaiLanHolder pHolder;

	/**
	 * Background resources for the verify-state label; they stay 0 until setLiveSummary(false),
	 * which is also the only call that makes the label branch using them reachable.
	 */
	private int resIdStateWait = 0;

	private int resIdStatePass = 0;

	/**
	 * Width given to the summary text: the screen width minus 19dp, applied both at inflation and
	 * at every bind.
	 */
	private int widthSumary = 0;

	/**
	 * enableVideo gates VideoClick: a tap sets it false and handler message 0 sets it back to true
	 * 1500 ms later.
	 */
	private boolean clickable = false;
	private boolean enableVideo = true;
	/**
	 * Callback for the ask icon, given the item id, the author's user id and the author's
	 * nickname.
	 */
	public interface GaiLanListAskJornerlist {
		public void ask(String entityId, String uid, String u_name);
	}

	public void setMyReport(boolean isMyReport) {
		this.isMyReport = isMyReport;
	}

	public boolean isLiveSummary() {
		return isLiveSummary;
	}

	/**
	 * Switching summary mode off also selects the waiting and passed backgrounds that
	 * setAsk_reportState applies; switching it back on keeps whichever ids were set before.
	 */
	public void setLiveSummary(boolean isLiveSummary) {
		this.isLiveSummary = isLiveSummary;
		if (!this.isLiveSummary) {
			resIdStateWait = R.drawable.draw_rect_report_state_waitting;
			resIdStatePass = R.drawable.draw_rect_report_state_pass;
		}
	}

	/**
	 * @return the isNegitiveReport
	 */
	public boolean isNegitiveReport() {
		return isNegitiveReport;
	}

	/**
	 * @param isNegitiveReport
	 *            the isNegitiveReport to set
	 */
	public void setIsNegitiveReport(boolean isNegitiveReport) {
		this.isNegitiveReport = isNegitiveReport;
	}

	/**
	 * Precomputes every pixel size from the screen width once, so rows never measure themselves.
	 * Example with width 1080 and d = 120: size_one = 960 and videoHeight = 540; with size_padding
	 * = 3, size_two = (960 - 3) / 2 = 478 after truncation and size_three = (960 - 6) / 3 = 318.
	 */
	public ReportListAdapter(Context context, boolean isLive) {
		super();
		mContext = context;
		mInfalter = LayoutInflater.from(context);
		width = ScreenSize.getDisplay(context).getWidth();
		widthSumary = width - DensityUtil.dip2px(context, 19);
		LogXhs.i(TAG, "width=" + width);
		LogXhs.i(TAG, "gailan_element_margin_right dimen="
				+ mContext.getResources().getDimension(R.dimen.gailan_element_margin_right));
		// d is the horizontal space outside the content column: 30dp converted to pixels plus the
		// right-margin dimension, which getDimension already returns in pixels.
		int d = (int) (DensityUtil.dip2px(context, 30) + mContext.getResources().getDimension(
				R.dimen.gailan_element_margin_right));
		LogXhs.i(TAG, "d=" + d);
		size_one = width - d;
		// 0.5625 is 9/16, giving a 16:9 frame; the same factor sizes every video wrapper, cover
		// and overlay in the binders.
		videoHeight = (int) (size_one * 0.5625);
		LogXhs.i(TAG, "size_one=" + size_one);
		// dip2px_accorate returns a float, truncated here to whole pixels for the gap between grid
		// cells.
		size_padding = (int) DensityUtil.dip2px_accorate(context, 1);
		size_two = (int) ((size_one - size_padding) / 2.0f);
		size_three = (int) ((size_one - (size_padding * 2)) / 3.0f);
		this.isLive = isLive;
		contentWidth = size_one;
		summaryWidth = width - DensityUtil.dip2px(mContext, 24);
		titleWidth = width
				- DensityUtil.dip2px(mContext,
						mContext.getResources().getDimension(R.dimen.gailan_element_margin_right));
	}

	/**
	 * 列表可见范围变化时，停止范围外条目的音频和视频播放
	 */
	public void setPositionArr(int _start, int _end) {
		// The window that keeps playback alive runs from _start - 2 to _end - 2 inclusive.
		// Example: _start = 10 and _end = 15 keep rows 8 to 13, so a clip playing at row 14 or at
		// row 7 is stopped.
		if (voicePlayPosition != -1) {
			if (voicePlayPosition < _start - 2 || voicePlayPosition >= _end - 1) {
				voicePlayPosition = -1;
				// A clip is stopped even while still preparing; errors from stop or release are
				// ignored so scrolling carries on.
				if (mPlayer != null) {
					voiceView.setBackgroundResource(R.drawable.v_anim3);
					try {
						mPlayer.stop();
						mPlayer.release();
						mPlayer = null;
					} catch (Exception e) {
					}
				}
			}
		}
		// The inline video uses the same window; once the player is stopped and detached from its
		// wrapper, notifyDataSetChanged rebinds the visible rows.
		if (-1 != playPosition) {
			if (playPosition < _start - 2 || playPosition >= _end - 1) {
				playPosition = -1;
				videoView.stop();
				videoView.removedFromParent();
				notifyDataSetChanged();
				System.gc();
			}
		}
	}

	public void setListViewScroll(IListViewScoll _scroll) {
		this.scroll = _scroll;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// The type decides both the layout inflated and the holder class stored in the tag; a
		// recycled view is only passed back for the same type, so the casts further down match
		// what was stored.
		int type = getItemViewType(position);
		GaiLanHolder viewHolder = null;
		// Holders are built only for freshly inflated views; the binding after this switch runs
		// for both new and recycled views.
		if (view == null) {// 缓存 convertView
			switch (type) {
			case TYPE_TXT_VOICE:// 图文和语音
				viewHolder = new GaiLanHolder();
				view = mInfalter.inflate(R.layout.gailan_xianchang_txt_voice_layout, null);
				viewHolder.vPoint = view.findViewById(R.id.vPoint);
				viewHolder.tvTime = (TextView) view.findViewById(R.id.tvTime);
				viewHolder.tvName = (TextView) view.findViewById(R.id.tvName);
				viewHolder.tvContent = (TextView) view.findViewById(R.id.tvContent);
				viewHolder.ivPlayVoice = view.findViewById(R.id.vPlayVoice);

				viewHolder.tvVoiceTime = (TextView) view.findViewById(R.id.tvVoiceTime);
				viewHolder.ivType = (ImageView) view.findViewById(R.id.ivType);
				viewHolder.ivMark = (ImageView) view.findViewById(R.id.ivMark);
				viewHolder.rlVoiceWrapper = view.findViewById(R.id.rlVoiceWrapper);
				viewHolder.tvAddress = (TextView) view.findViewById(R.id.tvAddress);
				viewHolder.tvMyReportTitle = (TextView) view.findViewById(R.id.tvMyReportTitle);
				viewHolder.rlSayMore = view.findViewById(R.id.rlSayMore);
				viewHolder.tvReportState = (FontTextView) view.findViewById(R.id.tvReportState);
				viewHolder.tvAsk = (FontTextView) view.findViewById(R.id.iconAsk);
				view.setTag(viewHolder);
				break;
			case TYPE_PICTURE:// 图集
				viewHolder = new GaiLanHolder();
				view = mInfalter.inflate(R.layout.gailan_xianchang_picture_layout, null);
				viewHolder.tvTime = (TextView) view.findViewById(R.id.tvTime);
				viewHolder.tvName = (TextView) view.findViewById(R.id.tvName);
				viewHolder.vPoint = view.findViewById(R.id.vPoint);
				viewHolder.tvContent = (TextView) view.findViewById(R.id.tvContent);
				// 六个imgview
				viewHolder.ivArr[0] = (SimpleDraweeView) view.findViewById(R.id.ivImgOne);
				viewHolder.ivArr[1] = (SimpleDraweeView) view.findViewById(R.id.ivImgTwo);
				viewHolder.ivArr[2] = (SimpleDraweeView) view.findViewById(R.id.ivImgThree);
				viewHolder.ivArr[3] = (SimpleDraweeView) view.findViewById(R.id.ivImgFour);
				viewHolder.ivArr[4] = (SimpleDraweeView) view.findViewById(R.id.ivImgFive);
				viewHolder.ivArr[5] = (SimpleDraweeView) view.findViewById(R.id.ivImgSix);

				viewHolder.ivType = (ImageView) view.findViewById(R.id.ivType);
				viewHolder.ivMark = (ImageView) view.findViewById(R.id.ivMark);
				viewHolder.rlImgListOne = view.findViewById(R.id.rlImgListOne);
				viewHolder.rlImgListTwo = view.findViewById(R.id.rlImgListTwo);
				viewHolder.tvAddress = (TextView) view.findViewById(R.id.tvAddress);
				viewHolder.tvMyReportTitle = (TextView) view.findViewById(R.id.tvMyReportTitle);
				viewHolder.tvUserName = (TextView) view.findViewById(R.id.tvUserName);
				viewHolder.tvUserComment = (TextView) view.findViewById(R.id.tvUserComment);
				viewHolder.tvReply = (TextView) view.findViewById(R.id.tvReply);
				viewHolder.tvReplyComment = (TextView) view.findViewById(R.id.tvReplyComment);
				viewHolder.vAskItem = view.findViewById(R.id.vAskItem);
				viewHolder.rlSayMore = view.findViewById(R.id.rlSayMore);
				viewHolder.tvReportState = (FontTextView) view.findViewById(R.id.tvReportState);
				viewHolder.tvAsk = (FontTextView) view.findViewById(R.id.iconAsk);
				view.setTag(viewHolder);
				break;
			// The comment layout binds no tvTime, image cells or ask-block views, which is why
			// shared code below checks tvTime for null.
			case TYPE_COMMENT:// 点评
				viewHolder = new GaiLanHolder();
				view = mInfalter.inflate(R.layout.gailan_xianchang_comment_layout, null);
				viewHolder.tvName = (TextView) view.findViewById(R.id.tvName);
				viewHolder.vPoint = view.findViewById(R.id.vPoint);
				viewHolder.tvContent = (TextView) view.findViewById(R.id.tvContent);
				viewHolder.ivType = (ImageView) view.findViewById(R.id.ivType);
				viewHolder.ivMark = (ImageView) view.findViewById(R.id.ivMark);
				viewHolder.tvAddress = (TextView) view.findViewById(R.id.tvAddress);
				viewHolder.tvMyReportTitle = (TextView) view.findViewById(R.id.tvMyReportTitle);
				viewHolder.tvReportState = (FontTextView) view.findViewById(R.id.tvReportState);
				viewHolder.tvAsk = (FontTextView) view.findViewById(R.id.iconAsk);
				view.setTag(viewHolder);
				break;
			// Video rows also bind the side views rlLeftWrapper, vLeftEempty and tvRightWhite,
			// which PlayerState hides while the video is full screen.
			case TYPE_VIDEO:// 视频
				viewHolder = new GaiLanHolder();
				view = mInfalter.inflate(R.layout.gailan_xianchang_video_layout, null);
				viewHolder.tvTime = (TextView) view.findViewById(R.id.tvTime);
				viewHolder.tvName = (TextView) view.findViewById(R.id.tvName);
				viewHolder.vPoint = view.findViewById(R.id.vPoint);
				viewHolder.tvContent = (TextView) view.findViewById(R.id.tvContent);
				viewHolder.ivType = (ImageView) view.findViewById(R.id.ivType);
				viewHolder.ivMark = (ImageView) view.findViewById(R.id.ivMark);
				viewHolder.ivArr[0] = (SimpleDraweeView) view.findViewById(R.id.ivImgOne);
				viewHolder.rlVideoWrapper = (RelativeLayout) view.findViewById(R.id.rlVideoWrapper);
				viewHolder.tvAddress = (TextView) view.findViewById(R.id.tvAddress);
				viewHolder.rlLeftWrapper = view.findViewById(R.id.rlLeftWrapper);
				viewHolder.vLeftEempty = view.findViewById(R.id.vLeftEempty);
				viewHolder.tvRightWhite = (TextView) view.findViewById(R.id.tvRightWhite);
				viewHolder.tvMyReportTitle = (TextView) view.findViewById(R.id.tvMyReportTitle);
				viewHolder.tvUserName = (TextView) view.findViewById(R.id.tvUserName);
				viewHolder.tvUserComment = (TextView) view.findViewById(R.id.tvUserComment);
				viewHolder.tvReply = (TextView) view.findViewById(R.id.tvReply);
				viewHolder.tvReplyComment = (TextView) view.findViewById(R.id.tvReplyComment);
				viewHolder.vAskItem = view.findViewById(R.id.vAskItem);
				viewHolder.rlSayMore = view.findViewById(R.id.rlSayMore);
				viewHolder.tvReportState = (FontTextView) view.findViewById(R.id.tvReportState);
				viewHolder.tvAsk = (FontTextView) view.findViewById(R.id.iconAsk);
				viewHolder.tvLiving = (TextView) view.findViewById(R.id.tvLiving);
				viewHolder.ivViedoIcon = (ImageView) view.findViewById(R.id.ivViedoIcon);

				viewHolder.tvLivingStauts = (TextView) view.findViewById(R.id.tvLivingStauts);
				viewHolder.ttvVideoTime = (FontTextView) view.findViewById(R.id.ttvVideoTime);
				view.setTag(viewHolder);
				break;
			case TYPE_APPOINT_REVIEW_NEWS:// 直播提醒/精彩回顾
				view = mInfalter.inflate(R.layout.gailan_item_txt_appointment, null);
				// Recording the header marker here, at inflation time, is what makes
				// liveStartList.size() count the header rows above the first ordinary row.
				if (!liveStartList.contains("apint")) {
					liveStartList.add("apint");
				}
				AppointmentHolder titleHolder = new AppointmentHolder();
				titleHolder.tagTvApppint = (TagTextView) view.findViewById(R.id.tvAppointment);// 预约直播
				titleHolder.rlColorfulNews = (RelativeLayout) view.findViewById(R.id.rlColorfulNews);// 精彩预告
				titleHolder.rlAppoint = (RelativeLayout) view.findViewById(R.id.rlAppoint);
				titleHolder.btnSeeNews = (ImageView) view.findViewById(R.id.btnSeeNews);
				view.setTag(titleHolder);
				break;
			// RankTopHolder extends GaiLanHolder but is bound separately by setTopRankData, not by
			// the shared code that follows the header branches.
			case TYPE_RANK_TOP:// 置顶条目
				RankTopHolder topHolder = new RankTopHolder();
				if (!liveStartList.contains("rank0")) {
					liveStartList.add("rank0");
				}
				view = mInfalter.inflate(R.layout.gailan_xianchang_rank_top, null);
				topHolder.rlImgListOne = (RelativeLayout) view.findViewById(R.id.rlImgListOne);
				topHolder.rlImgListTwo = (RelativeLayout) view.findViewById(R.id.rlImgListTwo);
				topHolder.rlH5 = (RelativeLayout) view.findViewById(R.id.rlH5);
				topHolder.rlVoiceInclude = (RelativeLayout) view.findViewById(R.id.includeVoice);
				topHolder.rlVideoWrapper = (RelativeLayout) view.findViewById(R.id.rlVideoWrapper);

				topHolder.ivArr[0] = (SimpleDraweeView) view.findViewById(R.id.ivImgOne);
				topHolder.ivArr[1] = (SimpleDraweeView) view.findViewById(R.id.ivImgTwo);
				topHolder.ivArr[2] = (SimpleDraweeView) view.findViewById(R.id.ivImgThree);
				topHolder.ivArr[3] = (SimpleDraweeView) view.findViewById(R.id.ivImgFour);
				topHolder.ivArr[4] = (SimpleDraweeView) view.findViewById(R.id.ivImgFive);
				topHolder.ivArr[5] = (SimpleDraweeView) view.findViewById(R.id.ivImgSix);

				topHolder.ivH5Img = (SimpleDraweeView) view.findViewById(R.id.ivH5Img);
				topHolder.tvMyReportTitle = (TextView) view.findViewById(R.id.tvMyReportTitle);
				topHolder.ivPlayVoice = view.findViewById(R.id.ivPlayVoice);
				topHolder.tvContent = (TextView) view.findViewById(R.id.tvContent);
				topHolder.tvAddress = (TextView) view.findViewById(R.id.tvAddress);
				topHolder.tvH5header = (TextView) view.findViewById(R.id.tvH5header);
				topHolder.tvName = (TextView) view.findViewById(R.id.tvName);
				topHolder.tvTime = (TextView) view.findViewById(R.id.tvTime);
				topHolder.tvVoiceTime = (TextView) view.findViewById(R.id.tvVoiceTime);
				topHolder.sdvVideoBg = (SimpleDraweeView) view.findViewById(R.id.sdvVideoBg);
				topHolder.tvLiveFlag = (TextView) view.findViewById(R.id.tvLiveFlag);
				topHolder.tvPlayingState = (TextView) view.findViewById(R.id.tvPlayingState);
				topHolder.ivTopVodPlayIco = (ImageView) view.findViewById(R.id.ivTopVodPlayIco);
				topHolder.ttvVideoTime = (FontTextView) view.findViewById(R.id.ttvVideoTime);
				topHolder.tvReportState = (FontTextView) view.findViewById(R.id.tvReportState);
				topHolder.tvAsk = (FontTextView) view.findViewById(R.id.iconAsk);
				view.setTag(topHolder);
				break;
			case TYPE_H5:// H5
				viewHolder = new GaiLanHolder();
				view = mInfalter.inflate(R.layout.gailan_xianchang_h5_layout, null);
				viewHolder.vPoint = view.findViewById(R.id.vPoint);
				viewHolder.tvTime = (TextView) view.findViewById(R.id.tvTime);
				viewHolder.tvName = (TextView) view.findViewById(R.id.tvName);
				viewHolder.tvContent = (TextView) view.findViewById(R.id.tvContent);
				viewHolder.ivType = (ImageView) view.findViewById(R.id.ivType);
				viewHolder.ivMark = (ImageView) view.findViewById(R.id.ivMark);
				viewHolder.tvMyReportTitle = (TextView) view.findViewById(R.id.tvMyReportTitle);
				viewHolder.tvReportState = (FontTextView) view.findViewById(R.id.tvReportState);
				viewHolder.tvAsk = (FontTextView) view.findViewById(R.id.iconAsk);
				viewHolder.ivH5Img = (SimpleDraweeView) view.findViewById(R.id.ivH5Img);
				view.setTag(viewHolder);
				break;
			case TYPE_TOP_SUMMARY:// 摘要
				view = mInfalter.inflate(R.layout.gailan_top_summary_layout, null);
				if (!liveStartList.contains("summy")) {
					liveStartList.add("summy");
				}
				SummaryHolder summaryHolder = new SummaryHolder();
				summaryHolder.rlSummary = (RelativeLayout) view.findViewById(R.id.rlSummary);
				summaryHolder.tvSummary = (TextView) view.findViewById(R.id.tvIntro);
				// The summary width comes from the precomputed widthSumary rather than from
				// measuring the parent.
				summaryHolder.tvSummary.getLayoutParams().width = widthSumary;
				summaryHolder.tvSummary.requestLayout();
				view.setTag(summaryHolder);
				break;
			}
		}

		// Summary, pinned and appointment rows each have their own binding; all other types share
		// GaiLanHolder, the common binding below and then one per-type binder.
		if (type == TYPE_TOP_SUMMARY) {
			String summary = (String) getItem(position);
			SummaryHolder sHolder = (SummaryHolder) view.getTag();
			// An empty or null summary hides the whole block, but the row itself stays in the list
			// and keeps its position.
			sHolder.rlSummary.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
			sHolder.tvSummary.setText(summary);
			sHolder.tvSummary.setWidth(widthSumary);
		} else if (type == TYPE_RANK_TOP) {
			RankTopHolder topHolder = (RankTopHolder) view.getTag();
			setTopRankData(topHolder, position);
		} else if (type == TYPE_APPOINT_REVIEW_NEWS) {
			final LiveMainEntity mainBean = (LiveMainEntity) getItem(position);
			final AppointmentHolder titleHolder = (AppointmentHolder) view.getTag();
			// scenestate 1 shows the reminder button; any other value shows the highlights card
			// with its see-news button.
			if (mainBean.getScenestate() == 1) {// 直播
				titleHolder.rlAppoint.setVisibility(View.VISIBLE);
				titleHolder.rlColorfulNews.setVisibility(View.GONE);
				// Before the live starts the button reflects isorder: 0 shows WAIT with 开启提醒, any
				// other value HAVEDONE with 提醒已开. Once started it shows TIME_OUT with 已开始 and no
				// new listener is set.
				if (!mainBean.isLiveStart()) {
					LiveUtils.changeApponitStyleByState(titleHolder.tagTvApppint, mainBean.getIsorder() == 0 ? LiveUtils.APPOINTMENT_STATE.WAIT
							: LiveUtils.APPOINTMENT_STATE.HAVEDONE, mainBean.getIsorder() == 0 ? "开启提醒" : "提醒已开");
					titleHolder.tagTvApppint.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Booking and cancelling build the same request; cancelling (isorder
							// 1) only adds a confirmation dialog first. Integer.valueOf throws
							// NumberFormatException if the scene id is not numeric.
							AppointBookReqParamter requestParamter = new AppointBookReqParamter("live/OrderScene");
							requestParamter.setSceneId(Integer.valueOf(mainBean.getId()));
							requestParamter.setSceneName(mainBean.getTopic());
							requestParamter.setSceneStartDate(mainBean.getReleasedate());
							if (mainBean.getIsorder() == 1) {// 取消
								showCloseDig(position, requestParamter);
							} else {// 预约
								sendAppointAction(position, requestParamter);
							}
						}
					});

				} else {// 直播已开始
					LiveUtils.changeApponitStyleByState(titleHolder.tagTvApppint, LiveUtils.APPOINTMENT_STATE.TIME_OUT, "已开始");
				}
			} else {// 精彩预告
				titleHolder.rlAppoint.setVisibility(View.GONE);
				titleHolder.rlColorfulNews.setVisibility(View.VISIBLE);
				titleHolder.btnSeeNews.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A non-positive essenceid shows the 精品稿件已删除 toast instead of opening a
						// page.
						if (mainBean.getEssenceid() > 0) {
							NewsEntity bean = new NewsEntity();
							bean.setId("" + mainBean.getEssenceid());
							bean.setTopic(mainBean.getTopic());
							bean.setShareurl(mainBean.getEssenceurl());
							// The article opens through NewsSkipUtils with newstype 1104; mContext
							// must be a BaseActivity or the cast throws at tap time.
							bean.setNewstype("1104");
							NewsSkipUtils.skipNews((BaseActivity) mContext, bean);
						} else {
							ToastView.showShort("精品稿件已删除");
						}
					}
				});
			}
		} else {
			final GaiLanHolder viewHolder2 = (GaiLanHolder) view.getTag();
			final LiveItemEntity entity = (LiveItemEntity) getItem(position);
			// In my-report mode the topic replaces author and time; the per-type binders still set
			// the name text but none of them makes it visible again.
			if (isMyReport) {
				viewHolder2.tvMyReportTitle.setText(entity.getTopic());
				viewHolder2.tvMyReportTitle.setVisibility(View.VISIBLE);
				// tvTime is null for comment rows, whose holder never binds it.
				if (viewHolder2.tvTime != null)
					viewHolder2.tvTime.setVisibility(View.GONE);
				viewHolder2.tvName.setVisibility(View.GONE);
			}
			// A null item hides the verify-state label; icons are loaded only for a real item.
			if (entity != null) {
				if (viewHolder2.tvReportState != null) {
					viewHolder2.tvReportState.setVisibility(View.VISIBLE);
				}
				ImageLoaderUtil.display(viewHolder2.ivType, entity.getTag(), 0);
				ImageLoaderUtil.display(viewHolder2.ivMark, entity.getReporticon(), 0);
			} else {
				if (viewHolder2.tvReportState != null) {
					viewHolder2.tvReportState.setVisibility(View.GONE);
				}
			}

			// The row right after the headers marks the start of the feed with vPoint and a 15dp
			// top margin on ivMark; every other row gets 3dp. Example: with a summary and an
			// appointment card inflated, the size is 2 and the row at position 2 gets the point.
			if (position == liveStartList.size()) {
				viewHolder2.vPoint.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder2.ivMark
						.getLayoutParams();
				layoutParams.setMargins(0, DensityUtil.dip2px(mContext, 15), 0, 0);
				viewHolder2.ivMark.setLayoutParams(layoutParams);
			} else {
				viewHolder2.vPoint.setVisibility(View.GONE);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder2.ivMark
						.getLayoutParams();
				layoutParams.setMargins(0, DensityUtil.dip2px(mContext, 3), 0, 0);
				viewHolder2.ivMark.setLayoutParams(layoutParams);
			}
			// Chooses between ask icon and verify-state label before the type-specific binding
			// fills the rest.
			setAsk_reportState(entity, viewHolder2.tvAsk, viewHolder2.tvReportState);
			switch (type) {
			case TYPE_TXT_VOICE:// 图文和语音
				itemTxtVoiceItem(viewHolder2, view, position);
				break;
			case TYPE_PICTURE:// 图集
				itemPictureItem(viewHolder2, view, position);
				break;
			case TYPE_COMMENT:// 点评
				itemCommentItem(viewHolder2, view, position);
				break;
			case TYPE_VIDEO:// 视频
				itemVideoItem(viewHolder2, view, position);
				break;
			case TYPE_H5:// H5
				itemH5(viewHolder2, view, position);
				break;
			}
		}
		return view;
	}

	/**
	 * 关闭直播提醒
	 * 
	 * @param position
	 * @param requestParamter
	 */
	private void showCloseDig(final int position, final AppointBookReqParamter requestParamter) {
		// Confirms before turning a reminder off; only the 确定 button (onSure) sends the request,
		// and cancelling leaves everything as it was.
		WarmDialog warmDialog = new WarmDialog(mContext);
		warmDialog.setDigViewTxt("关闭直播提醒", "", "确定", "取消");
		warmDialog.setDialogTxtColor(R.color.v4_main_text_content_black, R.color.v4_main_blue,
				R.color.v4_main_text_content_black, R.color.v4_main_text_content_black);
		warmDialog.setActionBtnClickListener(new WarmDialog.OnActionBtnClickListener() {
			@Override
			public void onSure() {
				sendAppointAction(position, requestParamter);
			}

			@Override
			public void onCancel() {
			}
		});
		warmDialog.show();
	}

	/**
	 * 请求预约接口
	 */
	private void sendAppointAction(final int position, final AppointBookReqParamter baseRequestParamters) {
		// Runs the booking request through AppointmentLiveAction; the listener reads the result
		// once the action finishes.
		final AppointmentLiveAction requestAction = new AppointmentLiveAction(mContext, baseRequestParamters);
		requestAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				ResultModel<String> resultModel = (ResultModel<String>) requestAction.getData();
				// On success the item at position flips isorder between 0 and 1 and the list
				// rebinds, so the button switches style and text; a null or failed result changes
				// nothing. position must still point at a LiveMainEntity when the reply arrives,
				// or the cast throws.
				if (resultModel != null && resultModel.isSuccState()) {
					ToastView.showShort(resultModel.getMessage());
					((LiveMainEntity) alObjects.get(position)).setIsorder(((LiveMainEntity) alObjects.get(position))
							.getIsorder() == 0 ? 1 : 0);
					notifyDataSetChanged();
					// Each successful change also stores true under appointLiveInDetail in shared
					// preferences.
					SharedPreferencesBase.getInstance(mContext).saveParams("appointLiveInDetail", true);
				}
			}
		});
		requestAction.submitAppointment(baseRequestParamters);
	}

	/**
	 * 设置置顶条目的数据
	 * 
	 * @param h
	 * @param topItemPos
	 */
	private void setTopRankData(RankTopHolder h, int topItemPos) {
		// Positions coming from getView are 0 or more, so this check matters only for other
		// callers.
		if (topItemPos >= 0) {
			final LiveItemEntity bean = (LiveItemEntity) getItem(topItemPos);
			// The address is hidden when empty or when it holds the literal text null.
			if (TextUtils.isEmpty(bean.getNsaddress()) || bean.getNsaddress().equals("null")) {
				h.tvAddress.setVisibility(View.GONE);
			} else {
				h.tvAddress.setVisibility(View.VISIBLE);
				h.tvAddress.setText(bean.getNsaddress());
			}
			// content
			h.tvContent.setText(bean.getContent());
			h.tvContent.setVisibility(View.VISIBLE);
			// name
			h.tvName.setText(bean.getNickname());
			h.tvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NewsSkipUtils.skip2UserHomePage(mContext, bean.getUserid());
				}
			});
			// time
			h.tvTime.setText(bean.getReleasedate());
			setAsk_reportState(bean, h.tvAsk, h.tvReportState);
			int reportType = bean.getLivetype();
			// Each livetype makes one media block visible and hides the others; an unrecognized
			// type hides them all and leaves only the text, name and time.
			switch (reportType) {
			case 6001:// 文字 0x1771.6001
				h.rlImgListOne.setVisibility(View.GONE);
				h.rlImgListTwo.setVisibility(View.GONE);
				h.rlH5.setVisibility(View.GONE);
				h.rlVoiceInclude.setVisibility(View.GONE);
				h.rlVideoWrapper.setVisibility(View.GONE);
				break;
			case 6002:// 图片 0x1772. 6002
				h.rlImgListOne.setVisibility(View.VISIBLE);
				h.rlImgListTwo.setVisibility(View.GONE);
				h.rlH5.setVisibility(View.GONE);
				h.rlVoiceInclude.setVisibility(View.GONE);
				h.rlVideoWrapper.setVisibility(View.GONE);
				resetTopReportImgsWh(h, bean.getImglist());
				break;
			case 6004:// 语音 0x1774.6004
				h.rlImgListOne.setVisibility(View.GONE);
				h.rlImgListTwo.setVisibility(View.GONE);
				h.rlH5.setVisibility(View.GONE);
				h.rlVoiceInclude.setVisibility(View.VISIBLE);
				h.rlVideoWrapper.setVisibility(View.GONE);
				String time6004 = bean.getMedialength();
				// An empty medialength counts as 0 seconds; a non-numeric value is caught and the
				// row binds with whatever duration text it had.
				if (TextUtils.isEmpty(time6004)) {
					time6004 = "0";
				}
				try {
					h.tvVoiceTime.setText(TimeUtil.formatMmSs(Long.valueOf(time6004)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The whole included voice block is both the tap target and the view animated
				// during playback.
				h.rlVoiceInclude.setOnClickListener(new VoiceClick(h.rlVoiceInclude, bean.getMediaurl(), topItemPos));
				break;
			case 6007:// h5 0x1777.6007
				h.rlImgListOne.setVisibility(View.GONE);
				h.rlImgListTwo.setVisibility(View.GONE);
				h.rlH5.setVisibility(View.VISIBLE);
				h.rlVoiceInclude.setVisibility(View.GONE);
				h.rlVideoWrapper.setVisibility(View.GONE);
				// Pinned H5 rows hide the plain content and show the same text in the H5 header
				// instead.
				h.tvContent.setVisibility(View.GONE);
				String h5Url = "";
				if (bean.getImglist() != null && bean.getImglist().size() > 0) {
					h5Url = bean.getImglist().get(0).getSrc();
				}
				// Without a thumbnail URL the header may use up to 20 lines; with one it is
				// limited to 2.
				if (TextUtils.isEmpty(h5Url)) {
					h.ivH5Img.setVisibility(View.GONE);
					h.tvH5header.setMaxLines(20);
				} else {
					h.ivH5Img.setVisibility(View.VISIBLE);
					FrescoImageLoader.setFrescoImage(h.ivH5Img, h5Url,
							R.drawable.list_item_default_imageview_4_3_sxxx);
					h.tvH5header.setMaxLines(2);
				}
				h.tvH5header.setText(bean.getContent());
				break;
			case 6003:// 视频 0x1773.6003
			case 6005:// 直播 0x1775.6005
				h.rlImgListOne.setVisibility(View.GONE);
				h.rlImgListTwo.setVisibility(View.GONE);
				h.rlH5.setVisibility(View.GONE);
				h.rlVoiceInclude.setVisibility(View.GONE);
				h.rlVideoWrapper.setVisibility(View.VISIBLE);

				// The wrapper, cover and playing overlay all share size_one by size_one * 0.5625,
				// for example 960 by 540.
				h.rlVideoWrapper.getLayoutParams().width = size_one;
				h.rlVideoWrapper.getLayoutParams().height = (int) (size_one * 0.5625);
				h.rlVideoWrapper.requestLayout();

				// 6005直播特有背景
				if (bean.getLivetype() == 6005) {
					// For livetype 6005, livestate 1 shows only the duration, 2 shows 直播中 on the
					// living color and hides the duration, and 3 or 4 show the replay label on the
					// replay color with the duration.
					if ("1".equals(bean.getLivestate())) {// 预告
						h.tvLiveFlag.setVisibility(View.GONE);
						h.ttvVideoTime.setVisibility(View.VISIBLE);
					} else if ("2".equals(bean.getLivestate())) {// 直播中
						h.tvLiveFlag.setVisibility(View.VISIBLE);
						h.tvLiveFlag.setText("直播中");
						h.ttvVideoTime.setVisibility(View.GONE);
						h.tvLiveFlag.setBackgroundColor(mContext.getResources().getColor(
								R.color.gailan_xianchang_stauts_living));
					} else if ("3".equals(bean.getLivestate()) || "4".equals(bean.getLivestate())) {// 事件回放、精彩回放
						h.tvLiveFlag.setVisibility(View.VISIBLE);
						h.tvLiveFlag.setText(isNegitiveReport ? "事件回放" : "精彩回放");
						h.tvLiveFlag.setBackgroundColor(mContext.getResources().getColor(
								R.color.gailan_xianchang_stauts_replay));
						h.ttvVideoTime.setVisibility(View.VISIBLE);
					}
				} else {
					h.tvLiveFlag.setVisibility(View.GONE);
					h.ttvVideoTime.setVisibility(View.VISIBLE);
				}
				h.sdvVideoBg.getLayoutParams().width = size_one;
				h.sdvVideoBg.getLayoutParams().height = (int) (size_one * 0.5625);
				h.sdvVideoBg.requestLayout();

				h.tvPlayingState.getLayoutParams().width = size_one;
				h.tvPlayingState.getLayoutParams().height = (int) (size_one * 0.5625);
				h.tvPlayingState.requestLayout();

				// Compares with the live-mode highlight set by setPositionPlayer; the matching row
				// shows the playing overlay and hides the play icon.
				if (videoPlayPosition == topItemPos) {// 播放中
					h.tvPlayingState.setVisibility(View.VISIBLE);
					h.ivTopVodPlayIco.setVisibility(View.GONE);
				} else {
					h.tvPlayingState.setVisibility(View.GONE);
					h.ivTopVodPlayIco.setVisibility(View.VISIBLE);
				}
				String videoImgUrl = "";
				if (bean.getImglist() != null && bean.getImglist().size() > 0) {
					videoImgUrl = bean.getImglist().get(0).getSrc();
				}
				// The cover is loaded only when the first image has a URL; otherwise nothing new
				// is set on the view.
				if (!TextUtils.isEmpty(videoImgUrl)) {
					FrescoImageLoader.setFrescoImage(h.sdvVideoBg, videoImgUrl,
							R.drawable.bg_default_imageview_16_9);
				}
				// medialength is in seconds and is multiplied by 1000 for the formatter; for
				// example 75 becomes 75000 ms.
				if (!TextUtils.isEmpty(bean.getMedialength())) {
					h.ttvVideoTime.setText(TimeUtil.formatShortTimeByMills(Long.valueOf(bean.getMedialength()) * 1000));
				} else {
					h.ttvVideoTime.setText("00:00");
				}
				// VideoClick takes the RankTopHolder as a GaiLanHolder; its side views are never
				// bound, and PlayerState null-checks them.
				h.rlVideoWrapper.setOnClickListener(new VideoClick(h, topItemPos));
				break;
			default:
				h.rlImgListOne.setVisibility(View.GONE);
				h.rlImgListTwo.setVisibility(View.GONE);
				h.rlH5.setVisibility(View.GONE);
				h.rlVoiceInclude.setVisibility(View.GONE);
				h.rlVideoWrapper.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * 重置【置顶item】的图片的宽高
	 */
	private void resetTopReportImgsWh(RankTopHolder h, ArrayList<ReportImgBean> _imglist) {
		// Layout by count: 1 image spans the full width, 2 or 3 share one row, 4 fill two rows of
		// two, and any other count hides the grid.
		if (_imglist == null || _imglist.size() == 0) {
			h.rlImgListOne.setVisibility(View.GONE);
			h.rlImgListTwo.setVisibility(View.GONE);
			return;
		}
		if (_imglist.size() <= 3) {
			h.rlImgListOne.setVisibility(View.VISIBLE);
			h.rlImgListTwo.setVisibility(View.GONE);
			if (_imglist.size() == 1) {
				// A height2width above 1 counts as portrait: 4:3 tall with FIT_XY, otherwise 16:9
				// with CENTER_CROP. With size_one 960 the cell is 1280 or 540 pixels high.
				boolean isPortrait = _imglist.get(0).getHeight2Width() > 1;
				h.ivArr[0].setVisibility(View.VISIBLE);
				h.ivArr[0].getLayoutParams().width = size_one;
				h.ivArr[0].getLayoutParams().height = (int) ((isPortrait ? 1.3333 : 0.5625) * size_one);
				h.ivArr[0].requestLayout();
				if (isPortrait) {
					h.ivArr[0].setScaleType(ImageView.ScaleType.FIT_XY);
				} else {
					h.ivArr[0].setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				h.ivArr[1].setVisibility(View.GONE);
				h.ivArr[2].setVisibility(View.GONE);
				h.ivArr[0].setOnClickListener(new ImageClick(_imglist, 0));
				FrescoImageLoader.setFrescoImage(h.ivArr[0], _imglist.get(0).getSrc(),
						isPortrait ? R.drawable.list_item_default_imageview_4_3 : R.drawable.bg_default_imageview_16_9);
			} else if (_imglist.size() == 2) {
				h.ivArr[0].setVisibility(View.VISIBLE);
				h.ivArr[1].setVisibility(View.VISIBLE);
				h.ivArr[2].setVisibility(View.GONE);
				// Each of two cells is size_two wide and three quarters as tall; only the left
				// cell carries the size_padding gap on its right.
				h.ivArr[0].getLayoutParams().width = size_two;
				h.ivArr[0].getLayoutParams().height = (int) (size_two * 0.75);
				((RelativeLayout.LayoutParams) (h.ivArr[0].getLayoutParams())).rightMargin = size_padding;
				h.ivArr[0].requestLayout();
				h.ivArr[1].getLayoutParams().width = size_two;
				h.ivArr[1].getLayoutParams().height = (int) (size_two * 0.75);
				((RelativeLayout.LayoutParams) (h.ivArr[1].getLayoutParams())).rightMargin = 0;
				h.ivArr[1].requestLayout();
				h.ivArr[0].setOnClickListener(new ImageClick(_imglist, 0));
				h.ivArr[1].setOnClickListener(new ImageClick(_imglist, 1));
				FrescoImageLoader.setFrescoImage(h.ivArr[0], _imglist.get(0).getSrc(),
						R.drawable.list_item_default_imageview_4_3_sx);
				FrescoImageLoader.setFrescoImage(h.ivArr[1], _imglist.get(1).getSrc(),
						R.drawable.list_item_default_imageview_4_3_sx);
			} else {// 3张
				h.ivArr[0].setVisibility(View.VISIBLE);
				h.ivArr[1].setVisibility(View.VISIBLE);
				h.ivArr[2].setVisibility(View.VISIBLE);
				// Three cells of size_three, the first two with the size_padding gap on their
				// right, the last with none, so the row adds up to size_one.
				h.ivArr[0].getLayoutParams().width = size_three;
				h.ivArr[0].getLayoutParams().height = (int) (size_three * 0.75);
				((RelativeLayout.LayoutParams) (h.ivArr[0].getLayoutParams())).rightMargin = size_padding;
				h.ivArr[0].requestLayout();
				h.ivArr[1].getLayoutParams().width = size_three;
				h.ivArr[1].getLayoutParams().height = (int) (size_three * 0.75);
				((RelativeLayout.LayoutParams) (h.ivArr[1].getLayoutParams())).rightMargin = size_padding;
				h.ivArr[1].requestLayout();
				h.ivArr[2].getLayoutParams().width = size_three;
				h.ivArr[2].getLayoutParams().height = (int) (size_three * 0.75);
				((RelativeLayout.LayoutParams) (h.ivArr[2].getLayoutParams())).rightMargin = 0;
				h.ivArr[2].requestLayout();
				h.ivArr[0].setOnClickListener(new ImageClick(_imglist, 0));
				h.ivArr[1].setOnClickListener(new ImageClick(_imglist, 1));
				h.ivArr[2].setOnClickListener(new ImageClick(_imglist, 2));
				FrescoImageLoader.setFrescoImage(h.ivArr[0], _imglist.get(0).getSrc(),
						R.drawable.list_item_default_imageview_4_3_sx);
				FrescoImageLoader.setFrescoImage(h.ivArr[1], _imglist.get(1).getSrc(),
						R.drawable.list_item_default_imageview_4_3_sx);
				FrescoImageLoader.setFrescoImage(h.ivArr[2], _imglist.get(2).getSrc(),
						R.drawable.list_item_default_imageview_4_3_sx);
			}
		} else if (_imglist.size() == 4) {// 4张分两排显示
			// Four images use cells 0 and 1 in the first row and cells 3 and 4 in the second, with
			// cell 2 hidden; the second-row cells also get size_padding above them.
			h.rlImgListOne.setVisibility(View.VISIBLE);
			h.rlImgListTwo.setVisibility(View.VISIBLE);
			h.ivArr[0].setVisibility(View.VISIBLE);
			h.ivArr[1].setVisibility(View.VISIBLE);
			h.ivArr[2].setVisibility(View.GONE);
			h.ivArr[3].setVisibility(View.VISIBLE);
			h.ivArr[4].setVisibility(View.VISIBLE);
			h.ivArr[0].getLayoutParams().width = size_two;
			h.ivArr[0].getLayoutParams().height = (int) (size_two * 0.75);
			((RelativeLayout.LayoutParams) (h.ivArr[0].getLayoutParams())).rightMargin = size_padding;
			h.ivArr[0].requestLayout();
			h.ivArr[1].getLayoutParams().width = size_two;
			h.ivArr[1].getLayoutParams().height = (int) (size_two * 0.75);
			((RelativeLayout.LayoutParams) (h.ivArr[1].getLayoutParams())).rightMargin = 0;
			h.ivArr[1].requestLayout();
			h.ivArr[3].getLayoutParams().width = size_two;
			h.ivArr[3].getLayoutParams().height = (int) (size_two * 0.75);
			((RelativeLayout.LayoutParams) (h.ivArr[3].getLayoutParams())).rightMargin = size_padding;
			((RelativeLayout.LayoutParams) (h.ivArr[3].getLayoutParams())).topMargin = size_padding;
			h.ivArr[3].requestLayout();

			h.ivArr[4].getLayoutParams().width = size_two;
			h.ivArr[4].getLayoutParams().height = (int) (size_two * 0.75);
			((RelativeLayout.LayoutParams) (h.ivArr[4].getLayoutParams())).rightMargin = 0;
			((RelativeLayout.LayoutParams) (h.ivArr[4].getLayoutParams())).topMargin = size_padding;
			h.ivArr[4].requestLayout();
			h.ivArr[0].setOnClickListener(new ImageClick(_imglist, 0));
			h.ivArr[1].setOnClickListener(new ImageClick(_imglist, 1));
			// ImageClick takes the image's index in the list, not the cell index, so cell 3 opens
			// image 2 and cell 4 opens image 3.
			h.ivArr[3].setOnClickListener(new ImageClick(_imglist, 2));
			h.ivArr[4].setOnClickListener(new ImageClick(_imglist, 3));
			FrescoImageLoader.setFrescoImage(h.ivArr[0], _imglist.get(0).getSrc(),
					R.drawable.list_item_default_imageview_4_3_sx);
			FrescoImageLoader.setFrescoImage(h.ivArr[1], _imglist.get(1).getSrc(),
					R.drawable.list_item_default_imageview_4_3_sx);
			FrescoImageLoader.setFrescoImage(h.ivArr[3], _imglist.get(2).getSrc(),
					R.drawable.list_item_default_imageview_4_3_sx);
			FrescoImageLoader.setFrescoImage(h.ivArr[4], _imglist.get(3).getSrc(),
					R.drawable.list_item_default_imageview_4_3_sx);
		} else {
			h.rlImgListOne.setVisibility(View.GONE);
			h.rlImgListTwo.setVisibility(View.GONE);
		}
	}

	/**
	 * 现场视频(正常的视频条目)
	 * 
	 * @param holder
	 * @param view
	 * @param position
	 */
	private void itemVideoItem(final GaiLanHolder holder, View view, final int position) {
		// Binds a normal video row: the first image is the 16:9 cover at size_one, and tapping the
		// wrapper starts playback through VideoClick.
		final LiveItemEntity entity = (LiveItemEntity) getItem(position);
		if (entity != null) {
			if (TextUtils.isEmpty(entity.getContent())) {
				holder.tvContent.setVisibility(View.GONE);
			} else {
				holder.tvContent.setText(entity.getContent());
				holder.tvContent.getLayoutParams().width = contentWidth;
				holder.tvContent.requestLayout();
				holder.tvContent.setVisibility(View.VISIBLE);
			}
			holder.ivArr[0].getLayoutParams().width = size_one;
			holder.ivArr[0].getLayoutParams().height = (int) (size_one * 0.5625);
			holder.ivArr[0].requestLayout();
			holder.tvTime.setText(entity.getReleasedate());
			holder.tvName.setText(entity.getNickname());
			holder.tvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NewsSkipUtils.skip2UserHomePage(mContext, entity.getUserid());
				}
			});

			// 6005直播特有背景
			if (entity.getLivetype() == 6005) {
				// Same livestate rules as for pinned rows, using tvLivingStauts as the flag.
				if ("1".equals(entity.getLivestate())) {// 预告
					holder.tvLivingStauts.setVisibility(View.GONE);
					holder.ttvVideoTime.setVisibility(View.VISIBLE);
				} else if ("2".equals(entity.getLivestate())) {// 直播中
					holder.tvLivingStauts.setVisibility(View.VISIBLE);
					holder.tvLivingStauts.setText("直播中");
					holder.tvLivingStauts.setBackgroundColor(mContext.getResources().getColor(
							R.color.gailan_xianchang_stauts_living));
					holder.ttvVideoTime.setVisibility(View.GONE);
				} else if ("3".equals(entity.getLivestate()) || "4".equals(entity.getLivestate())) {// 事件回放、精彩回放
					holder.tvLivingStauts.setVisibility(View.VISIBLE);
					holder.ttvVideoTime.setVisibility(View.VISIBLE);
					holder.tvLivingStauts.setText(isNegitiveReport ? "事件回放" : "精彩回放");
					holder.tvLivingStauts.setBackgroundColor(mContext.getResources().getColor(
							R.color.gailan_xianchang_stauts_replay));
				}
			} else {
				holder.tvLivingStauts.setVisibility(View.GONE);
				holder.ttvVideoTime.setVisibility(View.VISIBLE);
			}
			// The playing row hides the play icon and the duration; the other branch does not show
			// the duration again, leaving it as the livestate branch above set it.
			if (videoPlayPosition == position) {// 播放中
				holder.tvLiving.setVisibility(View.VISIBLE);
				holder.ivViedoIcon.setVisibility(View.GONE);
				holder.ttvVideoTime.setVisibility(View.GONE);

			} else {
				holder.tvLiving.setVisibility(View.GONE);
				holder.ivViedoIcon.setVisibility(View.VISIBLE);

			}
			if (entity.getImglist() != null && entity.getImglist().size() > 0) {
				// Without images the default 16:9 drawable is set directly, so a recycled cell
				// does not keep the previous row's picture.
				FrescoImageLoader.setFrescoImage(mContext, holder.ivArr[0], entity.getImglist().get(0).getSrc(), true,
						false);
			} else {
				holder.ivArr[0].setImageResource(R.drawable.bg_default_imageview_16_9);
			}
			if (TextUtils.isEmpty(entity.getNsaddress()) || entity.getNsaddress().equals("null")) {
				holder.tvAddress.setVisibility(View.GONE);
			} else {
				holder.tvAddress.setVisibility(View.VISIBLE);
				holder.tvAddress.setText(entity.getNsaddress());
			}
			holder.rlVideoWrapper.setOnClickListener(new VideoClick(holder, position));

			// The reply line colors the answerer's and the asker's names around the 5-character
			// separator 回复了 with its spaces. Example: answerer Ann and asker Bo give Ann 回复了 Bo,
			// colored over [0,3) and [8,10).
			if (entity.getAskitem() != null) {
				holder.vAskItem.setVisibility(View.VISIBLE);
				holder.tvUserName.setText(entity.getAskitem().getAskusername());
				holder.tvUserComment.setText(entity.getAskitem().getAnswercontent());
				SpannableString ss = new SpannableString(entity.getAskitem().getAnswerusername() + " 回复了 "
						+ entity.getAskitem().getAskusername());
				ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_title_color)), 0,
						entity.getAskitem().getAnswerusername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(
						new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_title_color)),
						entity.getAskitem().getAnswerusername().length() + 5, ss.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.tvReply.setText(ss);
				// The more button forwards the whole entity to sayMoreListener.
				holder.rlSayMore.setOnClickListener(new SayMoreClick(entity));
				holder.tvReplyComment.setText(entity.getAskitem().getAskcontent());
			} else {
				holder.vAskItem.setVisibility(View.GONE);
			}
			// Duration from medialength in seconds, or 00:00 when empty.
			if (!TextUtils.isEmpty(entity.getMedialength())) {
				holder.ttvVideoTime
						.setText(TimeUtil.formatShortTimeByMills(Long.valueOf(entity.getMedialength()) * 1000));
			} else {
				holder.ttvVideoTime.setText("00:00");
			}
		}
	}

	/**
	 * 现场图集
	 * 
	 * @param holder
	 * @param view
	 * @param position
	 */
	private void itemPictureItem(final GaiLanHolder holder, View view, int position) {
		// The grid follows the same counts and sizes as resetTopReportImgsWh, but three images
		// here use the _sxx placeholder; keep the two in step when changing sizes.
		final LiveItemEntity entity = (LiveItemEntity) getItem(position);
		if (entity != null) {
			if (TextUtils.isEmpty(entity.getContent())) {
				holder.tvContent.setVisibility(View.GONE);
			} else {
				holder.tvContent.setText(entity.getContent());
				holder.tvContent.getLayoutParams().width = contentWidth;
				holder.tvContent.requestLayout();
				holder.tvContent.setVisibility(View.VISIBLE);
			}
			holder.tvTime.setText(entity.getReleasedate());
			if (TextUtils.isEmpty(entity.getNsaddress()) || entity.getNsaddress().equals("null")) {
				holder.tvAddress.setVisibility(View.GONE);
			} else {
				holder.tvAddress.setVisibility(View.VISIBLE);
				holder.tvAddress.setText(entity.getNsaddress());
			}
			// askItem
			if (entity.getAskitem() != null) {
				// The ask block is built exactly as for video rows.
				holder.vAskItem.setVisibility(View.VISIBLE);
				holder.tvUserName.setText(entity.getAskitem().getAskusername());
				holder.tvUserComment.setText(entity.getAskitem().getAnswercontent());
				SpannableString ss = new SpannableString(entity.getAskitem().getAnswerusername() + " 回复了 "
						+ entity.getAskitem().getAskusername());
				ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_title_color)), 0,
						entity.getAskitem().getAnswerusername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(
						new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_title_color)),
						entity.getAskitem().getAnswerusername().length() + 5, ss.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.tvReply.setText(ss);
				holder.rlSayMore.setOnClickListener(new SayMoreClick(entity));
				holder.tvReplyComment.setText(entity.getAskitem().getAskcontent());
			} else {
				holder.vAskItem.setVisibility(View.GONE);
			}
			// name
			holder.tvName.setText(entity.getNickname());
			holder.tvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NewsSkipUtils.skip2UserHomePage(mContext, entity.getUserid());
				}
			});

			// More than four images hides both rows; exactly one image goes through the portrait
			// test on height2width.
			if (entity.getImglist() != null && entity.getImglist().size() > 0) {
				if (entity.getImglist().size() <= 3) {
					holder.rlImgListOne.setVisibility(View.VISIBLE);
					holder.rlImgListTwo.setVisibility(View.GONE);
					if (entity.getImglist().size() == 1) {
						boolean isPortrait = entity.getImglist().get(0).getHeight2Width() > 1;
						holder.ivArr[0].setVisibility(View.VISIBLE);
						holder.ivArr[0].getLayoutParams().width = size_one;
						holder.ivArr[0].getLayoutParams().height = (int) ((isPortrait ? 1.3333 : 0.5625) * size_one);
						holder.ivArr[0].requestLayout();
						if (isPortrait) {
							holder.ivArr[0].setScaleType(ImageView.ScaleType.FIT_XY);
						} else {
							holder.ivArr[0].setScaleType(ImageView.ScaleType.CENTER_CROP);
						}
						holder.ivArr[1].setVisibility(View.GONE);
						holder.ivArr[2].setVisibility(View.GONE);
						holder.ivArr[0].setOnClickListener(new ImageClick(entity.getImglist(), 0));
						FrescoImageLoader.setFrescoImage(holder.ivArr[0], entity.getImglist().get(0).getSrc(),
								isPortrait ? R.drawable.list_item_default_imageview_4_3
										: R.drawable.bg_default_imageview_16_9);
					} else if (entity.getImglist().size() == 2) {
						holder.ivArr[0].setVisibility(View.VISIBLE);
						holder.ivArr[1].setVisibility(View.VISIBLE);
						holder.ivArr[2].setVisibility(View.GONE);
						holder.ivArr[0].getLayoutParams().width = size_two;
						holder.ivArr[0].getLayoutParams().height = (int) (size_two * 0.75);
						((RelativeLayout.LayoutParams) (holder.ivArr[0].getLayoutParams())).rightMargin = size_padding;
						holder.ivArr[0].requestLayout();
						holder.ivArr[1].getLayoutParams().width = size_two;
						holder.ivArr[1].getLayoutParams().height = (int) (size_two * 0.75);
						((RelativeLayout.LayoutParams) (holder.ivArr[1].getLayoutParams())).rightMargin = 0;
						holder.ivArr[1].requestLayout();
						holder.ivArr[0].setOnClickListener(new ImageClick(entity.getImglist(), 0));
						holder.ivArr[1].setOnClickListener(new ImageClick(entity.getImglist(), 1));
						FrescoImageLoader.setFrescoImage(holder.ivArr[0], entity.getImglist().get(0).getSrc(),
								R.drawable.list_item_default_imageview_4_3_sx);
						FrescoImageLoader.setFrescoImage(holder.ivArr[1], entity.getImglist().get(1).getSrc(),
								R.drawable.list_item_default_imageview_4_3_sx);
					} else {// 3张
						holder.ivArr[0].setVisibility(View.VISIBLE);
						holder.ivArr[1].setVisibility(View.VISIBLE);
						holder.ivArr[2].setVisibility(View.VISIBLE);
						holder.ivArr[0].getLayoutParams().width = size_three;
						holder.ivArr[0].getLayoutParams().height = (int) (size_three * 0.75);
						((RelativeLayout.LayoutParams) (holder.ivArr[0].getLayoutParams())).rightMargin = size_padding;
						holder.ivArr[0].requestLayout();
						holder.ivArr[1].getLayoutParams().width = size_three;
						holder.ivArr[1].getLayoutParams().height = (int) (size_three * 0.75);
						((RelativeLayout.LayoutParams) (holder.ivArr[1].getLayoutParams())).rightMargin = size_padding;
						holder.ivArr[1].requestLayout();
						holder.ivArr[2].getLayoutParams().width = size_three;
						holder.ivArr[2].getLayoutParams().height = (int) (size_three * 0.75);
						((RelativeLayout.LayoutParams) (holder.ivArr[2].getLayoutParams())).rightMargin = 0;
						holder.ivArr[2].requestLayout();
						holder.ivArr[0].setOnClickListener(new ImageClick(entity.getImglist(), 0));
						holder.ivArr[1].setOnClickListener(new ImageClick(entity.getImglist(), 1));
						holder.ivArr[2].setOnClickListener(new ImageClick(entity.getImglist(), 2));
						FrescoImageLoader.setFrescoImage(holder.ivArr[0], entity.getImglist().get(0).getSrc(),
								R.drawable.list_item_default_imageview_4_3_sxx);
						FrescoImageLoader.setFrescoImage(holder.ivArr[1], entity.getImglist().get(1).getSrc(),
								R.drawable.list_item_default_imageview_4_3_sxx);
						FrescoImageLoader.setFrescoImage(holder.ivArr[2], entity.getImglist().get(2).getSrc(),
								R.drawable.list_item_default_imageview_4_3_sxx);
					}
				} else {
					if (entity.getImglist().size() == 4) {// 4张分两排显示
						holder.rlImgListOne.setVisibility(View.VISIBLE);
						holder.rlImgListTwo.setVisibility(View.VISIBLE);
						holder.ivArr[0].setVisibility(View.VISIBLE);
						holder.ivArr[1].setVisibility(View.VISIBLE);
						holder.ivArr[2].setVisibility(View.GONE);
						holder.ivArr[3].setVisibility(View.VISIBLE);
						holder.ivArr[4].setVisibility(View.VISIBLE);

						holder.ivArr[0].getLayoutParams().width = size_two;
						holder.ivArr[0].getLayoutParams().height = (int) (size_two * 0.75);
						((RelativeLayout.LayoutParams) (holder.ivArr[0].getLayoutParams())).rightMargin = size_padding;
						holder.ivArr[0].requestLayout();
						holder.ivArr[1].getLayoutParams().width = size_two;
						holder.ivArr[1].getLayoutParams().height = (int) (size_two * 0.75);
						((RelativeLayout.LayoutParams) (holder.ivArr[1].getLayoutParams())).rightMargin = 0;
						holder.ivArr[1].requestLayout();
						holder.ivArr[3].getLayoutParams().width = size_two;
						holder.ivArr[3].getLayoutParams().height = (int) (size_two * 0.75);
						((RelativeLayout.LayoutParams) (holder.ivArr[3].getLayoutParams())).rightMargin = size_padding;
						((RelativeLayout.LayoutParams) (holder.ivArr[3].getLayoutParams())).topMargin = size_padding;
						holder.ivArr[3].requestLayout();
						holder.ivArr[4].getLayoutParams().width = size_two;
						holder.ivArr[4].getLayoutParams().height = (int) (size_two * 0.75);
						((RelativeLayout.LayoutParams) (holder.ivArr[4].getLayoutParams())).rightMargin = 0;
						((RelativeLayout.LayoutParams) (holder.ivArr[4].getLayoutParams())).topMargin = size_padding;
						holder.ivArr[4].requestLayout();
						holder.ivArr[0].setOnClickListener(new ImageClick(entity.getImglist(), 0));
						holder.ivArr[1].setOnClickListener(new ImageClick(entity.getImglist(), 1));
						holder.ivArr[3].setOnClickListener(new ImageClick(entity.getImglist(), 2));
						holder.ivArr[4].setOnClickListener(new ImageClick(entity.getImglist(), 3));
						FrescoImageLoader.setFrescoImage(holder.ivArr[0], entity.getImglist().get(0).getSrc(),
								R.drawable.list_item_default_imageview_4_3_sx);
						FrescoImageLoader.setFrescoImage(holder.ivArr[1], entity.getImglist().get(1).getSrc(),
								R.drawable.list_item_default_imageview_4_3_sx);
						FrescoImageLoader.setFrescoImage(holder.ivArr[3], entity.getImglist().get(2).getSrc(),
								R.drawable.list_item_default_imageview_4_3_sx);
						FrescoImageLoader.setFrescoImage(holder.ivArr[4], entity.getImglist().get(3).getSrc(),
								R.drawable.list_item_default_imageview_4_3_sx);
					} else {
						holder.rlImgListOne.setVisibility(View.GONE);
						holder.rlImgListTwo.setVisibility(View.GONE);
					}
				}
			} else {
				holder.rlImgListOne.setVisibility(View.GONE);
				holder.rlImgListTwo.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 点评
	 * 
	 * @param holder
	 * @param view
	 * @param position
	 */
	private void itemCommentItem(final GaiLanHolder holder, View view, int position) {
		final LiveItemEntity entity = (LiveItemEntity) getItem(position);
		if (entity != null) {
			holder.tvName.setText(entity.getNickname());
			holder.tvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NewsSkipUtils.skip2UserHomePage(mContext, entity.getUserid());
				}
			});
			if (TextUtils.isEmpty(entity.getContent())) {
				holder.tvContent.setVisibility(View.GONE);
			} else {
				holder.tvContent.setText(entity.getContent());
				// Comment text is 20dp narrower than contentWidth; for example 960 px minus 60 px
				// at density 3 gives 900 px.
				holder.tvContent.getLayoutParams().width = contentWidth - DensityUtil.dip2px(mContext, 20);
				holder.tvContent.requestLayout();
				holder.tvContent.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 【H5外链接】
	 * 
	 * @param holder
	 * @param view
	 * @param position
	 */
	private void itemH5(final GaiLanHolder holder, View view, int position) {
		final LiveItemEntity entity = (LiveItemEntity) getItem(position);
		if (entity != null) {
			holder.tvTime.setText(entity.getReleasedate());
			holder.tvContent.setText(entity.getContent());
			holder.tvName.setText(entity.getNickname());
			holder.tvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NewsSkipUtils.skip2UserHomePage(mContext, entity.getUserid());
				}
			});
			String h5Url = "";
			if (entity.getImglist() != null && entity.getImglist().size() > 0) {
				h5Url = entity.getImglist().get(0).getSrc();
			}
			// Same thumbnail rule as pinned H5 rows, 20 lines without an image and 2 with one, but
			// the image is loaded through ImageLoaderUtil.
			if (TextUtils.isEmpty(h5Url)) {
				holder.ivH5Img.setVisibility(View.GONE);
				holder.tvContent.setMaxLines(20);
			} else {
				holder.ivH5Img.setVisibility(View.VISIBLE);
				ImageLoaderUtil.display(holder.ivH5Img, h5Url, R.drawable.list_item_default_imageview_4_3_sxxx);
				holder.tvContent.setMaxLines(2);
			}
		}
	}

	/**
	 * 现场（图文和语音）
	 * 
	 * @param holder
	 * @param view
	 * @param position
	 */
	private void itemTxtVoiceItem(GaiLanHolder holder, View view, final int position) {
		final LiveItemEntity entity = (LiveItemEntity) getItem(position);
		if (entity != null) {
			// Only livetype 6001 hides the voice block; any other type routed here, including the
			// fallback for unknown types, shows it with its duration.
			if (entity.getLivetype() == 6001) {
				holder.rlVoiceWrapper.setVisibility(View.GONE);
			} else {
				holder.rlVoiceWrapper.setVisibility(View.VISIBLE);
				String voiceTime = entity.getMedialength();
				if (TextUtils.isEmpty(voiceTime)) {
					voiceTime = "0";
				}
				try {
					holder.tvVoiceTime.setText(TimeUtil.formatMmSs(Long.valueOf(voiceTime)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (TextUtils.isEmpty(entity.getContent())) {
				holder.tvContent.setVisibility(View.GONE);
			} else {
				holder.tvContent.setText(entity.getContent());
				holder.tvContent.getLayoutParams().width = contentWidth;
				holder.tvContent.requestLayout();
				holder.tvContent.setVisibility(View.VISIBLE);
			}
			holder.tvTime.setText(entity.getReleasedate());
			holder.tvName.setText(entity.getNickname());
			holder.tvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NewsSkipUtils.skip2UserHomePage(mContext, entity.getUserid());
				}
			});
			// The wrapper is the tap target, while ivPlayVoice is the view animated during
			// playback.
			holder.rlVoiceWrapper.setOnClickListener(new VoiceClick(holder.ivPlayVoice, entity.getMediaurl(), position));
			if (TextUtils.isEmpty(entity.getNsaddress()) || entity.getNsaddress().equals("null")) {
				holder.tvAddress.setVisibility(View.GONE);
			} else {
				holder.tvAddress.setVisibility(View.VISIBLE);
				holder.tvAddress.setText(entity.getNsaddress());
			}
		}
	}

	/**
	 * 类作用描述 点击图集
	 * 
	 */
	private class ImageClick implements View.OnClickListener {
		private ArrayList<ReportImgBean> imgList;
		private int index = 0;

		public ImageClick(ArrayList<ReportImgBean> _imgList, int _index) {
			this.imgList = _imgList;
			this.index = _index;
		}

		@Override
		public void onClick(View v) {
			// Converts every image of the item to a Photo and opens the viewer at index, passing
			// them under the bundle keys list and index.
			ArrayList<Photo> photos = new ArrayList<Photo>();
			for (int i = 0; i < imgList.size(); i++) {
				Photo photo = new Photo();
				photo.setDescriptor("");
				photo.setSmallImageLink(imgList.get(i).getSrc());
				photo.setImgHgt2Wid(imgList.get(i).getHeight2Width());
				// A failing getWidth is caught and the Photo is still added, so one bad entry does
				// not shift the indices.
				try {
					photo.setWidth(imgList.get(i).getWidth());
				} catch (Exception e) {
					e.printStackTrace();
				}
				photos.add(photo);
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("list", photos);
			bundle.putInt("index", index);
			PhotoListActivity.launcher(mContext, PhotoListActivity.class, bundle);
		}
	}

	/**
	 * 录音播放
	 */
	private class VoiceClick implements View.OnClickListener {
		private View voice;
		private String url;
		private int position = 0;

		public VoiceClick(View _voiceView, String _url, int _position) {
			this.url = _url;
			this.voice = _voiceView;
			position = _position;
		}

		@Override
		public void onClick(View v) {
			// true selects the video branch, so any video is stopped or paused before a voice clip
			// starts.
			stopOrPauseVideoAndVoice(true);
			// The previous indicator returns to the still drawable and the new one gets
			// voice_play, which must be an AnimationDrawable for the cast further down.
			if (voiceView != null) {
				voiceView.setBackgroundResource(R.drawable.v_anim3);
			}
			voiceView = voice;
			voiceView.setBackgroundResource(R.drawable.voice_play);
			try {
				// A second tap on the row that is already playing stops it: the player is released
				// and the indicator goes back to still.
				if (voicePlayPosition == position) {
					voiceView.setBackgroundResource(R.drawable.v_anim3);
					voicePlayPosition = -1;
					if (null != mPlayer) {
						mPlayer.release();
						mPlayer = null;
						System.gc();
					}
					return;
				}
			} catch (Exception e) {
				return;
			}
			// From here a new clip starts; the position is claimed first so a tap during
			// preparation counts as a stop.
			voicePlayPosition = position;
			AnimationDrawable animationDrawable = (AnimationDrawable) voiceView.getBackground();
			animationDrawable.start();
			try {
				// Any player left from another row is stopped and released before a new one is
				// built.
				if (null != mPlayer) {
					mPlayer.stop();
					mPlayer.release();
					mPlayer = null;
					System.gc();
				}
				mPlayer = new MediaPlayer();
				mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mPlayer.setOnCompletionListener(new VoiceComplete(voiceView));
				// Returning true marks the error as handled; voiceLoadFailed resets state and
				// releases the player.
				mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						voiceLoadFailed();
						return true;
					}
				});
				mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
				// setDataSource and prepareAsync can throw the caught exceptions; each one ends in
				// voiceLoadFailed.
				mPlayer.setDataSource(url);
				// prepareAsync() returns at once; playback starts when the source at url is ready.
				mPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				voiceLoadFailed();
			} catch (SecurityException e) {
				e.printStackTrace();
				voiceLoadFailed();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				voiceLoadFailed();
			} catch (IOException e) {
				e.printStackTrace();
				voiceLoadFailed();
			}

		}
	}

	private void voiceLoadFailed() {
		// Clears the playing row, puts the indicator back to still, releases the shared player and
		// shows 语音加载失败; used by both the error listener and the setup catch blocks.
		voicePlayPosition = -1;
		if (voiceView != null) {
			voiceView.setBackgroundResource(R.drawable.v_anim3);
		}
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		ToastView.showShort("语音加载失败");
	}

	public class VoiceComplete implements MediaPlayer.OnCompletionListener {
		private View v;

		public VoiceComplete(View view) {
			this.v = view;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			// At the natural end the row is cleared, its indicator goes back to still and the
			// adapter's mPlayer is released and nulled.
			voicePlayPosition = -1;
			v.setBackgroundResource(R.drawable.v_anim3);
			mPlayer.release();
			mPlayer = null;
			System.gc();
		}
	}

	/**
	 * Views of the appointment/highlights header row: one of rlAppoint and rlColorfulNews is shown
	 * at a time.
	 */
	class AppointmentHolder {
		TagTextView tagTvApppint; // 预约/已开启
		RelativeLayout rlAppoint, rlColorfulNews;
		private ImageView btnSeeNews;
	}

	class SummaryHolder {
		public RelativeLayout rlSummary;
		public TextView tvSummary;
	}

	/**
	 * Shared holder for ordinary rows; each layout binds only the fields it has and leaves the
	 * rest null.
	 */
	class GaiLanHolder {
		public View vPoint;
		public TextView tvTime, tvName, tvContent, tvAddress, tvRightWhite, tvVoiceTime, tvMyReportTitle, tvUserName,
				tvUserComment, tvReply, tvReplyComment;
		public ImageView ivType, ivMark, ivViedoIcon;
		public FontTextView ttvVideoTime, tvAsk, tvReportState;
		public RelativeLayout rlVideoWrapper;
		public SimpleDraweeView[] ivArr = new SimpleDraweeView[6];
		public SimpleDraweeView ivH5Img;
		public View ivPlayVoice, rlVoiceWrapper, rlImgListOne, rlImgListTwo, vAskItem, rlSayMore, rlLeftWrapper,
				vLeftEempty;
		public TextView tvLiving, tvLivingStauts;
	}

	@Override
	public int getItemViewType(int position) {
		// Header rows are recognized by class alone: a LiveMainEntity is the appointment card and
		// a String is the summary.
		if (getItem(position) instanceof LiveMainEntity) {
			return TYPE_APPOINT_REVIEW_NEWS;
		} else if (getItem(position) instanceof String) {
			return TYPE_TOP_SUMMARY;
		}
		LiveItemEntity entityType = null;
		if (getItem(position) instanceof LiveItemEntity) {
			entityType = (LiveItemEntity) getItem(position);
			// A pinned item (isstick 1) becomes a top row only at position 0 in live mode, or at
			// positions 0 to 2 otherwise. Example: outside live mode a pinned item at position 3
			// falls through to its normal type.
			if ((entityType.getIsstick() == 1 && isLive && position == 0)
					|| (!isLive && entityType.getIsstick() == 1 && position <= 2)) {
				// 置顶的条目
				return TYPE_RANK_TOP;
			}
			// 正常的条目
			if (entityType.getLivetype() == 6002) {
				return TYPE_PICTURE;
			} else if (entityType.getLivetype() == 6006) {
				return TYPE_COMMENT;
			} else if (entityType.getLivetype() == 6005) {
				return TYPE_VIDEO;
			} else if (entityType.getLivetype() == 6003) {
				return TYPE_VIDEO;
			} else if (entityType.getLivetype() == 6001) {
				return TYPE_TXT_VOICE;
			} else if (entityType.getLivetype() == 6007) {
				return TYPE_H5;
			}
		}
		// Unknown livetypes and other objects fall back to the text/voice layout.
		return TYPE_TXT_VOICE;
	}

	public void isClickable(boolean b) {
		 this.clickable = b;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must stay one more than the highest type id, TYPE_RANK_TOP = 7.
		return 8;
	}

	/**
	 * 现场停止视频和音频的播放
	 */
	private void stopOrPauseVideoAndVoice(boolean isVideoPause) {
		// isVideoPause picks the medium: true stops or pauses video, false stops voice. In live
		// mode only the host's qihooPlay is paused, and only when mContext is
		// GaiLanActivity_Live_v400 and it is playing.
		if (isLive) {
			if (isVideoPause) {
				if (mContext instanceof GaiLanActivity_Live_v400) {
					VideoView videoView = ((GaiLanActivity_Live_v400) mContext).qihooPlay;
					if (videoView != null && videoView.isPlaying()) {
						videoView.pause();
					}
				}
			} else {// 停止直播语音
				stopVoice();
			}
		} else {
			if (isVideoPause) {// 停止文档视频
				// Inline video is stopped and detached; nulling videoView means later onPause and
				// onStop calls skip it.
				playPosition = -1;
				if (videoView != null) {
					videoView.stop();
					videoView.removedFromParent();
					videoView = null;
				}
			}
			if (!isVideoPause) {// 停止文档音频
				// mPlayer is only created after voiceView has been set, so voiceView is non-null
				// here.
				if (null != mPlayer) {
					voiceView.setBackgroundResource(R.drawable.v_anim3);
					try {
						mPlayer.stop();
						mPlayer.release();
						mPlayer = null;
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * 视频播放状态回调
	 */
	class PlayerState implements PlayerStateListener {
		@Override
		public void updateUi(int percent) {
		}

		@Override
		public void complete() {
			// Either end of playback frees the inline slot, so setPositionArr no longer tracks
			// that row.
			playPosition = -1;
		}

		@Override
		public void stop() {
			playPosition = -1;
		}

		@Override
		public void videoSizeAdapter(int videoWidth, int videoHeight) {

		}

		@Override
		public void fullScreenState() {
			// pHolder may be a RankTopHolder whose side views were never bound, hence the null
			// checks.
			if (pHolder != null && pHolder.rlLeftWrapper != null) {
				pHolder.rlLeftWrapper.setVisibility(View.GONE);
			}
			if (pHolder != null && pHolder.vLeftEempty != null) {
				pHolder.vLeftEempty.setVisibility(View.GONE);
			}
			if (pHolder != null && pHolder.tvRightWhite != null) {
				pHolder.tvRightWhite.setVisibility(View.GONE);
			}

			// Scrolls so the video's top lands just under the status bar, plus the height
			// MySubmitActivity's fullScreen returns. Example: video top at y = 800 with a 60 px
			// status bar scrolls by 740.
			int[] localXy = new int[2];
			videoView.getLocationOnScreen(localXy);
			LogXhs.i(TAG, "图文现场-播放视屏-view在屏幕中的位置:x,y=" + localXy[0] + ";" + localXy[1]);
			if (scroll != null) {
				int headHeight = ScreenSizeHelper.getStatusHeight(mContext);
				if (mContext instanceof GaiLanActivity_ImgTxt_v400) {
					((GaiLanActivity_ImgTxt_v400) mContext).fullScreen();
				} else if (mContext instanceof MySubmitActivity) {
					headHeight += ((MySubmitActivity) mContext).fullScreen();
				}
				scroll.scroll(0, localXy[1] - headHeight, true);
			}

		}

		@Override
		public void unFullScreenState(boolean isComplete) {
			// Restores the wrapper to the list width, shows the side views again, scrolls back and
			// leaves the activity's full screen.
			rlMain.getLayoutParams().width = size_one;
			rlMain.requestLayout();
			if (pHolder != null && pHolder.rlLeftWrapper != null) {
				pHolder.rlLeftWrapper.setVisibility(View.VISIBLE);
			}
			if (pHolder != null && pHolder.vLeftEempty != null) {
				pHolder.vLeftEempty.setVisibility(View.VISIBLE);
			}
			if (pHolder != null && pHolder.tvRightWhite != null) {
				pHolder.tvRightWhite.setVisibility(View.VISIBLE);
			}
			if (scroll != null) {
				scroll.scroll(0, 0, false);
			}
			if (mContext instanceof GaiLanActivity_ImgTxt_v400) {
				((GaiLanActivity_ImgTxt_v400) mContext).unFullScreen();
			}
		}

	}

	/**
	 * 暂停视频和音频的播放
	 */
	@Override
	public void onPause() {
		// Pauses without releasing, so playback can resume later; the voice player is paused only
		// when an indicator exists, and any error is ignored.
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (null != mPlayer && null != voiceView) {
				mPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 停止音频
	 */
	private void stopVoice() {
		// Any error is swallowed, so this can be called when nothing is playing.
		try {
			voicePlayPosition = -1;
			voiceView.setBackgroundResource(R.drawable.v_anim3);
			if (null != mPlayer && null != voiceView) {
				mPlayer.stop();
				mPlayer.release();
				mPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 类作用描述 结束播放
	 */
	public void onStop() {
		try {
			// Clears both playing positions, detaches the inline video and stops voice, ignoring
			// any error.
			voicePlayPosition = -1;
			playPosition = -1;
			if (videoView != null) {
				videoView.stop();
				videoView.removedFromParent();
			}
			stopVoice();
		} catch (Exception e) {
		}
	}

	public class NameOnclick implements View.OnClickListener {
		private int newsid, newstype;
		private LiveItemEntity itemEntity;

		public NameOnclick(int _newsId, int _newstype, LiveItemEntity _itemEntity) {
			this.newsid = _newsId;
			this.newstype = _newstype;
			itemEntity = _itemEntity;
		}

		@Override
		public void onClick(View v) {
			// Opens the report as news type 1009 only when livestate is non-empty and verifystate
			// is 4; otherwise the tap does nothing.
			NewsEntity bean = new NewsEntity();
			bean.setId(newsid + "");
			bean.setNewstype("1009");
			if (!TextUtils.isEmpty(itemEntity.getLivestate())) {
				if (itemEntity.getVerifystate().equals("4")) {
					NewsSkipUtils.skipNews((Activity) mContext, bean);
				}
			}
		}
	}

	/**
	 * Implemented by the host in live mode; VideoClick passes the stream or media URL, isPause
	 * true, the row index and the subheading (or an empty string) as title.
	 */
	public interface VideoPlayListener {
		/**
		 * 播放视频
		 */
		public void playLive(String url, boolean isPause, int position, String title);
	}

	/**
	 * 播放视频
	 */
	class VideoClick implements View.OnClickListener {
		private GaiLanHolder holder;
		private int index = 1;

		public VideoClick(GaiLanHolder _holder, int position) {
			this.holder = _holder;
			this.index = position;
		}

		@Override
		public void onClick(View v) {
			// Debounce: a tap clears enableVideo and schedules handler message 0 in 1500 ms, and
			// taps before then are ignored. Example: taps at 0 and 1000 ms start one video; a tap
			// at 1600 ms is accepted.
			if (enableVideo) {
				enableVideo = false;
				handler.sendEmptyMessageDelayed(0, 1500);
				final LiveItemEntity entity = (LiveItemEntity) getItem(index);
				// Marks the row as playing (live mode only), then stops any voice clip before
				// video starts.
				setPositionPlayer(index, true);
				stopOrPauseVideoAndVoice(false);
				if (isLive && videoListener != null) {
					// Only a 6005 item with livestate 2 plays its livestream; everything else
					// plays its mediaurl.
					if (entity.getLivetype() == 6005 && entity.getLivestate().equals("2")) {// 直播时
						videoListener.playLive(entity.getLivestream(), true, index, entity.getSubheading() == null ? "" : entity.getSubheading());
					} else {
						videoListener.playLive(entity.getMediaurl(), true, index, entity.getSubheading() == null ? "" : entity.getSubheading());
					}
				} else {
					// Inline path: the previous player is stopped and detached before this row's
					// wrapper becomes rlMain.
					pHolder = holder;
					if (oldVideoView != null) {
						oldVideoView.stop();
						oldVideoView.removedFromParent();
						oldVideoView = null;
						System.gc();
						rlMain = null;
					}
					rlMain = holder.rlVideoWrapper;
					// Fetches the item's latest state from live/getreportinfo in the background
					// before anything plays.
					final BaseAction action = new BaseAction(mContext) {
						@Override
						protected void doInbackground() {
							ReportVideoStateRequestParamter reportVideoStateRequestParamter = new ReportVideoStateRequestParamter(
									"live/getreportinfo", entity.getId());
							ResultModel<LiveItemEntity> resultModel = new LiveReportResponse()
									.getVideoReportState(reportVideoStateRequestParamter);
							update(resultModel);
						}
					};
					action.setTaskListener(new BaseAction.TaskListener() {
						@Override
						public void onPreExecute() {
						}

						@Override
						public void onPostExecute() {
							ResultModel<LiveItemEntity> resultModel = (ResultModel<LiveItemEntity>) action.getData();
							// On success a network warning dialog asks first; 确定 claims
							// playPosition and posts message 1 with the fetched entity, while a
							// failed fetch leaves nothing playing.
							if (resultModel != null && resultModel.isSuccState()) {
								final LiveItemEntity itemBean = resultModel.getData();

								final VideoPlayNetWarmDialog vpDialog = new VideoPlayNetWarmDialog(mContext);
								vpDialog.setActionBtnClickListener(new VideoPlayNetWarmDialog.OnActionBtnClickListener() {
									@Override
									public void onSure() {
										Message msg = handler.obtainMessage();
										msg.what = 1;
										msg.obj = itemBean;
										playPosition = VideoClick.this.index;
										handler.sendMessage(msg);
									}

									@Override
									public void onCancel() {
										LogXhs.i("show3gPlayVideoDig","user 不播放了");
									}
								});
								vpDialog.show();
							} else {
								playPosition = -1;
							}
						}
					});
					action.execute(true);
				}
			}
		}
	}

	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * created the adapter; message 0 re-enables video taps and message 1 starts inline playback.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				enableVideo = true;
			} else if (1 == msg.what) {
				LiveItemEntity itemEntity = (LiveItemEntity) msg.obj;
				// The player is sized size_one by videoHeight at the wrapper's top-left corner,
				// for example 960 by 540.
				RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(size_one, videoHeight);
				VideoPlayEntity entity = new VideoPlayEntity();
				entity.setHeight(videoHeight);
				entity.setWidth(size_one);
				entity.setMarginTop(0);
				entity.setMarginLeft(0);
				// The URL comes from the fetched entity, not the list item: livestream for 6005 in
				// state 2, mediaurl otherwise.
				if (itemEntity.getLivetype() == 6005) {// 直播
					if (itemEntity.getLivestate().equals("2")) {// 直播
						entity.setVideoUrl(itemEntity.getLivestream());
					} else {// 录播3和精彩回放4
						entity.setVideoUrl(itemEntity.getMediaurl());
					}
				} else {// 普通视频
					entity.setVideoUrl(itemEntity.getMediaurl());
				}
				videoView = new VideoView(mContext, entity);
				videoView.initVideoPlayer(rlMain, pp);
				videoView.setPlayerStateListener(new PlayerState());
				videoView.start();
				// Kept so the next VideoClick stops and detaches this player first.
				oldVideoView = videoView;
			}
		}
	};

	public void setVideoListener(VideoPlayListener listener) {
		videoListener = listener;
	}

	/**
	 * 记录列表中正在播放的条目
	 */
	public void setPositionPlayer(int positionPlayer, boolean isListItemPlay) {
		// Only live mode records the row and rebinds; outside live mode the call does nothing and
		// inline playback is tracked by playPosition.
		if (isListItemPlay) {
			if (isLive) {// 现场播放特有
				videoPlayPosition = positionPlayer;
				notifyDataSetChanged();
			}
		}
	}

	public void setSayMoreListener(GaiLanOpratePopWindwo.GaiLanOpratePopClick listener) {
		sayMoreListener = listener;
	}

	public GaiLanListAskJornerlist getGaiLanListAskJornerlist() {
		return gaiLanListAskJornerlist;
	}

	public void setGaiLanListAskJornerlist(GaiLanListAskJornerlist gaiLanListAskJornerlist) {
		this.gaiLanListAskJornerlist = gaiLanListAskJornerlist;
	}

	class SayMoreClick implements View.OnClickListener {
		private LiveItemEntity entity;

		public SayMoreClick(LiveItemEntity _entity) {
			super();
			this.entity = _entity;
		}

		@Override
		public void onClick(View v) {
			if (sayMoreListener != null) {
				sayMoreListener.ask(entity);
			}
		}
	}

	/**
	 * Adds the pinned row's media blocks. It redeclares rlImgListOne, rlImgListTwo and
	 * ivPlayVoice, hiding the GaiLanHolder fields of the same names, so code holding it as
	 * GaiLanHolder sees those fields as null.
	 */
	class RankTopHolder extends GaiLanHolder {
		private RelativeLayout rlImgListOne, rlImgListTwo, rlH5, rlVoiceInclude;
		public View ivPlayVoice;
		private SimpleDraweeView sdvVideoBg;
		private TextView tvLiveFlag, tvPlayingState;
		private ImageView ivTopVodPlayIco;
		public TextView tvH5header;
	}

	private void setAsk_reportState(final LiveItemEntity itemEntity,
			FontTextView tvask, FontTextView tvstate) {

		// Summary mode shows the ask icon and hides the state label; otherwise the state label is
		// shown and the icon hidden.
		if (isLiveSummary) {
			if (tvstate != null)
				tvstate.setVisibility(View.GONE);
			if (tvask != null) {
				tvask.setVisibility(View.VISIBLE);
				tvask.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The ask needs LoginHelper.login to succeed; asking yourself is refused
						// when the author id and the logged-in id are both non-null and equal.
						if (LoginHelper.login(mContext, true)) {
							if (itemEntity.getUserid() != null
									&& MainApplication.application.getUserId_2() != null
									&& itemEntity.getUserid().equals(MainApplication.application.getUserId_2()))
								ToastView.showShort("您不能对自己提问哦");
							else {
								if (gaiLanListAskJornerlist != null)
									gaiLanListAskJornerlist.ask(itemEntity.getId(),
											itemEntity.getUserid(),
											itemEntity.getNickname());
							}
						} else {
							ToastView.showShort("请先登录");
						}
					}
				});
			}
		} else {
			if (tvask != null)
				tvask.setVisibility(View.GONE);
			if (tvstate != null) {
				tvstate.setVisibility(View.VISIBLE);
				// verifystate 4 shows 已发布 on the pass background, 2 shows 审核中 and 0 shows 未通过 on
				// the wait background; other values set no new text or background.
				if (itemEntity != null && itemEntity.getVerifystate() != null) {
					String verifyState = itemEntity.getVerifystate();
					Log.d("DevUser", "verifyState = " + verifyState);
					if (verifyState.equals("4")) {// 已发布
						tvstate.setText("已发布");
						tvstate.setBackgroundResource(resIdStatePass);
					} else if (verifyState.equals("2")) { // 审核中
						tvstate.setText("审核中");
						tvstate.setBackgroundResource(resIdStateWait);
					} else if (verifyState.equals("0")) {
						tvstate.setText("未通过");
						tvstate.setBackgroundResource(resIdStateWait);
					}
				}
			}
		}
	}
}
