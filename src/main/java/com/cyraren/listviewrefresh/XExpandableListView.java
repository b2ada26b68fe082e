/*
 * Drags at the top of the list grow the refresh header, and releasing it taller than its content
 * height calls onRefresh. An idle scroll to the last row, or a footer tap, calls onLoadMore once
 * the footer has been shown. Each request stays pending and blocks repeats until the owner calls
 * stopRefresh or stopLoadMore.
 */
package com.cyraren.listviewrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * ExpandableListView with pull-down refresh and a "load more" footer, as XListView.
 */
public class XExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	private final XListViewHeader mHeaderView;
	private final XListViewFooter mFooterView;
	private IXListViewListener mListener;
	/**
	 * -1 means no finger position is stored yet; any event other than down or move resets it.
	 */
	private float mLastY = -1;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	private boolean mFooterShown = false;

	public XExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = new XListViewHeader(context);
		addHeaderView(mHeaderView, null, false);
		mFooterView = new XListViewFooter(context);
		// The footer starts hidden, and startLoadMore ignores it until showLoadMore sets
		// mFooterShown.
		mFooterView.hide();
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView);
		setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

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
		mHeaderView.setVisibleHeight(0);
		mHeaderView.setState(XListViewHeader.STATE_NORMAL);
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
		// Skips a second request while one is pending, and does nothing when no listener is set.
		if (!mFooterShown || mPullLoading || mListener == null) {
			return;
		}
		mPullLoading = true;
		mFooterView.setState(XListViewFooter.STATE_LOADING);
		mListener.onLoadMore();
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
				if (!mPullRefreshing && getFirstVisiblePosition() == 0
						&& (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
					// The header grows by about half the finger's travel: a 90 px move down adds
					// 50 px, and a 36 px move back up removes 20 px.
					mHeaderView.setVisibleHeight(mHeaderView.getVisibleHeight() + (int) (deltaY / 1.8f));
					mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderView.contentHeight
							? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
					// Keeps the list pinned to its top while the header is dragged; returning true
					// keeps the list itself from also scrolling.
					setSelection(0);
					return true;
				}
				break;
			default:
				mLastY = -1;
				// On release, a header taller than its content height starts a refresh; otherwise
				// it collapses, and a refresh already running is left as it is.
				if (!mPullRefreshing && mHeaderView.getVisibleHeight() > mHeaderView.contentHeight) {
					startPullRefresh();
				} else if (!mPullRefreshing) {
					stopRefresh();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so this fires when scrolling stops with the
		// footer row in view.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Told when the list is pulled down to refresh and when more rows are wanted.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
