/*
 * Shows a paged list of AI radio audio items for one content id under a collapsing header, and
 * hands playback to MusicPlayerController. The launch bundle supplies the content id, a related id
 * and a description. initData, refresh and the order toggle ask the presenter for a page, and
 * handleAudioList either replaces or appends the adapter data. Playing binds the music service
 * through a rebinding token, and when the service is not ready the play call is posted 500 ms
 * later. happenResetPageData records that the list was reloaded since the last play; it is passed
 * negated to the player or detail screen and then cleared.
 */
package net.dravator.mainclient.mvp.ui.voice.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;
import com.dravator.luck.picture.lib.tools.ClickUtils;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.mvp.contract.voice.AiAudioContract;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.presenter.voice.AiAudioPresenter;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewManager;
import net.dravator.mainclient.mvp.tools.music.entity.Constants;
import net.dravator.mainclient.mvp.tools.music.entity.MetaChangedEvent;
import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.entity.PlaylistEvent;
import net.dravator.mainclient.mvp.tools.music.entity.StatusChangedEvent;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.screenadapter.ScreenAdapter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.book.help.BookImageHelper;
import net.dravator.mainclient.mvp.ui.voice.adapter.AiAudioPlayAdapter;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.di.component.voice.AiAudioComponentImpl;
import net.dravator.mainclient.di.module.voice.AiAudioModule;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This route string must match the one launchSelf navigates to, or launches through that helper
 * will not reach this screen.
 */
@Route(path = "/voice/AiAudioActivity")
public class AiAudioActivity extends HBaseRecyclerViewActivity<AiAudioPresenter>
		implements AiAudioContract.View, OnItemClickListener, View.OnClickListener, ServiceConnection {

	/**
	 * Keys written by launchSelf and read back in initBundle; both sides must use the same
	 * constants.
	 */
	public static final String BUNDLE_KEY_CONTENT_ID = "BUNDLE_KEY_CONTENT_ID";
	public static final String BUNDLE_KEY_REL_ID = "BUNDLE_KEY_REL_ID";
	public static final String BUNDLE_KEY_DESC = "BUNDLE_KEY_DESC";

	/**
	 * Sent to the presenter as the list id, marked in the adapter as the special id, and folded
	 * into the play queue id.
	 */
	private long mContentId;
	private AiAudioPlayAdapter mVoicePlayAdapter;
	LinearLayout llVoicePlayAll;
	ImageView ivVoiceListOrder, ivVoiceResourceDownload;
	public static final boolean DEFAULT_ASC = true;
	/**
	 * Drives the order icon, the order requested from the presenter and the asc or desc suffix of
	 * the play queue id, so all three stay in step.
	 */
	private boolean asc = DEFAULT_ASC;
	/**
	 * Set true on the first load and whenever a response changes the adapter data; cleared after a
	 * play tap or a detail launch. Its negation goes to the player as a flag.
	 */
	private boolean happenResetPageData;
	@BindView(R.id.iv_bar_back)
	ImageView ivPageBack;
	@BindView(R.id.title_bar_small)
	Toolbar mToolbar;
	@BindView(R.id.iv_bar_share)
	ImageView ivBarShare;
	@BindView(R.id.header_mask)
	View header_mask;
	@BindView(R.id.iv_ai_audio_icon)
	ImageView iv_ai_audio_icon;
	@BindView(R.id.tv_desc)
	TextView tv_desc;
	@BindView(R.id.tv_tips)
	TextView tv_tips;
	@BindView(R.id.appBarLayout)
	AppBarLayout mAppBarLayout;
	@BindView(R.id.rl_title_container)
	RelativeLayout rlTitleContainer;
	@BindView(R.id.view_title_shade_black)
	View viewTitleShadeBlack;
	@BindView(R.id.iv_title_blur_bg)
	ImageView ivTitleBlurBg;
	@BindView(R.id.iv_top_blur_bg)
	ImageView ivTopBlurBg;
	@BindView(R.id.rl_top_container)
	RelativeLayout rlTopContainer;
	@BindView(R.id.ll_head_text_container)
	View ll_head_text_container;

	private ShareBoardDialog shareBoardDialog;

	/**
	 * Statistics are reported in onResume and onPause only when this is positive; a missing key
	 * reads as 0.
	 */
	private long relId;

	/**
	 * The last track announced by MetaChangedEvent; updatePlayStatus ignores status events until
	 * this is set.
	 */
	private Music currentPlayMusic;

	/**
	 * Service binding token; bindMusicService replaces it and onDestroy releases it.
	 */
	private MusicPlayerController.ServiceBinding mToken;

	private String aiAudioDesc;

	private Music mCurrentMusic;

	boolean useDefaultCover = true;

	/**
	 * A null context is ignored silently. A null or empty desc is allowed because initBundle
	 * substitutes a default text.
	 */
	public static void launchSelf(Context context, long contentId, long relId, String desc) {
		if (context == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putLong(BUNDLE_KEY_CONTENT_ID, contentId);
		bundle.putLong(BUNDLE_KEY_REL_ID, relId);
		bundle.putString(BUNDLE_KEY_DESC, desc);
		RouteNavigator.navigateTo(context, "/voice/AiAudioActivity", bundle);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_ai_audio_list;
	}

	@Override
	protected boolean initBundle(Bundle bundle) {
		if (bundle == null) {
			return false;
		}
		mContentId = bundle.getLong(BUNDLE_KEY_CONTENT_ID);
		relId = bundle.getLong(BUNDLE_KEY_REL_ID);
		aiAudioDesc = bundle.getString(BUNDLE_KEY_DESC);
		// Fallback description used when the caller passed none.
		if (TextUtils.isEmpty(aiAudioDesc)) {
			aiAudioDesc = "AI电台，为您推荐精选实时资讯";
		}
		if (mContentId <= 0) {
			String idStr = bundle.getString("id");
			if (!TextUtils.isEmpty(idStr)) {
				try {
					mContentId = Long.valueOf(idStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return super.initBundle(bundle);
	}

	@Override
	@RequiresApi(api = 21)
	protected void initWidget(Bundle savedInstanceState) {
		super.initWidget(savedInstanceState);
		StatusBarUtils.setTransparentStatusBar(this);
		StatusBarUtils.setStatusBarPadding(this, mToolbar);
		initAppBarLayout();
		initRecyclerView();
		addHeadView();
		bindMusicService();
		ivVoiceListOrder.setImageResource(asc ? R.mipmap.inverted_order : R.mipmap.book_detail_invert_order);
		// Load more is switched off, so the list normally grows only through refresh; onLoadMore
		// is still wired to the presenter.
		mRefreshLayout.setEnableLoadMore(false);
		mVoicePlayAdapter.setCurrentSpecialId(mContentId);
		mVoicePlayAdapter.addChildClickViewIds(R.id.iv_play);
		// Only taps on the row's play icon are handled here; taps on the rest of the row go to
		// onItemClick.
		mVoicePlayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			if (R.id.iv_play == view.getId()) {
				if (!ClickUtils.isFastDoubleClick()) {//防止重复点击
					ArrayList<AudioItem> list = (ArrayList<AudioItem>) mVoicePlayAdapter.getData();
					if (list != null && !list.isEmpty()) {
						AudioItem audioItem = list.get(position);
						long currentPlayId = mVoicePlayAdapter.getCurrentPlayId();
						// Stops playback only when the tapped item is the current one and the
						// player's list equals this adapter's data element by element; any other
						// tap starts playback from the tapped position.
						if (currentPlayId == audioItem.getId()//是同一个
								&& MusicPlayerController.getMusicList().equals(mVoicePlayAdapter.getData())//是同一个列表
						) {
							MusicPlayerController.stop();
							mVoicePlayAdapter.refreshCurrentListPlayStatus(currentPlayId);
						} else {
							// With no service, or after playback completed, the service is rebound
							// first, and the play call is posted 500 ms later on the toolbar to
							// give the binding time.
							if (MusicPlayerController.service == null || MusicPlayerController.isCompleted()) {//没有在播放音频或者播放结束了,要绑定服务
								bindMusicService();
								// Read now, as the flag is cleared below before the delayed play runs.
								final boolean notReset = !happenResetPageData;
								mToolbar.postDelayed(new Runnable() {
									@Override
									public void run() {
										MusicPlayerController.playAudioListWithInfo(list,
												getPlayQueueId(),
												position,
												false,
												notReset,
												false,
												true,
												asc);
									}
								}, 500);
							} else {
								MusicPlayerController.playAudioListWithInfo(list,
										getPlayQueueId(),
										position, // 起始播放位置
										false,
										!happenResetPageData,
										false,
										true,
										asc);
							}
						}
					}
					// Cleared after any tap that passes the double-click guard, so later plays
					// from the same data pass true for the not-reset flag.
					happenResetPageData = false;
				}
			}
		});
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Marks the first load as a reset before the presenter is asked for data.
		happenResetPageData = true;
		mPresenter.getAiAudioList(mContentId, mPage, asc);
	}

	@Override
	protected BaseQuickAdapter getRecyclerAdapter() {
		// Keeps the adapter in mVoicePlayAdapter while returning it; the rest of the class reads
		// it only through that field.
		return mVoicePlayAdapter = new AiAudioPlayAdapter();
	}

	@Override
	protected RecyclerView.ItemDecoration getDividerItemDecoration() {
		return new HorizontalDividerItemDecoration
				.Builder(this)
				.drawable(R.color.divider_color)
				.sizeResId(R.dimen.size_0_5)
				.showLastDivider()
				.build();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the service binding after the base teardown so the token is not kept past
		// destruction.
		unBindMusicService();
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		super.onLoadMore(refreshLayout);
		// Reuses the base class's mPage and the current order; the response arrives in
		// handleAudioList.
		mPresenter.getAiAudioList(mContentId, mPage, asc);
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		super.onRefresh(refreshLayout);
		mPresenter.getAiAudioList(mContentId, mPage, asc);
	}

	@Override
	public void showNoData(String message) {
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Opens the detail screen with the whole list, the tapped position, this screen's queue
		// id, the negated reset flag and the order, then clears the flag as a play tap does.
		if (mVoicePlayAdapter == null) {
			return;
		}
		AudioPlayDetailActivity.launchSelfByAudio(
				this,
				(ArrayList) mVoicePlayAdapter.getData(),
				position,
				getPlayQueueId(),
				!happenResetPageData,
				asc);
		happenResetPageData = false;
	}


	@Override
	public void handleAudioList(List<AudioItem> audioItems, int totleCount) {
		// The header is redrawn on every response. The base flag isRefresh picks between replacing
		// and appending. An empty refresh clears the list and shows the empty state, and an empty
		// append only shows a toast. The reset flag is set whenever the adapter data changes.
		setHeaderVeiw(audioItems);
		mEmptyLoad.showSuccess();
		setDataCount(totleCount);
		if (isRefresh) {
			if (audioItems != null && !audioItems.isEmpty()) {
				happenResetPageData = true;
				mVoicePlayAdapter.replaceData(audioItems);
			} else {
				happenResetPageData = true;
				mVoicePlayAdapter.replaceData(new ArrayList<>());
				mEmptyLoad.showDataEmpty();
			}
		} else {
			if (audioItems != null && !audioItems.isEmpty()) {
				happenResetPageData = true;
				mVoicePlayAdapter.addData(audioItems);
			} else {
				HToast.show(getString(R.string.no_more_data));
			}
		}
	}

	@Override
	public void handleAudioDetail(AudioDetailData audioDetailData) {

	}

	@Override
	public void handleAttentionResult(boolean isAdd, boolean success, String message) {

	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		AiAudioComponentImpl.builder()
				.setAppComponent(appComponent)
				.setAiAudioModule(new AiAudioModule(this))
				.build()
				.inject(this);
	}

	@Override
	public void showMessage(@NonNull String message) {

	}

	@Override
	public void launchActivity(@NonNull Intent intent) {
		LogUtils2.checkNotNull(intent);
		ToastUtils2.startActivity(intent);
	}

	@Override
	public void killMyself() {
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Paired with onResume: "view" is reported on resume and "elapse" on pause, both keyed by
		// the related id.
		if (relId > 0) {
			StatisticTracker.getInstance().reportTopic("elapse", (relId == 0 ? mContentId : relId) + "");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the share SDK first, then to the share dialog if one was created.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if (shareBoardDialog != null) {
			shareBoardDialog.onRegisterActivityResult(requestCode, resultCode, data);
		}
	}

	@SuppressLint("SetTextI18n")
	private void setDataCount(int totleCount) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (relId > 0) {
			StatisticTracker.getInstance().reportTopic("view", (relId == 0 ? mContentId : relId) + "");
		}
	}

	/**
	 * Fades the header as the app bar collapses. With scrollRange 300 and offset -60, currentRatio
	 * is 0.2, the black shade gets 0.08 (capped at 0.2 from ratio 0.5 on), the title blur gets
	 * 0.2, and the head text gets 1 - 60/100 = 0.4, reaching zero at a third of the range.
	 */
	private void initAppBarLayout() {
		//appBarLayout滚动时的事件处理
		mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			//      上一次透明度初始为0
			float lastRatio;
			//     上一次头部伸缩范围总高度初始为0
			int scrollRange = 0;

			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
//         获取头部可滚动的总高度
				int totalScrollRange = appBarLayout.getTotalScrollRange();
//         当appbar头部伸缩范围总高度改变时，iv最大透明度也改变，进行更新
				if (scrollRange != totalScrollRange) {
					scrollRange = totalScrollRange;
				}


//         i小于0，表示被隐藏的高度，大于或等于0，代表完整显示
				float ratio = Math.abs(i) * 1.0f;

				float currentRatio = ratio / scrollRange;


				float max = 0.2f;
				float viewTitleShadeBlackAlpha = currentRatio * 0.4f;
				viewTitleShadeBlackAlpha = viewTitleShadeBlackAlpha >= max ? max : viewTitleShadeBlackAlpha;

				viewTitleShadeBlack.setAlpha(viewTitleShadeBlackAlpha);
				ivTitleBlurBg.setAlpha(currentRatio);

				float headBgMin = 1.0f - Math.abs(i) / (scrollRange / 3.0f);
				ll_head_text_container.setAlpha(headBgMin);

				lastRatio = currentRatio;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Play all and the order toggle sit behind the fast double-click guard; download passes
		// the current list; back closes through RouteNavigator.
		switch (v.getId()) {
			case R.id.ll_voice_play_all:
				if (!ClickUtils.isFastDoubleClick()) {//防止重复点击
					playAll();
				}
				break;
			case R.id.iv_voice_list_order:
				if (!ClickUtils.isFastDoubleClick()) {//防止重复点击
					resetOrder();
				}
				break;
			case R.id.iv_voice_download:

				AudioDownloadActivity.launchSelf(this, (ArrayList) mVoicePlayAdapter.getData());
				break;
			case R.id.iv_bar_back:
				RouteNavigator.closeActivity(this);
				break;
			case R.id.iv_bar_share:

				if (ClickUtils.isFastDoubleClick()) {
					break;
				}

				break;
		}
	}

	/**
	 * If the player is already playing an AudioItem, its row is highlighted at once, before any
	 * list data has loaded. Header views are found on the activity and routed to onClick.
	 */
	private void addHeadView() {
		if (MusicPlayerController.isPlaying() && MusicPlayerController.getCurrentMusic() instanceof AudioItem) {
			long rid = ((AudioItem) MusicPlayerController.getCurrentMusic()).getId();
			mVoicePlayAdapter.refreshCurrentListPlayStatus(rid);
		}

		llVoicePlayAll = findViewById(R.id.ll_voice_play_all);
		ivVoiceListOrder = findViewById(R.id.iv_voice_list_order);
		ivVoiceResourceDownload = findViewById(R.id.iv_voice_download);

		llVoicePlayAll.setOnClickListener(this);
		ivVoiceListOrder.setOnClickListener(this);
		ivVoiceResourceDownload.setOnClickListener(this);

		ivPageBack.setOnClickListener(this);
		ivBarShare.setOnClickListener(this);
	}

	/**
	 * Always rebinds and posts the play call 500 ms later, starting at position 0 with false for
	 * the not-reset flag. Unlike a row tap, it leaves happenResetPageData untouched.
	 */
	private void playAll() {
		if (mVoicePlayAdapter == null) {
			return;
		}
		final List<AudioItem> list = mVoicePlayAdapter.getData();
		bindMusicService();
		mRecyclerView.postDelayed(new Runnable() {
			@Override
			public void run() {
				MusicPlayerController.playAudioListWithInfo(list,
						getPlayQueueId(),
						0,
						false,
						false,
						false,
						true,
						asc);
			}
		}, 500);
	}

	/**
	 * Flips the order, updates the icon with the same mapping initWidget uses, and reloads with
	 * the current page, so the queue id changes along with the list.
	 */
	private void resetOrder() {
		// 排序切换
		asc = !asc;
		ivVoiceListOrder.setImageResource(asc ? R.mipmap.inverted_order : R.mipmap.book_detail_invert_order);
		mPresenter.getAiAudioList(mContentId, mPage, asc);
	}

	/**
	 * Sets the time-based greeting and the header icon, then loads the blurred cover. The callback
	 * checks that the activity is still alive before touching views, since the blur can finish
	 * after the activity is gone.
	 */
	private void setHeaderVeiw(List<AudioItem> tempList) {
		useDefaultCover = TextUtils.isEmpty("");
		tv_tips.setText(getGreeting());
		if (useDefaultCover) {
			header_mask.setVisibility(View.GONE);
			GlideHelper.with(this).load(R.mipmap.ic_ai_audio_static).into(iv_ai_audio_icon);
		} else {
			header_mask.setVisibility(View.VISIBLE);
			GlideHelper.with(this).load(R.mipmap.ic_ai_audio).into(iv_ai_audio_icon);
		}

		String coverUrl = getDefaultHeadCover();
		coverUrl = TextUtils.isEmpty("") ? coverUrl : "";
		String finalCoverUrl = coverUrl;
		BookImageHelper.loadBlurredCover(this, coverUrl, new BookImageHelper.BlurCallback() {
			@Override
			public void onBlurReady(boolean isLandscapeCover, Drawable cover, Drawable blurredCover) {
				if (ActivityUtils.isActivityAlive(AiAudioActivity.this)) {
					RequestOptions requestOptions = isLandscapeCover ?
							new RequestOptions().centerCrop() :
							new RequestOptions().fitCenter();

					GlideHelper.with(ivTopBlurBg.getContext())
							.load(finalCoverUrl)
							.apply(requestOptions)
							.placeholder(R.mipmap.bg_ai_audio_head)
							.into(ivTopBlurBg);

					// The blurred drawable sits behind the cover image, filling any space that
					// fitCenter leaves around a cover that is not landscape.
					ivTopBlurBg.setBackground(blurredCover);//用于填充背景

					GlideHelper.with(ivTitleBlurBg.getContext())
							.load(blurredCover)
							.centerCrop()
							.into(ivTitleBlurBg);
				}
			}
		});
	}

	/**
	 * Buckets the hour of Calendar.getInstance(), which uses the device's default time zone: 4 to
	 * 10, 11 to 13 and 14 to 17 each get their own greeting, and every other hour, for example 2,
	 * falls through to the last branch.
	 */
	public static String getGreeting() {
		Calendar calendar = Calendar.getInstance();
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		if (currentHour >= 4 && currentHour < 11) {
			return "早上好！";
		} else if (currentHour >= 11 && currentHour < 14) {
			return "中午好！";
		} else if (currentHour >= 14 && currentHour < 18) {
			return "下午好！";
		} else {
			return "晚上好！";
		}
	}

	public String getDefaultHeadCover() {
		// The current time in milliseconds is appended as a query value, so each call yields a
		// different URL.
		return "https://img.media-cdn.example/APP/default/img/zone_audio_head.gif?t=" + (new Date().getTime());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMetaChangedEvent(MetaChangedEvent event) {
		// Stores the new track so that later status events can use it, and highlights the matching
		// row by the track's album id.
		if (event != null && event.getMusic() != null) {
			Music playTemp = event.getMusic();
			currentPlayMusic = playTemp;
			// 更新当前音频id
			if (mVoicePlayAdapter != null && currentPlayMusic != null) {
				mVoicePlayAdapter.refreshCurrentListPlayStatus(currentPlayMusic.getMusicAlbumId());
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updatePlayStatus(StatusChangedEvent event) {
		if (event == null) {
			return;
		}

		if (mVoicePlayAdapter == null)
			return;

		if (currentPlayMusic == null)
			return;

		// After completion, -1 is passed instead of a track id; otherwise the stored track's album
		// id is highlighted again.
		if (MusicPlayerController.isCompleted()) {
			mVoicePlayAdapter.refreshCurrentListPlayStatus(-1);
		} else {
			mVoicePlayAdapter.refreshCurrentListPlayStatus(currentPlayMusic.getMusicAlbumId());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPlayListChangedEvent(PlaylistEvent event) {
		if (event != null) {
			// On any playlist change the adapter is replaced with the player's own playlist, so
			// additions and removals in the player show here.
			List playlist = MusicPlayerController.getPlayList();
			//新增、移除时同步列表状态
			if (playlist != null) {
				mVoicePlayAdapter.setList(playlist);
			}
		}
	}

	private void bindMusicService() {
		// Each call replaces the stored token with a new binding and then releases the old one.
		mToken = MusicPlayerController.rebindToService(this, this, mToken);
	}

	private void unBindMusicService() {
		// Nulling the token makes a second call a no-op.
		if (mToken != null) {
			MusicPlayerController.unbindFromService(mToken);
			mToken = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismisses the share dialog when the screen stops so that it does not remain open in the
		// background.
		if (shareBoardDialog != null) {
			shareBoardDialog.dismiss();
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Called when the service binding connects.
		initServiceData();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {

	}

	private void initServiceData() {
	}

	private String getPlayQueueId() {
		// Adds an asc or desc suffix to the generated id, so the two orders of the same content
		// count as separate play queues.
		return Constants.generatePlayQueueId(true, AiAudioActivity.class.getSimpleName(), mContentId) + "_" + (asc ? "asc" : "desc");
	}

	private void initRecyclerView() {
		// Remembers the last vertical delta. When the list starts settling after a fling whose
		// last delta was over 30 px, the floating view is hidden; nothing here shows it again.
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastDy = dy;
			}

			int lastDy;
			private final int flingThreshold = 30;

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch (newState) {
					// recyclerview 滚动停止状态
					case RecyclerView.SCROLL_STATE_IDLE:
						break;
					// recyclerview 正在被拖拽
					case RecyclerView.SCROLL_STATE_DRAGGING:
						break;
					// recyclerview 自动滚动
					case RecyclerView.SCROLL_STATE_SETTLING:
						if (lastDy > flingThreshold) {

							FloatingViewManager.getInstance().hide();
						}

						break;
				}
			}
		});
	}

	@Override
	public Resources getResources() {
		// Every resource lookup made by this activity passes through ScreenAdapter.adapt.
		return ScreenAdapter.adapt(super.getResources(), 667);
	}
}
