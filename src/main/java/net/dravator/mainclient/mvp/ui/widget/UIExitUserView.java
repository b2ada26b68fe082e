/*
 * Shows a bottom sheet with exit and cancel buttons that slides in and out over a transparent
 * touch area. show() and hide() set visibleFlag and start an animation, and the shared
 * ExitAnimationListener reads that flag to finish either opening or closing. The exit button only
 * forwards to ExitUserListener. Cancel, back and taps outside the panel close it.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.ViewLocationUtils;

public class UIExitUserView extends FrameLayout implements View.OnClickListener {
	private View rootView;
	private Animation showAnimation, hideAnimation;
	private Button exitButton, cancelButton;
	private LinearLayout exitLayout; 
	/**
	 * True only from show() until the show animation ends. ExitAnimationListener uses it to choose
	 * its branch.
	 */
	private boolean visibleFlag = false;
	private ExitUserListener exitUserListener;

	public UIExitUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public UIExitUserView(Context context) {
		super(context);
		init();
	}

	public boolean handleBackPressed() {
		if (rootView.getVisibility() == View.VISIBLE) {
			hide();
			return true;
		}
		return false;
	}
	
	/**
	 * Does nothing unless the root view is visible. The views are removed only when the animation
	 * ends.
	 */
	public void hide() {
		if(rootView.getVisibility()==View.VISIBLE){
			visibleFlag = false;
			exitLayout.startAnimation(hideAnimation);
		}
	}
	
	public void init() {
		rootView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.exit_user_layout, null);
		addView(rootView);
		rootView.setVisibility(View.GONE);
		exitButton = (Button) findViewById(R.id.btnExitUser);
		exitButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(this);
		exitLayout = (LinearLayout) findViewById(R.id.llExitLayout);
		hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
		hideAnimation.setFillAfter(true);
		hideAnimation.setAnimationListener(new ExitAnimationListener());
		showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
		showAnimation.setFillAfter(true);
		showAnimation.setAnimationListener(new ExitAnimationListener());
		// 底色透明的控件，为了点击区域响应事件
		View phaView=(FrameLayout)findViewById(R.id.alPhaFrameLayout);
		final LinearLayout exitLayoutLocal=(LinearLayout)findViewById(R.id.llExitLayout);
		// Unlike the comment view, this hides as soon as a touch goes down outside the panel, not
		// only on release, and it consumes every touch.
		phaView.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				if(ev.getAction()==MotionEvent.ACTION_DOWN
						&& !ViewLocationUtils.isPointInView(exitLayoutLocal, (int)ev.getX(), (int)ev.getY()))
					hide();
				return true;
			}});
		
	}

	public boolean isShowing() {
		return rootView.getVisibility() == View.VISIBLE;
	}

	public void show() {
		// Opens only when the sheet is gone and no show is in progress. The root view becomes
		// visible right after the animation starts.
		if(rootView.getVisibility()==View.GONE&&!visibleFlag){
			visibleFlag = true;
			exitLayout.startAnimation(showAnimation);
			rootView.setVisibility(View.VISIBLE);
		}		
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.btnCancel) {
			hide();
		} else if(viewId == R.id.btnExitUser){
			// The listener must be set before this button is tapped. Exiting does not close the
			// sheet.
			exitUserListener.onExitUser();
		}
	}

	private class ExitAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
			if (visibleFlag) {
				exitLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The end of the show animation clears the flag. The end of the hide animation removes
			// both views.
			if (visibleFlag) {
				visibleFlag = !visibleFlag;
			} else {
				rootView.setVisibility(View.GONE);
				exitLayout.setVisibility(View.GONE);
			}
		}
	}
	
	public void setExitUserListener(ExitUserListener exitUserListener) {
		this.exitUserListener = exitUserListener;
	}
	
	public interface ExitUserListener{
		void onExitUser();
	}

}
