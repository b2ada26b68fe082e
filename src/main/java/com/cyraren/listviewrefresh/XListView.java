/*
 * Adds pull-down refresh and load-more paging to a ListView, with a vertical container under the
 * refresh header that can hold a search bar and extra head views. Touch moves resize the header,
 * and the release decides between starting a refresh and collapsing; the owner ends each request
 * with stopRefresh or stopLoadMore. The list registers itself as its own scroll listener and
 * forwards every scroll event to the listener the caller set.
 */
package com.cyraren.listviewrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and a "load more" footer. Pulling the top down past the header
 * height calls IXListViewListener.onRefresh until stopRefresh(); reaching the end (or tapping the
 * footer) while load more is enabled calls onLoadMore until stopLoadMore(). Optional extra head
 * view and search bar sit under the refresh header.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private final XListViewHeader mHeaderView;
	private final XListViewFooter mFooterView;
	/**
	 * Holds the search bar at index 0 and the added head views below it, all under the refresh
	 * header.
	 */
	private final LinearLayout mHeadContainer;
	private IXListViewListener mListener;
	/**
	 * The caller's scroll listener; scroll events reach it only through this list's own
	 * onScrollStateChanged and onScroll.
	 */
	private OnScrollListener mScrollListener;
	private View mXHeadView;
	private View mSearchView;
	private float mLastY = -1;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = true;
	private boolean mPullLoading = false;
	private boolean mFooterShown = false;
	private boolean mScrollable = true;
	/**
	 * Only stored and read back here; nothing in this class acts on it.
	 */
	private boolean mReCommend = false;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = new XListViewHeader(context);
		addHeaderView(mHeaderView, null, false);
		mHeadContainer = new LinearLayout(context);
		mHeadContainer.setOrientation(LinearLayout.VERTICAL);
		addHeaderView(mHeadContainer, null, false);
		mFooterView = new XListViewFooter(context);
		mFooterView.hide();
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView);
		// Goes to super because the override below only stores the caller's listener; calling it
		// here would set this list as its own forwarding target and register nothing with the
		// ListView.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		mScrollListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
	}

	public void setScrollable(boolean scrollable) {
		mScrollable = scrollable;
	}

	public boolean isReCommend() {
		return mReCommend;
	}

	public void setReCommend(boolean reCommend) {
		mReCommend = reCommend;
	}

	/** Adds a view under the refresh header, shown at once when visible, else by showHeadView(). */
	public void addXHeadView(View view, boolean visible) {
		// Each call adds one more view to the container, but showHeadView and hideHeadView act
		// only on the last one added.
		mXHeadView = view;
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		mHeadContainer.addView(view);
	}

	public void showHeadView() {
		if (mXHeadView != null) {
			mXHeadView.setVisibility(View.VISIBLE);
		}
	}

	public void hideHeadView() {
		if (mXHeadView != null) {
			mXHeadView.setVisibility(View.GONE);
		}
	}

	public void setHeadViewBgColor(int color) {
		mHeaderView.setBackgroundColor(color);
	}

	/** Shows (or hides) a search bar at the top; tapping it calls listener.onSearchClick(). */
	public void setShowSearch(boolean show, final IOnSearchClickListener listener) {
		// The first call with show true builds the bar and keeps that listener; later calls only
		// change its visibility, and show false before then does nothing.
		if (show && mSearchView == null) {
			TextView search = new TextView(getContext());
			// This is 10 dp in pixels: at density 3.0 it gives 30 px on each side.
			int padding = (int) (10 * getResources().getDisplayMetrics().density);
			search.setPadding(padding, padding, padding, padding);
			search.setText("搜索");
			search.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onSearchClick();
					}
				}
			});
			mSearchView = search;
			mHeadContainer.addView(search, 0);
		} else if (mSearchView != null) {
			mSearchView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/** Shows the refreshing header and asks the listener to refresh. */
	public void startPullRefresh() {
		mPullRefreshing = true;
		mHeaderView.setVisibleHeight(mHeaderView.contentHeight);
		mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		resetHeaderHeight();
	}

	public void resetHeaderHeight() {
		// During a refresh the header is held at full height in the refreshing state; otherwise it
		// collapses to 0.
		mHeaderView.setVisibleHeight(mPullRefreshing ? mHeaderView.contentHeight : 0);
		mHeaderView.setState(mPullRefreshing ? XListViewHeader.STATE_REFRESHING : XListViewHeader.STATE_NORMAL);
	}

	public void showLoadMore() {
		mFooterShown = true;
		mFooterView.show();
	}

	public void hideLoadMore() {
		mFooterShown = false;
		mFooterView.hide();
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterView.setState(XListViewFooter.STATE_NORMAL);
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || !mFooterShown || mPullLoading || mListener == null) {
			return;
		}
		mPullLoading = true;
		mFooterView.setState(XListViewFooter.STATE_LOADING);
		mListener.onLoadMore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Swallows moves while scrolling is off, so taps (down and up) still reach the rows but
		// the list can be neither scrolled nor pulled.
		if (!mScrollable && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mLastY == -1) {
					mLastY = ev.getRawY();
				}
				float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
						&& (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
					// Dividing by 1.8 makes the header follow at about half speed: a 90 px pull
					// adds 50 px of header.
					mHeaderView.setVisibleHeight(mHeaderView.getVisibleHeight() + (int) (deltaY / 1.8f));
					mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderView.contentHeight
							? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
					setSelection(0);
					return true;
				}
				break;
			default:
				mLastY = -1;
				if (!mPullRefreshing && mEnablePullRefresh
						&& mHeaderView.getVisibleHeight() > mHeaderView.contentHeight) {
					startPullRefresh();
				} else {
					// Covers both a short pull, which collapses the header, and a running refresh,
					// which keeps it at full height.
					resetHeaderHeight();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires when scrolling stops with the last row, the footer, in view; startLoadMore still
		// checks that load more is enabled, shown and not already running.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
			startLoadMore();
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Told when the list is pulled down to refresh and when more rows are wanted.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Told of a tap on the search bar shown by setShowSearch.
	 */
	public interface IOnSearchClickListener {
		void onSearchClick();
	}
}
