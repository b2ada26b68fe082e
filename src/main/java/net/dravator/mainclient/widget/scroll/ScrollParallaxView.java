/*
 * Shows a location news page: a resizable top image over a column grid, a carousel header, and a
 * news list that NewsLocationAction fills. dispatchTouchEvent follows the finger to grow or shrink
 * the top image and a refresh strip, and turns list scrolling on only when the top is collapsed.
 * On release, ResetAnimation snaps the top to open or closed, or starts a reload. The action's
 * onPostExecute callback fills the carousel, grid and de-duplicated news rows. After a refresh,
 * the Handler queues a delayed collapse and then a stop-loading step.
 */
package net.dravator.mainclient.widget.scroll;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Local.NewsLocationAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.news.DingYueListActivity;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.adapter.news.NewsItemBaseAdapter;
import net.dravator.mainclient.adapter.news.NewsLiveBaseAdapter;
import net.dravator.mainclient.comm.IListViewScoll;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.news.NewsMainEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.NewsUtils;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.BitmapUtils;
import net.dravator.mainclient.widget.FocusHeadPageLayout;
import net.dravator.mainclient.widget.grid.GridViewInListView;

/**
 * One instance serves as the list's data listener, item-click listener, adapter scroll callback
 * and retry-button listener, all wired in initView.
 */
public class ScrollParallaxView extends LinearLayout implements
		IListViewScoll, ScrollDisableListView.IParalaxDataListener,
		AdapterView.OnItemClickListener, View.OnClickListener {

	private NewsMainEntity mainEntity;
	private NewsLocationAction newsAction = null;
	private ScrollDisableListView listView;
	private GridViewInListView gvColumns;
	private FocusHeadPageLayout fhplayout;
	private NewsLiveBaseAdapter itemAdapter = null;
	/**
	 * While true, every grid-driven height change in updateTopHeight is followed by a collapse
	 * animation to stopScrollHeight.
	 */
	private boolean isDefalutColose = true;
	private ImageView topView;
	/**
	 * Set by dragging and by ResetAnimation; openListTop reads it to decide whether to open or
	 * close.
	 */
	private boolean isOpen = false;
	/**
	 * Collapsed height of the top image; at or below it the list is allowed to scroll.
	 */
	private int stopScrollHeight = 0;
	/**
	 * Resting open height of the top image; it starts at the title dimension and is replaced by
	 * the grid height in updateTopHeight.
	 */
	private int initHeight = 0;
	/**
	 * Pixels the top image must exceed initHeight by before the refresh strip starts to grow.
	 */
	private int showRefreshDistance = 100;

	/**
	 * Snap thresholds used on release; both are a third of initHeight.
	 */
	private int openHeight = 0;
	private int closeHeight = 0;
	/**
	 * Drag ceiling of 80% of the display height, e.g. 1920 px gives 1536.
	 */
	private int MAX_HEIGHT = 0;
	/**
	 * Full height of the refresh strip; releasing with the strip at this height starts a reload.
	 */
	private int refreshHeight = 0;
	private View llRefresh;
	/**
	 * Ids already shown, passed to distinctNews so later pages drop repeats; cleared on refresh.
	 */
	private HashSet<String> newsIdSet = null;
	private TextView tvClickLoad;
	private View frameLoadLayout;
	private View llLoadingLayout;
	private ILocationCallBack locationCallBack;
	private boolean isFullScreen = false;
	private NavChildEntity entity;

	public ScrollParallaxView(Context context) {
		super(context);
		initView();
	}

	public ScrollParallaxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ScrollParallaxView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Stores the entity before initView so setParams and the inflated view's tag see it; the other
	 * constructors leave it null.
	 */
	public ScrollParallaxView(Context context, NavChildEntity _enttiy) {
		super(context);
		this.entity = _enttiy;
		initView();
	}

	/**
	 * Builds and wires the view and starts the first load. It casts the context to Activity and
	 * BaseActivity, so it must run inside a BaseActivity.
	 */
	private void initView() {
		newsIdSet = new HashSet<String>();
		View v = ((Activity) getContext()).getLayoutInflater().inflate(
				R.layout.layout_scroll_parallax, null);
		addView(v);
		v.setTag(entity);
		// initHeight and stopScrollHeight start equal, so there is no open range until a grid
		// height arrives.
		initHeight = (int) getResources().getDimension(
				R.dimen.parallax_title_height);
		stopScrollHeight = (int) getResources().getDimension(
				R.dimen.parallax_title_height);
		refreshHeight = (int) getResources().getDimension(
				R.dimen.parallax_refresh_heit);
		MAX_HEIGHT = (int) (((Activity) getContext()).getWindowManager()
				.getDefaultDisplay().getHeight() * 0.8d);
		llRefresh = findViewById(R.id.llRefresh);
		// The refresh strip starts at zero height and only grows while dragging.
		llRefresh.getLayoutParams().height = 0;
		llRefresh.requestLayout();
		tvClickLoad = (TextView) findViewById(R.id.tvClickLoad);
		tvClickLoad.setOnClickListener(this);
		frameLoadLayout = findViewById(R.id.frameLoadLayout);
		frameLoadLayout.setVisibility(VISIBLE);
		llLoadingLayout = findViewById(R.id.llLoadingLayout);
		gvColumns = (GridViewInListView) findViewById(R.id.gvColumns);
		listView = (ScrollDisableListView) findViewById(R.id.listView);
		View headView = LayoutInflater.from(getContext()).inflate(
				R.layout.parallax_listview_header, null);
		listView.addHeaderView(headView);
		fhplayout = (FocusHeadPageLayout) headView.findViewById(R.id.fhplyout);
		itemAdapter = new NewsLiveBaseAdapter((BaseActivity) getContext());
		itemAdapter.setListViewScroll(this);
		listView.setBaseAdapter(itemAdapter);
		topView = (ImageView) findViewById(R.id.llTopView);
		ImageView ivParallaxBg = (ImageView) findViewById(R.id.ivParallaxBg);
		ivParallaxBg.setImageBitmap(BitmapUtils.readBitMap(getContext(),
				R.drawable.local_bg));
		// The list starts unscrollable; dragging enables it once the top image has collapsed.
		listView.setScrollable(false);
		listView.setiDataListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			// -1 means no scroll has been seen yet, so an idle state before that skips the
			// ad-visibility check.
			private int mLastVisiableItemPos = -1;
			private int mfirtstVisiableItem = 0;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (mLastVisiableItemPos != -1 && itemAdapter != null) {
						itemAdapter.isAdvItemShow(mfirtstVisiableItem,
								mLastVisiableItemPos);
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The first index is clamped to 0 while the header is visible, but the last one is
				// not: with one header and only the header showing, 0 - 1 gives -1, which the idle
				// check treats as unknown.
				mfirtstVisiableItem = Math.max(0, firstVisibleItem - listView.getHeaderViewsCount());
				// Both positions are shifted by the header count to become adapter indexes.
				mLastVisiableItemPos = listView.getLastVisiblePosition()
						- listView.getHeaderViewsCount();

			}
		});
		newsAction = new NewsLocationAction(getContext());
		if (entity != null) {
			newsAction.setParams(entity);
		}
		newsAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				// Marking the list as loading blocks the release-time reload and snap-back in
				// dispatchTouchEvent while the fetch runs.
				listView.setLoading(true);
			}

			@Override
			public void onPostExecute() {
				try {
					llLoadingLayout.setVisibility(View.GONE);
					if (listView.isRefresh()) {
						// On a refresh, message 0 collapses an over-pulled top after 500 ms and
						// then queues message 2 to stop loading.
						handle.sendEmptyMessageDelayed(0, 500);
					}
					Object data = newsAction.getData();
					// A null result only shows the retry view on a refresh; a failed next page
					// leaves the current rows alone.
					if (data != null) {
						loadComplete();
						mainEntity = (NewsMainEntity) data;
						// A refresh clears old rows and carousel pages first so the new data
						// replaces them instead of stacking.
						if (listView.isRefresh()) {
							itemAdapter.clear();
							fhplayout.cleanData();
						}
						if (mainEntity != null) {
							// Every failure path (failed, cancelled or null bitmap) falls back to
							// the bundled default image, decoded with readBitMapForSize at 4.
							String imageUrl = mainEntity.getLocation()
									.getBackgroundimage();
							ImageLoader.getInstance().loadImage(imageUrl,
									new ImageLoadingListener() {

										@Override
										public void onLoadingStarted(
												String imageUri, View view) {
										}

										@Override
										public void onLoadingFailed(
												String imageUri, View view,
												FailReason failReason) {
											topView.setImageBitmap(BitmapUtils
													.readBitMapForSize(
															getContext(),
															R.drawable.local_parallax_top_default,
															4));
										}

										@Override
										public void onLoadingComplete(
												String imageUri, View view,
												Bitmap loadedImage) {
											if (loadedImage != null) {
												topView.setImageBitmap(loadedImage);
											} else {
												topView.setImageBitmap(BitmapUtils
														.readBitMapForSize(
																getContext(),
																R.drawable.local_parallax_top_default,
																4));
											}
										}

										@Override
										public void onLoadingCancelled(
												String imageUri, View view) {
											topView.setImageBitmap(BitmapUtils
													.readBitMapForSize(
															getContext(),
															R.drawable.local_parallax_top_default,
															4));

										}
									});
							if (getContext() != null
									&& getContext() instanceof FrameActivity) {
								FrameActivity activity = (FrameActivity) getContext();
								if (mainEntity.getLocation() != null) {
									activity.setLocalTitle(mainEntity
											.getLocation().getName());
								}
							}
							if (locationCallBack != null) {
								// The string concatenation turns a null name into the text "null"
								// rather than passing null.
								locationCallBack.setLocation(""
										+ mainEntity.getLocation().getName(),
										mainEntity.getLocation().getId());
							}

							ArrayList<NewsEntity> arrayListviewpager = mainEntity
									.getData_scroll();
							if ((arrayListviewpager != null)
									&& (arrayListviewpager.size() > 0)) {
								fhplayout.setViewPagerData(arrayListviewpager);
							}
							if ((mainEntity.getData_cate() != null)
									&& (mainEntity.getData_cate().size() > 0)) {
								// setData returns the grid's height, which becomes the new open
								// height through updateTopHeight.
								int height = gvColumns.setData(mainEntity
										.getData_cate());
								updateTopHeight(height);
							}

							if (mainEntity.getData_service() != null
									&& mainEntity.getData_service().size() > 0) {
								itemAdapter.setServiceData(mainEntity
										.getData_service());
							}
							if (mainEntity.getData() != null
									&& mainEntity.getData().size() > 0) {
								// On a refresh the seen ids are cleared so reloaded items are not
								// dropped as duplicates.
								if (listView.isRefresh()) {
									newsIdSet.clear();
								}
								List<NewsEntity> newsDatas = NewsUtils
										.distinctNews(mainEntity.getData(),
												newsIdSet);
								itemAdapter.setList(newsDatas, true);
							}
						}
						// Load-more is shown only when hasmore equals 1.
						listView.showLoadMore(mainEntity.getHasmore() == 1 ? true
								: false);
					} else {
						if (listView.isRefresh()) {
							noData();
						}
					}
				} catch (Exception e) {
					// Any exception while binding is handled like an empty result: on a refresh
					// the retry view appears.
					if (listView.isRefresh()) {
						noData();
					}
				}
				// A next page stops loading here right away; a refresh waits for Handler message 2
				// instead.
				if (!listView.isRefresh()) {
					listView.stopLoading();
				}
			}
		});
		loadData(true);
	}

	/**
	 * Example: the grid reports 600 px, so initHeight becomes 600 and both snap thresholds 200,
	 * then the top animates closed. An unchanged height is ignored, so reloads do not collapse the
	 * top again.
	 */
	private void updateTopHeight(int height) {
		if (initHeight != height) {
			topView.getLayoutParams().height = height;
			topView.requestLayout();
			initHeight = height;
			openHeight = initHeight / 3;
			closeHeight = initHeight / 3;
			if (isDefalutColose) {
				setTopAnim(stopScrollHeight, ResetAnimation.CLOSE);
			}
		}
	}

	private void loadComplete() {
		frameLoadLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	/**
	 * The retry text reloads through onClick.
	 */
	private void noData() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		tvClickLoad.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape hides rlTop and sets isFullScreen, which makes dispatchTouchEvent skip all
		// drag handling.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			findViewById(R.id.rlTop).setVisibility(View.GONE);
			isFullScreen = true;
		} else {
			findViewById(R.id.rlTop).setVisibility(View.VISIBLE);
			isFullScreen = false;
		}
	}

	/**
	 * The callback gets the location name and id after each successful load.
	 */
	public void setITitleCallBack(ILocationCallBack _callBack) {
		this.locationCallBack = _callBack;
	}

	/**
	 * Message 0 collapses a top taller than initHeight, then queues message 2 at 350 ms, just
	 * after the 300 ms animation. Message 1 scrolls the list to the first row, message 2 stops
	 * loading, and message 8 does nothing.
	 */
	Handler handle = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			if (msg.what == 0) {
				if (topView.getLayoutParams().height > initHeight) {
					ResetAnimation animation = new ResetAnimation(topView,
							initHeight, ResetAnimation.CLOSE);
					animation.setDuration(300);
					topView.startAnimation(animation);
				}
				handle.sendEmptyMessageDelayed(2, 350);
			} else if (msg.what == 1) {
				listView.smoothScrollToPosition(0);
			} else if (msg.what == 2) {
				listView.stopLoading();
			} else if (msg.what == 8) {
			}

		};
	};

	/**
	 * Stops the adapter, leaves adapter full screen, and replaces any touch listener on the list
	 * with one that returns false, so touches reach the list's normal handling.
	 */
	public void onStop() {
		if (itemAdapter != null) {
			itemAdapter.setStop();
			itemAdapter.unFullScreen(false);
			isFullScreen = false;
			listView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
		}
	}

	/**
	 * Opening also queues message 1 after 30 ms so the list scrolls back to its first row.
	 */
	public void openListTop(boolean b) {
		if (!isOpen) {
			setTopAnim(initHeight, ResetAnimation.OPEN);
			handle.sendEmptyMessageDelayed(1, 30);
		} else {
			setTopAnim(stopScrollHeight, ResetAnimation.CLOSE);
		}
	}

	/**
	 * initX and initY hold the down position for the whole-gesture displacement (moveX, moveY);
	 * startY and perY track the change since the previous event.
	 */
	private float initX, initY, moveX, moveY, startX;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isFullScreen) {
			listView.setScrollable(false);
			return super.dispatchTouchEvent(ev);
		}
		final int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			moveX = 0;
			moveY = 0;
			startX = ev.getX();
			initX = ev.getX();
			initY = ev.getY();
			perY = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float lastY = ev.getY();
			moveY = ev.getY() - initY;
			moveX = ev.getX() - initX;
			// Example: startY 300 and lastY 312 give perY 12, so this move grows the top by 12 px.
			perY = lastY - startY;
			startY = lastY;
			// A mostly horizontal swipe inside the carousel is passed through with list scrolling
			// on so the pager can page.
			if (Math.abs(moveX) > Math.abs(moveY)
					&& listView.inRangeOfView(fhplayout, ev)) {
				listView.setScrollable(true);
				return super.dispatchTouchEvent(ev);
			}
			if (perY >= 0) {// 表示下拉
				if (listView.isRefresh()) {
					return super.dispatchTouchEvent(ev);
				}
				// h is read before this move's resize, so the scroll and visibility decisions
				// below use the earlier height.
				int h = topView.getLayoutParams().height;
				gvColumns.setVisibility(View.VISIBLE);
				if (h <= stopScrollHeight) {
					gvColumns.setVisibility(View.GONE);
				}
				// The top grows only while getFirstMargin returns 0, and never past MAX_HEIGHT: at
				// 1530 with perY 12 and a 1536 cap it stops at 1536.
				if ((listView.getFirstMargin() == 0)
						&& (topView.getLayoutParams().height < MAX_HEIGHT)) {
					if (topView.getLayoutParams().height + perY < MAX_HEIGHT) {
						topView.getLayoutParams().height = (int) (topView
								.getLayoutParams().height + perY);
					} else {
						topView.getLayoutParams().height = MAX_HEIGHT;
					}
					topView.requestLayout();
				}
				// Above the collapsed height the list is locked so dragging resizes the top; at or
				// below it the list scrolls.
				if (h > stopScrollHeight) {
					listView.setScrollable(false);
				} else {
					listView.setScrollable(true);
					isOpen = true;
				}
				LogXhs.printLog("px>=0");
				// Example: with initHeight 600 the strip grows only once the top passes 700, and
				// it is capped at refreshHeight.
				if ((topView.getLayoutParams().height - showRefreshDistance) > initHeight) {
					if ((llRefresh.getLayoutParams().height + perY) < refreshHeight) {
						llRefresh.setVisibility(View.VISIBLE);
						ViewGroup.LayoutParams layoutParams = llRefresh
								.getLayoutParams();
						layoutParams.height = (int) (layoutParams.height + perY);
						llRefresh.requestLayout();
					} else {
						llRefresh.getLayoutParams().height = refreshHeight;
						llRefresh.requestLayout();
					}
				}
			} else if (perY < 0) {// 表示上拉
				if (listView.isRefresh()) {
					return super.dispatchTouchEvent(ev);
				}
				// 跟随手指拉动
				if (topView.getLayoutParams().height > stopScrollHeight) {// 是否有空间顶部拉
					// The top shrinks by perY but is clamped at stopScrollHeight.
					if (topView.getLayoutParams().height + perY > stopScrollHeight) {
						topView.getLayoutParams().height = (int) (topView
								.getLayoutParams().height + perY);
						topView.requestLayout();

					} else {
						topView.getLayoutParams().height = stopScrollHeight;
						topView.requestLayout();
					}
				}
				if (topView.getLayoutParams().height <= stopScrollHeight) {// 顶部隐藏完成后打开显示listview
					listView.setScrollable(true);
					isOpen = false;
					gvColumns.setVisibility(View.GONE);
				} else {
					gvColumns.setVisibility(View.VISIBLE);
					listView.setScrollable(false);
				}
				// Once the top drops back within showRefreshDistance of initHeight, the strip
				// shrinks by the same delta, but not below 0.
				if ((llRefresh.getLayoutParams().height > 0)
						&& (topView.getLayoutParams().height
								- showRefreshDistance < initHeight)) {
					if (llRefresh.getLayoutParams().height + perY > 0) {
						ViewGroup.LayoutParams layoutParams = llRefresh
								.getLayoutParams();
						layoutParams.height = (int) (layoutParams.height + perY);
					} else {
						llRefresh.getLayoutParams().height = 0;
					}
					llRefresh.requestLayout();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A mostly vertical gesture over 10 px turns off carousel and item clicks, so ending a
			// drag does not open an item; other gestures turn them back on.
			if ((Math.abs(moveX) < Math.abs(moveY)) && (Math.abs(moveY) > 10)) {
				fhplayout.setClickable(false);
				listView.setOnItemClickListener(null);
			} else {
				fhplayout.setClickable(true);
				listView.setOnItemClickListener(this);
			}
			// A fully pulled strip starts a reload. A pending message 0 from an earlier refresh is
			// removed so it cannot collapse the top during the new animation to initHeight plus
			// refreshHeight.
			if ((llRefresh.getLayoutParams().height >= refreshHeight)
					&& !listView.isLoading()) {
				llRefresh.getLayoutParams().height = refreshHeight;
				if (listView.isRefresh()) {
					handle.removeMessages(0);
				}
				loadData(true);
				setTopAnim(initHeight + refreshHeight, ResetAnimation.CLOSE);
			} else if (topView.getLayoutParams().height > (initHeight)
					&& !listView.isLoading()) {
				setTopAnim(initHeight, ResetAnimation.CLOSE);
			}
			// A partly open top snaps by the direction of the last move. With stop 100, init 600
			// and thresholds 200, moving down at 350 gives 250 > 200 and opens; moving up at 350
			// fails 350 > 400 and closes.
			int currentTopViewHeight = topView.getLayoutParams().height;
			if ((currentTopViewHeight < initHeight)
					&& (currentTopViewHeight > stopScrollHeight)) {
				if (perY > 0) {
					if ((currentTopViewHeight - stopScrollHeight) > (openHeight)) {
						setTopAnim(initHeight, ResetAnimation.OPEN);
					} else {
						setTopAnim(stopScrollHeight, ResetAnimation.CLOSE);
					}
				} else {
					if (currentTopViewHeight > (initHeight - closeHeight)) {
						setTopAnim(initHeight, ResetAnimation.OPEN);
					} else {
						setTopAnim(stopScrollHeight, ResetAnimation.CLOSE);
					}
				}
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Nudges the height one pixel toward the target before the animation reads it as its starting
	 * height, then attaches a 300 ms ResetAnimation.
	 */
	private void setTopAnim(int distance, int state) {
		if (state == ResetAnimation.OPEN) {
			topView.getLayoutParams().height++;
		} else {

			topView.getLayoutParams().height--;
		}
		topView.requestLayout();
		ResetAnimation animation = new ResetAnimation(topView, distance, state);
		animation.setDuration(300);
		topView.setAnimation(animation);
	}

	private float startY = 0;
	private float perY = 0;

	/**
	 * Animates topView's height from its current value to a target. It reads and writes the outer
	 * fields directly, and it marks the list as loading while it runs, which blocks release-time
	 * reloads and snaps until it ends.
	 */
	public class ResetAnimation extends Animation {
		View mView;
		int targetHeight;
		int originalHeight;
		int extraHeight;
		protected int animstate;
		public static final int CLOSE = 1;
		public static final int OPEN = 0;
		int currentRefreshHeight = 0;

		protected ResetAnimation(View view, int distance, int state) {
			mView = view;
			targetHeight = distance;
			originalHeight = mView.getLayoutParams().height;
			// Signed: positive when growing, negative when shrinking.
			extraHeight = targetHeight - originalHeight;
			// The strip height is captured at the start so CLOSE can shrink it in proportion to
			// the elapsed time.
			currentRefreshHeight = llRefresh.getLayoutParams().height;
			animstate = state;
			setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					listView.setLoading(true);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (listView.isLoading()) {
						listView.setLoading(false);
					}
				}
			});
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			if (animstate == OPEN) {
				// Example: from 401 to 600, extraHeight is 199, so at t = 0.5 the height is 500.
				int newHeight = (int) (originalHeight + extraHeight
						* interpolatedTime);
				mView.getLayoutParams().height = newHeight;
				mView.requestLayout();
				int[] location = new int[2];
				// The grid becomes visible once its top on screen lies below stopScrollHeight.
				gvColumns.getLocationOnScreen(location);
				if (location[1] > stopScrollHeight) {
					gvColumns.setVisibility(View.VISIBLE);
				}
				isOpen = true;
			} else if (CLOSE == animstate) {
				// The strip shrinks toward 0 when it is partly open, or when the height change
				// equals refreshHeight exactly.
				if (((currentRefreshHeight > 0) && (currentRefreshHeight < refreshHeight))
						|| (Math.abs(extraHeight) == refreshHeight)) {
					llRefresh.getLayoutParams().height = currentRefreshHeight
							- (int) (currentRefreshHeight * interpolatedTime);
					llRefresh.requestLayout();
				}
				// Example: target 600 from 830 gives extraHeight -230, so at t = 0.5 the height is
				// 600 + 115 = 715.
				int newHeight = (int) (targetHeight - extraHeight
						* (1 - interpolatedTime));
				mView.getLayoutParams().height = newHeight;
				mView.requestLayout();
				if (mView.getLayoutParams().height == stopScrollHeight) {
					// INVISIBLE keeps the grid's space in the layout, unlike the GONE used while
					// dragging.
					gvColumns.setVisibility(INVISIBLE);
				}
				isOpen = false;
			}
		}
	}

	/**
	 * Called by the adapter through IListViewScoll. In full screen it turns off item clicks and
	 * the scrollbar and lets the list scroll freely.
	 */
	@Override
	public void scroll(int scrollX, int scrollY, boolean isFullScreen) {
		if (isFullScreen) {
			listView.setOnItemClickListener(null);
		} else {
			listView.setOnItemClickListener(this);
		}
		listView.setVerticalScrollBarEnabled(!isFullScreen);
		listView.scrollTo(scrollX, scrollY);
		listView.setFocusable(true);
		listView.setScrollable(isFullScreen);
	}

	@Override
	public void loadData(boolean isRefresh) {
		// The refresh flag is set before execute because onPostExecute and the Handler read
		// isRefresh to tell a reload from a next page.
		listView.setRefresh(isRefresh);
		newsAction.execute(isRefresh);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Turns the list position into an adapter index by removing the header rows.
		int index = position - listView.getHeaderViewsCount();
		try {
			itemAdapter.setScrollState(false);
			NewsEntity entity = (NewsEntity) itemAdapter.getItem(index);
			// Show types "3008" and "3013" play video inline through the row's holder; "3010"
			// opens a column screen, except when its column type is "0".
			if (entity.getShowtype().equals("3008")
					|| entity.getShowtype().equals("3013")) {
				NewsItemBaseAdapter.NewsHolder holder = (NewsItemBaseAdapter.NewsHolder) view
						.getTag();
				itemAdapter.videoClick(holder.rlMain, index);
			} else if (entity.getShowtype().equals("3010")) {
				if (!entity.getColumntype().equals("0")) {
					Bundle bundle = new Bundle();
					bundle.putString("title", entity.getCatename());
					FragmentParamEntity param = new FragmentParamEntity();
					// Each column type sets its own FragmentParamEntity type. "4006" opens
					// DingYueListActivity instead and returns before FrameActivity.
					if (entity.getColumntype().equals("4004")) {
						param.setType(6);
					} else if (entity.getColumntype().equals("4006")) {// 订阅
						Bundle tBundle = new Bundle();
						tBundle.putBoolean("isHide", true);
						tBundle.putBoolean("isOrder", false);
						param.setId(entity.getGroupedCategoryId());
						param.setType(7);
						tBundle.putSerializable("entity", param);
						DingYueListActivity.launcher((Activity) getContext(),
								tBundle);
						return;
					} else if (entity.getColumntype().equals("4007")) {// 标签
						param.setType(13);
						param.setId(entity.getNewstag());
					} else {
						param.setType(12);
					}
					NavChildEntity cEntity = new NavChildEntity();
					cEntity.setColumntype(entity.getColumntype());
					cEntity.setId(entity.getGroupedCategoryId());
					param.setEntity(cEntity);
					bundle.putSerializable("entity", param);
					FrameActivity.launcher(getContext(), bundle);
				}
			} else if (entity != null) {
				// Any other entry opens through NewsSkipUtils; ads also log a click with their
				// index.
				NewsSkipUtils.skipNews((Activity) getContext(), entity);
				if (NewsUtils.isAdv(entity)) {
					EventStatistics.advClick(entity.getId(), "" + index,
							"page_middle_list");
				}
			}
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the retry text is handled; it reloads from the first page.
		case R.id.tvClickLoad:
			loadData(true);

			break;

		}
	}
}
