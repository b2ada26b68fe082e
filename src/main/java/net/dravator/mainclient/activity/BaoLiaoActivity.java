/*
 * Shows two SearchFragment pages, built with 0 and 1, in a ClientViewPager under two text tabs,
 * plus a button that opens SendBaoLiaoActivity. Tab clicks and page swipes both go through
 * initNaTopView. That method highlights the selected tab's text and shows only that tab's
 * underline image. launcher starts the screen for a result.
 */
package net.dravator.mainclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainlib.adapter.PagerFragmentAdapter;
import net.dravator.mainclient.fragment.SearchFragment;
import net.dravator.mainclient.widget.ClientViewPager;

public class BaoLiaoActivity extends BaseActivity implements View.OnClickListener {
	private ClientViewPager viewPager = null;
	private PagerFragmentAdapter pagerAdapter;
	ArrayList<Fragment> arrayList = null;
	private TextView tvsearchcoumn = null, tvsearchcontent = null;
	private ImageView ivoneline, ivtwoline,ivsendbaoliao=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baoliao_activity);
		showLeftButton("爆料", R.drawable.white_back_click);
		initWidget();
	}

	public void initWidget() {

		ivsendbaoliao=(ImageView) findViewById(R.id.ivsendbaoliao);
		ivsendbaoliao.setOnClickListener(this);
		
		ivoneline = (ImageView) findViewById(R.id.ivoneline);
		ivtwoline = (ImageView) findViewById(R.id.ivtwoline);
		tvsearchcoumn = (TextView) findViewById(R.id.tvsearchcoumn);
		tvsearchcontent = (TextView) findViewById(R.id.tvsearchcontent);
		tvsearchcoumn.setOnClickListener(this);
		tvsearchcontent.setOnClickListener(this);
		
		// The fragments are added after the adapter is attached, so notifyDataSetChanged is called
		// for the pager to pick them up.
		arrayList = new ArrayList<Fragment>();
		viewPager = (ClientViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		 
		arrayList.add(new SearchFragment(0));
		arrayList.add(new SearchFragment(1));
		pagerAdapter.setFragments(arrayList);
		pagerAdapter.notifyDataSetChanged();
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the tab styling in step when the user swipes between pages.
				initNaTopView(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	public static void launcher(Context context) {
		// context is cast to Activity, so passing any other Context throws ClassCastException. The
		// request code 111 and the push_left_in/push_out transition are applied to that activity.
		Intent intent = new Intent(context, BaoLiaoActivity.class);
		((Activity) context).startActivityForResult(intent, 111);
		((Activity) context).overridePendingTransition(
				R.anim.push_left_in, R.anim.push_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvsearchcoumn:
			viewPager.setCurrentItem(0);
			// Besides switching the page, the tab styling is set here directly.
			initNaTopView(0);
			break;
		case R.id.tvsearchcontent:
			viewPager.setCurrentItem(1);
			initNaTopView(1);
			break;
		case R.id.ivsendbaoliao://发送爆料
			SendBaoLiaoActivity.launcher(this);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Position 0 makes the first tab opaque red (0xffE70012) and the second grey (0xff6A6A6A),
	 * with only the first underline visible. Position 1 is the mirror image, and any other value
	 * changes nothing. Styling before the first selection comes from the layout, because setup
	 * never calls this.
	 */
	public void initNaTopView(int position) {
		switch (position) {
		case 0:
			tvsearchcoumn.setTextColor(0xffE70012);
			tvsearchcontent.setTextColor(0xff6A6A6A);
			ivoneline.setVisibility(View.VISIBLE);
			ivtwoline.setVisibility(View.INVISIBLE);
			break;
		case 1:
			tvsearchcontent.setTextColor(0xffE70012);
			tvsearchcoumn.setTextColor(0xff6A6A6A);
			ivtwoline.setVisibility(View.VISIBLE);
			ivoneline.setVisibility(View.INVISIBLE);
			break;

		default:
			break;
		}
	}

}
