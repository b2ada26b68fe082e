/*
 * Drives a two-tab menu on a live page: it styles the tab labels and underlines, moves a
 * UITabViewPager to the chosen page and shows a comment count. Clicks on either label go through
 * updateFragmetnItemById, which keeps currentIndex in step with the pager. rootView must be
 * non-null for the update methods to work, because the views are looked up only from it.
 */
package net.dravator.mainclient.util.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainlib.view.UITabViewPager;

public class LiveMeunHelper {
	
	private Context context;
	private TextView tvMenu0;
	private TextView tvMenu1;
	private TextView tvCommentNum;
	private ImageView ivLine0;
	private ImageView ivLine1;
	
	
	//直播评论数
	private int commentCount = 0;
	
	/**
	 * Starts at 0, so the first tab counts as selected and a first call with 0 changes nothing.
	 */
	private int currentIndex=0;
	
	
	
	private UITabViewPager uiTabViewPager;
	
	public LiveMeunHelper(Context context, View rootView,
			UITabViewPager uiTabViewPager) {
		super();
		this.context = context;
		this.uiTabViewPager=uiTabViewPager;

		if (rootView!=null) {
			tvMenu0 = (TextView) rootView.findViewById(R.id.tvMenu0);
			tvMenu1 = (TextView) rootView.findViewById(R.id.tvMenu1);
			tvCommentNum = (TextView) rootView.findViewById(R.id.tvCommentNum);
			
			ivLine0 = (ImageView) rootView.findViewById(R.id.line0);
			ivLine1 = (ImageView) rootView.findViewById(R.id.line1);
			
			tvMenu0.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					updateFragmetnItemById(0);
					
				}
			});
			
			tvMenu1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					updateFragmetnItemById(1);
					
				}
			});
			
			
		}
	}

	/**
	 * With isAdd the count is added to the running total, e.g. 5 then adding 2 shows 7; otherwise
	 * the total is replaced. The result is always true.
	 */
	public boolean updateCommentCount(boolean isAdd ,int count) {
		if(isAdd){
			commentCount = commentCount+count;
			tvCommentNum.setText(""+commentCount+"");
		}else{
			commentCount = count;
			tvCommentNum.setText(""+count+"");
		}
		return true;
	}
	

	public void updateFragmetnItemById(int newIndex){
		// Selecting the tab that is already current is ignored, so there is no restyle and no page
		// change.
		if(newIndex!=currentIndex){
			
			currentIndex = newIndex;
			
			// Only 0 is the first tab; any other index styles the second tab and is passed to the
			// pager unchanged.
			if(currentIndex ==0 ){
				
				ivLine0.setVisibility(View.VISIBLE);
				ivLine1.setVisibility(View.INVISIBLE);
				tvMenu0.setTextColor(Color.BLACK);
				tvMenu1.setTextColor(context.getResources().getColor(R.color.live_sub_menu_default));
				
				//uiTabViewPager->fetragmentpager
				if(uiTabViewPager!=null&&uiTabViewPager.getAdapter()!=null){
					// setCurrentItem runs only when the adapter has a page at that index, so an
					// empty pager keeps its page while the tab styling still changes.
					if(uiTabViewPager.getAdapter().getCount()>0){
						uiTabViewPager.setCurrentItem(currentIndex);
					}
				}
				
				
					   
			}else{
				
				ivLine0.setVisibility(View.INVISIBLE);
				ivLine1.setVisibility(View.VISIBLE);
				tvMenu0.setTextColor(context.getResources().getColor(R.color.live_sub_menu_default));
				tvMenu1.setTextColor(Color.BLACK);
				
				//uiTabViewPager->fetragmentpager
				if(uiTabViewPager!=null&&uiTabViewPager.getAdapter()!=null){
					if(uiTabViewPager.getAdapter().getCount()>1){
						uiTabViewPager.setCurrentItem(currentIndex);
					}
				}
				
			}
			
			
		
		  
		}
	}

	public UITabViewPager getUiTabViewPager() {
		return uiTabViewPager;
	}

	/**
	 * Replacing the pager does not bring currentIndex in line with the new pager's page.
	 */
	public void setUiTabViewPager(UITabViewPager uiTabViewPager) {
		this.uiTabViewPager = uiTabViewPager;
	}
	
}
