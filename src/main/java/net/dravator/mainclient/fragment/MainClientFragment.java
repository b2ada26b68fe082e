/*
 * Hosts the home screen: a ViewPager of content fragments with a horizontal title strip above it,
 * both filled from the navigation list that NavigateAction loads when the view is created. Each
 * entry with type id "1" becomes one title and one fragment at the same index; every other entry
 * only sets the main index show type on MainApplication. Selecting a title moves the pager, and a
 * page change moves the strip. The host activity's sliding menu is swipeable only on the first
 * page. The host must be MainClientActivity, since it is cast to reach its menu.
 */
package net.dravator.mainclient.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ab.view.slidingmenu.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.dravator.customcontrols.HorizontalSlidingControl;
import net.dravator.customcontrols.Navigation;
import net.dravator.customcontrols.NavigationAdapter;
import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.NavigateAction;
import net.dravator.mainclient.activity.MainClientActivity;
import net.dravator.mainlib.adapter.PagerFragmentAdapter;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.NavigationListEntity;
import net.dravator.mainclient.util.MainFragmentDoHandle;
import net.dravator.mainclient.widget.ClientViewPager;

/**
 * 首页菜单
 */
public class MainClientFragment  extends Fragment implements HorizontalSlidingControl.onSelectorNavigationListener{
	private NavigateAction navigateAction;
	private ClientViewPager viewPager;
	private HorizontalSlidingControl indicatorView;
	private ProgressBar preLoading;
	/**
	 * Rebuilt on each navigation load; index i matches the i-th title handed to navigationAdapter.
	 */
	private ArrayList<Fragment> alArrayList;
	private MainClientActivity homeActivity;
	//标题适配器
	private NavigationAdapter navigationAdapter=null;
	//提供Fragment
	private PagerFragmentAdapter pagerAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view= inflater.inflate(R.layout.main_client,null);
		initWidget(view);
		return view;
	}
	public static void launcher(Context context) {
		Intent intent=new Intent(context, MainClientActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	private void initWidget(View view) {
		this.homeActivity = (MainClientActivity) getActivity();
		viewPager = (ClientViewPager) view.findViewById(R.id.viewPager);
		preLoading = (ProgressBar) view.findViewById(R.id.proloading);
		indicatorView = (HorizontalSlidingControl) view
				.findViewById(R.id.fragment_navigation);
		indicatorView.setOnSelectorNavigationListener(this);
		// The pager adapter gets the activity's fragment manager rather than this fragment's child
		// manager.
		pagerAdapter = new PagerFragmentAdapter(getActivity()
				.getSupportFragmentManager());
		//顶部标题适配器
		navigationAdapter=new NavigationAdapter(getActivity());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int pos) {
				  // On page 0, a swipe anywhere opens the left menu; other pages turn menu touch
				  // off so horizontal swipes reach the pager. The mode is set to LEFT only when
				  // page 0 is selected.
				  if(pos == 0){
					 //菜单从左侧滑出
					 homeActivity.menu.setMode(SlidingMenu.LEFT);
					 //设置触摸区域 
					 homeActivity.menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
				    }else{
				    	//非第一页不滑出菜单
						homeActivity.menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
				    }
				  // Keeps the title strip in step with swipes; selector handles the opposite
				  // direction.
				  indicatorView.skipTo(pos);
			
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			
			}
		});
		loadData();
	}

	private void loadData() {
		navigateAction = new NavigateAction(getActivity());
		navigateAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				preLoading.setVisibility(View.VISIBLE);
			}

			@SuppressWarnings({ "unchecked", "unused" })
			@Override
			public void onPostExecute() {
				ArrayList<Object> arrayList = new ArrayList<Object>();
				preLoading.setVisibility(View.GONE);
				alArrayList = new ArrayList<Fragment>();
				// A null result changes nothing except hiding the progress bar. An empty list
				// installs empty titles and an empty fragment list.
				ArrayList<NavigationListEntity> navigationListEntities = (ArrayList<NavigationListEntity>) navigateAction.getData();
				if (navigationListEntities != null) {
					if (navigationListEntities!= null&& navigationListEntities.size() > 0) {
						for (int i = 0; i < navigationListEntities.size(); i++) {
							NavigationListEntity entity = navigationListEntities
									.get(i);
							// Entries typed "1", "2", "1" give two titles and two fragments, and
							// the show type of the "2" entry is stored.
							if (entity.getTypeId().equals("1")) {
								Navigation navigation = new Navigation();
								navigation.setMODILAR_TITLE(entity.getName());
								arrayList.add(navigation);
								alArrayList.add(MainFragmentDoHandle.getIns().getFragmentIns(entity));
							} else {
								MainApplication.getInstance_2().setMainIndexShowType(entity.getShowType());//保存首页显示的方式
							}
						}
					}
					navigationAdapter.setNavs(arrayList);
					indicatorView.setNavigationAdapter(navigationAdapter);
					pagerAdapter.setFragments(alArrayList);
					// Makes the pager pick up the new fragment list.
					pagerAdapter.notifyDataSetChanged();
				}
			}
		});
		navigateAction.execute(true);
	}

	@Override
	public void selector(Navigation navigation, int position) {
	   viewPager.setCurrentItem(position);	
	}
	
	/**
	 * Returns to the first page only when the pager is elsewhere. The page change fires
	 * onPageSelected, which re-enables the menu swipe.
	 */
	public void setFirstItem() {
		if(viewPager.getCurrentItem()!=0){
			viewPager.setCurrentItem(0);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking: each onResume report is paired with the onPause report below.
		MobclickAgent.onResume(getActivity());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}
	
}
