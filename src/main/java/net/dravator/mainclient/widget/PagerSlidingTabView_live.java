package net.dravator.mainclient.widget;

import android.content.Context;
import android.util.AttributeSet;

import net.dravator.mainlib.view.tab.PagerSlidingTabView;

/**
 * The tab row of the sub-lives of a live page: a PagerSlidingTabView.
 */
public class PagerSlidingTabView_live extends PagerSlidingTabView {

	public PagerSlidingTabView_live(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
