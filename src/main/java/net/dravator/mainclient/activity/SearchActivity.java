/*
 * Search screen with two SearchFragment pages in a pager, one per header tab. Tapping a tab or
 * swiping both select the page and call initNaTopView, which highlights the matching tab so the
 * header and the pager stay in step. The screen opens on page 1, and launcher starts it for a
 * result with request code 111.
 */
package net.dravator.mainclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainlib.adapter.PagerFragmentAdapter;
import net.dravator.mainclient.fragment.SearchFragment;
import net.dravator.mainclient.widget.ClientViewPager;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

	private PagerFragmentAdapter pagerAdapter;
	private ClientViewPager viewPager = null;
	/**
	 * A fragment's index in this list is its page position and matches the argument that
	 * SearchFragment was built with.
	 */
	ArrayList<Fragment> arrayList = null;

	private TextView tvsearchcoumn = null;
	private TextView tvsearchcontent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		String title = "搜索";
		showLeftButton(title, R.drawable.white_back_click);
		initWidget();
		// Runs after initWidget because the pager has no adapter before then; the header is
		// highlighted directly alongside it.
		viewPager.setCurrentItem(1);
		initNaTopView(1);
	}

	public void initWidget() {
		tvsearchcoumn = (TextView) findViewById(R.id.tvsearchcoumn);
		tvsearchcontent = (TextView) findViewById(R.id.tvsearchcontent);
		tvsearchcoumn.setOnClickListener(this);
		tvsearchcontent.setOnClickListener(this);
		arrayList = new ArrayList<Fragment>();
		viewPager = (ClientViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		arrayList.add(new SearchFragment(0));
		arrayList.add(new SearchFragment(1));

		pagerAdapter.setFragments(arrayList);
		// The fragments reach the adapter after setAdapter, so the pager is told the data changed.
		pagerAdapter.notifyDataSetChanged();
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// Keeps the header highlight in step when the user swipes instead of tapping.
				initNaTopView(arg0);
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
		// The context must be an Activity; the result comes back to its onActivityResult under
		// request code 111.
		Intent intent = new Intent(context, SearchActivity.class);
		((Activity) context).startActivityForResult(intent, 111);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvsearchcoumn:
			viewPager.setCurrentItem(0);
			initNaTopView(0);
			break;
		case R.id.tvsearchcontent:
			viewPager.setCurrentItem(1);
			initNaTopView(1);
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
	 * Position 0 highlights the tvsearchcoumn tab and 1 the tvsearchcontent tab. The highlighted
	 * tab gets the drawable and white text, the other goes transparent with black text, and any
	 * other value changes nothing.
	 */
	public void initNaTopView(int position) {
		switch (position) {
		case 0:
			tvsearchcoumn.setBackgroundResource(R.drawable.search_icon_click);
			tvsearchcoumn.setTextColor(Color.WHITE);
			tvsearchcontent.setBackgroundColor(Color.TRANSPARENT);
			tvsearchcontent.setTextColor(Color.BLACK);
			break;
		case 1:
			tvsearchcontent.setBackgroundResource(R.drawable.search_icon_click);
			tvsearchcontent.setTextColor(Color.WHITE);
			tvsearchcoumn.setBackgroundColor(Color.TRANSPARENT);
			tvsearchcoumn.setTextColor(Color.BLACK);
			break;
		default:
			break;
		}
	}
}
