/*
 * Hosts a horizontal pager of ScrollParallaxView pages for local content: page 0 is the
 * device-location page and page i (i ≥ 1) shows entry i-1 of arrayList. On activity creation a
 * LocalNavAction fetches navigation data; its callback caches the province list as JSON and passes
 * the ordered area list to setData, which rebuilds the pages, the dot indicator and the title.
 * currentIndex holds the pager position and is shared by the dot adapter, the title, the click
 * handlers and the channel editor. A LocalChannelView holding a ChannelManagerFragment opens and
 * closes the column editor, and edits return through updateColumns and scrollToCurrentPage.
 */
package net.dravator.mainclient.fragment.local;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Local.LocalNavAction;
import net.dravator.mainclient.action.Local.SubmitColumnIdsAction;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.local.LocalProvinceActivity;
import net.dravator.mainclient.entity.local.LocalNavMainEntity;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NavListEntity;
import net.dravator.mainclient.fragment.news.ChannelManagerFragment;
import net.dravator.mainclient.fragment.news.MainPageFragment;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.widget.scroll.ILocationCallBack;
import net.dravator.mainclient.widget.scroll.ScrollParallaxView;
import net.dravator.mainlib.files.ShareFileDao;
import net.dravator.mainlib.view.ChannelView;
import net.dravator.mainlib.view.LocalChannelView;
import net.dravator.mainlib.view.UITabViewPager;

public class LocalPageFragment extends Fragment implements View.OnClickListener,ChannelView.IUpdateListener,ChannelManagerFragment.ICloseCallBack,ViewPager.OnPageChangeListener,ILocationCallBack {

	private UITabViewPager vLocalPager;
	private GridView gvPoint;
	private TextView tvChange;
	private ImageButton ibtnEditColumn;
	private LocalChannelView channelView;
	private TextView tvTitle;
	private MyAdapter adapter;
	/**
	 * One view per page, index-aligned with the pager: element 0 is the location page and element
	 * i is built from arrayList.get(i-1).
	 */
	private ArrayList<ScrollParallaxView> parallaxViews = new ArrayList<ScrollParallaxView>();
	private PointAdapter pointAdapter;
	/**
	 * Page count from the last rebuild, including the location page; it sizes openArr and the dot
	 * strip width.
	 */
	private int size = 0;
	/**
	 * True while the column editor panel is shown; it is flipped only at the end of
	 * initViewOnKeyDown.
	 */
	private boolean isOpen = false;
	private LocalNavAction navAction;
	private View rlTitleaWrapper;
	/**
	 * Per-page toggle state for tvTitle clicks, recreated all false on every rebuild.
	 */
	private boolean[] openArr;
	private ChannelManagerFragment localManagerFragment = null;
	private MainPageFragment.IOnclicEventListener onclicEventListener = null;
	
	public boolean isOpen() {
		return isOpen;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		navAction = new LocalNavAction(getActivity());
		navAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				LocalNavMainEntity localNavMainEntity = (LocalNavMainEntity) navAction.getData();
				if(localNavMainEntity!=null){
					if(localNavMainEntity.getData()!=null){
						NavListEntity navListEntity = (NavListEntity) localNavMainEntity.getData();
						List<NavChildEntity> provinceList = navListEntity.getItems(); // 省
						if(provinceList!=null){
							try{
								// A serialization failure is only logged, so the page rebuild
								// below still runs.
								LogXhs.i("LocalPageFragment", "Province 2 Json String="+new Gson().toJson(provinceList));
								ShareFileDao.saveProvinceList(MainApplication.application,new Gson().toJson(provinceList));
							}catch(Exception e) {
								LogXhs.i("LocalPageFragment","e:"+ e.getMessage());
							}
							
						}
					}
					// Every branch ends in setData, so the pager is rebuilt even when the response
					// or its order list is missing; with null, only the location page remains.
					if(localNavMainEntity.getData_order()!=null&&localNavMainEntity.getData_order().size()>0){
						setData(localNavMainEntity.getData_order());
					}else{
						setData(null);
					}
				}else{
					setData(null);
				}
			}
		});
		navAction.execute(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_local_pager, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		rlTitleaWrapper=view.findViewById(R.id.rlTitleaWrapper);
		ibtnEditColumn = (ImageButton) view.findViewById(R.id.ibtnEditColumn);
		ibtnEditColumn.setOnClickListener(this);
		tvChange = (TextView) view.findViewById(R.id.tvChange);
		tvChange.setOnClickListener(this);
		channelView = (LocalChannelView) view.findViewById(R.id.channelLocalView);
		localManagerFragment = new ChannelManagerFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("local", true);
		localManagerFragment.setArguments(bundle);
		localManagerFragment.setICloseCallBack(this);
		channelView.initFragment(localManagerFragment);
		channelView.setUpdateListener(this);
		vLocalPager = (UITabViewPager) view.findViewById(R.id.vLocalPager);
		adapter = new MyAdapter();
		vLocalPager.setAdapter(adapter);
		// initViewByData resets this limit to 1 on every rebuild.
		vLocalPager.setOffscreenPageLimit(3);
		vLocalPager.setOnPageChangeListener(this);
		gvPoint = (GridView) view.findViewById(R.id.gvPoint);
		pointAdapter = new PointAdapter();
		gvPoint.setAdapter(pointAdapter);
		tvTitle=(TextView) view.findViewById(R.id.tvTitle);
		tvTitle.setOnClickListener(this);
		submitColumnIdsAction=new SubmitColumnIdsAction(getActivity());
	}

	public ChannelManagerFragment getLocalManagerFragment() {
		return localManagerFragment;
	}

	/**
	 * Pager swiping is disabled while the title bar is visible and enabled otherwise, judged by
	 * the visibility after the change, so both GONE and INVISIBLE re-enable touch.
	 */
	public void setTitleVisiable(int visiable){
		rlTitleaWrapper.setVisibility(visiable);
		if(rlTitleaWrapper.getVisibility()==View.VISIBLE){
			vLocalPager.setTouch(false);
		}else{
			vLocalPager.setTouch(true);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Runs whatever the grant result is; the 1.5 s delay gives the restarted location time to
		// report before the handler rebuilds the pages.
		MainApplication.getInstance().startLocation(); // 重新定位
		handler.sendEmptyMessageDelayed(0, 1500); // 延迟刷新
	}
	
	private ArrayList<NavChildEntity> arrayList=new ArrayList<NavChildEntity>();
	private int currentIndex=0;
	private int count = 0;
	private boolean isScrollPage=false;
	private SubmitColumnIdsAction submitColumnIdsAction=null;
	
	/**
	 * Replaces the area list and rebuilds; a null or empty list leaves only the location page.
	 * With at least one area, scrollToCurrentPage(0) selects page 1, the first area, unless the
	 * channel manager is in load status, in which case only currentIndex moves.
	 */
	public void setData(List<NavChildEntity> _areaList){
		arrayList.clear();
		if(_areaList!=null&&_areaList.size()>0){
			arrayList.addAll(_areaList);
		}
		initViewByData();
		currentIndex=0;
		if(arrayList.size()>0){
			scrollToCurrentPage(0);
			currentIndex=0+1;
		}
	}

	/**
	 * Rebuilds all pages from arrayList. When the loop starts, count still holds the previous page
	 * count, so the old items are handled before count becomes arrayList.size()+1. Any exception
	 * is logged and the rest of the layout update is skipped.
	 */
	private void initViewByData(){
		try {
			currentIndex=0;
			for (int i = 0; i < count; i++) {
				adapter.destroyItem(null, i, null);
			}
			vLocalPager.removeAllViews();
			parallaxViews.clear();
			// The location page is created without an entity and always sits at index 0.
			ScrollParallaxView parallaxView=new ScrollParallaxView(getActivity());
			parallaxView.setITitleCallBack(this);
			parallaxViews.add(parallaxView);
			count=arrayList.size()+1;
			for (int i = 0; i < arrayList.size(); i++) {
				ScrollParallaxView fragment = new ScrollParallaxView(getActivity(),arrayList.get(i));
				parallaxViews.add(fragment);
			}
			adapter.setData(parallaxViews);
			vLocalPager.setAdapter(adapter);
			vLocalPager.setOffscreenPageLimit(1);
			size = parallaxViews.size();
			openArr = new boolean[size];
			// The dot strip is 13 dp per page, plus 10 px when there are fewer than 3 pages; for
			// example, if 13 dp converts to 26 px, 2 pages give 2*26+10 = 62 px.
			int gvWidth = size * DensityUtil.dip2px(getActivity(), 13F);
			if (size < 3) {
				gvWidth += 10;
			}
			setTitleTxt();
			// One column per page keeps all dots on a single row.
			gvPoint.setNumColumns(adapter.getCount()); 
			pointAdapter.notifyDataSetChanged();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gvPoint.getLayoutParams();
			params.width = gvWidth;
			gvPoint.setLayoutParams(params);
		} catch (Exception e) {
			LogXhs.printLog("LocalPageFragment error:" + e.toString());
		}
	}
	
	/**
	 * Toggles the column editor. The listener receives the state before the flip: true when the
	 * panel is closing, false when it is opening. Opening reloads the manager's data, scrolls it
	 * to the top and passes currentIndex to the panel.
	 */
	public void initViewOnKeyDown(){
		if (isOpen) {
			ibtnEditColumn.setImageResource(R.drawable.local_parallax_add_click);
			channelView.setVisibility(View.GONE);
			channelView.close(true);
			if(onclicEventListener!=null){
				onclicEventListener.onOpenClick(true);
			}
		} else {
			localManagerFragment.initViewData();
			localManagerFragment.getSview().fullScroll(ScrollView.FOCUS_UP);
			channelView.open(currentIndex);
			channelView.setVisibility(View.VISIBLE);
			ibtnEditColumn.setImageResource(R.drawable.column_up);
			if(onclicEventListener!=null){
				onclicEventListener.onOpenClick(false);
			}
		}
		isOpen = !isOpen;
	}

	boolean isupdate = false;

	/**
	 * Takes the edited column list, saves it as booked channels and rebuilds the pages, then
	 * clears the manager's load status so later scrollToCurrentPage calls move the pager again.
	 */
	public void updateColumns(List<NavChildEntity> list) {
		ShareFileDao.saveBookedChannels(getActivity(),new Gson().toJson(list));
		arrayList.clear();
		arrayList.addAll(list);
		initViewByData();
		isupdate = true;
		localManagerFragment.setIsloadStatus(false);
	}

	/**
	 * Each page is the ScrollParallaxView object itself, which also serves as the pager's item
	 * key, so isViewFromObject is an identity check; getCount is zero until setData is called.
	 */
	public class MyAdapter extends PagerAdapter {

		private ArrayList<ScrollParallaxView> vList;

		public void setData(ArrayList<ScrollParallaxView> list) {
			vList = list;
		}

		@Override
		public int getCount() {
			return vList == null ? 0 : vList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			try {
				// Any exception while removing the view is ignored.
				if (vList.get(position) != null) {
					container.removeView(vList.get(position));
				}
			} catch (Exception e) {
			}

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(vList.get(position));
			return vList.get(position);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
		EventStatistics.onFragmentResume(getActivity(),"LocalPageFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
		EventStatistics.onFragmentPause(getActivity(),"LocalPageFragment");
	}

	/**
	 * Forwards onStop to the page currently shown, if there is one.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if(getCurrentFragment()!=null){
			getCurrentFragment().onStop();
		}
	}
	
	


	/**
	 * Returns the page view at the pager's current item, or null before the views exist or when
	 * that index is past the end of the list.
	 */
	public ScrollParallaxView getCurrentFragment(){
		if(vLocalPager!=null&&parallaxViews!=null){
			int index=vLocalPager.getCurrentItem();
			if(parallaxViews.size()>index){
				return parallaxViews.get(index);
				
			} 
		}
		return null;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnEditColumn:
			initViewOnKeyDown();
			break;
		case R.id.tvChange:
			// currentIndex 1..count-1 is an area page and maps to arrayList[currentIndex-1]; page
			// 0 and any out-of-range index fall back to an entity built from the last location
			// passed to setLocation, or the field defaults if none has been.
			if(currentIndex<count&&currentIndex>0){
				Bundle bundle=new Bundle();
				bundle.putSerializable("entity",arrayList.get(currentIndex-1));
				LocalProvinceActivity.launcher(getActivity(), LocalProvinceActivity.class, bundle);
			}else{
				Bundle bundle=new Bundle();
				NavChildEntity entity =new NavChildEntity();
				entity.setBasecode(locationBaseCode);
				entity.setName(locationTitle);
				bundle.putSerializable("entity",entity);
				LocalProvinceActivity.launcher(getActivity(), LocalProvinceActivity.class, bundle);
			}
			break;
		case R.id.tvTitle:
			// Flips the stored state for the current page and tells that page to open or close its
			// list top to match.
			if(openArr!=null&&openArr.length>currentIndex){
				ScrollParallaxView view=parallaxViews.get(currentIndex);
				openArr[currentIndex]=!openArr[currentIndex];
				view.openListTop(openArr[currentIndex]);
			}
			break;
		}
	}

	@Override
	public void updateUI() {
		
	}
	
	/**
	 * position counts areas only, so the page is position+1; for example, position 2 selects page
	 * 3. While the manager reports load status, only currentIndex and the dots change, and the
	 * pager stays where it is.
	 */
	@Override
	public void scrollToCurrentPage(int position) {
		currentIndex=position+1;
		if (!localManagerFragment.isIsloadStatus()) {
			vLocalPager.setCurrentItem(currentIndex);
		}
		pointAdapter.notifyDataSetChanged();
	}

	public MainPageFragment.IOnclicEventListener getOnclicEventListener() {
		return onclicEventListener;
	}

	public void setOnclicEventListener(MainPageFragment.IOnclicEventListener onclicEventListener) {
		this.onclicEventListener = onclicEventListener;
	}

	/**
	 * Any message rebuilds the pages from the current arrayList; it is used for the delayed
	 * refresh after a permission result.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initViewByData();
		};
	};
	
	@Override
	public void close(Object object) {
		initViewOnKeyDown();
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	/**
	 * Here position is the pager page itself, not an area index, so it is stored without shifting.
	 */
	@Override
	public void onPageSelected(int position) {
		currentIndex=position;
		pointAdapter.notifyDataSetChanged();
		setTitleTxt();
	}

	private String locationTitle="";
	private String locationBaseCode="0";
	
	/**
	 * Page 0 shows the location name and page i shows the name of arrayList[i-1]; any exception
	 * leaves the title unchanged.
	 */
	private void setTitleTxt(){
		try {
			if(currentIndex>0){
				if(arrayList!=null&&currentIndex-1<count){
					NavChildEntity entity=arrayList.get(currentIndex-1);
					tvTitle.setText(""+entity.getName());
				}
			}else{
				tvTitle.setText(locationTitle);
			}
		} catch (Exception e) {
			
		}
	}
	

	/**
	 * Draws one dot per pager page, with its count tied to MyAdapter; callers must call
	 * notifyDataSetChanged after currentIndex changes so the highlight follows.
	 */
	private class PointAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class Holder {
			public ImageView point;
		}

		private Holder holder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.focus_head_viewpage_point_item, null);
				holder.point = (ImageView) convertView.findViewById(R.id.ivPointItem);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Each dot is forced to 10 dp high, whether the row is new or recycled.
			holder.point.getLayoutParams().height = DensityUtil.dip2px(getActivity(), 10F);
			holder.point.requestLayout();
			if (position == currentIndex) {
				holder.point.setImageResource(R.drawable.local_county_point_select);
			} else {
				holder.point.setImageResource(R.drawable.local_county_point_normal);
			}
			
			// Page 0 replaces the plain dot with the location icon, selected or not.
			if(position==0){
				if (currentIndex==0) {
					holder.point.setImageResource(R.drawable.local_location_select_ic);
				} else {
					holder.point.setImageResource(R.drawable.local_location_ic);
				}
			}
			
			return convertView;
		}

	}
	
	/**
	 * Stores the latest location and updates the title only while the location page is showing;
	 * tvChange also reads the stored values on page 0.
	 */
	@Override
	public void setLocation(String name,String baseCode){
		locationTitle=name;
		locationBaseCode=baseCode;
		if(currentIndex==0){
			tvTitle.setText(locationTitle);
		}
	}

}
