/*
 * Builds the pull-down header in code: a centred row with a small spinner and a hint text, added
 * with height 0 so it starts invisible. The list drives it through setVisibleHeight while the user
 * pulls, and through setState as the pull passes the ready point or the refresh begins.
 */
package com.cyraren.listviewrefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pull-down header of XListView and XExpandableListView: its visible height follows the
 * pull; it says "pull", "release" or "refreshing".
 */
class XListViewHeader extends LinearLayout {

	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_REFRESHING = 2;

	private final LinearLayout container;
	private final ProgressBar progressBar;
	private final TextView hintView;
	final int contentHeight;

	XListViewHeader(Context context) {
		super(context);
		// 60 dp in pixels, e.g. 120 px at density 2.0.
		contentHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		container = new LinearLayout(context);
		container.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		hintView = new TextView(context);
		container.addView(progressBar);
		container.addView(hintView);
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		setState(STATE_NORMAL);
	}

	void setState(int state) {
		progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		hintView.setText(state == STATE_READY ? "松开刷新数据" : state == STATE_REFRESHING ? "正在刷新..." : "下拉刷新");
	}

	/**
	 * Returns the height last stored in the layout params, not a measured height, so it reads back
	 * what setVisibleHeight stored.
	 */
	int getVisibleHeight() {
		return container.getLayoutParams().height;
	}

	void setVisibleHeight(int height) {
		LayoutParams params = (LayoutParams) container.getLayoutParams();
		// Clamped at zero: a request of -30 stores 0.
		params.height = Math.max(0, height);
		container.setLayoutParams(params);
	}
}
