/*
 * Base for a page that shows news columns as tabs over a view pager. The subclass must set the tab
 * layout, pager and adapter fields before addData runs. addData fills the adapter, links the tabs
 * to the pager and styles the first tab as selected. A tab selection restyles every tab. A pager
 * page change stops the fragment of the page being left and calls onPageChangeCall. Resume and
 * pause are reported to analytics.
 */
package net.dravator.mainclient.fragment.news;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.sysconfig.SmartNavigationAdapter;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.widget.navigation.SmartTabLayout;
import net.dravator.mainlib.view.UITabViewPager;

public class IndexBasePageFragment extends Fragment implements ViewPager.OnPageChangeListener {

	protected SmartTabLayout tabTVNavigation;

	protected ProgressBar proloading = null;

	protected UITabViewPager viewPager;

	protected SmartNavigationAdapter pagerFragmentAdapter;

	private int count = 0;
	/**
	 * Pager index of the page last selected by a page change, or -1 before the first change, when
	 * no fragment is stopped.
	 */
	private int currentIndex = -1;

	/**
	 * Tab index of the local column for the current area, or -1 when there is none; only that tab
	 * shows its icon.
	 */
	private int localIndex = -1;

	/**
	 * Hook for subclasses, called with the new index each time the pager selects a page; it does
	 * nothing here.
	 */
	protected void onPageChangeCall(int position) {

	}

	@SuppressWarnings("deprecation")
	public void addData(ArrayList<Fragment> list, ArrayList<NavChildEntity> navList) {

		// Nothing is set up when the fragment list is null or empty, so the pager keeps its former
		// adapter.
		if (list != null && list.size() > 0) {
			count = list.size();

			// find the local column that belongs to the current area
			localIndex = -1;
			// Only the first matching column counts; with none, localIndex stays -1 and no tab
			// shows the icon.
			for (int i = 0; i < navList.size(); i++) {
				NavChildEntity navChildEntity = navList.get(i);
				if ("4004".equals(navChildEntity.getColumntype())) {
					if (navChildEntity.isInCurrentArea()) {
						localIndex = i;
						break;
					}
				}
			}

			pagerFragmentAdapter.setTitle(navList);
			pagerFragmentAdapter.setFragments(list);
			viewPager.setAdapter(pagerFragmentAdapter);
			tabTVNavigation.setIconDrawableRes(R.drawable.column_local, (int) getResources().getDimension(R.dimen.navgaiton_tag_width), (int) getResources().getDimension(R.dimen.navgaiton_tag_height));
			tabTVNavigation.setViewPager(viewPager);
			tabTVNavigation.setOnPageChangeListener(this);
			// The first tab is styled as selected here because the pager sends no page-selected
			// event for its starting page.
			onSelectedPage(0);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// The page being left gets onStop called directly so it can stop its work. The
					// first change stops nothing because currentIndex is still -1.
					if (-1 != currentIndex) {
						pagerFragmentAdapter.getItem(currentIndex).onStop();
					}
					currentIndex = position;
					onPageChangeCall(currentIndex);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
	}

	public int currentPage() {
		return viewPager.getCurrentItem();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports this fragment's visible time to the analytics agent and to the app's own event
		// statistics under a fixed name.
		MobclickAgent.onResume(getActivity());
		EventStatistics.onFragmentResume(getActivity(), "IndexBasePageFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
		EventStatistics.onFragmentPause(getActivity(), "IndexBasePageFragment");
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		onSelectedPage(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@SuppressWarnings("deprecation")
	private void onSelectedPage(int position) {
		// The selected tab gets the main blue at 17sp and every other tab the normal color at
		// 16sp. For example, position 1 of 3 tabs makes tab 1 blue and tabs 0 and 2 plain.
		int count = pagerFragmentAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View tabAt = tabTVNavigation.getTabAt(i);
			if (tabAt instanceof TextView) {
				TextView text = ((TextView) tabAt);
				if (i == position) {
					text.setTextColor(getResources().getColor(R.color.v4_main_blue));
					text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
					text.setTypeface(null, Typeface.NORMAL);
				} else {
					text.setTextColor(getResources().getColor(R.color.v4_index_nav_normal_color));
					text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					text.setTypeface(null, Typeface.NORMAL);
				}
			} else if (tabAt instanceof FrameLayout) {
				FrameLayout frameLayout = (FrameLayout) tabAt;
				TextView viewById = (TextView) frameLayout.findViewById(R.id.navigation_text);
				if (viewById != null) {
					if (i == position) {
						viewById.setTextColor(getResources().getColor(R.color.v4_main_blue));
						viewById.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);// 字号
						viewById.setTypeface(null, Typeface.NORMAL);
					} else {
						viewById.setTextColor(getResources().getColor(R.color.v4_index_nav_normal_color));
						viewById.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);// 字号
						viewById.setTypeface(null, Typeface.NORMAL);
					}
				}
				if (localIndex == i) {

					ImageView imageView = (ImageView) frameLayout.findViewById(R.id.navigation_icon);
					if (imageView != null) {
						imageView.setVisibility(View.VISIBLE);
					}
				} else {
					ImageView imageView = (ImageView) frameLayout.findViewById(R.id.navigation_icon);
					if (imageView != null) {
						imageView.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}
}
