/*
 * Shows a final guide page: `start()` moves an arrow image diagonally across three columns over
 * two seconds, and when that ends, the start button slides in. Tapping the button calls `useApp()`
 * on the hosting activity, which must be a `NewHandLeadActivity`. The screen width is captured in
 * `onActivityCreated`, and the views are bound in `onCreateView`. `start()` reads hit rectangles
 * and view sizes, so it gives meaningful positions only after layout. `clearAnim()` hides the
 * arrow and button, and checks for null so it can run before the views exist.
 */
package net.dravator.mainclient.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.NewHandLeadActivity;

public final class PageThreeFragment extends Fragment{
	private ImageView ivArrow;
	private ImageView ivColumnTwo;
	private ImageView ivColumnThree;
	private ImageView ivColumnOne;
	private ImageButton ibtnStartTiYan;
	
	/**
	 * Display width in pixels; used as the arrow's horizontal end point in `start()`.
	 */
	private int width;
	
	private NewHandLeadActivity handLeadActivity;
	
	/**
	 * Returns a new instance on each call.
	 */
	public static PageThreeFragment newInstance() {
		return new PageThreeFragment();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// The cast throws if the fragment is hosted by any other activity type.
		handLeadActivity = (NewHandLeadActivity)getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = getLayoutInflater(savedInstanceState).inflate(R.layout.page_three_layout, null);
		
		ivArrow = (ImageView) view.findViewById(R.id.ivArrow);
		ivColumnTwo = (ImageView)view.findViewById(R.id.ivColumnTwo);
		ivColumnThree = (ImageView) view.findViewById(R.id.ivColumnThree);
		ivColumnOne = (ImageView) view.findViewById(R.id.ivColumnOne);
		ibtnStartTiYan = (ImageButton) view.findViewById(R.id.ibtnStartTiYan);
		ibtnStartTiYan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handLeadActivity.useApp();
			}
		});
		return view;
	}
	
	/**
	 * Despite the name, the result is in screen coordinates: `getLocationOnScreen` gives the
	 * top-left corner, and the view's current width and height give the other edges.
	 */
	public Rect getTouchViewRectInWindow(View v){
    	Rect frame = new Rect();
    	int []location = new int[2];
    	v.getLocationOnScreen(location);
    	frame.top = location[1];
    	frame.bottom = frame.top + v.getHeight();
    	frame.left = location[0];
    	frame.right = frame.left + v.getWidth();
    	return frame;
    }
	
	public void start(){
		Rect columnOneRect = new Rect();
		// Hit rectangles are in the parent's coordinates and are all zeros before layout.
		ivColumnOne.getHitRect(columnOneRect);
		
		Rect columnThreeViewRect = new Rect();
		ivColumnThree.getHitRect(columnThreeViewRect);
		
		// The cast requires the arrow's parent to be a `FrameLayout`.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivArrow.getLayoutParams();
		params.topMargin = columnThreeViewRect.top;
		ivArrow.setLayoutParams(params);
		ivArrow.setVisibility(View.VISIBLE);
		// The arrow moves by deltas relative to its laid-out position. Example: column three at
		// left 200 and top 300, column one at top 100, arrow 50×40, width 720. The x offset goes
		// from 250 to -720. The y offset goes from 320 to -(320-100) = -220.
		Animation animColumnTwo = new TranslateAnimation(columnThreeViewRect.left+ivArrow.getWidth(), -width,columnThreeViewRect.top+ivArrow.getHeight()/2,-(columnThreeViewRect.top+ivArrow.getHeight()/2-columnOneRect.top));
		animColumnTwo.setAnimationListener(new BottomListAnimListener());
		animColumnTwo.setDuration(2000);
		// Fill-after keeps the arrow at its end point, off the left edge, once the move finishes.
		animColumnTwo.setFillAfter(true);
		ivArrow.setAnimation(animColumnTwo);
		animColumnTwo.start();
	}
	
	public void clearAnim(){
		// Null checks let this run before `onCreateView` has bound the views.
		if(ibtnStartTiYan != null) ibtnStartTiYan.setVisibility(View.INVISIBLE);
		if(ivArrow != null) ivArrow.setVisibility(View.INVISIBLE);
	}
	
	public class BottomListAnimListener implements Animation.AnimationListener{
		@Override
		public void onAnimationStart(Animation animation) {
			ivArrow.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// A new animation is loaded on each end event, so every run gets its own 500 ms
			// instance.
			Animation bottomListAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_list_in);
			bottomListAnim.setDuration(500);
			ibtnStartTiYan.setVisibility(View.VISIBLE);
			ibtnStartTiYan.setAnimation(bottomListAnim);
			bottomListAnim.start();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}
}
