/*
 * A Fragment that pages between two SearchFragment instances, each told its index through the
 * position argument, with two labels above the pager that select and highlight them. Label taps
 * and page swipes both go through initNaTopView, so the highlight follows the pager, and the
 * second page opens first. The static launcher starts a separate search activity for a result.
 */
package net.dravator.mainclient.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainlib.adapter.PagerFragmentAdapter;
import net.dravator.mainclient.fragment.news.SearchFragment;
import net.dravator.mainclient.widget.viewpager.ClientViewPager;

/**
 * 查询对应信息
 * 
 */
public class SearchActivity extends Fragment implements View.OnClickListener {

	private ClientViewPager viewPager = null;
	private PagerFragmentAdapter pagerAdapter;
	ArrayList<Fragment> arrayList = null;
	private TextView tvsearchcoumn = null;
	private TextView tvsearchcontent = null;
	/**
	 * Root view from onCreateView; initWidget looks up its children here, which is why it runs
	 * from onActivityCreated.
	 */
	View view = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.search_activity, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initWidget();
		// initNaTopView is also called directly so the labels match page 1 even if no page-change
		// callback fires.
		viewPager.setCurrentItem(1);
		initNaTopView(1);
	}

	/**
	 * 初始化控件
	 */
	public void initWidget() {

		tvsearchcoumn = (TextView) view.findViewById(R.id.tvsearchcoumn);
		tvsearchcontent = (TextView) view.findViewById(R.id.tvsearchcontent);

		tvsearchcoumn.setOnClickListener(this);
		tvsearchcontent.setOnClickListener(this);
		// Order in this list sets pager positions: fragmentOne at 0, fragmentTwo at 1, matching
		// the position argument each is given.
		arrayList = new ArrayList<Fragment>();
		viewPager = (ClientViewPager) view.findViewById(R.id.viewPager);

		// The child fragment manager ties the two pages to this fragment rather than to the host
		// activity.
		pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		SearchFragment fragmentOne = new SearchFragment();
		Bundle extrasOne = new Bundle();
		extrasOne.putInt("position", 0);
		fragmentOne.setArguments(extrasOne);

		SearchFragment fragmentTwo = new SearchFragment();
		Bundle extrasTwo = new Bundle();
		extrasTwo.putInt("position", 1);
		fragmentTwo.setArguments(extrasTwo);
		arrayList.add(fragmentOne);
		arrayList.add(fragmentTwo);

		pagerAdapter.setFragments(arrayList);

		pagerAdapter.notifyDataSetChanged();

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				initNaTopView(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

	public static void launcher(Context context) {
		// Starts the SearchActivity class of the sysconfig.v4search package, not this fragment,
		// with request code 111; context must be an Activity because of the casts.
		Intent intent = new Intent(context, net.dravator.mainclient.activity.sysconfig.v4search.SearchActivity.class);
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

	/**
	 * Position 0 highlights tvsearchcoumn and 1 highlights tvsearchcontent, each resetting the
	 * other label; any other value leaves both unchanged.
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
