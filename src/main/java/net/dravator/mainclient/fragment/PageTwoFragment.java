/*
 * Shows a guide page. `start()` fades in a text image and a hand image over one second. When the
 * first fade ends, the left frame and the right column slide past each other horizontally and hold
 * their end positions. `currentId` makes only the first end event start the slides: it moves to 2
 * at once, so the other fade's end and the slides' own ends do nothing. `offest` is a pixel margin
 * picked from the screen size in `onCreateView`. `clearAnim()` replays both slides for 1 ms
 * without fill-after, so the views are drawn back at their laid-out positions.
 */
package net.dravator.mainclient.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.dravator.mainclient.R;

public final class PageTwoFragment extends Fragment {
	private FrameLayout frameLayoutLeft;
	private ImageView ivRightColumn;
	
	private Rect frameRect;
	private Rect rightColumnRect;
	
	private Animation frameAnim;
	private Animation columnAnim;
	/**
	 * 1 after `start()`; switches to 2 on the first fade end, so the slides are built at most once
	 * per `start()`.
	 */
	private int currentId;
	private View view;
	
	private ImageView ivHandImg;
	private ImageView ivPageTwoTxt;
	
	private Animation alphaIn;
	private Animation alphaHandIn;
	
	/**
	 * Pixel margin used in both slide start points; 20 unless the display size matches a row
	 * below.
	 */
	private int offest = 20;
	
	public static PageTwoFragment newInstance() {
		return new PageTwoFragment();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = getLayoutInflater(savedInstanceState).inflate(R.layout.page_two_layout, null);
		frameLayoutLeft = (FrameLayout)view.findViewById(R.id.frameLayoutLeft);
		
		ivRightColumn = (ImageView)view.findViewById(R.id.ivRightColumn);
		
		ivHandImg = (ImageView)view.findViewById(R.id.ivHandImg);
		
		ivPageTwoTxt = (ImageView)view.findViewById(R.id.ivPageTwoTxt);
		Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// Only these exact width×height pairs change the margin. For example, 480×854 gives 50.
		// Swapped landscape values such as 800×480 match no row and keep 20.
		if(width == 320 && height == 480){
			offest = 70;
		}else if(width == 480 && (height == 800 || height == 854)){
			offest = 50;
		}else if(width == 540 && height == 960){
			offest = 40;
		}else if(width == 640 && height == 960){
			offest = 40;
		}
		
		return view;
	}
	public void start(){
		// New instances are loaded on each call, so a repeated `start()` does not reuse listeners
		// or durations.
		alphaIn = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
		alphaHandIn = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
		
		alphaIn.setDuration(1000);
		alphaIn.setAnimationListener(new BottomListAnimListener());
		
		ivPageTwoTxt.clearFocus();
		ivPageTwoTxt.requestFocus();
		ivPageTwoTxt.startAnimation(alphaIn);
		
		alphaHandIn.setDuration(1000);
		// Both fades share a listener class; whichever ends first runs case 1, and `currentId`
		// then blocks the second.
		alphaHandIn.setAnimationListener(new BottomListAnimListener());
		
		ivHandImg.clearFocus();
		ivHandImg.requestFocus();
		ivHandImg.startAnimation(alphaHandIn);
		
		currentId = 1;
	}
	
	public void clearAnim(){
		if(frameAnim != null && frameLayoutLeft != null){
			// A 1 ms run without fill-after ends almost at once and leaves the view drawn at its
			// laid-out position.
			frameAnim.setDuration(1);
			frameAnim.setFillAfter(false);
			frameLayoutLeft.startAnimation(frameAnim);
		}
		
		if(columnAnim != null && ivRightColumn != null){
			columnAnim.setDuration(1);
			columnAnim.setFillAfter(false);
			ivRightColumn.startAnimation(columnAnim);
		}
	}
	
	public class BottomListAnimListener implements Animation.AnimationListener{
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			switch (currentId) {
			case 1:
				frameRect = new Rect();
				// Both rectangles are read after the fade, so they are in parent coordinates from
				// a completed layout.
				frameLayoutLeft.getHitRect(frameRect);
				rightColumnRect = new Rect();
				ivRightColumn.getHitRect(rightColumnRect);
				// Frame x offset goes from left - width + margin to the column's x. Example: frame
				// at 0, width 200, margin 40, column at 300. The offset goes from -160 to 300. The
				// y offset stays fixed at the frame's top.
				frameAnim = new TranslateAnimation(frameRect.left-frameLayoutLeft.getWidth()+offest, rightColumnRect.left-frameRect.left, frameRect.top, frameRect.top);
				
				frameAnim.setAnimationListener(new BottomListAnimListener());
				frameAnim.setDuration(1000);
				frameAnim.setFillAfter(true);
				frameLayoutLeft.startAnimation(frameAnim);
				
				// Column x offset goes from frame left - column width - margin to minus the gap.
				// Example: column width 100, margin 40. From -140 to -300, ending where the frame
				// sits.
				columnAnim = new TranslateAnimation(frameRect.left-ivRightColumn.getWidth()-offest, -(rightColumnRect.left-frameRect.left), rightColumnRect.top, rightColumnRect.top);
				
				columnAnim.setAnimationListener(new BottomListAnimListener());
				columnAnim.setDuration(1000);
				columnAnim.setFillAfter(true);
				ivRightColumn.startAnimation(columnAnim);
				// Set after both slides start, so their end events, which also use this listener
				// class, match no case.
				currentId = 2;
				break;
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

}
