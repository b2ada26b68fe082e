/*
 * Runs the three-page new-user guide. A ViewPager holds three FunctionGuideFragment pages, and a
 * page-change listener tracks the current index. Leaving the last page, either by a click on the
 * pager or by a leftward gesture, calls go2Index, which opens MainHomeActivity and closes the
 * guide. launcher starts the guide with a slide-in animation and needs an Activity context,
 * because it casts the context to set the transition.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.news.MainHomeActivity;
import net.dravator.mainlib.adapter.PagerFragmentAdapter;
import net.dravator.mainclient.fragment.syscofig.FunctionGuideFragment;
import net.dravator.mainclient.widget.PageGestureEvent;

/**
 * 新手引导页
 */
public class NewHandLeadActivity extends FragmentActivity
{

	ViewPager viewPager;
	/**
	 * Updated only by onPageSelected; the click handler reads it, while the gesture handler asks
	 * the pager directly.
	 */
	private int curretnPage = 0;

	protected PageGestureEvent pageGestureEvent;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.viewgroup_activity);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int position)
			{
				curretnPage = position;
				switch (curretnPage)
				{
				case 0:

					break;
				case 1:

					break;

				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});

		// A limit of 2 keeps both other pages of the three alive, so no guide fragment is rebuilt
		// while swiping.
		viewPager.setOffscreenPageLimit(2);
		PagerFragmentAdapter mAdapter = new PagerFragmentAdapter(getSupportFragmentManager());

		List<Fragment> fragments = new ArrayList<Fragment>();

		fragments.add(FunctionGuideFragment.newInstance(0));
		fragments.add(FunctionGuideFragment.newInstance(1));
		fragments.add(FunctionGuideFragment.newInstance(2));
		
		mAdapter.setFragments(fragments);
		viewPager.setAdapter(mAdapter);
		viewPager.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Index 2 is the last of the three pages, so a click only leaves the guide from
				// the final page.
				if (curretnPage == 2)
				{
					go2Index();
				}

			}
		});
		
		pageGestureEvent = new PageGestureEvent(this);
		pageGestureEvent.setGestureTouchView(viewPager, new PageGestureEvent.GestureOrientationListener(){

			@Override
			public void orientation(boolean isLeft)
			{
				// Only a left gesture on the last page leaves; other gestures are left to the
				// pager's own paging.
				if(isLeft)
				{
					if(viewPager.getCurrentItem() == 2)
					{
						go2Index();
					}
				}
				
			}});
	}

	public static void launcher(Context context)
	{
		Intent intent = new Intent(context, NewHandLeadActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, 0);
	}

	public void go2Index()
	{
		MainHomeActivity.launcher(this,0);
		finish();
		// The exit animation is set after finish so that it applies to this activity as it leaves.
		overridePendingTransition(0, R.anim.push_left_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		return super.onKeyDown(keyCode, event);
	}
}
