/*
 * Shows a four-page guide in a ViewPager in a fixed order: a pre-page, then pages one, two and
 * three. The isSetting extra passed to launcher tells apart a visit from settings and a first run.
 * useApp ends the guide: from settings it only closes, otherwise it opens MainClientActivity
 * first. The Back key is always consumed and closes the screen only when the guide was opened from
 * settings.
 */
package net.dravator.mainclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.LinkedList;

import net.dravator.mainclient.R;
import net.dravator.mainlib.adapter.PagerFragmentAdapter;
import net.dravator.mainclient.fragment.PageOneBeforeFragment;
import net.dravator.mainclient.fragment.PageOneFragment;
import net.dravator.mainclient.fragment.PageThreeFragment;
import net.dravator.mainclient.fragment.PageTwoFragment;

public class NewHandLeadActivity extends FragmentActivity {

	private LinearLayout llPointViewLayout;
	private ImageView ivMoviePoint;
	private PageOneBeforeFragment pageOneBeforeFragment=null;
	private PageOneFragment pageOneFragment;
	private PageTwoFragment pageTwoFragment;
	private PageThreeFragment pageThreeFragment;
	private boolean isSetting;
	private int beforeLeft = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewgroup_activity);
		Bundle bundle=getIntent().getExtras();
		// With no extras, isSetting stays false and the guide acts as a first run.
		if (bundle!=null) {
			isSetting = bundle.getBoolean("isSetting");
		}
		ViewPager mPager = (ViewPager) findViewById(R.id.viewPager);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				switch (index) {
				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int position, float porcent, int dis) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		// A limit of 3 keeps every one of the four pages alive while the user swipes.
		mPager.setOffscreenPageLimit(3);
		// The list order below sets the page order.
		PagerFragmentAdapter mAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
		LinkedList<Fragment> fragments = new LinkedList<Fragment>();
		pageOneBeforeFragment = new PageOneBeforeFragment();
		fragments.add(pageOneBeforeFragment);
		pageOneFragment = new PageOneFragment();
		fragments.add(pageOneFragment);
		pageTwoFragment = new PageTwoFragment();
		fragments.add(pageTwoFragment);
		pageThreeFragment = new PageThreeFragment();
		fragments.add(pageThreeFragment);
		mAdapter.setFragments(fragments);
		mPager.setAdapter(mAdapter);
		
		ivMoviePoint = (ImageView) findViewById(R.id.ivMoviePoint);
		llPointViewLayout = (LinearLayout) findViewById(R.id.llPointViewLayout);
	}
	
	/**
	 * The context is cast to Activity for the transition, so callers must pass an Activity.
	 */
	public static void launcher(Context context,boolean isSetting){
		Intent intent = new Intent(context, NewHandLeadActivity.class);
		intent.putExtra("isSetting", isSetting);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}
	
	/**
	 * Both branches close with the same slide-out; only the first-run branch opens the main
	 * screen, with argument 0, before closing.
	 */
	public void useApp(){
		if(isSetting){
			finish();
			overridePendingTransition(0, R.anim.push_right_out);
		}else{
			MainClientActivity.launcher(this,0);
			finish();
			overridePendingTransition(0, R.anim.push_right_out);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On a first run Back is swallowed, so the user has to finish the guide to leave it.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(isSetting){
				finish();
				overridePendingTransition(0, R.anim.push_right_out);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
