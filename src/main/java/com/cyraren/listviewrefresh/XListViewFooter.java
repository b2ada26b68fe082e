/*
 * Builds the list's "load more" footer in code: a centred inner row holding a small spinner and a
 * hint text. The list stretches the row's bottom margin while the user pulls up, and can collapse
 * the row's height to hide it. setState switches the hint and spinner between the three states.
 * The margin and height methods all edit the inner row's LinearLayout.LayoutParams, which the
 * constructor set when adding it.
 */
package com.cyraren.listviewrefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "load more" row at the end of a pull-to-refresh list. Its bottom margin grows while the
 * list is pulled up; the state is STATE_NORMAL (0), STATE_READY (1, release to load) or
 * STATE_LOADING (2).
 */
public class XListViewFooter extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;

	private final LinearLayout contentView;
	private final ProgressBar progressBar;
	private final TextView hintView;

	public XListViewFooter(Context context) {
		super(context);
		// 12 dp converted to pixels, e.g. 24 px at density 2.0; the same padding goes on all four
		// sides of the inner row.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		contentView = new LinearLayout(context);
		contentView.setGravity(Gravity.CENTER);
		contentView.setPadding(padding, padding, padding, padding);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		hintView = new TextView(context);
		contentView.addView(progressBar);
		contentView.addView(hintView);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Starts in the normal state, so the spinner is hidden and the hint is set before the
		// first draw.
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		// The spinner shows only while loading; GONE also frees its space, so the hint stays
		// centred.
		progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		hintView.setText(state == STATE_READY ? "松开载入更多" : state == STATE_LOADING ? "正在加载..." : "查看更多");
	}

	public int getBottomMargin() {
		return ((LayoutParams) contentView.getLayoutParams()).bottomMargin;
	}

	public void setBottomMargin(int height) {
		// Negative heights are ignored, so the margin never goes below zero; a pull that reverses
		// past the start just keeps the last margin.
		if (height < 0) {
			return;
		}
		LayoutParams params = (LayoutParams) contentView.getLayoutParams();
		params.bottomMargin = height;
		contentView.setLayoutParams(params);
	}

	/**
	 * Collapses the row to zero height and hides it; show restores WRAP_CONTENT, so the pair can
	 * be toggled any number of times.
	 */
	public void hide() {
		LayoutParams params = (LayoutParams) contentView.getLayoutParams();
		params.height = 0;
		contentView.setLayoutParams(params);
		contentView.setVisibility(View.GONE);
	}

	public void show() {
		LayoutParams params = (LayoutParams) contentView.getLayoutParams();
		params.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(params);
		contentView.setVisibility(View.VISIBLE);
	}
}
