/*
 * Hosts a live-event screen with a collapsible header area (scrollViewTop) above a two-page pager
 * that holds a live report list and a comment list. After the activity is created, a report-list
 * request fills the header: it sizes the horizontal video strip, sets the release time, shows the
 * add button for journalists, and sets the comment count. It then builds the collapse and expand
 * animations and registers a touch listener with the host activity. Vertical drags go through a
 * GestureDetector: an upward drag collapses the header, and a downward drag expands it once the
 * current page's list is at its top. Tapping a strip item calls playLive, which replaces the
 * single player shared through the host activity.
 */
package net.dravator.mainclient.fragment.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.ReportListAction;
import net.dravator.mainclient.action.User.NewsCommentAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.live.GaiLanActivity_v2;
import net.dravator.mainclient.activity.live.ReportCreateActivity;
import net.dravator.mainclient.adapter.live.ReportListAdapter;
import net.dravator.mainclient.adapter.sysconfig.NavPagerFragmentAdapter;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.live.CommentListRequestParamter;
import net.dravator.mainclient.entity.live.LiveFirstVideoBean;
import net.dravator.mainclient.entity.live.LiveListEntity;
import net.dravator.mainclient.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.util.business.UserUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.view.LiveMeunHelper;
import net.dravator.mainclient.widget.HorizontalRecycleView;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UICommentInputView;
import net.dravator.mainclient.widget.video.BarrageBean;
import net.dravator.mainclient.widget.video.IBarrageInputClickListener;
import net.dravator.mainclient.widget.video.PlayerStateListener;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;
import net.dravator.mainlib.view.UITabViewPager;

/**
 * 直播v3.1.0的报告fragment
 * 
 */
public class GaiLanReportFragment4Live_v310 extends Fragment implements ReportListAdapter.VideoPlayListener {

	private final static String TAG = "Live_v310";

	/**
	 * Created and registered only after the report data arrives, so it stays null until then and
	 * onDestroyView skips unregistering.
	 */
	private GaiLanActivity_v2.LiveV310FragmentTouchListener fragmentTouchListener;

	private ScrollView scrollViewTop;

	private UITabViewPager reportChildViewPager = null;

	protected NavPagerFragmentAdapter pagerFragmentAdapter;

	private List<Fragment> fragments = new ArrayList<Fragment>();

	private GestureDetector mGestureDetector;

	private ReportRootAnimation videoListScaleBig;

	private ReportRootAnimation videoListScaleSmall;

	/**
	 * Pixel threshold, set in onCreate to 10dp. Both the collapse and the expand checks compare
	 * the per-event vertical scroll distance against it.
	 */
	private int HEADER_MISS_LIMIT_LINE = 0; // 滑动屏幕单位

	/**
	 * True while a gesture has collapsed the header. It blocks a second collapse and is required
	 * before an expand can start.
	 */
	private boolean liveMenuBeLocked = false;

	public LiveMeunHelper liveMeunHelper = null;

	private HorizontalRecycleView hrvLiveVideoBlock;

	private ReportListAction getVideoBlockAction;

	private NewsCommentAction commentAction = null;

	private LiveFirstVideoBean liveFirstVideoBean = null;

	/**
	 * Key into the activity's static barrage cache and the document id for the comment page.
	 */
	private String subLiveId = "0";

	private boolean isNegitiveReport = false;

	/**
	 * True only when the server's comment status is a non-empty string equal to 1, for example "1"
	 * gives true, while "0" or "" give false.
	 */
	private boolean allowComment = true;

	private LinearLayout llAddXc;

	TextView tvXcTime;

	private LiveMainEntity mainEntity;

	/**
	 * 动画执行时长
	 */
	private static final int ROOT_ANI_MILL = 500;

	/**
	 * Set to false by ReportRootAnimation when an animation starts and back to true when it ends.
	 * While false, the touch listener consumes every event without passing it to the detector.
	 */
	private boolean canTouchAble = true;

	/**
	 * Height the header animates from and back to. It is computed from the strip size in the
	 * report callback and stays 0 if no usable data arrived.
	 */
	private int videoListRowHeight = 0;

	/**
	 * The arguments are stored in a Bundle so they survive recreation; onCreate reads subLiveId
	 * and isNegitiveReport back.
	 */
	public static GaiLanReportFragment4Live_v310 newInstance(boolean isVideoLive, String _subLiveId, boolean _isNegitiveReport) {
		GaiLanReportFragment4Live_v310 fragment = new GaiLanReportFragment4Live_v310();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isVideoLive", isVideoLive);
		bundle.putString("subLiveId", _subLiveId);
		bundle.putBoolean("isNegitiveReport", _isNegitiveReport);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// When the key is absent, the default here is the empty string, not the field's
			// initial "0".
			subLiveId = bundle.getString("subLiveId", "");
			isNegitiveReport = bundle.getBoolean("isNegitiveReport", false);
		}
		// Converts 10dp to pixels, for example about 30px on a 3x density screen.
		HEADER_MISS_LIMIT_LINE = DensityUtil.dip2px(getActivity(), 10.0f);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live_v310, null);
		scrollViewTop = (ScrollView) view.findViewById(R.id.scrollViewTop);

		reportChildViewPager = (UITabViewPager) view.findViewById(R.id.reportChildViewPager);
		hrvLiveVideoBlock = (HorizontalRecycleView) view.findViewById(R.id.hrvLiveVideoBlock);
		tvXcTime = (TextView) view.findViewById(R.id.tvXcTime);
		llAddXc = (LinearLayout) view.findViewById(R.id.llAddXc);
		// 初始化菜单
		liveMeunHelper = new LiveMeunHelper(getActivity(), view, reportChildViewPager);
		pagerFragmentAdapter = new NavPagerFragmentAdapter(getChildFragmentManager());
		// onCreateView can run again for the same fragment instance while the list persists.
		// Clearing it stops the two pages from being added twice.
		if (fragments.size() > 0) {
			LogXhs.i(TAG, "fragments size not 0,I will clear it");
			fragments.clear();
		}
		// Order matters: page 0 is the report list and page 1 is chat. Page positions go to
		// liveMeunHelper, and the gesture listener looks up fragments.get(currentItem).
		fragments.add(initLiveFragment()); // 初始化直播报告的fragment
		fragments.add(initChatFragment()); // 初始化即时聊天的fragment

		pagerFragmentAdapter.setFragments(fragments);
		reportChildViewPager.setAdapter(pagerFragmentAdapter);
		reportChildViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				if (liveMeunHelper != null) {
					// Keeps the menu selection in step with swiped pages.
					liveMeunHelper.updateFragmetnItemById(position);
				}
				LogXhs.i(TAG, "新的选中位置position=" + position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogXhs.i(TAG, "onActivityCreated 执行啦啦");
		// The action must exist before execute is called. Its callback later builds the animations
		// and the touch listener.
		initBlockAction();
		getVideoBlockAction.execute(false);
		initCommentAction();
	}

	@Override
	public void playLive(String url, boolean isListItemVideoPlay, final int videoPalyPosition, String videoTitle) {
		LogXhs.i("GaiLanFragmentV310", "url=" + url);
		// 先停止掉其他播放器
		VideoView oldPlayer = ((GaiLanActivity_v2) getActivity()).qihooPlay;
		if (oldPlayer != null) {
			if (oldPlayer.isPlaying()) {
				oldPlayer.stop();
			}
			oldPlayer.removedFromParent();
		}

		RelativeLayout rlVideoWrapper = ((GaiLanActivity_v2) getActivity()).rlVideoWrapper;
		int width = MainApplication.application.getScreenWidth();
		// Full screen width at 16:9, for example 1080 wide gives (int)607.5 = 607 high.
		int height = (int) (width * 0.5625); // 16:9
		VideoPlayEntity playEntity = new VideoPlayEntity();
		playEntity.setHeight(height);
		playEntity.setWidth(width);
		playEntity.setMarginTop(0);
		playEntity.setMarginLeft(0);
		playEntity.setVideoUrl(url);
		VideoView qihooPlay = new VideoView(getActivity(), playEntity);
		// The barrage toggle is shown only when liveFirstVideoBean exists and allows barrages.
		qihooPlay.setShowBarrageTaggle(liveFirstVideoBean != null && liveFirstVideoBean.isAllowBarrage() ? true : false);
		qihooPlay.setShowTitleToggle(true);
		qihooPlay.setVideoTitle(((GaiLanActivity_v2) getActivity()).liveTopic == null ? "" : ((GaiLanActivity_v2) getActivity()).liveTopic);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		qihooPlay.initVideoPlayer(rlVideoWrapper, params);
		qihooPlay.start();
		qihooPlay.setPlayerStateListener(new PlayerStateListener() {

			@Override
			public void updateUi(int current) {

			}

			@Override
			public void stop() {
			}

			@Override
			public void fullScreenState() {
			}

			@Override
			public void unFullScreenState(boolean isComplete) {
			}

			@Override
			public void videoSizeAdapter(int videoWidth, int videoHeight) {
			}

			@Override
			public void complete() {
				// On completion, clears the strip's highlighted item (-1) and the activity's
				// reference, so the next playLive does not try to stop a finished player.
				hrvLiveVideoBlock.setPositionPlayer(-1);
				((GaiLanActivity_v2) getActivity()).qihooPlay = null;
			}
		});
		// 把弹幕加入
		if (GaiLanActivity_v2.barrageMap.get(subLiveId) != null) {
			// Barrages are cached per subLiveId in a static map on the activity. With more than
			// five cached, only the first five are added now and a delayed message 3001 is posted
			// to the activity's handler after 10 seconds. Otherwise the whole list is added.
			if (GaiLanActivity_v2.barrageMap.get(subLiveId).size() > 5) {
				ArrayList<BarrageBean> barrageList = new ArrayList<BarrageBean>(5);
				ArrayList<BarrageBean> cacheBarranges = GaiLanActivity_v2.barrageMap.get(subLiveId);
				// For example, eight cached barrages means indices 0 to 4 are added here.
				for (int i = 0; i < 5; i++) {
					barrageList.add(cacheBarranges.get(i));
				}
				qihooPlay.addBarrages(barrageList);
				((GaiLanActivity_v2) getActivity()).mHandler.sendEmptyMessageDelayed(3001, 10 * 1000);
				LogXhs.i(TAG, "二次发弹幕任务已经开启");
			} else {
				qihooPlay.addBarrages(GaiLanActivity_v2.barrageMap.get(subLiveId));
			}
		}
		// 设置下弹幕监听器
		qihooPlay.setBarrageInputClickListener(new IBarrageInputClickListener() {
			// Read once, when the listener is created. A later change to the activity's field is
			// not seen here.
			UICommentInputView uiCommentView = ((GaiLanActivity_v2) getActivity()).uiCommentView;

			@Override
			public void showInputView() {
				if (uiCommentView != null) {
					// The input box opens at 48dp, and resetInputViewHeight later sets it to
					// 150dp.
					uiCommentView.setInputEditTextHeight(DensityUtil.dip2px(getActivity(), 48));
					uiCommentView.show();
				}
			}

			@Override
			public void resetInputViewHeight() {
				if (uiCommentView != null) {
					uiCommentView.setInputEditTextHeight(DensityUtil.dip2px(getActivity(), 150));
				}
			}
		});
		((GaiLanActivity_v2) getActivity()).qihooPlay = qihooPlay;
		hrvLiveVideoBlock.setPositionPlayer(videoPalyPosition);
	}

	private void initCommentAction() {
		// Created once. Its callback reads the action's result after each comment submission.
		if (commentAction == null) {
			commentAction = new NewsCommentAction(getActivity());
			commentAction.setTaskListener(new BaseAction.TaskListener() {

				@Override
				public void onPreExecute() {
				}

				@Override
				public void onPostExecute() {
					Object object = commentAction.getData();
					if (object != null) {
						@SuppressWarnings("unchecked")
						BaseElementEntity<ReportCommentEntity> statusModel = (BaseElementEntity<ReportCommentEntity>) object;
						// On success, the menu helper is called with (true, 1), whereas the
						// initial load passes (false, count).
						if (statusModel.isSuccState()) {
							liveMeunHelper.updateCommentCount(true, 1);
							ToastView.showShort("弹幕发送成功");
						} else {
							ToastView.showShort(statusModel.getMessage());
						}
					} else {
						// A null result counts as a failed submission.
						ToastView.showShort("弹幕提交失败");
					}
				}
			});
		}
	}

	@Override
	public void onDestroyView() {
		// Unregisters so the activity stops sending touches to a fragment whose view is gone.
		super.onDestroyView();
		// 取消注册事件监听
		if (fragmentTouchListener != null) {
			((GaiLanActivity_v2) getActivity()).unregisterFragmentTouchListener(fragmentTouchListener);
		}
	}

	private Fragment initLiveFragment() {
		GaiLanReportFragment gaiLanReportFragment = GaiLanReportFragment.newInstance(true, subLiveId, isNegitiveReport,null);
		return gaiLanReportFragment;
	}

	private Fragment initChatFragment() {
		// Comment page request for this sub-live id against the "live/comment" path, using doctype
		// 2.
		CommentListRequestParamter requestParamter = new CommentListRequestParamter("live/comment");
		requestParamter.setDocid(subLiveId);
		requestParamter.setDoctype(2);
		CommentFragment commentFragment = CommentFragment.newInstance(requestParamter, 1, "0");
		return commentFragment;
	}

	/**
	 * 现场视频块区域
	 * 
	 */
	private void initBlockAction() {

		// Built lazily, so a repeated onActivityCreated reuses the same action and listener.
		if (getVideoBlockAction == null) {
			getVideoBlockAction = new ReportListAction(getActivity());
			getVideoBlockAction.setTaskListener(new BaseAction.TaskListener() {
				@Override
				public void onPreExecute() {
				}

				@Override
				public void onPostExecute() {
					Object object = getVideoBlockAction.getData();
					// The instanceof check also rejects null, so any other result type skips the
					// whole setup, including the touch listener.
					if (object != null && object instanceof LiveListEntity) {
						LiveListEntity listEntity = (LiveListEntity) object;
						if (listEntity != null && listEntity.getData_main() != null) {
							mainEntity = listEntity.getData_main();
							allowComment = !TextUtils.isEmpty(mainEntity.getCommentstatus())
									&& Integer.valueOf(mainEntity.getCommentstatus()) == 1 ? true : false;
							mainEntity.getCommentcount();
							// 加载小视频列表
							// The strip is shown only for two or more reports. A single report or none
							// hides it but still reserves a 42dp row.
							if (listEntity.getData_livereport() != null && listEntity.getData_livereport().size() > 1) {
								// Sizes the strip from the screen width. For example, width 1080
								// at 3x density (4dp = 12px) gives (2160 + 12) / 5 = 434, minus 12
								// = 422. The height is then (int)(422 * 0.5625) = 237, plus 144
								// (48dp) = 381.
								int childWidth = (MainApplication.application.getScreenWidth() * 2 + DensityUtil.dip2px(MainApplication.application, 4)) / 5
										- DensityUtil.dip2px(MainApplication.application, 4);
								hrvLiveVideoBlock.getLayoutParams().height = (int) (childWidth * 0.5625) + DensityUtil.dip2px(MainApplication.application, 48);
								hrvLiveVideoBlock.requestLayout();
								hrvLiveVideoBlock.setData(listEntity.getData_livereport());
								hrvLiveVideoBlock.setVisibility(View.VISIBLE);
								hrvLiveVideoBlock.setVideoPlayListener(GaiLanReportFragment4Live_v310.this);
								// Continuing the example, 381 plus 126 (42dp) gives a header
								// height of 507.
								videoListRowHeight = hrvLiveVideoBlock.getLayoutParams().height + DensityUtil.dip2px(MainApplication.application, 42);
							} else {
								hrvLiveVideoBlock.setVisibility(View.GONE);
								videoListRowHeight = DensityUtil.dip2px(MainApplication.application, 42);
							}
							updateTimeAddLive(mainEntity);
							// 加载评论人次
							int count = 0;
							// A non-numeric or null count throws NumberFormatException, so the
							// count stays 0.
							try {
								count = Integer.valueOf(mainEntity.getCommentcount());
							} catch (NumberFormatException e) {
							}
							liveMeunHelper.updateCommentCount(false, count);
						} else {
							// Without main data, videoListRowHeight keeps its earlier value, which
							// is 0 on the first load, so the animations built next move between 0
							// and that value.
							hrvLiveVideoBlock.setVisibility(View.GONE);
						}
						initAnimAndRegScrollListener();
					}
				}
			});
		}

	}

	/**
	 * 动画效果
	 */
	private void initAnimAndRegScrollListener() {
		// "Big" grows the header from 0 to videoListRowHeight, and "small" shrinks it from that
		// height to 0. Both are rebuilt on every report response.
		videoListScaleBig = new ReportRootAnimation(videoListRowHeight, false, scrollViewTop);
		LogXhs.i(TAG, "scrollView height:" + scrollViewTop.getLayoutParams().height);
		videoListScaleBig.setDuration(ROOT_ANI_MILL);
		videoListScaleBig.setInterpolator(new AccelerateDecelerateInterpolator());
		videoListScaleSmall = new ReportRootAnimation(videoListRowHeight, true, scrollViewTop);
		videoListScaleSmall.setDuration(ROOT_ANI_MILL);
		videoListScaleSmall.setInterpolator(new AccelerateDecelerateInterpolator());
		mGestureDetector = new GestureDetector(getActivity(), new LiveFragmentGerstureListener());
		fragmentTouchListener = new GaiLanActivity_v2.LiveV310FragmentTouchListener() {
			@Override
			public boolean onTouch(MotionEvent motionEvent) {
				if (canTouchAble) {
					return mGestureDetector.onTouchEvent(motionEvent);
				} else {
					return true;
				}
			}
		};
		// The response arrives asynchronously, so the listener is registered only if the fragment
		// still has an activity and a view.
		if (getActivity() != null && getView() != null) {
			((GaiLanActivity_v2) getActivity()).registerFragmentTouchListener(fragmentTouchListener);
		}
	}

	/**
	 * Sets the target's height directly on each frame. The target's layout params must be
	 * LinearLayout.LayoutParams, or the cast fails.
	 */
	class ReportRootAnimation extends Animation {
		private int initHeight;
		private boolean scaleSmall = true;
		private View targetView;

		public ReportRootAnimation(int _initHeight, boolean _scaleSmall, View _targetView) {
			this.initHeight = _initHeight;
			this.scaleSmall = _scaleSmall;
			this.targetView = _targetView;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// Touch is blocked from the first frame (0) until the last frame (1).
			if (interpolatedTime == 0) {
				canTouchAble = false;
			}
			if (interpolatedTime == 1) {
				canTouchAble = true;
			}
			if (scaleSmall) {
				((LinearLayout.LayoutParams) targetView.getLayoutParams()).height = initHeight - (int) (initHeight * interpolatedTime);
			} else {
				((LinearLayout.LayoutParams) targetView.getLayoutParams()).height = (int) (initHeight * interpolatedTime);
			}
			targetView.requestLayout();
			super.applyTransformation(interpolatedTime, t);
		}

	}

	class LiveFragmentGerstureListener extends GestureDetector.SimpleOnGestureListener {
		int scrollOldHeight = 0;

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning false only marks the down event as not handled. The detector still tracks
			// the gesture and calls onScroll.
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			boolean isAction = false;
			// Drags that are mostly horizontal are ignored, so the pager keeps its swipes.
			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				// 左右滑动暂时不做处理
			} else {
				LogXhs.i(TAG, "distanceY=" + distanceY);
				// A positive distanceY means the finger moved up. Collapse needs a step of at
				// least the threshold, a header that is not already at height 0, and no existing
				// lock.
				if (distanceY >= HEADER_MISS_LIMIT_LINE && scrollViewTop.getLayoutParams().height != 0 && !liveMenuBeLocked) {
					// 执行了收回视频播放动画
					liveMenuBeLocked = true;
					isAction = true;
					// The scroll view is moved to its bottom before it starts shrinking.
					scrollViewTop.fullScroll(View.FOCUS_DOWN);
					scrollViewTop.startAnimation(videoListScaleSmall);
				}
				// Expand needs a downward step of at least the threshold, the lock, and a header
				// already at height 0 (collapse finished).
				if (distanceY <= -HEADER_MISS_LIMIT_LINE && liveMenuBeLocked && scrollViewTop.getLayoutParams().height == 0) {
					boolean isFragmentListScroll2Top = false;
					// The current pager index picks the page, so this depends on the order in
					// which fragments were added.
					Fragment f = fragments.get(reportChildViewPager.getCurrentItem());
					if (f instanceof GaiLanReportFragment) {
						isFragmentListScroll2Top = ((GaiLanReportFragment) f).isScroll2Top();
					} else if (f instanceof CommentFragment) {
						isFragmentListScroll2Top = ((CommentFragment) f).isScroll2Top();
					}
					LogXhs.i(TAG, "isFragmentListScroll2Top=" + isFragmentListScroll2Top);
					// 确定视频界面已经拉下，且ListView视图滑动到顶部的时候，执行恢复动画
					if (isFragmentListScroll2Top) {
						LogXhs.i(TAG, "scrollViewTop 重绘后的高度" + scrollViewTop.getLayoutParams().height);
						scrollViewTop.fullScroll(View.FOCUS_UP);
						liveMenuBeLocked = false;
						isAction = true;
						scrollViewTop.startAnimation(videoListScaleBig);
					}
				}
			}
			// True only when an animation was started. The value is returned from the touch
			// listener to the activity.
			return isAction;
		}
	}

	/**
	 * 更新现场开始时间
	 * 
	 * @param _mainEntity
	 */
	private void updateTimeAddLive(final LiveMainEntity _mainEntity) {
		// A null entity leaves the time text and the add button as they are.
		if (_mainEntity != null) {
			if (!TextUtils.isEmpty(_mainEntity.getReleasedate())) {
				tvXcTime.setText(_mainEntity.getReleasedate());
			} else {
				tvXcTime.setText("");
			}
			UserModel model = MainApplication.getInstance().getUserModel();
			// Only journalist users see the add button. Its click opens ReportCreateActivity with
			// the main entity's id and topic.
			if (UserUtil.isJournalist(model)) {
				llAddXc.setVisibility(View.VISIBLE);
				llAddXc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle extras = new Bundle();
						extras.putString("id", "" + _mainEntity.getId());
						extras.putString("liveTitle", _mainEntity.getTopic());
						// getActivity is null once the fragment is detached, so a late click does
						// nothing.
						if (getActivity() != null) {
							BaseActivity.launcher(getActivity(), ReportCreateActivity.class, extras);
						}
					}
				});
			} else {
				llAddXc.setVisibility(View.GONE);
			}
		}
	}

	public String getSubLiveId() {
		return subLiveId;
	}

	public LiveFirstVideoBean getLiveFirstVideoBean() {
		return liveFirstVideoBean;
	}

	/**
	 * Returns the live list itself, so callers see it cleared and refilled when the view is
	 * recreated.
	 */
	public List<Fragment> getFragments() {
		return fragments;
	}

	public LiveMainEntity getMainEntity() {
		return mainEntity;
	}

}
